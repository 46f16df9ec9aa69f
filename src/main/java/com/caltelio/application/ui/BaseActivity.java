package com.caltelio.application.ui;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Window;

/**
 * This class is an extension of the Activity class that fixes the
 * orientation to portrait, hides the title bar and can receive Event data.
 */
public class BaseActivity extends Activity{

	/**
	 * Holds "none" until setTAG is called.
	 */
	private String TAG="none";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Subclasses always run in portrait, whatever the device orientation.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// requestFeature must come before any content is set, so subclasses have to call
		// super.onCreate before setContentView.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
	}

	/********************************************
	 * Event data handling
	 ********************************************/
	public void handleData(Event e){

	}	

	/*********************************************
	 * Getters and setters
	 *********************************************/
	public void setTAG(String tAG) {
		this.TAG = tAG;
	}

	public String getTAG() {
		return this.TAG;
	}

}
