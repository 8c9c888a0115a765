package com.dornetro.mozc.arte;

import android.content.DialogInterface;

/** OK of Activity_Gpsi_map's "permission refused" dialog: it only closes; the button retries. */
class PermissionErrorListener implements DialogInterface.OnClickListener {

	PermissionErrorListener(Activity_Gpsi_map activity) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
