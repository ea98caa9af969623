package com.pelmevex.info.activity;

import android.app.Activity;

/**
 * The info list page: a plain page that the custom screen opens; what it shows is not part of this code.
 */
public class InfoListActivity extends Activity {
}
