/*
 * Drives the app from its home screen through the Terms of Use, Privacy Policy and Contact Us
 * jobs, using the base class's start, click, next-screen and wait helpers. The two text screens
 * are checked by the HTML their web view last loaded. Contact Us is checked by its state spinner
 * and by the contact fields that each selection fills in after a fetch, which is why the tests
 * wait for them. The last test points the service's base URL where nothing answers, after the
 * state list is in hand but before the screen's own request, and restores it afterwards.
 */
package com.caltelio.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;

import android.view.View;
import android.widget.Spinner;

import com.caltelio.activities.R;
import com.caltelio.application.network.HttpService;
import com.caltelio.application.ui.screens.ContactUsScreen;
import com.caltelio.application.ui.screens.HomeScreen;
import com.caltelio.application.ui.screens.LoginScreen;
import com.caltelio.application.ui.screens.PrivacyPolicyScreen;
import com.caltelio.application.ui.screens.TermsOfUseScreen;

/** Issue 5, jobs 2 and 3 from the app's start: Terms of Use, Privacy Policy, Contact Us. */
public class HomeJobsTest extends AppTestBase {

	@Test
	public void termsOfUseAndPrivacyPolicyShowTheServicesTexts() {
		HomeScreen home = startApp();
		click(home, R.id.imageViewTermsOfUse);
		TermsOfUseScreen terms = next(TermsOfUseScreen.class);
		assertEquals("Terms Of Use", text(terms, R.id.tvHeader));
		// html() returns only the data of the web view's latest load, so only the opening of the
		// page is matched.
		assertTrue(LoginJobsTest.html(terms).startsWith("<html><body><h3>Terms of Use</h3><p>This example service"));
		assertEquals(View.GONE, terms.findViewById(R.id.llARTray).getVisibility());

		click(home, R.id.imageViewPrivacyPolicy);
		PrivacyPolicyScreen privacy = next(PrivacyPolicyScreen.class);
		assertEquals("Privacy Policy", text(privacy, R.id.tvHeader));
		assertTrue(LoginJobsTest.html(privacy).startsWith("<html><body><h3>Privacy Policy</h3><p>We use your"));
	}

	@Test
	public void contactUsListsTheStatesAndShowsEachStatesContacts() {
		HomeScreen home = startApp();
		click(home, R.id.imageViewContactUs);
		ContactUsScreen contact = next(ContactUsScreen.class);
		Spinner states = (Spinner) contact.findViewById(R.id.spinnerStateOfResidence);
		// Contact Us lists exactly three states with no blank first entry, unlike the licence
		// screen's spinner, whose position 0 is blank.
		assertEquals(3, states.getCount());
		assertEquals("Arizona", states.getItemAtPosition(0));
		assertEquals("Nevada", states.getItemAtPosition(2));
		assertEquals(View.GONE, contact.findViewById(R.id.headerlogoutbutton).getVisibility());
		// The contacts arrive after the screen opens. The test waits for Arizona's, the first
		// entry and so the default selection, before reading the other fields.
		await("Arizona's contacts", () -> text(contact, R.id.textViewCustomerServiceCompanyName)
				.equals("Example Underwriters Insurance Company"));
		assertEquals("Mailing Address: PO Box 1000, Example City, AZ 85001",
				text(contact, R.id.textViewCustomerServiceMailingAddress));
		assertEquals("Toll Free: 8005550100", text(contact, R.id.textViewCustomerServiceTollFree));
		assertEquals("Monday to Friday, 8:00 AM to 6:00 PM", text(contact, R.id.textViewCustomerServiceTime));
		assertEquals("Fax: 8005550101", text(contact, R.id.textViewCustomerServiceFax));
		assertEquals("Example Claims Services", text(contact, R.id.textViewClaimsIssueCompanyName));
		assertEquals("Toll Free: 8005550102", text(contact, R.id.textViewClaimsIssueTollfree));

		// Position 2 is Nevada. Choosing it fetches that state's contacts: the company and address
		// change while the claims number stays the same as Arizona's.
		select(states, 2);
		await("Nevada's contacts", () -> text(contact, R.id.textViewCustomerServiceCompanyName)
				.equals("Example Underwriters of Nevada"));
		assertEquals("Mailing Address: PO Box 3000, Sample Town, NV 89001",
				text(contact, R.id.textViewCustomerServiceMailingAddress));
		assertEquals("Toll Free: 8005550102", text(contact, R.id.textViewClaimsIssueTollfree));
		// Position 1, New Mexico, is waited on through its claims number because its customer
		// service company is the same as Arizona's.
		select(states, 1);
		await("New Mexico's contacts", () -> text(contact, R.id.textViewClaimsIssueTollfree)
				.equals("Toll Free: 8005550104"));
		assertEquals("Example Underwriters Insurance Company", text(contact, R.id.textViewCustomerServiceCompanyName));

		// LoginScreen's "don't have PIN" opens the same screen.
		click(home, R.id.imageViewViewYourPolicy);
		click(next(LoginScreen.class), R.id.imageViewDontHavePin);
		ContactUsScreen again = next(ContactUsScreen.class);
		// A fresh Contact Us opens on Arizona again, so the earlier Nevada and New Mexico choices
		// are not carried over.
		await("Arizona's contacts", () -> text(again, R.id.textViewClaimsIssueMailingAddress)
				.equals("Mailing Address: PO Box 2000, Example City, AZ 85002"));
	}

	static void select(Spinner spinner, int position) {
		spinner.setSelection(position);
	}

	@Test
	public void contactDetailsThatCannotBeFetchedAreAlerted() {
		HomeScreen home = startApp();
		click(home, R.id.imageViewContactUs);
		// Waits until Contact Us has been started, after the states are ready, so the base URL
		// change below only affects what the new screen requests once next() brings it up.
		await("the states", () -> shadowOf(home.getApplication()).peekNextStartedActivity() != null);
		String base = System.getProperty(HttpService.BASE_URL_PROPERTY);
		// Nothing answers at this address, so the screen's request fails to connect.
		System.setProperty(HttpService.BASE_URL_PROPERTY, "http://127.0.0.1:1");
		try {
			next(ContactUsScreen.class);
			assertEquals(str(R.string.message_connection_failure), message(alert()));
		} finally {
			System.setProperty(HttpService.BASE_URL_PROPERTY, base);
		}
	}
}
