package com.pelmevex.video.activity;

import android.app.Activity;

/**
 * The video detail page: a plain page that the custom screen opens; what it shows is not part of this code.
 */
public class VideoDetail1Activity extends Activity {
}
