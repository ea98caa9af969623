package com.mobcent.forum.android.model;

/**
 * Small replacement for the forum SDK's board model: a forum board, known by its id.
 */
public class BoardModel {

    private long boardId;

    public long getBoardId() {
        return boardId;
    }

    public void setBoardId(long boardId) {
        this.boardId = boardId;
    }
}
