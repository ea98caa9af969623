/*
 * Builds the list-page intent for the first configured module, starts it, then finishes itself so
 * it does not stay beneath that page.
 */
package com.pelmevex.activity;

import android.app.Activity;
import android.os.Bundle;

import com.pelmevex.activity.application.AutogenApplication;
import com.pelmevex.activity.helper.NavigationIconHelper;

/**
 * The launcher: opens the first module of the configuration and steps aside.
 */
public class LaunchActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AutogenApplication application = (AutogenApplication) getApplication();
        // get(0) needs at least one configured module; dispatchListPage returns null for module
        // types other than 1-6 and 9.
        startActivity(NavigationIconHelper.dispatchListPage(this, application, null,
                application.getConfigModel().getModuleList().get(0)));
        finish();
    }
}
