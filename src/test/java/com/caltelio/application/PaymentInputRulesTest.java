/*
 * Walks one policy from the amount screen through the card and bank panels of PaymentScreen. Each
 * input rule is checked by pressing proceed and reading the alert it raises. The same two screens
 * are used throughout, so each step builds on the fields left by the step before, and switching
 * between card and bank clears the other panel's number field.
 */
package com.caltelio.application;

import static org.junit.Assert.assertEquals;

import java.util.Locale;

import org.junit.Test;

import android.view.View;
import android.widget.Spinner;

import com.caltelio.activities.R;
import com.caltelio.application.ui.screens.PaymentInformationScreen;
import com.caltelio.application.ui.screens.PaymentScreen;

/** The input rules of the payment screens, along the one-time card or bank path. */
public class PaymentInputRulesTest extends PaymentTestBase {

	/** The amount must lie within the service's min and max (150 and 950), both inclusive. */
	@Test
	public void amountRangeThenCardAndBankRules() {
		// The minimum is filled in so that it reads back as an amount, in a locale with a decimal comma too.
		Locale before = Locale.getDefault();
		Locale.setDefault(Locale.GERMANY);
		PaymentInformationScreen info;
		try {
			payBill("EX10001", "1234");
			info = next(PaymentInformationScreen.class);
		} finally {
			// Only the login and screen creation run under the German locale; the default is
			// restored even if they fail, so it cannot leak into later tests.
			Locale.setDefault(before);
		}
		View proceed = info.findViewById(R.id.proceedButton);
		assertEquals("150.00", text(info, R.id.textbox_amount_input));
		assertEquals(View.VISIBLE, proceed.getVisibility());
		// An amount of 0 hides proceed at once, while 149.99 leaves it visible: the range check
		// only runs when proceed is pressed, and the alert it raises hides the button.
		type(info, R.id.textbox_amount_input, "0");
		assertEquals(View.GONE, proceed.getVisibility());
		type(info, R.id.textbox_amount_input, "149.99");
		assertEquals(View.VISIBLE, proceed.getVisibility());
		assertEquals("Payment Amount should be between 150.0 and 950.0", rule(info, R.id.proceedButton));
		assertEquals(View.GONE, proceed.getVisibility());
		type(info, R.id.textbox_amount_input, "950.01");
		assertEquals("Payment Amount should be between 150.0 and 950.0", rule(info, R.id.proceedButton));
		// The test proceeds with 950, the maximum, and with recurring ticked.
		type(info, R.id.textbox_amount_input, "950");
		click(info, R.id.checkBoxRecurrin);
		click(info, R.id.proceedButton);

		PaymentScreen pay = next(PaymentScreen.class);
		click(pay, R.id.radioCC);
		// Expiry month is checked before year, and both before the card number, so each spinner is
		// set only to reach the next rule.
		assertEquals("Please select Credit Card expiry Month", rule(pay, R.id.imageButtonProceed));
		((Spinner) pay.findViewById(R.id.spinner1a)).setSelection(1);
		assertEquals("Please select Credit Card expiry Year", rule(pay, R.id.imageButtonProceed));
		((Spinner) pay.findViewById(R.id.spinner2b)).setSelection(1);
		type(pay, R.id.edittextCreditCard, "411");
		assertEquals("Credit Card Number should be between 4 -22 digits long", rule(pay, R.id.imageButtonProceed));
		type(pay, R.id.edittextCreditCard, "4111111111111111111111");
		assertEquals("Credit Card Number should be between 4 -22 digits long", rule(pay, R.id.imageButtonProceed));
		// This number differs from the accepted 4111111111111111 only in its last digit, so it
		// fails the validity check rather than the length rule.
		type(pay, R.id.edittextCreditCard, "4111111111111112");
		assertEquals("Please enter a valid Credit Card Number", rule(pay, R.id.imageButtonProceed));

		// Switching to bank clears the card number typed earlier.
		click(pay, R.id.radioEFT);
		assertEquals("", text(pay, R.id.edittextCreditCard));
		assertEquals("Please enter your Routing Number ", rule(pay, R.id.imageButtonProceed));
		type(pay, R.id.editTextRoutingNumber, "12345678");
		assertEquals("Routing Number should be 9 digits long", rule(pay, R.id.imageButtonProceed));
		// Eight digits fail the 9-digit rule, while 123456780 passes and moves the check on to the
		// account number.
		type(pay, R.id.editTextRoutingNumber, "123456780");
		assertEquals("Please enter your Account Number ", rule(pay, R.id.imageButtonProceed));
		type(pay, R.id.editTextAccountNumber, "123");
		assertEquals("Account Number must be between 4 and 17 digits long", rule(pay, R.id.imageButtonProceed));
		// These 18 digits exceed the 17-digit maximum.
		type(pay, R.id.editTextAccountNumber, "123456789012345678");
		assertEquals("Account Number must be between 4 and 17 digits long", rule(pay, R.id.imageButtonProceed));
		// The account and confirmation differ only in their last digit, which triggers the
		// mismatch rule.
		type(pay, R.id.editTextAccountNumber, "12345678");
		type(pay, R.id.editTextCnfAccountNumber, "12345679");
		assertEquals("Account Number doesn't match", rule(pay, R.id.imageButtonProceed));

		click(pay, R.id.radioCC);
		assertEquals("", text(pay, R.id.editTextAccountNumber));
	}
}
