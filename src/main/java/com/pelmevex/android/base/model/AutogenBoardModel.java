package com.pelmevex.android.base.model;

import com.mobcent.forum.android.model.BoardModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The forum's board lists, each under a module's board-list key. They are live data that the
 * forum fills; this code only reads them.
 */
public class AutogenBoardModel {

    /**
     * Keyed by a module's boardListKey. The map is returned live, not copied, so any write through
     * getBoardMaps changes the shared state.
     */
    private final Map<String, ArrayList<BoardModel>> boardMaps = new HashMap<String, ArrayList<BoardModel>>();

    public Map<String, ArrayList<BoardModel>> getBoardMaps() {
        return boardMaps;
    }
}
