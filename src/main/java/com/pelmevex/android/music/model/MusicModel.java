package com.pelmevex.android.music.model;

/**
 * One music item, as a detail page reads it from the data cache.
 */
public class MusicModel {

    /**
     * Board and topic id together locate the item within its board.
     */
    private long boardId;

    private long topicId;

    public long getBoardId() {
        return boardId;
    }

    public void setBoardId(long boardId) {
        this.boardId = boardId;
    }

    public long getTopicId() {
        return topicId;
    }

    public void setTopicId(long topicId) {
        this.topicId = topicId;
    }
}
