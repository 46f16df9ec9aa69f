/*
 * Serves as the landing screen: five image buttons each send a request to UIManager, and the
 * view-policy and pay-bill buttons first record an entry point and a pay-bill flag in the shared
 * DataManager. LoginScreen later reads that flag to choose its request. DataManager's logout runs
 * whenever the screen is created. Back asks before ending the app. Each resume clears the fields
 * of a login screen registered with DataManager, if there is one.
 */
package com.caltelio.application.ui.screens;

import static com.caltelio.application.business.ApplicationConstants.*;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;

import com.caltelio.activities.R;
import com.caltelio.application.business.events.GetconfigEvent;
import com.caltelio.application.data.DataManager;
import com.caltelio.application.ui.BaseActivity;
import com.caltelio.application.ui.Event;
import com.caltelio.application.ui.UIManager;
import com.caltelio.application.utils.UIUtills;
import com.caltelio.application.utils.Utils;

public class HomeScreen extends BaseActivity implements View.OnClickListener{
   
    
    /**
     * Click handling tells the buttons apart by reference against these fields, so initComponents
     * must assign them before any click can arrive.
     */
    private ImageButton ViewYourPolicy;
    private ImageButton PayYourBill;
    private ImageButton ContactUs;
    private ImageButton TermsOfUse;
    private ImageButton PrivacyPolicy;
 
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.homescreen);
    	// Runs on every creation of this screen, before any button is wired, so no request can be
    	// sent ahead of it.
    	DataManager.getInstance().logout();
        initComponents();

    }
   
    /**
     * A view that matches none of the five fields falls through every branch and is ignored.
     */
    public void onClick(View button) {
        if(button == ViewYourPolicy){
        	// View-policy and pay-bill send the same PROCESS_LANGUAGEID request. They differ only
        	// in the entry point and flag stored here first, which LoginScreen reads through
        	// isPayYourBill to pick its request.
        	DataManager.getInstance().setEntryPoint(ENTRY_POLICY_STATUS);
        	DataManager.getInstance().setPayYourBill(false);
            UIManager.getInstance().handleRequest(new Event(PROCESS_LANGUAGEID, this,"PROCESS LANGUAGEID",null), this);
        }else if(button == ContactUs){
            
                UIManager.getInstance().handleRequest(new Event(PROCESS_GETSTATES, this,null,null), this);
        }else if(button == PrivacyPolicy){
        	// Privacy and terms share one process code and differ only in the config key given to
        	// GetconfigEvent, whose first argument is empty in both.
        	Event event = new Event(PROCESS_GETCONFIGS_NEW, this,new GetconfigEvent("","Privacy_enUS"), null);
            UIManager.getInstance().handleRequest(event, this);
        }else if(button == TermsOfUse){
        	Event event = new Event(PROCESS_GETCONFIGS_NEW, this,new GetconfigEvent("","TermsOfUse_enUS"), null);
            UIManager.getInstance().handleRequest(event, this);
        }else if(button == PayYourBill){
        	DataManager.getInstance().setEntryPoint(ENTRY_MAKE_A_PAYMENT);
        	DataManager.getInstance().setPayYourBill(true);
            UIManager.getInstance().handleRequest(new Event(PROCESS_LANGUAGEID, this,"PROCESS LANGUAGEID",null), this);
        }
    }
    
    private void initComponents(){
    	
    	this.setTAG("homescreen");
    	
        ViewYourPolicy = (ImageButton)findViewById(R.id.imageViewViewYourPolicy);
        ViewYourPolicy.setOnClickListener(this);
        
        PayYourBill = (ImageButton) findViewById(R.id.imageViewPayYourBill);
        PayYourBill.setOnClickListener(this);
        
        ContactUs = (ImageButton) findViewById(R.id.imageViewContactUs);
        ContactUs.setOnClickListener(this);
        
        TermsOfUse = (ImageButton) findViewById(R.id.imageViewTermsOfUse);
        TermsOfUse.setOnClickListener(this);
        
        PrivacyPolicy = (ImageButton) findViewById(R.id.imageViewPrivacyPolicy);
        PrivacyPolicy.setOnClickListener(this);
    	
    }

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		   if (keyCode == KeyEvent.KEYCODE_BACK) {
				// The Yes action ends the app through Utils.kill; No has a null action, so the
				// dialog just closes.
				UIUtills.getInstance().ask(HomeScreen.this, getString(R.string.prompt_exit), "Yes", new Runnable() {
									public void run() {
											Utils.kill();
				
									}
								}, "No", null);
			}		
			// Back is taken here; other keys, such as volume, get the default handling.
			return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}
	
	protected void onResume() {
		super.onResume();
		// LoginScreen registers itself here in its onCreate, so this is null until a login screen
		// has been created.
		if(DataManager.getInstance().getLoginScreen() != null){
			DataManager.getInstance().getLoginScreen().clearCredentials();
		}
	};

}
