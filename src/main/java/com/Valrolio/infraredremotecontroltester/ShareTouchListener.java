/*
 * Handles touches on the about screen's share area. Pressing shows the pressed drawable; releasing
 * restores it and opens a chooser to send plain text holding a store page address built from this
 * app's package name.
 */
package com.Valrolio.infraredremotecontroltester;

import android.support.v4.app.ShareCompat;
import android.view.MotionEvent;
import android.view.View;

class ShareTouchListener implements View.OnTouchListener {
    final Abb owner;
    ShareTouchListener(Abb owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            owner.shareLayout.setBackgroundResource(R.drawable.sharek);}
            else if (event.getAction() == MotionEvent.ACTION_UP){
            	owner.shareLayout.setBackgroundResource(R.drawable.share);
            	ShareCompat.IntentBuilder.from(owner)
                .setType("text/plain")
                .setChooserTitle("Chooser title")
                .setText("http://play.google.com/store/apps/details?id="+owner.getPackageName())
                .startChooser();
        }
        // Returning true keeps later events of the gesture, including ACTION_UP, coming to this
        // listener.
        return true;
    }
}
