/*
 * Fills the inherited slot table with three equal full-height columns; each row is left, top,
 * width and height as fractions of the box.
 */
package com.pelmevex.custom.widget.box;

import android.content.Context;

/**
 * A row of three equal columns.
 */
public class ThreeColumnBox extends BaseColumnBox {

    public ThreeColumnBox(Context context) {
        super(context, null);
        init();
    }

    @Override
    protected void init() {
        slots = new float[][] {{0, 0, 1 / 3f, 1}, {1 / 3f, 0, 1 / 3f, 1}, {2 / 3f, 0, 1 / 3f, 1}};
    }
}
