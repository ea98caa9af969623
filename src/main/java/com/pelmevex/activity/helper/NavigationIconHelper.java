package com.pelmevex.activity.helper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pelmevex.activity.application.AutogenApplication;
import com.pelmevex.android.base.model.AutogenModuleModel;
import com.pelmevex.announce.activity.AnnounceChannelActivity;
import com.pelmevex.announce.activity.AnnounceListActivity;
import com.pelmevex.custom.activity.CustomActivity;
import com.pelmevex.gallery.activity.GalleryChannelActivity;
import com.pelmevex.gallery.activity.GalleryListActivity;
import com.pelmevex.info.activity.InfoChannelActivity;
import com.pelmevex.info.activity.InfoListActivity;
import com.pelmevex.music.activity.MusicChannelActivity;
import com.pelmevex.music.activity.MusicListActivity;
import com.pelmevex.search.activity.SearchActivity;
import com.pelmevex.video.activity.VideoChannelActivity;
import com.pelmevex.video.activity.VideoListActivity;
import com.mobcent.base.android.ui.activity.fragmentActivity.TopicListFragmentActivity;

/**
 * Chooses the page that opens a module, by the module's type. The dispatch methods' extras
 * parameter is passed as null by every caller and is not read.
 */
public class NavigationIconHelper {

    public static Intent getSearchIntent(Context context) {
        return new Intent(context, SearchActivity.class);
    }

    /** The module's list page with the module under "moduleModel", or null for a type without one. */
    public static Intent dispatchListPage(Context context, AutogenApplication application,
                                          Bundle extras, AutogenModuleModel moduleModel) {
        // The application parameter is not read either. Forum and square modules get the same page
        // as from dispatchChannelPage.
        return createIntent(context, moduleModel, false);
    }

    /** The module's channel page with the module under "moduleModel", or null for a type without one. */
    public static Intent dispatchChannelPage(Context context, AutogenApplication application,
                                             Bundle extras, AutogenModuleModel moduleModel) {
        return createIntent(context, moduleModel, true);
    }

    private static Intent createIntent(Context context, AutogenModuleModel moduleModel, boolean channel) {
        Class<?> page;
        // moduleModel must not be null. Types 7, 8 and 10, and any unknown type, give null, so
        // callers must check the result before starting it.
        switch (moduleModel.getModuleType()) {
            case 1: // forum
                // Forum and square have a single page each, so the channel flag makes no
                // difference for them.
                page = TopicListFragmentActivity.class;
                break;
            case 2: // gallery
                page = channel ? GalleryChannelActivity.class : GalleryListActivity.class;
                break;
            case 3: // info
                page = channel ? InfoChannelActivity.class : InfoListActivity.class;
                break;
            case 4: // music
                page = channel ? MusicChannelActivity.class : MusicListActivity.class;
                break;
            case 5: // video
                page = channel ? VideoChannelActivity.class : VideoListActivity.class;
                break;
            case 6: // announce
                page = channel ? AnnounceChannelActivity.class : AnnounceListActivity.class;
                break;
            case 9: // square
                page = CustomActivity.class;
                break;
            default:
                return null;
        }
        // The module travels as a Serializable extra, so the opened page gets a copy. Its changes
        // do not reach the configuration, and every field of the module must stay Serializable.
        return new Intent(context, page).putExtra("moduleModel", moduleModel);
    }
}
