/*
 * Main screen that turns the camera preview into a live brightness readout. onResume opens the
 * camera, and PreviewSurfaceCallback attaches the preview display and PreviewFrameProcessor. The
 * frame handler writes to the static views, series and flags held here, so these must be set in
 * onCreate before frames arrive. onCreate also loads the saved sound flag, compares MD5 digests of
 * the package name and ad settings, loads a banner and builds two views that receive per-frame
 * points. A package-digest mismatch reaches abort at once; an ad-digest mismatch starts a timer
 * that reaches abort later.
 */
package com.Valrolio.infraredremotecontroltester;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.a.a.l;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Timer;
import java.util.TimerTask;

@SuppressLint({ "ClickableViewAccessibility", "NewApi" })
public class InfraredRemoteControlTester extends Activity {

/** DECLARATIONS */	
	
	final Handler uiHandler = new Handler();
	// Gates PollRunnable; it turns false when the tick count reaches 1000.
	Boolean running=true;
	// Counts PollRunnable runs on the UI thread; with the 10 ms timer period, 1000 ticks is about
	// 10 s.
	int tick = 0;
	
	// Static so the surface callback, onResume and onPause share one camera; null while paused or
	// when Camera.open finds no back camera.
	static Camera camera = null;
    static SurfaceHolder previewHolder = null;

    // frameCount is the x value of both series and grows by one per frame; lightState is 1 for a
    // bright frame and 0 otherwise.
    static int frameCount = 0;
	static int lightState = 0;
	// Loaded from preferences in initSoundState and flipped by SoundToggleListener; when true, a
	// white frame beeps.
	static boolean soundEnabled=true;
	static ToneGenerator toneGenerator = null;
	Context context; 
	
	// Both callbacks are stateless and reach the activity only through its static fields.
	private static SurfaceHolder.Callback surfaceCallback = new PreviewSurfaceCallback();
	static Camera.PreviewCallback previewCallback = new PreviewFrameProcessor();
	
	static TextView greyText;
    private SurfaceView previewView;
    
    RelativeLayout aboutLayout, soundLayout;
    static RelativeLayout lightLayout, infraredLayout;
	private AdView adView;
	
	static com.a.a.b graphView1, graphView2;
	static com.a.a.i graphSeries1, graphSeries2;
	
	// Set by computeHashes. adUnitHash joins two 32-character digests into 64 characters, matching
	// the 32-character literal plus the 32-character salt in expectedHash.
	String expectedPkgHash, pkgPrefix, pkgMiddle, pkgSuffix, actualPkgHash, adUnitHash, expectedHash;
	   
	private String pendingText;
    // Holds the task last scheduled by startPolling, which is the only one stopPolling cancels.
    private TimerTask pollTask;
    private Timer timer= new Timer();
    
    String salt="09c9caa3cb7b8f24e82e709fbbf81b63";
	
	private SharedPreferences prefs= null;
	private SharedPreferences.Editor prefsEditor;
 
/** FUNCTIONS */ 
	
	public static int grayToArgb(int[] argb, byte[] buffer, int width, int height)
    {
		// Expands each of the first width*height bytes, read as 0..255, into an opaque grey pixel
		// in argb; both arrays need at least that many entries. Returns the last pixel's grey, so
		// a final byte of (byte)0xC8 gives 200; a zero size returns 0.
		int frameSize = width * height;
		
		int pixel = 0;
		
         for (int i = 0; i < frameSize; i++) {

             pixel = 0xff & buffer[i];              
             // The grey level fills red, green and blue alike, so 200 gives 0xFFC8C8C8.
             argb[i] = 0xff000000 | (pixel << 16) | (pixel << 8) |  pixel;

         }
         return pixel;
     }
	
	// Tests the HSV value channel, the largest of red, green and blue scaled to 0..1. A grey of
	// 210 gives about 0.82 and counts as bright; 200 gives about 0.78 and does not.
	public static boolean isBrightColor(int color) {
	    float[] hsv = new float[3];
	    Color.colorToHSV(color, hsv);
	    return hsv[2] > 0.8; // value component
	}
	
	static Camera.Size pickPreviewSize(int width, int height, Camera.Parameters params) {
        // Pick the smallest supported preview size that fits within the
        // given bounds; null if none fits.
        Camera.Size ps = null;
        for (Camera.Size size : params.getSupportedPreviewSizes()) {
            if (size.width <= width && size.height <= height) {
                if (ps == null)
                    ps = size;
                else if (size.width * size.height < ps.width * ps.height)
                    ps = size;
            }
        }
        return ps;
    }


	// Stores the flag in the same file and under the same key that initSoundState reads; commit
	// writes synchronously.
	final void saveSoundSetting(boolean suono) {
	    prefs = context.getSharedPreferences("com.Valrolio.infraredremotecontroltester", MODE_PRIVATE);
	    prefsEditor=prefs.edit();
	    prefsEditor.putBoolean("blsnd", suono);
	    prefsEditor.commit();
	}
	
	// Any difference between the two 64-character strings starts the 10 ms poll, which reaches
	// abort after 1000 ticks. A match starts no timer.
	private void checkSignature(){if(adUnitHash.compareTo(expectedHash)!=0)startPolling();}

	// Sets the text to null and then calls a method on it, so each call ends in a
	// NullPointerException on the calling thread.
	final void abort(){
		pendingText=null;
	    pendingText.getBytes();
	}
	
	// One generator serves every beep, so its native audio resources are taken only once.
	static void beep() {
	    if (toneGenerator == null) toneGenerator = new ToneGenerator(AudioManager.STREAM_ALARM, ToneGenerator.MAX_VOLUME);
	    toneGenerator.startTone(ToneGenerator.TONE_CDMA_ALERT_CALL_GUARD, 200);
	}
	
	// Reads both context and soundLayout, so it runs after onCreate sets them. It runs the digest
	// checks first, then loads the sound flag (true when never saved) and shows the matching
	// drawable.
	private void initSoundState(){
		this.computeHashes();
		// A package-name digest that differs from the expected one reaches abort before the
		// preferences are read.
		if(actualPkgHash.compareTo(expectedPkgHash)!=0)abort();
		prefs = context.getSharedPreferences("com.Valrolio.infraredremotecontroltester", MODE_PRIVATE);
		soundEnabled=prefs.getBoolean("blsnd", true);
		if (soundEnabled){
			soundLayout.setBackgroundResource(R.drawable.snd);}
			else {
				soundLayout.setBackgroundResource(R.drawable.sndk);}
	}
	
	// Builds the expected package digest from three string parts and hashes the running package
	// name. It then hashes the ad unit id joined with the app name and appends the package digest,
	// then calls checkSignature.
	private void computeHashes(){
		pkgPrefix="com.Kidshan";
		pkgMiddle="dprint";
		pkgSuffix=".infraredremotecontroltester";
		expectedPkgHash=md5Hex(pkgPrefix + pkgMiddle + pkgSuffix);
		actualPkgHash=md5Hex(this.getPackageName());
		adUnitHash=md5Hex(getString(R.string.banner_ad_unit_id)+getString(R.string.app_name))+md5Hex(context.getPackageName()) ;
		// The literal and salt are joined, not hashed, so adUnitHash must equal them character for
		// character.
		expectedHash="01126f2994ea5e3000a3d0fba09a067f"+salt;
		this.checkSignature();
	}

	// Returns the MD5 of the string's default-charset bytes as 32 lower-case hex characters, or
	// null when MD5 is unavailable. A null here makes the callers' compareTo throw.
	public String md5Hex (String hash) {
	    MessageDigest md;
	    
	    try {
	        md = MessageDigest.getInstance("MD5");
	    } catch (NoSuchAlgorithmException e) {
	        return null;
	    }
	    byte[] array = md.digest(hash.getBytes());
	    StringBuffer sb = new StringBuffer();
	    for (int i = 0; i < array.length; ++i) {
	        // OR-ing 0x100 forces three hex digits so substring(1,3) keeps a leading zero: byte
	        // 0x0A gives "10a" and then "0a".
	        sb.append(Integer.toHexString((array[i] & 0xFF) | 0x100).substring(1,3));
	    }
	    return sb.toString();
	}

	// Runs the new task after 10 ms and then every 10 ms on the shared Timer; each run posts to
	// the UI handler.
	public void startPolling() {
		pollTask=new PollTask(this);
	    timer.schedule(pollTask, 10, 10);
	}

    // Cancels only the most recent task; the Timer thread itself keeps running.
    public void stopPolling() {
    	if (pollTask != null)
    	{
    		pollTask.cancel();
    	}
    }

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
	  super.onConfigurationChanged(newConfig);
	}
	
/** ACTIVITY */	
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	    setContentView(R.layout.form1);
	    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); 
	    
	    // Set before initSoundState, which reads preferences and the package name through it.
	    this.context=this;
	    aboutLayout=(RelativeLayout) findViewById(R.id.layabb);
	    lightLayout=(RelativeLayout) findViewById(R.id.laylight);
	    soundLayout=(RelativeLayout) findViewById(R.id.laysnd);
	    greyText = (TextView)findViewById(R.id.txtvgrey);
	    // The digest checks run here, so a mismatched package name stops onCreate before the ad
	    // and the per-frame views are built.
	    this.initSoundState();
	    
	    // Carico il banner
	    adView = (AdView)this.findViewById(R.id.adView);
	    adView.setVisibility(AdView.VISIBLE);
	    AdRequest.Builder builder = new AdRequest.Builder();
	    // Listed test devices, the emulator and one device given by its id, get test ads instead
	    // of live ones.
	    builder.addTestDevice(AdRequest.DEVICE_ID_EMULATOR);
	    builder.addTestDevice("2DC7991A4752200FB7D4EB080F5F90E0");
	    AdRequest adRequest = builder.build();
	    adView.loadAd(adRequest);
	    
		soundLayout.setOnTouchListener(new SoundToggleListener(this));

		aboutLayout.setOnTouchListener(new AboutNavListener(this));
	    
				
	    previewView = (SurfaceView)findViewById(R.id.preview);
	    infraredLayout=(RelativeLayout) findViewById(R.id.layinfrd);
	    
	    // The holder and callback are static so PreviewSurfaceCallback can attach the camera to
	    // this surface. setType matters only on old platform levels and is ignored on newer ones.
	    previewHolder = previewView.getHolder();	    
	    previewHolder.addCallback(surfaceCallback);
	    previewHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
	    
	    // graphView1 and graphSeries1 receive lightState for each frame in PreviewFrameProcessor;
	    // graphView2 and graphSeries2 receive the grey value.
	    graphView1 = new l(this, "");
	    graphView1.setScrollable(true);
	    
	    graphSeries1 = new com.a.a.i("", new com.a.a.j(Color.GREEN, 3), new com.a.a.e[0]);

	    // add the series to the graph
	    graphView1.a(graphSeries1);
	    
	    graphView1.a(0.0, 60.0);
	    
	    graphView1.setVerticalLabels(new String[]{""});
        graphView1.setHorizontalLabels(new String[]{""});
	    
	    graphView1.getGraphViewStyle().a(1);
	    
	    graphView1.setBackgroundColor(Color.TRANSPARENT);
	 
	    // add the graph to the LinearLayout
	    LinearLayout layout1 = (LinearLayout) findViewById(R.id.graph1);
	    layout1.addView(graphView1);
	    
	    graphView2 = new l(this, "");
	    graphView2.setScrollable(true);
	    
	    graphSeries2 = new com.a.a.i("", new com.a.a.j(Color.WHITE, 3), new com.a.a.e[0]);

	    graphView2.a(graphSeries2);
	    
	    graphView2.a(0.0, 100.0);
	    
	    graphView2.setVerticalLabels(new String[]{""});
        graphView2.setHorizontalLabels(new String[]{""});
	    
	    graphView2.getGraphViewStyle().a(1);
	    
	    graphView2.setBackgroundColor(Color.TRANSPARENT);
	 
	    // add the graph to the LinearLayout
	    LinearLayout layout2 = (LinearLayout) findViewById(R.id.graph2);
	    layout2.addView(graphView2);
	 }
	
	// Releasing the camera here lets other apps open it. The preview callback is cleared first so
	// no frame arrives during teardown. There is none to release when no back camera was found.
	@Override
	public void onPause() {
	    super.onPause();
	    if (camera != null)
	    {
	    	camera.setPreviewCallback(null);
	    	camera.stopPreview();
	    	camera.release();
	    	camera = null;
	    }
	}

	@Override
	public void onResume() {
        super.onResume();
        // Returns the first back camera, or null when there is none. onPause releases it, so each
        // resume opens it again before the surface callbacks configure it.
        camera = Camera.open();
      }
}
