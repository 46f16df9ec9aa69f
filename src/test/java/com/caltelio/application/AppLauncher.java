package com.caltelio.application;

import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayDeque;
import java.util.Deque;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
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

/**
 * The app's start under Robolectric, as Android would run it: the manifest's launcher activity,
 * then each activity the app asks for, printing the screen that shows and what it shows. A user's
 * taps and typing come as -Dsteps="click imageViewViewYourPolicy; type editTextPin 1234; ok; back"
 * (view ids as in R.id; select spinner1a 3 picks a spinner's row; yes, no and ok press the open
 * dialog's buttons; tab 2 picks the third tab). The stand-in service serves it. Run by the README's start command.
 */
public class AppLauncher extends AppTestBase {

	private final Deque<Activity> screens = new ArrayDeque<Activity>();

	@Test
	public void run() throws Exception {
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Class<? extends Activity> first = Class.forName(launcher.getComponent().getClassName())
				.asSubclass(Activity.class);
		screens.push(Robolectric.buildActivity(first, launcher).setup().get());
		show();
		settle(3500);
		for (String step : System.getProperty("steps", "").split(";")) {
			if (step.trim().length() > 0) {
				System.out.println("> " + step.trim());
				try {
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
			int which = step[0].equals("no") ? AlertDialog.BUTTON_NEGATIVE
					: dialog.getButton(AlertDialog.BUTTON_POSITIVE) != null
							&& dialog.getButton(AlertDialog.BUTTON_POSITIVE).getVisibility() == View.VISIBLE
							? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEUTRAL;
			press(dialog, which);
		} else if (step[0].equals("tab")) {
			((TabHost) screens.peek().findViewById(android.R.id.tabhost)).setCurrentTab(Integer.parseInt(step[1]));
		} else if (step[0].equals("back")) {
			Activity a = screens.peek();
			if (!a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))) {
				a.onBackPressed();
			}
		} else {
			View v = find(step[1]);
			if (step[0].equals("type")) {
				((TextView) v).setText(step.length > 2 ? step[2] : "");
			} else if (step[0].equals("select")) {
				((AdapterView<?>) v).setSelection(Integer.parseInt(step[2]));
			} else {
				v.performClick();
			}
		}
	}

	private View find(String idName) {
		int id = RuntimeEnvironment.getApplication().getResources().getIdentifier(idName, "id",
				RuntimeEnvironment.getApplication().getPackageName());
		View root = openDialog() != null ? openDialog().getWindow().getDecorView()
				: screens.peek().getWindow().getDecorView();
		View v = root.findViewById(id);
		if (v == null) {
			throw new IllegalArgumentException("no view " + idName + " on this screen");
		}
		return v;
	}

	/** Lets the app's threads work, following the activities it starts, then prints the screen. */
	private void settle(long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if (next != null && next.getComponent() != null) {
				try {
					Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName())
							.asSubclass(Activity.class);
					screens.push(Robolectric.buildActivity(cls, next).setup().get());
				} catch (ClassNotFoundException e) {
					throw new IllegalStateException(e);
				}
			} else if (next != null) {
				System.out.println("(the app sent " + next + ")");
			}
			while (screens.size() > 1 && screens.peek().isFinishing()) {
				screens.pop();
			}
			Thread.sleep(50);
		}
		show();
	}

	private Dialog openDialog() {
		Dialog d = ShadowDialog.getLatestDialog();
		return d != null && d.isShowing() && !(d instanceof ProgressDialog) ? d : null;
	}

	private void show() {
		Activity a = screens.peek();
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
		String name = v.getId() > 0 && (v.getId() >>> 24) == 0x7f
				? v.getResources().getResourceEntryName(v.getId()) : "";
		if (v instanceof TextView && (((TextView) v).getText().length() > 0 || v instanceof CompoundButton)) {
			String state = v instanceof CompoundButton ? (((Checkable) v).isChecked() ? "[x] " : "[ ] ") : "";
			System.out.println(indent + state + ((TextView) v).getText().toString().replace('\n', ' ')
					+ (name.length() > 0 ? "  (" + name + ")" : ""));
		} else if (v instanceof WebView && shadowOf((WebView) v).getLastLoadDataWithBaseURL() != null) {
			System.out.println(indent + shadowOf((WebView) v).getLastLoadDataWithBaseURL().data
					.replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ").trim());
		} else if (v instanceof ImageView && v.isClickable() && name.length() > 0) {
			System.out.println(indent + "[button " + name + "]");
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				print(((ViewGroup) v).getChildAt(i), indent);
			}
		}
	}
}
