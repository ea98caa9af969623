package com.pelmevex.search.activity;

import android.app.Activity;

/**
 * The search page: a plain page that the custom screen opens; what it shows is not part of this code.
 */
public class SearchActivity extends Activity {
}
