package com.pelmevex.android.video.model;

/**
 * One video item, as a detail page reads it from the data cache.
 */
public class VideoModel {

    /**
     * Board and video id together locate the item; it has a video id instead of a topic id.
     */
    private long boardId;

    private long videoId;

    public long getBoardId() {
        return boardId;
    }

    public void setBoardId(long boardId) {
        this.boardId = boardId;
    }

    public long getVideoId() {
        return videoId;
    }

    public void setVideoId(long videoId) {
        this.videoId = videoId;
    }
}
