package com.pelmevex.music.activity;

import android.app.Activity;

/**
 * The music channel page: a plain page that the custom screen opens; what it shows is not part of this code.
 */
public class MusicChannelActivity extends Activity {
}
