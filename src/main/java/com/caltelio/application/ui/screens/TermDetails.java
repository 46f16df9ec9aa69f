/*
 * Shows the details of the term option the user picked: its label, premium, average monthly rate,
 * down payment, installment amount and first due date. It also shows the policy number and status.
 * All values are read once in onCreate from DataManager's policy status bean, selected term index
 * and terms option bean. Buttons either go back to plan selection, ask to log out, show the status
 * description, or send UIManager events to continue to payment amounts or to policy and
 * installment info.
 */
package com.caltelio.application.ui.screens;

import static com.caltelio.application.business.ApplicationConstants.*;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.caltelio.activities.R;
import com.caltelio.application.beans.GetTermsOptionBean;
import com.caltelio.application.beans.ValidAndPolicyStatusBean;
import com.caltelio.application.data.DataManager;
import com.caltelio.application.ui.BaseActivity;
import com.caltelio.application.ui.Event;
import com.caltelio.application.ui.UIManager;
import com.caltelio.application.utils.Logger;
import com.caltelio.application.utils.UIUtills;

/**
 * The Class TermDetails.
 */
public class TermDetails extends BaseActivity implements OnClickListener {
	
	/** The change planbtn. */
	private ImageButton changePlanbtn;
	
	/** The policy number. */
	private TextView policyNumber;
	
	/** The logout_btn. */
	private ImageButton logout_btn;
	
	/** The proceed. */
	private ImageButton proceed;
	
	/** The policy premium. */
	private TextView policyPremium;
	
	/** The policy monthly rate. */
	private TextView policyMonthlyRate;
	
	/** The policy installment due date. */
	private TextView policyInstallmentDueDate;
	
	/** The policy installment amount. */
	private TextView policyInstallmentAmount;
	
	/** The policy down payment. */
	private TextView policyDownPayment;
	
	/** The status. */
	private ValidAndPolicyStatusBean status;
	
	/** The policy info. */
	private ImageButton policyInfo;
	
	/** The description. */
	private String description;
	
	/** The policy status. */
	private TextView policyStatus;
	
	/** The info button. */
	private Button infoButton;
	
	/** The selected term. */
	private int selectedTerm;
	
	/** The selected plan. */
	private TextView selectedPlan;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.term_payment_plan_details);
		DataManager.getInstance().addToHolder(this);

		status = DataManager.getInstance().getValidAndPolicyStatus();
		// selectedTerm indexes the term option list in every lookup below, so it must already be a
		// valid position in that list; it is read only once, so the screen won't reflect later
		// changes unless it is recreated.
		selectedTerm = DataManager.getInstance().getSelectedTerm();
		GetTermsOptionBean bean = DataManager.getInstance().getTermsOptionBean();
		changePlanbtn = (ImageButton) findViewById(R.id.imageButtonChangePlan);
		changePlanbtn.setOnClickListener(this);
		logout_btn = (ImageButton) findViewById(R.id.headerlogoutbutton);
		logout_btn.setOnClickListener(this);
		infoButton = (Button) findViewById(R.id.infoButton);
		infoButton.setOnClickListener(this);
		policyNumber = (TextView) findViewById(R.id.tvPolicyNumberDtls);
		policyNumber.setText(DataManager.getInstance().getFormattedPolicyNumber());
		proceed = (ImageButton) findViewById(R.id.imageButtonProceed);
		proceed.setOnClickListener(this);

		policyStatus = (TextView) findViewById(R.id.tvPolicyStatusDtls);
		policyStatus.setText("" + status.getStatus());
		// A null description becomes "", so the null check further down always passes on this
		// screen.
		description = status.getStatusDescription() != null ? status.getStatusDescription() : "";

		selectedPlan = (TextView) findViewById(R.id.tvSelectedPlan);
		selectedPlan.setText(bean.getTermOptionItem().get(selectedTerm).getLabel());

		policyPremium = (TextView) findViewById(R.id.tvPremium);
		// Amounts are shown as the bean's raw strings with "$" in front, with no number formatting
		// here.
		policyPremium.setText("$" + bean.getTermOptionItem().get(selectedTerm).getTotalPremiumsAndFees());

		policyMonthlyRate = (TextView) findViewById(R.id.tvMonthlyRate);
		policyMonthlyRate.setText("$" + bean.getTermOptionItem().get(selectedTerm).getAverageMonthlyRate());

		policyDownPayment = (TextView) findViewById(R.id.tvDownPayment);
		policyDownPayment.setText("$" + bean.getTermOptionItem().get(selectedTerm).getDownPayment());

		policyInstallmentAmount = (TextView) findViewById(R.id.tvInstallmentAmt);
		// An empty installment amount leaves the label with its layout text instead of showing a
		// bare "$".
		if (bean.getTermOptionItem().get(selectedTerm).getInstallmentAmount().length() > 0)
			policyInstallmentAmount.setText("$" + bean.getTermOptionItem().get(selectedTerm).getInstallmentAmount());

		policyInstallmentDueDate = (TextView) findViewById(R.id.tvInstallmentDueDate);
		policyInstallmentDueDate.setText(bean.getTermOptionItem().get(selectedTerm).getFirstInstallmentDueDate());

		policyInfo = (ImageButton) findViewById(R.id.imageButtonpolicyInfoDtls);
		policyInfo.setOnClickListener(this);
		
		if (description != null) {
			Logger.d("statusDescription", "" + description);
			// The info button is hidden when the description is empty or exactly one space; "" and
			// " " hide it, while two spaces keep it visible.
			if (description.length() < 1 || description.equalsIgnoreCase(" ")) {
				infoButton.setVisibility(View.GONE);
			}
		}

	}

	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		if (v == changePlanbtn) {
			// Finishing returns to the screen that opened this one, where a different plan can be
			// chosen.
			finish();
		} else if (v == logout_btn) {
			// Only "Yes" sends PROCESS_UNLOCK_POLICY; "No" has no action.
			UIUtills.getInstance().ask(this, TermDetails.this.getString(R.string.prompt_logout), "Yes", new Runnable() {
				@Override
				public void run() {
					Event localEvent = new Event(PROCESS_UNLOCK_POLICY, TermDetails.this, null, null);
					UIManager.getInstance().handleRequest(localEvent, TermDetails.this);
				}

			}, "No", null);

		} else if (v == infoButton) {
			// Shows the status description captured in onCreate.
			UIUtills.getInstance().alert(this, description, null);
		} else if (v == proceed) {
			// Proceeding sends GET_MINMAX_PAYMENTAMOUNT, and UIManager drives the next step from
			// that event.
			UIManager.getInstance().handleRequest(new Event(GET_MINMAX_PAYMENTAMOUNT, this, null, null),
					this);
		} else if (v == policyInfo) {
			UIManager.getInstance().handleRequest(new Event(PROCESS_POLICY_AND_INSTALLMENT_INFO, this, null, null),
					this);
		}

	}
}
