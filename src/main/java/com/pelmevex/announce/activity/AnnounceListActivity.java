package com.pelmevex.announce.activity;

import android.app.Activity;

/**
 * The announce list page: a plain page that the custom screen opens; what it shows is not part of this code.
 */
public class AnnounceListActivity extends Activity {
}
