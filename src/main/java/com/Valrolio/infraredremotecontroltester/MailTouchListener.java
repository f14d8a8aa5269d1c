/*
 * Handles touches on the about screen's mail area: pressing shows the pressed drawable. Releasing
 * restores the normal one and offers the apps that handle a mailto address, with the subject
 * prefilled and an empty body.
 */
package com.Valrolio.infraredremotecontroltester;

import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

class MailTouchListener implements View.OnTouchListener {
    final Abb owner;
    MailTouchListener(Abb owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            owner.mailLayout.setBackgroundResource(R.drawable.mailk);}
            else if (event.getAction() == MotionEvent.ACTION_UP){
            	owner.mailLayout.setBackgroundResource(R.drawable.mail);
            	// ACTION_SENDTO with a mailto URI limits the chooser to mail apps, unlike a plain
            	// send intent.
            	Intent emailIntent = new Intent(Intent.ACTION_SENDTO,
                        Uri.fromParts("mailto","postmaster@mail.example", null));
            	emailIntent.putExtra(Intent.EXTRA_SUBJECT, "infraredremotecontroltester:");
            	emailIntent.putExtra(Intent.EXTRA_TEXT, "");
            	owner. startActivity(Intent.createChooser(emailIntent, "Send email..."));
        }
        return true;
    }
}
