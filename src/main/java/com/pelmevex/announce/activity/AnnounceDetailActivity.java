package com.pelmevex.announce.activity;

import android.app.Activity;

/**
 * The announce detail page: a plain page that the custom screen opens; what it shows is not part of this code.
 */
public class AnnounceDetailActivity extends Activity {
}
