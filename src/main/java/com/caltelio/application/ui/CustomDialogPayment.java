/*
 * Shows a yes/no payment confirmation dialog filled with caller-supplied amount strings. The first
 * constructor also reveals the Western Union fee row and keeps two callbacks; each button then
 * runs its callback on a new background thread between UIManager activate and deactivate, and
 * closes the dialog. The second constructor sets no callbacks, so both buttons only dismiss.
 */
package com.caltelio.application.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caltelio.activities.R;
import com.caltelio.application.utils.Logger;

public class CustomDialogPayment extends Dialog implements android.view.View.OnClickListener{

	LinearLayout llWesternUnion; 
	
	TextView tvWesternUnionFee;
	TextView tvTotalChargeText;
	TextView tvTotalChargeAmount;
	TextView tvPaymentAmount;
	
	private Button btnNo;
	private Button btnYes;
	
	private Runnable yes;
	private Runnable no;
	
	/**
	 * Assigned only by the first constructor; stays null after the second.
	 */
	BaseActivity context;

	public CustomDialogPayment(BaseActivity context, String paymentAmount,
						   String westernUnionFee, String totalChargeText, 
						   String totalChargeAmount, Runnable yes, Runnable no) {
		super(context);
		this.context = context;
		
		initializeUI();
		
		this.yes = yes;
		this.no = no;
		
		tvPaymentAmount.setText(paymentAmount);
		
		llWesternUnion.setVisibility(View.VISIBLE);
		tvWesternUnionFee.setText(westernUnionFee);
		tvTotalChargeText.setText(totalChargeText);
		tvTotalChargeAmount.setText(totalChargeAmount);
		
		btnNo.setOnClickListener(this);
		btnYes.setOnClickListener(this);
	}
	
	/**
	 * The Western Union row keeps the visibility the layout gives it, since this constructor never
	 * changes it.
	 */
	public CustomDialogPayment(Context context, String paymentAmount,
							   String totalChargeText, 
							   String totalChargeAmount) {
		super(context);
		initializeUI();
		
		tvPaymentAmount.setText(paymentAmount);
		tvTotalChargeText.setText(totalChargeText);
		tvTotalChargeAmount.setText(totalChargeAmount);
		
		btnNo.setOnClickListener(this);
		btnYes.setOnClickListener(this);
	}
	
	/**
	 * Both constructors call this first because every later setText and listener call relies on
	 * the views it looks up; the title request must also precede setContentView.
	 */
	private void initializeUI () {

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.custom_dialog_payment);
		
		tvPaymentAmount = (TextView) findViewById(R.id.tvPaymentAmount);
		llWesternUnion = (LinearLayout) findViewById(R.id.llWesternUnion);
		tvWesternUnionFee = (TextView) findViewById(R.id.tvWesternUnionFee);
		tvTotalChargeText = (TextView) findViewById(R.id.tvTotalChargeText);
		tvTotalChargeAmount = (TextView) findViewById(R.id.tvTotalChargeAmount);
		btnYes = (Button) findViewById(R.id.dialogPositive);
		btnNo = (Button) findViewById(R.id.dialogNegative);

	}
	
	public void onClick(View v) {
		if (v == btnNo){
			if(no != null)
			{
				// Running the callback off the UI thread keeps the click from blocking; dismiss
				// below does not wait for it to finish.
				new Thread(new Runnable() {
					public void run() {
						UIManager.getInstance().activate();
						try {
							no.run();
						} catch (Exception e) {
							// A failing callback is only logged, so deactivate still runs.
							Logger.e("Custome dialog", e.getMessage());
						}
						UIManager.getInstance().deactivate();
					}
				}).start();
			}
			this.dismiss();
		}
		else if (v == btnYes) {
			if(yes != null)
			{
				new Thread(new Runnable() {
					public void run() {
						UIManager.getInstance().activate();
						try {
							yes.run();
						} catch (Exception e) {
							Logger.e("Custome dialog", e.getMessage());
						}
						UIManager.getInstance().deactivate();
					}
				}).start();
			}
			this.dismiss();
		}
	}

}
