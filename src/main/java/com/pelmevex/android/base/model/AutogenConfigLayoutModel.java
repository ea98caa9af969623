package com.pelmevex.android.base.model;

import java.io.Serializable;
import java.util.List;

/**
 * One row of a square module: its style (0 top bar, 1-6 column boxes, 7 switcher), its height
 * as a ratio of its width, and its components.
 */
public class AutogenConfigLayoutModel implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The parser requires this key, so a row always has an explicit style.
     */
    private int style;

    /**
     * Height is the row width times this ratio. For example, 340 px times 0.5 gives 170 px, and
     * the default 0 gives an empty row.
     */
    private float ratio;

    /**
     * Never null after parsing, but it may be empty.
     */
    private List<AutogenConfigComponetsModel> componetsModelList;

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public float getRatio() {
        return ratio;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public List<AutogenConfigComponetsModel> getComponetsModelList() {
        return componetsModelList;
    }

    public void setComponetsModelList(List<AutogenConfigComponetsModel> componetsModelList) {
        this.componetsModelList = componetsModelList;
    }
}
