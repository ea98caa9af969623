/*
 * Serializable value holder for one configured component. It records what the component shows
 * (widget type, slot position, image, description) and the data a tap uses (action, topic type,
 * module ids, board and topic ids, poll flag, source type). Only AutogenApplication's parser fills
 * it, through the setters; a missing key gives position 1 and 0 for every other number. Because it
 * is Serializable, it travels in an Intent extra inside its layout and module.
 */
package com.pelmevex.android.base.model;

import java.io.Serializable;

/**
 * One component of a row: its widget type (see CustomWidgetIdConstant), its 1-based position in
 * the row, what it shows, and where a tap on it leads.
 */
public class AutogenConfigComponetsModel implements Serializable {

    /**
     * Fixed at 1, so the serialized form does not rely on a hash computed from the members.
     */
    private static final long serialVersionUID = 1L;

    private int componentType;

    /**
     * 1-based here, while BaseColumnBox.getChildLps takes a 0-based slot index.
     */
    private int componentPosition;

    private String componentImage;

    private String componentDesc;

    private int actionType;

    private int topicType;

    private int moduleId;

    private int moduleIdOut;

    /**
     * boardId and topicId are long and read with optLong, unlike the int module ids.
     */
    private long boardId;

    private long topicId;

    /**
     * An int flag read with optInt; 0 when the key is absent.
     */
    private int isPoll;

    private int sourceType;

    public int getComponentType() {
        return componentType;
    }

    public void setComponentType(int componentType) {
        this.componentType = componentType;
    }

    public int getComponentPosition() {
        return componentPosition;
    }

    public void setComponentPosition(int componentPosition) {
        this.componentPosition = componentPosition;
    }

    public String getComponentImage() {
        return componentImage;
    }

    public void setComponentImage(String componentImage) {
        this.componentImage = componentImage;
    }

    public String getComponentDesc() {
        return componentDesc;
    }

    public void setComponentDesc(String componentDesc) {
        this.componentDesc = componentDesc;
    }

    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public int getTopicType() {
        return topicType;
    }

    public void setTopicType(int topicType) {
        this.topicType = topicType;
    }

    public int getModuleId() {
        return moduleId;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public int getModuleIdOut() {
        return moduleIdOut;
    }

    public void setModuleIdOut(int moduleIdOut) {
        this.moduleIdOut = moduleIdOut;
    }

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

    public int getIsPoll() {
        return isPoll;
    }

    public void setIsPoll(int isPoll) {
        this.isPoll = isPoll;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }
}
