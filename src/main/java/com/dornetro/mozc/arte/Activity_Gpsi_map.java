/*
 * Runs a location check that confirms the user is standing at a school shared from a map app, and
 * unlocks full features if so. onCreate reads the shared text, taking the first line as the
 * facility name and the text between the first space and the second newline as the address, and
 * classifies the name by keyword. The confirm button checks location permission, then
 * startLocationSearch geocodes the name into a box of ±200 E5 units, starts network location
 * updates and arms a 15-second timeout. checkLocation compares the latitude and longitude fields
 * against that box and stores the unlock flag and category in preferences. onDestroy cancels the
 * timeout and location updates.
 */
package com.dornetro.mozc.arte;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import org.dorsabex.android.inputmethod.japanese.MozcService;

public class Activity_Gpsi_map extends Activity implements View.OnClickListener {
	Button confirmLocationButton;
	Button closeButton;
	TextView nameText;
	TextView selectionText;
	TextView statusText;
	TextView hiddenStatusText;
	TextView limitNoticeText;

	LocationManager locationManager;
	final MapLocationListener locationListener = new MapLocationListener(this);
	SharedPreferences prefs;

	/**
	 * Current position in E5 units (degrees × 100000, truncated); checkLocation reads these, and
	 * no method shown here writes them.
	 */
	int latitude;
	int longitude;
	/**
	 * Bounds of the target box in E5 units; checkLocation treats them as exclusive limits.
	 */
	int topLatitude;
	int bottomLatitude;
	int leftLongitude;
	int rightLongitude;

	/**
	 * Permission request code; onRequestPermissionsResult ignores any result carrying a different
	 * code.
	 */
	private final int requestCode = 1000;

	// 対象のエリア内にいるかどうか判断するフラグ trueならエリア内
	boolean inArea = false;
	String extraTextOne = "";
	String extraTextTwo = "";
	String extraTextThree = "";
	String extraTextFour = "";	

	String name = "";
	String category = "";
	String address  = "";
	String value    = "";

	/**
	 * Cleared in onCreate when the name matches no school keyword; it hides the confirm button, so
	 * location search cannot start.
	 */
	private boolean validSchool = true;

	//----------------------------------------------------------------------------------------------
	@Override
	public void onRequestPermissionsResult(final int requestCode,
										   final String[] permissions, final int[] granResults) {
		// Only granResults[0] is checked, which is ACCESS_FINE_LOCATION because onClick lists it
		// first in the request.
		if (requestCode == this.requestCode && granResults.length > 0) {
			if (granResults[0] == PackageManager.PERMISSION_GRANTED) {
				startLocationSearch();

			} else {
				// A true rationale means the user denied without choosing "don't ask again", so a
				// retry dialog is enough; otherwise the request is blocked and only the app
				// settings page can grant it.
				if (ActivityCompat.shouldShowRequestPermissionRationale(this,Manifest.permission.ACCESS_FINE_LOCATION)){
					Log.d("GPS", "[show error]");
					new AlertDialog.Builder(this).setTitle("権限の許可を取得できません")
							.setMessage("許可が無いと認証操作を続行できません。\n\n再試行する場合は、再度「認証」ボタンを押してください")
							.setPositiveButton(android.R.string.ok,new PermissionErrorListener(this))
							.create().show();

				}else {
					Toast toast = Toast.makeText(this, "許可が無いと認証操作を続行できません",
							Toast.LENGTH_LONG);
					toast.show();

					Log.d("GPS", "[show app settings guide]");
					new AlertDialog.Builder(this).setTitle("権限の許可を取得できません")
							.setMessage("今後は許可しないが選択されています。認証を行うにはアプリ設定＞権限を開き、位置情報の権限をONにして、改めて認証操作してください。")
							.setPositiveButton(android.R.string.ok,new SettingsGuideListener(this))
							.create().show();
				}
			}
		}
	}

	//----------------------------------------------------------------------------------------------
	private void startLocationSearch(){
		// Only ASCII spaces are removed from the name before geocoding; full-width spaces stay.
		Log.d("GPS", "OK許可された！");

		//文字列内のスペースを除去
		String search_key = name.replaceAll( "[ ]", "" );
		Log.d("METT", "search_key=" + search_key);

		//住所から座標の読み込み
		Geocoder geoCoder = new Geocoder(Activity_Gpsi_map.this, Locale.getDefault());
		try {
			// Asks for at most one match; an empty list skips the box setup but still goes on to
			// request location updates.
			List<Address> listAddress = geoCoder.getFromLocationName(search_key, 1);
			if (listAddress != null && listAddress.size() > 0){
				Address address = listAddress.get(0);

				//緯度・経度の取得
				double latitude_east_west = address.getLatitude();
				double longitude_south_north = address.getLongitude();

				//対象の座標をE5表記に変換
				int latitude  = (int)(address.getLatitude()  * 100000);
				int longitude = (int)(address.getLongitude() * 100000);

				// GPS許容範囲　E5表記で約200m
				topLatitude = latitude + 200;
				// Example: a geocoded latitude of 35.68123 becomes 3568123, so the box runs from
				// 3567923 to 3568323, that is ±0.002 degrees.
				bottomLatitude = latitude - 200;
				leftLongitude = longitude - 200;
				rightLongitude = longitude + 200;

				Log.d("GPS", "前 対象の緯度　＝　" + latitude_east_west + "  /  対象の経度　＝　" + longitude_south_north);
				Log.d("GPS", "後 対象の緯度　＝　" + latitude + "  /  対象の経度　＝　" + longitude);
				inArea = true;
			}
		} catch (IOException ex) {
			ex.printStackTrace();
			Toast.makeText(this, "学校所在地を取得できませんでした。通信状況を確認して再度お試しください",
					Toast.LENGTH_LONG).show();
			// A geocoder failure returns before the timeout is armed and before location updates
			// are requested.
			return;
		}

		statusText.setTextColor(Color.BLUE);
		statusText.setText("\n位置情報の認識まで少しお待ちください。\n状況により１分ほどかかる場合があります。\n");
		statusText.setVisibility(View.VISIBLE);

		// タイムアウト処理
		handler.postDelayed(timeoutTask, 15000);
		// Arms the 15000 ms timeout, then requests network-provider updates at most every 3000 ms
		// or every 10 m of movement; checkLocation and onDestroy remove this timeout callback.
		Log.d("GPS", "タッチ");
		// 現在位置の問い合わせを実行
		locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 3000, 10, locationListener);

	}

	//----------------------------------------------------------------------------------------------
	// アプリの詳細設定画面を開く
	static void openAppSettings(Activity_Gpsi_map activity) {
		// Opens the system details page for this app's own package, where location permission can
		// be switched on.
		Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
		intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
		activity.startActivity(intent);
	}

	//------------------------------------------------------------------------
	// タイムアウト処理用
	final Handler handler = new Handler();
	/**
	 * The Handler is created with the activity, so it posts to the thread that built the activity;
	 * the same Runnable instance must be passed to removeCallbacks for cancellation to work.
	 */
	final Runnable timeoutTask = new MapTimeoutRunnable(this);

	//------------------------------------------------------------------------
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Runs only while the input method service has an instance; otherwise the activity shows a
		// toast and finishes before any layout is set.
		if (MozcService.getInstance() != null) {
			MozcService.getInstance().timerCancelFlagOn();

			Intent potentialTxt = getIntent();

			//potentialTxtから文字列の抜き出し
			if (Intent.ACTION_SEND.equals(potentialTxt.getAction())) {
				// Parsing applies only to ACTION_SEND intents; other launches keep name and
				// address empty.
				Bundle extras = potentialTxt.getExtras();	
				if (extras != null) {
					CharSequence srt = extras.getCharSequence(Intent.EXTRA_TEXT);
					if (srt != null) {

						String srt_nz = srt.toString();
						Log.d("METT", "srt無加工 = " + srt_nz);

						// 住所の開始位置の目安となるスペースを探す
						int idx0 = srt_nz.indexOf(" ");
						Log.d("METT", "idx0 空白の位置 = " + idx0);
						int idx1 = srt_nz.indexOf("\n");
						Log.d("METT", "idx1 1つめの改行の位置 = " + idx1);
						// Rejects text with no newline (idx1 = -1) or a first line under two
						// characters, finishing before setContentView.
						if(idx1 < 2){
							Toast.makeText(this, "マップ情報ではありません_002", Toast.LENGTH_LONG).show();
							finish();
							return;
						}

						// 次の改行を探す
						int idx2 = srt_nz.indexOf("\n", idx1 + 1);
						// Example: "ABC\nDEF GHI\nURL" gives idx1 = 3, idx0 = 7 and idx2 = 11.
						Log.d("METT", "idx2 2つめの改行の位置 = " + idx2);


						if (srt_nz.length() > idx1) {
							// 先頭から最初の改行までをname部分として取り出す
							name = srt_nz.substring(0, idx1);

							Log.d("METT", "name 先頭から最初の改行までの文字列 = " + name);

							// 施設の種類をとりだす（ct = category）
							int ct1 = name.indexOf("聴覚") + 1
									+ (name.indexOf("ろう学校") + 1)
									+ (name.indexOf("聾学校") + 1)
									+ (name.indexOf("支援学校") + 1)
									+ (name.indexOf("養護学校") + 1)
									+ (name.indexOf("みつわ台南小学校") + 1);
							// Each term is indexOf + 1, so an absent keyword adds 0 and a present
							// one adds at least 1; a group sum is non-zero exactly when any of its
							// keywords occurs.
							int ct2 = name.indexOf("高校") + 1
									+ (name.indexOf("高等学校") + 1)
									+ (name.indexOf("高等部") + 1)
									+ (name.indexOf("栄光学園") + 1)
									+ (name.indexOf("中等教育学校") + 1);
							int ct3 = name.indexOf("大学") + 1;
							int ct4 = name.indexOf("高等専門学校") + 1;

							int chk_ct = ct3 + ct2 + ct4 + ct1;
							// All four groups are zero only when the name contains none of the
							// keywords.
							if (chk_ct == 0) {//失敗パターン
								validSchool = false;
							}

							if (validSchool) {
								// Order sets priority: a name containing both "大学" and "高等学校" is
								// stored as "高校", because ct2 is tested first.
								if (ct2 != 0) {
									category = "高校";
								} else if (ct3 != 0) {
									category = "大学";
								} else if (ct4 != 0) {
									category = "高専";
								} else if (ct1 != 0) {
									category = "聴覚学校";
								} else {
									category = "テスト";
								}
							}
						}

						// ---------------------------------------------------
						// 住所をとりだす
						// スペース位置＋１文字目以降を2つめの改行まで
						// ---------------------------------------------------
						if (idx0 + 1 < idx2) {
							// With the example text this takes substring(8, 11), "GHI"; when there
							// is no second newline, idx2 is -1, the test fails and address stays
							// empty.
							idx0 = idx0 + 1;
							address = srt_nz.substring(idx0, idx2);
							Log.d("METT", "jusho = " + address);
						} else {
							Log.d("METT", "jushoなし=◆" + address + "◆");
						}
					}
				}
			}

			// 一覧項目から次画面処理用のvalueの読み込み
			if (potentialTxt.getStringExtra("KEY") != null) {
				// Optional "KEY" extra; value is only logged later.
				value = potentialTxt.getStringExtra("KEY");
			}
			Log.d("GPS", "値　＝　" + value);

			// GPSの利用可否を取得
			locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
			// The GPS state is only logged; the location search uses the network provider.
			boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
			Log.d("GPS Enabled", gpsEnabled ? "OK" : "NG");

			//画面上の有効化作業
			setContentView(R.layout.activity_gpsi);

			//ボタン登録
			confirmLocationButton = (Button) findViewById(R.id.btn_genzaiti_kakunin);
			// Both buttons share this activity's onClick, which tells them apart by view id.
			confirmLocationButton.setOnClickListener(this);
			closeButton = (Button) findViewById(R.id.btn_zenkinou_kaihou);
			closeButton.setOnClickListener(this);

			// 画面
			nameText = (TextView) findViewById(R.id.descriptionA);
			selectionText = (TextView) findViewById(R.id.descriptionC); //viewに表示
			statusText = (TextView) findViewById(R.id.descriptionD);
			hiddenStatusText =(TextView) findViewById(R.id.descriptionD2);
			limitNoticeText =(TextView) findViewById(R.id.descriptionE);

			// 学習施設名
			nameText.setText(name);
			nameText.setTextColor(Color.rgb(40, 40, 40));//黒

			//正常な呼び出しの時の説明
			if (validSchool) {
				// 学習施設名
				selectionText.setText(name + " が選択されました。\n\n" +
						"現在この場所にいれば、アルテの機能制限を解除して全機能を利用可能にできます。\n\n" +
						"以下のボタンを押して認証を行ってください。");

				limitNoticeText.setText("\n\n現在地がキャンパスと一致すると以下に機能制限解除のボタンが表示されます。\n");
				limitNoticeText.setTextColor(Color.rgb(40, 40, 40));
			}else{
				//異常な呼び出しの説明
				selectionText.setText(name + " が選択されましたが、\n\n短期大学、高等学校、大学、高等専門学校のいずれとも識別されませんでした。\n\n識別はマップに登録された施設名称で行っていますが、マップに登録された校名に「大学」または「高等学校」「高校」「高等部」「高等専門学校」の表記が無い場合は識別できません。もしこうした表記が無く認証できない場合は下記までご連絡ください。\n\nsupport@contact.example");

				// Without a recognised category, the notice and the confirm button are hidden, so
				// startLocationSearch cannot be reached from the UI.
				limitNoticeText.setVisibility(View.GONE);
				confirmLocationButton.setVisibility(View.GONE); //認証ボタン
			}
			selectionText.setTextColor(Color.rgb(40, 40, 40));//黒
		} else {
			Toast.makeText(this, "キーボードをアルテ日本語入力キーボードにして再実行してください",
					Toast.LENGTH_LONG).show();
			finish();
		}
	}

	//----------------------------------------------------------------------------------------------
	// 現在地が対象エリア内かを判定し、結果を表示する
	static void checkLocation(Activity_Gpsi_map activity) {
		Log.d("GPS", "lat = " + activity.latitude + " ・ lng = " + activity.longitude);
		Log.d("GPS", "top_ido = " + activity.topLatitude + "/ end_ido = " + activity.bottomLatitude);
		Log.d("GPS", "top_keido = " + activity.leftLongitude + "/ end_keido = " + activity.rightLongitude);
		// Strict comparisons: a position exactly on a bound, such as latitude 3568323 in the
		// example box, counts as outside.
		if (activity.latitude < activity.topLatitude && activity.latitude > activity.bottomLatitude
				&& activity.longitude > activity.leftLongitude && activity.longitude < activity.rightLongitude) {
			// Stores the unlock flag and category in the "DataSave" preferences; apply writes them
			// asynchronously.
			activity.prefs = activity.getSharedPreferences("DataSave", MODE_PRIVATE);
			SharedPreferences.Editor editor = activity.prefs.edit();
			editor.putBoolean("zenkinou_kaihou", true);
			editor.putString("school_category", activity.category);
			editor.apply();
			Log.d("GPS", "エリア内です  " + activity.value);
			activity.inArea = true;
			// Sends one "category:name:address" string, for example "高校:name:address", to
			// AuthReportTask.
			String result = activity.category + ":" + activity.name + ":" + activity.address;
			new AuthReportTask(activity).execute(new String[]{result});
			activity.statusText.setTextColor(Color.BLUE);
			activity.statusText.setText("\n\n認証が完了しました。\n以上で全機能をご利用いただけます。");
			// Cancelled on success so the timeout message cannot replace the result text.
			activity.handler.removeCallbacks(activity.timeoutTask);
			activity.hiddenStatusText.setVisibility(View.GONE);
			activity.closeButton.setText("閉じる");
			activity.closeButton.setVisibility(View.VISIBLE);
			activity.confirmLocationButton.setEnabled(false);
		} else {
			Log.d("GPS", "ダメ！エリア外です  " + activity.value);
			activity.inArea = false;
			activity.statusText.setText("\n現在地と学校所在地を照合できませんでした。\n\nグラウンドの端などでは照合できない場合があります。マップで学校名が表示された地点の近くでお試しください。");
			activity.statusText.setTextColor(Color.rgb(40, 40, 40));
			// Also cancelled on the failure path, so only the area message is shown.
			activity.handler.removeCallbacks(activity.timeoutTask);
			activity.hiddenStatusText.setVisibility(View.GONE);
		}
		activity.statusText.setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_genzaiti_kakunin) {

				// From API 23 location permission is granted at run time; below that it is granted
				// at install, so the search starts directly.
				if (Build.VERSION.SDK_INT >= 23){
					if(ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
					{
						startLocationSearch();
					}else{
						// The rationale check returns false both on the first request and after
						// "don't ask again", so both cases show the explanatory dialog instead of
						// requesting directly.
						boolean kakoNoSentaku = ActivityCompat.shouldShowRequestPermissionRationale(Activity_Gpsi_map.this, Manifest.permission.ACCESS_FINE_LOCATION);

						Log.d("GPS", "kakoNoSentaku = " + kakoNoSentaku);
						if(kakoNoSentaku){
							ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, requestCode);
						}else{
							Log.d("GPS","過去に「今後は確認しない（継続的に不許可）」を選んでいた");
							// The "次へ" button hands control to PermissionRationaleListener.
							new AlertDialog.Builder(this).setTitle("")
									.setMessage("認証操作には位置情報の権限が必要です。位置情報へのアクセスを許可してください。\n\n"
											+ "なお認証終了後は位置情報の権限をOFFにして問題ありません。\n"
											+ "端末の設定画面＞アプリ＞アルテ日本語入力キーボード＞権限にてOFFにできます。\n")
									.setPositiveButton("次へ",new PermissionRationaleListener(this) )
									.create().show();
						}
					}
				}else{
					startLocationSearch();
				}
		} else if (v.getId() == R.id.btn_zenkinou_kaihou) {
			// Sets the shared Arte flag before finishing; the same button is relabelled "閉じる"
			// after a successful check.
			Arte.activityFinishFlag=true;
			finish();
		}
	}

	//------------------------------------------------------------------------
	@Override
	protected void onStop() {
		super.onStop();
	}

	//------------------------------------------------------------------------
	@Override
	protected void onDestroy() {
		// Cancels any pending timeout and stops location updates; locationManager stays null when
		// onCreate finished early, hence the null check.
		handler.removeCallbacks(timeoutTask);
		if (locationManager != null) {
			locationManager.removeUpdates(locationListener);
		}
		super.onDestroy();
	}

	//------------------------------------------------------------------------
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean retValue;
		// Back finishes the activity and consumes the event by returning true; every other key
		// returns false without calling the superclass handler.
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				finish();
				retValue = true;
				break;

			default:
				retValue = false;
				break;
		}
		return retValue;
	}
}
