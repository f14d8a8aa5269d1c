/*
 * Drives the about screen under Robolectric. Each button test presses and releases one view,
 * checks the drawable it shows in each state, then takes the chooser that the release started and
 * checks the intent wrapped inside it. The activity is built anew for each test through create,
 * start and resume, so its views and fields are ready before any test touches them.
 */
package com.Valrolio.infraredremotecontroltester;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AbbTest {
    final Abb abb = Robolectric.setupActivity(Abb.class);

    // Presses and releases the view, checks its drawables, and returns the intent the chooser offers.
    Intent tap(View view, int pressed, int released) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertEquals(pressed, shadowOf(view.getBackground()).getCreatedFromResId());
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        assertEquals(released, shadowOf(view.getBackground()).getCreatedFromResId());
        // getNextStartedActivity pops the oldest intent the activity started, and a tap starts
        // exactly one chooser, so each test reads its own.
        Intent chooser = shadowOf(abb).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser only wraps the real share or mail intent, so the intent under test is read
        // back from its EXTRA_INTENT.
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void showsTheVersion() {
        assertEquals("V 1.0", ((TextView) abb.findViewById(R.id.txtvers)).getText().toString());
    }

    @Test
    public void sharesThePlayLink() {
        Intent share = tap(abb.shareLayout, R.drawable.sharek, R.drawable.share);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // The link must match exactly, package id included.
        assertEquals("http://play.google.com/store/apps/details?id=com.Valrolio.infraredremotecontroltester",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void mailsWithTheSubject() {
        Intent mail = tap(abb.mailLayout, R.drawable.mailk, R.drawable.mail);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // Only the mailto scheme is checked, so the address after it can change without failing
        // this test.
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals("infraredremotecontroltester:", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }
}
