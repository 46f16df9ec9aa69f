/*
 * Logs in with a policy number and PIN. It registers itself with DataManager so that HomeScreen
 * can clear its fields on resume through clearCredentials. Submit checks both fields, then sends
 * one of two requests chosen by the pay-bill flag that HomeScreen stored. A Boolean true response
 * opens BaseTabsScreen; any other response clears only the PIN. Two Handlers do the clearing: one
 * for both fields and one for the PIN alone.
 */
package com.caltelio.application.ui.screens;

import static com.caltelio.application.business.ApplicationConstants.*;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import com.caltelio.activities.R;
import com.caltelio.application.business.events.UpdatedLoginPolicyBased;
import com.caltelio.application.data.DataManager;
import com.caltelio.application.ui.BaseActivity;
import com.caltelio.application.ui.Event;
import com.caltelio.application.ui.UIManager;
import com.caltelio.application.utils.UIUtills;

public class LoginScreen extends BaseActivity implements View.OnClickListener{
    
	private EditText editTextPin;
	private EditText editTextPolicyNumber;
	private ImageButton DontHavePin;
	private ImageButton DontHavePolicyNumber;
	private ImageButton SubmitLogin;
	/**
	 * Clears both fields and puts focus back on the policy number; clearCredentials posts to it.
	 */
	private Handler handle;
	/**
	 * Clears only the PIN and keeps the policy number; handleData posts to it after a failed
	 * login.
	 */
	private Handler handler1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loginscreen);
        
        DataManager.getInstance().addToHolder(this);
        
        DontHavePolicyNumber = (ImageButton) findViewById(R.id.imageViewDontHavePolicyNumber);
        DontHavePolicyNumber.setOnClickListener(this);
        
        DontHavePin = (ImageButton) findViewById(R.id.imageViewDontHavePin);
        DontHavePin.setOnClickListener(this);
        
        SubmitLogin = (ImageButton)findViewById(R.id.imageViewSubmitLogin);
        SubmitLogin.setOnClickListener(this);
        
        editTextPolicyNumber = (EditText)findViewById(R.id.editTextPolicyNumber);
        editTextPin = (EditText)findViewById(R.id.editTextPin);
        
        editTextPolicyNumber.setText("");
        editTextPin.setText("");
        
        editTextPolicyNumber.setFocusable(true);
        editTextPolicyNumber.setFocusableInTouchMode(true);
        
        // A Handler built with no arguments binds to the current thread's Looper, so both handlers
        // run their resets on the thread that created this screen.
        this.handle = new Handler(){
        	@Override
        	public void handleMessage(Message msg) {
        		editTextPin.setText("");
        		editTextPolicyNumber.setText("");
        		editTextPolicyNumber.requestFocus();
        		super.handleMessage(msg);
        	}
        };
        
        this.handler1 = new Handler(){
        	@Override
        	public void handleMessage(Message msg) {
        		editTextPin.setText("");
        		editTextPin.requestFocus();
        		super.handleMessage(msg);
        	}
        };
        
        // Lets HomeScreen.onResume reach this screen to clear its fields.
        DataManager.getInstance().setLoginScreen(this);

    }
 
    public void onClick(View button) {
        if(button == SubmitLogin){
        	
        	// The checks run in this order and the first failure alerts: empty policy number,
        	// empty PIN, policy number under 5 characters, then a PIN outside 4 to 6 characters.
        	// So "1234" and "123456" pass, while "123" and "1234567" fail.
        	if(editTextPolicyNumber.length()==0)
    		{
    		
    			UIUtills.getInstance().alert(LoginScreen.this,getString(R.string.pleaseenterPolicyNumber),null);
    		}else if(editTextPin.length() ==0){
    			UIUtills.getInstance().alert(LoginScreen.this,getString(R.string.message_pinRequired),null);
    		} else if(editTextPolicyNumber.length()<5)
    		{
    		
    			UIUtills.getInstance().alert(LoginScreen.this,getString(R.string.pleaseentervalidPolicyNumber),null);
    		}else if(editTextPin.length() <4 || editTextPin.length() >6)
    		{
    			UIUtills.getInstance().alert(LoginScreen.this,getString(R.string.message_enter_valid_pin),null);
    		}
    		
    		else
        	{
        		// The screen is handed to UIManager before the request is sent.
        		UIManager.getInstance().setLoginScreen(this);
        		
        				// The flag is true only when HomeScreen's pay-bill button set it;
        				// view-policy sets it false.
        				if(DataManager.getInstance().isPayYourBill()){
        					UIManager.getInstance().handleRequest(new Event(PROCESS_PAY_YOUR_BILL, this,new UpdatedLoginPolicyBased(editTextPolicyNumber.getText().toString(), editTextPin.getText().toString(),DataManager.getInstance().getLanguageId()), null), this);
        				}else{
        					UIManager.getInstance().handleRequest(new Event(PROCESS_VALID_AND_POLICYSTATUS, this,new UpdatedLoginPolicyBased(editTextPolicyNumber.getText().toString(), editTextPin.getText().toString(), DataManager.getInstance().getLanguageId()), null), this);
        				}
        			
        			
        				
        		}
        		
        }else if(button == DontHavePolicyNumber){
            // Without a policy number the user is sent to the licence-based lookup.
            UIManager.getInstance().handleRequest(new Event(PROCESS_DRIVERS_BASED_LOGIN, this,null,null), this);
        }else if(button == DontHavePin){
            // The no-PIN path sends the same PROCESS_GETSTATES request as HomeScreen's contact
            // button.
            UIManager.getInstance().handleRequest(new Event(PROCESS_GETSTATES, this,null,null), this);
        }
    }

	@Override
	public void handleData(final Event event) {
		// Only a Boolean true opens the tabs screen, started from the event's caller on the UI
		// thread. False, or any response that is not a Boolean, including null, clears only the
		// PIN.
		if(event.getResponseData() instanceof Boolean){
		Boolean bool = (Boolean)event.getResponseData();
		if(bool){
			runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
							
					UIUtills.startActivity(event.getCaller(), BaseTabsScreen.class);
				}
			});
			
			
		}else{
			handler1.sendEmptyMessage(1);
		}
		}else{
			handler1.sendEmptyMessage(1);
		}
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// Focus returns to the policy number each time the screen starts.
		editTextPolicyNumber.requestFocus();
	}

	/**
	 * Posts a message instead of clearing the fields directly, so the clearing runs on the
	 * handler's thread whoever calls it.
	 */
	public void clearCredentials(){
		handle.sendEmptyMessage(1);
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		// Finishing on stop means a new instance, with empty fields, is built and registered the
		// next time this screen is opened.
		finish();
	}
		
}
