/*
 * Base for tests of the policy tabs. login walks from Home's View Your Policy to BaseTabsScreen,
 * and started picks intents the app launched out of Robolectric's record. post and held query the
 * service directly through the app's own request builder and XML helpers.
 */
package com.caltelio.application;

import static org.robolectric.Shadows.shadowOf;

import org.robolectric.RuntimeEnvironment;
import org.w3c.dom.Element;

import android.content.Intent;

import com.caltelio.activities.R;
import com.caltelio.application.ui.screens.BaseTabsScreen;
import com.caltelio.application.ui.screens.HomeScreen;
import com.caltelio.application.ui.screens.LoginScreen;
import com.caltelio.application.utils.XmlParser;
import com.caltelio.application.webservices.WebRequests;

/** Logs in from the app's start and opens the policy tabs, which run their own activities. */
public abstract class PolicyTabsBase extends AppTestBase {

	/** From the splash through Home and "View Your Policy" to the policy tabs. */
	protected static BaseTabsScreen login(String policy, String pin) {
		HomeScreen home = startApp();
		click(home, R.id.imageViewViewYourPolicy);
		LoginScreen login = next(LoginScreen.class);
		type(login, R.id.editTextPolicyNumber, policy);
		type(login, R.id.editTextPin, pin);
		click(login, R.id.imageViewSubmitLogin);
		return next(BaseTabsScreen.class);
	}

	/** Waits for the app to start an activity with this action. */
	protected static Intent started(String action) {
		Intent[] found = new Intent[1];
		await(action, () -> {
			Intent i;
			// Drains the queue of started activities. Intents with other actions are consumed and
			// dropped, so a later call cannot find them.
			while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
				if (action.equals(i.getAction())) {
					found[0] = i;
					return true;
				}
			}
			return false;
		});
		return found[0];
	}

	protected static Element post(String request) throws Exception {
		return XmlParser.getRootElement(reply(request));
	}

	/** What the service holds for the policy now, read in a session of its own. */
	protected static String held(String policy, String pin, String tag) throws Exception {
		// Reads GetPolicyAndInstallmentInfo in a fresh session and returns the text of the named
		// tag.
		return XmlParser.getTextValue(post(WebRequests.GetPolicyAndInstallmentInfo(policy, 1, session(policy, pin))), tag);
	}
}
