/*
 * Stand-in for the Google Maps v1 add-on (com.google.android.maps), which no registry serves.
 * It has only the members MapScreen and MyItemizedOverlay call; it draws no map tiles.
 */
package com.google.android.maps;

/** Moves and zooms its MapView. */
public class MapController {

	private final MapView mapView;

	MapController(MapView mapView) {
		this.mapView = mapView;
	}

	public int setZoom(int zoomLevel) {
		mapView.zoomLevel = zoomLevel;
		return zoomLevel;
	}

	public void animateTo(GeoPoint point) {
		// The map jumps at once; the add-on animates the pan.
		mapView.mapCenter = point;
	}
}
