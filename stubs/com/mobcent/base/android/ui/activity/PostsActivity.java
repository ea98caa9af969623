package com.mobcent.base.android.ui.activity;

import android.app.Activity;

/**
 * Stand-in for the forum SDK's page of a forum topic's posts: a plain page that the custom screen opens.
 */
public class PostsActivity extends Activity {
}
