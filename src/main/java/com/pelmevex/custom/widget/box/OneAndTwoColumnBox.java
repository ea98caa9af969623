package com.pelmevex.custom.widget.box;

import android.content.Context;

/**
 * A row of one large slot on the left and two stacked slots on the right.
 */
public class OneAndTwoColumnBox extends BaseColumnBox {

    public OneAndTwoColumnBox(Context context) {
        super(context, null);
        init();
    }

    @Override
    protected void init() {
        // Slot 0 fills the left half. Slots 1 and 2 are the top and bottom quarters of the right
        // half.
        slots = new float[][] {{0, 0, 0.5f, 1}, {0.5f, 0, 0.5f, 0.5f}, {0.5f, 0.5f, 0.5f, 0.5f}};
    }
}
