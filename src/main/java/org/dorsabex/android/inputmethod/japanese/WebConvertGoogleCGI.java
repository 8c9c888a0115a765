/*
 * Fetches conversion candidates for input text from one of two web services, whose base addresses
 * come from shared preferences. convert and convertSocialIME each send the text, split the reply
 * into segments with parseStr and collect each segment's candidates. They pass the candidates to
 * solveRsultList, which joins every combination across segments, capped at 80. Both return 1 on
 * success, and 0 on empty input or on any exception. Callers then read getResultConvertList, which
 * keeps its earlier contents (empty at first) when a call fails or the reply is empty.
 */
package org.dorsabex.android.inputmethod.japanese;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.dornetro.mozc.arte.R;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;

public class WebConvertGoogleCGI {

	private ArrayList<String> resultConvertList = new ArrayList<String>();

	/** The services' base addresses, from the settings; their defaults are the services' own. */
	private final String googleBase;
	private final String socialImeBase;

	public WebConvertGoogleCGI(Context context) {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
		googleBase = preferences.getString("pref_web_convert_google_base_key",
				context.getString(R.string.web_convert_google_base));
		socialImeBase = preferences.getString("pref_web_convert_social_ime_base_key",
				context.getString(R.string.web_convert_social_ime_base));
	}


	public int convertSocialIME(String nameString) {
		if (nameString.equals(""))
			return 0;

		ArrayList<String> resultLine = new ArrayList<String>();
		ArrayList<String> henkan = new ArrayList<String>();
		ArrayList<ArrayList<String>> henkanList = new ArrayList<ArrayList<String>>();
		try {

			URL url = new URL(
					socialImeBase + "/api/?string=" + URLEncoder.encode(nameString, "UTF-8"));

			URLConnection uc = url.openConnection();
			uc.setRequestProperty("User-Agent",
					"Mozilla/5.0 (X11; U; Linux i686; en-US; rv:1.9.1) Gecko/20090616 Firefox/3.5");

			InputStream in = uc.getInputStream();
			StringBuffer resultbuf = new StringBuffer();
			try {
				InputStreamReader insr = new InputStreamReader(in, "EUC-JP");
				BufferedReader br = new BufferedReader(insr);
				// An empty body returns 1 without touching the result list.
				String oneline = br.readLine();
				if (oneline == null)
					return 1;

				int cnt = 0;
				while (oneline != null) {
					if (cnt != 0)
						resultbuf.append("\n");
					resultbuf.append(oneline);

					oneline = br.readLine();
					cnt++;
				}
			} finally {
				in.close();
			}

			String resultStr = resultbuf.toString();

			// The lines joined with \n above are split again here, and each line holds one
			// segment's tab-separated candidates. The substring step keeps the whole line, because
			// a split line contains no \n and indexOf returns -1.
			resultLine = parseStr(resultStr, '\n');

			// parseStr always returns at least one element, so this loop runs at least once and
			// stops after the last line.
			for (int i = 0;; i++) {
				String tmpString = resultLine.get(i).substring(
						resultLine.get(i).indexOf("\n") + 1);
				henkan = parseStr(tmpString, '\t');
				henkanList.add(henkan);
				if (i >= resultLine.size() - 1)
					break;
			}

			resultConvertList = solveRsultList(henkanList);

			return 1;
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
	}


	/**
	 * Combines segments left to right: [今日, 京] and [は, 葉] yield 今日は, 今日葉, 京は and 京葉. When 80
	 * strings are reached, the loops stop and the partial list for the current segment is
	 * returned. A single segment is returned as it is, and no segments give an empty list.
	 */
	private ArrayList<String> solveRsultList(ArrayList<ArrayList<String>> henkanList) {
		ArrayList<String> tmpHenkanMoto = new ArrayList<String>();
		ArrayList<String> tmpHenkanMoji = new ArrayList<String>();
		ArrayList<String> tmpHenkanREC = new ArrayList<String>();


		if (henkanList.size() > 0) {
			tmpHenkanREC = henkanList.get(0);

			if (henkanList.size() > 1) {
				for (int i = 1; i < henkanList.size() ; i = i + 1) {
					tmpHenkanMoto = new ArrayList<String>();

					tmpHenkanMoji = henkanList.get(i);

					for (int j = 0; j < tmpHenkanREC.size(); j++) {
						for (int k = 0; k < tmpHenkanMoji.size(); k++) {
							tmpHenkanMoto.add(tmpHenkanREC.get(j) + tmpHenkanMoji.get(k));
							if (tmpHenkanMoto.size() >= 80)
								break;
						}

						if (tmpHenkanMoto.size() >= 80)
							break;
					}

					if (tmpHenkanMoto.size() >= 80)
						break;

					tmpHenkanREC = tmpHenkanMoto;
				}
			} else {
				tmpHenkanMoto = tmpHenkanREC;
			}

		}

		return tmpHenkanMoto;

	}





	public int convert(String nameString) {

		if (nameString.equals(""))
			return 0;

		ArrayList<String> resultLine = new ArrayList<String>();
		ArrayList<String> henkan = new ArrayList<String>();
		ArrayList<ArrayList<String>> henkanList = new ArrayList<ArrayList<String>>();
		try {

			URL url = new URL(
					googleBase + "/transliterate?langpair=ja-Hira|ja&text=" + URLEncoder.encode(nameString, "UTF-8"));

			URLConnection uc = url.openConnection();
			uc.setRequestProperty("User-Agent",
					"Mozilla/5.0 (X11; U; Linux i686; en-US; rv:1.9.1) Gecko/20090616 Firefox/3.5");

			InputStream in = uc.getInputStream();
			String oneline;
			try {
				InputStreamReader insr = new InputStreamReader(in, "UTF-8");
				BufferedReader br = new BufferedReader(insr);
				oneline = br.readLine();
			} finally {
				in.close();
			}

			// Flattens the nested arrays: a line such as [["きょう",["今日","京"]],["は",["は","葉"]]]
			// becomes きょう,今日,京|は,は,葉. Here | separates segments, and the first field of each
			// segment is its reading.
			String resultStr = oneline.replaceAll("\\[", "");
			resultStr = resultStr.replaceAll("\\],", "|");
			resultStr = resultStr.replaceAll("\\]", "");
			resultStr = resultStr.replaceAll("\"", "");

			resultLine = parseStr(resultStr, '|');


			// Cutting up to the first comma drops the reading and leaves only the candidates.
			for (int i = 0; i < resultLine.size() ; i = i + 1) {
				String tmpString = resultLine.get(i).substring(
						resultLine.get(i).indexOf(",") + 1);
				henkan = parseStr(tmpString, ',');
				henkanList.add(henkan);
			}

			resultConvertList = solveRsultList(henkanList);

			return 1;
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}

	}

	/**
	 * Logs the content in chunks of 3000 characters, recursing on the remainder.
	 */
	public static void largeLog(String tag, String content) {
		if (content.length() > 3000) {
			Log.d(tag, content.substring(0, 3000));
			largeLog(tag, content.substring(3000));
		} else {
			Log.d(tag, content);
		}
	}


	public ArrayList<String> getResultConvertList() {
		return resultConvertList;
	}

	/**
	 * Splits on ch, first appending ch when the string is empty or does not already end with it.
	 * This keeps the last field and makes one trailing delimiter produce no extra field: "a,b"
	 * gives [a, b], "" gives [""] and "a,," gives [a, ""].
	 */
	public static ArrayList<String> parseStr(String str, char ch) {
		ArrayList<String> strList = new ArrayList<String>();
		if (str.equals("") || str.charAt(str.length() - 1) != ch)
			str = str + ch;

		int i = 0, j = str.indexOf(ch);
		while (j >= 0) {
			strList.add(str.substring(i, j));
			i = j + 1;
			j = str.indexOf(ch, i);
		}
		return strList;
	}

}
