/*
 * Shows a read-only HTML page taken from the first item of the config bean that DataManager holds
 * when the screen opens. It reuses the accept layout with its button tray hidden, and links tapped
 * in the page load inside the same WebView through the nested client.
 */
package com.caltelio.application.ui.screens;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caltelio.activities.R;
import com.caltelio.application.beans.GetConfigsNewBean;
import com.caltelio.application.data.DataManager;
import com.caltelio.application.ui.BaseActivity;

public class PrivacyPolicyScreen extends BaseActivity implements
		OnClickListener {

	private TextView headerText;  
	
	private LinearLayout buttonTray;
	
	private WebView webView;
	private GetConfigsNewBean dataBean;
	private String value;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acceptscreen);
		headerText = (TextView) findViewById(R.id.tvHeader);
		headerText.setText("Privacy Policy");

		buttonTray = (LinearLayout) findViewById(R.id.llARTray);
		buttonTray.setVisibility(View.GONE);
		webView = (WebView)findViewById(R.id.webview_compontent);
		webView.setWebViewClient(new MyWebViewClient());
		dataBean = DataManager.getInstance().getConfingNewBean();
		// Needs the bean and its item list to be non-null with at least one item; that item's
		// value is shown as-is.
		value = dataBean.getStatePrefixesItem().get(0).getValue();

		webView.loadDataWithBaseURL(null,value , "text/html", "UTF-8", null);
	}

	@Override
	public void onClick(View imgBtn) {

	}
	private class MyWebViewClient extends WebViewClient
	{
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Loading the URL here and returning true keeps link navigation inside this WebView
			// rather than leaving it to another app.
			view.loadUrl(url);
			return true;
		}
	}

}
