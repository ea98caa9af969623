package com.pelmevex.music.support;

import com.pelmevex.android.music.model.MusicModel;

import java.util.List;

/**
 * The music queue shared by the music pages: its tracks and the one playing.
 */
public class PlayList {

    private List<MusicModel> musicList;

    /**
     * This is an index into musicList. It defaults to 0, even when the list is null or empty.
     */
    private int currentListViewPosition;

    public List<MusicModel> getMusicList() {
        return musicList;
    }

    public void setMusicList(List<MusicModel> musicList) {
        // The list is stored as given, not copied, so later changes to the caller's list show
        // here.
        this.musicList = musicList;
    }

    public int getCurrentListViewPosition() {
        return currentListViewPosition;
    }

    public void setCurrentListViewPosition(int currentListViewPosition) {
        this.currentListViewPosition = currentListViewPosition;
    }
}
