/*
 * Collects a payment by credit card or bank transfer (EFT), either one-time or with recurring
 * setup, and passes it on through UIManager. onCreate wires the views and fills the expiry
 * spinners. The payment-type radio group swaps which input panel is visible and clears the one
 * being hidden. When proceed is pressed, onClick validates the active panel one check at a time
 * and alerts on the first failure. It then fills the shared PaymentInfo bean from DataManager,
 * stores it back and raises an event, either at once when the recurring box is ticked or after the
 * user confirms an amount dialog.
 */
package com.caltelio.application.ui.screens;

import static com.caltelio.application.business.ApplicationConstants.*;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import com.caltelio.activities.R;
import com.caltelio.application.beans.GetTermsOptionBean;
import com.caltelio.application.beans.PaymentInfo;
import com.caltelio.application.data.DataManager;
import com.caltelio.application.ui.BaseActivity;
import com.caltelio.application.ui.CustomDialogChk;
import com.caltelio.application.ui.CustomDialogPayment;
import com.caltelio.application.ui.Event;
import com.caltelio.application.ui.UIManager;
import com.caltelio.application.utils.UIUtills;
import com.caltelio.application.utils.Utils;

import java.util.Calendar;

public class PaymentScreen extends BaseActivity implements View.OnClickListener {

	ImageButton policyInfo;
	CheckBox chk1;
	ImageButton proceed;
	ImageView check;
	LinearLayout innerLayoutCC;
	LinearLayout innerLayoutEFT;
	LinearLayout layoutBox;
	Spinner spinner1a;
	Spinner spinner2b;
	RadioGroup paymentType;
	RadioButton radioCC;
	RadioButton radioEFT;
	private ImageButton logoutButton;
	private EditText routingNo;
	private EditText accountNo;
	private EditText cceditText;
	private EditText confirmAccountNo;
	private RadioButton savingRad;
	private RadioButton checkingRad;
	String note1;
	String note2;
	/**
	 * Month strings from R.array.months, read by the same position as the month spinner, so a
	 * spinner selection maps straight to the stored expiry text.
	 */
	private String[] actualMonths;
	ArrayAdapter yearAdapter;
	ArrayAdapter monthAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.paymentscreen);
		DataManager.getInstance().addToHolder(this);
		note2 = "by ";
		
		// onClick treats position 0 of this spinner as "no month chosen", and getActualMonthString
		// reads R.array.months at the same position, so both arrays must line up index for index.
		monthAdapter = ArrayAdapter.createFromResource(
				this, R.array.monthsChar, android.R.layout.simple_spinner_item);
		yearAdapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item);
		// The year spinner gets a "yyyy" placeholder at position 0, then the 15 years from
		// getYearList. Any selected position above 0 is therefore a real year: with current year
		// Y, position 1 is Y and position 15 is Y+14.
		int []data=getYearList();
		yearAdapter.add("yyyy");
		for(int i=0; i< data.length; i++){
			int item=data[i];
			yearAdapter.add(item);
		}
		

		innerLayoutCC = (LinearLayout) findViewById(R.id.linearLayoutInnerCC);
		innerLayoutEFT = (LinearLayout) findViewById(R.id.linearLayoutInnerEFT);
		layoutBox = (LinearLayout) findViewById(R.id.linearLayoutBox);
		actualMonths=getResources().getStringArray(R.array.months);
		paymentType = (RadioGroup) findViewById(R.id.radioGroupPaymentType);
		radioCC = (RadioButton) findViewById(R.id.radioCC);
		radioEFT = (RadioButton) findViewById(R.id.radioEFT);
		chk1 = (CheckBox) findViewById(R.id.checkBox1);
		chk1.setChecked(false);
		check = (ImageView) findViewById(R.id.imageViewCheck);
		check.setOnClickListener(this);
		spinner1a = (Spinner) findViewById(R.id.spinner1a);
		spinner1a.setAdapter(monthAdapter);
		// Both spinner listeners do nothing; onClick reads the selected positions when proceed is
		// pressed.
		spinner1a
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

		spinner2b = (Spinner) findViewById(R.id.spinner2b);
		spinner2b.setAdapter(yearAdapter);
		spinner2b
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				

			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

		policyInfo = (ImageButton) findViewById(R.id.imageButtonPolicyInfoP);
		policyInfo.setOnClickListener(this);

		proceed = (ImageButton) findViewById(R.id.imageButtonProceed);
		proceed.setOnClickListener(this);
		
		// The card panel is the one shown at start; the EFT panel stays hidden until its radio is
		// chosen.
		innerLayoutEFT.setVisibility(View.GONE);
		
		
		// The label depends on whether recurring payment already exists for the insured, but
		// ticking the box has the same effect either way: setSetupRecurring(true).
		if(DataManager.getInstance().getPolicyAndInstallmentInfo().isInsuredInfoRecurring()){
			chk1.setText("Update Recurring Account");
		}else{
			chk1.setText("Setup Recurring Account");
		}

		// The callback uses routingNo, accountNo, confirmAccountNo and cceditText, which are
		// assigned further down in onCreate. This works because it only fires on a user change
		// after onCreate returns. Clearing the hidden panel's fields keeps text typed for one
		// method from lingering when the user switches back.
		paymentType
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {

						if (checkedId == radioCC.getId()) {
							routingNo.setText("");
							accountNo.setText("");
							confirmAccountNo.setText("");
							
							innerLayoutCC.setVisibility(View.VISIBLE);
							innerLayoutEFT.setVisibility(View.GONE);
							
						} else if (checkedId == radioEFT.getId()) {
							cceditText.setText("");
							innerLayoutCC.setVisibility(View.GONE);
							innerLayoutEFT.setVisibility(View.VISIBLE);
							
						}
					}
				});

		logoutButton = (ImageButton) findViewById(R.id.headerlogoutbutton);
		logoutButton.setOnClickListener(this);
		
		
		//EditText
		cceditText = (EditText) findViewById(R.id.edittextCreditCard);
		routingNo = (EditText) findViewById(R.id.editTextRoutingNumber);
		accountNo = (EditText) findViewById(R.id.editTextAccountNumber);
		confirmAccountNo = (EditText) findViewById(R.id.editTextCnfAccountNumber);

		//RadioButton
		checkingRad = (RadioButton) findViewById(R.id.radioEFTa);
		savingRad = (RadioButton) findViewById(R.id.radioEFTb);
		

	}

	/**
	 * Dispatches on the identity of the clicked view. For proceed, card checks run in order month,
	 * year, card length, checksum. EFT checks run in order routing present, routing length,
	 * account present, account length, confirmation match. The first failing check shows its alert
	 * and nothing is saved.
	 */
	@Override
	public void onClick(View btn) {


		if (btn == policyInfo) {
			Event event = new Event(PROCESS_POLICY_AND_INSTALLMENT_INFO, this, null,null);
			UIManager.getInstance().handleRequest(event, this);
		} 
		else if (btn == proceed) {
			if (radioCC.isChecked()){

				if (spinner1a.getSelectedItemPosition() > 0) {
					if (spinner2b.getSelectedItemPosition() > 0) {

						String  cardNo=cceditText.getText().toString();
						// Accepts card strings of 4 through 21 characters.
						if(cardNo.length()>3 && cardNo.length()<22){
							if(isValidCC(cardNo)){
								PaymentInfo pinfo=DataManager.getInstance().getPaymentInfoBean();
								pinfo.setBankRoutingNum("");
								pinfo.setBankAccountNum("");
								pinfo.setCardNumber(cardNo);
								// Expiry text is the actualMonths entry at the month position, a
								// slash, then the year item. For example, position 3 with year
								// item "2030" gives actualMonths[3] + "/2030".
								pinfo.setCardExpDate(new StringBuilder()
								.append(getActualMonthString(spinner1a.getSelectedItemPosition())).append("/").append(spinner2b.getSelectedItem()
										.toString()).toString());
								pinfo.setCheckType("");
								pinfo.setBankRoutingNum("");
								pinfo.setCC("CC");
								pinfo.setPayType("CC");
								pinfo.setFeeAmount("");
								pinfo.setUseRecurring(false);
								
								// -1 means no term option was chosen, so an empty option is
								// stored; otherwise the index picks an item from the loaded terms
								// list.
								int selectedTermOp = DataManager.getInstance().getSelectedTerm();
								if(selectedTermOp != -1){
									GetTermsOptionBean.GetTermOptionItem selItem = DataManager.getInstance().getTermsOptionBean().getTermOptionItem().get(selectedTermOp);
									pinfo.setNewTermOption(selItem.getOption());
								}
								else
								{
									pinfo.setNewTermOption("");
								}
								// With recurring setup ticked, the confirmation dialog is skipped
								// and PROCESS_SUBMIT_PAYMENT_SETUPREC is raised at once.
								if (chk1.isChecked()) {
									pinfo.setSetupRecurring(true);
									pinfo.setEffectiveDate(Utils.getFormatedDate());
									// The filled bean is stored back in DataManager before any
									// event is raised.
									DataManager.getInstance().setPaymentInfoBean(pinfo);
									
									float f = (Float.parseFloat(pinfo.getAmount())+2.50f);
									Event eventCC = new Event(PROCESS_SUBMIT_PAYMENT_SETUPREC, this, null,null);
									UIManager.getInstance().handleRequest(eventCC, this);
								}
								else {	

									pinfo.setSetupRecurring(false);
									pinfo.setEffectiveDate(Utils.getFormatedDate());
									DataManager.getInstance().setPaymentInfoBean(pinfo);


									// Float.parseFloat throws NumberFormatException if the stored
									// amount isn't numeric. Because the fee is shown as "Waived",
									// the total equals the amount: 120.5 appears as both amount
									// and total, formatted by Utils.
									float amount=Float.parseFloat(pinfo.getAmount());
									float totalAmt=amount;

									CustomDialogPayment cdp=new CustomDialogPayment(this,
											Utils.getformattedAmount(amount),
											"Waived",
											"Total charge to your credit card:",
											""+Utils.getformattedAmount(totalAmt),

											new Runnable() {

												@Override
												public void run() {
													Event evt = new Event(PROCESS_VERIFY_POLICY_LOCK,
															PaymentScreen.this, null, null);
													UIManager.getInstance().handleRequest(evt,
															PaymentScreen.this);						
												}
											}, null);
									cdp.show();

								}

							}
							else{
								UIUtills.getInstance().alert(this,"Please enter a valid Credit Card Number" , null);
							}
						}
						else{
							UIUtills.getInstance().alert(this,"Credit Card Number should be between 4 -22 digits long" , null);
						}


					} else {
						UIUtills.getInstance().alert(this,"Please select Credit Card expiry Year" , null);
					}

				} else {
					UIUtills.getInstance().alert(this,"Please select Credit Card expiry Month" , null);
				}

			} else if (radioEFT.isChecked()) {
				if (routingNo.getText().length() == 0) {
					UIUtills.getInstance().alert(this,"Please enter your Routing Number " , null);
				} else  {
					// The routing number must be exactly 9 characters.
					if (routingNo.getText().length() == 9) {

						if (accountNo.getText().length() == 0) {
							UIUtills.getInstance().alert(this,"Please enter your Account Number " , null);
						} else  {
							// The account number must be 4 to 17 characters inclusive.
							if ((accountNo.getText().length() > 3)&&(accountNo.getText().length() <= 17)) {
								if (routingNo.getText().length() == 9) {
									String accntno = accountNo.getText().toString();
									// The two entries must match exactly, character for character.
									if (accntno.equals(confirmAccountNo.getText().toString())) {

										PaymentInfo paybean = DataManager.getInstance().getPaymentInfoBean();
										paybean.setBankRoutingNum(routingNo.getText().toString());
										paybean.setBankAccountNum(accountNo.getText().toString());
										paybean.setCardNumber("");
										paybean.setCardExpDate("");
										paybean.setCardCvv("");
										paybean.setCheckType("personal");
										paybean.setPayType("EFT");
										paybean.setFeeAmount("");
										paybean.setUseRecurring(false);
										
										int selectedTermOp = DataManager.getInstance().getSelectedTerm();
										if(selectedTermOp != -1){
											GetTermsOptionBean.GetTermOptionItem selItem = DataManager.getInstance().getTermsOptionBean().getTermOptionItem().get(selectedTermOp);
											paybean.setNewTermOption(selItem.getOption());
										}
										else
										{
											paybean.setNewTermOption("");
										}
										// If neither account-type radio is checked, the bean keeps
										// whatever account type it already held.
										if(checkingRad.isChecked()){
											paybean.setBankAccountType("Checking");
										}else if(savingRad.isChecked()){
											paybean.setBankAccountType("Savings");
										}
										// Recurring EFT raises PROCESS_SUBMIT_PAYMENT_EFT at once.
										// The non-recurring path below raises the same event only
										// after the dialog is confirmed.
										if (chk1.isChecked()) {
											paybean.setSetupRecurring(true);
											paybean.setEffectiveDate(Utils.getFormatedDate());
											DataManager.getInstance().setPaymentInfoBean(paybean);
											Event eventEFT = new Event(PROCESS_SUBMIT_PAYMENT_EFT, this, null,null);
											UIManager.getInstance().handleRequest(eventEFT, this);
										}	
										else{

											paybean.setSetupRecurring(false);
											paybean.setEffectiveDate(Utils.getFormatedDate());
											DataManager.getInstance().setPaymentInfoBean(paybean);


											float amount=Float.parseFloat(paybean.getAmount());
											float totalAmt=amount;
											
											CustomDialogPayment cdp=new CustomDialogPayment(this,
													Utils.getformattedAmount(amount),
													"Waived",
													"Total charge to your bank account:",
													""+Utils.getformattedAmount(totalAmt),
													new Runnable() {

														@Override
														public void run() {
															Event evt = new Event(PROCESS_SUBMIT_PAYMENT_EFT,
																	PaymentScreen.this, null, null);
															UIManager.getInstance().handleRequest(evt,
																	PaymentScreen.this);						
														}
													}, null);
											cdp.show();

										}
									} else {

										UIUtills.getInstance().alert(this,"Account Number doesn't match" , null);
									}
								} else {

									UIUtills.getInstance().alert(this,"Please enter valid Routing Number" , null);
								}
								
							} else {
								UIUtills.getInstance().alert(this,"Account Number must be between 4 and 17 digits long" , null);
							}
						}
					} else {
						UIUtills.getInstance().alert(this,"Routing Number should be 9 digits long" , null);
					}
				}
			}
		} else if (btn == check) {
			CustomDialogChk cdc=new CustomDialogChk(this);
			cdc.show();
		} else if (btn == logoutButton) {
			
			// Only the "Yes" choice raises PROCESS_UNLOCK_POLICY; "No" has no action.
			UIUtills.getInstance().ask(this,
					getString(R.string.prompt_logout), "Yes",
					new Runnable() {

						@Override
						public void run() {
							Event localEvent = new Event(PROCESS_UNLOCK_POLICY, PaymentScreen.this, null, null);
							UIManager.getInstance().handleRequest(localEvent, PaymentScreen.this);
						}
					}, "No", null);
		} 

	}
	
	/**
	 * Returns 15 consecutive years, starting at the current year from the device Calendar.
	 */
	private int[] getYearList(){
		Calendar c = Calendar.getInstance();
		int []yearList=new int[15];
		int year = c.get(Calendar.YEAR);
		for(int i=0;i<yearList.length;i++){
			yearList[i]=year;
			year=year+1;
		}
		return yearList;

	}
	/**
	 * Luhn checksum. Walking from the last digit leftward, even steps add the digit and odd steps
	 * add the digit-sum of twice the digit from the second row (7 becomes 14, which adds 5). For
	 * "59": 9 adds 9, 5 adds 1, the sum is 10, so it is valid. An empty string sums to 0 and
	 * passes, which is why onClick checks the length first.
	 */
	public static boolean isValidCC(String number) {

		final int[][] sumTable = {{0,1,2,3,4,5,6,7,8,9},{0,2,4,6,8,1,3,5,7,9}};
		int sum = 0, flip = 0;
		for (int i = number.length() - 1; i >= 0; i--)
			sum += sumTable[flip++ & 0x1][Character.digit(number.charAt(i), 10)];
		return sum % 10 == 0;

	}
	
	/**
	 * Turns a month spinner position into the matching R.array.months entry.
	 */
	private String getActualMonthString(int pos ){
		return actualMonths[pos];
	}
}
