/*
 * Drives the app through its pay-a-bill branches against the service and checks what each branch
 * shows: a status that forbids payment, a policy locked by another session, a refused card, a lock
 * lost part-way through, and an unreachable service. Several tests act as a second client: they
 * open their own sessions with keyFor and send raw LockPolicy and UnlockPolicy calls to take or
 * free the lock the app needs. The last test skips the screens. It feeds the app's own WebRequests
 * builders through reply into its parsers and checks the beans they return. Tests that repoint the
 * service URL restore it in a finally block, so later tests reach the service again.
 */
package com.caltelio.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import org.junit.Test;

import android.app.AlertDialog;
import android.view.View;

import com.caltelio.activities.R;
import com.caltelio.application.beans.CancelledPolicyInfoBean;
import com.caltelio.application.beans.GetMinMaxAmountBean;
import com.caltelio.application.beans.GetRenewablePolicyInfoBean;
import com.caltelio.application.beans.GetTermsOptionBean;
import com.caltelio.application.beans.ProcessPaymentForLockedPolicyBean;
import com.caltelio.application.data.DataManager;
import com.caltelio.application.network.HttpService;
import com.caltelio.application.parsers.CancelledPolicyInfoParser;
import com.caltelio.application.parsers.FaultChecker;
import com.caltelio.application.parsers.GetAllowedPaymentTimeframeParser;
import com.caltelio.application.parsers.GetMinMaxPaymentParser;
import com.caltelio.application.parsers.GetRenewablePolicyInfoParser;
import com.caltelio.application.parsers.GetTermsOptionParser;
import com.caltelio.application.parsers.IsPaymentAllowedAtThisTimeParser;
import com.caltelio.application.parsers.LockPolicyParser;
import com.caltelio.application.parsers.ProcessPaymentForLockedPolicyParser;
import com.caltelio.application.parsers.VerifyPolicyLockParser;
import com.caltelio.application.ui.screens.AcceptTermsOfUseScreen;
import com.caltelio.application.ui.screens.BaseTabsScreen;
import com.caltelio.application.ui.screens.PaymentConfirmationScreen;
import com.caltelio.application.ui.screens.PaymentInformationScreen;
import com.caltelio.application.ui.screens.PaymentScreen;
import com.caltelio.application.ui.screens.RecurringAcknowledgementScreen;
import com.caltelio.application.utils.SoapException;
import com.caltelio.application.webservices.WebRequests;

/** The payment gate's, lock's and payment's branches, and the payment parsers on the service's replies. */
public class PaymentBranchesTest extends PaymentTestBase {

	/** A status that forbids payment (LAPSED) goes from Pay Your Bill to the tabs, without the button. */
	@Test
	public void statusThatForbidsPaymentOpensTheTabs() {
		payBill("EX10005", "5678");
		BaseTabsScreen tabs = next(BaseTabsScreen.class);
		assertEquals("LAPSED", text(tabs, R.id.textViewPolicyStatusValue));
		// For this status the tabs open straight after login, and the payment button is removed
		// from the layout rather than shown and refused.
		assertEquals(View.GONE, tabs.findViewById(R.id.imageBtnMakeAPayment).getVisibility());
	}

	/** Held by another session: from Home a Yes/No offering the policy, from the tabs an alert. */
	@Test
	public void lockHeldElsewhereThenLeavingReleasesTheAppsLock() throws Exception {
		// A second session on the same policy takes the lock before the app logs in. Its lock id
		// is kept because freeing the lock later needs both that id and this key.
		String other = keyFor("EX10004", "4567");
		String otherLock = field(call("LockPolicy", args("EX10004", other)), "LockPolicyResult");
		payBill("EX10004", "4567");
		AlertDialog offer = alert();
		// The Home offer appends its question to the locked message, so the whole concatenated
		// text is checked.
		assertEquals(str(R.string.policyislocked) + "Do you want to view your policy ?", message(offer));
		press(offer, AlertDialog.BUTTON_POSITIVE);
		BaseTabsScreen tabs = next(BaseTabsScreen.class);
		// The other session still holds the lock, so pressing the payment button from the tabs
		// gives the same message as a plain alert.
		assertEquals(str(R.string.policyislocked), rule(tabs, R.id.imageBtnMakeAPayment));

		// Once the other session's lock is freed, the app's next press can take the lock itself.
		call("UnlockPolicy", "<driv:formattedPolicyNum>EX10004</driv:formattedPolicyNum><driv:lockId>" + otherLock
				+ "</driv:lockId><driv:key>" + other + "</driv:key>");
		click(tabs, R.id.imageBtnMakeAPayment);
		PaymentInformationScreen info = next(PaymentInformationScreen.class);
		// LockPolicy returns 0 to the other session, which shows the app now holds the lock while
		// PaymentInformationScreen is open.
		assertEquals("0", field(call("LockPolicy", args("EX10004", other)), "LockPolicyResult"));
		click(info, R.id.imageButtonPolicyInfoPaymentInformation);
		next(BaseTabsScreen.class);
		// Going back to the tabs releases the app's lock. The test awaits the release instead of
		// asserting it at once, and the lock counts as free when the other session gets a non-zero
		// lock id.
		await("the app to release its lock", () -> {
			try {
				return !"0".equals(field(call("LockPolicy", args("EX10004", other)), "LockPolicyResult"));
			} catch (Exception e) {
				// The await condition is a lambda that cannot throw checked exceptions, so the
				// service call's exception is wrapped.
				throw new RuntimeException(e);
			}
		});
	}

	/** A refused payment shows the service's message; the lock is kept, so a retry goes through. */
	@Test
	public void refusedPaymentShowsTheServiceMessage() {
		// This policy first passes through AcceptTermsOfUseScreen, unlike EX10001, which opens
		// payment information directly.
		payBill("EX10002", "2345");
		click(next(AcceptTermsOfUseScreen.class), R.id.buttonAccept);
		click(next(PaymentInformationScreen.class), R.id.proceedButton);
		PaymentScreen pay = next(PaymentScreen.class);
		// A four-digit number meets the screen's 4-22 digit rule and passes its own checks, so the
		// refusal comes from the service.
		card(pay, "4242");
		click(pay, R.id.imageButtonProceed);
		yes(confirmation());
		assertEquals("The credit card number is not valid.", message(alert()));

		// The same PaymentScreen is reused, and because the app kept its lock, a valid number now
		// completes the payment.
		type(pay, R.id.edittextCreditCard, "4111111111111111");
		click(pay, R.id.imageButtonProceed);
		yes(confirmation());
		next(PaymentConfirmationScreen.class);
	}

	/** A lock lost before the payment: the locked alert, whose OK closes the acknowledgement. */
	@Test
	public void lostLockAlertClosesTheRecurringAcknowledgement() throws Exception {
		payBill("EX10001", "1234");
		PaymentInformationScreen info = next(PaymentInformationScreen.class);
		click(info, R.id.checkBoxRecurrin);
		click(info, R.id.proceedButton);
		PaymentScreen pay = next(PaymentScreen.class);
		card(pay, "4111111111111111");
		click(pay, R.id.checkBox1);
		click(pay, R.id.imageButtonProceed);
		// With recurring ticked, proceeding opens the recurring acknowledgement before the
		// confirmation dialog.
		RecurringAcknowledgementScreen ack = next(RecurringAcknowledgementScreen.class);
		// While the acknowledgement is open, a second session frees the app's lock using the app's
		// own lock id from DataManager. It then locks the policy itself, so the app's lock is no
		// longer valid when it pays.
		String other = keyFor("EX10001", "1234");
		call("UnlockPolicy", "<driv:formattedPolicyNum>EX10001</driv:formattedPolicyNum><driv:lockId>"
				+ DataManager.getInstance().getLockId() + "</driv:lockId><driv:key>" + other + "</driv:key>");
		call("LockPolicy", args("EX10001", other));

		click(ack, R.id.cbAck);
		click(ack, R.id.buttonAccept);
		yes(confirmation());
		AlertDialog lost = alert();
		assertEquals(str(R.string.policyislocked), message(lost));
		press(lost, AlertDialog.BUTTON_NEUTRAL);
		await("the acknowledgement to close", ack::isFinishing);
	}

	/** The payment gate (154) failing to reach the service tells the user so. */
	@Test
	public void unreachableServiceAtThePaymentGateIsAlerted() {
		BaseTabsScreen tabs = viewPolicy("EX10003", "3456");
		// The old base URL is saved so the finally block can restore it. The tabs have already
		// loaded, so only the payment gate's call meets the unreachable address.
		String base = System.getProperty(HttpService.BASE_URL_PROPERTY);
		System.setProperty(HttpService.BASE_URL_PROPERTY, "http://127.0.0.1:1");
		try {
			assertEquals(str(R.string.message_connection_failure), rule(tabs, R.id.imageBtnMakeAPayment));
		} finally {
			System.setProperty(HttpService.BASE_URL_PROPERTY, base);
		}
	}

	/** The app's requests and parsers on the service's replies for the gate, locks, amounts and payment. */
	@Test
	public void paymentParsersReadTheServiceReplies() throws Exception {
		// Each keyFor opens a fresh session, and the request builders take the key as an int.
		int k7 = Integer.parseInt(keyFor("EX10007", "7890"));
		// The service refuses payment for EX10007 at this time, and the timeframe reply explains
		// why.
		assertFalse(IsPaymentAllowedAtThisTimeParser.startParsing(reply(WebRequests.IsPaymentAllowedAtThisTime("EX10007", k7)))
				.isIsPaymentAllowedAtThisTimeResult());
		assertTrue(GetAllowedPaymentTimeframeParser.startParsing(reply(WebRequests.GetAllowedPaymentTimeframe("EX10007", 1, k7)))
				.getGetAllowedPaymentTimeframeResult().startsWith("Online payments are not accepted for this policy"));

		// Two separate sessions on one policy: the first to lock gets a positive lock id and the
		// second gets 0. VerifyPolicyLock accepts the lock only together with the key that took
		// it.
		int mine = Integer.parseInt(keyFor("EX10006", "6789")), theirs = Integer.parseInt(keyFor("EX10006", "6789"));
		int lock = LockPolicyParser.startParsing(reply(WebRequests.LockPolicy("EX10006", 1, mine))).getLockPolicyResult();
		assertTrue(lock > 0);
		assertEquals(0, LockPolicyParser.startParsing(reply(WebRequests.LockPolicy("EX10006", 1, theirs))).getLockPolicyResult());
		assertTrue(VerifyPolicyLockParser.startParsing(reply(WebRequests.VerifyPolicyLock("EX10006", lock, mine)))
				.isVerifyPolicyLockResult());
		assertFalse(VerifyPolicyLockParser.startParsing(reply(WebRequests.VerifyPolicyLock("EX10006", lock, theirs)))
				.isVerifyPolicyLockResult());
		// Even with a valid lock, the payment is refused for this policy's status. The refusal
		// comes back as a parsed bean, not an exception, so the app reads the flags and message.
		// The lock id is passed as a string and the key last.
		ProcessPaymentForLockedPolicyBean refused = ProcessPaymentForLockedPolicyParser.startParsing(reply(
				WebRequests.ProcessPaymentForLockedPolicy2("", "CC", "", "EX10006", "", false, false, "", "CC", false, false,
						"EX10006", "50.0", "", "", "", "", "", "", "", "", "", "", "", "", "4111111111111111", "12/2099", "",
						"", "", "", "", "1", "" + lock, mine)));
		assertFalse(refused.isPaymentSuccessful());
		assertTrue(refused.isError() && refused.isPolicyLocked());
		assertEquals("Payments cannot be accepted online for a policy with status NOT DIRECT BILL.", refused.getErrorMessage());
		// A rejected routing number comes back as a fault, which FaultChecker raises as a
		// SoapException carrying the service's fault code.
		try {
			FaultChecker.checkFault(reply(WebRequests.IsValidRoutingNumber("EX10006", 1, "123456789", mine)));
			fail("a rejected routing number is a fault");
		} catch (SoapException e) {
			assertEquals(111, e.getFaultCode());
		}

		int k3 = Integer.parseInt(keyFor("EX10003", "3456"));
		// Index 1 of EX10003's term options is the 12-month term. Its down payment, 191.67, comes
		// back as the minimum payment for option "12", and its total, 1150.00, as the maximum.
		GetTermsOptionBean.GetTermOptionItem twelve = GetTermsOptionParser
				.parserXML(reply(WebRequests.GetTermOptions("EX10003", 1, k3))).getTermOptionItem().get(1);
		assertEquals("12 Month Term", twelve.getLabel());
		assertEquals("12", twelve.getOption());
		assertEquals("1150.00", twelve.getTotalPremiumsAndFees());
		assertEquals("191.67", twelve.getDownPayment());
		GetMinMaxAmountBean range = GetMinMaxPaymentParser.parseXML(reply(WebRequests.getMinMaxPaymentAmount("EX10003", "true",
				"12", k3, 1)));
		// The minimum and maximum are floats, so they are compared with a tolerance.
		assertEquals(191.67f, range.getMinPayment(), 0.001f);
		assertEquals(1150f, range.getMaxPayment(), 0.001f);
		GetRenewablePolicyInfoBean renewal = GetRenewablePolicyInfoParser.parseXML(reply(WebRequests.GetRenewablePolicyInfo("EX10003", k3)));
		// The maximum renewal date is 45 days from today, written in M/d/yyyy without zero
		// padding, so the expected value is computed from the clock.
		assertEquals(LocalDate.now().plusDays(45).format(DateTimeFormatter.ofPattern("M/d/yyyy")), renewal.getMaxRenewalDateValue());
		assertTrue(renewal.isMaxRenewalDateVisible());

		CancelledPolicyInfoBean cancelled = CancelledPolicyInfoParser.parseXML(reply(WebRequests.GetCanceledPolicyInfo("EX10004",
				1, Integer.parseInt(keyFor("EX10004", "4567")))));
		assertEquals("125.00", cancelled.getReinstatementAmountValue());
		assertEquals("310.00", cancelled.getReinstatementPayoffAmountValue());
	}
}
