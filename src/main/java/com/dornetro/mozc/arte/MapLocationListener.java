package com.dornetro.mozc.arte;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

/**
 * Hands a location fix to Activity_Gpsi_map in hundred-thousandths of a degree (x 100 000), the
 * scale of the area built around the geocoded place, and stops the updates: one press of the
 * check button gives one verdict.
 */
class MapLocationListener implements LocationListener {

	private final Activity_Gpsi_map activity;

	MapLocationListener(Activity_Gpsi_map activity) {
		this.activity = activity;
	}

	@Override
	public void onLocationChanged(Location location) {
		activity.locationManager.removeUpdates(this);
		activity.latitude = (int) (location.getLatitude() * 100000);
		activity.longitude = (int) (location.getLongitude() * 100000);
		Activity_Gpsi_map.checkLocation(activity);
	}

	// Abstract before API 30.
	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}

}
