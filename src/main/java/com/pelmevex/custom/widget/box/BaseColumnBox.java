package com.pelmevex.custom.widget.box;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mobcent.base.forum.android.util.MCResource;

/**
 * A row of the custom screen. The row spans the screen less its outer margins, its height is its
 * width times its ratio, and each slot is a part of it given in fractions of the row. Subclasses
 * set their slots in init(), which they call from their constructors.
 */
public abstract class BaseColumnBox extends RelativeLayout {

    /** The outer margin of a row and the gap between its slots, in dp. */
    protected static final float MARGIN = 5;

    protected MCResource resource;

    /** Each slot as {left, top, width, height}, in fractions of the row. */
    protected float[][] slots;

    /**
     * Stays 0 until setRatio is called; any params built before that give rows and slots with no
     * height.
     */
    private float ratio;

    /**
     * Defaults to 0, so a row whose place is never set is laid out as the first row.
     */
    private int place;

    public BaseColumnBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        resource = MCResource.getInstance(context);
    }

    protected abstract void init();

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    /** 0 for the first row, 1 for a middle row, 2 for the last row. */
    public void setPlace(int place) {
        this.place = place;
    }

    public ViewGroup.LayoutParams getColumParams() {
        // For example, a 360 px screen at density 2 has 10 px margins, so the row is 340 px wide;
        // a ratio of 0.5 makes it 170 px high.
        return getRowLps((int) (getRowWidth() * ratio));
    }

    /** A row of the given height; the first row gets more room above it, the last more below. */
    protected LinearLayout.LayoutParams getRowLps(int height) {
        int margin = (int) dip2px(MARGIN);
        LinearLayout.LayoutParams lps = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, height);
        // Rows other than the last get no bottom margin, because the next row's top margin already
        // separates them.
        lps.setMargins(margin, place == 0 ? 2 * margin : margin, margin, place == 2 ? 2 * margin : 0);
        return lps;
    }

    /** The params of a 0-based slot, with half a gap around it. */
    public RelativeLayout.LayoutParams getChildLps(int slot) {
        int width = getRowWidth();
        int height = (int) (width * ratio);
        int gap = (int) dip2px(MARGIN);
        // slot must be below slots.length, and init must have filled slots first.
        float[] part = slots[slot];
        // Each slot loses one gap, half on each side, so neighbours end up one gap apart. For
        // example, four columns in 340 px with a 10 px gap are 75 px wide, and slot 1 starts at 90
        // px.
        RelativeLayout.LayoutParams lps = new RelativeLayout.LayoutParams((int) (width * part[2]) - gap,
                (int) (height * part[3]) - gap);
        lps.leftMargin = (int) (width * part[0]) + gap / 2;
        lps.topMargin = (int) (height * part[1]) + gap / 2;
        return lps;
    }

    private int getRowWidth() {
        // Uses the screen width, not the parent's. The margin is truncated before doubling: at
        // density 1.5, 7.5 px becomes 7, so 14 px are taken off.
        return getResources().getDisplayMetrics().widthPixels - 2 * (int) dip2px(MARGIN);
    }

    public float dip2px(float dip) {
        return dip * getResources().getDisplayMetrics().density;
    }
}
