/*
 * Splits a row into four equal slots, each a quarter of the row's width and the row's full height.
 */
package com.pelmevex.custom.widget.box;

import android.content.Context;

/**
 * A row of four equal columns.
 */
public class FourColumnBox extends BaseColumnBox {

    public FourColumnBox(Context context) {
        super(context, null);
        init();
    }

    @Override
    protected void init() {
        slots = new float[][] {{0, 0, 0.25f, 1}, {0.25f, 0, 0.25f, 1}, {0.5f, 0, 0.25f, 1}, {0.75f, 0, 0.25f, 1}};
    }
}
