/*
 * Pays one bill through its confirmation screen and checks the forms that follow. The receipt's
 * PDF is written and offered by e-mail, its mail checkbox reaches the service, the combined PDF
 * holds both forms, and Policy info shows the refreshed status. The PDFs are read straight from
 * the app's files folder, and the Export flag is read back from the service with a
 * GetTransactionDetails call.
 */
package com.caltelio.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.caltelio.activities.R;
import com.caltelio.application.ui.screens.BaseTabsScreen;
import com.caltelio.application.ui.screens.PaymentConfirmationScreen;
import com.caltelio.application.ui.screens.PaymentInformationScreen;

/** Job 6, what follows a payment: the forms' PDFs, Mail It, and Policy info. */
public class AfterPaymentJobTest extends PaymentTestBase {

	@Test
	public void formsAreFetchedMailedAndPolicyInfoShowsTheRefreshedStatus() throws Exception {
		// Storage is mounted first, since the PDFs are written to external storage.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Old files are removed so that the reads below can only see PDFs that this run wrote.
		Files.deleteIfExists(pdf("Payment Receipt"));
		Files.deleteIfExists(pdf("combined_forms"));
		payBill("EX10004", "4567");
		PaymentConfirmationScreen done = payByCard(next(PaymentInformationScreen.class));
		// The confirmation's transaction id: the receipt's form id is R plus this id and the
		// second form's is RS plus it.
		String id = text(done, R.id.textViewH2b);
		ListView forms = (ListView) done.findViewById(R.id.listViewPaymentConfirmation);
		View receipt = row(forms, 1);
		assertEquals("Payment Receipt", text(receipt, R.id.textViewA));

		receipt.findViewById(R.id.imageViewA).performClick();
		// The file is read only once this dialog shows, and by then the test expects the PDF to be
		// on disk.
		AlertDialog choice = alert();
		assertEquals(str(R.string.message_select_option), message(choice));
		String receiptPdf = read("Payment Receipt");
		assertTrue(receiptPdf.contains("(Policy number: EX10004)") && receiptPdf.contains("(Form id: R" + id + ")"));
		// Here the negative button is the e-mail option; it leads to a chooser that wraps the send
		// intent.
		press(choice, AlertDialog.BUTTON_NEGATIVE);
		Intent send = chooser().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("robin@example.com", send.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

		((CheckBox) receipt.findViewById(R.id.checkBoxB)).setChecked(true);
		// Ticking the box sends the mail request in the background; the poll waits until the
		// service reports Export as true for the receipt.
		await("the service to hold the mail request", () -> "true".equals(export("R" + id, id)));

		View all = row(forms, forms.getAdapter().getCount() - 1);
		assertEquals("View/Email All", text(all, R.id.textViewA));
		all.findViewById(R.id.imageViewA).performClick();
		choice = alert();
		String combined = read("combined_forms");
		assertTrue(combined.contains("(Form id: R" + id + ")") && combined.contains("(Form id: RS" + id + ")"));
		press(choice, AlertDialog.BUTTON_POSITIVE);
		// Nothing handles the view intent under Robolectric, so the app shows its no-reader
		// message.
		assertEquals(str(R.string.pdf_reader_not_installed), message(alert()));

		click(done, R.id.imageButtonPolicyInfoPaymentConfirmation);
		assertEquals("ACTIVE", text(next(BaseTabsScreen.class), R.id.textViewPolicyStatusValue));
	}

	/** Where the app keeps a form's PDF: its own folder, not shared storage. */
	private static Path pdf(String title) {
		return Paths.get(RuntimeEnvironment.getApplication().getExternalFilesDir(null).getPath(), "ACCCPDF", title + ".pdf");
	}

	private static String read(String title) throws Exception {
		// ISO-8859-1 maps each byte to exactly one char, so the PDF bytes survive as text and the
		// literal markers can be searched.
		return new String(Files.readAllBytes(pdf(title)), StandardCharsets.ISO_8859_1);
	}

	private static Intent chooser() {
		Intent[] found = new Intent[1];
		await("the e-mail chooser", () -> {
			// Each started activity is taken off the queue, and those that are not a chooser are
			// dropped.
			found[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			return found[0] != null && Intent.ACTION_CHOOSER.equals(found[0].getAction());
		});
		return found[0];
	}

	/** The Export flag the service holds for a form of the transaction. */
	private static String export(String form, String transId) {
		try {
			String details = call("GetTransactionDetails", "<driv:formattedPolicyNum>EX10004</driv:formattedPolicyNum>"
					+ "<driv:transId>" + transId + "</driv:transId><driv:key>" + keyFor("EX10004", "4567") + "</driv:key>");
			// The lazy .*? takes the first Export after this form's id. Without DOTALL the dot
			// does not cross line breaks, so both tags must share a line.
			Matcher m = Pattern.compile("<FormDataId>" + form + "</FormDataId>.*?<Export>(\\w+)</Export>").matcher(details);
			// Returns null when the form is not listed, which keeps await() polling.
			return m.find() ? m.group(1) : null;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
