/*
 * Confirms a finished payment. onCreate fills fixed labels from string resources, shows the
 * payment id from the payment response held by DataManager, and lists details through a
 * PaymentConfirmationAdapter. The three header buttons do no work themselves: each builds an Event
 * from an action constant and this screen and passes it to UIManager.handleRequest. The Back key
 * is swallowed, so Back does not leave this screen.
 */
package com.caltelio.application.ui.screens;

import static com.caltelio.application.business.ApplicationConstants.*;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.caltelio.activities.R;
import com.caltelio.application.adapters.PaymentConfirmationAdapter;
import com.caltelio.application.data.DataManager;
import com.caltelio.application.ui.BaseActivity;
import com.caltelio.application.ui.Event;
import com.caltelio.application.ui.UIManager;
import com.caltelio.application.utils.UIUtills;

public class PaymentConfirmationScreen extends BaseActivity implements View.OnClickListener {
	CheckBox checkB;	
	ScrollView paymentConfirmationScrollView;
	TextView paymentAcceptedText,confirmationNumberText,confirmationNumberValue,note1,note2,textA,textB,note3;
	ListAdapter paymentConfirmationAdapter;
	ListView listPaymentConfirmation;
 
	
	ImageView pdf;
	ImageButton policyInfo,customerService,logout;
	  

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.paymentconfirmationscreen);

		// Registers this activity in DataManager's holder right after the layout is set.
		DataManager.getInstance().addToHolder(this);
		
		paymentConfirmationAdapter=new PaymentConfirmationAdapter(this);
		
	 
				
		policyInfo = (ImageButton) findViewById(R.id.imageButtonPolicyInfoPaymentConfirmation);
		policyInfo.setOnClickListener(this); 		  
		 
		 
		customerService = (ImageButton) findViewById(R.id.imageButtonCCS);
		customerService.setOnClickListener(this);
		
		logout= (ImageButton) findViewById(R.id.headerlogoutbutton);
	 
		 
		paymentAcceptedText = (TextView) findViewById(R.id.textViewH1);
		paymentAcceptedText.setText(R.string.PaymentH1);
		 
		
		confirmationNumberText = (TextView) findViewById(R.id.textViewH2a);
		confirmationNumberText.setText(R.string.PaymentH2);
		 
		confirmationNumberValue = (TextView) findViewById(R.id.textViewH2b);
		// The payment response must already be stored in DataManager, as it is read here without a
		// check.
		confirmationNumberValue.setText(DataManager.getInstance().getPaymentResponse().getPaymentId());
		
		
		note1 = (TextView) findViewById(R.id.textViewH3);
		note1.setText(R.string.PaymentH3);
		
		 
		listPaymentConfirmation = (ListView) findViewById(R.id.listViewPaymentConfirmation);
		listPaymentConfirmation.setAdapter(paymentConfirmationAdapter);
		
		note2= (TextView) findViewById(R.id.textViewH4);
		note2.setText(R.string.PaymentH4);		
		
		note3= (TextView) findViewById(R.id.textViewH5);
		note3.setText(R.string.PaymentH5);
		
		// logout is looked up earlier but gets this listener only here, after the other views are
		// filled.
		logout.setOnClickListener(this);
		
	}

	
	
	@Override
	public void onClick(View btn) {

		// Customer service starts a PROCESS_GETSTATES request with no extra data.
		if (btn == customerService) {
			UIManager.getInstance().handleRequest(new Event(PROCESS_GETSTATES, this, null, null), this); 
					}

   		
		else {
			if (btn == policyInfo) {
				UIManager.getInstance().handleRequest(new Event(GET_POLICY_STATUS, this, null, null), this); 

			}
			else{
				if (btn==logout){
			 	
					// Logout asks first; only Yes sends PROCESS_UNLOCK_POLICY through UIManager,
					// while No passes no action.
					UIUtills.getInstance().ask(this, getString(R.string.prompt_logout), "Yes", new Runnable() {
						
						public void run() {
							final Event localEvent = new Event(PROCESS_UNLOCK_POLICY, PaymentConfirmationScreen.this, null, null);
							UIManager.getInstance().handleRequest(localEvent, PaymentConfirmationScreen.this); 
 
						}
					}, "No", null);
				}
			}
				
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, final KeyEvent event) {
		// Back is consumed without finishing, so it has no effect here; other keys return false
		// and are not passed to the superclass.
		boolean b = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			b = true;
		}

		return b;
	}
}
