/*
 * Finds the app's resource ids by name and type. An unknown name gives 0.
 */
package com.mobcent.base.forum.android.util;

import android.content.Context;

/**
 * Small replacement for the forum SDK's resource finder: the app's resource ids by name.
 */
public class MCResource {

    private final Context context;

    private MCResource(Context context) {
        this.context = context;
    }

    public static MCResource getInstance(Context context) {
        return new MCResource(context);
    }

    public int getLayoutId(String name) {
        return getId(name, "layout");
    }

    public int getViewId(String name) {
        return getId(name, "id");
    }

    public int getDrawableId(String name) {
        return getId(name, "drawable");
    }

    public int getColorId(String name) {
        return getId(name, "color");
    }

    public int getStringId(String name) {
        return getId(name, "string");
    }

    private int getId(String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
