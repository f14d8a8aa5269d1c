/*
 * Walks the app's screens one after another in a single test. It resolves the launcher activity
 * from the manifest and builds each screen with the intent that started it. It prints the screen's
 * view tree before and after waiting for it to start another activity. The loop follows each
 * started intent in turn, and ends when a screen starts nothing or throws during setup.
 */
package com.Valrolio.infraredremotecontroltester;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

/**
 * The app's start, with Robolectric as its host: mvn test -Dtest=StartApp. It starts the
 * manifest's launcher activity, answers the camera request as a user tapping Allow, starts each
 * activity that the running one starts, and prints each screen and what its views show.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        // Resolving by action, category and package picks whichever activity the manifest marks as
        // the launcher, so nothing here names it.
        ActivityInfo info = app.getPackageManager().resolveActivity(launcher, 0).activityInfo;
        Intent next = launcher.setClassName(info.packageName, info.name);
        while (next != null) {
            String name = next.getComponent().getClassName();
            System.out.println("== Screen " + name);
            ActivityController<? extends Activity> controller =
                    Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), next);
            Activity activity = controller.get();
            try {
                // setup runs create, start, resume and makes the window visible. A throw anywhere
                // in it ends the walk.
                controller.setup();
            } catch (RuntimeException e) {
                System.out.println("The screen aborted: " + e);
                // The main screen's create throws after its poll has begun, so the poll is stopped
                // before leaving.
                if (activity instanceof InfraredRemoteControlTester)
                    ((InfraredRemoteControlTester) activity).stopPolling();
                return;
            }
            ShadowActivity shadow = shadowOf(activity);
            show(activity.findViewById(android.R.id.content), "");
            ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
            if (request != null) {
                String[] asked = request.requestedPermissions;
                System.out.println("It asks for " + Arrays.toString(asked) + "; the user taps Allow");
                shadow.getNextStartedActivity(); // the system's permission screen
                // The grant is recorded on the application first, so permission checks made while
                // handling the result already see it.
                shadowOf(app).grantPermissions(asked);
                int[] granted = new int[asked.length];
                Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
                // The result is delivered with the request's own code, as the system would.
                activity.onRequestPermissionsResult(request.requestCode, asked, granted);
            }
            next = null;
            // Same wait as the splash test: up to 100 rounds of 100 ms, running the main looper,
            // until something is started.
            for (int n = 0; n < 100 && next == null; n++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
                next = shadow.getNextStartedActivity();
            }
            // Printed again, since the background work may have changed what the views show.
            show(activity.findViewById(android.R.id.content), "");
            System.out.println(next == null ? "It starts nothing" : "It starts " + next.getComponent().getClassName()
                    + (activity.isFinishing() ? " and finishes" : ""));
        }
    }

    static void show(View view, String indent) {
        // Views without an id, View.NO_ID being -1, have no resource name to look up, so they
        // print none.
        String id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
        // Text views print their text and progress bars their progress over max. Other views print
        // only their class and id.
        String shows = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\""
                : view instanceof ProgressBar ? " " + ((ProgressBar) view).getProgress() + "/" + ((ProgressBar) view).getMax() : "";
        System.out.println(indent + view.getClass().getSimpleName() + " " + id + shows);
        // Children print two spaces deeper than their parent, so the output shows the view tree's
        // nesting.
        if (view instanceof ViewGroup)
            for (int n = 0; n < ((ViewGroup) view).getChildCount(); n++)
                show(((ViewGroup) view).getChildAt(n), indent + "  ");
    }
}
