package com.dornetro.mozc.arte;

import android.content.Context;

/**
 * Reports a student unlock ("category:school", from the map also ":address") to the report server
 * as AsyncSegment sends a report, in the field auth. A failed report leaves the unlock as it is.
 */
public class AuthReportTask extends AsyncSegment {

	public AuthReportTask(Context context) {
		super(context, "auth");
	}
}
