/*
 * Runs the app's start-up chain under Robolectric and prints a text outline of the resulting
 * custom screen. One cached weather entry is seeded first so the top bar has data, LaunchActivity
 * is set up, and the intent it started is replayed into CustomActivity. After a short looper idle,
 * the top bar's title, both of its sides and each row of content_layout are printed through
 * describe, which walks the views recursively.
 */
package com.pelmevex;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmevex.activity.LaunchActivity;
import com.pelmevex.activity.application.AutogenApplication;
import com.pelmevex.android.weather.model.WeatherModel;
import com.pelmevex.custom.activity.CustomActivity;
import com.pelmevex.custom.widget.box.TopBarBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Starts the app as its launcher does and prints what the custom screen holds. Not a test:
 * run it with mvn -q test -Dtest=AppRun.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRun {

    @Test
    public void run() {
        // The host's part: weather is live data that comes from outside this code.
        WeatherModel weather = new WeatherModel();
        weather.setCity("Riga");
        weather.setTemperature("3°C");
        weather.setPicInfo("sunny");
        // Seeded before any activity starts, so the screen finds it when it builds.
        AutogenApplication.getInstance().getAutogenDataCache().getWeatherList().add(weather);

        LaunchActivity launcher = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // Robolectric records the started intent rather than opening it; the intent is replayed
        // below with its extras.
        Intent started = shadowOf(launcher).getNextStartedActivity();
        System.out.println("Launcher started " + started.getComponent().getClassName());
        CustomActivity screen = Robolectric.buildActivity(CustomActivity.class, started).setup().get();
        // Lets any work the screen posts within 100 ms run before the views are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        TopBarBox topBar = (TopBarBox) screen.findViewById(R.id.top_bar);
        System.out.println("Top bar \"" + topBar.getTitleText().getText() + "\": "
                + describe(topBar.getChildAt(0)) + " " + describe(topBar.getChildAt(1)));
        LinearLayout rows = (LinearLayout) screen.findViewById(R.id.content_layout);
        for (int i = 0; i < rows.getChildCount(); i++) {
            System.out.println("Row " + (i + 1) + ": " + describe(rows.getChildAt(i)));
        }
    }

    private static String describe(View view) {
        String name = view.getClass().getSimpleName();
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Empty text prints nothing, except on a Button, which is marked as art.
            return name + (text.length() > 0 ? " \"" + text + "\"" : view instanceof Button ? " (art)" : "");
        }
        if (view instanceof ImageView) {
            return name + (((ImageView) view).getDrawable() != null ? " (image)" : " (no image)");
        }
        StringBuilder children = new StringBuilder();
        // The instanceof check ends the loop at once for a plain View, which then prints as
        // Name[].
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            children.append(i > 0 ? ", " : "").append(describe(((ViewGroup) view).getChildAt(i)));
        }
        return name + "[" + children + "]";
    }
}
