package com.pelmevex.weather.activity;

import android.app.Activity;

/**
 * The weather page: a plain page that the custom screen opens; what it shows is not part of this code.
 */
public class WeatherActivity extends Activity {
}
