package com.dornetro.mozc.arte;

import android.content.DialogInterface;

/** OK of Activity_Gpsi_map's "don't ask again" dialog: opens this app's settings. */
class SettingsGuideListener implements DialogInterface.OnClickListener {

	private final Activity_Gpsi_map activity;

	SettingsGuideListener(Activity_Gpsi_map activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Activity_Gpsi_map.openAppSettings(activity);
	}
}
