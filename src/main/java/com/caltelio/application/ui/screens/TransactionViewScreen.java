/*
 * Shows the transaction details stored in DataManager: policy number, type label and value, date
 * label and value. An ItemAdapter built from the same details fills the item list. The only click
 * listener is on the header logout button, which asks before sending PROCESS_UNLOCK_POLICY.
 */
package com.caltelio.application.ui.screens;

import static com.caltelio.application.business.ApplicationConstants.*;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.caltelio.activities.R;
import com.caltelio.application.adapters.ItemAdapter;
import com.caltelio.application.beans.TransactionDetailsBean;
import com.caltelio.application.data.DataManager;
import com.caltelio.application.ui.BaseActivity;
import com.caltelio.application.ui.Event;
import com.caltelio.application.ui.UIManager;
import com.caltelio.application.utils.UIUtills;

public class TransactionViewScreen extends BaseActivity implements OnClickListener {
	private ImageButton logoutBtn;
	private ListView itemlist;

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.transaction_details_view);
		DataManager.getInstance().addToHolder(this);
		logoutBtn = (ImageButton) findViewById(R.id.headerlogoutbutton);
		logoutBtn.setOnClickListener(this);
		itemlist = (ListView)findViewById(R.id.itemListview);
		initComponents();
	}

	private void initComponents() {
		// The details must already be in DataManager when this screen opens; they are read once
		// here and again for the adapter.
		TransactionDetailsBean data = DataManager.getInstance().getDetails();
		((TextView) findViewById(R.id.tvpolicyNumbervalue)).setText(""+data.getPolicyNumber());
		((TextView) findViewById(R.id.tv_transaction_type_label)).setText(""+data.getTypeHeader());
		((TextView) findViewById(R.id.tv_transaction_type_data)).setText(""+data.getType());
		((TextView) findViewById(R.id.tv_date_header)).setText(""+data.getDateHeader());
		((TextView) findViewById(R.id.tv_date_value)).setText(data.getDate());
		itemlist.setAdapter(new ItemAdapter(this, DataManager.getInstance().getDetails()));
	}

	@Override
	public void handleData(Event event) {

	}

	@Override
	public void onClick(View v) {
		// Only the logout button registers this listener, so every click here is the logout
		// prompt; "No" has no action.
		UIUtills.getInstance().ask(this, getString(R.string.prompt_logout), "Yes", new Runnable() {
			@Override
			public void run() {
				Event localEvent = new Event(PROCESS_UNLOCK_POLICY, TransactionViewScreen.this, null, null);
				UIManager.getInstance().handleRequest(localEvent, TransactionViewScreen.this);
			}
		}, "No", null);
	}

}
