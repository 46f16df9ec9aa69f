/*
 * Keeps its markers in a list that the ItemizedOverlay base reads through size() and
 * createItem(i); each addOverlay() call runs populate(), so the base reads the list again and
 * draws the new marker.
 */
package com.caltelio.application.ui;

import java.util.ArrayList;

import android.graphics.drawable.Drawable;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.ItemizedOverlay;
import com.google.android.maps.MapView;
import com.google.android.maps.OverlayItem;

/**
 * The map's marker overlay: the items it is given, drawn with the marker centred on each point.
 */
public class MyItemizedOverlay extends ItemizedOverlay<OverlayItem> {

	private final ArrayList<OverlayItem> overlays = new ArrayList<OverlayItem>();

	public MyItemizedOverlay(Drawable defaultMarker, MapView mapView, GeoPoint point,
			String title, String snippet) {
		// boundCenterBottom puts the drawable's bottom centre on each point.
		super(boundCenterBottom(defaultMarker));
	}

	public void addOverlay(OverlayItem overlay) {
		overlays.add(overlay);
		populate();
	}

	@Override
	protected OverlayItem createItem(int i) {
		return overlays.get(i);
	}

	@Override
	public int size() {
		return overlays.size();
	}
}
