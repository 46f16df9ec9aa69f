/*
 * Collects the payment amount for a policy and records whether the payment renews or reinstates
 * it. onCreate reads the policy-status and installment beans from the DataManager singleton, sets
 * up the renew and recurring-account check boxes from them, and prefills the amount from the
 * stored minimum. The key, text and check-change listeners each parse the amount field and show or
 * hide the proceed button. On proceed, the amount is checked against the min/max copied in
 * onCreate, and a PaymentInfo is filled and stored in DataManager. The app then either opens
 * PaymentScreen or, for a recurring account, shows a confirmation dialog that sends a policy-lock
 * verification event. Logout and, from some entry points, the back key go through an unlock-policy
 * event.
 */
package com.caltelio.application.ui.screens;

import static com.caltelio.application.business.ApplicationConstants.*;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.caltelio.activities.R;
import com.caltelio.application.adapters.PaymentInformationAdapter;
import com.caltelio.application.beans.GetTermsOptionBean;
import com.caltelio.application.beans.PaymentInfo;
import com.caltelio.application.beans.PolicyAndInstallmentInfoBean;
import com.caltelio.application.beans.ValidAndPolicyStatusBean;
import com.caltelio.application.data.DataManager;
import com.caltelio.application.ui.BaseActivity;
import com.caltelio.application.ui.CustomDialogPayment;
import com.caltelio.application.ui.Event;
import com.caltelio.application.ui.UIManager;
import com.caltelio.application.utils.UIUtills;
import com.caltelio.application.utils.Utils;

import java.text.DecimalFormat;
import java.util.Locale;

/**
 * One instance serves as the click listener for proceed, policy info and logout, and as the
 * check-change listener for the renew box, so onClick tells the buttons apart by identity.
 */
public class PaymentInformationScreen extends BaseActivity implements 
			View.OnClickListener, CompoundButton.OnCheckedChangeListener  {
	
	private boolean flip = false;
	/**
	 * Set to exactly two fraction digits, so a previous payment of 12.5 shows as "$12.50".
	 */
	private DecimalFormat df;
	private EditText paymentTextbox;
	private CheckBox checkRecurring; 
	private ImageButton policyInfo;
	private ListView listPaymentInformation;
	private PaymentInformationAdapter paymentAdapter;
	private TextView textPI1;
	private TextView textPI2;
	private ImageButton proceed;
	private ImageButton logoutButton;
	private ValidAndPolicyStatusBean vData;
	private PolicyAndInstallmentInfoBean pib;
	private CheckBox checkRenew;
	/**
	 * True only when the status bean reports renewable; the text and check listeners use it to
	 * choose which rule decides the proceed button.
	 */
	public boolean renew;
	private TextView renewTextView;
	/**
	 * Created once in onCreate and reused; the proceed handler overwrites its fields and stores it
	 * in DataManager before moving on.
	 */
	private PaymentInfo pinfo;
	/**
	 * Copied from DataManager in onCreate; the proceed range check compares against these copies,
	 * not the current DataManager values.
	 */
	private float minAmount = 0;
	private float maxAmount = 0;
	
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.paymentinformationscreen);
		DataManager.getInstance().addToHolder(this); 
		
		df = new DecimalFormat();
		df.setMinimumFractionDigits(2);
		df.setMaximumFractionDigits(2);
		paymentAdapter = new PaymentInformationAdapter(this.getApplicationContext());
	
		policyInfo = (ImageButton)findViewById(R.id.imageButtonPolicyInfoPaymentInformation);
		
		textPI1 = (TextView)findViewById(R.id.textViewPI1b);
		textPI1.setText("$"+df.format(DataManager.getInstance().getPolicyAndInstallmentInfo().getPreviousPaymentDollars()));
		textPI2 = (TextView)findViewById(R.id.textViewPI2b);
		textPI2.setText(DataManager.getInstance().getPolicyAndInstallmentInfo().getPreviousPaymentDate());
	
		checkRenew = (CheckBox)findViewById(R.id.checkBoxRenew);
		renewTextView=(TextView)findViewById(R.id.RenewTextView);
		renewTextView.setTextColor(getResources().getColor(R.color.blue));
		listPaymentInformation = (ListView)findViewById(R.id.listViewPaymentInformation);
		listPaymentInformation.setAdapter(paymentAdapter);
		
		proceed = (ImageButton)findViewById(R.id.proceedButton);
		paymentTextbox = (EditText)findViewById(R.id.textbox_amount_input);
		paymentTextbox.setTextColor(getResources().getColor(R.color.blue));
		checkRecurring = (CheckBox)findViewById(R.id.checkBoxRecurrin);
		
		// Both beans must be present before the branches below, which read them without null
		// checks.
		vData= DataManager.getInstance().getValidAndPolicyStatus();
		pib = DataManager.getInstance().getPolicyAndInstallmentInfo();
		
		pinfo= new PaymentInfo();
		// Renewable takes priority when both flags are set. Reinstatable leaves the box checked
		// but unclickable and keeps renew false. With neither flag, the box is hidden.
		if (vData.isRenewable())
		{
			renew=true;
			checkRenew.setChecked(true);
			paymentAdapter.renewChecked(true);
			pinfo.setRenew(true);	
			renewTextView.setText("Renew  ");
		}
		else if(vData.isReinstatable())
		{
			 renew=false;
			 checkRenew.setChecked(true);
			 paymentAdapter.renewChecked(false);
			 pinfo.setReinstate(true);
			 renewTextView.setText("Reinstate  ");
			 checkRenew.setClickable(false);
			
		}
		else
		{
			checkRenew.setChecked(false);
			renew=false;
			renewTextView.setText("");
			paymentAdapter.renewChecked(false);
			checkRenew.setVisibility(View.GONE);
			pinfo.setRenew(false);	
		}
		 // The recurring box is shown and pre-checked only when the label is visible, the insured
		 // is on recurring billing and the label text is non-empty; in every other case it is
		 // hidden and left unchecked.
		 if(!pib.isRecurringAccountLabelVisible())
		  {
		     checkRecurring.setVisibility(View.GONE);
		   }else
       {
        if(pib.isInsuredInfoRecurring() && pib.getRecurringAccountLabelValue().length()>0)
        {
          checkRecurring.setVisibility(View.VISIBLE);
          checkRecurring.setText(pib.getRecurringAccountLabelValue());
          checkRecurring.setChecked(true);
        }else
        {
          checkRecurring.setVisibility(View.GONE);
        }
        
       }
		paymentTextbox.setOnClickListener(this);
		// Handles only Enter key-downs and consumes them. Empty or unparsable text counts as 0 and
		// hides proceed. A positive amount shows proceed only when renewing with the box checked;
		// otherwise visibility stays as it was.
		paymentTextbox.setOnKeyListener(new View.OnKeyListener() {
		    public boolean onKey(View v, int keyCode, KeyEvent event) {
		      // If the event is a key-down event on the "enter" button
		      boolean retVal = false;
		    
		      if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
		          (keyCode == KeyEvent.KEYCODE_ENTER)) {
		    	
		    	  InputMethodManager imm =  (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
		          imm.hideSoftInputFromWindow(paymentTextbox.getWindowToken(), 0);
		    	
		          float amountInput = 0.00f;
		          
		          if(!paymentTextbox.getText().toString().equalsIgnoreCase(""))
		          {
		    		  try{
		    			  amountInput = Float.parseFloat(paymentTextbox.getText().toString());
		    		  }catch (Exception e) {
		    		}
		          }
	    		if (amountInput<=0){
	    			proceed.setVisibility(View.GONE);
	    		}
	    		else if (amountInput>=0 && checkRenew.isChecked()&& renew){
	    			proceed.setVisibility(View.VISIBLE);
	    		}
		        retVal = true;
		      }
		      return retVal;
		    }
		  });
		
		// Runs on every edit, including the setText prefill below, because it is attached first.
		// Without renew, proceed shows only for an amount above 0. With renew, the box must also
		// be checked: "25" with the box unchecked hides it, and "abc" parses as 0 and hides it.
		paymentTextbox.addTextChangedListener(new TextWatcher() {
			
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				float amountInput = 0.00f;
		          
		          if(!paymentTextbox.getText().toString().equalsIgnoreCase(""))
		          {
		    		  try{
		    			  amountInput = Float.parseFloat(paymentTextbox.getText().toString());
		    		  }catch (Exception e) {
		    		}
		          }
		          
		        if (!renew){
			    		if (amountInput<=0){
			    			proceed.setVisibility(View.GONE);
			    		}
			    		else if (amountInput>0){	    			
			    			proceed.setVisibility(View.VISIBLE);
			    		}
		        }
		        else
		        {
			        if (amountInput<=0 || checkRenew.isChecked()==false )
			    		{
			    			proceed.setVisibility(View.GONE);
			    		}
			    		else if (amountInput>=0 && checkRenew.isChecked()){	    			
			    			proceed.setVisibility(View.VISIBLE);
			    		}
		        		
		        }
		        
			}
			
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			
			public void afterTextChanged(Editable s) {
				
			}
		});
		
		// A negative minimum shows "0"; otherwise the minimum is written to two places, for
		// example 45.5 becomes "45.50".
		if(DataManager.getInstance().getMinAmount()<0)
		{
			paymentTextbox.setText("0");
		}
		else
		{
			// Written as Float.parseFloat reads it: no grouping, and a point for the decimals.
			paymentTextbox.setText(String.format(Locale.US, "%.2f", DataManager.getInstance().getMinAmount()));
	
		}
		minAmount = DataManager.getInstance().getMinAmount();
		maxAmount = DataManager.getInstance().getMaxAmount();
		
		proceed.setOnClickListener(this);
		checkRenew.setOnCheckedChangeListener(this);
		policyInfo.setOnClickListener(this);
		
		logoutButton = (ImageButton)findViewById(R.id.headerlogoutbutton);
		logoutButton.setOnClickListener(this);
		
		// Parses the prefilled text again and hides proceed if it is 0 or less; a positive start
		// amount keeps whatever the text listener set.
		float amountInput = 0.00f;
		
	   if(!paymentTextbox.getText().toString().equalsIgnoreCase(""))
      {
        try{
          amountInput = Float.parseFloat(paymentTextbox.getText().toString());
        }catch (Exception e) {
        
      }
      }
		 if (amountInput<=0){
			proceed.setVisibility(View.GONE);
		}
	   // A minimum of 0 or less disables the field, and since the prefill is then "0" or "0.00",
	   // proceed starts hidden.
	   if(DataManager.getInstance().getMinAmount()<=0)
	   {
	     paymentTextbox.setEnabled(false);
	   }
	}

	public void onClick(View btn) {
		
		if (btn == proceed) 
		{
		  
			// Empty text is treated as "0" before the range check.
			String paymentAmountchk = paymentTextbox.getText().toString();
			
        if(paymentTextbox.getText().length() == 0)
        {
          
          paymentAmountchk = "0";
        }           
        
        float floatamtchk = Float.parseFloat(paymentAmountchk);
			// The range is inclusive: with min 20 and max 100, both 20 and 100 pass and 19.99
			// fails.
			if(floatamtchk >= minAmount && floatamtchk <= maxAmount)
			{
			// The one-time branch runs when the recurring box is disabled or unchecked; onCreate
			// never checks a hidden box, so a hidden recurring option leads here.
			if (!this.checkRecurring.isEnabled() || this.checkRecurring.isChecked() == false)
				{
					String paymentAmount = paymentTextbox.getText().toString();
					int length = paymentTextbox.getText().length();
					
					
	            try{
	              
	              if(length == 0)
	              {
	                
	                paymentAmount = "0";
	              }           
	              
	              float floatamt = Float.parseFloat(paymentAmount);
	              // The amount is stored as the float's string form, so "45.50" becomes "45.5".
	              pinfo.setAmount(""+floatamt);
	              int selectedTermOp = DataManager.getInstance().getSelectedTerm();
	              
	              // -1 means no term was selected and gives an empty option; any other value
	              // indexes the stored term list.
	              if(selectedTermOp!=-1)
	              {
	                GetTermsOptionBean.GetTermOptionItem selItem = DataManager.getInstance().getTermsOptionBean().getTermOptionItem().get(selectedTermOp);
	                pinfo.setNewTermOption(selItem.getOption());
	              }else
	              {
	                pinfo.setNewTermOption("");
	              }
	              
	              // A non-renewable status forces renew to false; a renewable one sets it true
	              // when the box is checked.
	              if (vData.isRenewable())
	              {
	                if (checkRenew.isChecked())
	                  pinfo.setRenew(true);
	              }else
	              {
	                pinfo.setRenew(false);
	              }
	              // Reinstate is read from DataManager's current status bean rather than the vData
	              // copy.
	              if(DataManager.getInstance().getValidAndPolicyStatus().isReinstatable()){
	                 pinfo.setReinstate(true);
	               }else{
	                 pinfo.setReinstate(false);
	               }
	              pinfo.setUseRecurring(false);
	              DataManager.getInstance().setPaymentInfoBean(pinfo);
	              
	            
	              
	              // The bean is stored in DataManager before the next screen starts.
	              UIUtills.startActivity(this, PaymentScreen.class);
	            }catch (NumberFormatException e) {
	              
	              // Clearing the text triggers the text listener, which hides proceed.
	              UIUtills.getInstance().alert(this,"Please enter valid value",null);
	              paymentTextbox.setText("");
	            }
	            
					
				}
				else
				{
					// The recurring branch fills the same fields, adds useRecurring and today's
					// effective date, and confirms through a dialog instead of opening the next
					// screen.
					String paymentAmount = paymentTextbox.getText().toString();
					
						try
			              {
			       	         float floatamt = Float.parseFloat(paymentAmount);
			                 
						     pinfo.setAmount(""+floatamt);
						     int selectedTermOp = DataManager.getInstance().getSelectedTerm();
			                 if(selectedTermOp!=-1)
			                 {
			                     GetTermsOptionBean.GetTermOptionItem selItem = DataManager.getInstance().getTermsOptionBean().getTermOptionItem().get(selectedTermOp);
			                     pinfo.setNewTermOption(selItem.getOption());
			                 }else
			                 {
			                     pinfo.setNewTermOption("");
			                 }
						     pinfo.setUseRecurring(true);
						    
						     if (vData.isRenewable())
						     {
						       if (checkRenew.isChecked())
						           pinfo.setRenew(true);
						     }else
						     {
						         pinfo.setRenew(false);
						     }
						     if(DataManager.getInstance().getValidAndPolicyStatus().isReinstatable()){
						          pinfo.setReinstate(true);
						     }else{
						            pinfo.setReinstate(false);
						     }
						     
						     pinfo.setEffectiveDate(Utils.getFormatedDate());	
						     DataManager.getInstance().setPaymentInfoBean(pinfo);
						     // Parsed again for display only; a failure leaves 0.
						     float pmount=0;
						     try {
						    	 pmount= Float.valueOf(paymentAmount);
						     } catch (Exception ex) {}
							// A label containing "EFT", "eft" or "Eft" ends the message with "bank
							// account:", and any other label with "credit card:". Without a
							// recurring label, the message stays "Total charge to your ".
							String displayMessage = "Total charge to your ";
						     if(pib.isInsuredInfoRecurring() && pib.getRecurringAccountLabelValue().length()>0)
		                     {
		                    	 if(pib.getRecurringAccountLabelValue().contains("EFT")
		                    			 || pib.getRecurringAccountLabelValue().contains("eft")
		                    			 || pib.getRecurringAccountLabelValue().contains("Eft"))
		                    	 {
		                    		 displayMessage+="bank account:";
		                    	 }else
		                    	 {
		                    		 displayMessage+="credit card:";
		                    	 }

		                     }	
							// Shows the formatted amount, "Waived" and the message. The runnable
							// sends PROCESS_VERIFY_POLICY_LOCK through UIManager with this
							// activity, and null is passed for the other action.
							CustomDialogPayment cdp=new CustomDialogPayment(this, ""+Utils.getformattedAmount(pmount), 
									"Waived", 
									displayMessage, 
									Utils.getformattedAmount(pmount), 
									new Runnable() {
										@Override
										public void run() {
											UIManager.getInstance().handleRequest(new Event(PROCESS_VERIFY_POLICY_LOCK, PaymentInformationScreen.this, null, null), PaymentInformationScreen.this);
										}
									}, 
									null);
							cdp.show();
						     
						     
			              }catch (NumberFormatException e1) {
			                  
			                  UIUtills.getInstance().alert(this,"Please enter valid Amount",null);
			                  paymentTextbox.setText("");
			              }
						     
					
				}
				
			}
			else
			{
				// The bounds are printed as float strings. With a negative minimum the minus sign
				// is stripped and the order swapped: min -30 and max 100 read "between 100.0 and
				// 30.0".
				String tempMin = ""+minAmount;
				String tempMax = ""+maxAmount;
				
				if(minAmount<0)
				{
					tempMin = (""+minAmount).replace("-", "");
					UIUtills.getInstance().alert(this,"Payment Amount should be between "+tempMax+" and "+tempMin,null);
				}else
				{
					UIUtills.getInstance().alert(this,"Payment Amount should be between "+tempMin+" and "+tempMax,null);
				}
			
				proceed.setVisibility(View.GONE);
			}
			
			
		}else if (btn == this.policyInfo)
		{
			// Hands the policy-and-installment request to UIManager with this activity as the
			// source.
			UIManager.getInstance().handleRequest(new Event(PROCESS_POLICY_AND_INSTALLMENT_INFO, this, null, null), this);
		}
		else if(btn == this.logoutButton)
		{
			// Yes sends PROCESS_UNLOCK_POLICY through UIManager; No passes no action.
			UIUtills.getInstance().ask(this, getString(R.string.prompt_logout), "Yes",
					new Runnable() {
				@Override
				public void run() {
					Event localEvent = new Event(PROCESS_UNLOCK_POLICY, PaymentInformationScreen.this, null, null);
					UIManager.getInstance().handleRequest(localEvent, PaymentInformationScreen.this);				
				}
			}, "No", null);
		}
	}
	
	/**
	 * Not called by the setChecked calls in onCreate, which run before the listener is set at
	 * registration time. If checked, the adapter is refreshed, and proceed shows only for a
	 * positive amount while renewing; every other case hides it. If unchecked, a non-cancelable
	 * dialog asks for confirmation. Yes tells the adapter and hides proceed. No re-checks the box,
	 * which calls this method again with true.
	 */
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
	
		if(isChecked)
		{
			
			
			paymentAdapter.renewChecked(isChecked);
			paymentAdapter.notifyDataSetChanged();
			
			float amountInput = 0.00f;
			
			if(!paymentTextbox.getText().toString().equalsIgnoreCase(""))
	          {
	            try{
	              amountInput = Float.parseFloat(paymentTextbox.getText().toString());
	            }catch (Exception e) {
	           
	          }
	          }
			if (amountInput<=0){
				proceed.setVisibility(View.GONE);
		}
		else if (amountInput>=0 && (renew && checkRenew.isChecked() )){
				proceed.setVisibility(View.VISIBLE);
		}
		else if (!(renew) && !checkRecurring.isChecked() )
		{
			proceed.setVisibility(View.GONE);
		}
		else
		{
			proceed.setVisibility(View.GONE);
		}
			
		}
		else
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("Are you sure you don't want to renew the policy");
			builder.setCancelable(false);
			builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialogInterface, int buttonPos) {
					paymentAdapter.renewChecked(false);
					paymentAdapter.notifyDataSetChanged();
					proceed.setVisibility(View.GONE);
				}
			});
			builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialogInterface, int buttonPos) {
					checkRenew.setChecked(true);
				}
			});
			AlertDialog dialog = builder.create();
			dialog.show();	
		}
	}
	/**
	 * From the renewable-terms or policy-status entry points, Back uses the default handling. From
	 * anywhere else it is consumed and asks to log out, the same way the logout button does. All
	 * other keys go to the default handling.
	 */
	public boolean onKeyDown(int keycode, KeyEvent event) 
	{
	    boolean rc = false;
	    switch (keycode) 
	    {
	        case KeyEvent.KEYCODE_BACK:
	        {
	        	
	            if(DataManager.getInstance().getEntryPoint().equalsIgnoreCase(ENTRY_RENEWABLE_TERMS) ||
	            	DataManager.getInstance().getEntryPoint().equalsIgnoreCase(ENTRY_POLICY_STATUS))
	            {
	            	rc = super.onKeyDown(keycode, event);
	            }else
	            {
	            	 rc = true;
	                 UIUtills.getInstance().ask(this, getString(R.string.prompt_logout), "Yes",
	                     new Runnable() {
	                     public void run() {
	                         Event localEvent = new Event(PROCESS_UNLOCK_POLICY, PaymentInformationScreen.this, null, null);
	                         UIManager.getInstance().handleRequest(localEvent, PaymentInformationScreen.this);
	                     }
	                 }, "No",new Runnable() {
						@Override
						public void run() {
							
						}
					});
	            }
	            break;
	        }
	        default:
	        {
	            rc = super.onKeyDown(keycode, event);
	        }
	    }
	    return rc;
	}
	
	
}
