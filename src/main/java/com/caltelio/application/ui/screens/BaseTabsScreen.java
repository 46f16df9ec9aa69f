/*
 * Hosts four screens (policy status, transaction history, agency info and customer info) as tabs
 * of embedded activities run by a LocalActivityManager. A header shows the policy number and
 * status, with buttons for payment, ID card, status details and logout. Every lifecycle step from
 * create to destroy is forwarded to the manager, so the embedded activities follow this one. Each
 * resume sends PROCESS_SIMPLE_UNLOCK. The logout button and the back key both ask for confirmation
 * before sending PROCESS_UNLOCK_POLICY. The screen registers itself with DataManager as the base
 * tab screen.
 */
package com.caltelio.application.ui.screens;

import static com.caltelio.application.business.ApplicationConstants.*;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.caltelio.activities.R;
import com.caltelio.application.beans.ValidAndPolicyStatusBean;
import com.caltelio.application.data.DataManager;
import com.caltelio.application.ui.BaseActivity;
import com.caltelio.application.ui.Event;
import com.caltelio.application.ui.UIManager;
import com.caltelio.application.utils.Logger;
import com.caltelio.application.utils.UIUtills;

public class BaseTabsScreen extends BaseActivity implements
TabHost.OnTabChangeListener, View.OnClickListener {

	private TabHost tabHost;
	private LocalActivityManager lam;
	private TextView textViewPolicyNumber;
	private TextView textViewpolicyStatusValue;
	private ImageView makeAPayment;
	private Button infoButton;
	private ImageButton logout;
	private ImageView contactAgent;
	private ImageView viewyouridcard;
	/**
	 * Cached by populate and shown in a dialog when the info button is pressed.
	 */
	private String statusDescription;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.basetabs); 
		DataManager.getInstance().addToHolder(this);
		Resources res = getResources();
		tabHost = (TabHost) findViewById(android.R.id.tabhost);
		// The true flag puts the manager in single mode, where only one embedded activity is
		// resumed at a time. dispatchCreate must run before the host is set up with the manager.
		lam = new LocalActivityManager(this, true);
		lam.dispatchCreate(savedInstanceState);
		tabHost.setup(lam);
		tabHost.setDrawingCacheBackgroundColor(Color.TRANSPARENT);
		tabHost.getTabWidget().setBackgroundColor(Color.TRANSPARENT);
		makeAPayment = (ImageView) findViewById(R.id.imageBtnMakeAPayment);
		makeAPayment.setOnClickListener(this);
		
		String policyStatus =DataManager.getInstance().getValidAndPolicyStatus().getStatus();
		// Payment is hidden for the statuses LAPSED and NOT DIRECT BILL, compared
		// case-insensitively. The status must be non-null here, or equalsIgnoreCase throws.
		if(policyStatus.equalsIgnoreCase("LAPSED") || policyStatus.equalsIgnoreCase("NOT DIRECT BILL")){ 
			makeAPayment.setVisibility(View.GONE);
			
		}
		logout = (ImageButton) findViewById(R.id.headerlogoutbutton);
		viewyouridcard=(ImageView)findViewById(R.id.downloadIdcard);
		infoButton =(Button)findViewById(R.id.infoButton);
		infoButton.setOnClickListener(this);
		viewyouridcard.setOnClickListener(this);
		logout.setOnClickListener(this);
		Intent PolicyStatusIntent = new Intent().setClass(this,
				PolicyStatusScreen.class);
		TabHost.TabSpec spec = tabHost
				.newTabSpec("Policy Details")
				.setIndicator(
						prepareTabView(this,
								res.getDrawable(R.drawable.policy_status_tab)))
								.setContent(PolicyStatusIntent);
		tabHost.setup();
		tabHost.addTab(spec);

		Intent TransactionHistoryIntent = new Intent().setClass(this,
				TransactionHistoryScreen.class);
		spec = tabHost
				.newTabSpec("Transaction History")
				.setIndicator(
						prepareTabView(
								this,
								res.getDrawable(R.drawable.transaction_details_tab)))
								.setContent(TransactionHistoryIntent);
		tabHost.addTab(spec);

		Intent AgencyInfoIntent = new Intent().setClass(this,
				AgencyInfoScreen.class);
		spec = tabHost
				.newTabSpec("Agency Info")
				.setIndicator(
						prepareTabView(this,
								res.getDrawable(R.drawable.agency_info_tab)))
								.setContent(AgencyInfoIntent);
		tabHost.addTab(spec);

		Intent CustomerInfoIntent = new Intent().setClass(this,
				CustomerInfoScreen.class);
		spec = tabHost
				.newTabSpec("Customer Info")
				.setIndicator(
						prepareTabView(this,
								res.getDrawable(R.drawable.customer_info_tab)))
								.setContent(CustomerInfoIntent);
		tabHost.addTab(spec);

		// Runs after all four tabs exist, making each indicator's background transparent so only
		// the tab image shows.
		for (int i = 0; i < tabHost.getTabWidget().getTabCount(); i++) {
			tabHost.getTabWidget().getChildAt(i).setBackgroundColor(Color.TRANSPARENT);
		}

		textViewPolicyNumber = (TextView) findViewById(R.id.textViewPolicyNumberValue);
		textViewpolicyStatusValue = (TextView) findViewById(R.id.textViewPolicyStatusValue);
		tabHost.setOnTabChangedListener(this);

		// Needs the two header text views and the info button assigned above; calling it earlier
		// would dereference null fields.
		populate(); 
		DataManager.getInstance().setBaseTabScreenHandle(this);
		
		DataManager.getInstance().getLockId();
	
		
	}

	@Override
	public void onTabChanged(String tabId) {
		// Every tab change plays the fade animation. The keyboard is hidden for the first three
		// tabs only, so switching to Customer Info leaves it as it was.
		tabHost.setAnimation(AnimationUtils.loadAnimation(this, R.anim.fade));
		if(tabId.equalsIgnoreCase("Policy Details") || tabId.equalsIgnoreCase("Transaction History")|| tabId.equalsIgnoreCase("Agency Info"))
		{
			/*
			 * When the tab is changed, need to hide the SoftInput Keyboard
			 */
			InputMethodManager imm = (InputMethodManager)getSystemService(
				      Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(tabHost.getApplicationWindowToken(), 0);//Hide keyboard
		}
		
		
	}

	
	public void populate()
	{
		textViewPolicyNumber.setText(DataManager.getInstance().getFormattedPolicyNumber());
		ValidAndPolicyStatusBean status = DataManager.getInstance().getValidAndPolicyStatus();
		textViewpolicyStatusValue.setText(status.getStatus());
		 statusDescription=status.getStatusDescription();
		if(statusDescription!=null)
		{
			Logger.d("statusDescription", ""+statusDescription);
			// The info button is hidden when the description is empty or exactly one space. For
			// example, "" and " " hide it, while two spaces or a null description leave it
			// visible.
			if(statusDescription.length()<1||statusDescription.equalsIgnoreCase(" "))
			{
		
				infoButton.setVisibility(View.GONE);
			}
		}
		
	}
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean retVal;
		// If the "back" button was pressed
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			UIUtills.getInstance().ask(this, getString(R.string.prompt_logout), "Yes",
					new Runnable() {
						public void run() {
							Event lEvent = new Event(PROCESS_UNLOCK_POLICY, BaseTabsScreen.this,
									null, null);
							UIManager.getInstance().handleRequest(lEvent,
									BaseTabsScreen.this);
						}
					}, "No", null);
			retVal = true;
		} else {
			retVal = super.onKeyDown(keyCode, event);
		}
		return retVal;
	}
	


	protected void onResume() {
		super.onResume();
		// Resume reaches the embedded tab activities first, then an unlock request is sent on
		// every resume.
		lam.dispatchResume();
		Event event = new Event(PROCESS_SIMPLE_UNLOCK, this, null, null);
		UIManager.getInstance().handleRequest(event, this);
	}

	


	protected void onStart() {
		super.onStart();
	}

	public View prepareTabView(Context context, Drawable background) {
		View view = LayoutInflater.from(context).inflate(
				R.layout.tab1, null);
		ImageView image = (ImageView) view.findViewById(R.id.tab1imageView);
		// The tab's image comes from the given drawable set as the background of the tab1 layout's
		// image view.
		image.setBackgroundDrawable(background);
		return view;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Forwards pause to the embedded tab activities, which keep their state unless this screen
		// is finishing.
		lam.dispatchPause(isFinishing());
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Stops the embedded tab activities along with this one.
		lam.dispatchStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Destroys the embedded activities, telling them whether this screen is finishing.
		lam.dispatchDestroy(isFinishing());
	}
	public void onClick(View v) {
		if (v == logout) {
			UIUtills.getInstance().ask(this, getString(R.string.prompt_logout), "Yes",
					new Runnable() {
						public void run() {
							Event lEvent = new Event(PROCESS_UNLOCK_POLICY, BaseTabsScreen.this,
									null, null);
							UIManager.getInstance().handleRequest(lEvent,
									BaseTabsScreen.this);
						}
					}, "No", null);
		}
		else if (v == contactAgent) {
			UIManager.getInstance().handleRequest(
					new Event(PROCESS_GETSTATES, this, null, null), this);
		} else if (v==viewyouridcard) {
			UIManager.getInstance().handleRequest(
					new Event(PROCESS_DOWNLOAD_ID_CARD_NEW, this, null, null), this);
		} 
		else if (v==makeAPayment) {
			// The entry state is stored before the request, so it is already set when the payment
			// check is handled.
			DataManager.getInstance().setCurrentState(ENTRY_MAKE_A_PAYMENT);
			UIManager.getInstance().handleRequest(
					new Event(PROCESS_IS_PAYMENT_ALLOWED_AT_THIS_TIME, this, null, null), this);
		} 
		
		else if(v==infoButton)
		{
			// Shows the description cached by populate; the button is hidden whenever that text is
			// empty or a single space.
			UIUtills.getInstance().message(this, statusDescription, getString(R.string.close), null);
			
		}
	}

	/**
	 * Replaces the field only. The tabs and the change listener set up in onCreate stay on the
	 * host they were added to.
	 */
	public void setTabHost(TabHost tabHost)
	{
		this.tabHost = tabHost;
	}
	
	/**
	 * Hides the soft keyboard using the window token of the given view, in the same way as
	 * onTabChanged.
	 */
	public void hideSoftKeyboard(Activity activity, View view) { 
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE); 
		imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0); //Hide keyboard
	}
	
}
