package com.pelmevex.android.announce.model;

/**
 * One announce item, as a detail page reads it from the data cache.
 */
public class AnnounceListModel {

    /**
     * The board id and announce id together locate the item. This model has an announce id instead
     * of a topic id.
     */
    private long boardId;

    private long announceId;

    public long getBoardId() {
        return boardId;
    }

    public void setBoardId(long boardId) {
        this.boardId = boardId;
    }

    public long getAnnounceId() {
        return announceId;
    }

    public void setAnnounceId(long announceId) {
        this.announceId = announceId;
    }
}
