/*
 * Shows the agency's address as a marker on a map, and lets the user open driving directions to or
 * from it or log out. onCreate reads the agency bean, builds the address text and prepares a
 * main-thread Handler. Each onResume geocodes that address on a new thread, stores the matches in
 * geoResults and then signals the Handler, which centres the map and rebuilds the marker and
 * location overlays. onPause turns the compass off, and the next successful lookup turns it on
 * again with a fresh overlay.
 */
package com.caltelio.application.ui.screens;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import com.caltelio.activities.R;
import com.caltelio.application.beans.AgencyInfoBean;
import com.caltelio.application.data.DataManager;
import com.caltelio.application.network.HttpService;
import com.caltelio.application.ui.MyItemizedOverlay;
import com.caltelio.application.ui.UIManager;
import com.caltelio.application.utils.Logger;
import com.caltelio.application.utils.UIUtills;
import com.caltelio.application.webservices.WebRequests;
import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapActivity;
import com.google.android.maps.MapView;
import com.google.android.maps.MyLocationOverlay;
import com.google.android.maps.Overlay;
import com.google.android.maps.OverlayItem;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class MapScreen extends MapActivity implements View.OnClickListener  {
	private Handler handle ;
	private MapView map = null;
	private MyLocationOverlay me = null;	
	private GeoPoint myGeoPoint;
	private List<Overlay> mapOverlays;
	MyItemizedOverlay itemizedOverlay;
	private Drawable drawable;
	private ImageButton logoutBtn;
    private ImageButton toHereBtn;
    private ImageButton fromHereBtn;
  
    private TextView locationName;
    
    private Geocoder geoCoder;
	AgencyInfoBean aib;
	/**
	 * title is the agency city and snippet the joined address line; both label the marker, and
	 * snippet is also the address put into the directions links.
	 */
	private String title="";
	private String snippet="";
	private String from,to;
	private String locationURI;
	
	double myLat,myLong;
	/**
	 * Written by the lookup thread in onResume and read by the Handler only after that thread has
	 * sent its message.
	 */
	List<Address> geoResults;
	
	 
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.map_main);
		
		toHereBtn =(ImageButton) findViewById(R.id.btnToHere);
		toHereBtn.setOnClickListener(this);
		fromHereBtn =(ImageButton) findViewById(R.id.btnFromHere);
		fromHereBtn.setOnClickListener(this);
		
		
		drawable = this.getResources().getDrawable(R.drawable.marker);
		
		
		// The agency bean must already be set in DataManager, since its address fields are read
		// here and again in onResume without a null check.
		aib=DataManager.getInstance().getAgencybean();
		
			
		locationName=(TextView) findViewById(R.id.tvMapLocation);
		// Joins street, city, state and zip with single spaces, so parts A, B, C and D give "A B C
		// D"; a null part appears as the text null. onResume builds its query from the same four
		// fields in the same order.
		final StringBuilder tempAddress = new StringBuilder()
		.append(aib.getStrAddressAddress1())
		.append(" ")
		.append(aib.getStrAddressCity())
		.append(" ")
		.append(aib.getStrAddressState()).append(" ")
		.append(aib.getStrAddressZip());
		locationName.setText(tempAddress.toString());

		logoutBtn = (ImageButton) findViewById(R.id.headerlogoutbutton);
		logoutBtn.setOnClickListener(this);
		
		
		map = (MapView)  findViewById(R.id.mapview);
		this.geoCoder = new Geocoder(this, Locale.getDefault());
		
		mapOverlays=map.getOverlays();
		title=aib.getStrAddressCity();
		
		snippet=tempAddress.toString();
		
		
		// Created on the main thread, so handleMessage runs there and may touch the map; the
		// message code is ignored and only the arrival matters.
		handle = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				
					// the geocoder may return null when nothing matches
					if (geoResults != null && geoResults.size() > 0) {
					myLat=geoResults.get(0).getLatitude();
					myLong=geoResults.get(0).getLongitude();
					myGeoPoint=getPoint(myLat,myLong);
					 
					
					// Zoom and zoom controls are set only once a position is known, so a failed
					// lookup leaves the map at its default view.
					map.getController().setZoom(17);
					map.setBuiltInZoomControls(true);
					
					map.getController().animateTo(myGeoPoint);
					
								
						// The marker overlay and MyLocationOverlay are created only after a
						// successful geocode. Until then "me" stays null.
						// A resume geocodes again, so the marker and location overlays of the last one go.
						mapOverlays.remove(itemizedOverlay);
						mapOverlays.remove(me);
						itemizedOverlay=new MyItemizedOverlay(drawable,map,myGeoPoint ,title ,snippet);
						OverlayItem overlayitem = new OverlayItem(myGeoPoint,title,snippet );
						itemizedOverlay.addOverlay(overlayitem);
						mapOverlays.add(itemizedOverlay);
						
						// A new MyLocationOverlay replaces the old one each time, and enabling its
						// compass here pairs with the disable in onPause.
						me = new MyLocationOverlay(MapScreen.this, map);
						
						
						map.getOverlays().add(me);
						me.enableCompass();
						
					 
					
					
				}
			
			 	 
			
			}

			 
		};
		
	}
	
	  

	@Override
	public void onResume() {
		
		super.onResume();
		// The geocoder call blocks on the network, so it runs off the main thread; a new thread
		// starts on every resume.
		new Thread(new Runnable() {
			public void run() {
				UIManager.getInstance().activate();
				
				try{
					// Asks for at most 5 matches, of which the Handler uses only the first; the
					// result may be empty or null, which the Handler checks.
					geoResults = geoCoder.getFromLocationName( aib.getStrAddressAddress1()+" "+ aib.getStrAddressCity()+" "+aib.getStrAddressState()+" "+aib.getStrAddressZip(), 5);
				 
					handle.sendEmptyMessage(1);
				} catch (IOException e) { 
					// On an IOException no message is sent, so the map is not updated; the alert's
					// callback closes the screen.
					UIUtills.getInstance().alert(MapScreen.this,MapScreen.this.getString(R.string.message_connection_failure),new Runnable() {
						@Override
						public void run() {
							MapScreen.this.finish();
						}
					});

				} 
					
					// Runs after both success and an IOException, closing the activate call made
					// before the lookup.
					UIManager.getInstance().deactivate();
			 
				
				
			}
		}).start();
	}
	 
	

	@Override
	public void onPause() {
		super.onPause();
		// disable the compass while paused
		
		if (me != null)
			me.disableCompass();
	}

	 
	@Override
	protected boolean isRouteDisplayed() {
		return false;
	}

	private GeoPoint getPoint(double lat, double lon) {
		// GeoPoint takes integer microdegrees: 37.7749 becomes 37774900, and the cast drops any
		// digits beyond the sixth decimal.
		return (new GeoPoint((int) (lat * 1000000.0), (int) (lon * 1000000.0)));
	}

	/**
	 * Back closes this screen and is reported as handled; every other key returns false without
	 * calling the superclass.
	 */
	public boolean onKeyDown(int keyCode, final KeyEvent event) {
		boolean b = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			b = true;
		}

		return b;
	}

	@Override
	public void onClick(View btn) {

		if (btn == logoutBtn) {
			// logout
			UIUtills.getInstance().ask(this, getString(R.string.prompt_logout), "Yes", new Runnable() {

				@Override
				public void run() { 
	
					UIUtills.getInstance().showBusy(MapScreen.this, "Loading", new Runnable() {
						@Override
						public void run() {
							// With a positive lock id, an unlock SOAP request built from the
							// policy number, lock id and key is posted before going home; with
							// zero or less the app goes home at once.
							if (DataManager.getInstance().getLockId() > 0) {
								try {
									Map<String, String> customHeaders = new HashMap<String, String>();
									customHeaders.put("Host", "insurer.example");
									customHeaders.put("Content-Type", "text/xml; charset=utf-8");

									String req = WebRequests.UnlockPolicy(DataManager.getInstance().getFormattedPolicyNumber(), DataManager.getInstance().getLockId(), DataManager.getInstance().getKey());
									String EN= "REQ-UNLOCK_POLICY";
									Logger.d(EN, "sending unlock request");
									customHeaders.put("Content-Length", "" + req.length());
									customHeaders.put("SOAPAction", "http://www.insurer.example/UnlockPolicy");

									HttpService ser = new HttpService();
									ser.postData("https://insurer.example/WebServices/OpasService.asmx", customHeaders, req);

									Intent i = new Intent(MapScreen.this, HomeScreen.class);
									i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
									startActivity(i);

								} catch (Exception e) {
									// The lock was not released; it lapses on the service, and the user still goes home.
									startActivity(new Intent(MapScreen.this, HomeScreen.class)
											.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
								}
							} else {
								Intent i = new Intent(MapScreen.this, HomeScreen.class);
								i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
								startActivity(i);

								// Only this branch also finishes the stored tab screen, and only
								// when one is held.
								if (DataManager.getInstance().getBaseTabScreenHandle() != null) {
									DataManager.getInstance().getBaseTabScreenHandle().finish();
								}
							}

						}

					});
					
				}
			}, "No", null);

		}		else{
			if (btn == toHereBtn) {
		      // The encoded address is the destination and the start is left empty; for example,
		      // "A B" becomes A%20B in the daddr parameter.
		      to = Uri.encode(snippet);
		  	from="";
		  	locationURI="http://maps.google.com/maps?saddr="+ from +"&daddr="+ to+ "&hl=en&f=d&z=16&t=m";
				 
		try {
			// If no app can open the link, startActivity throws and the error alert is shown
			// instead.
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(locationURI));
			startActivity(intent);
		} catch (Exception e) {
			UIUtills.getInstance().alert(this, getString(R.string.toHereFromHereError), null);			
		}
			}
		else {
			if (btn == fromHereBtn) {
		      // Mirror of the to-here case: the address is the start and the destination is empty.
		      from = Uri.encode(snippet);
		  	to="";
		  	locationURI="http://maps.google.com/maps?saddr="+ from +"&daddr="+ to+ "&hl=en&f=d&z=16&t=m";
				 
			try {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(locationURI));
				startActivity(intent);
			} catch (Exception e) {
				UIUtills.getInstance().alert(this, getString(R.string.toHereFromHereError), null);		
			}
			}
			 
		}
		}

		
		
	}

}
