package com.pelmevex.music.activity;

import android.app.Activity;

/**
 * The music list page: a plain page that the custom screen opens; what it shows is not part of this code.
 */
public class MusicListActivity extends Activity {
}
