/*
 * Stand-in for the Google Maps v1 add-on (com.google.android.maps), which no registry serves.
 * It has only the members MapScreen and MyItemizedOverlay call; it draws no map tiles.
 */
package com.google.android.maps;

import android.content.Context;

/** The user's location and a compass over the map. */
public class MyLocationOverlay extends Overlay {

	private boolean compassEnabled;

	public MyLocationOverlay(Context context, MapView mapView) {
	}

	public boolean enableCompass() {
		compassEnabled = true;
		// Always true; the add-on returns false without a compass sensor.
		return true;
	}

	public void disableCompass() {
		compassEnabled = false;
	}

	public boolean isCompassEnabled() {
		return compassEnabled;
	}
}
