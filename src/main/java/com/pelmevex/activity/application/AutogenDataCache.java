/*
 * Holds data that one page stores and another reads later: a weather list, one play list, and item
 * lists keyed by kind, module id and board id. Each typed setter stores its list under a string
 * key, and the matching getter casts it back. A getter returns null when nothing was stored for
 * that key, and storing again under a key replaces the earlier list. Lists are kept by reference.
 */
package com.pelmevex.activity.application;

import com.pelmevex.android.announce.model.AnnounceListModel;
import com.pelmevex.android.gallery.model.GalleryModel;
import com.pelmevex.android.info.model.InfoTopicModel;
import com.pelmevex.android.video.model.VideoModel;
import com.pelmevex.android.weather.model.WeatherModel;
import com.pelmevex.music.support.PlayList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Data the pages hand to each other: the weather (filled from outside this code), the item lists
 * the detail pages read by module id and board id, and the music play list.
 */
public class AutogenDataCache {

    private final List<WeatherModel> weatherList = new ArrayList<WeatherModel>();

    /**
     * One map serves every kind; the kind prefix keeps, for example, the gallery and info lists of
     * the same module and board apart.
     */
    private final Map<String, List<?>> itemLists = new HashMap<String, List<?>>();

    private final PlayList playList = new PlayList();

    public List<WeatherModel> getWeatherList() {
        return weatherList;
    }

    public PlayList getPlayList() {
        return playList;
    }

    public void setGalleryList(int moduleId, long boardId, List<GalleryModel> list) {
        itemLists.put(getKey("gallery", moduleId, boardId), list);
    }

    @SuppressWarnings("unchecked")
    public List<GalleryModel> getGalleryList(int moduleId, long boardId) {
        // The unchecked cast holds because only setGalleryList writes keys with the "gallery"
        // prefix.
        return (List<GalleryModel>) itemLists.get(getKey("gallery", moduleId, boardId));
    }

    public void setInfoTopicList(int moduleId, long boardId, List<InfoTopicModel> list) {
        itemLists.put(getKey("info", moduleId, boardId), list);
    }

    @SuppressWarnings("unchecked")
    public List<InfoTopicModel> getInfoTopicList(int moduleId, long boardId) {
        return (List<InfoTopicModel>) itemLists.get(getKey("info", moduleId, boardId));
    }

    public void setVideoList(int moduleId, long boardId, List<VideoModel> list) {
        itemLists.put(getKey("video", moduleId, boardId), list);
    }

    @SuppressWarnings("unchecked")
    public List<VideoModel> getVideoList(int moduleId, long boardId) {
        return (List<VideoModel>) itemLists.get(getKey("video", moduleId, boardId));
    }

    public void setAnnounceList(int moduleId, long boardId, List<AnnounceListModel> list) {
        itemLists.put(getKey("announce", moduleId, boardId), list);
    }

    @SuppressWarnings("unchecked")
    public List<AnnounceListModel> getAnnounceList(int moduleId, long boardId) {
        return (List<AnnounceListModel>) itemLists.get(getKey("announce", moduleId, boardId));
    }

    private String getKey(String kind, int moduleId, long boardId) {
        // Example: kind "video", module 12, board 340 gives "video_12_340".
        return kind + "_" + moduleId + "_" + boardId;
    }
}
