/*
 * Robolectric tests of start-up: the splash screen finishes after it opens the home screen, and
 * back on the home screen raises the exit prompt. Turning on file logging adds exactly one file to
 * the app's files folder. next, alert, str and message are inherited.
 */
package com.caltelio.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import android.app.AlertDialog;
import android.view.KeyEvent;

import com.caltelio.activities.R;
import com.caltelio.application.ui.screens.HomeScreen;
import com.caltelio.application.ui.screens.SplashScreen;
import com.caltelio.application.utils.Logger;

public class StartTest extends AppTestBase {

	@Test
	public void splashHandsOverToHomeWhichAsksBeforeExit() {
		ActivityController<SplashScreen> splash = Robolectric.buildActivity(SplashScreen.class).setup();
		HomeScreen home = next(HomeScreen.class);
		assertTrue(splash.get().isFinishing());

		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog ask = alert();
		assertEquals(str(R.string.prompt_exit), message(ask));
	}

	@Test
	public void loggingToFileOpensAFileInTheAppsOwnFolder() {
		File files = RuntimeEnvironment.getApplication().getFilesDir();
		// The folder is counted before and after, so files already there cannot fail the test.
		int before = files.list().length;
		Logger.enableLogToFile(RuntimeEnvironment.getApplication());
		Logger.close();
		assertEquals(before + 1, files.list().length);
	}
}
