package com.dornetro.mozc.arte;

import android.Manifest;
import android.content.DialogInterface;
import android.support.v4.app.ActivityCompat;

/** "次へ" of Activity_Gpsi_map's explanation: asks for the location permissions (request 1000). */
class PermissionRationaleListener implements DialogInterface.OnClickListener {

	private final Activity_Gpsi_map activity;

	PermissionRationaleListener(Activity_Gpsi_map activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 1000);
	}
}
