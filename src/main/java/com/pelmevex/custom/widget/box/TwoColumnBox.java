/*
 * Fills the inherited slot table with two full-height halves; each row is left, top, width and
 * height as fractions of the box.
 */
package com.pelmevex.custom.widget.box;

import android.content.Context;

/**
 * A row of two equal columns.
 */
public class TwoColumnBox extends BaseColumnBox {

    public TwoColumnBox(Context context) {
        super(context, null);
        init();
    }

    @Override
    protected void init() {
        slots = new float[][] {{0, 0, 0.5f, 1}, {0.5f, 0, 0.5f, 1}};
    }
}
