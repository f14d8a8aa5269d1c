/*
 * Handles touches on the main screen's sound area. Each release flips the shared soundEnabled
 * flag, shows the drawable for the new state and saves it, so initSoundState restores it on the
 * next start. A press changes nothing, but returning true is still needed to receive the release.
 */
package com.Valrolio.infraredremotecontroltester;

import android.view.MotionEvent;
import android.view.View;

 class SoundToggleListener implements View.OnTouchListener {
    final InfraredRemoteControlTester owner;
    SoundToggleListener(InfraredRemoteControlTester owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            
        	
            
            
            }
            else if (event.getAction() == MotionEvent.ACTION_UP){
                if (InfraredRemoteControlTester.soundEnabled){
     	            InfraredRemoteControlTester.soundEnabled=false;
     	           owner.soundLayout.setBackgroundResource(R.drawable.sndk);
     	        }
     	        else
     	        {
     	            InfraredRemoteControlTester.soundEnabled=true;
     	           owner.soundLayout.setBackgroundResource(R.drawable.snd);
     	      }
                owner.saveSoundSetting(InfraredRemoteControlTester.soundEnabled);
                
        }
        return true;
    }
}
