package com.mobcent.base.android.ui.activity.fragmentActivity;

import android.app.Activity;

/**
 * Stand-in for the forum SDK's page of a forum board's topic list: a plain page that the custom screen opens.
 */
public class TopicListFragmentActivity extends Activity {
}
