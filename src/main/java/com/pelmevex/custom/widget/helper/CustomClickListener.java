/*
 * Turns a tap on a configured component into navigation to another screen. onClick first lets
 * topBarBtnGoToPage handle top-bar actions, then sends search components to the search screen, and
 * otherwise dispatches on the component's topic type to one goTo method per content kind. Each
 * content handler resolves a copy of the owning module through getModuleModel, builds an Intent
 * from the component's action type and starts it. Detail actions also seed the application's data
 * cache with a one-item list so the detail screen can open at position 0. The handlers share the
 * intent and moduleModel fields, so onClick clears intent at the start of every click, and each
 * handler overwrites moduleModel before reading it.
 */
package com.pelmevex.custom.widget.helper;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.pelmevex.activity.application.AutogenApplication;
import com.pelmevex.activity.constant.ConfigConstant;
import com.pelmevex.activity.constant.FinalConstant;
import com.pelmevex.activity.constant.IntentConstant;
import com.pelmevex.activity.helper.AutogenShareHelper;
import com.pelmevex.activity.helper.NavigationIconHelper;
import com.pelmevex.android.announce.model.AnnounceListModel;
import com.pelmevex.android.base.model.AutogenConfigComponetsModel;
import com.pelmevex.android.base.model.AutogenModuleModel;
import com.pelmevex.android.gallery.model.GalleryModel;
import com.pelmevex.android.info.model.InfoTopicModel;
import com.pelmevex.android.music.model.MusicModel;
import com.pelmevex.android.video.model.VideoModel;
import com.pelmevex.announce.activity.AnnounceDetailActivity;
import com.pelmevex.announce.activity.AnnounceListActivity;
import com.pelmevex.custom.widget.constant.CustomWidgetIdConstant;
import com.pelmevex.gallery.activity.GalleryChannelActivity;
import com.pelmevex.gallery.activity.GalleryDetail1Activity;
import com.pelmevex.gallery.activity.GalleryListActivity;
import com.pelmevex.info.activity.InfoDetail1Activity;
import com.pelmevex.info.activity.InfoListActivity;
import com.pelmevex.music.activity.MusicChannelActivity;
import com.pelmevex.music.activity.MusicDetail1Activity;
import com.pelmevex.music.activity.MusicDetail2Activity;
import com.pelmevex.music.activity.MusicListActivity;
import com.pelmevex.music.support.PlayList;
import com.pelmevex.video.activity.VideoChannelActivity;
import com.pelmevex.video.activity.VideoDetail1Activity;
import com.pelmevex.video.activity.VideoListActivity;
import com.pelmevex.weather.activity.WeatherActivity;
import com.mobcent.base.android.ui.activity.PostsActivity;
import com.mobcent.base.android.ui.activity.fragmentActivity.TopicListFragmentActivity;
import com.mobcent.base.android.ui.activity.fragmentActivity.UserHomeFragmentActivity;
import com.mobcent.base.android.ui.activity.service.LoginInterceptor;
import com.mobcent.forum.android.model.BoardModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Listener bound to a single component configuration; implementing the constant interfaces lets
 * the action and type constants appear unqualified in the switch cases.
 */
public class CustomClickListener implements View.OnClickListener, ConfigConstant,
        CustomWidgetIdConstant, IntentConstant, FinalConstant {

    public String TAG = "CustomClickListener";

    /**
     * Module id taken from the component once, at construction; for detail actions getModuleModel
     * writes it into the module copy, so detail caches and screens use this id rather than the id
     * used to find the module.
     */
    private int moduleIdOut = 0;

    /**
     * Last intent built by a handler, shared between topBarBtnGoToPage and the goTo methods and
     * cleared at the start of each click.
     */
    private Intent intent = null;

    private AutogenApplication application = null;

    /**
     * Module copy for the current click, replaced by each content handler through getModuleModel
     * before it is read.
     */
    private AutogenModuleModel moduleModel = null;

    private AutogenConfigComponetsModel componetsModel;

    public CustomClickListener(AutogenConfigComponetsModel componetsModel) {
        this.componetsModel = componetsModel;
        this.moduleIdOut = componetsModel.getModuleIdOut();
        application = AutogenApplication.getInstance();
    }

    /**
     * Entry point for every tap. The top-bar check runs first, and when it reports the action as
     * handled, no topic dispatch happens even if the component also has a topic type.
     */
    @Override
    public void onClick(View v) {
        // Clearing here keeps an intent from an earlier click from being started again, because
        // topBarBtnGoToPage starts whatever this field holds when it finishes.
        intent = null;
        // Set on the application before any screen is started, on every click, including clicks
        // that end up starting nothing.
        application.setPopupActivity(true);
        boolean isTopBarClick = topBarBtnGoToPage(v.getContext());
        if (!isTopBarClick) {
            int componentType = componetsModel.getComponentType();
            // component types 1301 and 1302 are search components
            if (componentType == TYPE_SEARCH_NO_HINT || componentType == TYPE_SEARCH_HAVE_HINT) {
                goToSearch(v.getContext(), componetsModel);
            } else {
                int topicType = componetsModel.getTopicType();
                // Topic types 1 to 10 each map to one handler; any other value matches no case and
                // the tap does nothing further.
                switch (topicType) {
                    case 1:
                        goToForum(v.getContext(), componetsModel);
                        break;
                    case 2:
                        goToGallery(v.getContext(), componetsModel);
                        break;
                    case 3:
                        goToInfo(v.getContext(), componetsModel);
                        break;
                    case 4:
                        goToMusic(v.getContext(), componetsModel);
                        break;
                    case 5:
                        goToVideo(v.getContext(), componetsModel);
                        break;
                    case 6:
                        goToAnnounce(v.getContext(), componetsModel);
                        break;
                    case 7:
                        goToEncycl(v.getContext(), componetsModel);
                        break;
                    case 8:
                        goToPersonal(v.getContext(), componetsModel);
                        break;
                    case 9:
                        goToSquare(v.getContext(), componetsModel);
                        break;
                    case 10:
                        goToRecommend(v.getContext(), componetsModel);
                        break;
                }
            }
        }
    }

    /**
     * Search ignores the component model and starts the helper's search intent as returned; the
     * local variable shadows the intent field, which stays null.
     */
    private void goToSearch(Context context,
                            AutogenConfigComponetsModel componetsModel) {
        Intent intent = NavigationIconHelper.getSearchIntent(context);
        context.startActivity(intent);
    }

    /**
     * Forum taps open a single post for detail actions and a board's topic list for board list
     * actions; every other action opens the module's own page.
     */
    private void goToForum(Context context,
                           AutogenConfigComponetsModel componetsModel) {
        // Resolved before the switch because the board list case reads the module name, and
        // getModuleModel has already adjusted the copy for this action type.
        moduleModel = getModuleModel(componetsModel);
        switch (componetsModel.getActionType()) {
            case ACTION_TO_DETAIL:
                intent = new Intent(context, PostsActivity.class);
                intent.putExtra("boardId", componetsModel.getBoardId());
                intent.putExtra("topicId", componetsModel.getTopicId());
                intent.putExtra("type", componetsModel.getIsPoll());
                break;
            case ACTION_TO_BOARD_LIST:
                intent = new Intent(context, TopicListFragmentActivity.class);
                intent.putExtra("boardId", componetsModel.getBoardId());
                intent.putExtra("boardName", moduleModel.getModuleName());
                break;
            default:
                // Covers every remaining action type, including channel list, for which
                // getModuleModel set list-or-board to 2, so getModuleIntent asks for the channel
                // page.
                intent = getModuleIntent(context, moduleModel);
        }
        // Null when the module helper yields no page, in which case nothing is started.
        if (intent != null) {
            context.startActivity(intent);
        }
    }

    /**
     * Gallery taps follow the pattern shared by the info, music, video and announce handlers:
     * detail opens one item, the list actions open their screens with the module copy, module list
     * defers to getModuleIntent, and any other action builds nothing.
     */
    private void goToGallery(Context context,
                             AutogenConfigComponetsModel componetsModel) {
        moduleModel = getModuleModel(componetsModel);
        switch (componetsModel.getActionType()) {
            case ACTION_TO_DETAIL:
                // The detail screen reads its items from the cache, keyed by module id and board
                // id, so a one-element list holding only the board and topic ids is stored first,
                // and position 0 points at that single entry.
                List<GalleryModel> galleryList = new ArrayList<GalleryModel>();
                GalleryModel galleryModel = new GalleryModel();
                galleryModel.setBoardId(componetsModel.getBoardId());
                galleryModel.setTopicId(componetsModel.getTopicId());
                galleryList.add(galleryModel);
                // The module id used as the key is the moduleIdOut value that getModuleModel
                // substituted for detail actions, and the same module copy is passed to the screen
                // so it can find this list under the same key.
                application.getAutogenDataCache().setGalleryList(
                        moduleModel.getModuleId(), componetsModel.getBoardId(),
                        galleryList);
                intent = new Intent(context, GalleryDetail1Activity.class);
                intent.putExtra("boardId", componetsModel.getBoardId());
                intent.putExtra("detailPosition", 0);
                intent.putExtra("moduleModel", moduleModel);
                break;
            case ACTION_TO_CHANNEL_LIST:
                intent = new Intent(context, GalleryChannelActivity.class);
                intent.putExtra("moduleModel", moduleModel);
                break;
            case ACTION_TO_BOARD_LIST:
                intent = new Intent(context, GalleryListActivity.class);
                intent.putExtra("moduleModel", moduleModel);
                // Picks the tab for the component's board; for example, boards 11, 42 and 7 under
                // the module's key with board id 7 give position 2.
                intent.putExtra("channelPosition",
                        getBoardListPosition(moduleModel, componetsModel.getBoardId()));
                break;
            case ACTION_TO_MODULE_LIST:
                intent = getModuleIntent(context, moduleModel);
                break;
            // Unknown action types leave intent null, so the check below starts nothing.
            default:
                break;
        }
        if (intent != null) {
            context.startActivity(intent);
        }
    }

    /**
     * Info differs from gallery in two ways: the channel list action goes through getModuleIntent
     * instead of a fixed channel screen, and the detail item also carries the component's source
     * type.
     */
    private void goToInfo(Context context,
                          AutogenConfigComponetsModel componetsModel) {
        moduleModel = getModuleModel(componetsModel);
        switch (componetsModel.getActionType()) {
            case ACTION_TO_DETAIL:
                List<InfoTopicModel> infoList = new ArrayList<InfoTopicModel>();
                InfoTopicModel infoModel = new InfoTopicModel();
                infoModel.setBoardId(componetsModel.getBoardId());
                infoModel.setTopicId(componetsModel.getTopicId());
                infoModel.setSourceType(componetsModel.getSourceType());
                infoList.add(infoModel);
                application.getAutogenDataCache().setInfoTopicList(
                        moduleModel.getModuleId(), componetsModel.getBoardId(),
                        infoList);
                intent = new Intent(context, InfoDetail1Activity.class);
                intent.putExtra("boardId", componetsModel.getBoardId());
                intent.putExtra("detailPosition", 0);
                intent.putExtra("moduleModel", moduleModel);
                break;
            case ACTION_TO_CHANNEL_LIST:
                intent = getModuleIntent(context, moduleModel);
                break;
            case ACTION_TO_BOARD_LIST:
                intent = new Intent(context, InfoListActivity.class);
                intent.putExtra("moduleModel", moduleModel);
                intent.putExtra("channelPosition",
                        getBoardListPosition(moduleModel, componetsModel.getBoardId()));
                break;
            case ACTION_TO_MODULE_LIST:
                intent = getModuleIntent(context, moduleModel);
                break;
            default:
                break;
        }
        if (intent != null) {
            context.startActivity(intent);
        }
    }

    private void goToMusic(Context context,
                           AutogenConfigComponetsModel componetsModel) {
        moduleModel = getModuleModel(componetsModel);
        switch (componetsModel.getActionType()) {
            case ACTION_TO_DETAIL:
                // Music detail uses no keyed cache list: it hands the cached play list a new
                // one-track list built from the component and sets the play list's position to 0,
                // so that track is the one shown.
                PlayList playList = application.getAutogenDataCache()
                        .getPlayList();
                List<MusicModel> musicList = new ArrayList<MusicModel>();
                MusicModel musicModel = new MusicModel();
                musicModel.setBoardId(componetsModel.getBoardId());
                musicModel.setTopicId(componetsModel.getTopicId());
                musicList.add(musicModel);
                playList.setMusicList(musicList);
                playList.setCurrentListViewPosition(0);
                // The detail display setting chooses between the two music detail layouts: 2 picks
                // the second, any other value (such as 0 from an unknown module) the first.
                if (moduleModel.getDetailDisplay() == 2) {
                    intent = new Intent(context, MusicDetail2Activity.class);
                } else {
                    intent = new Intent(context, MusicDetail1Activity.class);
                }
                // Both detail layouts receive the same extras.
                intent.putExtra("boardId", componetsModel.getBoardId());
                intent.putExtra("detailPosition", 0);
                intent.putExtra("moduleModel", moduleModel);
                break;
            case ACTION_TO_CHANNEL_LIST:
                intent = new Intent(context, MusicChannelActivity.class);
                intent.putExtra("moduleModel", moduleModel);
                break;
            case ACTION_TO_BOARD_LIST:
                intent = new Intent(context, MusicListActivity.class);
                intent.putExtra("moduleModel", moduleModel);
                intent.putExtra("channelPosition",
                        getBoardListPosition(moduleModel, componetsModel.getBoardId()));
                break;
            case ACTION_TO_MODULE_LIST:
                intent = getModuleIntent(context, moduleModel);
                break;
            default:
                break;
        }
        if (intent != null) {
            context.startActivity(intent);
        }
    }

    /**
     * Video detail stores the component's topic id as the video id; otherwise it follows the
     * gallery flow step for step.
     */
    private void goToVideo(Context context,
                           AutogenConfigComponetsModel componetsModel) {
        moduleModel = getModuleModel(componetsModel);
        switch (componetsModel.getActionType()) {
            case ACTION_TO_DETAIL:
                List<VideoModel> videoList = new ArrayList<VideoModel>();
                VideoModel videoModel = new VideoModel();
                videoModel.setBoardId(componetsModel.getBoardId());
                videoModel.setVideoId(componetsModel.getTopicId());
                videoList.add(videoModel);
                application.getAutogenDataCache().setVideoList(
                        moduleModel.getModuleId(), componetsModel.getBoardId(),
                        videoList);
                intent = new Intent(context, VideoDetail1Activity.class);
                intent.putExtra("boardId", componetsModel.getBoardId());
                intent.putExtra("detailPosition", 0);
                intent.putExtra("moduleModel", moduleModel);
                break;
            case ACTION_TO_CHANNEL_LIST:
                intent = new Intent(context, VideoChannelActivity.class);
                intent.putExtra("moduleModel", moduleModel);
                break;
            case ACTION_TO_BOARD_LIST:
                intent = new Intent(context, VideoListActivity.class);
                intent.putExtra("moduleModel", moduleModel);
                intent.putExtra("channelPosition",
                        getBoardListPosition(moduleModel, componetsModel.getBoardId()));
                break;
            case ACTION_TO_MODULE_LIST:
                intent = getModuleIntent(context, moduleModel);
                break;
            default:
                break;
        }
        if (intent != null) {
            context.startActivity(intent);
        }
    }

    /**
     * Announce stores the topic id as the announce id, and, like info, sends channel list actions
     * through getModuleIntent.
     */
    private void goToAnnounce(Context context,
                              AutogenConfigComponetsModel componetsModel) {
        moduleModel = getModuleModel(componetsModel);
        switch (componetsModel.getActionType()) {
            case ACTION_TO_DETAIL:
                List<AnnounceListModel> announceList = new ArrayList<AnnounceListModel>();
                AnnounceListModel announceListModel = new AnnounceListModel();
                announceListModel.setBoardId(componetsModel.getBoardId());
                announceListModel.setAnnounceId(componetsModel.getTopicId());
                announceList.add(announceListModel);
                application.getAutogenDataCache().setAnnounceList(
                        moduleModel.getModuleId(), componetsModel.getBoardId(),
                        announceList);
                intent = new Intent(context, AnnounceDetailActivity.class);
                intent.putExtra("boardId", componetsModel.getBoardId());
                intent.putExtra("detailPosition", 0);
                intent.putExtra("moduleModel", moduleModel);
                break;
            case ACTION_TO_CHANNEL_LIST:
                intent = getModuleIntent(context, moduleModel);
                break;
            case ACTION_TO_BOARD_LIST:
                intent = new Intent(context, AnnounceListActivity.class);
                intent.putExtra("moduleModel", moduleModel);
                intent.putExtra("channelPosition",
                        getBoardListPosition(moduleModel, componetsModel.getBoardId()));
                break;
            case ACTION_TO_MODULE_LIST:
                intent = getModuleIntent(context, moduleModel);
                break;
            default:
                break;
        }
        if (intent != null) {
            context.startActivity(intent);
        }
    }

    private void goToEncycl(Context context,
                            AutogenConfigComponetsModel componetsModel) {
        switch (componetsModel.getActionType()) {
            default:
                break;
        }
    }

    /**
     * Opens the user's home screen only when the login interceptor check returns true; otherwise
     * nothing is started here. The result is written to the shared intent field.
     */
    private void goToPersonal(Context context,
                              AutogenConfigComponetsModel componetsModel) {
        if (LoginInterceptor.doInterceptor(context, null, null)) {
            intent = new Intent(context, UserHomeFragmentActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * Square taps skip the action-specific screens and go straight to the module's page; the local
     * intent shadows the field.
     */
    private void goToSquare(Context context,
                            AutogenConfigComponetsModel componetsModel) {
        moduleModel = getModuleModel(componetsModel);
        // An unknown module gives no page, and then nothing is started.
        Intent intent = getModuleIntent(context, moduleModel);
        if (intent != null) {
            context.startActivity(intent);
        }
    }

    private void goToRecommend(Context context,
                               AutogenConfigComponetsModel componetsModel) {

    }

    /**
     * Scans the application's module list in order and takes the first module whose id equals the
     * component's module id. The setters below act on what clone() returns, not on the list entry
     * itself. Detail actions swap in moduleIdOut, channel list sets list-or-board to 2, board list
     * sets it to 1, and other actions keep the copy as cloned.
     */
    private AutogenModuleModel getModuleModel(
            AutogenConfigComponetsModel componentModel) {
        AutogenModuleModel moduleModel = null;
        List<AutogenModuleModel> moduleModels = application.getConfigModel()
                .getModuleList();

        for (int i = 0; i < moduleModels.size(); i++) {
            AutogenModuleModel moduleModelTemp = moduleModels.get(i);
            if (moduleModelTemp.getModuleId() == componentModel.getModuleId()) {
                moduleModel = moduleModelTemp.clone();
                // The adjustment made here is what later steps read: for example, a channel list
                // action sets 2, so getModuleIntent asks for the channel page.
                switch (componentModel.getActionType()) {
                    case ACTION_TO_DETAIL:
                        moduleModel.setModuleId(moduleIdOut);
                        break;
                    case ACTION_TO_CHANNEL_LIST:
                        moduleModel.setListOrBoard(2);
                        break;
                    case ACTION_TO_BOARD_LIST:
                        moduleModel.setListOrBoard(1);
                    default:
                        break;
                }
                break;
            }

        }
        // no module matches the component: fall back to an empty module
        if (moduleModel == null) {
            // Callers never get null back, so the handlers call getters on the result without
            // checking it.
            moduleModel = new AutogenModuleModel();
        }

        return moduleModel;
    }

    /**
     * Chooses a page from the list-or-board flag: 1 gives the list page, 2 the channel page, and
     * any other value also the list page. The module copy is attached as an extra only when the
     * helper returns an intent, and a null result is passed back so callers skip startActivity.
     */
    private Intent getModuleIntent(Context context,
                                   AutogenModuleModel moduleModel) {
        Intent intent;
        if (moduleModel.getListOrBoard() == 1) {
            intent = NavigationIconHelper.dispatchListPage(context,
                    application, null, moduleModel);
        } else if (moduleModel.getListOrBoard() == 2) {
            intent = NavigationIconHelper.dispatchChannelPage(context,
                    application, null, moduleModel);
        } else {
            intent = NavigationIconHelper.dispatchListPage(context,
                    application, null, moduleModel);
        }
        if (intent != null) {
            intent.putExtra("moduleModel", moduleModel);
        }
        return intent;
    }

    /**
     * Handles actions that do not depend on the topic type. It returns true for weather, update,
     * menu, share and login, which stops onClick from dispatching further. Update and menu do
     * nothing here yet still return true, and share runs the share helper without building an
     * intent. Any other action returns false.
     */
    private boolean topBarBtnGoToPage(Context context) {
        boolean result = true;
        switch (componetsModel.getActionType()) {
            case ACTION_TO_WEATHER:
                intent = new Intent(context, WeatherActivity.class);
                break;
            case ACTION_TO_UPDATE:
            case ACTION_TO_MENU:
                break;
            case ACTION_TO_SHARE:
                AutogenShareHelper.getInstance().shareAppInfo(context);
                break;
            case ACTION_TO_LOGIN:
                // The user home screen is prepared only when the interceptor check returns true;
                // otherwise intent stays as it was, null after onClick's reset.
                if (LoginInterceptor.doInterceptor(context, null, null)) {
                    intent = new Intent(context, UserHomeFragmentActivity.class);
                }
                break;
            default:
                result = false;
        }
        // Starts whatever the intent field holds. This relies on onClick clearing the field before
        // the call, since the share, update and menu cases leave it untouched.
        if (intent != null)
            context.startActivity(intent);
        return result;
    }

    /**
     * Returns the index of the board with the given id in the board list stored under the module's
     * board list key, so the list screen can open on that tab. A missing or empty list, or no
     * matching board, gives 0, the same value as a board in first place. Example: ids 11, 42 and 7
     * with board id 7 give 2; board id 99 gives 0.
     */
    public int getBoardListPosition(AutogenModuleModel moduleModel,
                                    long boardId) {
        Map<String, ArrayList<BoardModel>> boardMaps = application
                .getBoardModel().getBoardMaps();
        ArrayList<BoardModel> boardList = boardMaps.get(moduleModel
                .getBoardListKey());
        if (boardList != null && !boardList.isEmpty()) {
            for (int i = 0; i < boardList.size(); i++) {

                // Ids are compared with ==, and the first match wins when ids repeat.
                if (boardList.get(i).getBoardId() == boardId) {
                    return i;
                }
            }
            return 0;
        } else {
            return 0;
        }
    }
}
