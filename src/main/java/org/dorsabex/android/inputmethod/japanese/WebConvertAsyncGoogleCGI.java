/*
 * Runs a web conversion off the main thread. doInBackground fetches candidates with
 * WebConvertGoogleCGI, using the second service when the constructor flag is true. onPostExecute
 * then runs on the UI thread, shows the candidates through ViewManager and updates Arte's
 * web-conversion flags.
 */
package org.dorsabex.android.inputmethod.japanese;

import android.os.AsyncTask;

import com.dornetro.mozc.arte.Arte;

import java.util.ArrayList;

public class WebConvertAsyncGoogleCGI extends AsyncTask<String, Integer, ArrayList<String>> {
	private WebConvertGoogleCGI mWebConvertGoogleCGI;
	boolean mUseSocialIME = false;

	ViewManager mViewManager;
	private String convertText;

	public WebConvertAsyncGoogleCGI(ViewManager viewManager, boolean val) {
		mViewManager = viewManager;
		mUseSocialIME = val;
	}

	@Override
	protected ArrayList<String> doInBackground(String... param) {
		// Only the first parameter is used, and it is kept for the dialog shown later.
		convertText = param[0];
		mWebConvertGoogleCGI = new WebConvertGoogleCGI(mViewManager.getContext());
		if ( !mUseSocialIME ) {
		mWebConvertGoogleCGI.convert(convertText);
		}else {
			mWebConvertGoogleCGI.convertSocialIME(convertText);
		}
		ArrayList<String> resultList = mWebConvertGoogleCGI.getResultConvertList();

		return resultList;
	}

	@Override
	protected void onPostExecute(ArrayList<String> resultList) {

		if (resultList == null)
			return;

		mViewManager.showDialog_asWebConvert(convertText, resultList, mUseSocialIME);
		Arte.isWebConvertListAppeared = true;
		Arte.isConvertByWeb = false;
	}
}
