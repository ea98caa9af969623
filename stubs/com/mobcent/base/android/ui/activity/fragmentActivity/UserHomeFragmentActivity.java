package com.mobcent.base.android.ui.activity.fragmentActivity;

import android.app.Activity;

/**
 * Stand-in for the forum SDK's page of the signed-in user's home: a plain page that the custom screen opens.
 */
public class UserHomeFragmentActivity extends Activity {
}
