/*
 * Looks up a policy from a driver licence number, date of birth and state of residence. The state
 * spinner is filled from DataManager's state list after a blank first entry, so spinner position p
 * maps to list item p - 1. Touching the date field opens a date picker. The chosen date is written
 * as text M/D/YYYY, and that text is parsed back to seed the picker. Submit validates the inputs
 * and sends a POLICY_BY_DRIVER request. Any response clears the fields through a Handler, and the
 * screen finishes when it stops.
 */
package com.caltelio.application.ui.screens;

import static com.caltelio.application.business.ApplicationConstants.*;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;

import com.caltelio.activities.R;
import com.caltelio.application.beans.StatesBean;
import com.caltelio.application.business.events.DriverbasedLogin;
import com.caltelio.application.data.DataManager;
import com.caltelio.application.ui.BaseActivity;
import com.caltelio.application.ui.Event;
import com.caltelio.application.ui.UIManager;
import com.caltelio.application.utils.UIUtills;

import java.util.Calendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LicenseLoginScreen extends BaseActivity implements View.OnClickListener, View.OnTouchListener{
    
	ImageButton SubmitLogin;
	Spinner StateOfResidence;
	private EditText LicenseNumber;
	private EditText DateOfBirth;
	
	/**
	 * Holds the states in the same order as the spinner entries that follow the blank first one.
	 */
	private List<StatesBean.StateItem> data;
	/**
	 * Created in initializeUI on the thread running onCreate, so the resets posted from handleData
	 * run on that thread.
	 */
	private Handler clear;
	private String licenseNo;
	private String dob;
	
	/**
	 * Assigned only in onCreateDialog and null until the picker is first built, which onTouch
	 * checks for.
	 */
	private DatePickerDialog dpd;
	/**
	 * Passed to showDialog and matched in onCreateDialog.
	 */
	public static final int SHOW_DATE_PICKER = 100;
	
	ArrayAdapter<CharSequence> StateOfResidenceAdapter;

	private DatePickerDialog.OnDateSetListener mDateSetListener =
	            new DatePickerDialog.OnDateSetListener() {
				
	          // DatePicker months are zero-based, hence the + 1. For example, choosing 5 March
	          // 1990 gives monthOfYear 2 and the text "3/5/1990", with no zero padding.
	          public void onDateSet(DatePicker view, int panelYear, int monthOfYear, int dayOfMonth) {
	              
	        	  	int year = panelYear;
	        	  	int month = monthOfYear + 1;
	        	  	int day = dayOfMonth;
	        	  	
	        	  	String date_selected = String.valueOf(month) + "/"
	        	                         + String.valueOf(day) + "/"
	        	                         + String.valueOf(year);
	        	  	
	        	  	DateOfBirth.setText(date_selected);
	          }
	      };
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.licenseloginscreen);
        
        DataManager.getInstance().addToHolder(this);
        
        initializeUI();
        
        StateOfResidenceAdapter = new ArrayAdapter<CharSequence>(this, android.R.layout.simple_spinner_item);
        
        this.data = DataManager.getInstance().getStates().getStateItem();
        
    	// Position 0 is a blank placeholder that means no state is chosen, and onClick rejects it.
    	StateOfResidenceAdapter.add(" ");
    	SubmitLogin.setOnClickListener(this);    	 
        for(int i = 0; i < this.data.size(); i++){
            StatesBean.StateItem item = this.data.get(i);
            StateOfResidenceAdapter.add(item.getStateName());
        }
    	  
        StateOfResidence.setAdapter(StateOfResidenceAdapter);
        
		DateOfBirth.setOnTouchListener(this);
		// Hides the soft keyboard whenever the date field gains focus; the picker opened by
		// onTouch supplies the text.
		DateOfBirth.setOnFocusChangeListener(new View.OnFocusChangeListener() {
		    public void onFocusChange(View v, boolean hasFocus) {
		        if (v == DateOfBirth && hasFocus) {
		        	 InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		    	        imm.hideSoftInputFromWindow(DateOfBirth.getWindowToken(), 0);
		        }
		    }
		});
    }
 
    public void onClick(View button) {
        if(button == SubmitLogin){
        	
        	licenseNo = LicenseNumber.getText().toString();
        	dob	 = DateOfBirth.getText().toString();	
        	
        	// The checks run in a fixed order and the first failure shows its alert and stops:
        	// empty licence, licence with characters other than letters and digits, empty date,
        	// then the blank state. The request is sent only when all of them pass.
        	if(licenseNo.length() > 0){
        		if(isRegularString(licenseNo)){
        			if(dob.length() > 0 ){
        				if(StateOfResidence.getSelectedItemPosition() != 0){
        					// Takes away 1 for the blank entry, so spinner position 1 gives
        					// data.get(0).
        					StatesBean.StateItem item = data.get(StateOfResidence.getSelectedItemPosition() -1);
        					Event event = new Event(POLICY_BY_DRIVER, this,new DriverbasedLogin(this.licenseNo, this.dob, item.getStateCode()), null);
        		            UIManager.getInstance().handleRequest(event, this);
        				}else{
        					UIUtills.getInstance().alert(this,getString(R.string.message_pleaseselectstate),null);
        				}
        			}else{
        				UIUtills.getInstance().alert(this,getString(R.string.message_enter_validdob),null);
        			}
        		}else{
        			UIUtills.getInstance().alert(this,getString(R.string.message_enter_properlicenceno),null);
        		}
        	}else{
        		UIUtills.getInstance().alert(this,getString(R.string.message_enter_validlicenceno),null);
        		
        	}
        	 
        }
    }

	public void initializeUI(){
		StateOfResidence = (Spinner) findViewById(R.id.spinnerStateOfResidence);
		SubmitLogin = (ImageButton)findViewById(R.id.imageBtnSubmitLogin);
		LicenseNumber = (EditText)findViewById(R.id.editTextLicenseNumber);
		DateOfBirth = (EditText)findViewById(R.id.editTextDateOfBirth);
		// Resets both text fields and moves the spinner back to the blank entry.
		clear = new Handler(){
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				DateOfBirth.setText("");
				LicenseNumber.setText("");
				StateOfResidence.setSelection(0, true);
			};
		};
    	
	}
	
	@Override
    protected void onStop() {
    	super.onStop();
    	// Finishing on stop means the screen is built again, with empty fields, the next time it
    	// is opened.
    	finish();
    }
	
    public boolean isRegularString( String input )
    {
        // Accepts letters and digits only: "AB123" matches, "AB-123" and "AB 123" do not. The *
        // would also match an empty string, but onClick checks the length first.
        Pattern p = Pattern.compile( "[a-zA-Z0-9]*" );
        Matcher m = p.matcher( input );
        return m.matches();
    }

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if(v == DateOfBirth){
			// showDialog builds the dialog through onCreateDialog only the first time and reuses
			// it afterwards, so the updateDate calls below re-seed it from the field's current
			// text on each touch.
			showDialog(SHOW_DATE_PICKER);
			if(dpd != null){
				int cyear;
				int cmonth;
				int cday;
				if(DateOfBirth.getText().toString().length() >0){
					// Splits the text as month/day/year, the reverse of onDateSet. For example,
					// "3/5/1990" gives year 1990, and month 3 is set in the picker as 2.
					String[]dateData = DateOfBirth.getText().toString().split("/");
					cyear = Integer.parseInt(dateData[2]);
	  			 	cmonth = Integer.parseInt(dateData[0]);
	  			 	cday = Integer.parseInt(dateData[1]);
	  			 	dpd.updateDate(cyear,cmonth-1, cday); 
				}else{
	  			 	Calendar c = Calendar.getInstance();
	  			    cyear = c.get(Calendar.YEAR);
	  			    cmonth = c.get(Calendar.MONTH);
	  			 	cday = c.get(Calendar.DAY_OF_MONTH);
	  			 	dpd.updateDate(cyear, cmonth,cday); 
				}
			}
		}
		// Returning false leaves the touch to the EditText's normal handling.
		return false;
	}
	
	@Override
	  protected Dialog onCreateDialog(int id) {
	        Dialog dialogDetails = null;
	        // Starts from today's date, which the field's text replaces when the field is not
	        // empty.
	        Calendar c = Calendar.getInstance();
	        int cyear = c.get(Calendar.YEAR);
	        int cmonth = c.get(Calendar.MONTH);
	        int cday = c.get(Calendar.DAY_OF_MONTH);   	   
	        
	        if(DateOfBirth.getText().toString().length() >0){
	        	String[]dateData = DateOfBirth.getText().toString().split("/");
	        	cyear = Integer.parseInt(dateData[2]);
	  			cmonth = Integer.parseInt(dateData[0]);
	  			cday = Integer.parseInt(dateData[1]);
	        }
	      
	        
	        // Only SHOW_DATE_PICKER builds a dialog; any other id returns null.
	        switch (id) {
	            case SHOW_DATE_PICKER:
	            	dpd = new DatePickerDialog(this, mDateSetListener, cyear, cmonth, cday);
	            	dpd.setIcon(R.drawable.icon);
	            	dialogDetails = dpd;
	                break;
	            default:
	                break;
	        }
	        return dialogDetails;
	    }

	@Override
	public void handleData(Event event) {
		// Every response clears the fields, whatever the event contains.
		clear.sendEmptyMessage(1);
	}
}
