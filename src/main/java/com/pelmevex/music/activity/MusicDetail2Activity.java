package com.pelmevex.music.activity;

import android.app.Activity;

/**
 * The music detail page, second layout: a plain page that the custom screen opens; what it shows is not part of this code.
 */
public class MusicDetail2Activity extends Activity {
}
