/*
 * Runs the login jobs end to end. A user logs in either by policy number and PIN through
 * LoginScreen, or by licence, birth date and state through LicenseLoginScreen and the
 * PolicyByDriver list. Either path lands on BaseTabsScreen, or on AcceptTermsOfUseScreen while the
 * terms are pending. Assertions read the replies back through the tabs, chiefly the Policy Details
 * expandable list flattened to text by texts(). Session state lives in the DataManager singleton,
 * which the tests read for the lock id and policy status and overwrite with an expired key.
 * Expected dates are built relative to today with day(), so they follow the current date.
 */
package com.caltelio.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Set;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;


import com.caltelio.activities.R;
import com.caltelio.application.data.DataManager;
import com.caltelio.application.ui.Event;
import com.caltelio.application.ui.UIManager;
import com.caltelio.application.ui.screens.AcceptTermsOfUseScreen;
import com.caltelio.application.ui.screens.BaseTabsScreen;
import com.caltelio.application.ui.screens.HomeScreen;
import com.caltelio.application.ui.screens.LicenseLoginScreen;
import com.caltelio.application.ui.screens.LoginScreen;
import com.caltelio.application.ui.screens.PaymentInformationScreen;
import com.caltelio.application.ui.screens.PolicyByDriver;
import com.caltelio.application.ui.screens.PolicyStatusScreen;

/**
 * Issue 5, jobs 4 to 7 from the app's start: log in by policy number (terms, Policy Details, the
 * cancelled group), log in by driver's licence, log out releasing a payment lock, an expired
 * session.
 */
public class LoginJobsTest extends AppTestBase {

	@Test
	public void policyNumberLoginShowsBasicDataAndInstallmentSchedule() {
		// Snapshots the request threads before logging in. The wait below passes once every live
		// request thread was already in this snapshot, so the login leaves none running.
		Set<Thread> earlier = requestThreads();
		BaseTabsScreen tabs = login(startApp(), "EX10001", "1234");
		await("the login's request threads to end", () -> earlier.containsAll(requestThreads()));
		assertEquals("EX10001", text(tabs, R.id.textViewPolicyNumberValue));
		assertEquals("ACTIVE", text(tabs, R.id.textViewPolicyStatusValue));
		click(tabs, R.id.infoButton);
		assertEquals("Your policy is in good standing.", message(alert()));

		ExpandableListView list = details(tabs);
		ExpandableListAdapter adapter = list.getExpandableListAdapter();
		// Group 0, the basic data, is open from the start. Group 1 is only read as a header here.
		assertTrue(list.isGroupExpanded(0));
		assertEquals("Installment", texts(adapter.getGroupView(1, false, null, list)));
		// Dates are relative to today: payment is due in 10 days, inception was 90 days ago and
		// expiration is 275 days ahead, 365 days after inception.
		assertEquals("Policy Holder Name|Pat J Example|Current Balance|$-450.00 (Due)|Payment Amount|$150.00|"
				+ "Pay Off Amount|$450.00|Pay Due Date|" + day(10) + "|Inception|" + day(-90) + "|Expiration Date|"
				+ day(275) + "|State|AZ|Current Term/Payment Plan|12 Month Term|Recurring Payment Account|"
				+ "CC ending 1111 - Active", texts(adapter.getChildView(0, 0, true, null, list)));
		// The schedule lists installments 3 to 5, 30 days apart (days 10, 40 and 70). The payoff
		// falls by the $150.00 installment each time: 450, 300, 150.
		assertEquals("Installment No:|3|Due Date:|" + day(10) + "|Amount Due:|$150.00|Payoff Amount:|$450.00|"
				+ "Amount You Save:|$0.00|Installment No:|4|Due Date:|" + day(40) + "|Amount Due:|$150.00|"
				+ "Payoff Amount:|$300.00|Amount You Save:|$0.00|Installment No:|5|Due Date:|" + day(70)
				+ "|Amount Due:|$150.00|Payoff Amount:|$150.00|Amount You Save:|$0.00",
				texts(adapter.getChildView(1, 0, true, null, list)));
	}

	@Test
	public void termsNotYetAcceptedAreRejectedThenAcceptedAndStored() {
		// Found by licence, then chosen from the list, EX10002 first asks for the terms of use.
		HomeScreen home = startApp();
		// Position 3 of the licence spinner is Nevada. The birth date is passed with a 1-based
		// month.
		PolicyByDriver policies = byLicence(home, "NV5551234", 1975, 11, 23, 3);
		// The login screen is taken from DataManager because byLicence opened it without returning
		// it.
		LoginScreen login = DataManager.getInstance().getLoginScreen();
		ListView rows = (ListView) policies.findViewById(R.id.driverListview);
		// Selects the list's first policy through its radio button, in the row view that the
		// adapter's getView builds.
		rows.getAdapter().getView(0, null, rows).findViewById(R.id.rbPolicyByDriver).performClick();
		type(policies, R.id.etDriverPIN, "2345");
		click(policies, R.id.imageButtonDriverSubmit);
		AcceptTermsOfUseScreen terms = next(AcceptTermsOfUseScreen.class);
		assertTrue(html(terms).contains("<h3>Terms of Use</h3>"));
		// Rejecting finishes both the terms screen and the login screen behind it, while Home
		// stays open.
		click(terms, R.id.buttonReject);
		assertTrue(terms.isFinishing() && login.isFinishing());
		assertFalse(home.isFinishing());

		// The rejection was not stored: logging in again by policy number asks for the terms once
		// more.
		terms = loginTo(home, "EX10002", "2345", AcceptTermsOfUseScreen.class);
		click(terms, R.id.buttonAccept);
		BaseTabsScreen tabs = next(BaseTabsScreen.class);
		assertEquals("EX10002", text(tabs, R.id.textViewPolicyNumberValue));
		// This policy's details list has a single group, while EX10001's has two.
		assertEquals(1, details(tabs).getExpandableListAdapter().getGroupCount());

		// The service now holds the acceptance: the next login goes straight to the tabs.
		assertEquals("EX10002", text(loginTo(home, "EX10002", "2345", BaseTabsScreen.class),
				R.id.textViewPolicyNumberValue));
	}

	@Test
	public void cancelledPolicyFetchesCancellationDetailsWhenItsGroupOpens() {
		BaseTabsScreen tabs = login(startApp(), "EX10004", "4567");
		assertEquals("CANCELED", text(tabs, R.id.textViewPolicyStatusValue));
		ExpandableListView list = details(tabs);
		ExpandableListAdapter adapter = list.getExpandableListAdapter();
		assertEquals("Canceled", texts(adapter.getGroupView(1, false, null, list)));
		// The cancellation details are not fetched at login, yet the Canceled child view can
		// already be built without them.
		assertNull(DataManager.getInstance().getCancelledPolicyInfo());
		assertNotNull(adapter.getChildView(1, 0, true, null, list));

		// Opening the group through a list click triggers the fetch, so the child view is built
		// again afterwards to see the data.
		openGroup(list, 1);
		await("the Canceled group to open", () -> list.isGroupExpanded(1));
		View cancelled = adapter.getChildView(1, 0, true, null, list);
		// The cancellation took effect 10 days ago. The two amounts are the minimum and payoff
		// that PayBillJobsTest's job 5 uses as its allowed range.
		assertEquals(day(-10), text(cancelled, R.id.tvCancellationEffectiveDate));
		assertEquals("Non-payment of premium", text(cancelled, R.id.tvCancellationReason));
		assertEquals("125.00", text(cancelled, R.id.tvReinstatementAmount));
		assertEquals("310.00", text(cancelled, R.id.tvReinstatementPayoffAmount));
	}

	@Test
	public void licenceLoginListsTheDriversPoliciesAndLogsIntoTheChosenOne() {
		PolicyByDriver policies = byLicence(startApp(), "D1234567", 1980, 4, 7, 1);
		ListView rows = (ListView) policies.findViewById(R.id.driverListview);
		assertEquals(2, rows.getAdapter().getCount());
		View first = rows.getAdapter().getView(0, null, rows);
		View second = rows.getAdapter().getView(1, null, rows);
		assertEquals("EX10001|Pat J Example", texts(first));
		assertEquals("EX10003|Sam Example", texts(second));
		// Choosing the second row means its PIN, 3456, is the one that must match.
		second.findViewById(R.id.rbPolicyByDriver).performClick();
		type(policies, R.id.etDriverPIN, "3456");
		click(policies, R.id.imageButtonDriverSubmit);

		BaseTabsScreen tabs = next(BaseTabsScreen.class);
		assertEquals("EX10003", text(tabs, R.id.textViewPolicyNumberValue));
		assertTrue(texts(details(tabs).getExpandableListAdapter().getChildView(0, 0, true, null, null))
				.startsWith("Policy Holder Name|Sam Example|"));
	}

	@Test
	public void logoutAndReturningToTheTabsReleaseThePaymentLock() {
		HomeScreen home = startApp();
		BaseTabsScreen tabs = login(home, "EX10001", "1234");
		lockForPayment(tabs);
		click(tabs, R.id.headerlogoutbutton);
		AlertDialog prompt = alert();
		assertEquals(str(R.string.prompt_logout), message(prompt));
		// Confirming the logout prompt returns to a new HomeScreen. The lock id and login status
		// are cleared afterwards, hence the wait.
		press(prompt, AlertDialog.BUTTON_POSITIVE);
		home = next(HomeScreen.class);
		await("the session to be cleared", () -> DataManager.getInstance().getLockId() == 0
				&& DataManager.getInstance().getValidAndPolicyStatus() == null);

		// A new session can lock the policy, so event 157 unlocked it; 414 on resume does so again.
		tabs = login(home, "EX10001", "1234");
		lockForPayment(tabs);
		ShadowInstrumentation.getInstrumentation().callActivityOnPause(tabs);
		ShadowInstrumentation.getInstrumentation().callActivityOnResume(tabs);
		await("event 414 to release the lock", () -> DataManager.getInstance().getLockId() == 0);
		// Locking again succeeds only if the release on resume took effect.
		lockForPayment(tabs);
	}

	@Test
	public void anExpiredSessionAlertsAndReturnsHome() {
		BaseTabsScreen tabs = login(startApp(), "EX10004", "4567");
		ExpandableListView list = details(tabs);
		// The service answers key 1 with its session-expired fault (see LoginRulesTest), so the
		// request made by opening the Canceled group is refused.
		DataManager.getInstance().setKey(1);
		openGroup(list, 1);
		AlertDialog expired = alert();
		assertEquals(str(R.string.session_expired), message(expired));
		// The neutral button leads back to Home, and the session is cleared, which is read here as
		// a null policy number.
		press(expired, AlertDialog.BUTTON_NEUTRAL);
		next(HomeScreen.class);
		await("the session to be cleared", () -> DataManager.getInstance().getFormattedPolicyNumber() == null);
	}

	@Test
	public void aSessionThatExpiredAtTheLockOrTheIdCardIsAlerted() {
		BaseTabsScreen tabs = login(startApp(), "EX10001", "1234");
		DataManager.getInstance().setKey(1);
		// Sends event 156 straight through UIManager with the expired key, without a button. The
		// id card button below is a second route to the same alert.
		UIManager.getInstance().handleRequest(new Event(156, tabs, null, null), tabs);
		assertEquals(str(R.string.session_expired), message(alert()));
		// Clears the recorded alerts so alert() cannot return the first one again.
		ShadowAlertDialog.reset();
		click(tabs, R.id.downloadIdcard);
		assertEquals(str(R.string.session_expired), message(alert()));
	}

	// ---------------------------------------------------------------- helpers

	/** Make a Payment: the service grants this session the policy's lock, and the amount screen opens. */
	private static void lockForPayment(BaseTabsScreen tabs) {
		// The lock id is set when the service's reply arrives, not on the click, hence the wait.
		click(tabs, R.id.imageBtnMakeAPayment);
		await("the payment lock", () -> DataManager.getInstance().getLockId() > 0);
		next(PaymentInformationScreen.class);
	}

	/** Login's "don't have policy number", then the licence, a date from the picker and a state. */
	private static PolicyByDriver byLicence(HomeScreen home, String number, int year, int month, int day, int state) {
		click(home, R.id.imageViewViewYourPolicy);
		click(next(LoginScreen.class), R.id.imageViewDontHavePolicyNumber);
		LicenseLoginScreen licence = next(LicenseLoginScreen.class);
		Spinner states = (Spinner) licence.findViewById(R.id.spinnerStateOfResidence);
		// The licence spinner starts with a blank entry, so each state's position is one more than
		// on Contact Us: 1 Arizona, 2 New Mexico, 3 Nevada.
		assertEquals(" |Arizona|New Mexico|Nevada", states.getItemAtPosition(0) + "|" + states.getItemAtPosition(1)
				+ "|" + states.getItemAtPosition(2) + "|" + states.getItemAtPosition(3));
		type(licence, R.id.editTextLicenseNumber, number);
		View dob = licence.findViewById(R.id.editTextDateOfBirth);
		// A touch-down on the birth-date field opens the date picker, which is then the latest
		// dialog.
		dob.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months count from 0, so month 4 is passed as 3. The field then shows
		// month/day/year without leading zeros, such as 4/7/ followed by the year.
		picker.updateDate(year, month - 1, day);
		press(picker, DatePickerDialog.BUTTON_POSITIVE);
		assertEquals(month + "/" + day + "/" + year, text(licence, R.id.editTextDateOfBirth));
		HomeJobsTest.select(states, state);
		click(licence, R.id.imageBtnSubmitLogin);
		return next(PolicyByDriver.class);
	}

	static BaseTabsScreen login(HomeScreen home, String policy, String pin) {
		return loginTo(home, policy, pin, BaseTabsScreen.class);
	}

	/**
	 * Opens the login screen from Home, submits the policy number and PIN, and returns whichever
	 * screen the caller expects, so the same steps serve the pending-terms case.
	 */
	static <T extends Activity> T loginTo(HomeScreen home, String policy, String pin, Class<T> screen) {
		click(home, R.id.imageViewViewYourPolicy);
		LoginScreen login = next(LoginScreen.class);
		type(login, R.id.editTextPolicyNumber, policy);
		type(login, R.id.editTextPin, pin);
		click(login, R.id.imageViewSubmitLogin);
		return next(screen);
	}

	/** The Policy Details tab's list, in the tab activity BaseTabsScreen started. */
	static ExpandableListView details(BaseTabsScreen tabs) {
		// The first tab is the Policy Details screen.
		PolicyStatusScreen tab = tab(tabs, 0);
		return (ExpandableListView) tab.findViewById(R.id.expandableList);
	}

	private static void openGroup(ExpandableListView list, int group) {
		// The click needs a flat position, which differs from the group index once earlier groups
		// are open. For example, with group 0 open showing one child, group 1 sits at flat
		// position 2.
		int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group));
		// performItemClick runs the list's own click handling, as a tap would, so the app's group
		// listener sees it.
		list.performItemClick(null, flat, group);
	}

	static String html(Activity screen) {
		// Robolectric keeps only the data of the latest loadDataWithBaseURL call.
		return shadowOf((WebView) screen.findViewById(R.id.webview_compontent)).getLastLoadDataWithBaseURL().data;
	}

	/** The texts of a row's text views, in order, joined by "|". */
	static String texts(View v) {
		StringBuilder b = new StringBuilder();
		if (v instanceof TextView) {
			b.append('|').append(((TextView) v).getText());
		} else if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				b.append('|').append(texts(((ViewGroup) v).getChildAt(i)));
			}
		}
		// Every text and every child adds a leading bar; runs of bars then collapse and the ends
		// are trimmed. For example, a group holding "A", an empty text and "B" gives "|A||B", then
		// "A|B", so empty texts leave no slot.
		return b.toString().replaceAll("\\|+", "|").replaceAll("^\\||\\|$", "");
	}

	private static String day(int fromToday) {
		// M/d/yyyy writes the month and day without leading zeros, matching the app's displayed
		// dates.
		return LocalDate.now().plusDays(fromToday).format(DateTimeFormatter.ofPattern("M/d/yyyy"));
	}
}
