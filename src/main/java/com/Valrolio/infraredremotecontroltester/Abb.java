/*
 * Shows an about screen with the installed version name and two touch areas. ShareTouchListener
 * opens a share chooser and MailTouchListener opens an email chooser. Each listener reads its view
 * back through this activity's fields, so those fields are set before the listeners are attached.
 */
package com.Valrolio.infraredremotecontroltester;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class Abb extends Activity {
	
	private TextView versionText;
	private String versionName;
	RelativeLayout mailLayout, shareLayout;
	

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.abb);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mailLayout=(RelativeLayout) findViewById(R.id.laymail);
        shareLayout=(RelativeLayout) findViewById(R.id.layshare);
        versionText = (TextView)findViewById(R.id.txtvers);
	
	    try {
	    	// The version comes from the package manager for this app's own package. If the lookup
	    	// fails, the label keeps its layout text.
	    	versionName=getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
			versionText.setText("V " + versionName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	    
	    shareLayout.setOnTouchListener(new ShareTouchListener(this));
	    mailLayout.setOnTouchListener(new MailTouchListener(this));
	}
    
}
