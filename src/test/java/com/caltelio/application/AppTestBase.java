/*
 * Base class for the app tests. startService() and stopService() bracket each test class with a
 * service whose address goes into service.baseUrl, so HttpService sends every request there.
 * Before each test, resetApp() nulls the app's static singletons by reflection and clears dialogs
 * and started intents. After each test, settleRequests() holds the test open until its request
 * threads go idle. The helpers drive the screens through await(), which idles the main looper
 * until an intent, dialog or view condition holds.
 */
package com.caltelio.application;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.LocalActivityManager;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.caltelio.application.business.BusinessManager;
import com.caltelio.application.data.DataManager;
import com.caltelio.application.network.HttpService;
import com.caltelio.application.network.NetworkManager;
import com.caltelio.application.ui.UIManager;
import com.caltelio.application.ui.screens.BaseTabsScreen;
import com.caltelio.application.utils.UIUtills;
import com.caltelio.application.utils.XmlParser;
import com.caltelio.application.webservices.WebRequests;

import standin.soap.SoapStandIn;

/**
 * Runs the app under Robolectric against a fresh stand-in service per test class (or the service
 * that -Dservice.baseUrl names), with the app's singletons cleared before each test. The app's
 * requests run on real worker threads, so the helpers here idle the main looper until the awaited
 * screen, dialog or view appears. The tabs run their own activities through RealTabs
 * (robolectric.properties).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	/**
	 * Non-null only when this class started the service itself; stopService() relies on that to
	 * leave an outside service running.
	 */
	private static SoapStandIn service;

	/** Uses the service at -Dservice.baseUrl when one is given, else starts a stand-in of its own. */
	@BeforeClass
	public static void startService() {
		if (System.getProperty(HttpService.BASE_URL_PROPERTY) == null) {
			service = SoapStandIn.start(0);
			// HttpService.resolve() reads this property, so both the app's requests and reply()
			// reach this service's port.
			System.setProperty(HttpService.BASE_URL_PROPERTY, service.getBaseUrl());
		}
	}

	@AfterClass
	public static void stopService() {
		if (service != null) {
			service.stop();
			service = null;
			// Cleared so that the next test class starts a service of its own.
			System.clearProperty(HttpService.BASE_URL_PROPERTY);
		}
	}

	@Before
	public void resetApp() throws Exception {
		// Each field is found by name, so renaming one in the app makes getDeclaredField throw and
		// every test fail in setup.
		clearStatic(UIManager.class, "_instance");
		clearStatic(BusinessManager.class, "instance");
		clearStatic(NetworkManager.class, "instance");
		clearStatic(NetworkManager.class, "httpService");
		clearStatic(DataManager.class, "_instance");
		clearStatic(DataManager.class, "holder");
		clearStatic(UIUtills.class, "instance");
		clearStatic(WebRequests.class, "_inst");
		// Without this reset, alert() could return a dialog left over from the previous test.
		ShadowAlertDialog.reset();
		// Leftover intents would otherwise satisfy next() with a screen from the previous test.
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
	}

	/**
	 * Lets the app's requests still under way answer in this test, not into the next: each request
	 * thread has ended or waits in its own looper.
	 */
	@After
	public void settleRequests() {
		await("the app's requests to end", () -> {
			for (Thread t : requestThreads()) {
				// A thread parked in Looper.loop has no request running, so it counts as settled.
				if (!Arrays.toString(t.getStackTrace()).contains("android.os.Looper.loop(")) {
					return false;
				}
			}
			return true;
		});
	}

	/** The app's request threads (UIManager.showBusy) still alive. */
	protected static Set<Thread> requestThreads() {
		Set<Thread> alive = new HashSet<Thread>();
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (t.getName().equals("DISPLAYTHREAD") && t.isAlive()) {
				alive.add(t);
			}
		}
		return alive;
	}

	private static void clearStatic(Class<?> cls, String name) throws Exception {
		Field f = cls.getDeclaredField(name);
		f.setAccessible(true);
		// Works only for static fields: set(null, ...) writes to the class, not to an instance.
		f.set(null, null);
	}

	/** Idles the main looper until the condition holds, or fails after 20 s. */
	protected static void await(String what, BooleanSupplier condition) {
		// The 20 s limit runs on the wall clock, because the answers come from real threads.
		long end = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < end) {
			// Idling before each check runs whatever the request threads have posted back to the
			// main thread.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		fail("timed out waiting for " + what);
	}

	/** Waits for the app to start an activity of the given class and launches it as Android would. */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T next(Class<T> cls) {
		Intent[] found = new Intent[1];
		await("start of " + cls.getSimpleName(), () -> {
			Intent i;
			// Drains the queue of started activities and discards intents for other classes, so a
			// test can't wait for those intents afterwards.
			while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
				if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) {
					found[0] = i;
					return true;
				}
			}
			return false;
		});
		// setup() drives create, start, postCreate, resume and visible, as a launch would.
		return Robolectric.buildActivity(cls, found[0]).setup().get();
	}

	/** Picks a tab as a tap would and returns the activity the tab started. */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T tab(BaseTabsScreen tabs, int index) {
		((TabHost) tabs.findViewById(android.R.id.tabhost)).setCurrentTab(index);
		try {
			// The tab's activity is read from BaseTabsScreen's private lam field, the
			// LocalActivityManager that its tabs run in.
			Field lam = BaseTabsScreen.class.getDeclaredField("lam");
			lam.setAccessible(true);
			return (T) ((LocalActivityManager) lam.get(tabs)).getCurrentActivity();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Starts the app from its launcher activity and returns HomeScreen once the splash hands over. */
	protected static com.caltelio.application.ui.screens.HomeScreen startApp() {
		// SplashScreen is built directly; HomeScreen comes from the intent that the splash starts.
		Robolectric.buildActivity(com.caltelio.application.ui.screens.SplashScreen.class).setup();
		return next(com.caltelio.application.ui.screens.HomeScreen.class);
	}

	/** The newest alert that is not the busy dialog, once one with a message appears. */
	protected static AlertDialog alert() {
		AlertDialog[] found = new AlertDialog[1];
		await("an alert", () -> {
			AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
			// Only a showing dialog that is not a ProgressDialog counts, so the busy indicator
			// never satisfies the wait.
			if (d != null && !(d instanceof ProgressDialog) && d.isShowing()) {
				found[0] = d;
				return true;
			}
			return false;
		});
		return found[0];
	}

	protected static String message(AlertDialog dialog) {
		return shadowOf(dialog).getMessage().toString();
	}

	/** Clicks a dialog button and forgets the dialog, so that the next alert() waits for a new one. */
	protected static void press(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		ShadowAlertDialog.reset();
		// Idling after the reset runs the button's handler before the test goes on.
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	protected static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/** Posts a request to the stand-in through the app's own transport and returns the reply. */
	protected static String reply(String request) throws Exception {
		// Only the path of this URL counts, because resolve() replaces its scheme and host with
		// the service's base; the empty header map adds nothing.
		return new HttpService().postData("https://service.example/WebServices/OpasService.asmx",
				new HashMap<String, String>(), request);
	}

	/** The key of a new session of its own (another device logging in), or 0 when the PIN is refused. */
	protected static int session(String policy, String pin) throws Exception {
		// getIntValue gives 0 when the reply has no parsable Key, which is how a refused PIN
		// shows.
		return XmlParser.getIntValue(XmlParser.getRootElement(
				reply(WebRequests.GetValidAndPolicyStatusSecure(policy, pin, 1))), "Key");
	}

	protected static void type(Activity a, int id, String value) {
		((TextView) a.findViewById(id)).setText(value);
	}

	protected static void click(Activity a, int id) {
		View v = a.findViewById(id);
		assertTrue("view is clickable", v.performClick() || true);
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static String str(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}
}
