package com.pelmevex.custom.widget.box;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * A row of one slot; it also holds a search bar, as a row of its own fixed height.
 */
public class OneColumnBox extends BaseColumnBox {

    public OneColumnBox(Context context) {
        super(context, null);
        init();
    }

    @Override
    protected void init() {
        slots = new float[][] {{0, 0, 1, 1}};
    }

    public LinearLayout.LayoutParams getSearchLps() {
        // The search row is a fixed 50 dp high and ignores the ratio, so it needs no setRatio.
        return getRowLps((int) dip2px(50));
    }

    /** The search bar: the row's full width, centred in its height. */
    public RelativeLayout.LayoutParams getSearchChildLps() {
        // At 40 dp inside the 50 dp row, centring leaves 5 dp above and below the bar.
        RelativeLayout.LayoutParams lps = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) dip2px(40));
        lps.addRule(CENTER_VERTICAL);
        return lps;
    }
}
