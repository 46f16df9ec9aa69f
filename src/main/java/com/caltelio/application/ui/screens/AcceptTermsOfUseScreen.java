/*
 * Shows an HTML text in a WebView and lets the user accept it, reject it or log out. The text is
 * the value of the first state-prefix item in the config bean from DataManager, or an empty page
 * when that value is null. Accept sends a PROCESS_ACCEPT_TERMS event to UIManager. Reject finishes
 * the login screen held by DataManager, clears its credentials and then finishes this screen.
 * Logout asks for confirmation first. handleData treats each response as an error and shows it in
 * a dialog whose Ok closes both screens.
 */
package com.caltelio.application.ui.screens;

import static com.caltelio.application.business.ApplicationConstants.*;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;

import com.caltelio.activities.R;
import com.caltelio.application.beans.GetConfigsNewBean;
import com.caltelio.application.business.IError;
import com.caltelio.application.data.DataManager;
import com.caltelio.application.ui.BaseActivity;
import com.caltelio.application.ui.Event;
import com.caltelio.application.ui.UIManager;
import com.caltelio.application.utils.UIUtills;

public class AcceptTermsOfUseScreen extends BaseActivity implements View.OnClickListener{

	private ImageButton acceptBtn;
	private ImageButton rejectBtn;
	private ImageButton logoutBtn;
	private TextView headerText;
	private WebView text;
	public Handler handle;
	/**
	 * Read from DataManager in onCreate and may be null, so every use checks it before finishing
	 * it.
	 */
	LoginScreen loginscreen; 
	
	
	private GetConfigsNewBean dataBean;
	private String value="";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acceptscreen);
		DataManager.getInstance().addToHolder(this);
		loginscreen=DataManager.getInstance().getLoginScreen();
		headerText=(TextView)findViewById(R.id.tvHeader);
		headerText.setText("Terms Of Use");
		acceptBtn=(ImageButton) findViewById(R.id.buttonAccept);
		acceptBtn.setOnClickListener(this);
		rejectBtn=(ImageButton) findViewById(R.id.buttonReject);
		rejectBtn.setOnClickListener(this);
		logoutBtn=(ImageButton) findViewById(R.id.headerlogoutbutton);
		logoutBtn.setVisibility(View.VISIBLE);
		logoutBtn.setOnClickListener(this);
		
		text = (WebView)findViewById(R.id.webview_compontent);
		text.setWebViewClient(new MyWebViewClient());
		dataBean = DataManager.getInstance().getConfingNewBean();
		// get(0) needs the state-prefix list to hold at least one item; a null value falls back to
		// an empty page.
		if(dataBean.getStatePrefixesItem().get(0).getValue()!=null&&dataBean.getStatePrefixesItem().get(0).getValue()!="")
		{
			value=dataBean.getStatePrefixesItem().get(0).getValue();
		}
		else
		{
			value="";
		}
		// The string is rendered as HTML in UTF-8, with no base URL and no history URL.
		text.loadDataWithBaseURL(null,value,"text/html","UTF-8",null);
		
	}
	
	@Override
	public void onClick(View btn)
	{
		if(btn == acceptBtn)
		{
			UIManager.getInstance().handleRequest(new Event(PROCESS_ACCEPT_TERMS, this, null, null), this);
		}
		else if(btn == rejectBtn)
		{
			if (loginscreen != null) { 
				// Closing the login screen and clearing its credentials before finishing means
				// declining leaves neither screen open.
				loginscreen.finish();
				loginscreen.clearCredentials();
			}
			finish();
		}
		else if(btn == logoutBtn)
		{
			UIUtills.getInstance().ask(this, getString(R.string.prompt_logout), "Yes",
					new Runnable() {
						public void run() {
							// The unlock event is built only inside the Yes action, so nothing is
							// sent unless the user confirms.
							Event lEvent = new Event(PROCESS_UNLOCK_POLICY, AcceptTermsOfUseScreen.this,
									null, null);
							UIManager.getInstance().handleRequest(lEvent,
									AcceptTermsOfUseScreen.this);
						}
					}, "No", null);
		}
	}
	@Override
	protected void onStop() {
		super.onStop();
		// Finishing in onStop means that once this screen is hidden, it is destroyed rather than
		// kept to return to.
		finish();
	}

	public void handleData(Event event)
	{
		super.handleData(event);
		
		// The response data is cast to IError without a check, so each event handled here must
		// carry an IError.
		IError error = (IError)event.getResponseData();
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// The dialog cannot be cancelled, so the user must press Ok, which runs the same
		// close-both-screens path as reject.
		builder.setMessage(error.getErrorString())
		.setCancelable(false).setPositiveButton("Ok",new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int id) {
				if (loginscreen != null) { 
					loginscreen.finish();
					loginscreen.clearCredentials();
				}
				finish();
				
			}
		});
		AlertDialog alert = builder.create();
		alert.show();
	}
	
	/**
	 * Opens every clicked link inside the same WebView; returning true tells the WebView the load
	 * has been handled.
	 */
	private class MyWebViewClient extends WebViewClient{
		@Override
		public boolean shouldOverrideUrlLoading(WebView view,String url){
			view.loadUrl(url);
			return true;
			}
	}
}
