/*
 * Covers the tabs after login: the transaction-history tab and its detail screen with form PDFs,
 * the agency tab with dialing, mapping and Contact Us, the ID-card download with its email choice,
 * and the parsers behind these screens. Before each test, external storage is mounted and a PDF
 * viewer is registered so the app's view intents have a handler. Screens are reached through login
 * and tab, launched intents are read back with started, and PDFs are checked on disk by their
 * header. The last test calls the service through WebRequests and the parsers, without screens.
 */
package com.caltelio.application;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowInstrumentation;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;

import com.caltelio.activities.R;
import com.caltelio.application.beans.AgencyInfoBean;
import com.caltelio.application.beans.TransactionDetailsBean;
import com.caltelio.application.beans.TransactionHistoryBean;
import com.caltelio.application.data.DataManager;
import com.caltelio.application.network.HttpService;
import com.caltelio.application.parsers.AgencyInfoParser;
import com.caltelio.application.parsers.FaultChecker;
import com.caltelio.application.parsers.TransactionDetailsParser;
import com.caltelio.application.parsers.TransactionHistoryParser;
import com.caltelio.application.ui.MyItemizedOverlay;
import com.caltelio.application.ui.screens.AgencyInfoScreen;
import com.caltelio.application.ui.screens.BaseTabsScreen;
import com.caltelio.application.ui.screens.ContactUsScreen;
import com.caltelio.application.ui.screens.HomeScreen;
import com.caltelio.application.ui.screens.MapScreen;
import com.caltelio.application.ui.screens.PaymentInformationScreen;
import com.caltelio.application.ui.screens.TransactionHistoryScreen;
import com.caltelio.application.ui.screens.TransactionViewScreen;
import com.caltelio.application.utils.SoapException;
import com.caltelio.application.webservices.WebRequests;
import com.google.android.maps.MapView;
import com.google.android.maps.MyLocationOverlay;
import com.google.android.maps.Overlay;
import com.google.android.maps.OverlayItem;

/** Jobs 2 to 4: transaction history and its forms, the agency and its map (GeocoderStandIn), the ID card. */
public class PolicyTabsJobsTest extends PolicyTabsBase {

	/** The app's own folder for the PDFs, not shared storage. */
	private String pdfs;

	@Before
	public void mountStorageWithAPdfViewer() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		pdfs = RuntimeEnvironment.getApplication().getExternalFilesDir(null) + "/ACCCPDF/";
		// A hand-built ResolveInfo for ACTION_VIEW of application/pdf makes the package manager
		// report a PDF viewer, so the app's view intent resolves.
		ResolveInfo viewer = new ResolveInfo();
		viewer.activityInfo = new ActivityInfo();
		viewer.activityInfo.packageName = "example.pdf";
		viewer.activityInfo.name = "example.pdf.Viewer";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW).setType("application/pdf"), viewer);
	}

	@Test
	public void transactionHistoryViewsATransactionAndItsFormPdf() throws Exception {
		// Deleting the PDF first means the later assertPdf proves the app wrote it during this
		// run.
		new File(pdfs + "Declarations Page.pdf").delete();
		BaseTabsScreen tabs = login("EX10001", "1234");
		// The first visit loads the history, and moving to tab 0 and back reopens the tab.
		history(tab(tabs, 1));
		tab(tabs, 0);
		ListAdapter list = history(tab(tabs, 1)); // the cached history, on a second visit
		assertEquals(3, list.getCount());
		View row = list.getView(2, null, null);
		assertEquals("New Business", text(row, R.id.tvTypeValue));
		assertEquals("Credit Card", text(row, R.id.tvPaidByValue));
		assertEquals("300.00", text(row, R.id.tvPaymentAmountValue));
		String date = text(row, R.id.tvProcessDateValue);
		// Days ago is worked out from the shown date, so the check holds whatever day the test
		// runs.
		assertEquals(daysAgo(date), text(row, R.id.tvDaysAgoValue));
		assertEquals("5001", text(row, R.id.tvConfirmationValue));

		row.findViewById(R.id.viewButton).performClick();
		TransactionViewScreen view = next(TransactionViewScreen.class);
		assertEquals("EX10001", text(view, R.id.tvpolicyNumbervalue));
		assertEquals("New Business", text(view, R.id.tv_transaction_type_data));
		assertEquals(date, text(view, R.id.tv_date_value));
		ListAdapter items = ((ListView) view.findViewById(R.id.itemListview)).getAdapter();
		// The detail list mixes row kinds: index 1 is the amount, 2 the paid-by row, 4 the Forms
		// header, and 5 and 6 one row per form.
		assertEquals(7, items.getCount());
		assertEquals("Amount", text(items.getView(1, null, null), R.id.tv_basic_view_label1));
		assertEquals("$300.00", text(items.getView(1, null, null), R.id.tv_basic_view_value1));
		assertEquals("Paid By", text(items.getView(2, null, null), R.id.tv_basic_view_label));
		assertEquals("Forms", text(items.getView(4, null, null), R.id.tvTransactionViewHeader));
		View form = items.getView(5, null, null);
		assertEquals("Declarations Page", text(form, R.id.formname));
		assertEquals("Payment Receipt", text(items.getView(6, null, null), R.id.formname));

		// The PDF is already on disk while the choice alert is open, so the file is written before
		// the user picks an option.
		form.findViewById(R.id.formButton).performClick();
		AlertDialog ask = alert();
		assertEquals(str(R.string.message_select_option), message(ask));
		assertPdf(pdfs + "Declarations Page.pdf");
		press(ask, AlertDialog.BUTTON_POSITIVE);
		Intent show = started(Intent.ACTION_VIEW);
		assertEquals("application/pdf", show.getType());
		// The view intent points at the file inside the app's own folder.
		assertEquals(pdfs + "Declarations Page.pdf", show.getData().getPath());
	}

	@Test
	public void agencyInfoDialsTheAgentMapsTheAddressAndOpensContactUs() throws Exception {
		AgencyInfoScreen agency = tab(login("EX10001", "1234"), 2);
		// Agency rows are added once the reply arrives, so the test waits for the scroll view's
		// first child.
		await("agency rows", () -> ((ViewGroup) agency.findViewById(R.id.scrollViewParent)).getChildCount() > 0);
		ViewGroup rows = (ViewGroup) ((ViewGroup) agency.findViewById(R.id.scrollViewParent)).getChildAt(0);
		// Each pair is a label and then its value. Addresses are split over lines with a comma and
		// a state-zip dash, and the phone is shown formatted.
		String[][] shown = { { "Agency Id", "A100" }, { "Agency Name", "Example Insurance Agency" },
				{ "Agency Address", "100 Main Street,\nPhoenix,\nAZ-85004" },
				{ "Mailing Address", "PO Box 100,\nPhoenix,\nAZ-85001" }, { "Phone", "(602) 555-0142" },
				{ "Fax", "(602) 555-0143" }, { "Email", "agency@example.com" } };
		for (int i = 0; i < shown.length; i++) {
			assertArrayEquals(shown[i], new String[] { text(rows.getChildAt(i), R.id.textView1a),
					text(rows.getChildAt(i), R.id.textView1b) });
		}

		rows.getChildAt(4).findViewById(R.id.textView1b).performClick();
		// The formatted phone is reduced to its digits in the tel: URI.
		assertEquals("tel:6025550142", started(Intent.ACTION_CALL).getDataString());

		rows.getChildAt(2).findViewById(R.id.imageButtonChildView).performClick();
		MapScreen map = next(MapScreen.class);
		MapView mapView = (MapView) map.findViewById(R.id.mapview);
		// The map is ready when it has two overlays: the address marker at index 0 and a location
		// overlay at index 1.
		await("the marker", () -> mapView.getOverlays().size() == 2);
		// The geocoded address joins street, city, state and zip with spaces, without the commas,
		// line breaks and dash of the shown row.
		assertEquals("100 Main Street Phoenix AZ 85004", GeocoderStandIn.asked);
		OverlayItem marker = ((MyItemizedOverlay) mapView.getOverlays().get(0)).getItem(0);
		// Coordinates are in millionths of a degree, so 33448400 is latitude 33.4484, and the map
		// centres on the marker.
		assertEquals(33448400, marker.getPoint().getLatitudeE6());
		assertEquals(-112074000, marker.getPoint().getLongitudeE6());
		assertEquals("Phoenix", marker.getTitle());
		assertEquals(GeocoderStandIn.asked, marker.getSnippet());
		assertEquals(33448400, mapView.getMapCenter().getLatitudeE6());
		assertTrue(((MyLocationOverlay) mapView.getOverlays().get(1)).isCompassEnabled());
		// Back from directions resumes the map, which places its marker again, once.
		Overlay located = mapView.getOverlays().get(1);
		ShadowInstrumentation.getInstrumentation().callActivityOnPause(map);
		ShadowInstrumentation.getInstrumentation().callActivityOnResume(map);
		await("the map placed again", () -> mapView.getOverlays().get(mapView.getOverlays().size() - 1) != located);
		assertEquals(2, mapView.getOverlays().size());
		click(map, R.id.btnToHere);
		// The directions intent puts the encoded address as the destination for To Here and as the
		// start for From Here.
		assertEquals("http://maps.google.com/maps?saddr=&daddr=" + Uri.encode(GeocoderStandIn.asked) + "&hl=en&f=d&z=16&t=m",
				started(Intent.ACTION_VIEW).getDataString());
		click(map, R.id.btnFromHere);
		assertEquals("http://maps.google.com/maps?saddr=" + Uri.encode(GeocoderStandIn.asked) + "&daddr=&hl=en&f=d&z=16&t=m",
				started(Intent.ACTION_VIEW).getDataString());
		map.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(map.isFinishing());

		// Row 7 follows the seven info rows and holds the Contact Us button.
		rows.getChildAt(7).findViewById(R.id.imageButtonContactUs).performClick();
		ContactUsScreen contact = next(ContactUsScreen.class);
		Spinner state = (Spinner) contact.findViewById(R.id.spinnerStateOfResidence);
		assertEquals("Arizona", state.getSelectedItem());
		// Arizona is preselected and the spinner is not clickable, so the user cannot change the
		// state.
		assertFalse(state.isClickable());
		// The contacts load after the screen opens, so the company name is awaited rather than
		// read at once.
		await("Arizona's contacts", () -> text(contact, R.id.textViewCustomerServiceCompanyName)
				.equals("Example Underwriters Insurance Company"));
	}

	@Test
	public void aRecycledHistoryRowShowsOnlyItsOwnPayment() {
		ListAdapter list = history(tab(login("EX10004", "4567"), 1));
		// Row 1 is a card payment. Rebinding its view to the cancellation must clear paid-by and
		// amount, or the payment's values would remain on screen.
		View row = list.getView(1, null, null);
		assertEquals("Credit Card", text(row, R.id.tvPaidByValue));
		list.getView(0, row, null); // the cancellation, which has no payment
		assertEquals("Cancellation", text(row, R.id.tvTypeValue));
		assertEquals("", text(row, R.id.tvPaidByValue));
		assertEquals("", text(row, R.id.tvPaymentAmountValue));
	}

	@Test
	public void mapLogoutGoesHomeWhenTheLockCannotBeReleased() {
		BaseTabsScreen tabs = login("EX10001", "1234");
		click(tabs, R.id.imageBtnMakeAPayment);
		next(PaymentInformationScreen.class);
		// Pressing the payment button took the policy lock, so DataManager holds a positive lock
		// id when the map is opened.
		assertTrue(DataManager.getInstance().getLockId() > 0);
		AgencyInfoScreen agency = tab(tabs, 2);
		await("agency rows", () -> ((ViewGroup) agency.findViewById(R.id.scrollViewParent)).getChildCount() > 0);
		((ViewGroup) ((ViewGroup) agency.findViewById(R.id.scrollViewParent)).getChildAt(0)).getChildAt(2)
				.findViewById(R.id.imageButtonChildView).performClick();
		MapScreen map = next(MapScreen.class);
		String base = System.getProperty(HttpService.BASE_URL_PROPERTY);
		// With the service unreachable, logout cannot release the lock, yet Home must still open
		// after the user confirms.
		System.setProperty(HttpService.BASE_URL_PROPERTY, "http://127.0.0.1:1");
		try {
			click(map, R.id.headerlogoutbutton);
			press(alert(), AlertDialog.BUTTON_POSITIVE);
			next(HomeScreen.class);
		} finally {
			System.setProperty(HttpService.BASE_URL_PROPERTY, base);
		}
	}

	@Test
	public void idCardPdfIsWrittenAndOfferedForEmail() throws Exception {
		// The ID-card file is deleted first so the header check proves this run wrote it.
		new File(pdfs + "Identification_Cards.pdf").delete();
		BaseTabsScreen tabs = login("EX10003", "3456");
		click(tabs, R.id.downloadIdcard);
		AlertDialog ask = alert();
		assertEquals(str(R.string.message_select_option), message(ask));
		assertEquals("View", ask.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		assertEquals("Email", ask.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
		assertPdf(pdfs + "Identification_Cards.pdf");
		press(ask, AlertDialog.BUTTON_NEGATIVE);
		// The email goes through a chooser, so the real ACTION_SEND intent is the chooser's
		// EXTRA_INTENT and carries the PDF as its stream.
		Intent send = started(Intent.ACTION_CHOOSER).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertArrayEquals(new String[] { "sam@example.com" }, send.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals(str(R.string.email_subject), send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(pdfs + "Identification_Cards.pdf", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
	}

	@Test
	public void parsersReadTheServiceRepliesAndItsFaults() throws Exception {
		int key = session("EX10004", "4567");
		TransactionHistoryBean history = TransactionHistoryParser.parseXML(reply(WebRequests.GetTransactionHistoryNew("EX10004", 1, key)));
		assertEquals(2, history.getTransactionHistory().size());
		TransactionHistoryBean.TransactionHistory cancel = history.getTransactionHistory().get(0);
		// The fields are joined with | so one assertion shows them all. A cancellation has an
		// empty pay type, pay description and amount, and DaysAgo matches the local count.
		assertEquals("CAN|Cancellation|||" + cancel.ProcessDate + "||5302|" + daysAgo(cancel.ProcessDate), cancel.TransType + "|" + cancel.TransTypeDescription + "|"
				+ cancel.PayType + "|" + cancel.PayTypeDescription + "|" + cancel.ProcessDate + "|" + cancel.PaymentAmount + "|"
				+ cancel.TransId + "|" + cancel.DaysAgo);
		assertEquals("5301", history.getTransactionHistory().get(1).TransId);

		// Details are requested with the id, type code and process date taken from the history
		// entry.
		TransactionDetailsBean details = TransactionDetailsParser.parseXML(
				reply(WebRequests.getTransactionDetailsNew("EX10004", "5302", "CAN", cancel.ProcessDate, 1, key)));
		assertEquals("Cancellation on " + cancel.ProcessDate, details.getDescription());
		assertEquals(1, details.getTransactionItem().size());
		assertEquals("Confirmation Number=5302", details.getTransactionItem().get(0).Item + "=" + details.getTransactionItem().get(0).Label);
		assertEquals(1, details.getFormItemContainer().size());
		TransactionDetailsBean.FormItem form = details.getFormItemContainer().get(0);
		assertEquals("CAN10004|Cancellation Notice|Notice of cancellation for non-payment", form.FormDataId + "|" + form.Title + "|" + form.Description);
		try {
			// An unknown transaction id gives a fault, which FaultChecker raises as a
			// SoapException with code 113.
			FaultChecker.checkFault(reply(WebRequests.getTransactionDetailsNew("EX10004", "9999", "PMT", "", 1, key)));
			fail("no fault");
		} catch (SoapException e) {
			assertEquals(113, e.getFaultCode());
		}

		// Another policy is read in its own session. Its phone and fax come from the parser as
		// bare digits, unlike the formatted values the agency tab shows.
		AgencyInfoBean agency = AgencyInfoParser.parserXML(reply(WebRequests.GetAgencyInfo_New("EX10002", session("EX10002", "2345"))));
		assertEquals("A200|Sample Insurance Agency|7025550150|7025550151|office@agency.example.com", agency.getAgencyId() + "|"
				+ agency.getAgencyName() + "|" + agency.getPhone() + "|" + agency.getFax() + "|" + agency.getEmail());
		assertEquals("200 Center Avenue|Las Vegas|NV|89101", agency.getStrAddressAddress1() + "|" + agency.getStrAddressCity() + "|"
				+ agency.getStrAddressState() + "|" + agency.getStrAddressZip());
	}

	private static ListAdapter history(TransactionHistoryScreen screen) {
		// The adapter is set only once the history reply has been handled, so a non-null adapter
		// means the rows are loaded.
		await("transaction rows", () -> ((ListView) screen.findViewById(R.id.transactionhistorylist)).getAdapter() != null);
		return ((ListView) screen.findViewById(R.id.transactionhistorylist)).getAdapter();
	}

	private static void assertPdf(String path) throws Exception {
		// ISO-8859-1 maps each byte to one char, so the %PDF header check works on binary content.
		assertTrue(path, new String(Files.readAllBytes(new File(path).toPath()), "ISO-8859-1").startsWith("%PDF"));
	}

	/** The days from an M/D/YYYY date to today, as DaysAgo counts them. */
	private static String daysAgo(String date) {
		// M/d/yyyy accepts one- or two-digit months and days. For example, a date three days
		// before today gives "3".
		return "" + ChronoUnit.DAYS.between(LocalDate.parse(date, DateTimeFormatter.ofPattern("M/d/yyyy")), LocalDate.now());
	}
}
