/*
 * Handles each camera preview frame. It decodes the frame, takes one brightness reading from it,
 * and updates the activity's static indicator, text, alpha and both series. It depends on onCreate
 * having set those statics before the camera starts delivering frames.
 */
package com.Valrolio.infraredremotecontroltester;

import android.graphics.Color;
import android.hardware.Camera;

class PreviewFrameProcessor implements Camera.PreviewCallback {
    
        public void onPreviewFrame(byte[] data, Camera camera) 
        {        	
        	
        	// Both checks throw rather than return, so a missing frame or size ends the callback
        	// with an exception.
        	if (data == null) throw new NullPointerException();
            Camera.Size size = camera.getParameters().getPreviewSize();
            if (size == null) throw new NullPointerException();
 
            int w = size.width;
            int h = size.height;
            
            // decodeYuv runs first as an argument and sets YuvConverter.lastColor from the frame's
            // last luma byte. grayToArgb then overwrites the array it returned and yields that
            // byte as 0..255, for example 230. Each call gets its own copy of the frame.
            int grey = InfraredRemoteControlTester.grayToArgb( 
            		
            	YuvConverter.decodeYuv(data.clone(),w,h),  data.clone() ,w,h ); 
            	
                      	
            	// Only the last pixel's grey is tested. A pure white 255 turns the indicator green
            	// and beeps if sound is on; other bright greys and dark frames paint the indicator
            	// with that grey.
            	if (InfraredRemoteControlTester.isBrightColor(YuvConverter.lastColor )){
            		InfraredRemoteControlTester.lightState=1;
            		if (YuvConverter.lastColor == Color.WHITE){
            			InfraredRemoteControlTester.infraredLayout.setBackgroundColor(Color.parseColor("#00CC00"));
            			if (InfraredRemoteControlTester.soundEnabled){InfraredRemoteControlTester.beep();}
            			} else {
            				InfraredRemoteControlTester.infraredLayout.setBackgroundColor(YuvConverter .lastColor);
            			}                	
            	}	else
            		{
            			InfraredRemoteControlTester.lightState=0;
            			
            			InfraredRemoteControlTester.infraredLayout.setBackgroundColor(YuvConverter .lastColor);
                	}                		
             
                 // The same frameCount is the x value of both new points, so the two series
                 // advance together frame by frame.
                 InfraredRemoteControlTester.frameCount++;				
	
                 InfraredRemoteControlTester.graphSeries1.a(new com.a.a.e(InfraredRemoteControlTester.frameCount, InfraredRemoteControlTester.lightState), true, 1000);
 					
                 InfraredRemoteControlTester.graphView1.setTitle(String.valueOf(InfraredRemoteControlTester.lightState));
                 
                 InfraredRemoteControlTester.graphSeries2.a(new com.a.a.e(InfraredRemoteControlTester.frameCount, grey), true, 1000);
					
                 InfraredRemoteControlTester.graphView2.setTitle("");

                 InfraredRemoteControlTester.greyText.setText(String.valueOf(grey));
                 
                 // grey, 0..255, is used directly as the background alpha, so a dark frame makes
                 // the light area nearly transparent.
                 InfraredRemoteControlTester.lightLayout.getBackground().setAlpha(grey);

        }
 
}
