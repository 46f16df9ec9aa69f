/*
 * Loads and lists the policy's transaction history. Each onResume sets the layout, builds a fresh
 * handler and sends PROCESS_GET_TRANSACTION_HISTORY_NEW through UIManager. The response comes back
 * through handleData, which hands it to the handler, and the handler casts it to
 * TransactionHistoryBean and puts its list into a new TransactionHistoryAdapter. Because this all
 * happens in onResume, each return to the screen rebuilds the views and fetches the data again.
 */
package com.caltelio.application.ui.screens;

import static com.caltelio.application.business.ApplicationConstants.*;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.widget.ListView;

import com.caltelio.activities.R;
import com.caltelio.application.adapters.TransactionHistoryAdapter;
import com.caltelio.application.beans.TransactionHistoryBean;
import com.caltelio.application.data.DataManager;
import com.caltelio.application.ui.BaseActivity;
import com.caltelio.application.ui.Event;
import com.caltelio.application.ui.UIManager;
import com.caltelio.application.utils.UIUtills;

import java.util.List;

public class TransactionHistoryScreen extends BaseActivity {

	private TransactionHistoryAdapter adapter;
	private ListView transactionHistoryList;
	private Handler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onResume() {
		super.onResume();
		setContentView(R.layout.transactionhistory);
		DataManager.getInstance().addToHolder(this);
		transactionHistoryList = (ListView) findViewById(R.id.transactionhistorylist);
		// The no-argument Handler binds to the looper of the thread running onResume, the main
		// thread, so the list update runs there whichever thread calls handleData.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// The response data must be a TransactionHistoryBean, or the cast throws when the
				// message is handled.
				TransactionHistoryBean dataContainer = (TransactionHistoryBean) msg.obj;
				List<TransactionHistoryBean.TransactionHistory> data = dataContainer.getTransactionHistory();
				adapter = new TransactionHistoryAdapter(TransactionHistoryScreen.this, data);
				transactionHistoryList.setAdapter(adapter);
			}
		};
		UIManager.getInstance().handleRequest(new Event(PROCESS_GET_TRANSACTION_HISTORY_NEW, this, null, null), this);
	}

	@Override
	public void handleData(Event event) {
		// Message.obtain takes a message from the shared pool; the response rides in obj and is
		// handled later, not inside this call.
		Message message = Message.obtain();
		message.obj = event.getResponseData();
		// handler is assigned in onResume, so a response arriving before the first onResume would
		// find it null.
		handler.sendMessage(message);
	}
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // back asks whether to log out
        	UIUtills.getInstance().ask(
					this,
					this.getString(R.string.prompt_logout),
					"Yes", new Runnable() {
						@Override
						public void run() {
							Event localEvent = new Event(
									PROCESS_UNLOCK_POLICY,
									TransactionHistoryScreen.this, null, null);
							UIManager.getInstance().handleRequest(localEvent,
									TransactionHistoryScreen.this);
						}
					}, "No", null);
			// Back is consumed whatever the user answers; only "Yes" sends PROCESS_UNLOCK_POLICY.
			return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
