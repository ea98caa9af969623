package com.pelmevex.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;

import com.pelmevex.activity.application.AutogenApplication;
import com.pelmevex.android.base.model.AutogenModuleModel;
import com.mobcent.base.forum.android.util.MCResource;

/**
 * Base of the app's pages: sets up the shared helpers, then lets the page read its data, build
 * its views and hook up its actions, in that order.
 */
public abstract class BaseFragmentActivity extends Activity {

    protected AutogenApplication application;

    protected MCResource mcResource;

    protected Handler handler;

    protected LayoutInflater inflater;

    protected AutogenModuleModel moduleModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires AutogenApplication to be the application class; any other application
        // class makes every page fail here with a ClassCastException.
        application = (AutogenApplication) getApplication();
        mcResource = MCResource.getInstance(this);
        handler = new Handler();
        inflater = LayoutInflater.from(this);
        // The helpers above are set before any subclass hook runs, so all three hooks can use
        // them. initData runs before initViews, so views can read what it loaded.
        initData();
        initViews();
        initActions();
    }

    protected abstract void initData();

    protected abstract void initViews();

    protected abstract void initActions();

    /** What Back does: 1 asks in a dialog whether to leave, 0 leaves at once. */
    protected int getActivityDialogPattern() {
        return 0;
    }

    @Override
    public void onBackPressed() {
        // Only 1 asks first; every other value, including the default 0, leaves at once.
        if (getActivityDialogPattern() == 1) {
            new AlertDialog.Builder(this)
                    .setMessage(mcResource.getStringId("mc_forum_exit_app"))
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
        } else {
            finish();
        }
    }
}
