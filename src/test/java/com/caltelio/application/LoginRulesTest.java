/*
 * Checks the input and service rules that the login jobs rest on, without going through Home.
 * Screens are built directly with Robolectric, and replies come from passing WebRequests'
 * envelopes to the base class's reply() and handing the result to the app's parsers. rule() shows
 * that an input rule fired by its alert text and by UIManager's progress dialog staying the same
 * object. The private BusinessManager.verifyIsNotAllowCondition is reached by reflection to show
 * which login replies refuse a payment. A real login's session key feeds the later requests, while
 * key 1 draws the expired fault.
 */
package com.caltelio.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.lang.reflect.Method;

import org.junit.Test;
import org.robolectric.Robolectric;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.widget.ListView;
import android.widget.Spinner;

import com.caltelio.activities.R;
import com.caltelio.application.beans.PolicyAndInstallmentInfoBean;
import com.caltelio.application.beans.PolicyInfoBean;
import com.caltelio.application.beans.ValidAndPolicyStatusBean;
import com.caltelio.application.business.BusinessManager;
import com.caltelio.application.parsers.FaultChecker;
import com.caltelio.application.parsers.GetLanguageIdSpanishParser;
import com.caltelio.application.parsers.PolicyAndInstallmentInfoParser;
import com.caltelio.application.parsers.PolicyInfoParser;
import com.caltelio.application.parsers.ValidAndPolicyStatusParser;
import com.caltelio.application.ui.UIManager;
import com.caltelio.application.ui.screens.ContactUsScreen;
import com.caltelio.application.ui.screens.LicenseLoginScreen;
import com.caltelio.application.ui.screens.LoginScreen;
import com.caltelio.application.ui.screens.PolicyByDriver;
import com.caltelio.application.utils.SoapException;
import com.caltelio.application.webservices.WebRequests;

/**
 * The rules issue 5's jobs rest on: the login, licence and policy-list input rules, the service's
 * refusals, BusinessManager.verifyIsNotAllowCondition, and the login and policy replies and faults
 * as the app parses them. LoginJobsTest runs the jobs from the start, so these build LoginScreen
 * directly.
 */
public class LoginRulesTest extends AppTestBase {

	@Test
	public void loginRulesAlertWithoutSendingAndAWrongPinClearsOnlyThePin() {
		// setup() takes the activity through create, start and resume, so its views and listeners
		// are ready.
		LoginScreen login = Robolectric.buildActivity(LoginScreen.class).setup().get();
		// The checks fire in a fixed order: empty policy number, empty PIN, malformed policy
		// number, then PIN length. Each step fills only what the previous alert asked for.
		rule(login, R.id.imageViewSubmitLogin, R.string.pleaseenterPolicyNumber);
		type(login, R.id.editTextPolicyNumber, "EX10");
		rule(login, R.id.imageViewSubmitLogin, R.string.message_pinRequired);
		type(login, R.id.editTextPin, "1234");
		// EX10 is refused as a policy number only once a PIN is present.
		rule(login, R.id.imageViewSubmitLogin, R.string.pleaseentervalidPolicyNumber);
		type(login, R.id.editTextPolicyNumber, "EX10001");
		// Three and seven digits are both refused, while four digits pass the rules below.
		type(login, R.id.editTextPin, "123");
		rule(login, R.id.imageViewSubmitLogin, R.string.message_enter_valid_pin);
		type(login, R.id.editTextPin, "1234567");
		rule(login, R.id.imageViewSubmitLogin, R.string.message_enter_valid_pin);

		// A well-formed but wrong PIN reaches the service. Its refusal clears the PIN afterwards,
		// while the policy number stays.
		type(login, R.id.editTextPin, "9999");
		click(login, R.id.imageViewSubmitLogin);
		assertEquals(str(R.string.message_invalid_policy_pin), message(alert()));
		await("the PIN to be cleared", () -> text(login, R.id.editTextPin).isEmpty());
		assertEquals("EX10001", text(login, R.id.editTextPolicyNumber));
	}

	@Test
	public void licenceRulesAnUnknownDriverAndThePolicyListRules() {
		LoginScreen login = Robolectric.buildActivity(LoginScreen.class).setup().get();
		click(login, R.id.imageViewDontHavePolicyNumber);
		LicenseLoginScreen licence = next(LicenseLoginScreen.class);
		Spinner states = (Spinner) licence.findViewById(R.id.spinnerStateOfResidence);
		// Licence checks fire in order: empty number, a number with a hyphen, missing birth date,
		// then no state chosen.
		rule(licence, R.id.imageBtnSubmitLogin, R.string.message_enter_validlicenceno);
		type(licence, R.id.editTextLicenseNumber, "D123-4567");
		rule(licence, R.id.imageBtnSubmitLogin, R.string.message_enter_properlicenceno);
		type(licence, R.id.editTextLicenseNumber, "D1234567");
		rule(licence, R.id.imageBtnSubmitLogin, R.string.message_enter_validdob);
		type(licence, R.id.editTextDateOfBirth, "4/7/1980");
		rule(licence, R.id.imageBtnSubmitLogin, R.string.message_pleaseselectstate);

		HomeJobsTest.select(states, 2);
		// Position 2 is New Mexico, where this licence is unknown. The refusal resets the number,
		// the date and the spinner's blank position 0.
		click(licence, R.id.imageBtnSubmitLogin);
		assertEquals(str(R.string.message_invalid_driverLicenseNumber), message(alert()));
		await("the fields to be cleared", () -> text(licence, R.id.editTextLicenseNumber).isEmpty()
				&& text(licence, R.id.editTextDateOfBirth).isEmpty() && states.getSelectedItemPosition() == 0);

		type(licence, R.id.editTextLicenseNumber, "D1234567");
		type(licence, R.id.editTextDateOfBirth, "4/7/1980");
		// The same licence under Arizona, position 1, finds the driver.
		HomeJobsTest.select(states, 1);
		click(licence, R.id.imageBtnSubmitLogin);
		PolicyByDriver policies = next(PolicyByDriver.class);
		// On the policy list the checks are: nothing selected, then a selected row with no PIN,
		// then a two-digit PIN.
		rule(policies, R.id.imageButtonDriverSubmit, R.string.select_policy);
		ListView rows = (ListView) policies.findViewById(R.id.driverListview);
		rows.getAdapter().getView(0, null, rows).findViewById(R.id.rbPolicyByDriver).performClick();
		rule(policies, R.id.imageButtonDriverSubmit, R.string.message_pinRequired);
		type(policies, R.id.etDriverPIN, "12");
		rule(policies, R.id.imageButtonDriverSubmit, R.string.message_enter_valid_pin);

		// Both of the list's "don't have" buttons lead to Contact Us.
		click(policies, R.id.imageButtonDriverPINDoNotHave);
		next(ContactUsScreen.class);
		click(policies, R.id.imageButtonDriverPolicyDoNotHave);
		next(ContactUsScreen.class);
	}

	@Test
	public void loginRepliesDecideWhetherAPaymentIsRefused() throws Exception {
		// Each login() call here is a real round trip, so the outcome for each policy depends on
		// the service's data for it.
		assertFalse(notAllowed(login("EX10001", "1234")));
		ValidAndPolicyStatusBean renewable = login("EX10003", "3456");
		assertTrue(renewable.isRenewable() && renewable.isIsTermsOfUseAccepted() && renewable.getKey() > 0);
		assertFalse(notAllowed(renewable));
		// The trailing space is kept. While the policy is renewable, an expired status does not
		// refuse payment; once renewable is false it does, and so does the status "error".
		renewable.setStatus("Expired ");
		assertFalse(notAllowed(renewable));
		renewable.setRenewable(false);
		assertTrue(notAllowed(renewable));
		renewable.setStatus("error");
		assertTrue(notAllowed(renewable));

		ValidAndPolicyStatusBean cancelled = login("EX10004", "4567");
		assertTrue(cancelled.isCanceled() && cancelled.isReinstatable() && cancelled.isInstallments());
		assertFalse(notAllowed(cancelled));
		// A cancelled policy is allowed only while it is reinstatable.
		cancelled.setReinstatable(false);
		assertTrue(notAllowed(cancelled));
		assertTrue(notAllowed(login("EX10005", "5678")));
		assertTrue(notAllowed(login("EX10006", "6789")));

		assertFalse(login("EX10002", "2345").isIsTermsOfUseAccepted());
		// A wrong PIN yields an invalid reply whose status parses to an empty string rather than
		// null.
		ValidAndPolicyStatusBean refused = login("EX10001", "0000");
		assertFalse(refused.isValid());
		assertEquals("", refused.getStatus());
	}

	@Test
	public void policyRepliesParseAndFaultsCarryTheirCodes() throws Exception {
		// A fresh session's key for EX10003 serves both the valid request and the fault 109
		// request below.
		int key = login("EX10003", "3456").getKey();
		String answer = reply(WebRequests.GetPolicyAndInstallmentInfo("EX10003", 1, key));
		assertFalse(FaultChecker.checkFault(answer).isFault());
		PolicyAndInstallmentInfoBean info = PolicyAndInstallmentInfoParser.startParsing(answer);
		assertEquals("AZ", info.getState());
		assertEquals("Pat J Example", info.getInsuredInfoAdditionalPolicyHolderNameValue());
		// The empty suffix leaves a trailing bar. Both parsers read the same insured-name fields
		// from the one reply.
		assertEquals("Pat|J|Example|", info.getInsuredInfoFirstName2() + "|" + info.getInsuredInfoMiddleInitial2()
				+ "|" + info.getInsuredInfoLastName2() + "|" + info.getInsuredInfoSuffix2());
		PolicyInfoBean policy = PolicyInfoParser.startParsing(answer);
		assertEquals("Pat|J|Example|", policy.getInsuredInfoFirstName2() + "|" + policy.getInsuredInfoMiddleInitial2()
				+ "|" + policy.getInsuredInfoLastName2() + "|" + policy.getInsuredInfoSuffix2());
		assertEquals(2, new GetLanguageIdSpanishParser().startParsing("<int xmlns=\"http://www.insurer.example/\">2</int>")
				.getLanguageIdSpanish());

		// Key 1 is not a live session, so the service answers with fault 101.
		assertFault(101, "Your session has expired. Please log in again.",
				reply(WebRequests.GetPolicyAndInstallmentInfo("EX10003", 1, 1)));
		// A live key used for a policy other than its own draws fault 109.
		assertFault(109, "The policy number EX10001 does not belong to this session.",
				reply(WebRequests.GetPolicyAndInstallmentInfo("EX10001", 1, key)));
	}

	// ---------------------------------------------------------------- helpers

	/** Submits, expects the rule's alert and that no request went out (no busy dialog). */
	private static void rule(Activity screen, int submit, int message) {
		// Read before the click. A request would install a new progress dialog, so assertSame on
		// the field shows whether one went out.
		ProgressDialog busy = UIManager.getInstance().progressDialog;
		click(screen, submit);
		AlertDialog shown = alert();
		assertEquals(str(message), message(shown));
		// Dismissing the alert keeps it from being taken for the next rule's alert.
		press(shown, AlertDialog.BUTTON_NEUTRAL);
		assertSame("a request was sent", busy, UIManager.getInstance().progressDialog);
	}

	private static ValidAndPolicyStatusBean login(String policy, String pin) throws Exception {
		return ValidAndPolicyStatusParser.startParsing(reply(WebRequests.GetValidAndPolicyStatusSecure(policy, pin, 1)));
	}

	private static boolean notAllowed(ValidAndPolicyStatusBean bean) throws Exception {
		Method m = BusinessManager.class.getDeclaredMethod("verifyIsNotAllowCondition", ValidAndPolicyStatusBean.class);
		// The method is private, so reflection opens it. invoke wraps anything the method throws
		// in InvocationTargetException, which the tests let propagate.
		m.setAccessible(true);
		return (Boolean) m.invoke(BusinessManager.getInstance(), bean);
	}

	private static void assertFault(int code, String text, String reply) {
		try {
			FaultChecker.checkFault(reply);
			// fail throws AssertionError, not SoapException, so a reply without a fault is not
			// swallowed by the catch below.
			fail("no fault in " + reply);
		} catch (SoapException se) {
			assertEquals(code, se.getFaultCode());
			assertEquals(text, se.getFaultMessage());
		}
	}
}
