/*
 * Lets a driver pick one of their linked policies and enter a PIN, then either logs in or goes to
 * bill payment. populate pairs names and policy numbers from ActivePolicyByDriverBean into
 * Container rows and caches them in data, which onClick uses to resolve a chosen row. Radio
 * buttons built by getView carry their row index as tag, and clicking one sets policyNumber.
 * Submit requires a chosen policy and a 4-to-6-character PIN, then raises an event carrying the
 * policy, PIN and language. onStop closes this screen together with the stored login screen.
 */
package com.caltelio.application.ui.screens;

import static com.caltelio.application.business.ApplicationConstants.*;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.caltelio.activities.R;
import com.caltelio.application.adapters.Container;
import com.caltelio.application.adapters.driverListAdapter;
import com.caltelio.application.beans.ActivePolicyByDriverBean;
import com.caltelio.application.business.events.UpdatedLoginPolicyBased;
import com.caltelio.application.data.DataManager;
import com.caltelio.application.ui.BaseActivity;
import com.caltelio.application.ui.Event;
import com.caltelio.application.ui.UIManager;
import com.caltelio.application.utils.Logger;
import com.caltelio.application.utils.UIUtills;

import java.util.ArrayList;
import java.util.List;

public class PolicyByDriver extends BaseActivity implements View.OnClickListener{
	private ImageButton submitBtn;
	private ImageButton policyDoNotHaveBtn;
	private ImageButton PINDoNotHaveBtn;	
	private EditText PIN;
	private ListView driverList;
	/**
	 * Created in onCreate, so its messages run on the UI thread; handleData uses it to clear the
	 * PIN.
	 */
	private Handler handle;
	/**
	 * The list from the last populate call; its indices match the radio tags.
	 */
	private List<Container> data;
	/**
	 * Null until a row is picked or handle is called; submit refuses to proceed while it is null.
	 */
	private String policyNumber;
	boolean showToast=false;
	/**
	 * Called when the activity is first created.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.policy_by_driver);
		DataManager.getInstance().addToHolder(this);
		submitBtn = (ImageButton) findViewById(R.id.imageButtonDriverSubmit);
		policyDoNotHaveBtn = (ImageButton) findViewById(R.id.imageButtonDriverPolicyDoNotHave);
		PINDoNotHaveBtn = (ImageButton) findViewById(R.id.imageButtonDriverPINDoNotHave);
		
		submitBtn.setOnClickListener(this);
		policyDoNotHaveBtn.setOnClickListener(this);
		PINDoNotHaveBtn.setOnClickListener(this);
		
		PIN = (EditText) findViewById(R.id.etDriverPIN);
		PIN.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		driverList = (ListView) findViewById(R.id.driverListview);
		// populate also refreshes data, so the adapter's rows and the cached list share the same
		// order.
		driverList.setAdapter(new driverListAdapter(this, populate()));
		// Registers this activity in DataManager as the policy login screen.
		DataManager.getInstance().setPolicy_login(this);
		
		handle=new Handler(){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				PIN.setText("");
			}
		};
	}
	/**
	 * Builds a vertical layout with one inflated row per policy, alternating backgrounds by index
	 * (row 0 light grey, row 1 dark grey). It calls populate again, which replaces data with the
	 * fresh list.
	 */
	public LinearLayout getView() {

		LayoutInflater inflator = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout lilay = new LinearLayout(this);
		lilay.setOrientation(LinearLayout.VERTICAL);
		

		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		lp.setMargins(5, 0, 5, 0);

		List<Container> datalist = populate();
		for (int i = 0; i < datalist.size(); i++) {
			Container c = datalist.get(i);
			View tempView = inflator.inflate(R.layout.child_row_policy_by_driver, null);
			if (i % 2 == 0) {
				tempView.setBackgroundResource(R.color.lightGrey);
			} else {
				tempView.setBackgroundResource(R.color.darkGrey);
			}
			RadioButton childRadio=(RadioButton)tempView.findViewById(R.id.rbPolicyByDriver);
			childRadio.setSelected(false);
			// onClick parses this index back to find the chosen Container.
			childRadio.setTag(i);
			childRadio.setOnClickListener(this);
			
			TextView childview1 = (TextView) tempView
					.findViewById(R.id.tvChildPolicyByDriver1);
			TextView childview2 = (TextView) tempView
					.findViewById(R.id.tvChildPolicyByDriver2);
			
			if (c.getTag().equalsIgnoreCase("Policy No " + i + "1")) {
				childview1.setText(c.getValue());
			}
			// The first text view shows the policy number and the second shows the driver name.
			childview1.setText(c.getValue());
			childview2.setText(c.getTag());
			
			lilay.addView(tempView, lp);
		}
		return lilay;
	}
	
	private ArrayList<Container> populate() {
		ArrayList<Container> data = new ArrayList<Container>();
		ActivePolicyByDriverBean apbdb=DataManager.getInstance().getActivePolicyBeanByDriver();
		
		// The loop is bounded by the policy-number list. Index j pairs it with the names list,
		// which must be at least as long.
		for(int j=0;j<apbdb.getPolicyNumber().size();j++){
			Container c = new Container();
			c.setTag(apbdb.getNames().get(j));
			Logger.v("Names", apbdb.getNames().get(j));
			c.setValue(apbdb.getPolicyNumber().get(j));
			data.add(c);
		}
		this.data=data;
		return data;
	}
	@Override
	public void onClick(View btn) {
		if (btn.getId()==R.id.imageButtonDriverPolicyDoNotHave) {
			
			Event event = new Event(PROCESS_GETSTATES,
					this, null, null);
			UIManager.getInstance().handleRequest(event, PolicyByDriver.this);
		}
		else if (btn.getId()==R.id.imageButtonDriverPINDoNotHave) {
			
			Event event = new Event(PROCESS_GETSTATES,
					this, null,null);
			UIManager.getInstance().handleRequest(event, PolicyByDriver.this);
		}
		
		else if (btn.getId()==R.id.imageButtonDriverSubmit) {
			// Checks run in order: policy chosen, PIN present, then PIN length 4 to 6; the first
			// failure alerts and stops.
			if(policyNumber==null){
				UIUtills.getInstance().alert(this, getString(R.string.select_policy), null);
			}
			else if(PIN.length()==0){
				UIUtills.getInstance().alert(this, getString(R.string.message_pinRequired), null);
			}
			else if(PIN.length()<4 || PIN.length()>6){
				UIUtills.getInstance().alert(this, getString(R.string.message_enter_valid_pin), null);
			}
			else{
				// The pay-your-bill flag selects PROCESS_PAY_YOUR_BILL; otherwise
				// PROCESS_VALID_AND_POLICYSTATUS is raised. Both carry the same policy, PIN and
				// language payload.
				if(DataManager.getInstance().isPayYourBill()){
					Event requestQuotesBillsEvent = new Event(PROCESS_PAY_YOUR_BILL,PolicyByDriver.this, new UpdatedLoginPolicyBased(policyNumber, PIN.getText().toString(),DataManager.getInstance().getLanguageId()), null);
					UIManager.getInstance().handleRequest(requestQuotesBillsEvent,PolicyByDriver.this);

				}
				else{
					Event requestInsAndPolicyEvent = new Event(PROCESS_VALID_AND_POLICYSTATUS,PolicyByDriver.this, new UpdatedLoginPolicyBased(policyNumber, PIN.getText().toString(),DataManager.getInstance().getLanguageId()), null);
					UIManager.getInstance().handleRequest(requestInsAndPolicyEvent,PolicyByDriver.this);
				}
			}
		} 
		// Each radio button row carries its list index as tag
		if(btn.getId() ==R.id.rbPolicyByDriver){
			// This check is a separate if rather than part of the chain above, so it runs on every
			// click. For example, tag "2" selects data.get(2).getValue().
			policyNumber=data.get(Integer.parseInt(btn.getTag().toString())).getValue();
		}
		
	}
	/**
	 * Sets the selected policy from outside the click path; submit uses it the same way as a radio
	 * pick.
	 */
	public void handle(String number) {

		policyNumber = number;

		
	}
	@Override
	public void handleData(Event event) {
		// Posting message 1 makes the handler clear the PIN on the thread that created it in
		// onCreate.
		handle.sendEmptyMessage(1);
	}
	@Override
	protected void onStop() {
		super.onStop();
		// Leaving this screen ends it. The stored login screen is finished too, and its reference
		// is cleared so a later onStop skips it.
		finish();
		if(DataManager.getInstance().getLoginScreen() != null)
		{
			DataManager.getInstance().getLoginScreen().finish();
			DataManager.getInstance().setLoginScreen(null);
		}
	}
}
