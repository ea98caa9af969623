/*
 * Checks that LaunchActivity, reading the shipped configuration, starts CustomActivity with a
 * type-9 module in the moduleModel extra and finishes itself. It then compares values from every
 * level of the parsed models: the config style, each layout row's style and ratio, one component's
 * fields and the fifth module's settings.
 */
package com.pelmevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.pelmevex.activity.LaunchActivity;
import com.pelmevex.activity.application.AutogenApplication;
import com.pelmevex.android.base.model.AutogenConfigComponetsModel;
import com.pelmevex.android.base.model.AutogenConfigLayoutModel;
import com.pelmevex.android.base.model.AutogenModuleModel;
import com.pelmevex.custom.activity.CustomActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherOpensTheShippedSquareModuleOnTheCustomScreen() {
        LaunchActivity launcher = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // The started intent is recorded, not run; its component and extras are what the launcher
        // chose.
        Intent started = shadowOf(launcher).getNextStartedActivity();

        assertEquals(CustomActivity.class.getName(), started.getComponent().getClassName());
        // isFinishing is already true after setup, so the launcher finishes right after handing
        // off.
        assertTrue(launcher.isFinishing());
        AutogenModuleModel module = (AutogenModuleModel) started.getSerializableExtra("moduleModel");
        assertEquals(9, module.getModuleType());
        // The configuration file fills every level of the models.
        assertEquals(2, AutogenApplication.getInstance().getConfigModel().getStyle());
        List<AutogenConfigLayoutModel> layouts = module.getLayoutModelList();
        // Expected style of each layout row, in the order the file lists them.
        int[] styles = {0, 1, 7, 2, 3, 4, 5, 6};
        for (int i = 0; i < styles.length; i++) {
            assertEquals(styles[i], layouts.get(i).getStyle());
        }
        // A delta of 0 demands an exact float match.
        assertEquals(0.5f, layouts.get(2).getRatio(), 0);
        // The second component of the third row.
        AutogenConfigComponetsModel photo = layouts.get(2).getComponetsModelList().get(1);
        assertEquals(1101, photo.getComponentType());
        assertEquals("http://images.pelmevex.example/photo.png", photo.getComponentImage());
        assertEquals(3, photo.getModuleId());
        assertEquals(30, photo.getModuleIdOut());
        assertEquals(21L, photo.getBoardId());
        assertEquals(4001L, photo.getTopicId());
        // Index 4 is the fifth module in the configuration's module list.
        AutogenModuleModel music = AutogenApplication.getInstance().getConfigModel().getModuleList().get(4);
        assertEquals("Music", music.getModuleName());
        assertEquals(2, music.getDetailDisplay());
        assertEquals(1, music.getListOrBoard());
        assertEquals("music", music.getBoardListKey());
    }
}
