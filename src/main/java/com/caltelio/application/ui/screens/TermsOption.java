/*
 * Lists the renewable term options from DataManager's terms option bean through paymentAdapter,
 * along with the policy number and status. It records ENTRY_RENEWABLE_TERMS as the entry point,
 * which onKeyDown later checks. The remaining buttons ask to log out, show the status description,
 * or send PROCESS_POLICY_AND_INSTALLMENT_INFO through UIManager. The back key is always consumed
 * here, so leaving happens only through those actions or later screens.
 */
package com.caltelio.application.ui.screens;

import static com.caltelio.application.business.ApplicationConstants.*;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.caltelio.activities.R;
import com.caltelio.application.adapters.paymentAdapter;
import com.caltelio.application.beans.GetTermsOptionBean;
import com.caltelio.application.beans.ValidAndPolicyStatusBean;
import com.caltelio.application.data.DataManager;
import com.caltelio.application.ui.BaseActivity;
import com.caltelio.application.ui.Event;
import com.caltelio.application.ui.UIManager;
import com.caltelio.application.utils.Logger;
import com.caltelio.application.utils.UIUtills;

import java.util.ArrayList;

public class TermsOption extends BaseActivity implements OnItemClickListener,
		OnClickListener {
	private ListView termOptionList;
	/** The policy status. */
	private TextView policyStatus;
	private TextView policyNumber;

	/** The policy info. */
	private ImageButton policyInfo;

	/** The logout_btn. */
	private ImageButton logout_btn;

	/** The description. */
	private String description;
	/** The info button. */
	private Button infoButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.term_payment_plan);
		DataManager.getInstance().addToHolder(this);
		ValidAndPolicyStatusBean status = DataManager.getInstance()
				.getValidAndPolicyStatus();

		policyNumber = (TextView) findViewById(R.id.tvPolicyNumber);
		policyInfo = (ImageButton) findViewById(R.id.imageButtonpolicyInfo);
		policyNumber.setText(DataManager.getInstance()
				.getFormattedPolicyNumber());
		infoButton = (Button) findViewById(R.id.infoButton);
		infoButton.setOnClickListener(this);
		policyStatus = (TextView) findViewById(R.id.tvPolicyStatus);
		policyStatus.setText(status.getStatus() + "");
		// Unlike TermDetails, a null description is kept as null here, which skips the hide check
		// below and leaves the info button visible.
		description = status.getStatusDescription();

		termOptionList = (ListView) findViewById(R.id.lvTermOptions);

		logout_btn = (ImageButton) findViewById(R.id.headerlogoutbutton);

		logout_btn.setOnClickListener(this);

		GetTermsOptionBean bean = DataManager.getInstance()
				.getTermsOptionBean();
		// Copies each term option label into items in list order, so position i matches
		// getTermOptionItem().get(i).
		for (int i = 0; i < bean.getTermOptionItem().size(); i++) {
			items.add(i, bean.getTermOptionItem().get(i).getLabel());
		}
		// The adapter gets the whole bean and builds the rows from it, not from items.
		paymentAdapter ad = new paymentAdapter(this, bean);
		termOptionList.setAdapter(ad);
		termOptionList.setOnItemClickListener(this);
		policyInfo.setOnClickListener(this);
		// Set on every creation, so the back-key check below sees this value unless another screen
		// has changed it since.
		DataManager.getInstance().setEntryPoint(ENTRY_RENEWABLE_TERMS);
		if (description != null) {
			Logger.d("statusDescription", "" + description);
			// An empty description or exactly one space hides the info button; any other text
			// keeps it.
			if (description.length() < 1 || description.equalsIgnoreCase(" ")) {
				infoButton.setVisibility(View.GONE);
			}
		}

	}

	/**
	 * Field initializers run during construction, before onCreate, so items already exists when
	 * onCreate fills it even though it is declared below.
	 */
	private final ArrayList<String> items = new ArrayList<String>();

	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position,
			long id) {
	}

	@Override
	public void onClick(View v) {
		// "No" passes a null action, so it only closes the prompt.
		if (v == logout_btn) {
			UIUtills.getInstance().ask(
					this,
					TermsOption.this.getString(R.string.prompt_logout), "Yes",
					new Runnable() {
						@Override
						public void run() {
							Event localEvent = new Event(
									PROCESS_UNLOCK_POLICY,
									TermsOption.this, null, null);
							UIManager.getInstance().handleRequest(localEvent,
									TermsOption.this);
						}
					}, "No", null);

		} else if (v == infoButton) {
			UIUtills.getInstance().alert(this, description, null);
		} else if (v == policyInfo) {
			UIManager.getInstance().handleRequest(
					new Event(PROCESS_POLICY_AND_INSTALLMENT_INFO, this,
							null, null), this);
		}

	}

	/*
	 * In case a user is coming from the terms page, pressing the back
	 * button asks to log them out. Otherwise the back key is consumed.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			// Both branches return true, so the back key never reaches the superclass on this
			// screen.
			if (DataManager.getInstance().getEntryPoint()
					.equalsIgnoreCase(ENTRY_RENEWABLE_TERMS)) {
				UIUtills.getInstance().ask(
						this,
						TermsOption.this.getString(R.string.prompt_logout),
						"Yes", new Runnable() {
							@Override
							public void run() {
								Event localEvent = new Event(
										PROCESS_UNLOCK_POLICY,
										TermsOption.this, null, null);
								UIManager.getInstance().handleRequest(
										localEvent, TermsOption.this);
							}
						}, "No", null);
				return true;
			} else {

				return true;
			}
		} else
			return super.onKeyDown(keyCode, event);
	}
}
