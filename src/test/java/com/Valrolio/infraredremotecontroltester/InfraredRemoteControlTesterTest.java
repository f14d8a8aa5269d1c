/*
 * Tests the main screen's jobs one at a time, since its create stops partway. Setup builds the
 * activity, expects create to throw NullPointerException, and then stops the polling that began
 * before the throw. Each test then drives one piece directly: the package-check hash and poll
 * counter, the sound and about buttons, the camera preview sizing, and the per-frame handler. That
 * last test first sets the static views and series by hand. The activity, its statics and the
 * camera carry state from step to step within a test, so the order of steps matters.
 */
package com.Valrolio.infraredremotecontroltester;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.a.a.e;
import com.a.a.i;
import com.a.a.j;
import com.a.a.l;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToneGenerator;

import java.util.Arrays;

/** The main screen's jobs, begun behind its package check: create() aborts, then polling stops. */
@RunWith(RobolectricTestRunner.class)
public class InfraredRemoteControlTesterTest {
    InfraredRemoteControlTester main;
    final MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0);
    final MotionEvent up = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0);
    /**
     * Counts the points appended to each of the two graph series: index 0 for the first and 1 for
     * the second.
     */
    final int[] appended = new int[2];

    @Before
    public void createBehindTheCheck() {
        ActivityController<InfraredRemoteControlTester> controller = Robolectric.buildActivity(InfraredRemoteControlTester.class);
        // The expected throw is where create stops, so every view set up after that point is null
        // unless a test sets it itself.
        assertThrows(NullPointerException.class, controller::create);
        main = controller.get();
        // Without this, the poll started inside create would keep ticking while the test runs.
        main.stopPolling();
    }

    static int background(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void packageCheckHashesAndItsWatchdogAbortsAtTick1000() {
        // This is the lowercase hex of the MD5 digest of "a".
        assertEquals("0cc175b9c0f1b6a831c399e269772661", main.md5Hex("a"));

        PollRunnable poll = new PollRunnable(new PollTask(main));
        main.tick = 5;
        // Each run adds one to tick while running is true. With running false, run leaves tick
        // unchanged, as the next two steps check.
        poll.run();
        assertEquals(6, main.tick);
        main.running = false;
        poll.run();
        assertEquals(6, main.tick);

        main.running = true;
        main.tick = 998;
        poll.run();
        assertEquals(999, main.tick);
        // Trace: 998 becomes 999 on the run above. This run reaches 1000, throws, and leaves tick
        // reset to 0 and running cleared.
        assertThrows(NullPointerException.class, poll::run);
        assertEquals(0, main.tick);
        assertFalse(main.running);
    }

    @Test
    public void soundSwitchFlipsAndStoresTheFlag() {
        InfraredRemoteControlTester.soundEnabled = true;
        SoundToggleListener listener = new SoundToggleListener(main);
        // Only the release flips the flag, so each up event toggles it once: true to false here,
        // back to true below.
        listener.onTouch(main.soundLayout, up);
        assertFalse(InfraredRemoteControlTester.soundEnabled);
        assertEquals(R.drawable.sndk, background(main.soundLayout));
        // The default passed is the opposite of the value expected, so a missing key would fail
        // the check too.
        assertFalse(main.getSharedPreferences("com.Valrolio.infraredremotecontroltester", 0).getBoolean("blsnd", true));
        listener.onTouch(main.soundLayout, up);
        assertTrue(InfraredRemoteControlTester.soundEnabled);
        assertEquals(R.drawable.snd, background(main.soundLayout));
        assertTrue(main.getSharedPreferences("com.Valrolio.infraredremotecontroltester", 0).getBoolean("blsnd", false));
    }

    @Test
    public void aboutButtonOpensTheAboutScreenOnRelease() {
        AboutNavListener listener = new AboutNavListener(main);
        // A press shows the pressed drawable but starts nothing. Only the release opens the about
        // screen.
        listener.onTouch(main.aboutLayout, down);
        assertEquals(R.drawable.camswk, background(main.aboutLayout));
        assertNull(shadowOf(main).getNextStartedActivity());
        listener.onTouch(main.aboutLayout, up);
        assertEquals(R.drawable.camsw, background(main.aboutLayout));
        assertEquals(Abb.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void previewPicksTheSmallestFittingSizeAndReleasesTheCameraIfAny() {
        main.onResume();
        Camera camera = InfraredRemoteControlTester.camera;
        assertNotNull(camera);
        PreviewSurfaceCallback callback = new PreviewSurfaceCallback();

        // A 650x490 surface ends with a preview width of 320, and the preview is running
        // afterwards.
        callback.surfaceChanged(null, 0, 650, 490);
        assertEquals(320, camera.getParameters().getPreviewSize().width);
        assertTrue(shadowOf(camera).isPreviewing());

        Camera.Parameters parameters = camera.getParameters();
        parameters.setPreviewSize(640, 480);
        camera.setParameters(parameters);
        // After a width of 640 was set by hand, a 100x100 surface leaves it unchanged.
        callback.surfaceChanged(null, 0, 100, 100);
        assertEquals(640, camera.getParameters().getPreviewSize().width);

        // Pausing releases the camera and clears the static, so a later resume must open it again.
        main.onPause();
        assertNull(InfraredRemoteControlTester.camera);
        assertTrue(shadowOf(camera).isReleased());

        // Paused, or no back camera: no camera to release or size.
        main.onPause();
        // Must not throw while the camera static is null.
        callback.surfaceChanged(null, 0, 650, 490);
    }

    i countingSeries(final int index) {
        // An anonymous subclass that counts each call of the append method, then hands it on so
        // the points still reach the series.
        return new i("", new j(Color.GREEN, 3), new e[0]) {
            @Override
            public void a(e point, boolean scrollToEnd, int maxDataCount) {
                appended[index]++;
                super.a(point, scrollToEnd, maxDataCount);
            }
        };
    }

    @Test
    public void framesLightTheIndicatorBeepAndGraph() {
        // The statics that onCreate sets after the check.
        InfraredRemoteControlTester.infraredLayout = main.findViewById(R.id.layinfrd);
        InfraredRemoteControlTester.graphView1 = new l(main, "");
        InfraredRemoteControlTester.graphView2 = new l(main, "");
        InfraredRemoteControlTester.graphSeries1 = countingSeries(0);
        InfraredRemoteControlTester.graphSeries2 = countingSeries(1);
        InfraredRemoteControlTester.graphView1.a(InfraredRemoteControlTester.graphSeries1);
        InfraredRemoteControlTester.graphView2.a(InfraredRemoteControlTester.graphSeries2);

        main.onResume();
        Camera camera = InfraredRemoteControlTester.camera;
        Camera.Parameters parameters = camera.getParameters();
        // The preview size fixes the frame length: 4x2 luma bytes plus 4 chroma bytes make the 12
        // bytes that frame builds.
        parameters.setPreviewSize(4, 2);
        camera.setParameters(parameters);
        // Creating the surface hooks the frame handler onto the camera, so invokePreviewCallback
        // reaches it.
        new PreviewSurfaceCallback().surfaceCreated(null);

        InfraredRemoteControlTester.soundEnabled = true;
        // A full-luma frame with sound on sets lightState to 1, paints the indicator its fixed lit
        // colour and plays one tone.
        shadowOf(camera).invokePreviewCallback(frame(255));
        assertEquals(1, InfraredRemoteControlTester.lightState);
        assertEquals(0xFF00CC00, color(R.id.layinfrd));
        assertEquals(1, ShadowToneGenerator.getPlayedTones().size());

        InfraredRemoteControlTester.soundEnabled = false;
        // Sound off: the same lit frame adds no tone.
        shadowOf(camera).invokePreviewCallback(frame(255));
        assertEquals(1, ShadowToneGenerator.getPlayedTones().size());

        InfraredRemoteControlTester.soundEnabled = true;
        // Luma 230 keeps lightState at 1 but paints the indicator grey 230, so the state and the
        // colour follow different limits.
        shadowOf(camera).invokePreviewCallback(frame(230));
        assertEquals(1, InfraredRemoteControlTester.lightState);
        assertEquals(Color.rgb(230, 230, 230), color(R.id.layinfrd));

        // Luma 50 drops the state to 0 and paints grey 50. The tone count stays 1, so neither this
        // frame nor the 230 frame beeped.
        shadowOf(camera).invokePreviewCallback(frame(50));
        assertEquals(0, InfraredRemoteControlTester.lightState);
        assertEquals(Color.rgb(50, 50, 50), color(R.id.layinfrd));
        assertEquals(1, ShadowToneGenerator.getPlayedTones().size());
        assertEquals("50", ((TextView) main.findViewById(R.id.txtvgrey)).getText().toString());
        // ColorDrawable scales an alpha of 50 on its opaque colour to 49.
        assertEquals(49, main.findViewById(R.id.laylight).getBackground().getAlpha());
        // Four frames were handled, and each appended one point to each series.
        assertEquals(4, appended[0]);
        assertEquals(4, appended[1]);

        // A null frame throws instead of being skipped.
        assertThrows(NullPointerException.class, () -> shadowOf(camera).invokePreviewCallback(null));
    }

    int color(int id) {
        return ((ColorDrawable) main.findViewById(id).getBackground()).getColor();
    }

    // An NV21 frame of 4x2 pixels with the given luma and neutral chroma.
    static byte[] frame(int luma) {
        // NV21 stores width*height luma bytes, then interleaved chroma at a quarter of that per
        // channel: 8 + 4 = 12 for 4x2.
        byte[] frame = new byte[12];
        Arrays.fill(frame, 0, 8, (byte) luma);
        // 128 is the zero point of the chroma, which leaves the pixels grey.
        Arrays.fill(frame, 8, 12, (byte) 128);
        return frame;
    }
}
