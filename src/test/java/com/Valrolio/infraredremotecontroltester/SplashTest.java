/*
 * Tests the splash screen's start-up. Whether it asks for the camera depends on the granted
 * permission, the stored first-run flag and the rationale setting. A granted start runs the load
 * in the background and then opens the main screen. A first run asks, and loads only once the user
 * allows.
 */
package com.Valrolio.infraredremotecontroltester;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    final Application app = RuntimeEnvironment.getApplication();
    final SharedPreferences prefs = app.getSharedPreferences("com.Valrolio.infraredremotecontroltester", 0);
    final String[] camera = {Manifest.permission.CAMERA};

    @Test
    public void loadsThenStartsTheMainScreen() throws Exception {
        shadowOf(app).grantPermissions(camera);
        Splash splash = Robolectric.setupActivity(Splash.class);
        Intent next = null;
        // The load runs off the main thread and posts back. So this waits up to 100 rounds of 100
        // ms, running the main looper each round, until an activity start shows up.
        for (int n = 0; n < 100 && next == null; n++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertEquals(InfraredRemoteControlTester.class.getName(), next.getComponent().getClassName());
        // The bar shows its full value once the load is done.
        assertEquals(100, splash.progressBar.getProgress());
        assertTrue(splash.isFinishing());
        // With the camera granted beforehand, no request is made.
        assertNull(shadowOf(splash).getLastRequestedPermission());
    }

    @Test
    public void asksForTheCameraOnTheFirstRunAndLoadsOnlyWhenGranted() {
        List<Runnable> loads = new ArrayList<>();
        // Load tasks are collected here instead of being run, so the test counts loads without
        // waiting for them.
        ShadowPausedAsyncTask.overrideExecutor(loads::add);
        Splash splash = Robolectric.setupActivity(Splash.class);
        assertEquals(Manifest.permission.CAMERA, shadowOf(splash).getLastRequestedPermission().requestedPermissions[0]);

        // A denial queues no load and leaves the first-run flag unset. The default true is what
        // reads back.
        splash.onRequestPermissionsResult(0, camera, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(loads.isEmpty());
        assertTrue(prefs.getBoolean("frstrun", true));

        // Allowing queues one load and stores first-run as false.
        splash.onRequestPermissionsResult(0, camera, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(1, loads.size());
        assertFalse(prefs.getBoolean("frstrun", true));

        // A later run loads at once, without asking.
        splash = Robolectric.setupActivity(Splash.class);
        assertNull(shadowOf(splash).getLastRequestedPermission());
        // The camera was never granted to the application in this test, yet the second splash
        // loads without asking.
        assertEquals(2, loads.size());
    }

    @Test
    public void showsTheRationaleAndAsksAgainWhenItIsDismissed() {
        // When a rationale should be shown, the splash shows a dialog first instead of asking.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        Splash splash = Robolectric.setupActivity(Splash.class);
        assertNull(shadowOf(splash).getLastRequestedPermission());
        // Dismissing the dialog, then running the looper, makes the request.
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(shadowOf(splash).getLastRequestedPermission());
    }
}
