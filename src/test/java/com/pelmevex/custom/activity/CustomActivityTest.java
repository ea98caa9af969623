/*
 * Opens CustomActivity under Robolectric on hand-built modules and checks what it builds from
 * them: the box class per layout style, slot positions and row margins, the top bar with cached
 * weather, search rows, the image switcher, framed button images that are cleared on pause, and
 * the back-press prompt. Each test makes rows with row and component, opens the screen through
 * start and reads views back from content_layout. Image loading runs as AsyncTask work that setUp
 * routes to a paused executor, so bitmaps arrive only when loadImages runs that executor and
 * drains the main looper; the images are small PNGs written to a temporary folder.
 */
package com.pelmevex.custom.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.pelmevex.R;
import com.pelmevex.activity.application.AutogenApplication;
import com.pelmevex.android.base.model.AutogenConfigComponetsModel;
import com.pelmevex.android.base.model.AutogenConfigLayoutModel;
import com.pelmevex.android.base.model.AutogenModuleModel;
import com.pelmevex.android.weather.model.WeatherModel;
import com.pelmevex.custom.widget.box.FourColumnBox;
import com.pelmevex.custom.widget.box.OneAndTwoColumnBox;
import com.pelmevex.custom.widget.box.OneColumnBox;
import com.pelmevex.custom.widget.box.ThreeColumnBox;
import com.pelmevex.custom.widget.box.TopBarBox;
import com.pelmevex.custom.widget.box.TwoAndOneColumnBox;
import com.pelmevex.custom.widget.box.TwoColumnBox;
import com.pelmevex.custom.widget.helper.CustomViewHelper;
import com.pelmevex.search.activity.SearchActivity;
import com.pelmevex.weather.activity.WeatherActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class CustomActivityTest {

    /**
     * Holds the PNG files that png writes; JUnit deletes them after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Runs the image loader's background work when the test says so. */
    private final PausedExecutorService background = new PausedExecutorService();

    /**
     * Set by start to the last screen opened, so tests can pause and resume it.
     */
    private ActivityController<CustomActivity> controller;

    @Before
    public void setUp() {
        // Done before any screen starts, so each loader task waits on background until loadImages
        // runs it.
        ShadowPausedAsyncTask.overrideExecutor(background);
    }

    @Test
    public void rowsOfEachStyleLandInTheirBoxesSlotsAndPlaces() {
        // The style-0 row builds the top bar rather than a content row, so content rows 0 to 6
        // hold styles 1 to 7.
        CustomActivity activity = start(
                row(0, 0, component(0, 2, 6, null)),
                row(1, 0.5f, component(1103, 1, 0, null)),
                // Positions are 1-based and need not come in order.
                row(2, 0.5f, component(1104, 2, 0, null), component(1201, 1, 0, null)),
                row(3, 0.5f, component(1202, 1, 0, null), component(1203, 2, 0, null), component(1105, 3, 0, null)),
                row(4, 0.5f, component(1101, 1, 0, null), component(1102, 2, 0, null), component(1106, 3, 0, null),
                        component(1107, 4, 0, null)),
                row(5, 0.5f, component(1401, 1, 0, null), component(1402, 2, 0, null), component(1403, 3, 0, null)),
                row(6, 0.5f, component(1404, 1, 0, null), component(1101, 2, 0, null), component(1101, 3, 0, null)),
                row(7, 0.5f, component(1101, 1, 0, null)));
        // Expected box per content row: styles 1 to 4 give the one- to four-column boxes, 5 and 6
        // the mixed boxes, and 7 a OneColumnBox again.
        Class<?>[] boxes = {OneColumnBox.class, TwoColumnBox.class, ThreeColumnBox.class, FourColumnBox.class,
                OneAndTwoColumnBox.class, TwoAndOneColumnBox.class, OneColumnBox.class};
        for (int i = 0; i < boxes.length; i++) {
            assertEquals(boxes[i], contentRow(activity, i).getClass());
        }
        // The style-7 row's single child is the switcher.
        assertTrue(contentRow(activity, 6).getChildAt(0) instanceof ViewFlipper);
        assertTrue(contentRow(activity, 2).getChildAt(1) instanceof ImageView);
        // The third slot of the style-5 row: its img_layout background is checked by resource id.
        assertEquals(R.drawable.mc_forum_module_button4, shadowOf(contentRow(activity, 4).getChildAt(2)
                .findViewById(R.id.img_layout).getBackground()).getCreatedFromResId());

        // Worked example at density 1 and 320 px wide: gap 5, width 320 - 10 = 310, height (int)
        // (310 * 0.5) = 155.
        float density = activity.getResources().getDisplayMetrics().density;
        int gap = (int) (5 * density);
        int width = activity.getResources().getDisplayMetrics().widthPixels - 2 * gap;
        int height = (int) (width * 0.5f);
        // Row 1 follows the top bar, so it is the first; row 7 is the last.
        LinearLayout.LayoutParams first = (LinearLayout.LayoutParams) contentRow(activity, 0).getLayoutParams();
        LinearLayout.LayoutParams middle = (LinearLayout.LayoutParams) contentRow(activity, 3).getLayoutParams();
        LinearLayout.LayoutParams last = (LinearLayout.LayoutParams) contentRow(activity, 6).getLayoutParams();
        assertEquals(height, first.height);
        // The first row's top margin is doubled, inner rows get a gap above and none below, and
        // the last row's bottom margin is doubled; with gap 5 that is 10, 5, 0, 5, 10.
        assertEquals(Arrays.asList(2 * gap, gap, 0, gap, 2 * gap),
                Arrays.asList(first.topMargin, middle.topMargin, middle.bottomMargin, last.topMargin, last.bottomMargin));

        // Children follow list order while slots follow position: the first child listed is c2,
        // placed at position 2.
        View positionTwo = contentRow(activity, 1).getChildAt(0);
        assertEquals("c2", ((TextView) positionTwo.findViewById(R.id.title_text)).getText().toString());
        // gap / 2 is integer division; with width 310 and gap 5 this is 155 + 2 = 157.
        assertEquals((int) (width * 0.5f) + gap / 2, slot(positionTwo).leftMargin);
        // One large slot left and two stacked right; two stacked left and one large right.
        RelativeLayout.LayoutParams lowerRight = slot(contentRow(activity, 4).getChildAt(2));
        assertEquals(Arrays.asList((int) (width * 0.5f) + gap / 2, (int) (height * 0.5f) + gap / 2, (int) (height * 0.5f) - gap),
                Arrays.asList(lowerRight.leftMargin, lowerRight.topMargin, lowerRight.height));
        // Child 2 of the style-6 row is the full-height right slot: left 157, top 2 and height 150
        // in the same example.
        RelativeLayout.LayoutParams right = slot(contentRow(activity, 5).getChildAt(2));
        assertEquals(Arrays.asList((int) (width * 0.5f) + gap / 2, gap / 2, height - gap),
                Arrays.asList(right.leftMargin, right.topMargin, right.height));
    }

    /**
     * Box children carry RelativeLayout params that hold the slot's margins and size.
     */
    private static RelativeLayout.LayoutParams slot(View view) {
        return (RelativeLayout.LayoutParams) view.getLayoutParams();
    }

    @Test
    public void topBarShowsTitleButtonsAndCachedWeatherAndAnEmptyTopBarRowHidesIt() {
        WeatherModel weather = new WeatherModel();
        weather.setCity("Riga");
        weather.setTemperature("3°C");
        weather.setPicInfo("sunny");
        // Cached before start, so the top bar built during start can show it.
        AutogenApplication.getInstance().getAutogenDataCache().getWeatherList().add(weather);
        // A style-0 row fills the top bar; its four components take slots 1 to 4 by position.
        CustomActivity activity = start(
                row(0, 0, component(0, 1, 4, null), component(0, 2, 5, null), component(0, 3, 7, null),
                        component(0, 4, 8, null)),
                row(1, 0.5f, component(1103, 1, 0, null)));

        TopBarBox bar = (TopBarBox) activity.findViewById(R.id.top_bar);
        assertEquals(View.VISIBLE, bar.getVisibility());
        // The title is the module name set in start.
        assertEquals("Square", bar.getTitleText().getText().toString());
        assertEquals(0xFFFFFFFF, bar.getTitleText().getCurrentTextColor());
        assertEquals("Riga", ((TextView) bar.findViewById(R.id.weather_date_text)).getText().toString());
        assertEquals("3°C", ((TextView) bar.findViewById(R.id.weather_temp_text)).getText().toString());
        assertEquals(R.drawable.mc_forum_weather_sunny,
                shadowOf(bar.findViewById(R.id.weather_img).getBackground()).getCreatedFromResId());
        assertEquals("5", ((Button) topBarSlot(bar, 2)).getText().toString());
        assertEquals(R.drawable.mc_forum_top_bar_button10, shadowOf(topBarSlot(bar, 3).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.mc_forum_top_bar_button4, shadowOf(topBarSlot(bar, 4).getBackground()).getCreatedFromResId());
        // Action type 4 opens WeatherActivity, here as in the switcher test.
        topBarSlot(bar, 1).performClick();
        assertEquals(WeatherActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // A style-0 row with no components hides the whole bar.
        CustomActivity plain = start(row(0, 0), row(1, 0.5f, component(1103, 1, 0, null)));
        assertEquals(View.GONE, plain.findViewById(R.id.top_bar).getVisibility());
    }

    /** The view in top-bar slot 1-4: slots 1 and 2 are left, 3 and 4 right. */
    private static View topBarSlot(TopBarBox bar, int position) {
        // Positions 1 and 2 pick the left side, 3 and 4 the right, and (position - 1) % 2 picks
        // the cell: 3 gives side 1, cell 0, and 2 gives side 0, cell 1.
        ViewGroup side = (ViewGroup) bar.getChildAt(position <= 2 ? 0 : 1);
        return ((ViewGroup) side.getChildAt((position - 1) % 2)).getChildAt(0);
    }

    @Test
    public void searchComponentInAOneColumnRowGetsTheSearchParamsForThatRowOnly() {
        // Search component 1302 alone in a style-1 row gets the search sizing, while 1301 in a
        // style-2 row stays a normal slot.
        CustomActivity activity = start(
                row(1, 0.5f, component(1302, 1, 0, null)),
                row(1, 0.5f, component(1103, 1, 0, null)),
                row(2, 0.5f, component(1103, 1, 0, null), component(1301, 2, 0, null)));
        float density = activity.getResources().getDisplayMetrics().density;
        ViewGroup searchRow = contentRow(activity, 0);
        RelativeLayout.LayoutParams bar = slot(searchRow.getChildAt(0));
        // A fixed 50 dp row replaces the ratio height; at density 1 that is 50 px, holding a 40 px
        // bar centred vertically.
        assertEquals((int) (50 * density), searchRow.getLayoutParams().height);
        assertEquals(Arrays.asList(ViewGroup.LayoutParams.MATCH_PARENT, (int) (40 * density), RelativeLayout.TRUE),
                Arrays.asList(bar.width, bar.height, bar.getRules()[RelativeLayout.CENTER_VERTICAL]));
        // The style-1 row that follows keeps the ratio height, so the search sizing stays with its
        // own row.
        assertEquals(contentRow(activity, 1).getLayoutParams().height, contentRow(activity, 2).getLayoutParams().height);
        // The second-column slot still gets its left offset.
        assertTrue(slot(contentRow(activity, 2).getChildAt(1)).leftMargin > 0);

        searchRow.getChildAt(0).performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void switcherShowsItsComponentsInTurnAndOpensTheOneShown() throws Exception {
        // Three pages in list order; the third has no image and keeps its placeholder.
        CustomActivity activity = start(row(7, 0.5f, component(1101, 1, 4, png("first", 40, 30)),
                component(1301, 2, 0, png("second", 40, 30)), component(1101, 3, 4, null)));
        loadImages();
        ViewFlipper switcher = (ViewFlipper) contentRow(activity, 0).getChildAt(0);
        assertEquals(3, switcher.getChildCount());
        assertNotNull(((ImageView) switcher.getChildAt(1)).getDrawable());
        assertEquals(0, switcher.getDisplayedChild());
        // Robolectric leaves the window's visibility at GONE; a device shows the window.
        activity.getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);

        // Advancing the clock by one interval moves to child 1, component 1301, whose click opens
        // SearchActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(CustomViewHelper.FLIP_INTERVAL));
        assertEquals(1, switcher.getDisplayedChild());
        switcher.getCurrentView().performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // A fling to the left shows the next one, and is no tap.
        View shown = switcher.getCurrentView();
        long t = SystemClock.uptimeMillis();
        // A 200 px leftward drag in 40 ms on a level line: velocityX is negative and velocityY
        // zero, so the detector shows the next page.
        shown.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 50, 0));
        shown.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 200, 50, 0));
        shown.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 100, 50, 0));
        assertEquals(2, switcher.getDisplayedChild());
        // The fling was consumed, so no click fired and nothing was started.
        assertNull(shadowOf(activity).getNextStartedActivity());
        switcher.getCurrentView().performClick();
        assertEquals(WeatherActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void moduleButtonImagesAreFramedAndImagesAreClearedOnPauseAndBackOnResume() throws Exception {
        CustomActivity activity = start(row(2, 0.5f, component(1401, 1, 0, png("button", 40, 30)),
                component(1103, 2, 0, png("plain", 40, 30))));
        loadImages();
        View button = contentRow(activity, 0).getChildAt(0);
        View plain = contentRow(activity, 0).getChildAt(1);
        // The 1401 image comes back 100 by 100 px from a 40 by 30 source, while the 1103 image
        // keeps its 40 by 30 size.
        assertEquals(Arrays.asList(100, 100), Arrays.asList(shownBitmap(button).getWidth(), shownBitmap(button).getHeight()));
        assertEquals(Arrays.asList(40, 30), Arrays.asList(shownBitmap(plain).getWidth(), shownBitmap(plain).getHeight()));

        // Pausing clears both images once the looper has run 500 ms of posted work.
        controller.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertNull(shownBitmap(button));
        assertNull(shownBitmap(plain));

        // Resuming puts them back within 30 ms, with the button image still framed at 100 px wide.
        controller.resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30));
        assertEquals(100, shownBitmap(button).getWidth());
        assertEquals(40, shownBitmap(plain).getWidth());
    }

    @Test
    public void backAsksBeforeLeavingUnderConfigStyleTwoAndLeavesAtOnceOtherwise() {
        // Config style 2 turns on the leave prompt; style 1 below turns it off.
        AutogenApplication.getInstance().getConfigModel().setStyle(2);
        CustomActivity asking = start(row(1, 0.5f, component(1103, 1, 0, null)));
        asking.onBackPressed();
        // The prompt is shown, and the screen stays open until its positive button is pressed.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(asking.isFinishing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // AlertDialog buttons deliver their click through a posted message, so the looper must run
        // before the finish shows.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(asking.isFinishing());

        AutogenApplication.getInstance().getConfigModel().setStyle(1);
        CustomActivity leaving = start(row(1, 0.5f, component(1103, 1, 0, null)));
        leaving.onBackPressed();
        assertTrue(leaving.isFinishing());
    }

    /**
     * Fills the fields the screen reads; the description "c" + position is what shows as the
     * slot's title text.
     */
    private static AutogenConfigComponetsModel component(int type, int position, int actionType, String image) {
        AutogenConfigComponetsModel component = new AutogenConfigComponetsModel();
        component.setComponentType(type);
        component.setComponentPosition(position);
        component.setActionType(actionType);
        component.setComponentImage(image);
        component.setComponentDesc("c" + position);
        return component;
    }

    /**
     * The components go into an ArrayList so that the row's list can be changed later.
     */
    private static AutogenConfigLayoutModel row(int style, float ratio, AutogenConfigComponetsModel... components) {
        AutogenConfigLayoutModel layout = new AutogenConfigLayoutModel();
        layout.setStyle(style);
        layout.setRatio(ratio);
        layout.setComponetsModelList(new ArrayList<AutogenConfigComponetsModel>(Arrays.asList(components)));
        return layout;
    }

    /** Opens the custom screen on a module of these rows, as the launcher does, and lets it build them. */
    private CustomActivity start(AutogenConfigLayoutModel... rows) {
        // Type 9 matches the module the launcher sends, and the name becomes the top bar title.
        AutogenModuleModel module = new AutogenModuleModel();
        module.setModuleName("Square");
        module.setModuleType(9);
        module.setLayoutModelList(Arrays.asList(rows));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomActivity.class).putExtra("moduleModel", module);
        // setup runs create, start, post-create, resume and visible, as a launched activity goes.
        controller = Robolectric.buildActivity(CustomActivity.class, intent).setup();
        // Lets screen-building work posted within 30 ms run before the test reads any views.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30));
        return controller.get();
    }

    private static ViewGroup contentRow(CustomActivity activity, int index) {
        // Rows of content_layout only; the top bar is a separate view.
        return (ViewGroup) ((ViewGroup) activity.findViewById(R.id.content_layout)).getChildAt(index);
    }

    /**
     * Writes a width-by-height PNG and returns its file URI as a component image address.
     */
    private String png(String name, int width, int height) throws Exception {
        File file = folder.newFile(name + ".png");
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file);
        return file.toURI().toString();
    }

    private void loadImages() {
        // Runs every queued loader task, then drains the main looper so their results reach the
        // views.
        background.runAll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Bitmap shownBitmap(View view) {
        Drawable drawable = ((ImageView) view.findViewById(R.id.pre_img)).getDrawable();
        // A loaded image may be set as a fade from the old drawable, in which layer 1 is the new
        // image.
        if (drawable instanceof TransitionDrawable) {
            drawable = ((TransitionDrawable) drawable).getDrawable(1);
        }
        return ((BitmapDrawable) drawable).getBitmap();
    }
}
