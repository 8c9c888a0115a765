package com.dornetro.mozc.arte;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

/**
 * Hands a location fix to Activity_Gpsi in micro-degrees (degrees x 1 000 000), the scale of its
 * campus bounds, and stops the updates: one press of the check button gives one verdict.
 */
class CampusLocationListener implements LocationListener {

	private final Activity_Gpsi activity;

	CampusLocationListener(Activity_Gpsi activity) {
		this.activity = activity;
	}

	@Override
	public void onLocationChanged(Location location) {
		activity.locationManager.removeUpdates(this);
		activity.currentLatitude = (int) (location.getLatitude() * 1000000);
		activity.currentLongitude = (int) (location.getLongitude() * 1000000);
		Activity_Gpsi.verifyLocation(activity);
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
