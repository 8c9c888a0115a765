/*
 * Shows a fixed list of Kinki-region university names on the shared activity_daigaku_list layout
 * and opens Activity_Gpsi for the name the user taps. onCreate binds the header view c000 and the
 * rows c001 to c039 to fields, sends every row's clicks to this activity's onClick, fills in each
 * label, and registers a receiver for the close-system-dialogs broadcast. onDestroy unregisters
 * that receiver. onClick reads the tapped row's label back and passes it on as the extra "KEY", so
 * the displayed text is the only data the next screen receives. The Back key finishes the
 * activity.
 */
package com.dornetro.mozc.arte;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

//----------------------------------------------------------------------------------------
// 近畿大学リストを管理するクラス
//----------------------------------------------------------------------------------------
public class Activity_D6_Kinki_List extends ActivityWithFinishFlag implements View.OnClickListener{
	/**
	 * Header view c000; it gets the title text but no click listener, so tapping it does nothing.
	 */
	TextView titleText;
	
	/**
	 * Each field below holds one clickable row, c001 to c039 in layout order, and the blank lines
	 * group them by prefecture; the field names only label the rows, and the text each row shows
	 * is whatever onCreate passes to setText.
	 */
	TextView shigaUniversityOtsu;
	TextView shigaUniversityHikone;
	TextView shigaMedicalUniversity;
	TextView shigaPrefecturalUniversity;
	
	TextView kyotoUniversityYoshida;
	TextView kyotoUniversityUji;
	TextView kyotoUniversityKatsura;
	TextView kyotoEducationUniversity;
	TextView kyotoTechnicalUniversity;
	TextView kyotoPrefecturalUniversity;
	TextView kyotoPrefecturalMedicalUniversity;
	TextView kyotoCityArtUniversity;
	
	TextView fukuiPrefecturalUniversity;
	
	TextView osakaUniversityToyonaka;
	TextView osakaUniversitySuita;
	TextView osakaUniversityHirakata;
	TextView osakaEducationUniversity;
	TextView osakaPrefecturalUniversity;
	TextView osakaCityUniversitySugimoto;
	TextView osakaCityUniversityAbeno;
	
	TextView kobeUniversityRokko;
	TextView kobeUniversityKusunoki;
	TextView kobeUniversityNadani;
	TextView kobeUniversityFukae;
	TextView hyogoEducationUniversity;
	TextView hyogoPrefecturalUniversityCommerce;
	TextView hyogoPrefecturalUniversityEngineering;
	TextView hyogoPrefecturalUniversityScience;
	TextView hyogoPrefecturalUniversityEnvironment;
	TextView hyogoPrefecturalUniversityNursing;
	TextView kobeCityForeignLanguageUniversity;
	TextView kobeCityNursingUniversity;
	
	TextView naraEducationUniversity;
	TextView naraWomensUniversity;
	TextView naraInstituteOfScienceAndTechnology;
	TextView naraPrefecturalMedicalUniversity;
	TextView naraPrefecturalUniversity;
	
	TextView wakayamaUniversity;
	TextView wakayamaPrefecturalMedicalUniversity;
	
	
	/**
	 * Created and registered in onCreate and unregistered in onDestroy, so one instance lives for
	 * the activity's lifetime.
	 */
	HomeButtonReceive closeReceiver; // ダイアログキャンセルのブロードキャストレシーバー
	
	/**
	 * Call order matters here: setContentView must run before any findViewById, or every lookup
	 * below returns null and the first setOnClickListener call throws.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_daigaku_list); // レイアウトを設定する		
		// ダイアログキャンセルのブロードキャストレシーバー
		closeReceiver = new HomeButtonReceive();
		// The filter matches only the system broadcast sent when system dialogs are asked to
		// close, such as on a Home press; what the receiver does with it is defined in
		// HomeButtonReceive.
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("android.intent.action.CLOSE_SYSTEM_DIALOGS");
		registerReceiver(closeReceiver, intentFilter);
		
		// The right-hand ids pair with the fields by position. For example, c014 is bound to
		// osakaUniversityToyonaka, so a change to the layout ids must be matched here.
		titleText 							= (TextView)findViewById(R.id.c000);
		shigaUniversityOtsu					= (TextView)findViewById(R.id.c001);
		shigaUniversityHikone				= (TextView)findViewById(R.id.c002);
		shigaMedicalUniversity				= (TextView)findViewById(R.id.c003);
		shigaPrefecturalUniversity			= (TextView)findViewById(R.id.c004);
		kyotoUniversityYoshida				= (TextView)findViewById(R.id.c005);
		kyotoUniversityUji					= (TextView)findViewById(R.id.c006);
		kyotoUniversityKatsura				= (TextView)findViewById(R.id.c007);
		kyotoEducationUniversity			= (TextView)findViewById(R.id.c008);
		kyotoTechnicalUniversity			= (TextView)findViewById(R.id.c009);
		kyotoPrefecturalUniversity			= (TextView)findViewById(R.id.c010);
		kyotoPrefecturalMedicalUniversity	= (TextView)findViewById(R.id.c011);
		kyotoCityArtUniversity				= (TextView)findViewById(R.id.c012);
		fukuiPrefecturalUniversity			= (TextView)findViewById(R.id.c013);
		osakaUniversityToyonaka				= (TextView)findViewById(R.id.c014);
		osakaUniversitySuita				= (TextView)findViewById(R.id.c015);
		osakaUniversityHirakata				= (TextView)findViewById(R.id.c016);
		osakaEducationUniversity			= (TextView)findViewById(R.id.c017);
		osakaPrefecturalUniversity			= (TextView)findViewById(R.id.c018);
		osakaCityUniversitySugimoto			= (TextView)findViewById(R.id.c019);
		osakaCityUniversityAbeno			= (TextView)findViewById(R.id.c020);
		kobeUniversityRokko					= (TextView)findViewById(R.id.c021);
		kobeUniversityKusunoki				= (TextView)findViewById(R.id.c022);
		kobeUniversityNadani				= (TextView)findViewById(R.id.c023);
		kobeUniversityFukae					= (TextView)findViewById(R.id.c024);
		hyogoEducationUniversity			= (TextView)findViewById(R.id.c025);
		hyogoPrefecturalUniversityCommerce	= (TextView)findViewById(R.id.c026);
		hyogoPrefecturalUniversityEngineering= (TextView)findViewById(R.id.c027);
		hyogoPrefecturalUniversityScience	= (TextView)findViewById(R.id.c028);
		hyogoPrefecturalUniversityEnvironment= (TextView)findViewById(R.id.c029);
		hyogoPrefecturalUniversityNursing	= (TextView)findViewById(R.id.c030);
		kobeCityForeignLanguageUniversity	= (TextView)findViewById(R.id.c031);
		kobeCityNursingUniversity			= (TextView)findViewById(R.id.c032);
		naraEducationUniversity				= (TextView)findViewById(R.id.c033);
		naraWomensUniversity				= (TextView)findViewById(R.id.c034);
		naraInstituteOfScienceAndTechnology	= (TextView)findViewById(R.id.c035);
		naraPrefecturalMedicalUniversity	= (TextView)findViewById(R.id.c036);
		naraPrefecturalUniversity			= (TextView)findViewById(R.id.c037);
		wakayamaUniversity					= (TextView)findViewById(R.id.c038);
		wakayamaPrefecturalMedicalUniversity= (TextView)findViewById(R.id.c039);
		
		// All 39 rows share this activity as their listener, so onClick tells them apart only by
		// the view it is handed, not by separate handlers.
		shigaUniversityOtsu					.setOnClickListener(this);
		shigaUniversityHikone				.setOnClickListener(this);
		shigaMedicalUniversity				.setOnClickListener(this);
		shigaPrefecturalUniversity			.setOnClickListener(this);
		kyotoUniversityYoshida				.setOnClickListener(this);
		kyotoUniversityUji					.setOnClickListener(this);
		kyotoUniversityKatsura				.setOnClickListener(this);
		kyotoEducationUniversity			.setOnClickListener(this);
		kyotoTechnicalUniversity			.setOnClickListener(this);
		kyotoPrefecturalUniversity			.setOnClickListener(this);
		kyotoPrefecturalMedicalUniversity	.setOnClickListener(this);
		kyotoCityArtUniversity				.setOnClickListener(this);
		fukuiPrefecturalUniversity			.setOnClickListener(this);
		osakaUniversityToyonaka				.setOnClickListener(this);
		osakaUniversitySuita				.setOnClickListener(this);
		osakaUniversityHirakata				.setOnClickListener(this);
		osakaEducationUniversity			.setOnClickListener(this);
		osakaPrefecturalUniversity			.setOnClickListener(this);
		osakaCityUniversitySugimoto			.setOnClickListener(this);
		osakaCityUniversityAbeno			.setOnClickListener(this);
		kobeUniversityRokko					.setOnClickListener(this);
		kobeUniversityKusunoki				.setOnClickListener(this);
		kobeUniversityNadani				.setOnClickListener(this);
		kobeUniversityFukae					.setOnClickListener(this);
		hyogoEducationUniversity			.setOnClickListener(this);
		hyogoPrefecturalUniversityCommerce	.setOnClickListener(this);
		hyogoPrefecturalUniversityEngineering.setOnClickListener(this);
		hyogoPrefecturalUniversityScience	.setOnClickListener(this);
		hyogoPrefecturalUniversityEnvironment.setOnClickListener(this);
		hyogoPrefecturalUniversityNursing	.setOnClickListener(this);
		kobeCityForeignLanguageUniversity	.setOnClickListener(this);
		kobeCityNursingUniversity			.setOnClickListener(this);
		naraEducationUniversity				.setOnClickListener(this);
		naraWomensUniversity				.setOnClickListener(this);
		naraInstituteOfScienceAndTechnology	.setOnClickListener(this);
		naraPrefecturalMedicalUniversity	.setOnClickListener(this);
		naraPrefecturalUniversity			.setOnClickListener(this);
		wakayamaUniversity					.setOnClickListener(this);
		wakayamaPrefecturalMedicalUniversity.setOnClickListener(this);
		
		// These labels are also the data passed on by onClick. Editing the text here also changes
		// the "KEY" value that Activity_Gpsi receives for that row.
		titleText							.setText("大学リスト 近畿");// 見出し
		shigaUniversityOtsu					.setText("滋賀大学（大津）");
		shigaUniversityHikone				.setText("滋賀大学（彦根）");
		shigaMedicalUniversity				.setText("滋賀医科大学");
		shigaPrefecturalUniversity			.setText("滋賀県立大学");
		kyotoUniversityYoshida				.setText("京都大学（吉田）");
		kyotoUniversityUji					.setText("京都大学（宇治）");
		kyotoUniversityKatsura				.setText("京都大学（桂）");
		kyotoEducationUniversity			.setText("京都教育大学");
		kyotoTechnicalUniversity			.setText("京都工芸繊維大学");
		kyotoPrefecturalUniversity			.setText("京都府立大学");
		kyotoPrefecturalMedicalUniversity	.setText("京都府立医科大学");
		kyotoCityArtUniversity				.setText("京都市立芸術大学");
		fukuiPrefecturalUniversity			.setText("福知山公立大学");
		osakaUniversityToyonaka				.setText("大阪大学（豊中）");
		osakaUniversitySuita				.setText("大阪大学（吹田）");
		osakaUniversityHirakata				.setText("大阪大学（箕面）");
		osakaEducationUniversity			.setText("大阪教育大学");
		osakaPrefecturalUniversity			.setText("大阪府立大学");
		osakaCityUniversitySugimoto			.setText("大阪市立大学（杉本）");
		osakaCityUniversityAbeno			.setText("大阪市立大学（阿倍野）");
		kobeUniversityRokko					.setText("神戸大学（六甲台）");
		kobeUniversityKusunoki				.setText("神戸大学（楠）");
		kobeUniversityNadani				.setText("神戸大学（名谷）");
		kobeUniversityFukae					.setText("神戸大学（深江）");
		hyogoEducationUniversity			.setText("兵庫教育大学");
		hyogoPrefecturalUniversityCommerce	.setText("兵庫県立大学（神戸商科）");
		hyogoPrefecturalUniversityEngineering.setText("兵庫県立大学（姫路工学）");
		hyogoPrefecturalUniversityScience	.setText("兵庫県立大学（播磨理学）");
		hyogoPrefecturalUniversityEnvironment.setText("兵庫県立大学（姫路環境人間）");
		hyogoPrefecturalUniversityNursing	.setText("兵庫県立大学（明石看護）");
		kobeCityForeignLanguageUniversity	.setText("神戸市外国語大学");
		kobeCityNursingUniversity			.setText("神戸市看護大学");
		naraEducationUniversity				.setText("奈良教育大学");
		naraWomensUniversity				.setText("奈良女子大学");
		naraInstituteOfScienceAndTechnology	.setText("奈良先端科学技術大学院大学");
		naraPrefecturalMedicalUniversity	.setText("奈良県立医科大学");
		naraPrefecturalUniversity			.setText("奈良県立大学");
		wakayamaUniversity					.setText("和歌山大学");
		wakayamaPrefecturalMedicalUniversity.setText("和歌山県立医科大学");
		
		// Only rows c008 to c039, 32 views, are made visible here. Rows c001 to c007 keep the
		// visibility set in the layout XML, which suggests the shared layout may hide some rows by
		// default.
		kyotoEducationUniversity			.setVisibility(View.VISIBLE);
		kyotoTechnicalUniversity			.setVisibility(View.VISIBLE);
		kyotoPrefecturalUniversity			.setVisibility(View.VISIBLE);
		kyotoPrefecturalMedicalUniversity	.setVisibility(View.VISIBLE);
		kyotoCityArtUniversity				.setVisibility(View.VISIBLE);
		fukuiPrefecturalUniversity			.setVisibility(View.VISIBLE);
		osakaUniversityToyonaka				.setVisibility(View.VISIBLE);
		osakaUniversitySuita				.setVisibility(View.VISIBLE);
		osakaUniversityHirakata				.setVisibility(View.VISIBLE);
		osakaEducationUniversity			.setVisibility(View.VISIBLE);
		osakaPrefecturalUniversity			.setVisibility(View.VISIBLE);
		osakaCityUniversitySugimoto			.setVisibility(View.VISIBLE);
		osakaCityUniversityAbeno			.setVisibility(View.VISIBLE);
		kobeUniversityRokko					.setVisibility(View.VISIBLE);
		kobeUniversityKusunoki				.setVisibility(View.VISIBLE);
		kobeUniversityNadani				.setVisibility(View.VISIBLE);
		kobeUniversityFukae					.setVisibility(View.VISIBLE);
		hyogoEducationUniversity			.setVisibility(View.VISIBLE);
		hyogoPrefecturalUniversityCommerce	.setVisibility(View.VISIBLE);
		hyogoPrefecturalUniversityEngineering.setVisibility(View.VISIBLE);
		hyogoPrefecturalUniversityScience	.setVisibility(View.VISIBLE);
		hyogoPrefecturalUniversityEnvironment.setVisibility(View.VISIBLE);
		hyogoPrefecturalUniversityNursing	.setVisibility(View.VISIBLE);
		kobeCityForeignLanguageUniversity	.setVisibility(View.VISIBLE);
		kobeCityNursingUniversity			.setVisibility(View.VISIBLE);
		naraEducationUniversity				.setVisibility(View.VISIBLE);
		naraWomensUniversity				.setVisibility(View.VISIBLE);
		naraInstituteOfScienceAndTechnology	.setVisibility(View.VISIBLE);
		naraPrefecturalMedicalUniversity	.setVisibility(View.VISIBLE);
		naraPrefecturalUniversity			.setVisibility(View.VISIBLE);
		wakayamaUniversity					.setVisibility(View.VISIBLE);
		wakayamaPrefecturalMedicalUniversity.setVisibility(View.VISIBLE);
		
	}
	
	/**
	 * Adds nothing to the default stop handling; the receiver stays registered while the activity
	 * is stopped.
	 */
	@Override protected void onStop() {super.onStop();}

	/**
	 * Pairs with the registerReceiver call in onCreate so the receiver does not outlive the
	 * activity.
	 */
	@Override protected void onDestroy() {super.onDestroy();
	    // unregisterReceiver throws IllegalArgumentException if the receiver is not registered;
	    // the empty catch lets destruction finish in that case.
	    try{
	    	unregisterReceiver(closeReceiver);// ダイアログ キャンセル ブロードキャストレシーバーを除外する
	    }catch(Exception e){}
	}
	
	/**
	 * Handles keys itself instead of calling the superclass.
	 */
	@Override public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Assume the key is consumed; the default branch resets this to false.
		boolean ret = true;
		switch (keyCode) {
		// Back finishes this activity directly and returns true, so the caller treats the key as
		// handled.
		case KeyEvent.KEYCODE_BACK:
			Activity_D6_Kinki_List.this.finish();
			break;
		// Any other key returns false without calling super.onKeyDown, so the key is reported as
		// not handled here.
		default:
			ret = false;
			break;
		}
		return ret;
	}
	
	/**
	 * Builds an explicit intent to Activity_Gpsi carrying the tapped university's label.
	 */
	@Override public void onClick(View view) {
		
		// Looks up the view again by the clicked view's id. Because ids c001 to c039 are unique in
		// this layout, this yields the tapped row itself.
		TextView clickTextView = (TextView) findViewById(view.getId());
		// getText returns a CharSequence; the cast expects the String given to setText in
		// onCreate, for example "京都大学（宇治）" for row c006.
		String str = (String) clickTextView.getText();
        Intent intent = new Intent();
        // setClass names the target class outright, so the intent goes only to Activity_Gpsi and
        // no intent resolution by action takes place.
        intent.setClass(Activity_D6_Kinki_List.this,Activity_Gpsi.class);
        intent.setAction(Intent.ACTION_VIEW);
        // The receiving activity reads the label under the key "KEY"; the string must match on
        // both sides.
        intent.putExtra("KEY", str);// 遷移先Activityへの伝達事項を積載する
        // Starts Activity_Gpsi on top without finishing this list, so Back from there returns
        // here.
        startActivity(intent);
	}
	/**
	 * Adds nothing to the default start handling; all setup happens once in onCreate.
	 */
	@Override protected void onStart() {super.onStart();}

}
