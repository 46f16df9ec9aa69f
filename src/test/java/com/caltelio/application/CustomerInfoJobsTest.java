/*
 * Drives the Customer Info tab, tab index 3, after a login and checks both the screen and what the
 * service holds. It covers successful e-mail, PIN and recurring-payment changes, the app's own
 * input checks, a policy locked by another session, and a service fault. Values are read back
 * through held() and through new sessions, so each change is confirmed outside the app.
 */
package com.caltelio.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.caltelio.activities.R;
import com.caltelio.application.data.DataManager;
import com.caltelio.application.ui.screens.BaseTabsScreen;
import com.caltelio.application.ui.screens.CustomerInfoScreen;
import com.caltelio.application.utils.XmlParser;
import com.caltelio.application.webservices.WebRequests;

/** Job 1: the Customer Info tab, with its e-mail, PIN and recurring-payment changes. */
public class CustomerInfoJobsTest extends PolicyTabsBase {

	@Test
	public void customerInfoShowsHolderAndChangesEmailPinAndRecurring() throws Exception {
		BaseTabsScreen tabs = login("EX10001", "1234");
		CustomerInfoScreen ci = tab(tabs, 3);
		assertEquals("Pat J Example", text(ci, R.id.tv_ci_holderName));
		assertEquals("6025550111", text(ci, R.id.tv_ci_homePhone));
		assertEquals("6025550112", text(ci, R.id.tv_ci_workphone));
		assertEquals("pat@example.com", text(ci, R.id.editTextEmail));
		assertEquals("CC ending 1111", text(ci, R.id.editTextRecurring));
		click(ci, R.id.tv_ci_homePhone);
		// Tapping the home phone starts a call intent with a tel: URI of that number.
		assertEquals("tel:6025550111", started(Intent.ACTION_CALL).getDataString());

		type(ci, R.id.editTextEmail, "pat.new@example.org");
		click(ci, R.id.imageButtonUpdateEmail);
		expect(R.string.email_success);
		assertEquals("pat.new@example.org", text(ci, R.id.editTextEmail));
		// The service's copy is checked as well as the field on screen.
		assertEquals("pat.new@example.org", held("EX10001", "1234", "EmailAddress"));

		type(ci, R.id.et_ci_new_pin, "4321");
		type(ci, R.id.et_ci_confirm_pin, "4321");
		click(ci, R.id.imageButtonPINUPDATE);
		expect(R.string.PINSuccess);
		await("PIN fields cleared", () -> text(ci, R.id.et_ci_new_pin).isEmpty() && text(ci, R.id.et_ci_confirm_pin).isEmpty());
		// After the change the old PIN opens no session and the new one does.
		assertEquals(0, session("EX10001", "1234"));
		assertTrue(session("EX10001", "4321") > 0);

		click(ci, R.id.imageButtonRecurringRemove);
		AlertDialog ask = alert();
		assertEquals(str(R.string.doyouwanttoremoverecurring), message(ask));
		press(ask, AlertDialog.BUTTON_POSITIVE);
		expect(R.string.recurringSuccess);
		await("recurring shown as none", () -> text(ci, R.id.editTextRecurring).equals("none"));
		assertEquals(View.INVISIBLE, ci.findViewById(R.id.imageButtonRecurringRemove).getVisibility());
		// Read with the new PIN, since the old one no longer logs in.
		assertEquals("none", held("EX10001", "4321", "RecurringLabel"));

		// Logging out leaves nothing of these changes for the next user.
		click(tabs, R.id.headerlogoutbutton);
		press(alert(), AlertDialog.BUTTON_POSITIVE);
		// The logout counts as done once DataManager no longer holds the policy number.
		await("the session to be cleared", () -> DataManager.getInstance().getFormattedPolicyNumber() == null);
		assertNull(DataManager.getInstance().getNewEmail());
		assertNull(DataManager.getInstance().getNewPIN());
	}

	@Test
	public void emailRulesAndAPolicyLockedElsewhere() throws Exception {
		CustomerInfoScreen ci = tab(login("EX10003", "3456"), 3);
		// Each case pairs an input with the name of the string the app must show; a lone letter
		// counts as no address entered.
		String[][] cases = { { "", "emailAddressNotEntered" }, { "s", "emailAddressNotEntered" },
				{ "sam@example", "invalidEmail" }, { "sam@example.t", "invalidEmail" },
				{ "sam smith@example.com", "invalidEmail" } };
		for (String[] c : cases) {
			type(ci, R.id.editTextEmail, c[0]);
			click(ci, R.id.imageButtonUpdateEmail);
			// The name is turned into a resource id so that the expected message comes from the
			// app's own strings.
			expect(ci.getResources().getIdentifier(c[1], "string", ci.getPackageName()));
		}
		// None of the refused addresses reached the service.
		assertEquals("sam@example.com", held("EX10003", "3456", "EmailAddress"));

		int other = session("EX10003", "3456");
		// A second session locks the policy, so the app's update must fail while the lock holds.
		int lock = XmlParser.getIntValue(post(WebRequests.LockPolicy("EX10003", 1, other)), "LockPolicyResult");
		type(ci, R.id.editTextEmail, "sam@example.net");
		click(ci, R.id.imageButtonUpdateEmail);
		expect(R.string.emailnotupdated);
		// After the refusal, the field goes back to the address that the service still holds.
		await("the stored address shown again", () -> text(ci, R.id.editTextEmail).equals("sam@example.com"));
		// The lock id from LockPolicyResult releases the policy.
		post(WebRequests.UnlockPolicy("EX10003", lock, other));
		assertEquals("sam@example.com", held("EX10003", "3456", "EmailAddress"));
	}

	@Test
	public void emailChangeNotAllowedSaysSo() throws Exception {
		CustomerInfoScreen ci = tab(login("EX10006", "6789"), 3);
		// For this policy the field is disabled, yet the button still answers with a message.
		assertFalse(ci.findViewById(R.id.editTextEmail).isEnabled());
		click(ci, R.id.imageButtonUpdateEmail);
		expect(R.string.EmailUpdateNotAllowed);
	}

	@Test
	public void pinRulesThenARefusalAndAFaultFromTheService() throws Exception {
		BaseTabsScreen tabs = login("EX10007", "7890");
		CustomerInfoScreen ci = tab(tabs, 3);
		// Each case is a new PIN, its confirmation and the expected string name; lengths 3 and 7
		// fail the length check, while 8 digits fail only the confirmation.
		String[][] cases = { { "", "", "ErrorPIN" }, { "123", "123", "ErrorPINLength" },
				{ "1234567", "1234567", "ErrorPINLength" }, { "1234", "", "confirmPin" },
				{ "1234", "12345678", "ErrorCnfPIN" }, { "1234", "1235", "ErrorCnfPINDiff" } };
		for (String[] c : cases) {
			type(ci, R.id.et_ci_new_pin, c[0]);
			type(ci, R.id.et_ci_confirm_pin, c[1]);
			click(ci, R.id.imageButtonPINUPDATE);
			expect(ci.getResources().getIdentifier(c[2], "string", ci.getPackageName()));
		}
		// After the last case the new PIN stays and only the confirmation is emptied.
		assertEquals("1234", text(ci, R.id.et_ci_new_pin));
		assertEquals("", text(ci, R.id.et_ci_confirm_pin));

		type(ci, R.id.et_ci_new_pin, "abcd");
		type(ci, R.id.et_ci_confirm_pin, "ABCD");
		click(ci, R.id.imageButtonPINUPDATE);
		// The change is refused, and the old PIN still opens a session.
		expect(R.string.ErrorPINmain);
		assertTrue(session("EX10007", "7890") > 0);

		// Points the session at a policy that it was not opened for, so the service answers with a
		// fault whose text the app shows as it comes.
		DataManager.getInstance().setFormattedPolicyNumber("EX10001");
		type(ci, R.id.et_ci_new_pin, "5555");
		type(ci, R.id.et_ci_confirm_pin, "5555");
		click(ci, R.id.imageButtonPINUPDATE);
		assertEquals("The policy number EX10001 does not belong to this session.", message(alert()));
	}

	/** Waits for the alert with this text and closes it. */
	private static void expect(int text) {
		// Closed with the neutral button, the one these message alerts use.
		AlertDialog d = alert();
		assertEquals(str(text), message(d));
		press(d, AlertDialog.BUTTON_NEUTRAL);
	}
}
