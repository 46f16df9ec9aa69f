/*
 * Shows the splash layout, waits SPLASH_DELAY on a background thread, and then moves to
 * HomeScreen. The handler is built on the main thread in onCreate, so the thread's message is
 * handled on the main thread, where the activity switch happens.
 */
package com.caltelio.application.ui.screens;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;

import com.caltelio.activities.R;
import com.caltelio.application.business.ApplicationConstants;
import com.caltelio.application.ui.BaseActivity;
import com.caltelio.application.utils.UIUtills;

public class SplashScreen extends BaseActivity {
	public Handler handle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);

		// setHandle must run before timerSet, because the thread uses handle once its sleep ends.
		setHandle();
		timerSet();
	}// End of onCreate

	protected void timerSet() {
		// Starts a thread that moves on to the next activity after 2500 ms
		new Thread(new Runnable() {
			@Override
			public void run() {
				Looper.prepare();
				try {
					// Thread will sleep for 2.5 seconds
					Thread.sleep(ApplicationConstants.SPLASH_DELAY);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				// This method will send message to handler to change the
				// activity
				handle.sendEmptyMessage(0);

				// Nothing more comes to this thread, so its loop ends at once and the thread is released.
				Looper.myLooper().quit();
				Looper.loop();

			}
		}).start();
	}// End of Timer method

	// Creates the handler that opens HomeScreen, triggered by the thread above
	private void setHandle() {
		handle = new Handler() {
			public void handleMessage(Message msg) {
				// Start the New Activity
				UIUtills.startActivityAndFinish(SplashScreen.this, HomeScreen.class);
				super.handleMessage(msg);
			}
		};
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed so the splash cannot be dismissed early; all other keys return
		// false without reaching the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}

		return false;
	}
}
