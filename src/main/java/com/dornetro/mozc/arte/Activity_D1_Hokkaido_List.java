/*
 * Shows 17 Hokkaido university and campus entries in the same list layout as the technical-college
 * list, and opens Activity_Gpsi with the tapped entry's label as the "KEY" extra. onCreate
 * registers the close-system-dialogs receiver, binds the title and ids c001 to c017, sets
 * listeners and labels, and forces some rows visible. onDestroy unregisters the receiver, and Back
 * finishes the activity.
 */
package com.dornetro.mozc.arte;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

public class Activity_D1_Hokkaido_List extends ActivityWithFinishFlag implements View.OnClickListener {

	//レイアウト
	TextView hokkaidoListTitle;//大学リストタイトル

	/**
	 * Bound to c001 through c017 in declaration order; ids c018 and above in the shared layout get
	 * no field, listener or label here.
	 */
	TextView 	hokkaidoUniversity,sapporoEducationUniversity,asahikawaEducationCampus,
		iwamizawaEducationCampus,kushiroEducationCampus,hakodateEducationCampus,
		muroranInstituteOfTechnology,otaruCommerceUniversity,obihiroUniversity,
		asahikawaMedicalUniversity,kitamiInstituteOfTechnology,kushiroPublicUniversity,hakodateFutureUniversity,
		sapporoCityArtUniversity,sapporoCityUniversity,nayoroCityUniversity,sapporoMedicalUniversity;

	//ダイアログ遷移
	HomeButtonReceive dialogReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		// This is the same layout the technical-college list uses, which needs ids up to c062;
		// only the title and the first 17 rows are used here.
		setContentView(R.layout.activity_daigaku_list);

		//ダイアログ遷移
	    dialogReceiver = new HomeButtonReceive();
	    IntentFilter filter = new IntentFilter();
	    filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
	    registerReceiver(dialogReceiver, filter);

		//layout
		hokkaidoListTitle = (TextView)findViewById(R.id.c000);//大学リストタイトル

		// The five Hokkaido University of Education campuses are separate rows, c002 to c006, each
		// with its own label and so its own key.
		hokkaidoUniversity = (TextView)findViewById(R.id.c001);
		sapporoEducationUniversity = (TextView)findViewById(R.id.c002);
		asahikawaEducationCampus = (TextView)findViewById(R.id.c003);
		iwamizawaEducationCampus = (TextView)findViewById(R.id.c004);
		kushiroEducationCampus = (TextView)findViewById(R.id.c005);
		hakodateEducationCampus = (TextView)findViewById(R.id.c006);
		muroranInstituteOfTechnology = (TextView)findViewById(R.id.c007);
		otaruCommerceUniversity = (TextView)findViewById(R.id.c008);
		obihiroUniversity = (TextView)findViewById(R.id.c009);
		asahikawaMedicalUniversity = (TextView)findViewById(R.id.c010);
		kitamiInstituteOfTechnology = (TextView)findViewById(R.id.c011);
		kushiroPublicUniversity = (TextView)findViewById(R.id.c012);
		hakodateFutureUniversity = (TextView)findViewById(R.id.c013);
		sapporoCityArtUniversity = (TextView)findViewById(R.id.c014);
		sapporoCityUniversity = (TextView)findViewById(R.id.c015);
		nayoroCityUniversity = (TextView)findViewById(R.id.c016);
		sapporoMedicalUniversity = (TextView)findViewById(R.id.c017);



		//onClickListener
		hokkaidoUniversity.setOnClickListener(this);
		sapporoEducationUniversity.setOnClickListener(this);
		asahikawaEducationCampus.setOnClickListener(this);
		iwamizawaEducationCampus.setOnClickListener(this);
		kushiroEducationCampus.setOnClickListener(this);
		hakodateEducationCampus.setOnClickListener(this);
		muroranInstituteOfTechnology.setOnClickListener(this);
		otaruCommerceUniversity.setOnClickListener(this);
		obihiroUniversity.setOnClickListener(this);
		asahikawaMedicalUniversity.setOnClickListener(this);
		kitamiInstituteOfTechnology.setOnClickListener(this);
		kushiroPublicUniversity.setOnClickListener(this);
		hakodateFutureUniversity.setOnClickListener(this);
		sapporoCityArtUniversity.setOnClickListener(this);
		sapporoCityUniversity.setOnClickListener(this);
		nayoroCityUniversity.setOnClickListener(this);
		sapporoMedicalUniversity.setOnClickListener(this);

		// As in the college list, onClick sends these strings as the key, so editing a label
		// changes the lookup in Activity_Gpsi; the two Sapporo City University rows differ only by
		// the （芸術の森） and （桑園） suffixes.
		hokkaidoListTitle.setText("大学リスト 北海道");
		hokkaidoUniversity.setText("北海道大学");
		sapporoEducationUniversity.setText("北海道教育大学札幌校");
		asahikawaEducationCampus.setText("北海道教育大学旭川校");
		iwamizawaEducationCampus.setText("北海道教育大学岩見沢校");
		kushiroEducationCampus.setText("北海道教育大学釧路校");
		hakodateEducationCampus.setText("北海道教育大学函館校");
		muroranInstituteOfTechnology.setText("室蘭工業大学");
		otaruCommerceUniversity.setText("小樽商科大学");
		obihiroUniversity.setText("帯広畜産大学");
		asahikawaMedicalUniversity.setText("旭川医科大学");
		kitamiInstituteOfTechnology.setText("北見工業大学");
		kushiroPublicUniversity.setText("釧路公立大学");
		hakodateFutureUniversity.setText("公立はこだて未来大学");
		sapporoCityArtUniversity.setText("札幌市立大学（芸術の森）");
		sapporoCityUniversity.setText("札幌市立大学（桑園）");
		nayoroCityUniversity.setText("名寄市立大学");
		sapporoMedicalUniversity.setText("札幌医科大学");


		// Forces rows c008 to c017 visible; c001 to c007 keep the layout's visibility, and rows
		// past c017 are not touched, so they show only if the layout makes them visible.
		otaruCommerceUniversity.setVisibility(View.VISIBLE);
		obihiroUniversity.setVisibility(View.VISIBLE);
		asahikawaMedicalUniversity.setVisibility(View.VISIBLE);
		kitamiInstituteOfTechnology.setVisibility(View.VISIBLE);
		kushiroPublicUniversity.setVisibility(View.VISIBLE);
		hakodateFutureUniversity.setVisibility(View.VISIBLE);
		sapporoCityArtUniversity.setVisibility(View.VISIBLE);
		sapporoCityUniversity.setVisibility(View.VISIBLE);
		nayoroCityUniversity.setVisibility(View.VISIBLE);
		sapporoMedicalUniversity.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
	    super.onDestroy();
	    try
	    {
	        // Swallows any failure, such as the IllegalArgumentException thrown when the receiver
	        // is not registered, so it does not escape onDestroy.
	        unregisterReceiver(dialogReceiver);
	    }
	    catch(Exception e)
	    {
	    }
	}

	//**************************************************************************************
	//key
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the activity and is reported as handled; other keys return false without
		// reaching super.onKeyDown.
		boolean ret = true;
		switch(keyCode) {
			case KeyEvent.KEYCODE_BACK:
				finish();
				break;
			default:
				ret = false;
		}
		return ret;
	}

	@Override
	protected void onStart() {
		super.onStart();
	}
	//**************************************************************************************

	@Override
	public void onClick(View v) {
		// Finds the tapped row again by its id and sends its label; tapping c001 sends "北海道大学" as
		// KEY, with action ACTION_VIEW.
		TextView tv = (TextView)findViewById(v.getId());
		String currentア = (String)tv.getText();
		Intent i = new Intent(this,Activity_Gpsi.class);
		i.setAction(android.content.Intent.ACTION_VIEW);
		i.putExtra("KEY", currentア);
		startActivity(i);

	}
	//**************************************************************************************
}
