package com.pelmevex.android.info.model;

/**
 * One info item, as a detail page reads it from the data cache.
 */
public class InfoTopicModel {

    /**
     * Board and topic id together locate the item within its board.
     */
    private long boardId;

    private long topicId;

    /**
     * Carried with the item; 0 unless set.
     */
    private int sourceType;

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

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }
}
