/*
 * Stand-in for the Google Maps v1 add-on (com.google.android.maps), which no registry serves.
 * It has only the members MapScreen and MyItemizedOverlay call; it draws no map tiles.
 */
package com.google.android.maps;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** A plain view that keeps the map's centre, zoom and overlays. */
public class MapView extends View {

	private final MapController controller = new MapController(this);
	private final List<Overlay> overlays = new ArrayList<Overlay>();
	GeoPoint mapCenter = new GeoPoint(0, 0);
	int zoomLevel = 1;
	private boolean builtInZoomControls;

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MapController getController() {
		return controller;
	}

	public List<Overlay> getOverlays() {
		return overlays;
	}

	public void setBuiltInZoomControls(boolean on) {
		// The flag is only stored; the add-on also shows its zoom buttons.
		builtInZoomControls = on;
	}

	public GeoPoint getMapCenter() {
		return mapCenter;
	}
}
