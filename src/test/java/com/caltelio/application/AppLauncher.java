/*
 * Keeps a deque of activity controllers whose head is the screen on show. run() pushes the
 * launcher activity, then alternates two calls. perform() acts on the head activity or its open
 * dialog. settle() idles the main looper, turns each started intent into a new controller on the
 * deque, pops finished screens, revives the one they uncover, and then prints the head through
 * show() and print(). A step that throws is reported and skipped, so later steps still run.
 */
package com.caltelio.application;

import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.ItemizedOverlay;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;

/**
 * The app's start under Robolectric, as Android would run it: the manifest's launcher activity,
 * then each activity the app asks for, printing the screen that shows and what it shows. A user's
 * taps and typing come as -Dsteps="click imageViewViewYourPolicy; type editTextPin 1234; ok; back"
 * (view ids as in R.id; click viewButton 2 taps the third view of that id as shown; select spinner1a 3
 * picks a spinner's row; row lvTermOptions 1 taps a list's row; yes, no and ok press the open
 * dialog's buttons; tab 2 picks the third tab). The stand-in service serves it, on a screen tall
 * enough for every row and with external storage mounted, as on a device. As Android does, a
 * screen that another covers is paused and stopped, and the one that shows again when those on
 * top finish is restarted and resumed. Run by the README's start command.
 */
@Config(qualifiers = "+h1600dp")
public class AppLauncher extends AppTestBase {

	/**
	 * The bottom entry is never popped, so top() always has an activity, even after the first
	 * screen finishes.
	 */
	private final Deque<ActivityController<? extends Activity>> screens =
			new ArrayDeque<ActivityController<? extends Activity>>();

	@Test
	public void run() throws Exception {
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		// The class is read from the manifest's launch intent, so the run follows whichever
		// activity the manifest names.
		Class<? extends Activity> first = Class.forName(launcher.getComponent().getClassName())
				.asSubclass(Activity.class);
		// Set before setup() so that the first screen's lifecycle already sees mounted storage.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		screens.push(Robolectric.buildActivity(first, launcher).setup());
		show();
		// The launch waits 3500 ms against 2500 ms after each step; settle() prints the screen
		// only once its time runs out.
		settle(3500);
		for (String step : System.getProperty("steps", "").split(";")) {
			if (step.trim().length() > 0) {
				System.out.println("> " + step.trim());
				try {
					// Split into at most three parts so that typed text keeps its spaces: "type
					// editTextX a b c" gives the verb, the id and "a b c".
					perform(step.trim().split(" ", 3));
				} catch (RuntimeException e) {
					System.out.println("  (step not done: " + e + ")");
				}
				settle(2500);
			}
		}
	}

	private void perform(String[] step) {
		AlertDialog dialog = openDialog() instanceof AlertDialog ? (AlertDialog) openDialog() : null;
		if (step[0].equals("yes") || step[0].equals("ok") || step[0].equals("no")) {
			// yes and ok choose the positive button when it exists and is visible, else the
			// neutral one, so ok also closes an alert whose only button is neutral.
			int which = step[0].equals("no") ? AlertDialog.BUTTON_NEGATIVE
					: dialog.getButton(AlertDialog.BUTTON_POSITIVE) != null
							&& dialog.getButton(AlertDialog.BUTTON_POSITIVE).getVisibility() == View.VISIBLE
							? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEUTRAL;
			press(dialog, which);
		} else if (step[0].equals("tab")) {
			((TabHost) top().findViewById(android.R.id.tabhost)).setCurrentTab(Integer.parseInt(step[1]));
		} else if (step[0].equals("back")) {
			// A device sends the key down and then up; Activity acts on the up.
			top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		} else if (step[0].equals("row")) {
			AdapterView<?> list = (AdapterView<?>) find(step[1], 0);
			int n = Integer.parseInt(step[2]);
			// Only the rows on screen are children, so the position is made relative to the first
			// visible row: row 5 with row 3 first visible is child 2.
			View row = list.getChildAt(n - list.getFirstVisiblePosition());
			// A row with its own click listener is tapped directly; any other row goes through the
			// list's item click, as a tap on a plain row would.
			if (row.hasOnClickListeners()) {
				row.performClick();
			} else {
				list.performItemClick(row, n, list.getItemIdAtPosition(n));
			}
		} else {
			// Only click takes an index; for type the third part is the text, and for select it is
			// the row.
			View v = find(step[1], step[0].equals("click") && step.length > 2 ? Integer.parseInt(step[2]) : 0);
			if (step[0].equals("type")) {
				((TextView) v).setText(step.length > 2 ? step[2] : "");
			} else if (step[0].equals("select")) {
				((AdapterView<?>) v).setSelection(Integer.parseInt(step[2]));
			} else {
				v.performClick();
			}
		}
	}

	/** The index-th shown view of that id, looking into the tabs' own windows too. */
	private View find(String idName, int index) {
		int id = RuntimeEnvironment.getApplication().getResources().getIdentifier(idName, "id",
				RuntimeEnvironment.getApplication().getPackageName());
		// An open dialog is searched in place of the screen, because taps would land on the
		// dialog.
		View root = openDialog() != null ? openDialog().getWindow().getDecorView()
				: top().getWindow().getDecorView();
		List<View> shown = new ArrayList<View>();
		collect(root, id, shown);
		if (shown.size() <= index) {
			throw new IllegalArgumentException("no view " + idName + (index > 0 ? " " + index : "") + " on this screen");
		}
		return shown.get(index);
	}

	private static void collect(View v, int id, List<View> shown) {
		// A hidden view and everything under it are skipped, so the index counts only what is
		// shown and a hidden view can't be found.
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v.getId() == id) {
			shown.add(v);
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collect(((ViewGroup) v).getChildAt(i), id, shown);
			}
		}
	}

	/** Lets the app's threads work, following the activities it starts, then prints the screen. */
	private void settle(long millis) throws InterruptedException {
		// Timed by the wall clock, because the app's requests run on real threads that idling the
		// looper doesn't wait for.
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			// Implicit intents have no component, so they are printed rather than launched.
			if (next != null && next.getComponent() != null) {
				try {
					Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName())
							.asSubclass(Activity.class);
					// The covered screen pauses, the new one starts, then the covered one stops.
					ActivityController<? extends Activity> covered = screens.peek();
					covered.pause();
					screens.push(Robolectric.buildActivity(cls, next).setup());
					// A screen that finished while being covered is not stopped; the loop below
					// drops it.
					if (!covered.get().isFinishing()) {
						covered.stop();
					}
				} catch (ClassNotFoundException e) {
					throw new IllegalStateException(e);
				}
			} else if (next != null) {
				System.out.println("(the app sent " + next + ")");
			}
			boolean dropped = false;
			// Pops every finished screen from the top, so two that finish together both go and the
			// first one still running is revealed.
			while (screens.size() > 1 && top().isFinishing()) {
				screens.pop();
				dropped = true;
			}
			// The restart and resume happen only when something was popped, so a screen already on
			// top is never resumed twice.
			if (dropped && !top().isFinishing()) {
				screens.peek().restart().resume();
			}
			// Sleeping 50 ms between passes gives the worker threads time to post their results.
			Thread.sleep(50);
		}
		show();
	}

	private Activity top() {
		return screens.peek().get();
	}

	private Dialog openDialog() {
		Dialog d = ShadowDialog.getLatestDialog();
		// A ProgressDialog never counts as the open dialog, so steps and output skip the busy
		// indicator.
		return d != null && d.isShowing() && !(d instanceof ProgressDialog) ? d : null;
	}

	private void show() {
		Activity a = top();
		System.out.println("== " + a.getClass().getSimpleName());
		print(a.getWindow().getDecorView(), "  ");
		Dialog d = openDialog();
		if (d instanceof AlertDialog) {
			System.out.println("  [dialog] " + shadowOf((AlertDialog) d).getMessage());
		} else if (d != null) {
			System.out.println("  [dialog]");
			print(d.getWindow().getDecorView(), "    ");
		}
	}

	private void print(View v, String indent) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		// Only ids whose top byte is 0x7f are looked up by entry name; other views print without a
		// name.
		String name = v.getId() > 0 && (v.getId() >>> 24) == 0x7f
				? v.getResources().getResourceEntryName(v.getId()) : "";
		// Text views print only when they hold text, but compound buttons such as checkboxes
		// always print, with their [x] or [ ] state.
		if (v instanceof TextView && (((TextView) v).getText().length() > 0 || v instanceof CompoundButton)) {
			String state = v instanceof CompoundButton ? (((Checkable) v).isChecked() ? "[x] " : "[ ] ") : "";
			System.out.println(indent + state + ((TextView) v).getText().toString().replace('\n', ' ')
					+ (name.length() > 0 ? "  (" + name + ")" : ""));
		} else if (v instanceof WebView && shadowOf((WebView) v).getLastLoadDataWithBaseURL() != null) {
			// Prints the HTML last loaded with a base URL, with its tags replaced by spaces and
			// runs of whitespace collapsed.
			System.out.println(indent + shadowOf((WebView) v).getLastLoadDataWithBaseURL().data
					.replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ").trim());
		} else if (v instanceof MapView) {
			GeoPoint centre = ((MapView) v).getMapCenter();
			// E6 coordinates divided by 1e6 give degrees: 33448000 prints as 33.448.
			System.out.println(indent + "[map centred on " + centre.getLatitudeE6() / 1e6 + ", "
					+ centre.getLongitudeE6() / 1e6 + "]");
			for (Overlay overlay : ((MapView) v).getOverlays()) {
				if (overlay instanceof ItemizedOverlay) {
					ItemizedOverlay<?> markers = (ItemizedOverlay<?>) overlay;
					for (int i = 0; i < markers.size(); i++) {
						System.out.println(indent + "  [marker] " + markers.getItem(i).getTitle() + ": "
								+ markers.getItem(i).getSnippet());
					}
				}
			}
		} else if (v instanceof ImageView && v.isClickable() && name.length() > 0) {
			// Clickable images with an id print as buttons under the name that a click step uses.
			System.out.println(indent + "[button " + name + "]");
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				print(((ViewGroup) v).getChildAt(i), indent);
			}
		}
	}
}
