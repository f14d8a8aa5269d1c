/*
 * Ties the preview surface's lifecycle to the activity's static camera. On creation the surface
 * becomes the preview display and the frame callback is attached, with any exception swallowed. On
 * each size change the smallest fitting preview size is applied and the preview started;
 * destruction does nothing.
 */
package com.Valrolio.infraredremotecontroltester;

import android.hardware.Camera;
import android.view.SurfaceHolder;

class PreviewSurfaceCallback implements SurfaceHolder.Callback {
        public void surfaceChanged(SurfaceHolder holder, int format, int width,
                int height) {       	

	        // Relies on the activity's static camera, open between onResume and onPause; with no
	        // back camera there is nothing to size.
	        if (InfraredRemoteControlTester.camera == null) return;
	        Camera.Parameters parameters = InfraredRemoteControlTester.camera.getParameters();
	        // When no supported size fits inside the surface, the camera keeps its current preview
	        // size and rotation settings. setParameters and startPreview still run.
	        Camera.Size size = InfraredRemoteControlTester.pickPreviewSize(width, height, parameters);
	        if (size != null) {
	            parameters.setPreviewSize(size.width, size.height);
	            parameters.set("orientation", "portrait");
	            parameters.set("rotation", 90);
	        }
	        InfraredRemoteControlTester.camera.setParameters(parameters);
	        InfraredRemoteControlTester.camera.startPreview();        
        }

        public void surfaceCreated(SurfaceHolder holder) {
        	try {
    		
	            InfraredRemoteControlTester.camera.setPreviewDisplay(InfraredRemoteControlTester.previewHolder);
	            InfraredRemoteControlTester.camera.setPreviewCallback(InfraredRemoteControlTester.previewCallback);
	            
        	} catch (Throwable t) {
        		
        	}
        }

        public void surfaceDestroyed(SurfaceHolder holder){}
}
