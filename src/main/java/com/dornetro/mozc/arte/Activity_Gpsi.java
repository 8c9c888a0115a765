/*
 * Lets the user prove they are standing on a chosen campus. onCreate takes a campus name from the
 * launching intent's "KEY" extra and uses one long if-else chain to pick that campus's rectangle
 * of latitude and longitude bounds, plus web and social links for some names, before it builds the
 * screen. Pressing the check button runs the runtime permission flow on API 23 and later, and then
 * startLocationUpdates registers locationListener with the network provider and posts timeoutTask,
 * which after 15 seconds moves the same listener to GPS and shows guidance. verifyLocation
 * compares the activity's currentLatitude and currentLongitude fields with the bounds; on a hit it
 * saves the campus and its links to the "DataSave" preferences, starts AuthReportTask and turns
 * the second button into a close button. The handler, timeoutTask and locationListener are shared
 * by these methods, and onDestroy removes both the pending timeout and the location updates.
 */
package com.dornetro.mozc.arte;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Implements View.OnClickListener, so one onClick serves the check button, the release button and
 * the map link; onCreate registers each of the three with this same instance.
 */
public class Activity_Gpsi extends Activity implements View.OnClickListener{

	/**
	 * Starts a location check through onClick. verifyLocation disables it after a successful
	 * match, after which no further check can be started from this screen.
	 */
	Button checkLocationButton;
	/**
	 * Finishes the activity through onClick. Its first text and visibility come from the layout;
	 * on a match verifyLocation relabels it and makes it visible.
	 */
	Button releaseButton;
	/**
	 * Assigned only by the test branch at the end of the campus chain, so it stays empty for every
	 * other name.
	 */
	String address = "";
	/**
	 * Set at the end of onCreate to one of two labels. verifyLocation saves it under
	 * school_category and puts it in front of the key it hands to AuthReportTask.
	 */
	String category = "";
	/**
	 * Like twitterUrl and supporterTwitterUrl, this is assigned only in the campus branches that
	 * list links. Every other campus keeps the empty initializer, and verifyLocation still writes
	 * that empty string to preferences.
	 */
	String homepageUrl = "";

	/**
	 * Saved as zenkinou_k_tw on success. Several branches that do set links still assign an empty
	 * string here.
	 */
	String twitterUrl = "";
	/**
	 * Saved as zenkinou_s_tw on success; empty unless the selected branch assigns it.
	 */
	String supporterTwitterUrl = "";
	/**
	 * The four bounds form an axis-aligned box in the same integer units as currentLatitude and
	 * currentLongitude, because verifyLocation compares them directly. Each branch of the campus
	 * chain assigns all four, in the order latitudeHigh, longitudeLow, latitudeLow, longitudeHigh.
	 * For a name that matches no branch all four keep their default of 0.
	 */
	int latitudeHigh;
	int latitudeLow;
	int longitudeHigh;
	int longitudeLow;
	/**
	 * verifyLocation compares these with the bounds. They start at 0, and every campus box has
	 * positive bounds, so a check that runs before these are written fails for any campus: 0 >
	 * latitudeLow is false.
	 */
	int currentLatitude;
	int currentLongitude;
	/**
	 * Shows value as the heading; it is blank when the intent carried no KEY extra.
	 */
	TextView schoolNameView;
	TextView selectedText;
	/**
	 * Hidden by verifyLocation after either verdict and never shown again by the code here.
	 */
	TextView hintText;
	/**
	 * Shared by startLocationUpdates, timeoutTask and both outcomes of verifyLocation. Each one
	 * overwrites its text and color, so whichever runs last decides what the user reads.
	 */
	TextView statusText;
	/**
	 * Cleared in onCreate and not written again in this class.
	 */
	TextView extraText;
	/**
	 * Visible only after a timeout or a mismatch. It is hidden at the start of each attempt and
	 * after a match, and onClick recognises it by its label rather than by its id.
	 */
	TextView googleMapLink;

	/**
	 * Fetched in onCreate. startLocationUpdates, timeoutTask and onDestroy all call it, so it must
	 * be set before any of them run.
	 */
	LocationManager locationManager;
	// The one listener that the network and then the GPS updates are registered and removed with.
	final CampusLocationListener locationListener = new CampusLocationListener(this);
    /**
     * Assigned only inside verifyLocation, just before the success write.
     */
    SharedPreferences preferences;

	String pendingNote = "";
	/**
	 * Campus name from the launching intent; it stays empty when the extra is missing. It selects
	 * the bounds and links, appears in two text views, decides category and is saved on success.
	 */
	String value="";

	/**
	 * Passed to both requestPermissions calls in onClick. The callback reacts only to the literal
	 * 1000, so the two values must stay equal.
	 */
	private final int permissionRequestCode = 1000; //SDK23用の権限要求コード

	//コールバックメソッド。権限取得ダイアログで、ユーザーが許可orキャンセルしたときに呼ばれる

	@Override
	public void onRequestPermissionsResult(int permissionRequestCode,
			String[] permissions, int[] grantResults) {
		// The parameter shadows the field of the same name, so the switch reads the code the
		// platform hands back, not the field.
		switch (permissionRequestCode) {
		// Any other request code falls out of the switch and does nothing. grantResults[0] is the
		// answer for ACCESS_FINE_LOCATION because it comes first in the array both requests pass.
		// An empty array, as when the request is interrupted, is treated as a refusal.
		case 1000:
			//位置情報の権限追加を許可した場合
			if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
				//位置情報を取得する処理へ
				startLocationUpdates();
			}
			//位置情報の権限追加をキャンセルした場合
			else{
				//許可されなかったが、再度権限を要求できる場合の案内
				if (ActivityCompat.shouldShowRequestPermissionRationale(this, ACCESS_FINE_LOCATION)) {
                    // Shown when the user refused but can still be asked again. Its OK button only
                    // closes the dialog; the next press of the check button goes through onClick
                    // and asks again.
                    new AlertDialog.Builder(this).setTitle("権限の許可を取得できません")
                    .setMessage("許可が無いと認証操作を続行できません。\n"
                    		+ "\n"
                    		+ "再試行する場合は、再度「認証」ボタンを押してください")
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    	// An empty handler is enough here, because the positive button dismisses
                    	// the dialog on its own.
                    	@Override
                    	public void onClick(DialogInterface dialog, int which) {
                    		//何もしない
                        }
                    })
                    .create()
                    .show();
                }
				//「今後は許可しない」が選択されている場合
				else {
					// Reached after a refusal when the rationale check is false, which is the
					// never-ask-again state. The toast and the dialog are both shown, and only the
					// dialog's OK leads to the app's settings page.
					Toast.makeText(Activity_Gpsi.this, "許可が無いと認証操作を続行できません", Toast.LENGTH_LONG).show();
					new AlertDialog.Builder(this).setTitle("権限の許可を取得できません")
					.setMessage("今後は許可しないが選択されています。認証を行うには"
							+ "アプリ設定＞権限を開き、位置情報の権限をONにして、改めて"
							+ "認証操作してください。" )
					.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

						// Passes this activity so openAppSettings can read its package name and
						// start the settings screen from it.
						@Override
						public void onClick(DialogInterface dialog, int which) {
							//アプリの設定画面を開く
							openAppSettings(Activity_Gpsi.this);
						}
					})
					.create()
					.show();

				}
			}
		}
	}

	//位置情報を取得する処理、位置情報の認識を試みる

	private void startLocationUpdates() {

		// Hides the map link at the start of each attempt; timeoutTask or a mismatch in
		// verifyLocation shows it again.
		googleMapLink.setVisibility(View.GONE);


		// The blue waiting text stays until timeoutTask runs after 15000 ms or verifyLocation
		// gives a verdict. Because a verdict removes the timeout, only one of those two normally
		// replaces it.
		statusText.setTextColor(Color.BLUE);
		statusText.setText("\n"
				+ "位置情報の認識まで少しお待ちください。\n"
				+ "状況により１分ほどかかる場合があります。\n"
				+ "\n");
		// Each call also posts a new timeoutTask just below, so two quick presses leave two
		// pending posts. Handler.removeCallbacks in verifyLocation and onDestroy removes every
		// pending post of that Runnable. The requestLocationUpdates call needs the location
		// permission, which onClick ensures before calling here on API 23 and later.
		statusText.setVisibility(View.VISIBLE);
		//一定時間たっても認識できなかったら認識を停止する
		handler.postDelayed(timeoutTask, 15000);

		// Starts with the network provider, at most every 3000 ms or every 10 m of movement. GPS
		// is requested only by timeoutTask after 15 seconds without a decision. The listener stops
		// the updates at its first fix, so each press gives one verdict.
		locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 3000, 10, locationListener);
	}

	//このアプリの詳細設定画面を開く
	static void openAppSettings(Activity_Gpsi activity) {
		// Builds the app-details settings intent from its action string. The data URI has the
		// scheme package and this app's own package name, so the settings page that opens belongs
		// to this app.
		Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
		intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
		// Started from the activity passed in, so the settings screen opens on top of this one,
		// and returning shows the same check screen again.
		activity.startActivity(intent);
	}

	//位置情報の認識が一定時間できなかったら認証を停止する為のタイマー
	final Handler handler = new Handler();
	/**
	 * Runs on the handler's thread 15000 ms after startLocationUpdates posts it, unless
	 * verifyLocation or onDestroy removes it first. It replaces the network registration with a
	 * GPS one that uses the same 3000 ms and 10 m limits and the same listener, so a later fix
	 * from either provider reaches the same callback.
	 */
	final Runnable timeoutTask = new Runnable() {

		@Override
		public void run() {
			// Stops the network updates registered earlier.
			locationManager.removeUpdates(locationListener);
			// The task does not repost itself, so each posted timeout switches to GPS once. The
			// GPS registration lasts until the listener is removed, which onDestroy does in every
			// case.
			locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 3000, 10, locationListener);

			// Shown together with the red warning, which gives the user a visible way into the
			// map-based route handled in onClick.
			googleMapLink.setVisibility(View.VISIBLE);

			// Red marks this as a warning. It overwrites the blue waiting text from
			// startLocationUpdates but not a verdict, because a verdict removes this task before
			// it can run.
			statusText.setTextColor(Color.RED);
			statusText.setText(
					"位置情報の精度が不足しています。\n"
					+ "屋外の見通しのよい場所にて「認証」ボタンを押してください。\n"
					+ "なお、屋内にて認証可能な入力方法もGoogleマップにて説明しています");
		}

	};

	/**
	 * The campus data is chosen before setContentView, and the view references are taken after it.
	 * The chain only writes fields, so it does not depend on the layout.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent intent = getIntent();
		// When the extra is absent, value keeps its empty initializer, so the chain below never
		// sees null and value.equals cannot throw.
		if (intent.getStringExtra("KEY") != null) {
		    value = intent.getStringExtra("KEY");
		}
		// Stored for startLocationUpdates, timeoutTask and onDestroy, all of which run only after
		// onCreate.
		locationManager = (LocationManager)getSystemService(Context.LOCATION_SERVICE);
		locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

		// The chain tests value against each campus name by exact equality, in order, and stops at
		// the first match, so the extra must match a name exactly, including the full-width
		// brackets. The later position fix never picks a branch; only the box chosen here is
		// tested. For this first branch the box spans 43018327 − 43014484 = 3843 latitude units by
		// 144264407 − 144257305 = 7102 longitude units.
		if (value.equals("釧路高専")){
			latitudeHigh = 43018327;
		    longitudeLow = 144257305;
			latitudeLow = 43014484;
			longitudeHigh = 144264407;
		} else if (value.equals("旭川高専")) {
			// Same four-field pattern with a box of 43814012 − 43811109 = 2903 by 142356366 −
			// 142351785 = 4581 units. No links are set, so the three link fields keep their empty
			// values for this branch and every branch up to the first one that assigns them.
			latitudeHigh = 43814012;
		    longitudeLow = 142351785;
			latitudeLow = 43811109;
			longitudeHigh = 142356366;
		} else if (value.equals("苫小牧高専")) {
			latitudeHigh = 42624891;
		    longitudeLow = 141493490;
			latitudeLow = 42622475;
			longitudeHigh = 141498736;
		} else if (value.equals("函館高専")) {
			latitudeHigh = 41784944;
		    longitudeLow = 140801346;
			latitudeLow = 41782508;
			longitudeHigh = 140804581;
		} else if (value.equals("八戸高専")) {
			latitudeHigh = 40493792;
		    longitudeLow = 141445863;
			latitudeLow = 40490031;
			longitudeHigh = 141452697;
		} else if (value.equals("秋田高専")) {
			latitudeHigh = 39774253;
		    longitudeLow = 140076319;
			latitudeLow = 39770312;
			longitudeHigh = 140082961;
		} else if (value.equals("一関高専")) {
			latitudeHigh = 38925557;
		    longitudeLow = 141106045;
			latitudeLow = 38923136;
			longitudeHigh = 141109103;
		} else if (value.equals("鶴岡高専")) {
			latitudeHigh = 38710705;
		    longitudeLow = 139793993;
			latitudeLow = 38707675;
			longitudeHigh = 139799389;
		} else if (value.equals("仙台高専（名取）")) {
			latitudeHigh = 38169425;
		    longitudeLow = 140860017;
			latitudeLow = 38164634;
			longitudeHigh = 140869394;
		} else if (value.equals("仙台高専（広瀬）")) {
			latitudeHigh = 38278031;
		    longitudeLow = 140749766;
			latitudeLow = 38274426;
			longitudeHigh = 140754272;
		} else if (value.equals("長岡高専")) {
			latitudeHigh = 37434229;
		    longitudeLow = 138886522;
			latitudeLow = 37431009;
			longitudeHigh = 138891694;
		} else if (value.equals("福島高専")) {
			latitudeHigh = 37033687;
		    longitudeLow = 140887800;
			latitudeLow = 37030553;
			longitudeHigh = 140891168;
		} else if (value.equals("茨城高専")) {
			latitudeHigh = 36401421;
		    longitudeLow = 140548206;
			latitudeLow = 36398399;
			longitudeHigh = 140554751;
		} else if (value.equals("小山高専")) {
			latitudeHigh = 36320687;
		    longitudeLow = 139839436;
			latitudeLow = 36315759;
			longitudeHigh = 139846431;
		} else if (value.equals("群馬高専")) {
			latitudeHigh = 36378951;
		    longitudeLow = 139021760;
			latitudeLow = 36374891;
			longitudeHigh = 139026309;
		} else if (value.equals("木更津高専")) {
			latitudeHigh = 35386618;
		    longitudeLow = 139952240;
			latitudeLow = 35382542;
			longitudeHigh = 139957561;
		} else if (value.equals("東京都立産業技術高専（荒川）")) {
			latitudeHigh = 35736642;
		    longitudeLow = 139807196;
			latitudeLow = 35733298;
			longitudeHigh = 139812475;
		} else if (value.equals("東京都立産業技術高専（品川）")) {
			latitudeHigh = 35608212;
		    longitudeLow = 139747505;
			latitudeLow = 35605106;
			longitudeHigh = 139751410;
		} else if (value.equals("東京高専")) {
			latitudeHigh = 35640243;
		    longitudeLow = 139294272;
			latitudeLow = 35637226;
			longitudeHigh = 139301418;
		} else if (value.equals("サレジオ高専")) {
			latitudeHigh = 35607106;
		    longitudeLow = 139356236;
			latitudeLow = 35603442;
			longitudeHigh = 139360292;
		} else if (value.equals("沼津高専")) {
			latitudeHigh = 35137210;
		    longitudeLow = 138882094;
			latitudeLow = 35134525;
			longitudeHigh = 138887545;
		} else if (value.equals("長野高専")) {
			latitudeHigh = 36679809;
		    longitudeLow = 138231401;
			latitudeLow = 36676781;
			longitudeHigh = 138236229;
		} else if (value.equals("富山高専（本郷）")) {
			latitudeHigh = 36653340;
		    longitudeLow = 137240462;
			latitudeLow = 36649294;
			longitudeHigh = 137246771;
		} else if (value.equals("富山高専（射水）")) {
			latitudeHigh = 36759965;
		    longitudeLow = 137154318;
			latitudeLow = 36755375;
			longitudeHigh = 137160799;
		} else if (value.equals("石川高専")) {
			latitudeHigh = 36664225;
		    longitudeLow = 136736202;
			latitudeLow = 36660490;
			longitudeHigh = 136741437;
		} else if (value.equals("金沢高専")) {
			latitudeHigh = 36533860;
		    longitudeLow = 136628010;
			latitudeLow = 36530791;
			longitudeHigh = 136632194;
		} else if (value.equals("福井高専")) {
			latitudeHigh = 35938640;
		    longitudeLow = 136167970;
			latitudeLow = 35934522;
			longitudeHigh = 136174901;
		} else if (value.equals("岐阜高専")) {
			latitudeHigh = 35448434;
		    longitudeLow = 136670270;
			latitudeLow = 35444623;
			longitudeHigh = 136675463;
		} else if (value.equals("豊田高専")) {
			latitudeHigh = 35104887;
		    longitudeLow = 137143729;
			latitudeLow = 35101218;
			longitudeHigh = 137151433;
		} else if (value.equals("鈴鹿高専")) {
			latitudeHigh = 34853334;
		    longitudeLow = 136578876;
			latitudeLow = 34848227;
			longitudeHigh = 136586150;
		} else if (value.equals("鳥羽商船高専")) {
			latitudeHigh = 34483224;
		    longitudeLow = 136823546;
			latitudeLow = 34481084;
			longitudeHigh = 136827451;
		} else if (value.equals("近畿大学高専")) {
			latitudeHigh = 34615711;
		    longitudeLow = 136120316;
			latitudeLow = 34613186;
			longitudeHigh = 136124865;
		} else if (value.equals("奈良高専")) {
			latitudeHigh = 34649297;
		    longitudeLow = 135756534;
			latitudeLow = 34646632;
			longitudeHigh = 135760525;
		} else if (value.equals("和歌山高専")) {
			latitudeHigh = 33835301;
		    longitudeLow = 135175639;
			latitudeLow = 33833091;
			longitudeHigh = 135179480;
		} else if (value.equals("舞鶴高専")) {
			latitudeHigh = 35497822;
		    longitudeLow = 135438420;
			latitudeLow = 35494031;
			longitudeHigh = 135445629;
		} else if (value.equals("神戸高専")) {
			latitudeHigh = 34680512;
		    longitudeLow = 135064880;
			latitudeLow = 34676789;
			longitudeHigh = 135069408;
		} else if (value.equals("大阪府立大学高専")) {
			latitudeHigh = 34771909;
		    longitudeLow = 135626680;
			latitudeLow = 34768877;
			longitudeHigh = 135631744;
		} else if (value.equals("明石高専")) {
			latitudeHigh = 34696415;
		    longitudeLow = 134900112;
			latitudeLow = 34693733;
			longitudeHigh = 134903995;
		} else if (value.equals("米子高専")) {
			latitudeHigh = 35457609;
		    longitudeLow = 133286525;
			latitudeLow = 35453659;
			longitudeHigh = 133292040;
		} else if (value.equals("津山高専")) {
			latitudeHigh = 35083554;
		    longitudeLow = 134011268;
			latitudeLow = 35080077;
			longitudeHigh = 134016075;
		} else if (value.equals("松江高専")) {
			latitudeHigh = 35497278;
		    longitudeLow = 133024345;
			latitudeLow = 35494972;
			longitudeHigh = 133027886;
		} else if (value.equals("広島商船高専")) {
			latitudeHigh = 34254848;
		    longitudeLow = 132901489;
			latitudeLow = 34252046;
			longitudeHigh = 132907154;
		} else if (value.equals("呉高専")) {
			latitudeHigh = 34234146;
		    longitudeLow = 132598962;
			latitudeLow = 34230829;
			longitudeHigh = 132604412;
		} else if (value.equals("徳山高専")) {
			latitudeHigh = 34052956;
		    longitudeLow = 131845055;
			latitudeLow = 34049738;
			longitudeHigh = 131850677;
		} else if (value.equals("宇部高専")) {
			// This box overlaps a later branch's box: latitudes 33954495 to 33956128 and
			// longitudes 131272549 to 131274718 lie in both. That does no harm, because the branch
			// is chosen by name and only one box is ever tested.
			latitudeHigh = 33956128;
		    longitudeLow = 131272549;
			latitudeLow = 33953174;
			longitudeHigh = 131276734;
		} else if (value.equals("大島商船高専")) {
			latitudeHigh = 33939636;
		    longitudeLow = 132188647;
			latitudeLow = 33937918;
			longitudeHigh = 132190685;
		} else if (value.equals("香川高専（高松）")) {
			latitudeHigh = 34312625;
		    longitudeLow = 134008436;
			latitudeLow = 34309559;
			longitudeHigh = 134012813;
		} else if (value.equals("香川高専（詫間）")) {
			latitudeHigh = 34236705;
		    longitudeLow = 133633132;
			latitudeLow = 34232164;
			longitudeHigh = 133638432;
		} else if (value.equals("弓削商船高専")) {
			// A wider box than most in this group: 34255303 − 34246949 = 8354 latitude units by
			// 133214321 − 133204064 = 10257 longitude units. The wider the range, the further from
			// the centre a fix can be and still pass.
			latitudeHigh = 34255303;
		    longitudeLow = 133204064;
			latitudeLow = 34246949;
			longitudeHigh = 133214321;
		} else if (value.equals("新居浜高専")) {
			latitudeHigh = 33962503;
		    longitudeLow = 133289358;
			latitudeLow = 33958712;
			longitudeHigh = 133295131;
		} else if (value.equals("阿南高専")) {
			latitudeHigh = 33900705;
		    longitudeLow = 134665261;
			latitudeLow = 33896021;
			longitudeHigh = 134671162;
		} else if (value.equals("高知高専")) {
			latitudeHigh = 33549737;
		    longitudeLow = 133678722;
			latitudeLow = 33545177;
			longitudeHigh = 133683486;
		} else if (value.equals("北九州高専")) {
			latitudeHigh = 33817592;
		    longitudeLow = 130868529;
			latitudeLow = 33813919;
			longitudeHigh = 130875095;
		} else if (value.equals("久留米高専")) {
			latitudeHigh = 33337416;
		    longitudeLow = 130506677;
			latitudeLow = 33332558;
			longitudeHigh = 130513286;
		} else if (value.equals("有明高専")) {
			latitudeHigh = 33006368;
		    longitudeLow = 130471327;
			latitudeLow = 33001941;
			longitudeHigh = 130476499;
		} else if (value.equals("佐世保高専")) {
			latitudeHigh = 33151306;
		    longitudeLow = 129746031;
			latitudeLow = 33147821;
			longitudeHigh = 129751224;
		} else if (value.equals("大分高専")) {
			latitudeHigh = 33233639;
		    longitudeLow = 131649564;
			latitudeLow = 33231287;
			longitudeHigh = 131653083;
		} else if (value.equals("熊本高専（熊本）")) {
			latitudeHigh = 32877934;
		    longitudeLow = 130746211;
			latitudeLow = 32874924;
			longitudeHigh = 130750288;
		} else if (value.equals("熊本高専（八代）")) {
			latitudeHigh = 32479196;
		    longitudeLow = 130603183;
			latitudeLow = 32473693;
			longitudeHigh = 130609449;
		} else if (value.equals("都城高専")) {
			latitudeHigh = 31762457;
		    longitudeLow = 131078129;
			latitudeLow = 31758972;
			longitudeHigh = 131085167;
		} else if (value.equals("鹿児島高専")) {
			latitudeHigh = 31732718;
		    longitudeLow = 130725733;
			latitudeLow = 31728940;
			longitudeHigh = 130730754;
		} else if (value.equals("沖縄高専")) {
			// Last branch whose names carry the substring that onCreate later uses to set category
			// to the second label; the branches that follow fall into the first label.
			latitudeHigh = 26528226;
		    longitudeLow = 128025987;
			latitudeLow = 26524204;
			longitudeHigh = 128033294;

		} else if (value.equals("北海道大学")) {
			// A large box, 43089555 − 43068365 = 21190 by 141348682 − 141324821 = 23861 units, so
			// any fix inside that whole rectangle counts as on campus.
			latitudeHigh = 43089555;
		    longitudeLow = 141324821;
			latitudeLow = 43068365;
			longitudeHigh = 141348682;
		} else if (value.equals("北海道教育大学札幌校")) {
			latitudeHigh = 43171085;
		    longitudeLow = 141389816;
			latitudeLow = 43166765;
			longitudeHigh = 141398978;
		} else if (value.equals("北海道教育大学旭川校")) {
			latitudeHigh = 43789463;
		    longitudeLow = 142344918;
			latitudeLow = 43784723;
			longitudeHigh = 142350368;
		} else if (value.equals("北海道教育大学岩見沢校")) {
			latitudeHigh = 43189150;
		    longitudeLow = 141772289;
			latitudeLow = 43185959;
			longitudeHigh = 141782202;
		} else if (value.equals("北海道教育大学釧路校")) {
			latitudeHigh = 42984506;
		    longitudeLow = 144396034;
			latitudeLow = 42979733;
			longitudeHigh = 144401076;
		} else if (value.equals("北海道教育大学函館校")) {
			latitudeHigh = 41794009;
		    longitudeLow = 140738194;
			latitudeLow = 41791545;
			longitudeHigh = 140743752;
		} else if (value.equals("室蘭工業大学")) {
			latitudeHigh = 42381082;
		    longitudeLow = 141031118;
			latitudeLow = 42376089;
			longitudeHigh = 141038016;
		} else if (value.equals("小樽商科大学")) {
			latitudeHigh = 43193823;
		    longitudeLow = 140976401;
			latitudeLow = 43188019;
			longitudeHigh = 140983901;
		} else if (value.equals("帯広畜産大学")) {
			latitudeHigh = 42878828;
		    longitudeLow = 143168193;
			latitudeLow = 42868355;
			longitudeHigh = 143180338;
		} else if (value.equals("旭川医科大学")) {
			latitudeHigh = 43732212;
		    longitudeLow = 142380150;
			latitudeLow = 43725699;
			longitudeHigh = 142389420;
		} else if (value.equals("北見工業大学")) {
			latitudeHigh = 43825231;
		    longitudeLow = 143899784;
			latitudeLow = 43821051;
			longitudeHigh = 143907766;
		} else if (value.equals("釧路公立大学")) {
			latitudeHigh = 43020528;
		    longitudeLow = 144392160;
			latitudeLow = 43015398;
			longitudeHigh = 144399820;
		} else if (value.equals("公立はこだて未来大学")) {
			latitudeHigh = 41843624;
		    longitudeLow = 140764823;
			latitudeLow = 41840395;
			longitudeHigh = 140771496;
		} else if (value.equals("札幌市立大学（芸術の森）")) {
			latitudeHigh = 42946555;
		    longitudeLow = 141338820;
			latitudeLow = 42942707;
			longitudeHigh = 141345644;
		} else if (value.equals("札幌市立大学（桑園）")) {
			latitudeHigh = 43073124;
		    longitudeLow = 141331937;
			latitudeLow = 43068234;
			longitudeHigh = 141337602;
		} else if (value.equals("名寄市立大学")) {
			latitudeHigh = 44366999;
		    longitudeLow = 142456000;
			latitudeLow = 44363318;
			longitudeHigh = 142464969;
		} else if (value.equals("札幌医科大学")) {
			latitudeHigh = 43056844;
		    longitudeLow = 141330166;
			latitudeLow = 43053850;
			longitudeHigh = 141337569;
		} else if (value.equals("弘前大学（文教町）")) {
			latitudeHigh = 40591060;
		    longitudeLow = 140469319;
			latitudeLow = 40585454;
			longitudeHigh = 140475284;
		} else if (value.equals("弘前大学（本町）")) {
			latitudeHigh = 40599712;
		    longitudeLow = 140463108;
			latitudeLow = 40597724;
			longitudeHigh = 140466702;
		} else if (value.equals("青森県立保健大学")) {
			latitudeHigh = 40817898;
		    longitudeLow = 140785074;
			latitudeLow = 40813184;
			longitudeHigh = 140793443;
		} else if (value.equals("青森公立大学")) {
			latitudeHigh = 40754587;
		    longitudeLow = 140768671;
			latitudeLow = 40749873;
			longitudeHigh = 140777040;
		} else if (value.equals("岩手大学")) {
			latitudeHigh = 39721587;
		    longitudeLow = 141129711;
			latitudeLow = 39711378;
			longitudeHigh = 141141759;
		} else if (value.equals("岩手県立大学")) {
			latitudeHigh = 39804865;
		    longitudeLow = 141134128;
			latitudeLow = 39800002;
			longitudeHigh = 141141166;
		} else if (value.equals("東北大学（星陵）")) {
			latitudeHigh = 38273749;
		    longitudeLow = 140855757;
			latitudeLow = 38270422;
			longitudeHigh = 140862988;
		} else if (value.equals("東北大学（片平）")) {
			latitudeHigh = 38255003;
		    longitudeLow = 140871220;
			latitudeLow = 38251338;
			longitudeHigh = 140875694;
		} else if (value.equals("東北大学（川内・青葉山）")) {
			// Wide in longitude, 140857430 − 140832668 = 24762 units, against 38260401 − 38251336
			// = 9065 in latitude. The next branch's box overlaps its western edge, which is
			// harmless because selection is by name.
			latitudeHigh = 38260401;
		    longitudeLow = 140832668;
			latitudeLow = 38251336;
			longitudeHigh = 140857430;
		} else if (value.equals("宮城教育大学")) {
			latitudeHigh = 38260931;
		    longitudeLow = 140827418;
			latitudeLow = 38257494;
			longitudeHigh = 140833705;
		} else if (value.equals("宮城大学（大和）")) {
			latitudeHigh = 38350168;
		    longitudeLow = 140838017;
			latitudeLow = 38347332;
			longitudeHigh = 140841718;
		} else if (value.equals("宮城大学（太白）")) {
			latitudeHigh = 38224937;
		    longitudeLow = 140813946;
			latitudeLow = 38221852;
			longitudeHigh = 140818603;
		} else if (value.equals("秋田大学（手形）")) {
			latitudeHigh = 39730339;
		    longitudeLow = 140131074;
			latitudeLow = 39723639;
			longitudeHigh = 140137190;
		} else if (value.equals("秋田大学（本道）")) {
			latitudeHigh = 39734503;
		    longitudeLow = 140147653;
			latitudeLow = 39729091;
			longitudeHigh = 140155121;
		} else if (value.equals("秋田大学（保戸野）")) {
			latitudeHigh = 39729246;
		    longitudeLow = 140111838;
			latitudeLow = 39725219;
			longitudeHigh = 140118168;
		} else if (value.equals("秋田県立大学（秋田）")) {
			latitudeHigh = 39806011;
		    longitudeLow = 140042212;
			latitudeLow = 39798197;
			longitudeHigh = 140050666;
		} else if (value.equals("秋田県立大学（本荘）")) {
			latitudeHigh = 39395697;
		    longitudeLow = 140066927;
			latitudeLow = 39390904;
			longitudeHigh = 140076240;
		} else if (value.equals("秋田県立大学（大潟）")) {
			latitudeHigh = 40007777;
		    longitudeLow = 139953221;
			latitudeLow = 40004555;
			longitudeHigh = 139959508;
		} else if (value.equals("秋田公立美術大学")) {
			latitudeHigh = 39687581;
		    longitudeLow = 140088567;
			latitudeLow = 39683684;
			longitudeHigh = 140093846;
		} else if (value.equals("国際教養大学")) {
			latitudeHigh = 39629076;
		    longitudeLow = 140194685;
			latitudeLow = 39625159;
			longitudeHigh = 140201433;
		} else if (value.equals("山形大学（小白川）")) {
			latitudeHigh = 38248348;
		    longitudeLow = 140346538;
			latitudeLow = 38242938;
			longitudeHigh = 140352696;
		} else if (value.equals("山形大学（飯田）")) {
			latitudeHigh = 38217837;
		    longitudeLow = 140312493;
			latitudeLow = 38213032;
			longitudeHigh = 140322363;
		} else if (value.equals("山形大学（米沢）")) {
			latitudeHigh = 37901879;
		    longitudeLow = 140102523;
			latitudeLow = 37897849;
			longitudeHigh = 140106643;
		} else if (value.equals("山形大学（鶴岡）")) {
			latitudeHigh = 38736473;
		    longitudeLow = 139825415;
			latitudeLow = 38733954;
			longitudeHigh = 139829074;
		} else if (value.equals("山形県立保健医療大学")) {
			latitudeHigh = 38298264;
		    longitudeLow = 140343895;
			latitudeLow = 38295334;
			longitudeHigh = 140348637;
		} else if (value.equals("山形県立米沢栄養大学")) {
			latitudeHigh = 37892374;
		    longitudeLow = 140121424;
			latitudeLow = 37889326;
			longitudeHigh = 140124729;
		} else if (value.equals("福島大学")) {
			latitudeHigh = 37686241;
		    longitudeLow = 140452295;
			latitudeLow = 37681808;
			longitudeHigh = 140457123;
		} else if (value.equals("会津大学")) {
			latitudeHigh = 37526673;
		    longitudeLow = 139933926;
			latitudeLow = 37520615;
			longitudeHigh = 139941458;
		} else if (value.equals("福島県立医科大学")) {
			latitudeHigh = 37692111;
		    longitudeLow = 140466204;
			latitudeLow = 37687662;
			longitudeHigh = 140474272;
		} else if (value.equals("茨城大学（水戸）")) {
			latitudeHigh = 36404316;
		    longitudeLow = 140439542;
			latitudeLow = 36398755;
			longitudeHigh = 140445979;
		} else if (value.equals("茨城大学（日立）")) {
			latitudeHigh = 36575025;
		    longitudeLow = 140639373;
			latitudeLow = 36571303;
			longitudeHigh = 140644587;
		} else if (value.equals("茨城大学（阿見）")) {
			latitudeHigh = 36038247;
		    longitudeLow = 140213046;
			latitudeLow = 36033163;
			longitudeHigh = 140219526;
		} else if (value.equals("筑波大学")) {
			// A tall box: 36121324 − 36084951 = 36373 latitude units by 140110055 − 140092202 =
			// 17853 longitude units. The same strict comparisons apply, so a fix on either
			// latitude edge is still rejected.
			latitudeHigh = 36121324;
		    longitudeLow = 140092202;
			latitudeLow = 36084951;
			longitudeHigh = 140110055;
		} else if (value.equals("筑波技術大学（天久保）")) {
			latitudeHigh = 36105989;
		    longitudeLow = 140109326;
			latitudeLow = 36103163;
			longitudeHigh = 140112845;
		} else if (value.equals("筑波技術大学（春日）")) {
			latitudeHigh = 36097591;
		    longitudeLow = 140098516;
			latitudeLow = 36095198;
			longitudeHigh = 140102421;
		} else if (value.equals("茨城県立医療大学")) {
			latitudeHigh = 36028826;
		    longitudeLow = 140208085;
			latitudeLow = 36024956;
			longitudeHigh = 140213493;
		} else if (value.equals("宇都宮大学（峰）")) {
			latitudeHigh = 36551519;
		    longitudeLow = 139910159;
			latitudeLow = 36545262;
			longitudeHigh = 139916832;
		} else if (value.equals("宇都宮大学（陽東）")) {
			latitudeHigh = 36553455;
		    longitudeLow = 139927174;
			latitudeLow = 36548232;
			longitudeHigh = 139933525;
		} else if (value.equals("群馬大学（荒牧）")) {
			latitudeHigh = 36433712;
		    longitudeLow = 139041454;
			latitudeLow = 36427514;
			longitudeHigh = 139049221;
		} else if (value.equals("群馬大学（昭和）")) {
			latitudeHigh = 36410458;
		    longitudeLow = 139059438;
			latitudeLow = 36405519;
			longitudeHigh = 139065704;
		} else if (value.equals("群馬大学（桐生）")) {
			latitudeHigh = 36425196;
		    longitudeLow = 139346882;
			latitudeLow = 36421795;
			longitudeHigh = 139350616;
		} else if (value.equals("群馬県立県民健康科学大学")) {
			latitudeHigh = 36404899;
		    longitudeLow = 139093015;
			latitudeLow = 36402515;
			longitudeHigh = 139097114;
		} else if (value.equals("群馬県立女子大学")) {
			latitudeHigh = 36299911;
		    longitudeLow = 139111434;
			latitudeLow = 36296158;
			longitudeHigh = 139115553;
		} else if (value.equals("高崎経済大学")) {
			latitudeHigh = 36347061;
		    longitudeLow = 138975006;
			latitudeLow = 36343397;
			longitudeHigh = 138979427;
		} else if (value.equals("前橋工科大学")) {
			latitudeHigh = 36366277;
		    longitudeLow = 139078429;
			latitudeLow = 36362165;
			longitudeHigh = 139083171;
		} else if (value.equals("埼玉大学")) {
			latitudeHigh = 35866004;
		    longitudeLow = 139604427;
			latitudeLow = 35857570;
			longitudeHigh = 139610500;
		} else if (value.equals("埼玉県立大学")) {
			latitudeHigh = 35931844;
		    longitudeLow = 139752686;
			latitudeLow = 35927709;
			longitudeHigh = 139758845;
		} else if (value.equals("千葉大学（西千葉）")) {
			latitudeHigh = 35632560;
		    longitudeLow = 140099151;
			latitudeLow = 35620700;
			longitudeHigh = 140107862;
		} else if (value.equals("千葉大学（松戸）")) {
			latitudeHigh = 35778780;
		    longitudeLow = 139898033;
			latitudeLow = 35773906;
			longitudeHigh = 139904685;
		} else if (value.equals("千葉大学（亥鼻）")) {
			latitudeHigh = 35606358;
		    longitudeLow = 140127635;
			latitudeLow = 35602328;
			longitudeHigh = 140133643;
		} else if (value.equals("千葉県立保健医療大学")) {
			latitudeHigh = 35653709;
		    longitudeLow = 140049651;
			latitudeLow = 35650954;
			longitudeHigh = 140053116;
		} else if (value.equals("お茶の水女子大学")) {
			latitudeHigh = 35719594;
		    longitudeLow = 139727648;
			latitudeLow = 35717120;
			longitudeHigh = 139733614;
		} else if (value.equals("首都大学東京（南大沢）")) {
			latitudeHigh = 35621314;
		    longitudeLow = 139373974;
			latitudeLow = 35615174;
			longitudeHigh = 139388866;
		} else if (value.equals("首都大学東京（日野）")) {
			latitudeHigh = 35663074;
		    longitudeLow = 139364481;
			latitudeLow = 35659771;
			longitudeHigh = 139368709;
		} else if (value.equals("首都大学東京（荒川）")) {
			latitudeHigh = 35751084;
		    longitudeLow = 139770942;
			latitudeLow = 35749220;
			longitudeHigh = 139775105;
		} else if (value.equals("首都大学東京（晴海）")) {
			latitudeHigh = 35661149;
		    longitudeLow = 139784870;
			latitudeLow = 35659545;
			longitudeHigh = 139788325;
		} else if (value.equals("電気通信大学")) {
			latitudeHigh = 35660108;
		    longitudeLow = 139539473;
			latitudeLow = 35654528;
			longitudeHigh = 139545846;
		} else if (value.equals("東京大学（本郷）")) {
			latitudeHigh = 35717883;
		    longitudeLow = 139758319;
			latitudeLow = 35706376;
			longitudeHigh = 139770285;
		} else if (value.equals("東京大学（駒場）")) {
			latitudeHigh = 35664281;
		    longitudeLow = 139675509;
			latitudeLow = 35657421;
			longitudeHigh = 139688967;
		} else if (value.equals("東京大学（柏）")) {
			latitudeHigh = 35903031;
		    longitudeLow = 139931309;
			latitudeLow = 35899538;
			longitudeHigh = 139941437;
		} else if (value.equals("東京医科歯科大学")) {
			latitudeHigh = 35703111;
		    longitudeLow = 139762788;
			latitudeLow = 35699965;
			longitudeHigh = 139766039;
		} else if (value.equals("東京外国語大学")) {
			latitudeHigh = 35676494;
		    longitudeLow = 139518133;
			latitudeLow = 35671840;
			longitudeHigh = 139523797;
		} else if (value.equals("東京海洋大学（品川）")) {
			latitudeHigh = 35629228;
		    longitudeLow = 139745380;
			latitudeLow = 35624048;
			longitudeHigh = 139749982;
		} else if (value.equals("東京海洋大学（越中島）")) {
			latitudeHigh = 35669517;
		    longitudeLow = 139789148;
			latitudeLow = 35664749;
			longitudeHigh = 139794566;
		} else if (value.equals("東京学芸大学")) {
			latitudeHigh = 35709187;
		    longitudeLow = 139486414;
			latitudeLow = 35703089;
			longitudeHigh = 139497422;
		} else if (value.equals("東京芸術大学（上野）")) {
			latitudeHigh = 35721429;
		    longitudeLow = 139768924;
			latitudeLow = 35717492;
			longitudeHigh = 139774868;
		} else if (value.equals("東京芸術大学（取手）")) {
			latitudeHigh = 35881945;
		    longitudeLow = 140114707;
			latitudeLow = 35878207;
			longitudeHigh = 140118741;
		} else if (value.equals("東京工業大学（大岡山）")) {
			latitudeHigh = 35607166;
		    longitudeLow = 139681140;
			latitudeLow = 35601757;
			longitudeHigh = 139685732;
		} else if (value.equals("東京工業大学（すずかけ台）")) {
			latitudeHigh = 35516972;
		    longitudeLow = 139480626;
			latitudeLow = 35511313;
			longitudeHigh = 139487085;
		} else if (value.equals("東京工業大学（田町）")) {
			latitudeHigh = 35645178;
		    longitudeLow = 139745360;
			latitudeLow = 35642963;
			longitudeHigh = 139749158;
		} else if (value.equals("東京農工大学（府中）")) {
			latitudeHigh = 35686545;
		    longitudeLow = 139477915;
			latitudeLow = 35680724;
			longitudeHigh = 139489201;
		} else if (value.equals("東京農工大学（小金井）")) {
			latitudeHigh = 35701685;
		    longitudeLow = 139514949;
			latitudeLow = 35697241;
			longitudeHigh = 139522459;
		} else if (value.equals("一橋大学")) {
			latitudeHigh = 35696355;
		    longitudeLow = 139440501;
			latitudeLow = 35691110;
			longitudeHigh = 139450758;
		} else if (value.equals("政策研究大学院大学")) {
			latitudeHigh = 35664388;
		    longitudeLow = 139726254;
			latitudeLow = 35662915;
			longitudeHigh = 139728180;
		} else if (value.equals("国立看護大学校")) {
			latitudeHigh = 35774925;
		    longitudeLow = 139506597;
			latitudeLow = 35771757;
			longitudeHigh = 139512498;
		} else if (value.equals("産業技術大学院大学")) {
			latitudeHigh = 35607496;
		    longitudeLow = 139747939;
			latitudeLow = 35605878;
			longitudeHigh = 139749608;
		} else if (value.equals("横浜国立大学")) {
			latitudeHigh = 35476716;
		    longitudeLow = 139585486;
			latitudeLow = 35469377;
			longitudeHigh = 139596644;
		} else if (value.equals("神奈川県立保健福祉大学")) {
			latitudeHigh = 35275264;
		    longitudeLow = 139679366;
			latitudeLow = 35272023;
			longitudeHigh = 139682607;
		} else if (value.equals("横浜市立大学（八景島）")) {
			latitudeHigh = 35337053;
		    longitudeLow = 139614570;
			latitudeLow = 35331697;
			longitudeHigh = 139620771;
		} else if (value.equals("横浜市立大学（福浦）")) {
			latitudeHigh = 35346073;
		    longitudeLow = 139649842;
			latitudeLow = 35340385;
			longitudeHigh = 139655014;
		} else if (value.equals("上越教育大学")) {
			latitudeHigh = 37138411;
		    longitudeLow = 138223569;
			latitudeLow = 37134699;
			longitudeHigh = 138229191;
		} else if (value.equals("長岡技術科学大学")) {
			latitudeHigh = 37428226;
		    longitudeLow = 138775502;
			latitudeLow = 37420592;
			longitudeHigh = 138782154;
		} else if (value.equals("長岡造形大学")) {
			latitudeHigh = 37468694;
		    longitudeLow = 138827595;
			latitudeLow = 37465492;
			longitudeHigh = 138835813;
		} else if (value.equals("新潟大学（五十嵐）")) {
			latitudeHigh = 37870764;
		    longitudeLow = 138935690;
			latitudeLow = 37865089;
			longitudeHigh = 138948710;
		} else if (value.equals("新潟大学（旭町）")) {
			latitudeHigh = 37922098;
		    longitudeLow = 139030870;
			latitudeLow = 37916410;
			longitudeHigh = 139038295;
		} else if (value.equals("新潟県立看護大学")) {
			latitudeHigh = 37107474;
		    longitudeLow = 138267303;
			latitudeLow = 37104274;
			longitudeHigh = 138269459;
		} else if (value.equals("富山大学（五福）")) {
			latitudeHigh = 36702385;
		    longitudeLow = 137182581;
			latitudeLow = 36692974;
			longitudeHigh = 137193482;
		} else if (value.equals("富山大学（杉谷）")) {
			latitudeHigh = 36683232;
		    longitudeLow = 137138165;
			latitudeLow = 36677209;
			longitudeHigh = 137147564;
		} else if (value.equals("富山大学（高岡）")) {
			latitudeHigh = 36775261;
		    longitudeLow = 137020252;
			latitudeLow = 36772777;
			longitudeHigh = 137024512;
		} else if (value.equals("富山県立大学")) {
			latitudeHigh = 36708851;
		    longitudeLow = 137094650;
			latitudeLow = 36704292;
			longitudeHigh = 137099606;
		} else if (value.equals("金沢大学（角間）")) {
			latitudeHigh = 36552363;
		    longitudeLow = 136701549;
			latitudeLow = 36540521;
			longitudeHigh = 136714424;
		} else if (value.equals("金沢大学（宝町・鶴間）")) {
			latitudeHigh = 36559746;
		    longitudeLow = 136670598;
			latitudeLow = 36553455;
			longitudeHigh = 136679267;
		} else if (value.equals("北陸先端科学技術大学院大学")) {
			latitudeHigh = 36445552;
		    longitudeLow = 136589567;
			latitudeLow = 36442316;
			longitudeHigh = 136596155;
		} else if (value.equals("金沢美術工芸大学")) {
			// This box lies inside the box of the branch just above it (36554678 > 36553455,
			// 36557436 < 36559746, 136675850 > 136670598, 136678875 < 136679267). A fix there
			// passes for either name, but each press tests only the box of the selected name.
			latitudeHigh = 36557436;
		    longitudeLow = 136675850;
			latitudeLow = 36554678;
			longitudeHigh = 136678875;
		} else if (value.equals("石川県立大学")) {
			latitudeHigh = 36510048;
		    longitudeLow = 136594938;
			latitudeLow = 36505201;
			longitudeHigh = 136599444;
		} else if (value.equals("石川県立看護大学")) {
			latitudeHigh = 36781685;
		    longitudeLow = 136732109;
			latitudeLow = 36779133;
			longitudeHigh = 136736411;
		} else if (value.equals("福井大学（文京）")) {
			latitudeHigh = 36077946;
		    longitudeLow = 136208996;
			latitudeLow = 36073940;
			longitudeHigh = 136216099;
		} else if (value.equals("福井大学（松岡）")) {
			latitudeHigh = 36111300;
		    longitudeLow = 136290126;
			latitudeLow = 36106758;
			longitudeHigh = 136298109;
		} else if (value.equals("福井県立大学（永平寺）")) {
			latitudeHigh = 36112135;
		    longitudeLow = 136274611;
			latitudeLow = 36107194;
			longitudeHigh = 136279524;
		} else if (value.equals("福井県立大学（小浜）")) {
			latitudeHigh = 35512478;
		    longitudeLow = 135757781;
			latitudeLow = 35508409;
			longitudeHigh = 135762244;
		} else if (value.equals("敦賀市立看護大学")) {
			latitudeHigh = 35647208;
		    longitudeLow = 136032633;
			latitudeLow = 35644819;
			longitudeHigh = 136035594;
		} else if (value.equals("山梨大学（甲府）")) {
			latitudeHigh = 35680641;
		    longitudeLow = 138569446;
			latitudeLow = 35675203;
			longitudeHigh = 138576291;
		} else if (value.equals("山梨大学（医学部）")) {
			latitudeHigh = 35611164;
		    longitudeLow = 138533973;
			latitudeLow = 35607309;
			longitudeHigh = 138541397;
		} else if (value.equals("都留文科大学")) {
			latitudeHigh = 35539903;
		    longitudeLow = 138894761;
			latitudeLow = 35536438;
			longitudeHigh = 138898902;
		} else if (value.equals("山梨県立大学（飯田）")) {
			latitudeHigh = 35665156;
		    longitudeLow = 138553032;
			latitudeLow = 35661600;
			longitudeHigh = 138557795;
		} else if (value.equals("山梨県立大学（池田）")) {
			latitudeHigh = 35673094;
		    longitudeLow = 138544207;
			latitudeLow = 35670488;
			longitudeHigh = 138547683;
		} else if (value.equals("信州大学（長野・教育）")) {
			latitudeHigh = 36658392;
		    longitudeLow = 138178957;
			latitudeLow = 36656007;
			longitudeHigh = 138184461;
		} else if (value.equals("信州大学（長野・工学）")) {
			latitudeHigh = 36632314;
		    longitudeLow = 138186501;
			latitudeLow = 36628251;
			longitudeHigh = 138191307;
		} else if (value.equals("信州大学（上田）")) {
			latitudeHigh = 36393962;
		    longitudeLow = 138259034;
			latitudeLow = 36389575;
			longitudeHigh = 138266630;
		} else if (value.equals("信州大学（松本）")) {
			latitudeHigh = 36254383;
		    longitudeLow = 137973769;
			latitudeLow = 36246527;
			longitudeHigh = 137982395;
		} else if (value.equals("信州大学（伊那）")) {
			latitudeHigh = 35869032;
		    longitudeLow = 137931955;
			latitudeLow = 35861059;
			longitudeHigh = 137939251;
		} else if (value.equals("長野大学")) {
			latitudeHigh = 36370571;
		    longitudeLow = 138221362;
			latitudeLow = 36368109;
			longitudeHigh = 138224763;
		} else if (value.equals("長野県看護大学")) {
			latitudeHigh = 35746958;
		    longitudeLow = 137930748;
			latitudeLow = 35744798;
			longitudeHigh = 137935962;
		} else if (value.equals("静岡大学（静岡）")) {
			latitudeHigh = 34967991;
		    longitudeLow = 138428417;
			latitudeLow = 34960095;
			longitudeHigh = 138436270;
			// First branch that also assigns the link fields. verifyLocation stores all three on
			// success, and an empty string is saved whenever a branch sets one to "".
			homepageUrl = "http://www.shizuoka.ac.jp";
			twitterUrl = "";
			supporterTwitterUrl = "https://twitter.com/shizu_coop";
		} else if (value.equals("静岡大学（浜松）")) {
			latitudeHigh = 34727538;
		    longitudeLow = 137714809;
			latitudeLow = 34722477;
			longitudeHigh = 137720323;
			// Same homepage as the previous branch; only the bounds and the supporter link differ.
			homepageUrl = "http://www.shizuoka.ac.jp";
			twitterUrl = "";
			supporterTwitterUrl = "https://twitter.com/hama_coop";
		} else if (value.equals("浜松医科大学")) {
			latitudeHigh = 34772684;
		    longitudeLow = 137739257;
			latitudeLow = 34766603;
			longitudeHigh = 137746274;
			// Both social fields are set to "" explicitly, which leaves the same values as the
			// initializers.
			homepageUrl = "http://www.hama-med.ac.jp";
			twitterUrl = "";
			supporterTwitterUrl = "";
		} else if (value.equals("静岡県立大学（草彅）")) {
			latitudeHigh = 34997023;
		    longitudeLow = 138442867;
			latitudeLow = 34990783;
			longitudeHigh = 138448897;
			homepageUrl = "http://www.u-shizuoka-ken.ac.jp";
			twitterUrl = "";
			supporterTwitterUrl = "";
		} else if (value.equals("静岡県立大学（小鹿）")) {
			latitudeHigh = 34976090;
		    longitudeLow = 138415591;
			latitudeLow = 34972969;
			longitudeHigh = 138419025;
			homepageUrl = "http://www.u-shizuoka-ken.ac.jp";
			// First branch in the chain that gives twitterUrl a non-empty value; the supporter
			// field stays empty here.
			twitterUrl = "https://twitter.com/shizu_kendai";
			supporterTwitterUrl = "";
		} else if (value.equals("静岡文化芸術大学")) {
			latitudeHigh = 34713632;
		    longitudeLow = 137737383;
			latitudeLow = 34711585;
			longitudeHigh = 137741160;
			homepageUrl = "http://www.suac.ac.jp";
			twitterUrl = "";
			supporterTwitterUrl = "https://twitter.com/suac_gi";
		} else if (value.equals("岐阜大学")) {
			latitudeHigh = 35467657;
		    longitudeLow = 136734794;
			latitudeLow = 35460439;
			longitudeHigh = 136742862;
			homepageUrl = "https://www.gifu-u.ac.jp";
			twitterUrl = "";
			supporterTwitterUrl = "https://twitter.com/gucoop";
		} else if (value.equals("岐阜薬科大学（大学西）")) {
			latitudeHigh = 35470384;
		    longitudeLow = 136731802;
			latitudeLow = 35464809;
			longitudeHigh = 136735610;
			homepageUrl = "http://www.gifu-pu.ac.jp";
			twitterUrl = "";
			supporterTwitterUrl = "";
		} else if (value.equals("岐阜薬科大学（三田洞東）")) {
			latitudeHigh = 35478587;
		    longitudeLow = 136788918;
			latitudeLow = 35475931;
			longitudeHigh = 136792190;
			homepageUrl = "http://www.gifu-pu.ac.jp";
			twitterUrl = "";
			supporterTwitterUrl = "";
		} else if (value.equals("岐阜県立看護大学")) {
			latitudeHigh = 35307941;
		    longitudeLow = 136683394;
			latitudeLow = 35304325;
			longitudeHigh = 136687546;
			homepageUrl = "http://www.gifu-cn.ac.jp";
			twitterUrl = "";
			supporterTwitterUrl = "";
		} else if (value.equals("情報科学芸術大学院大学")) {
			latitudeHigh = 35370078;
		    longitudeLow = 136636122;
			latitudeLow = 35364898;
			longitudeHigh = 136644791;
			homepageUrl = "http://www.iamas.ac.jp";
			twitterUrl = "https://twitter.com/iamas_info";
			supporterTwitterUrl = "";
		} else if (value.equals("愛知教育大学")) {
			latitudeHigh = 35055131;
		    longitudeLow = 137046595;
			latitudeLow = 35050441;
			longitudeHigh = 137053933;
			homepageUrl = "http://www.aichi-edu.ac.jp";
			twitterUrl = "";
			supporterTwitterUrl = "https://twitter.com/aichieducoop?lang=ja";
		} else if (value.equals("愛知県立大学（長久手）")) {
			latitudeHigh = 35183519;
		    longitudeLow = 137084930;
			latitudeLow = 35179275;
			longitudeHigh = 137091217;
			homepageUrl = "http://www.aichi-pu.ac.jp";
			// One of the few branches that fill all three link fields. The branch just below keeps
			// the same homepage and twitterUrl but an empty supporter field.
			twitterUrl = "https://twitter.com/aichipref_univ";
			supporterTwitterUrl = "https://twitter.com/apucoopkoubai";
		} else if (value.equals("愛知県立大学（守山）")) {
			latitudeHigh = 35254928;
		    longitudeLow = 137045209;
			latitudeLow = 35252821;
			longitudeHigh = 137047194;
			homepageUrl = "http://www.aichi-pu.ac.jp";
			twitterUrl = "https://twitter.com/aichipref_univ";
			supporterTwitterUrl = "";
		} else if (value.equals("愛知県立芸術大学")) {
			latitudeHigh = 35169694;
		    longitudeLow = 137066253;
			latitudeLow = 35166291;
			longitudeHigh = 137072669;
			homepageUrl = "http://www.aichi-fam-u.ac.jp";
			twitterUrl = "";
			supporterTwitterUrl = "";
		} else if (value.equals("豊橋技術科学大学")) {
			latitudeHigh = 34703820;
		    longitudeLow = 137403013;
			latitudeLow = 34698828;
			longitudeHigh = 137413742;
			homepageUrl = "https://www.tut.ac.jp";
			twitterUrl = "https://twitter.com/Toyohashi_Tech";
			supporterTwitterUrl = "";
		} else if (value.equals("名古屋大学（東山）")) {
			// This branch and the next two share one homepage and the same pair of social links
			// and differ only in their bounds. Changing one campus's links means changing them in
			// each of the three branches.
			latitudeHigh = 35158932;
		    longitudeLow = 136961675;
			latitudeLow = 35150089;
			longitudeHigh = 136974400;
			homepageUrl = "http://www.nagoya-u.ac.jp";
			twitterUrl = "https://twitter.com/NagoyaUniv_info";
			supporterTwitterUrl = "https://twitter.com/sample_list_owner/lists/list";
		} else if (value.equals("名古屋大学（鶴舞）")) {
			latitudeHigh = 35160130;
		    longitudeLow = 136918935;
			latitudeLow = 35156112;
			longitudeHigh = 136923333;
			homepageUrl = "http://www.nagoya-u.ac.jp";
			twitterUrl = "https://twitter.com/NagoyaUniv_info";
			supporterTwitterUrl = "https://twitter.com/sample_list_owner/lists/list";
		} else if (value.equals("名古屋大学（大幸）")) {
			latitudeHigh = 35190545;
		    longitudeLow = 136946146;
			latitudeLow = 35187020;
			longitudeHigh = 136951982;
			homepageUrl = "http://www.nagoya-u.ac.jp";
			twitterUrl = "https://twitter.com/NagoyaUniv_info";
			supporterTwitterUrl = "https://twitter.com/sample_list_owner/lists/list";
		} else if (value.equals("名古屋工業大学")) {
			latitudeHigh = 35159731;
		    longitudeLow = 136922800;
			latitudeLow = 35154609;
			longitudeHigh = 136927692;
			homepageUrl = "http://www.nitech.ac.jp";
			twitterUrl = "";
			supporterTwitterUrl = "https://twitter.com/coopnitech";
		} else if (value.equals("名古屋市立大学（桜山）")) {
			latitudeHigh = 35140562;
		    longitudeLow = 136932978;
			latitudeLow = 35138237;
			longitudeHigh = 136937345;
			homepageUrl = "http://www.nagoya-cu.ac.jp";
			twitterUrl = "";
			supporterTwitterUrl = "";
		} else if (value.equals("名古屋市立大学（滝子）")) {
			latitudeHigh = 35140397;
		    longitudeLow = 136924762;
			latitudeLow = 35136528;
			longitudeHigh = 136927992;
			homepageUrl = "http://www.nagoya-cu.ac.jp";
			twitterUrl = "";
			supporterTwitterUrl = "https://twitter.com/meishidai_sc";
		} else if (value.equals("名古屋市立大学（田辺通）")) {
			latitudeHigh = 35131959;
		    longitudeLow = 136942406;
			latitudeLow = 35128668;
			longitudeHigh = 136945656;
			homepageUrl = "http://www.nagoya-cu.ac.jp";
			twitterUrl = "";
			supporterTwitterUrl = "";
		} else if (value.equals("名古屋市立大学（北千種）")) {
			latitudeHigh = 35182449;
		    longitudeLow = 136946662;
			latitudeLow = 35180573;
			longitudeHigh = 136949226;
			homepageUrl = "http://www.nagoya-cu.ac.jp";
			twitterUrl = "";
			supporterTwitterUrl = "";
		} else if (value.equals("三重大学")) {
			latitudeHigh = 34749760;
		    longitudeLow = 136517452;
			latitudeLow = 34738934;
			longitudeHigh = 136531486;
			homepageUrl = "http://www.mie-u.ac.jp";
			twitterUrl = "https://twitter.com/mieuniversity";
			supporterTwitterUrl = "https://twitter.com/miecoop";
		} else if (value.equals("三重県立看護大学")) {
			latitudeHigh = 34762166;
		    longitudeLow = 136486266;
			latitudeLow = 34759222;
			longitudeHigh = 136490193;
			homepageUrl = "http://www.mcn.ac.jp";
			twitterUrl = "";
			supporterTwitterUrl = "";
		} else if (value.equals("滋賀大学（大津）")) {
			// From here to the end of the chain the branches set bounds only, so homepageUrl,
			// twitterUrl and supporterTwitterUrl keep their empty initializers for these names.
			latitudeHigh = 34952837;
		    longitudeLow = 135903110;
			latitudeLow = 34948721;
			longitudeHigh = 135907798;
		} else if (value.equals("滋賀大学（彦根）")) {
			latitudeHigh = 35280707;
			longitudeLow = 136244035;
			latitudeLow = 35275960;
			longitudeHigh = 136250107;
		} else if (value.equals("滋賀医科大学")) {
			latitudeHigh = 34976450;
			longitudeLow = 135945983;
			latitudeLow = 34970349;
			longitudeHigh = 135955017;
		} else if (value.equals("滋賀県立大学")) {
			latitudeHigh = 35262900;
			longitudeLow = 136211976;
			latitudeLow = 35255979;
			longitudeHigh = 136222469;
		} else if (value.equals("京都大学（吉田）")) {
			// A large box, 35034257 − 35017880 = 16377 by 135789190 − 135771981 = 17209 units.
			// Bounds alone decide the outcome; no distance from a centre point is computed.
			latitudeHigh = 35034257;
			longitudeLow = 135771981;
			latitudeLow = 35017880;
			longitudeHigh = 135789190;
		} else if (value.equals("京都大学（宇治）")) {
			latitudeHigh = 34911781;
			longitudeLow = 135794646;
			latitudeLow = 34907206;
			longitudeHigh = 135804260;
		} else if (value.equals("京都大学（桂）")) {
			latitudeHigh = 34984687;
			longitudeLow = 135675485;
			latitudeLow = 34975246;
			longitudeHigh = 135685227;
		} else if (value.equals("京都教育大学")) {
			latitudeHigh = 34953337;
			longitudeLow = 135772189;
			latitudeLow = 34948289;
			longitudeHigh = 135775665;
		} else if (value.equals("京都工芸繊維大学")) {
			latitudeHigh = 35051983;
			longitudeLow = 135778720;
			latitudeLow = 35048083;
			longitudeHigh = 135785480;
		} else if (value.equals("京都府立大学")) {
			latitudeHigh = 35049167;
			longitudeLow = 135762117;
			latitudeLow = 35045197;
			longitudeHigh = 135767825;
		} else if (value.equals("京都府立医科大学")) {
			latitudeHigh = 35025462;
			longitudeLow = 135767476;
			latitudeLow = 35022369;
			longitudeHigh = 135771328;
		} else if (value.equals("京都市立芸術大学")) {
			latitudeHigh = 34975593;
			longitudeLow = 135660583;
			latitudeLow = 34972568;
			longitudeHigh = 135667567;
		} else if (value.equals("福知山公立大学")) {
			latitudeHigh = 35285897;
			longitudeLow = 135126842;
			latitudeLow = 35283708;
			longitudeHigh = 135129589;
		} else if (value.equals("大阪大学（豊中）")) {
			latitudeHigh = 34808407;
			longitudeLow = 135448405;
			latitudeLow = 34800725;
			longitudeHigh = 135457760;
		} else if (value.equals("大阪大学（吹田）")) {
			latitudeHigh = 34827351;
			longitudeLow = 135518009;
			latitudeLow = 34814421;
			longitudeHigh = 135530197;
		} else if (value.equals("大阪大学（箕面）")) {
			latitudeHigh = 34856574;
			longitudeLow = 135514659;
			latitudeLow = 34850728;
			longitudeHigh = 135518972;
		} else if (value.equals("大阪教育大学")) {
			latitudeHigh = 34553618;
			longitudeLow = 135647206;
			latitudeLow = 34548334;
			longitudeHigh = 135655081;
		} else if (value.equals("大阪府立大学")) {
			latitudeHigh = 34550765;
			longitudeLow = 135501767;
			latitudeLow = 34544013;
			longitudeHigh = 135511251;
		} else if (value.equals("大阪市立大学（杉本）")) {
			latitudeHigh = 34594714;
			longitudeLow = 135501748;
			latitudeLow = 34589486;
			longitudeHigh = 135509666;
		} else if (value.equals("大阪市立大学（阿倍野）")) {
			latitudeHigh = 34647984;
			longitudeLow = 135508002;
			latitudeLow = 34645548;
			longitudeHigh = 135510309;
		} else if (value.equals("神戸大学（六甲台）")) {
			latitudeHigh = 34734471;
			longitudeLow = 135230675;
			latitudeLow = 34724278;
			longitudeHigh = 135239150;
		} else if (value.equals("神戸大学（楠）")) {
			latitudeHigh = 34687022;
			longitudeLow = 135169500;
			latitudeLow = 34683131;
			longitudeHigh = 135172547;
		} else if (value.equals("神戸大学（名谷）")) {
			latitudeHigh = 34673031;
			longitudeLow = 135097706;
			latitudeLow = 34670896;
			longitudeHigh = 135099626;
		} else if (value.equals("神戸大学（深江）")) {
			latitudeHigh = 34720262;
			longitudeLow = 135285473;
			latitudeLow = 34716038;
			longitudeHigh = 135292854;
		} else if (value.equals("兵庫教育大学")) {
			latitudeHigh = 34913821;
			longitudeLow = 135012066;
			latitudeLow = 34907786;
			longitudeHigh = 135021850;
		} else if (value.equals("兵庫県立大学（神戸商科）")) {
			latitudeHigh = 34679743;
			longitudeLow = 135048971;
			latitudeLow = 34676028;
			longitudeHigh = 135054260;
		} else if (value.equals("兵庫県立大学（姫路工学）")) {
			latitudeHigh = 34879167;
			longitudeLow = 134647691;
			latitudeLow = 34875013;
			longitudeHigh = 134651693;
		} else if (value.equals("兵庫県立大学（播磨理学）")) {
			latitudeHigh = 34932789;
			longitudeLow = 134442327;
			latitudeLow = 34927371;
			longitudeHigh = 134450245;
		} else if (value.equals("兵庫県立大学（姫路環境人間）")) {
			latitudeHigh = 34850252;
			longitudeLow = 134686101;
			latitudeLow = 34846625;
			longitudeHigh = 134689985;
		} else if (value.equals("兵庫県立大学（明石看護）")) {
			latitudeHigh = 34660659;
			longitudeLow = 134979305;
			latitudeLow = 34658047;
			longitudeHigh = 134981622;
		} else if (value.equals("神戸市外国語大学")) {
			latitudeHigh = 34681195;
			longitudeLow = 135058350;
			latitudeLow = 34678416;
			longitudeHigh = 135062481;
		} else if (value.equals("神戸市看護大学")) {
			latitudeHigh = 34687589;
			longitudeLow = 135050916;
			latitudeLow = 34685587;
			longitudeHigh = 135053899;
		} else if (value.equals("奈良教育大学")) {
			latitudeHigh = 34675674;
			longitudeLow = 135839682;
			latitudeLow = 34672586;
			longitudeHigh = 135846570;
		} else if (value.equals("奈良女子大学")) {
			latitudeHigh = 34689458;
			longitudeLow = 135825783;
			latitudeLow = 34686811;
			longitudeHigh = 135830729;
		} else if (value.equals("奈良先端科学技術大学院大学")) {
			latitudeHigh = 34733964;
			longitudeLow = 135730918;
			latitudeLow = 34729115;
			longitudeHigh = 135738021;
		} else if (value.equals("奈良県立医科大学")) {
			latitudeHigh = 34504917;
			longitudeLow = 135791001;
			latitudeLow = 34501292;
			longitudeHigh = 135794837;
		} else if (value.equals("奈良県立大学")) {
			latitudeHigh = 34689397;
			longitudeLow = 135819890;
			latitudeLow = 34686583;
			longitudeHigh = 135822036;
		} else if (value.equals("和歌山大学")) {
			latitudeHigh = 34268639;
			longitudeLow = 135149811;
			latitudeLow = 34263523;
			longitudeHigh = 135154586;
		} else if (value.equals("和歌山県立医科大学")) {
			latitudeHigh = 34190127;
			longitudeLow = 135180510;
			latitudeLow = 34187323;
			longitudeHigh = 135183332;
		} else if (value.equals("鳥取大学（鳥取）")) {
			latitudeHigh = 35518395;
			longitudeLow = 134169536;
			latitudeLow = 35511705;
			longitudeHigh = 134175952;
		} else if (value.equals("鳥取大学（米子）")) {
			latitudeHigh = 35431602;
			longitudeLow = 133323075;
			latitudeLow = 35427581;
			longitudeHigh = 133327559;
		} else if (value.equals("鳥取環境大学")) {
			latitudeHigh = 35452736;
			longitudeLow = 134252357;
			latitudeLow = 35449790;
			longitudeHigh = 134258762;
		} else if (value.equals("島根大学（松江）")) {
			latitudeHigh = 35489167;
			longitudeLow = 133066046;
			latitudeLow = 35484563;
			longitudeHigh = 133070884;
		} else if (value.equals("島根大学（出雲）")) {
			latitudeHigh = 35349384;
			longitudeLow = 132749563;
			latitudeLow = 35345026;
			longitudeHigh = 132758425;
		} else if (value.equals("島根県立大学（浜田）")) {
			latitudeHigh = 34887985;
			longitudeLow = 132073647;
			latitudeLow = 34881103;
			longitudeHigh = 132080149;
		} else if (value.equals("島根県立大学（出雲）")) {
			latitudeHigh = 35398139;
			longitudeLow = 132770343;
			latitudeLow = 35395752;
			longitudeHigh = 132774312;
		} else if (value.equals("岡山大学（津島）")) {
			latitudeHigh = 34690863;
			longitudeLow = 133910807;
			latitudeLow = 34684458;
			longitudeHigh = 133927287;
		} else if (value.equals("岡山大学（鹿田）")) {
			latitudeHigh = 34653356;
			longitudeLow = 133916968;
			latitudeLow = 34648167;
			longitudeHigh = 133922568;
		} else if (value.equals("岡山県立大学")) {
			latitudeHigh = 34694024;
			longitudeLow = 133776967;
			latitudeLow = 34690178;
			longitudeHigh = 133783704;
		} else if (value.equals("新見公立大学")) {
			latitudeHigh = 34998263;
			longitudeLow = 133440633;
			latitudeLow = 34995380;
			longitudeHigh = 133443551;
		} else if (value.equals("海上保安大学校")) {
			latitudeHigh = 34248491;
			longitudeLow = 132524615;
			latitudeLow = 34244137;
			longitudeHigh = 132529089;
		} else if (value.equals("尾道市立大学")) {
			latitudeHigh = 34425621;
			longitudeLow = 133160757;
			latitudeLow = 34422232;
			longitudeHigh = 133165520;
		} else if (value.equals("広島大学（東広島）")) {
			// Box of 34406345 − 34393456 = 12889 by 132718556 − 132707355 = 11201 units; the
			// comparison cost is the same four integer tests whatever the size.
			latitudeHigh = 34406345;
			longitudeLow = 132707355;
			latitudeLow = 34393456;
			longitudeHigh = 132718556;
		} else if (value.equals("広島大学（霞）")) {
			latitudeHigh = 34382345;
			longitudeLow = 132476222;
			latitudeLow = 34377918;
			longitudeHigh = 132481952;
		} else if (value.equals("広島大学（東千田）")) {
			latitudeHigh = 34381384;
			longitudeLow = 132455843;
			latitudeLow = 34379781;
			longitudeHigh = 132458289;
		} else if (value.equals("県立広島大学（広島）")) {
			latitudeHigh = 34367507;
			longitudeLow = 132467549;
			latitudeLow = 34365736;
			longitudeHigh = 132470360;
		} else if (value.equals("県立広島大学（庄原）")) {
			latitudeHigh = 34828496;
			longitudeLow = 132971868;
			latitudeLow = 34823062;
			longitudeHigh = 132980257;
		} else if (value.equals("県立広島大学（三原）")) {
			latitudeHigh = 34392868;
			longitudeLow = 133054793;
			latitudeLow = 34389415;
			longitudeHigh = 133057690;
		} else if (value.equals("広島市立大学")) {
			latitudeHigh = 34441878;
			longitudeLow = 132412744;
			latitudeLow = 34436675;
			longitudeHigh = 132418806;
		} else if (value.equals("福山市立大学（港町）")) {
			latitudeHigh = 34482517;
			longitudeLow = 133380157;
			latitudeLow = 34480880;
			longitudeHigh = 133382325;
		} else if (value.equals("福山市立大学（北本庄）")) {
			// A very small box: 34500919 − 34500117 = 802 latitude units by 133348467 − 133347128
			// = 1339 longitude units. A fix has to land inside that narrow range; otherwise the
			// mismatch text and map link appear.
			latitudeHigh = 34500919;
			longitudeLow = 133347128;
			latitudeLow = 34500117;
			longitudeHigh = 133348467;
		} else if (value.equals("水産大学校")) {
			latitudeHigh = 34072113;
			longitudeLow = 130889633;
			latitudeLow = 34068194;
			longitudeHigh = 130894418;
		} else if (value.equals("山口大学（吉田）")) {
			latitudeHigh = 34151789;
			longitudeLow = 131464040;
			latitudeLow = 34144756;
			longitudeHigh = 131473567;
		} else if (value.equals("山口大学（常盤）")) {
			latitudeHigh = 33958535;
			longitudeLow = 131269933;
			latitudeLow = 33954495;
			longitudeHigh = 131274718;
		} else if (value.equals("山口大学（小串）")) {
			latitudeHigh = 33962050;
			longitudeLow = 131246231;
			latitudeLow = 33956960;
			longitudeHigh = 131251499;
		} else if (value.equals("山口県立大学")) {
			latitudeHigh = 34197755;
			longitudeLow = 131493422;
			latitudeLow = 34192661;
			longitudeHigh = 131500181;
		} else if (value.equals("山口東京理科大学")) {
			latitudeHigh = 33958640;
			longitudeLow = 131185096;
			latitudeLow = 33954876;
			longitudeHigh = 131189538;
		} else if (value.equals("下関市立大学")) {
			latitudeHigh = 33988722;
			longitudeLow = 130932904;
			latitudeLow = 33986542;
			longitudeHigh = 130936413;
		} else if (value.equals("徳島大学（常三島）")) {
			latitudeHigh = 34079454;
			longitudeLow = 134558693;
			latitudeLow = 34075766;
			longitudeHigh = 134563875;
		} else if (value.equals("徳島大学（蔵本）")) {
			latitudeHigh = 34077554;
			longitudeLow = 134514431;
			latitudeLow = 34073155;
			longitudeHigh = 134521480;
		} else if (value.equals("鳴門教育大学")) {
			latitudeHigh = 34209943;
			longitudeLow = 134602928;
			latitudeLow = 34200803;
			longitudeHigh = 134608335;
		} else if (value.equals("香川大学（幸町）")) {
			latitudeHigh = 34344413;
			longitudeLow = 134034579;
			latitudeLow = 34339222;
			longitudeHigh = 134039074;
		} else if (value.equals("香川大学（林町）")) {
			latitudeHigh = 34293628;
			longitudeLow = 134061848;
			latitudeLow = 34291944;
			longitudeHigh = 134065469;
		} else if (value.equals("香川大学（三木町医学部）")) {
			latitudeHigh = 34296382;
			longitudeLow = 134121537;
			latitudeLow = 34289592;
			longitudeHigh = 134125571;
		} else if (value.equals("香川大学（三木町農学部）")) {
			latitudeHigh = 34277850;
			longitudeLow = 134123738;
			latitudeLow = 34274667;
			longitudeHigh = 134126323;
		} else if (value.equals("香川県立保健医療大学")) {
			latitudeHigh = 34323319;
			longitudeLow = 134157007;
			latitudeLow = 34319952;
			longitudeHigh = 134160064;
		} else if (value.equals("愛媛大学（城北）")) {
			latitudeHigh = 33851664;
			longitudeLow = 132769242;
			latitudeLow = 33847779;
			longitudeHigh = 132776066;
		} else if (value.equals("愛媛大学（重信）")) {
			latitudeHigh = 33804924;
			longitudeLow = 132876761;
			latitudeLow = 33798380;
			longitudeHigh = 132881718;
		} else if (value.equals("愛媛大学（樽味）")) {
			latitudeHigh = 33839947;
			longitudeLow = 132790978;
			latitudeLow = 33837407;
			longitudeHigh = 132795677;
		} else if (value.equals("愛媛県立医療技術大学")) {
			latitudeHigh = 33781691;
			longitudeLow = 132796846;
			latitudeLow = 33779649;
			longitudeHigh = 132799528;
		} else if (value.equals("高知大学（朝倉）")) {
			latitudeHigh = 33550841;
			longitudeLow = 133483509;
			latitudeLow = 33547515;
			longitudeHigh = 133489657;
		} else if (value.equals("高知大学（岡豊）")) {
			latitudeHigh = 33596748;
			longitudeLow = 133609477;
			latitudeLow = 33591341;
			longitudeHigh = 133616772;
		} else if (value.equals("高知大学（物部）")) {
			latitudeHigh = 33554993;
			longitudeLow = 133673920;
			latitudeLow = 33551296;
			longitudeHigh = 133681403;
		} else if (value.equals("高知県立大学（池）")) {
			latitudeHigh = 33532505;
			longitudeLow = 133580593;
			latitudeLow = 33529625;
			longitudeHigh = 133584970;
		} else if (value.equals("高知県立大学（栄国寺）")) {
			latitudeHigh = 33564912;
			longitudeLow = 133533067;
			latitudeLow = 33563329;
			longitudeHigh = 133537434;
		} else if (value.equals("高知工科大学（香美）")) {
			latitudeHigh = 33623562;
			longitudeLow = 133717197;
			latitudeLow = 33619149;
			longitudeHigh = 133722218;
		} else if (value.equals("高知工科大学（栄国寺）")) {
			// This box lies inside the previous branch's box (33563953 > 33563329, 33564883 <
			// 33564912, 133534705 > 133533067, 133537119 < 133537434). A fix there would pass for
			// either name, but only the selected name's box is tested.
			latitudeHigh = 33564883;
			longitudeLow = 133534705;
			latitudeLow = 33563953;
			longitudeHigh = 133537119;
		} else if (value.equals("九州大学（伊都）")) {
			latitudeHigh = 33599831;
			longitudeLow = 130213019;
			latitudeLow = 33594416;
			longitudeHigh = 130224864;
		} else if (value.equals("九州大学（箱崎）")) {
			latitudeHigh = 33632358;
			longitudeLow = 130420646;
			latitudeLow = 33620440;
			longitudeHigh = 130427147;
		} else if (value.equals("九州大学（病院）")) {
			latitudeHigh = 33615512;
			longitudeLow = 130410725;
			latitudeLow = 33604968;
			longitudeHigh = 130420896;
		} else if (value.equals("九州大学（筑紫）")) {
			latitudeHigh = 33524004;
			longitudeLow = 130475021;
			latitudeLow = 33519961;
			longitudeHigh = 130479785;
		} else if (value.equals("九州大学（大橋）")) {
			latitudeHigh = 33562336;
			longitudeLow = 130428800;
			latitudeLow = 33559443;
			longitudeHigh = 130431316;
		} else if (value.equals("九州大学（別府）")) {
			latitudeHigh = 33294517;
			longitudeLow = 131477507;
			latitudeLow = 33291235;
			longitudeHigh = 131482356;
		} else if (value.equals("九州工業大学（若松）")) {
			latitudeHigh = 33891194;
			longitudeLow = 130706194;
			latitudeLow = 33886884;
			longitudeHigh = 130716601;
		} else if (value.equals("九州工業大学（戸畑）")) {
			latitudeHigh = 33897000;
			longitudeLow = 130837325;
			latitudeLow = 33888949;
			longitudeHigh = 130842882;
		} else if (value.equals("九州工業大学（飯塚）")) {
			latitudeHigh = 33657324;
			longitudeLow = 130669405;
			latitudeLow = 33651251;
			longitudeHigh = 130673868;
		} else if (value.equals("福岡教育大学")) {
			latitudeHigh = 33813664;
			longitudeLow = 130589138;
			latitudeLow = 33808547;
			longitudeHigh = 130598086;
		} else if (value.equals("福岡県立大学")) {
			latitudeHigh = 33651698;
			longitudeLow = 130812088;
			latitudeLow = 33647679;
			longitudeHigh = 130817023;
		} else if (value.equals("福岡女子大学")) {
			latitudeHigh = 33668324;
			longitudeLow = 130436265;
			latitudeLow = 33663252;
			longitudeHigh = 130441468;
		} else if (value.equals("北九州市立大学（北方）")) {
			latitudeHigh = 33846048;
			longitudeLow = 130876198;
			latitudeLow = 33841504;
			longitudeHigh = 130880232;
		} else if (value.equals("北九州市立大学（ひびきの）")) {
			// Nearly the same box as an earlier branch: latitudes 33886884 to 33891194 against
			// 33886858 to 33891739. The two names still give separate saved values and keys,
			// because value and category come from the name, not from the box.
			latitudeHigh = 33891739;
			longitudeLow = 130706882;
			latitudeLow = 33886858;
			longitudeHigh = 130717461;
		} else if (value.equals("九州歯科大学")) {
			latitudeHigh = 33873099;
			longitudeLow = 130852814;
			latitudeLow = 33870948;
			longitudeHigh = 130854911;
		} else if (value.equals("佐賀大学（本庄）")) {
			latitudeHigh = 33245105;
			longitudeLow = 130286614;
			latitudeLow = 33237926;
			longitudeHigh = 130295519;
		} else if (value.equals("佐賀大学（鍋島）")) {
			latitudeHigh = 33287311;
			longitudeLow = 130262427;
			latitudeLow = 33281697;
			longitudeHigh = 130269379;
		} else if (value.equals("長崎大学（文教）")) {
			latitudeHigh = 32789366;
			longitudeLow = 129861525;
			latitudeLow = 32782727;
			longitudeHigh = 129870452;
		} else if (value.equals("長崎大学（片淵）")) {
			latitudeHigh = 32761595;
			longitudeLow = 129886291;
			latitudeLow = 32757066;
			longitudeHigh = 129889177;
		} else if (value.equals("長崎大学（坂本１）")) {
			latitudeHigh = 32775243;
			longitudeLow = 129866965;
			latitudeLow = 32771301;
			longitudeHigh = 129870151;
		} else if (value.equals("長崎大学（坂本２）")) {
			latitudeHigh = 32771605;
			longitudeLow = 129866043;
			latitudeLow = 32767626;
			longitudeHigh = 129871976;
		} else if (value.equals("長崎県立大学（佐世保）")) {
			latitudeHigh = 33188248;
			longitudeLow = 129664153;
			latitudeLow = 33184567;
			longitudeHigh = 129668509;
		} else if (value.equals("長崎県立大学（シーボルト）")) {
			latitudeHigh = 32810041;
			longitudeLow = 129872458;
			latitudeLow = 32807552;
			longitudeHigh = 129876513;
		} else if (value.equals("熊本大学（黒髪）")) {
			latitudeHigh = 32818429;
			longitudeLow = 130724353;
			latitudeLow = 32811072;
			longitudeHigh = 130730619;
		} else if (value.equals("熊本大学（本荘）")) {
			latitudeHigh = 32798631;
			longitudeLow = 130709466;
			latitudeLow = 32791308;
			longitudeHigh = 130716268;
		} else if (value.equals("熊本大学（大江）")) {
			latitudeHigh = 32796548;
			longitudeLow = 130719146;
			latitudeLow = 32792968;
			longitudeHigh = 130723040;
		} else if (value.equals("熊本県立大学")) {
			latitudeHigh = 32807721;
			longitudeLow = 130762984;
			latitudeLow = 32804231;
			longitudeHigh = 130767168;
		} else if (value.equals("大分大学（旦野原）")) {
			latitudeHigh = 33178252;
			longitudeLow = 131607248;
			latitudeLow = 33172505;
			longitudeHigh = 131618749;
		} else if (value.equals("大分大学（挾間）")) {
			latitudeHigh = 33211766;
			longitudeLow = 131532049;
			latitudeLow = 33208040;
			longitudeHigh = 131539570;
		} else if (value.equals("大分県立看護科学大学")) {
			latitudeHigh = 33177564;
			longitudeLow = 131540880;
			latitudeLow = 33173505;
			longitudeHigh = 131544538;
		} else if (value.equals("運輸省航空大学校")) {
			latitudeHigh = 34411636;
			longitudeLow = 135294371;
			latitudeLow = 34406874;
			longitudeHigh = 135298888;
		} else if (value.equals("宮崎大学（木花）")) {
			latitudeHigh = 31831987;
			longitudeLow = 131408329;
			latitudeLow = 31826390;
			longitudeHigh = 131418736;
		} else if (value.equals("宮崎大学（清武）")) {
			latitudeHigh = 31841738;
			longitudeLow = 131397251;
			latitudeLow = 31838201;
			longitudeHigh = 131402144;
		} else if (value.equals("宮崎公立大学")) {
			latitudeHigh = 31928524;
			longitudeLow = 131416766;
			latitudeLow = 31924809;
			longitudeHigh = 131420145;
		} else if (value.equals("宮崎県立看護大学")) {
			latitudeHigh = 31860346;
			longitudeLow = 131413187;
			latitudeLow = 31857895;
			longitudeHigh = 131416599;
		} else if (value.equals("鹿児島大学（郡元）")) {
			latitudeHigh = 31574569;
			longitudeLow = 130540541;
			latitudeLow = 31566196;
			longitudeHigh = 130547493;
		} else if (value.equals("鹿児島大学（桜ケ丘）")) {
			latitudeHigh = 31550642;
			longitudeLow = 130523577;
			latitudeLow = 31545540;
			longitudeHigh = 130529810;
		} else if (value.equals("鹿児島大学（下荒田）")) {
			latitudeHigh = 31569892;
			longitudeLow = 130555922;
			latitudeLow = 31566958;
			longitudeHigh = 130558830;
		} else if (value.equals("鹿屋体育大学")) {
			latitudeHigh = 31397752;
			longitudeLow = 130784321;
			latitudeLow = 31393429;
			longitudeHigh = 130790565;
		} else if (value.equals("琉球大学")) {
			latitudeHigh = 26256473;
			longitudeLow = 127759885;
			latitudeLow = 26243752;
			longitudeHigh = 127770442;
		} else if (value.equals("沖縄県立看護大学")) {
			latitudeHigh = 26206941;
			longitudeLow = 127694046;
			latitudeLow = 26204823;
			longitudeHigh = 127696980;
		} else if (value.equals("沖縄県立芸術大学（首里当蔵）")) {
			latitudeHigh = 26220043;
			longitudeLow = 127718257;
			latitudeLow = 26218397;
			longitudeHigh = 127719480;
		} else if (value.equals("沖縄県立芸術大学（首里金城）")) {
			// One of the smallest boxes, 26216066 − 26215070 = 996 by 127717646 − 127716911 = 735
			// units, so a fix only slightly off target is reported as a mismatch.
			latitudeHigh = 26216066;
			longitudeLow = 127716911;
			latitudeLow = 26215070;
			longitudeHigh = 127717646;
		} else if (value.equals("沖縄県立芸術大学（首里崎山）")) {
			latitudeHigh = 26209142;
			longitudeLow = 127720560;
			latitudeLow = 26207178;
			longitudeHigh = 127722095;
		} else if (value.equals("名桜大学")) {
			latitudeHigh = 26625324;
			longitudeLow = 127972001;
			latitudeLow = 26622360;
			longitudeHigh = 127975906;
		}		else if (value.equals("テストエリア")) {
			// The only branch that assigns address besides the four bounds. Its box spans 35637138
			// − 35632569 = 4569 by 140132788 − 140129097 = 3691 units.
			address = "サンプル県見本市テスト町";
			latitudeHigh = 35637138;
		    longitudeLow = 140129097;
			latitudeLow = 35632569;
			longitudeHigh = 140132788;
		}

		// Inflated after the chain so that each findViewById below finds its view; looking them up
		// before this call would return null.
		setContentView(R.layout.activity_gpsi);

		checkLocationButton = (Button) findViewById(R.id.btn_genzaiti_kakunin);
		// Sharing this listener sends the click to the first branch of onClick.
		checkLocationButton.setOnClickListener(this);

		releaseButton = (Button) findViewById(R.id.btn_zenkinou_kaihou);
		// Handled by the second branch of onClick.
		releaseButton.setOnClickListener(this);

		schoolNameView = (TextView) findViewById(R.id.descriptionA);
		// The parentheses around the ids change nothing; each call is an ordinary id lookup.
		selectedText = (TextView) findViewById((R.id.descriptionC));

		statusText = (TextView) findViewById((R.id.descriptionD));
		hintText = (TextView) findViewById((R.id.descriptionD2));
		extraText = (TextView) findViewById((R.id.descriptionE));

		schoolNameView.setText(value);
		schoolNameView.setTextColor(Color.rgb(40, 40, 40));

		// Repeats value inside the instruction text; with an empty value the sentence starts with
		// a space.
		selectedText.setText(value +" が選択されました。\n"
				+ "\n"
				+ "現在この場所にいれば、機能制限の解除が可能です。"
				+ "キャンパス内にて以下の認証ボタンを押してください。\n");
		selectedText.setTextColor(Color.rgb(40, 40, 40));

		extraText.setText("");
		extraText.setTextColor(Color.rgb(40, 40, 40));

		googleMapLink = (TextView) findViewById(R.id.c003);
		// Handled by the final branch of onClick, which matches the text set on the next line.
		googleMapLink.setOnClickListener(this);

		// onClick compares the clicked view's text with this exact string, so the two must change
		// together.
		googleMapLink.setText("【Googleマップからの認証操作】");
		// Hidden until a timeout or a mismatch, so a fresh screen shows only the check button
		// route.
		googleMapLink.setVisibility(View.GONE);



		// indexOf returns −1 when the substring is absent, so any name without it, including an
		// empty value, gets the first label. A name containing the substring anywhere gets the
		// second.
		if (value.indexOf("高専") == -1) {
			category = "大学";
		} else {
			category = "高専";
		}

	}

	//現在地が選択キャンパスの範囲内かを判定し、範囲内なら全機能を解放する
	static void verifyLocation(Activity_Gpsi activity) {
		// All four tests are strict, so a fix exactly on a bound fails. Example with the first
		// campus branch: currentLatitude 43016000 and currentLongitude 144260000 pass, since
		// 43014484 < 43016000 < 43018327 and 144257305 < 144260000 < 144264407. A currentLatitude
		// of exactly 43018327 fails the first test and leads to the mismatch branch.
		if (activity.currentLatitude < activity.latitudeHigh && activity.currentLatitude > activity.latitudeLow
				&& activity.currentLongitude > activity.longitudeLow && activity.currentLongitude < activity.longitudeHigh) {
			activity.statusText.setVisibility(View.VISIBLE);
			// The preferences object is stored on the activity before editing, in a private file
			// named DataSave.
			activity.preferences = activity.getSharedPreferences("DataSave", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = activity.preferences.edit();
			// The zenkinou_kaihou flag marks the unlock. The next four puts record the campus name
			// and its three link strings, which are empty for most campuses, and school_category
			// records the label chosen in onCreate.
			editor.putBoolean("zenkinou_kaihou", true);
			editor.putString("zenkinou_daigaku", activity.value);
			editor.putString("zenkinou_k_hp", activity.homepageUrl);
			editor.putString("zenkinou_k_tw", activity.twitterUrl);
			editor.putString("zenkinou_s_tw", activity.supporterTwitterUrl);
			editor.putString("school_category", activity.category);
			// apply queues the write and returns at once, so the screen update below does not wait
			// for storage; reads through the same preferences already see the new values.
			editor.apply();
			// Example: category set to the second label gives a key made of that label, a colon
			// and the full campus name. The array holding this single string is the only argument
			// passed to execute.
			String schoolKey = activity.category + ":" + activity.value;
			// AuthReportTask is built with the activity, so it starts only after the preferences
			// above are written.
			new AuthReportTask(activity).execute(new String[]{schoolKey});
			activity.statusText.setTextColor(Color.BLUE);
			activity.statusText.setText("\n"
					+ "\n"
					+ "認証が完了しました。\n"
					+ "以上で全機能をご利用いただけます。\n"
					+ "\n");
			// Removes the pending timeout so it cannot later switch to GPS and replace the success
			// text with the red warning.
			activity.handler.removeCallbacks(activity.timeoutTask);
			activity.hintText.setVisibility(View.GONE);
			// Relabels the release button as a close button; pressing it still takes the same
			// finish path in onClick.
			activity.releaseButton.setText("閉じる");
			activity.releaseButton.setVisibility(View.VISIBLE);
			activity.googleMapLink.setVisibility(View.GONE);
			// The check button is disabled only on success; after a mismatch it stays usable for
			// another try.
			activity.checkLocationButton.setEnabled(false);
		} else {
			// Neutral text for a mismatch. The map link is shown and the check button stays
			// enabled, so the user can move and press it again.
			activity.statusText.setText("\n"
					+ "現在地と選択キャンパスが一致しませんでした。\n"
					+ "\n"
					+ "念のため選択キャンパスをご確認ください。またグラウンドの端などでは一致しない場合があります。"
					+ "場所を変えて再度「認証」ボタンを押してください。\n"
					+ "\n"
					+ "もし場所を変えても一致しない場合、以下のGoogleマップからの認証操作をお試しください。\n");
			activity.googleMapLink.setVisibility(View.VISIBLE);
			activity.statusText.setTextColor(Color.rgb(40, 40, 40));
		}
		// These three lines run after both outcomes, so a mismatch also removes the pending
		// timeout and hides the hint, and the GPS switch never happens after a verdict.
		activity.statusText.setVisibility(View.VISIBLE);
		activity.handler.removeCallbacks(activity.timeoutTask);
		activity.hintText.setVisibility(View.GONE);
	}

	/**
	 * Dispatches on the clicked view's id. The first two branches handle the two buttons, and
	 * every other view falls through to the text check.
	 */
	@Override
	public void onClick(View v) {

		// On API 23 and later permission is checked at run time; below that, the permission
		// granted at install time is enough, and updates start directly.
		if(v.getId() == R.id.btn_genzaiti_kakunin){

			//Android6.0以降の場合
			if(Build.VERSION.SDK_INT >= 23){
				//ACCESS_FINE_LOCATIONがすでに許可されている状態かをチェック
				//許可されている「場合」、GPS-NWの位置情報を取得する処理へ
				if (ContextCompat.checkSelfPermission(this, ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED){
					// Already granted: go straight to the location request with no dialog.
					startLocationUpdates();
				//許可されていないが、再度要求できる場合は権限を要求する
				} else if (ActivityCompat.shouldShowRequestPermissionRationale(this,ACCESS_FINE_LOCATION)){
					// Refused before but may be asked again: ask at once. Fine and coarse are both
					// requested, and the callback looks only at the first result.
					ActivityCompat.requestPermissions(this, new String[]{ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION}, permissionRequestCode);
				//許可されておらず、かつきょかのりゆうも必要ない場合
				}else{
					// This branch covers the first request, when the rationale check is false
					// because nothing has been refused yet, and the never-ask-again state. In that
					// state requestPermissions returns a refusal without a system dialog, and the
					// callback then offers the settings page.
					new AlertDialog.Builder(this).setTitle("")
					.setMessage("認証操作には位置情報の権限が必要です。位置情報へのアクセスを許可してください。\n"
							+ "\n"
							+ "なお認証終了後は位置情報の権限をOFFにして問題ありません。\n"
							+ "端末の設定画面＞アプリ＞アルテ日本語入力キーボード＞権限にてOFFにできます。\n"
							+ "")
	                .setPositiveButton("次へ", new DialogInterface.OnClickListener() {

	                // Uses Activity_Gpsi.this because this inside the anonymous class is the
	                // dialog listener. The result arrives in onRequestPermissionsResult with the
	                // same request code.
	                public void onClick(DialogInterface dialog, int which) {
	                    //権限の許可を求めるダイアログを表示する
	                    ActivityCompat.requestPermissions(Activity_Gpsi.this, new String[]
	                    		{ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION}, permissionRequestCode);
	                	}
	                })
	                .create()
	                .show();
	            }
				//Android6.0未満の場合、そのまま位置情報を取得する処理へ
			} else {
				// Taken only below API 23.
				startLocationUpdates();
			}

		} else if(v.getId() == R.id.btn_zenkinou_kaihou){
            // Sets the static Arte.activityFinishFlag before finish(). Both the release button's
            // first label and the close label set by verifyLocation lead here.
            Arte.activityFinishFlag = true;
            finish();
		} else {
			// Any other clicked view arrives here. Besides the two buttons only googleMapLink is
			// registered with this listener, and it is recognised by its label string.
			String idText = (String) ((TextView) findViewById(v.getId())).getText();
			if (idText.equals("【Googleマップからの認証操作】")) {
				// Opens the explanation screen for the map-based route through an explicit intent.
				// The ACTION_VIEW set next does not change which activity is started.
				Intent intent = new Intent(this, Activity_Gpsi_map_Kaisetu.class);
				intent.setAction(Intent.ACTION_VIEW);
				startActivity(intent);
			}
		}
	}

 	/**
 	 * Only forwards to super. Location updates and the timeout keep running while the activity is
 	 * stopped and are removed in onDestroy.
 	 */
 	@Override
	protected void onStop() {
 		super.onStop();
	}

 	@Override
	protected void onDestroy() {
 		// The timeout and the listener are removed before super.onDestroy, so neither a delayed
 		// run nor a late fix can reach the views of a destroyed activity.
 		handler.removeCallbacks(timeoutTask);
 		locationManager.removeUpdates(locationListener);
 		super.onDestroy();
	}

	/**
	 * Back finishes the activity directly and reports the key as handled.
	 */
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

    	switch(keyCode) {
    	case KeyEvent.KEYCODE_BACK :
    		finish();
    		return true;
        }
    	// Keys other than back return false without calling super.onKeyDown, which reports them as
    	// not handled here.
    	return false;
    }
 }
