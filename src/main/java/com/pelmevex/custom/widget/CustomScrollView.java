package com.pelmevex.custom.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The custom screen's scroll view; a switcher in it keeps it from taking a horizontal fling.
 */
public class CustomScrollView extends ScrollView {

    /**
     * Inflating this view from an XML layout calls this two-argument constructor.
     */
    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
