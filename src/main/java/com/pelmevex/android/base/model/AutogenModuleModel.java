package com.pelmevex.android.base.model;

import java.io.Serializable;
import java.util.List;

/**
 * A configured module. Its type is a topic-type code: 1 forum, 2 gallery, 3 info, 4 music,
 * 5 video, 6 announce, 7 encyclopedia, 8 personal, 9 square, 10 recommend.
 */
public class AutogenModuleModel implements Serializable, Cloneable {

    /**
     * The module is sent as an intent extra, so every field, including the nested layouts, must
     * stay Serializable.
     */
    private static final long serialVersionUID = 1L;

    private int moduleId;

    private String moduleName;

    private int moduleType;

    /** 1 opens the module's list page, 2 its channel page. */
    private int listOrBoard;

    /** Which of the two detail layouts the module uses, 1 or 2. */
    private int detailDisplay;

    /**
     * The key of this module's boards in AutogenBoardModel.
     */
    private String boardListKey;

    private List<AutogenConfigLayoutModel> layoutModelList;

    /** A shallow copy: the layouts are shared with the original. */
    @Override
    public AutogenModuleModel clone() {
        try {
            return (AutogenModuleModel) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    public int getModuleId() {
        return moduleId;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public int getModuleType() {
        return moduleType;
    }

    public void setModuleType(int moduleType) {
        this.moduleType = moduleType;
    }

    public int getListOrBoard() {
        return listOrBoard;
    }

    public void setListOrBoard(int listOrBoard) {
        this.listOrBoard = listOrBoard;
    }

    public int getDetailDisplay() {
        return detailDisplay;
    }

    public void setDetailDisplay(int detailDisplay) {
        this.detailDisplay = detailDisplay;
    }

    public String getBoardListKey() {
        return boardListKey;
    }

    public void setBoardListKey(String boardListKey) {
        this.boardListKey = boardListKey;
    }

    public List<AutogenConfigLayoutModel> getLayoutModelList() {
        return layoutModelList;
    }

    public void setLayoutModelList(List<AutogenConfigLayoutModel> layoutModelList) {
        this.layoutModelList = layoutModelList;
    }
}
