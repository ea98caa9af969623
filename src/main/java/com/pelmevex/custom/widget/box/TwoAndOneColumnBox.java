package com.pelmevex.custom.widget.box;

import android.content.Context;

/**
 * A row of two stacked slots on the left and one large slot on the right.
 */
public class TwoAndOneColumnBox extends BaseColumnBox {

    public TwoAndOneColumnBox(Context context) {
        super(context, null);
        init();
    }

    @Override
    protected void init() {
        // The left half splits into upper and lower halves, and the right half runs full height.
        slots = new float[][] {{0, 0, 0.5f, 0.5f}, {0, 0.5f, 0.5f, 0.5f}, {0.5f, 0, 0.5f, 1}};
    }
}
