/*
 * When the rationale dialog closes, by OK or any other way, asks again for the camera permission
 * with request code 0, which Splash.onRequestPermissionsResult handles.
 */
package com.Valrolio.infraredremotecontroltester;

import android.Manifest;
import android.content.DialogInterface;

class PermissionDismissListener implements DialogInterface.OnDismissListener {
final Splash splash;

PermissionDismissListener(Splash splash){
    this.splash = splash;
}
	@Override
	public void onDismiss(DialogInterface dialog) {
		splash.requestPermissions(
                new String[]{Manifest.permission.CAMERA}
                , 0);
		
}
}
