package com.mobcent.base.forum.android.util;

import android.content.Context;

/**
 * Small replacement for the forum SDK's weather helper: the icon for a weather code.
 */
public class MCWeatherUtil {

    private final MCResource resource;

    private MCWeatherUtil(Context context) {
        resource = MCResource.getInstance(context);
    }

    public static MCWeatherUtil getInstance(Context context) {
        return new MCWeatherUtil(context);
    }

    /** The drawable mc_forum_weather_ + picInfo, or the default icon when there is none. */
    public int getWeatherIcon(String picInfo) {
        int id = resource.getDrawableId("mc_forum_weather_" + picInfo);
        return id != 0 ? id : resource.getDrawableId("mc_forum_weather_default");
    }
}
