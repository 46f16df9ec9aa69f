/*
 * Shared steps for the payment tests: routes from Home to a logged-in screen, ways to fill the
 * card or bank panel, dialog helpers, and a second service client that sends its own requests as
 * if from another device. The UI helpers build on AppTestBase's click, type, next and alert, so
 * each step waits for the screen it expects before the next one runs. The service helpers chain
 * together: keyFor opens a session, args wraps a policy and key, call sends one operation, and
 * field reads a value out of the reply text.
 */
package com.caltelio.application;

import static org.robolectric.Shadows.shadowOf;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.view.View;

import com.caltelio.activities.R;
import com.caltelio.application.ui.CustomDialogPayment;
import com.caltelio.application.ui.screens.BaseTabsScreen;
import com.caltelio.application.ui.screens.HomeScreen;
import com.caltelio.application.ui.screens.LoginScreen;
import com.caltelio.application.ui.screens.PaymentConfirmationScreen;
import com.caltelio.application.ui.screens.PaymentInformationScreen;
import com.caltelio.application.ui.screens.PaymentScreen;

/** Steps and service look-ups shared by the pay-a-bill job tests. */
public abstract class PaymentTestBase extends AppTestBase {

	/** Home "Pay Your Bill", then the policy number and PIN on LoginScreen (event 401). */
	static void payBill(String policy, String pin) {
		HomeScreen home = startApp();
		click(home, R.id.imageViewPayYourBill);
		logIn(next(LoginScreen.class), policy, pin);
	}

	/** Home "View Your Policy" with a policy whose terms are accepted, up to the tabs. */
	static BaseTabsScreen viewPolicy(String policy, String pin) {
		HomeScreen home = startApp();
		click(home, R.id.imageViewViewYourPolicy);
		logIn(next(LoginScreen.class), policy, pin);
		return next(BaseTabsScreen.class);
	}

	/**
	 * Both fields are filled before submitting, because submit is what triggers the login request.
	 */
	private static void logIn(LoginScreen login, String policy, String pin) {
		type(login, R.id.editTextPolicyNumber, policy);
		type(login, R.id.editTextPin, pin);
		click(login, R.id.imageViewSubmitLogin);
	}

	/** Card panel with a December expiry next year. */
	static void card(PaymentScreen pay, String number) {
		click(pay, R.id.radioCC);
		type(pay, R.id.edittextCreditCard, number);
		((Spinner) pay.findViewById(R.id.spinner1a)).setSelection(12);
		((Spinner) pay.findViewById(R.id.spinner2b)).setSelection(2);
	}

	/** Proceeds from the amount to a one-time card payment, confirms it and returns the confirmation. */
	static PaymentConfirmationScreen payByCard(PaymentInformationScreen info) {
		click(info, R.id.proceedButton);
		PaymentScreen pay = next(PaymentScreen.class);
		card(pay, "4111111111111111");
		click(pay, R.id.imageButtonProceed);
		yes(confirmation());
		return next(PaymentConfirmationScreen.class);
	}

	/**
	 * The account number goes into both account fields, so the match rule passes.
	 */
	static void bank(PaymentScreen pay, String routing, String account) {
		click(pay, R.id.radioEFT);
		type(pay, R.id.editTextRoutingNumber, routing);
		type(pay, R.id.editTextAccountNumber, account);
		type(pay, R.id.editTextCnfAccountNumber, account);
	}

	/** Clicks the view and returns the alert it raises at once. */
	static String rule(Activity a, int id) {
		// Resetting the shadow first clears older alerts, so the alert read afterwards is the one
		// this click raised.
		ShadowAlertDialog.reset();
		click(a, id);
		return message(alert());
	}

	/** The payment confirmation dialog (amount, fee, total) once it shows. */
	static Dialog confirmation() {
		// A one-element array lets the lambda hand back the dialog it found, because a lambda
		// cannot assign a local variable.
		Dialog[] found = new Dialog[1];
		await("the payment confirmation", () -> {
			found[0] = ShadowDialog.getLatestDialog();
			// Only a showing CustomDialogPayment ends the wait; an earlier alert still being the
			// latest dialog keeps it going.
			return found[0] instanceof CustomDialogPayment && found[0].isShowing();
		});
		return found[0];
	}

	static void yes(Dialog d) {
		d.findViewById(R.id.dialogPositive).performClick();
		// Idling the main looper runs what the positive button posted, so the next screen or alert
		// is ready for the caller.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A row of a list, built by the list's adapter as the list would build it. */
	static View row(ListView list, int position) {
		// A null convertView makes the adapter inflate a fresh row instead of reusing one.
		return list.getAdapter().getView(position, null, list);
	}

	static String text(Dialog d, int id) {
		return ((TextView) d.findViewById(id)).getText().toString();
	}

	// ------------------------------------------------------------ the service, as another client

	/** A new session's key (another device logging in). */
	static String keyFor(String policy, String pin) throws Exception {
		// Each call opens a new session, and the key is turned into text so it can be spliced into
		// request bodies.
		return "" + session(policy, pin);
	}

	/** An operation of a session, e.g. call("LockPolicy", args(policy, key)). */
	static String call(String op, String args) throws Exception {
		// The envelope is written by hand, not with WebRequests, so a test can send any operation,
		// such as UnlockPolicy, with any lock id and key.
		return reply("<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\""
				+ " xmlns:driv=\"http://www.insurer.example/\"><soapenv:Body><driv:" + op + ">" + args + "</driv:" + op
				+ "></soapenv:Body></soapenv:Envelope>");
	}

	static String args(String policy, String key) {
		return "<driv:formattedPolicyNum>" + policy + "</driv:formattedPolicyNum><driv:languageId>1</driv:languageId>"
				+ "<driv:key>" + key + "</driv:key>";
	}

	/** What the service holds for the policy now, asked by a new session. */
	static String held(String policy, String pin, String op) throws Exception {
		// A new session is opened for every read, so the caller never needs the app's key.
		return call(op, args(policy, keyFor(policy, pin)));
	}

	/** The first element of that name in a reply, trimmed. */
	static String field(String xml, String tag) {
		// The pattern captures text up to the first '<' and uses only the first match. An element
		// with attributes, child elements or a namespace prefix does not match and yields null.
		Matcher m = Pattern.compile("<" + tag + ">([^<]*)</" + tag + ">").matcher(xml);
		return m.find() ? m.group(1).trim() : null;
	}
}
