package com.dornetro.mozc.arte;

import android.graphics.Color;
import android.location.LocationManager;

/**
 * Posted 15 s after Activity_Gpsi_map starts a search: without a fix from the network by then,
 * it asks GPS instead and says that the accuracy is not enough.
 */
class MapTimeoutRunnable implements Runnable {

	private final Activity_Gpsi_map activity;

	MapTimeoutRunnable(Activity_Gpsi_map activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.locationManager.removeUpdates(activity.locationListener);
		activity.locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 3000, 10, activity.locationListener);
		activity.statusText.setTextColor(Color.RED);
		activity.statusText.setText(
				"位置情報の精度が不足しています。\n"
				+ "屋外の見通しのよい場所にて「認証」ボタンを押してください。");
	}
}
