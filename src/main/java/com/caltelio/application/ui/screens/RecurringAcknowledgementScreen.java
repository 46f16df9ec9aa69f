/*
 * Shows the recurring-payment acknowledgement text from DataManager's payment config bean and lets
 * the user accept, reject or log out. Accept works only when the acknowledgement checkbox is
 * ticked. It reads the PaymentInfo bean to build a charge summary dialog, and that dialog's
 * runnable sends PROCESS_VERIFY_POLICY_LOCK through UIManager. Reject just finishes the screen,
 * and logout asks first and then sends PROCESS_UNLOCK_POLICY.
 */
package com.caltelio.application.ui.screens;

import static com.caltelio.application.business.ApplicationConstants.*;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caltelio.activities.R;
import com.caltelio.application.beans.GetConfigsNewBean;
import com.caltelio.application.beans.PaymentInfo;
import com.caltelio.application.data.DataManager;
import com.caltelio.application.ui.BaseActivity;
import com.caltelio.application.ui.CustomDialogPayment;
import com.caltelio.application.ui.Event;
import com.caltelio.application.ui.UIManager;
import com.caltelio.application.utils.UIUtills;
import com.caltelio.application.utils.Utils;

public class RecurringAcknowledgementScreen extends BaseActivity implements
		OnClickListener {

	
	private TextView headerText; 
	private ImageButton acceptBtn;
	private ImageButton rejectBtn;
	private ImageButton logoutBtn;
	
		private GetConfigsNewBean dataBean;
		/**
		 * Starts as an empty string, so a first item whose value fails the check below leaves the
		 * WebView blank rather than showing the fallback text.
		 */
		private String value="";
		private WebView text;

		private LinearLayout acknowledgementHolder;
		private CheckBox acknowledgementSelection;
		
		LoginScreen loginscreen;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acceptscreen);

		DataManager.getInstance().addToHolder(this);
		headerText = (TextView) findViewById(R.id.tvHeader);
		headerText.setText("Recurring Acknowledgement");
		acceptBtn = (ImageButton) findViewById(R.id.buttonAccept);
		acceptBtn.setOnClickListener(this);
		rejectBtn = (ImageButton) findViewById(R.id.buttonReject);
		rejectBtn.setOnClickListener(this);
		logoutBtn = (ImageButton) findViewById(R.id.headerlogoutbutton);
		logoutBtn.setVisibility(View.VISIBLE);
		logoutBtn.setOnClickListener(this);
		text = (WebView) findViewById(R.id.webview_compontent);
		text.setWebViewClient(new MyWebViewClient());
		dataBean = DataManager.getInstance().getConfingNewBeanPayment();

		// Only a missing bean or item list gives the "Data not available" text; a present list
		// must hold at least one item for get(0).
		if (dataBean != null && dataBean.getStatePrefixesItem() != null) {
			if (dataBean.getStatePrefixesItem().get(0).getValue() != null
					&& dataBean.getStatePrefixesItem().get(0).getValue() != "") {
				value = dataBean.getStatePrefixesItem().get(0).getValue();
			}
		} else {
			value = "Data not available";
		}

		text.loadDataWithBaseURL(null, value, "text/html", "UTF-8", null);
		
		
		acknowledgementHolder = (LinearLayout) findViewById(R.id.llAckHolder);
		// The acknowledgement row is hidden by default in the shared accept layout and is shown
		// only on this screen.
		acknowledgementHolder.setVisibility(View.VISIBLE);
		acknowledgementSelection = (CheckBox) findViewById(R.id.cbAck);
		
	}

	@Override
	public void onClick(View btn) {
		if (btn == acceptBtn) {
			if(acknowledgementSelection.isChecked()){
				PaymentInfo pinfo = DataManager.getInstance().getPaymentInfoBean();
				// The amount is a string in PaymentInfo and must parse as a float, or parseFloat
				// throws; total equals amount, so "125.50" shows the same formatted figure twice.
				float amount = Float.parseFloat(pinfo.getAmount());
				float totalAmount =amount;
	
				String displayMessage = "Total charge to your";
				// "eft" is tested before "cc", so a type containing both gets the bank account
				// wording; a type containing neither leaves the message ending at "your".
				if (pinfo.getPayType().toLowerCase().contains("eft")) {
					displayMessage = displayMessage + " bank account:";
				} else if (pinfo.getPayType().toLowerCase().contains("cc")) {
					displayMessage = displayMessage + " credit card:";
				}
			CustomDialogPayment cdp = new CustomDialogPayment(this, "" + Utils.getformattedAmount(amount), "Waived", displayMessage, "" + Utils.getformattedAmount(totalAmount), new Runnable() {
					@Override
					public void run() {
						UIManager.getInstance().handleRequest(new Event(PROCESS_VERIFY_POLICY_LOCK, RecurringAcknowledgementScreen.this, null, null),RecurringAcknowledgementScreen.this);
					}
				}, null);
			cdp.show();
			}
			else{
				UIUtills.getInstance().alert(this, "Please Acknowledge and Accept", null);
			}

		} else if (btn == rejectBtn) {
			// Reject only closes this screen, with no event sent.
			finish();
		} else if (btn == logoutBtn) {
			UIUtills.getInstance().ask(this,
					RecurringAcknowledgementScreen.this.getString(R.string.prompt_logout),
					"Yes", new Runnable() {
						@Override
						public void run() {
							Event localEvent = new Event(
									PROCESS_UNLOCK_POLICY,
									RecurringAcknowledgementScreen.this, null, null);
							UIManager.getInstance().handleRequest(localEvent,
									RecurringAcknowledgementScreen.this);
						}
					}, "No", null);

	
		}

	}

	private class MyWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}
	}

}
