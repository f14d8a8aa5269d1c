package com.Valrolio.infraredremotecontroltester;

import android.content.Intent;
import android.os.AsyncTask;

public class LoadingTask extends AsyncTask<Void, Integer, Void>{
	
	final Splash splash;
	
	public LoadingTask(Splash splash) {
		super();
		this.splash=splash;
	}

	@Override
    protected void onPreExecute() { }

	@Override
	protected Void doInBackground(Void... params) {
		return loadProgress(params);
	}

	protected Void loadProgress(Void... params) {
		// Steps of 30 give 30, 60, 90, 120; the bar clamps 120 to its max of 100, so finish() here
		// is reached on the last step. The loop exits only after passing 100, about 4 s.
		while (splash.progress < 100){
			try {
				Thread.sleep(1000);

				splash. progress += 30;

				// Sets progress from the background thread; ProgressBar accepts this.
				splash.progressBar.setProgress(splash.progress);
				
				if(splash.progressBar.getProgress()==100){
					splash.finish();
					}
				}catch(InterruptedException e){
					e.printStackTrace();
					}
			}
			return null;
		}

	@Override
	protected void onPostExecute(Void result) {
		launchMain(result);
	}

	/**
	 * Runs on the UI thread after loading finishes and opens the main screen. The splash itself is
	 * not finished here.
	 */
	protected void launchMain(Void result){
		Intent intent = new Intent(splash, InfraredRemoteControlTester.class);
		splash.startActivity(intent);
		}
	}
