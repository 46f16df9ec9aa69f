/*
 * Shows the agency's details as rows inside a ScrollView. onResume sends a PROCESS_AGENCY_INFO_NEW
 * request and resets the layout. handleData then adds the rows on the UI thread. getView builds
 * the rows from populate, which copies the AgencyInfoBean held by DataManager into tag/value
 * Containers. Each row is styled by its tag: addresses as HTML, phone as a tap-to-call link, fax
 * formatted, email linkified. The agency address row carries a map button and the ContactUs row a
 * contact button. The back key asks for logout confirmation.
 */
package com.caltelio.application.ui.screens;

import static com.caltelio.application.business.ApplicationConstants.*;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.util.Linkify;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.caltelio.activities.R;
import com.caltelio.application.adapters.Container;
import com.caltelio.application.beans.AgencyInfoBean;
import com.caltelio.application.data.DataManager;
import com.caltelio.application.ui.BaseActivity;
import com.caltelio.application.ui.Event;
import com.caltelio.application.ui.UIManager;
import com.caltelio.application.utils.Logger;
import com.caltelio.application.utils.UIUtills;

import java.util.ArrayList;
import java.util.List;

public class AgencyInfoScreen extends BaseActivity implements View.OnClickListener{
	TextView titleView;
	TextView subtitleView;
	ImageButton mapItBtn;
	ImageButton contactCustomerBtn;
	/**
	 * Filled by populate and compared against row values in getView to pick which values go
	 * through Html.fromHtml; getView calls populate before its loop, so both are set in time.
	 */
	private String	agencyStr="",mailStr="";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		Event event = new Event(PROCESS_AGENCY_INFO_NEW, this, null, null);
		UIManager.getInstance().handleRequest(event, this);
		// Setting the layout on every resume gives a fresh, empty ScrollView. This matters because
		// a ScrollView accepts only one direct child, and handleData adds one each time.
		setContentView(R.layout.customer_info);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	}
	
	public void handleData(Event event)
	{
		// Posting to the UI thread keeps the view change on that thread, whichever thread delivers
		// the event.
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				ScrollView v=(ScrollView) findViewById(R.id.scrollViewParent);
				v.addView(getView());
			}
		});
		
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean retVal;
		// If the "back" button was pressed
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back shows the logout prompt instead of leaving. Returning true consumes the key, so
			// the default back handling never runs.
			UIUtills.getInstance().ask(this, getString(R.string.prompt_logout), "Yes",
					new Runnable() {
						public void run() {
							Event lEvent = new Event(PROCESS_UNLOCK_POLICY, AgencyInfoScreen.this,
									null, null);
							UIManager.getInstance().handleRequest(lEvent,
									AgencyInfoScreen.this);
						}
					}, "No", null);
			retVal = true;
		} else {
			retVal = super.onKeyDown(keyCode, event);
		}
		return retVal;
	}
	

	public LinearLayout getView() {
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout lilay = new LinearLayout(this);
		lilay.setOrientation(LinearLayout.VERTICAL);

		LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		// Margins are in pixels: 5 on the left and right, none on the top and bottom.
		rowParams.setMargins(5, 0, 5, 0);

		List<Container> datalist = populate();

		for (int i = 0; i < datalist.size(); i++) {
			Container c = datalist.get(i);
			// Each Container gets its own inflated row. The mapItBtn and contactCustomerBtn fields
			// are overwritten for each row, so after the loop they point at the last row's
			// buttons, and onClick tells buttons apart by id.
			View tempView = inflater.inflate(R.layout.child_row_agency_info, null);
			
			mapItBtn = (ImageButton)tempView.findViewById(R.id.imageButtonChildView);
			contactCustomerBtn = (ImageButton)tempView.findViewById(R.id.imageButtonContactUs);
			TextView data = (TextView) tempView.findViewById(R.id.textView1a);
			TextView value = (TextView) tempView.findViewById(R.id.textView1b);
			
			// Rows alternate by index: 0, 2, 4 and 6 get dark grey, the others light grey. So
			// Agency Id is dark and Agency Name is light.
			if(i%2==0)
				tempView.setBackgroundResource(R.color.darkGrey);
			else
				tempView.setBackgroundResource(R.color.lightGrey);
			
			// The ContactUs row shows no label; only its button is meant to be seen.
			if (c.getTag().equalsIgnoreCase("ContactUs")) {
				data.setText("");
			}
			else
				data.setText(c.getTag());
			if(c.getTag().equalsIgnoreCase("Agency Address"))
			{
				mapItBtn.setVisibility(View.VISIBLE);
				contactCustomerBtn.setVisibility(View.GONE);
				
			}
			else if(c.getTag().equalsIgnoreCase("ContactUs"))
			{
				contactCustomerBtn.setVisibility(View.VISIBLE);
				mapItBtn.setVisibility(View.GONE);
				
			}
			else
			{
				mapItBtn.setVisibility(View.GONE);
				contactCustomerBtn.setVisibility(View.GONE);
			}

			// Address values are matched by content, not by tag. For example, "1 Elm
			// St,<br/>Austin,<br/>TX-73301" renders as three lines once fromHtml turns each br
			// into a line break.
			if(c.getValue().equalsIgnoreCase(agencyStr)||c.getValue().equalsIgnoreCase(mailStr))
			{
				Logger.d("======","catch html");
				value.setText(Html.fromHtml(c.getValue()));
			}
			
			else if (c.getTag().equalsIgnoreCase("Phone")) {
				if(!c.getValue().equalsIgnoreCase("")){
				// The display uses the formatted number, underlined and blue. The call uses the
				// raw trimmed value with a tel: prefix. ACTION_CALL places the call directly
				// rather than opening the dialer.
				value.setText(Html.fromHtml("<u>"+UIUtills.formatNumber(c.getValue())+"</u>"));
				value.setTextColor(Color.parseColor("#5858F8"));
				final String number = "tel:" + c.getValue().trim();
				value.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent callIntent = new Intent(Intent.ACTION_CALL, Uri
								.parse(number));
						startActivity(callIntent);
						
					}
				});
				}
				else
					value.setText(c.getValue());
			} 
			
			else if (c.getTag().equalsIgnoreCase("Fax")) {
				// An empty fax is shown as is, without formatting.
				if(!c.getValue().equalsIgnoreCase(""))
				value.setText(UIUtills.formatNumber(c.getValue()));
				
				else
					value.setText(c.getValue());
			} else if (c.getTag().equalsIgnoreCase("Email")) {
				if(!c.getValue().equalsIgnoreCase(""))
				{
					value.setText(c.getValue());
					// Linkify turns email addresses in the text into tappable mail links; an empty
					// email is left plain.
					Linkify.addLinks(value, Linkify.EMAIL_ADDRESSES);
				}
				else
					value.setText(c.getValue());
			} else
				value.setText(c.getValue());

			// Every row's buttons get this listener, including the hidden ones; only visible
			// buttons can be tapped.
			mapItBtn.setOnClickListener(this);
			contactCustomerBtn.setOnClickListener(this);
			lilay.addView(tempView, rowParams);
			
		}
		return lilay;
	}

	/**
	 * Builds eight rows in a fixed order, which sets both the display order and the background
	 * alternation. It also assigns agencyStr and mailStr as a side effect.
	 */
	private ArrayList<Container> populate() {
		ArrayList<Container> data = new ArrayList<Container>();
		AgencyInfoBean aib = DataManager.getInstance().getAgencybean();
		Container c;
		c = new Container();
		c.setTag("Agency Id");
		c.setValue(aib.getAgencyId());
		data.add(c);
		c = new Container();
		c.setTag("Agency Name");
		c.setValue(aib.getAgencyName());
		data.add(c);
		c = new Container();
		c.setTag("Agency Address");
		// Parts are joined as address1, city, then state-zip, with HTML line breaks between them.
		// Any null part appears as the text "null" through string concatenation.
		agencyStr=aib.getStrAddressAddress1()+","+"<br/>"+aib.getStrAddressCity()+","+"<br/>"+aib.getStrAddressState()+"-"+aib.getStrAddressZip();
		c.setValue(agencyStr);
		data.add(c);
		c = new Container();
		c.setTag("Mailing Address");
		mailStr=aib.getMailAddressAddress1()+","+"<br/>"+aib.getMailAddressCity()+","+"<br/>"+aib.getMailAddressState()+"-"+aib.getMailAddressZip();
		c.setValue(mailStr);
		data.add(c);
		c = new Container();
		c.setTag("Phone");
		c.setValue(aib.getPhone());
		data.add(c);
		c = new Container();
		c.setTag("Fax");
		c.setValue(aib.getFax());
		data.add(c);
		c = new Container();
		c.setTag("Email");
		c.setValue(aib.getEmail());
		data.add(c);
		c = new Container();
		c.setTag("ContactUs");
		// Carries an empty value; this row exists only to show the contact button.
		c.setValue("");
		data.add(c);
		
		return data;
	}

	@Override
	public void onClick(View btn) {
		// Buttons are matched by id because the fields only reference the last row's buttons. The
		// map button opens MapScreen; the contact button sends a PROCESS_GETSTATES request.
		if(btn.getId()==R.id.imageButtonChildView)
			UIUtills.startActivity(this, MapScreen.class);
		if(btn.getId()==R.id.imageButtonContactUs)
		UIManager.getInstance().handleRequest(new Event(PROCESS_GETSTATES, this, null, null), this);
		
	}
}
