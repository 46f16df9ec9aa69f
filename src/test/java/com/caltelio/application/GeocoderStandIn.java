/*
 * Stand-in for the device's geocoding service (android.location.Geocoder), which Robolectric's
 * host does not provide: its own Geocoder answers no name look-up. Registered for every run in
 * robolectric.properties.
 */
package com.caltelio.application;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import android.location.Address;
import android.location.Geocoder;

/** Finds every address at one point, (33.4484, -112.074), and keeps the name last asked. */
@Implements(Geocoder.class)
public class GeocoderStandIn {

	static String asked;

	@Implementation
	protected List<Address> getFromLocationName(String name, int max) {
		asked = name;
		Address a = new Address(Locale.US);
		a.setLatitude(33.4484);
		a.setLongitude(-112.074);
		return Collections.singletonList(a);
	}
}
