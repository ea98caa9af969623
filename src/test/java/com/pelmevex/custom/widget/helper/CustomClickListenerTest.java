/*
 * Tests how CustomClickListener turns a tapped config component into a started page. Each test
 * builds a component, attaches a new listener to a plain View on a SearchActivity, clicks it and
 * reads the next activity the host started from its Robolectric shadow. setUp adds five modules to
 * the application's config so the listener can look them up by id. Sign-in is a static flag in
 * LoginInterceptor that signOut resets after every test. The assertions check the started page,
 * its extras, and what a tap put into the application's data cache.
 */
package com.pelmevex.custom.widget.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.pelmevex.activity.application.AutogenApplication;
import com.pelmevex.android.base.model.AutogenConfigComponetsModel;
import com.pelmevex.android.base.model.AutogenModuleModel;
import com.pelmevex.custom.activity.CustomActivity;
import com.pelmevex.gallery.activity.GalleryChannelActivity;
import com.pelmevex.gallery.activity.GalleryDetail1Activity;
import com.pelmevex.gallery.activity.GalleryListActivity;
import com.pelmevex.info.activity.InfoChannelActivity;
import com.pelmevex.music.activity.MusicDetail1Activity;
import com.pelmevex.music.activity.MusicDetail2Activity;
import com.pelmevex.music.support.PlayList;
import com.pelmevex.search.activity.SearchActivity;
import com.pelmevex.weather.activity.WeatherActivity;
import com.mobcent.base.android.ui.activity.PostsActivity;
import com.mobcent.base.android.ui.activity.fragmentActivity.TopicListFragmentActivity;
import com.mobcent.base.android.ui.activity.fragmentActivity.UserHomeFragmentActivity;
import com.mobcent.base.android.ui.activity.service.LoginInterceptor;
import com.mobcent.forum.android.model.BoardModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CustomClickListenerTest {

    /**
     * Module ids used as each component's moduleId. DETAIL_ID goes into every component's
     * moduleIdOut, so a page carrying 900 shows that the out-id was used instead of the module's
     * own id.
     */
    private static final int FORUM = 101, GALLERY = 102, INFO = 103, MUSIC = 104, SQUARE = 109, DETAIL_ID = 900;

    private AutogenApplication application;

    /**
     * Every listener view is created on this activity, so tap reads the pages a click starts from
     * this activity's shadow.
     */
    private Activity host;

    /**
     * Kept so the gallery test can check that the configured module is unchanged after the taps.
     */
    private AutogenModuleModel galleryModule;

    @Before
    public void setUp() {
        application = AutogenApplication.getInstance();
        host = Robolectric.setupActivity(SearchActivity.class);
        // Each module's type equals the topicType its components use: FORUM and 1, GALLERY and 2,
        // INFO and 3, MUSIC and 4, SQUARE and 9.
        addModule(FORUM, 1);
        galleryModule = addModule(GALLERY, 2);
        addModule(INFO, 3);
        addModule(MUSIC, 4);
        addModule(SQUARE, 9);
    }

    /**
     * Appends to the application's live module list, so each call adds one entry that the listener
     * can find by id.
     */
    private AutogenModuleModel addModule(int moduleId, int moduleType) {
        AutogenModuleModel module = new AutogenModuleModel();
        module.setModuleId(moduleId);
        module.setModuleType(moduleType);
        module.setModuleName("m" + moduleId);
        module.setListOrBoard(1);
        // detailDisplay 2 is why the music test expects MusicDetail2Activity, while unknown module
        // 555 gets MusicDetail1Activity.
        module.setDetailDisplay(2);
        // Key under which the gallery test later stores a board list for the board action's
        // position lookup.
        module.setBoardListKey("boards" + moduleId);
        application.getConfigModel().getModuleList().add(module);
        return module;
    }

    @After
    public void signOut() {
        // Clears the static flag so a test that signed in does not leave the next test signed in.
        LoginInterceptor.setSignedIn(false);
    }

    /**
     * Board 7 and topic 70 come back as the boardId and topicId extras. isPoll 1 matches the
     * expected forum type extra. componentType 1101 is overridden only by the search test.
     */
    private static AutogenConfigComponetsModel component(int topicType, int actionType, int moduleId) {
        AutogenConfigComponetsModel component = new AutogenConfigComponetsModel();
        component.setComponentType(1101);
        component.setTopicType(topicType);
        component.setActionType(actionType);
        component.setModuleId(moduleId);
        component.setModuleIdOut(DETAIL_ID);
        component.setBoardId(7);
        component.setTopicId(70);
        component.setIsPoll(1);
        return component;
    }

    private View viewFor(AutogenConfigComponetsModel component) {
        View view = new View(host);
        // Each view gets its own listener holding its own component, so a test can tap the same
        // button again.
        view.setOnClickListener(new CustomClickListener(component));
        return view;
    }

    /** Taps a view carrying the component and gives the page started, or null. */
    private Intent tap(View view) {
        view.performClick();
        // Pops the shadow's started-activity queue, so each tap sees only its own page, or null
        // when it started none.
        return shadowOf(host).getNextStartedActivity();
    }

    private Intent tap(AutogenConfigComponetsModel component) {
        return tap(viewFor(component));
    }

    private static String page(Intent intent) {
        // Throws on a null intent, so page(tap(...)) fails with an exception rather than an
        // assertion when nothing was started.
        return intent.getComponent().getClassName();
    }

    private static AutogenModuleModel module(Intent intent) {
        return (AutogenModuleModel) intent.getSerializableExtra("moduleModel");
    }

    @Test
    public void topBarActionsAreConsumedBeforeTopicRouting() {
        // topicType 9 with actionType 4 to 7 is answered by these top-bar actions, while 9 with
        // actionType 1 opens the square page instead.
        assertEquals(WeatherActivity.class.getName(), page(tap(component(9, 4, SQUARE))));
        assertNull(tap(component(9, 5, SQUARE)));
        assertNull(tap(component(9, 6, SQUARE)));

        Intent chooser = tap(component(9, 7, SQUARE));
        // The chooser intent wraps the actual share intent in its EXTRA_INTENT extra.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Arrays.asList(Intent.ACTION_CHOOSER, Intent.ACTION_SEND, "text/plain"),
                Arrays.asList(chooser.getAction(), send.getAction(), send.getType()));
        assertEquals(host.getString(com.pelmevex.R.string.mc_forum_share_app_text), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void userHomeOpensOnlyOnceSignedIn() {
        View login = viewFor(component(9, 8, SQUARE));
        View personal = viewFor(component(8, 0, 0));
        // Both taps start nothing while signed out, because the stub's doInterceptor returns the
        // signed-in flag.
        assertNull(tap(login));
        assertNull(tap(personal));

        LoginInterceptor.setSignedIn(true);
        assertEquals(UserHomeFragmentActivity.class.getName(), page(tap(login)));
        assertEquals(UserHomeFragmentActivity.class.getName(), page(tap(personal)));
        // The same button tapped again after signing out starts nothing, not its last page.
        LoginInterceptor.setSignedIn(false);
        assertNull(tap(login));
    }

    @Test
    public void searchComponentsOpenTheSearchPage() {
        AutogenConfigComponetsModel search = component(2, 1, GALLERY);
        // Without this override, topicType 2 with actionType 1 opens GalleryListActivity. So
        // componentType 1301 is checked ahead of the topic routing.
        search.setComponentType(1301);
        assertEquals(SearchActivity.class.getName(), page(tap(search)));
    }

    @Test
    public void galleryActionsOpenListChannelDetailAndBoardPagesOnAClonedModule() {
        Intent list = tap(component(2, 1, GALLERY));
        assertEquals(GalleryListActivity.class.getName(), page(list));
        assertEquals(GALLERY, module(list).getModuleId());

        Intent channel = tap(component(2, 2, GALLERY));
        assertEquals(GalleryChannelActivity.class.getName(), page(channel));
        // The configured module has listOrBoard 1, so the 2 here shows the channel page got a
        // changed copy.
        assertEquals(2, module(channel).getListOrBoard());

        Intent detail = tap(component(2, 3, GALLERY));
        assertEquals(GalleryDetail1Activity.class.getName(), page(detail));
        // boardId 7 comes from the component, detailPosition is 0 for a single item, and the
        // module id is DETAIL_ID from moduleIdOut.
        assertEquals(Arrays.asList(7L, 0, DETAIL_ID), Arrays.asList(detail.getLongExtra("boardId", -1),
                detail.getIntExtra("detailPosition", -1), module(detail).getModuleId()));
        // The detail tap caches a one-item gallery list under module DETAIL_ID and board 7,
        // holding topic 70.
        assertEquals(1, application.getAutogenDataCache().getGalleryList(DETAIL_ID, 7).size());
        assertEquals(70L, application.getAutogenDataCache().getGalleryList(DETAIL_ID, 7).get(0).getTopicId());

        // Boards [5, 7] put board 7 at index 1, which is the channelPosition expected below.
        application.getBoardModel().getBoardMaps().put("boards" + GALLERY, boards(5, 7));
        Intent board = tap(component(2, 9, GALLERY));
        assertEquals(GalleryListActivity.class.getName(), page(board));
        assertEquals(1, board.getIntExtra("channelPosition", -1));

        // The taps changed clones; the configured module keeps its id and flag.
        assertEquals(Arrays.asList(GALLERY, 1), Arrays.asList(galleryModule.getModuleId(), galleryModule.getListOrBoard()));
    }

    private static ArrayList<BoardModel> boards(long... ids) {
        ArrayList<BoardModel> boards = new ArrayList<BoardModel>();
        for (long id : ids) {
            BoardModel board = new BoardModel();
            board.setBoardId(id);
            boards.add(board);
        }
        return boards;
    }

    @Test
    public void infoChannelGoesThroughTheModulesChannelPage() {
        Intent channel = tap(component(3, 2, INFO));
        assertEquals(InfoChannelActivity.class.getName(), page(channel));
        assertEquals(INFO, module(channel).getModuleId());
    }

    @Test
    public void musicDetailQueuesTheOneTrackAndOpensTheModulesDetailLayout() {
        // The component's topic 70 becomes the only track in the play list, at position 0.
        Intent detail = tap(component(4, 3, MUSIC));
        assertEquals(MusicDetail2Activity.class.getName(), page(detail));
        PlayList playList = application.getAutogenDataCache().getPlayList();
        assertEquals(1, playList.getMusicList().size());
        assertEquals(70L, playList.getMusicList().get(0).getTopicId());
        assertEquals(0, playList.getCurrentListViewPosition());
    }

    @Test
    public void anUnknownModuleOpensTheFirstMusicLayoutAndNoSquarePage() {
        // Module 555 is not in the config. The music detail falls back to the first layout, and
        // the square action starts nothing.
        assertEquals(MusicDetail1Activity.class.getName(), page(tap(component(4, 3, 555))));
        assertNull(tap(component(9, 1, 555)));
    }

    @Test
    public void forumPostsForumBoardsAndSquareModulesOpenTheirPages() {
        Intent post = tap(component(1, 3, FORUM));
        assertEquals(PostsActivity.class.getName(), page(post));
        assertEquals(Arrays.asList(7L, 70L, 1), Arrays.asList(post.getLongExtra("boardId", -1),
                post.getLongExtra("topicId", -1), post.getIntExtra("type", -1)));

        Intent board = tap(component(1, 9, FORUM));
        assertEquals(TopicListFragmentActivity.class.getName(), page(board));
        // boardName is the forum module's name, "m" + 101.
        assertEquals("m" + FORUM, board.getStringExtra("boardName"));

        Intent square = tap(component(9, 1, SQUARE));
        assertEquals(CustomActivity.class.getName(), page(square));
        assertEquals(SQUARE, module(square).getModuleId());
    }

    @Test
    public void boardListPositionIsTheBoardsIndexOrZero() {
        CustomClickListener listener = new CustomClickListener(component(2, 9, GALLERY));
        AutogenModuleModel gallery = new AutogenModuleModel();
        gallery.setBoardListKey("boards");
        // Nothing is stored under "boards" yet, so the position is 0.
        assertEquals(0, listener.getBoardListPosition(gallery, 7));
        application.getBoardModel().getBoardMaps().put("boards", boards(5, 9, 12));
        // In [5, 9, 12], board 9 is at index 1. Board 7 is absent and also gives 0, the same as
        // the first board's index.
        assertEquals(Arrays.asList(1, 0), Arrays.asList(listener.getBoardListPosition(gallery, 9),
                listener.getBoardListPosition(gallery, 7)));
    }
}
