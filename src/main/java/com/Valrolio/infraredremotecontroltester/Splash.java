/*
 * Startup screen that settles the camera permission before LoadingTask runs; LoadingTask advances
 * the progress bar and then opens the main screen. On a first run without the permission it asks
 * for it, through a rationale dialog when the platform suggests one. A grant saves the first-run
 * flag as false and starts loading. When that flag is already false, or the permission is already
 * held, loading starts at once. LoadingTask also changes the progress field and bar.
 */
package com.Valrolio.infraredremotecontroltester;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.ProgressBar;

public class Splash extends Activity {
	
	ProgressBar progressBar;
    int progress = 0;
    private Context context;
	private SharedPreferences prefs= null;
	private SharedPreferences.Editor prefsEditor;
	private Boolean frstrun = true;
	
	
	@SuppressLint("NewApi")
	public void requestCameraPermission() {
	    // Runtime requests exist only from API 23; on older levels this method does nothing.
	    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
	        if (ContextCompat.checkSelfPermission(this,
	                Manifest.permission.CAMERA)
	                != PackageManager.PERMISSION_GRANTED) {
	        	// The platform suggests a rationale after an earlier denial; closing the dialog
	        	// then lets PermissionDismissListener make the request. Otherwise the request is
	        	// made directly. Both use code 0.
	        	if (ActivityCompat.shouldShowRequestPermissionRationale(this,
	                    Manifest.permission.CAMERA)) {
	        		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
	        		alertDialog.setTitle("Camera permission  needed");
	        		alertDialog.setPositiveButton(android.R.string.ok, null);
	        		alertDialog.setMessage("Please confirm Camera permission");
	        		alertDialog.setOnDismissListener(new PermissionDismissListener(this));

	        		alertDialog.show();
	            } else {
	                ActivityCompat.requestPermissions(this,
	                        new String[]{Manifest.permission.CAMERA},
	                        0);
	            }
	        }
	    }
	}
	
	/**
	 * Written only after a camera grant, so later starts skip the permission branch in
	 * checkFirstRun.
	 */
	private void saveFirstRun(boolean status) {
		prefs = context.getSharedPreferences("com.Valrolio.infraredremotecontroltester", MODE_PRIVATE);
	    prefsEditor=prefs.edit();
	    prefsEditor.putBoolean("frstrun", status);
	    prefsEditor.commit();
	}
	
	
	
	private void checkFirstRun() {
		prefs = context.getSharedPreferences("com.Valrolio.infraredremotecontroltester", MODE_PRIVATE);
		// A missing key counts as a first run.
		frstrun=prefs.getBoolean("frstrun", true);
		if (frstrun){
			if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
				    != PackageManager.PERMISSION_GRANTED) {
				requestCameraPermission();
			}
			else {
				progressBar.setProgress(progress);
		        new LoadingTask(this).execute();
			}
		}
		else {
			progressBar.setProgress(progress);
	        new LoadingTask(this).execute();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.splash_screen);
		context=this;
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	    // Found before checkFirstRun, which may set it and start LoadingTask.
	    progressBar=(ProgressBar)findViewById(R.id.prgLoading);
	    this.checkFirstRun();
		
	}
	
	
	@Override
	   public void onRequestPermissionsResult(int requestCode,
	           String[] permissions, int[] grantResults) {
	       // Only code 0 is handled. A denial, or an empty result array from a cancelled request,
	       // starts nothing.
	       switch (requestCode) {
	           case 0: {
	               if (grantResults.length > 0
	                       && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
	            	   saveFirstRun(false);
	            	   progressBar.setProgress(progress);
	       	        new LoadingTask(this).execute();
	                   
	               }
	               break;
	           }

	       }
	   }

}
