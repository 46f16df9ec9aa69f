/*
 * Pays bills from the app's start using PaymentTestBase's helpers. payBill starts each job for a
 * policy and PIN. The screens then walk through terms, term choice, amount, payment method and
 * confirmation. held() returns what the service now answers for a policy and request, and field()
 * picks one element from it, so the assertions prove what was recorded rather than what a screen
 * showed. Amounts outside the allowed range are caught by rule(), which here returns the alert's
 * text.
 */
package com.caltelio.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ListView;

import com.caltelio.activities.R;
import com.caltelio.application.ui.screens.AcceptTermsOfUseScreen;
import com.caltelio.application.ui.screens.BaseTabsScreen;
import com.caltelio.application.ui.screens.PaymentConfirmationScreen;
import com.caltelio.application.ui.screens.PaymentInformationScreen;
import com.caltelio.application.ui.screens.PaymentScreen;
import com.caltelio.application.ui.screens.RecurringAcknowledgementScreen;
import com.caltelio.application.ui.screens.TermDetails;
import com.caltelio.application.ui.screens.TermsOption;

/** Paying a bill from the app's start, one test a job; each uses its own policy. */
public class PayBillJobsTest extends PaymentTestBase {

	/** Job 1: outside the payment window, from Home (with the offer of the policy) and the tabs. */
	@Test
	public void outsideThePaymentWindowTheServiceTimeframeShows() throws Exception {
		// The expected text comes from the service's own reply, so the test does not fix the
		// window's wording.
		String timeframe = field(held("EX10007", "7890", "GetAllowedPaymentTimeframe"), "GetAllowedPaymentTimeframeResult");
		payBill("EX10007", "7890");
		AlertDialog offer = alert();
		// From Home, the timeframe is followed by an offer to view the policy details. Accepting
		// it opens the tabs.
		assertEquals(timeframe + str(R.string.wanttoviewpolicydetails), message(offer));

		press(offer, AlertDialog.BUTTON_POSITIVE);
		BaseTabsScreen tabs = next(BaseTabsScreen.class);
		assertEquals("EX10007", text(tabs, R.id.textViewPolicyNumberValue));
		// From the tabs, Make a Payment alerts with the timeframe alone.
		assertEquals(timeframe, rule(tabs, R.id.imageBtnMakeAPayment));
	}

	/** Job 2: a one-time bank payment; the service rejects a bad routing number, then records it. */
	@Test
	public void oneTimeBankPaymentIsRecorded() throws Exception {
		payBill("EX10002", "2345");
		// Payment for EX10002 first asks for the terms.
		click(next(AcceptTermsOfUseScreen.class), R.id.buttonAccept);
		PaymentInformationScreen info = next(PaymentInformationScreen.class);
		assertEquals("220.00", text(info, R.id.textbox_amount_input));
		click(info, R.id.proceedButton);

		PaymentScreen pay = next(PaymentScreen.class);
		bank(pay, "123456789", "98761234");
		click(pay, R.id.imageButtonProceed);
		// The service checks the routing number only after the confirmation dialog, so its refusal
		// arrives as an alert after yes.
		yes(confirmation());
		assertEquals("The routing number 123456789 is not a valid bank routing number.", message(alert()));

		// Clears the refusal so the next alert() cannot return it.
		ShadowAlertDialog.reset();
		// Only the routing number is retyped; the account number entered by bank() stays.
		type(pay, R.id.editTextRoutingNumber, "123456780");
		click(pay, R.id.imageButtonProceed);
		Dialog total = confirmation();
		assertEquals("Total charge to your bank account:", text(total, R.id.tvTotalChargeText));
		assertEquals("220.00", text(total, R.id.tvTotalChargeAmount));
		yes(total);

		// The confirmation screen's transaction id must appear in the history, and the balance
		// falls to 0.00 after the full 220.00 is paid.
		String id = text(next(PaymentConfirmationScreen.class), R.id.textViewH2b);
		assertTrue(held("EX10002", "2345", "GetPolicyAndInstallmentInfo")
				.contains("<CurrentBalance><Dollars>0.00</Dollars></CurrentBalance>"));
		assertTrue(held("EX10002", "2345", "GetTransactionHistory").contains(
				"<PayType>EFT</PayType><PayTypeDescription>Bank Account</PayTypeDescription><ProcessDate>"));
		assertTrue(held("EX10002", "2345", "GetTransactionHistory").contains("<TransId>" + id + "</TransId>"));
	}

	/** Job 3: a card payment that sets up recurring payments, then a payment from that account. */
	@Test
	public void recurringSetupThenPaymentFromTheAccountOnFile() throws Exception {
		payBill("EX10001", "1234");
		PaymentInformationScreen info = next(PaymentInformationScreen.class);
		CheckBox onFile = (CheckBox) info.findViewById(R.id.checkBoxRecurrin);
		// The account on file is checked by default. Unchecking it sends the payment through
		// PaymentScreen to enter a new card.
		assertTrue(onFile.isChecked());
		assertEquals("CC ending 1111", onFile.getText().toString());
		click(info, R.id.checkBoxRecurrin);
		click(info, R.id.proceedButton);

		PaymentScreen pay = next(PaymentScreen.class);
		card(pay, "5555555555554444");
		// Ticking checkBox1 adds the recurring acknowledgement screen before the confirmation.
		click(pay, R.id.checkBox1);
		click(pay, R.id.imageButtonProceed);
		RecurringAcknowledgementScreen ack = next(RecurringAcknowledgementScreen.class);
		String html = shadowOf((WebView) ack.findViewById(R.id.webview_compontent)).getLastLoadDataWithBaseURL().data;
		assertTrue(html, html.contains("I authorize each installment to be charged to this account"));
		click(ack, R.id.cbAck);
		click(ack, R.id.buttonAccept);
		yes(confirmation());

		click(next(PaymentConfirmationScreen.class), R.id.imageButtonPolicyInfoPaymentConfirmation);
		click(next(BaseTabsScreen.class), R.id.imageBtnMakeAPayment);
		info = next(PaymentInformationScreen.class);
		onFile = (CheckBox) info.findViewById(R.id.checkBoxRecurrin);
		// The card entered above is now on file, labelled by its last four digits. With it
		// checked, proceeding skips PaymentScreen and goes straight to the confirmation dialog.
		assertTrue(onFile.isChecked());
		assertEquals("CC ending 4444", onFile.getText().toString());
		click(info, R.id.proceedButton);
		Dialog total = confirmation();
		assertEquals("Total charge to your credit card:", text(total, R.id.tvTotalChargeText));
		yes(total);
		next(PaymentConfirmationScreen.class);

		String now = held("EX10001", "1234", "GetPolicyAndInstallmentInfo");
		// Two 150.00 installments against the -450.00 balance shown at login leave -150.00.
		assertTrue(now, now.contains("<CurrentBalance><Dollars>-150.00</Dollars></CurrentBalance>"));
		assertTrue(now, now.contains("<RecurringLabel>CC ending 4444</RecurringLabel>"));
	}

	/** Job 4: renewal, choosing the 12 month term, its details, its amount range, then payment. */
	@Test
	public void renewalPaysTheChosenTerm() throws Exception {
		payBill("EX10003", "3456");
		// TermsOption lists two terms. Row 1 is the 12 month one, and clicking it opens its
		// details.
		ListView terms = (ListView) next(TermsOption.class).findViewById(R.id.lvTermOptions);
		assertEquals(2, terms.getAdapter().getCount());
		assertEquals("12 Month Term", text(row(terms, 1), R.id.tvChildPolicyByDriver2));
		row(terms, 1).performClick();

		TermDetails details = next(TermDetails.class);
		assertEquals("12 Month Term", text(details, R.id.tvSelectedPlan));
		assertEquals("$1150.00", text(details, R.id.tvPremium));
		assertEquals("$191.67", text(details, R.id.tvDownPayment));
		click(details, R.id.imageButtonProceed);

		PaymentInformationScreen info = next(PaymentInformationScreen.class);
		assertTrue(((CheckBox) info.findViewById(R.id.checkBoxRenew)).isChecked());
		assertEquals("191.67", text(info, R.id.textbox_amount_input));
		// 1150.01 is just over the premium. The range message prints the upper bound with one
		// decimal, 1150.0, while the lower bound keeps two.
		type(info, R.id.textbox_amount_input, "1150.01");
		assertEquals("Payment Amount should be between 191.67 and 1150.0", rule(info, R.id.proceedButton));
		type(info, R.id.textbox_amount_input, "191.67");
		// The returned screen's form list names the renewal document in its third row.
		ListView forms = (ListView) payByCard(info).findViewById(R.id.listViewPaymentConfirmation);
		assertEquals("Renewal Declarations", text(row(forms, 2), R.id.textViewA));
		String status = held("EX10003", "3456", "GetPolicyStatus");
		// After payment the policy is no longer renewable, and its current term is the one chosen.
		assertEquals("false", field(status, "Renewable"));
		assertEquals("12 Month Term", field(held("EX10003", "3456", "GetPolicyAndInstallmentInfo"), "CurrentTermLabel"));
	}

	/** Job 5: reinstatement of the cancelled policy, within the reinstatement amounts. */
	@Test
	public void reinstatementPaymentReinstatesThePolicy() throws Exception {
		payBill("EX10004", "4567");
		PaymentInformationScreen info = next(PaymentInformationScreen.class);
		// The label keeps its two trailing spaces. For a cancelled policy the renew box is checked
		// for reinstatement.
		assertEquals("Reinstate  ", text(info, R.id.RenewTextView));
		assertTrue(((CheckBox) info.findViewById(R.id.checkBoxRenew)).isChecked());
		// The default amount and the range match the reinstatement amount and payoff shown in the
		// Canceled group at login, 125.00 and 310.00, so 310.01 is refused.
		assertEquals("125.00", text(info, R.id.textbox_amount_input));
		type(info, R.id.textbox_amount_input, "310.01");
		assertEquals("Payment Amount should be between 125.0 and 310.0", rule(info, R.id.proceedButton));

		// 125 without decimals is accepted as the minimum.
		type(info, R.id.textbox_amount_input, "125");
		ListView forms = (ListView) payByCard(info).findViewById(R.id.listViewPaymentConfirmation);
		assertEquals("Reinstatement Notice", text(row(forms, 2), R.id.textViewA));
		assertEquals("ACTIVE", field(held("EX10004", "4567", "GetPolicyStatus"), "Status"));
	}
}
