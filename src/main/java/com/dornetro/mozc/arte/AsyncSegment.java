package com.dornetro.mozc.arte;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Sends one report, such as the survey's answers, to the report server whose address the setting
 * report_server_url gives, read through the Context of the screen that starts it. The result is the
 * server's HTTP status, or null when nothing was sent.
 */
public class AsyncSegment extends AsyncTask<String, Void, Integer> {

    private final Context context;
    /** The form field that holds the report: segment, or auth for AuthReportTask. */
    private final String field;

    public AsyncSegment(Context context) {
        this(context, "segment");
    }

    AsyncSegment(Context context, String field) {
        this.context = context.getApplicationContext();
        this.field = field;
    }

    @Override
    protected Integer doInBackground(String... params) {
        try {
            URL url = new URL(context.getString(R.string.report_server_url));
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write((field + "=" + URLEncoder.encode(params[0], "UTF-8")).getBytes(StandardCharsets.UTF_8));
            }
            int status = connection.getResponseCode();
            connection.disconnect();
            return status;
        } catch (IOException e) {
            Log.d("ADV", "AsyncSegment: not sent " + e);
            return null;
        }
    }
}
