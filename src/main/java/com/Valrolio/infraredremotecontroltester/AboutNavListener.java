/*
 * Handles touches on the main screen's about area: pressing swaps in the pressed drawable, and
 * releasing restores the normal one and opens Abb.
 */
package com.Valrolio.infraredremotecontroltester;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

class AboutNavListener implements View.OnTouchListener {
    final InfraredRemoteControlTester owner;
    AboutNavListener(InfraredRemoteControlTester owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            owner.aboutLayout.setBackgroundResource(R.drawable.camswk);}
            else if (event.getAction() == MotionEvent.ACTION_UP){
            	owner.aboutLayout.setBackgroundResource(R.drawable.camsw);
            	
			    Intent i = new Intent(owner.context, Abb.class);
			    owner.startActivityForResult(i, 0);
                
        }
        // Returning true for ACTION_DOWN keeps the rest of the gesture coming here, so the
        // ACTION_UP that launches is delivered.
        return true;
    }
}
