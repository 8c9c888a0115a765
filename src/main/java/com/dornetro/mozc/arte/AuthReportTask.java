package com.dornetro.mozc.arte;

import android.content.Context;
import android.os.AsyncTask;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Reports a student unlock ("category:school", from the map also ":address") to the report server
 * that R.string.report_server_url names, off the UI thread. The address is read through the
 * Context of the screen that starts it. A failed report leaves the unlock as it is.
 */
public class AuthReportTask extends AsyncTask<String, Void, Void> {

	private final Context context;

	public AuthReportTask(Context context) {
		this.context = context.getApplicationContext();
	}

	@Override
	protected Void doInBackground(String... params) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(context.getString(R.string.report_server_url)).openConnection();
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			OutputStream out = connection.getOutputStream();
			out.write(("auth=" + URLEncoder.encode(params[0], "UTF-8")).getBytes("UTF-8"));
			out.close();
			connection.getResponseCode();
			connection.disconnect();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
