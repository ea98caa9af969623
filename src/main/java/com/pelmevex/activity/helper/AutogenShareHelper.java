/*
 * Builds a plain-text ACTION_SEND intent carrying the app's share text and opens it in a system
 * chooser titled with the share title. MCResource looks up both strings by resource name.
 */
package com.pelmevex.activity.helper;

import android.content.Context;
import android.content.Intent;

import com.mobcent.base.forum.android.util.MCResource;

/**
 * Shares the app through whichever app the user picks.
 */
public class AutogenShareHelper {

    /**
     * A single shared instance; it holds no state.
     */
    private static final AutogenShareHelper INSTANCE = new AutogenShareHelper();

    public static AutogenShareHelper getInstance() {
        return INSTANCE;
    }

    public void shareAppInfo(Context context) {
        MCResource resource = MCResource.getInstance(context);
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, context.getString(resource.getStringId("mc_forum_share_app_text")));
        context.startActivity(Intent.createChooser(send, context.getString(resource.getStringId("mc_forum_share_title"))));
    }
}
