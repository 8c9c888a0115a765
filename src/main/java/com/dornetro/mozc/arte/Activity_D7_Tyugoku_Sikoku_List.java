/*
 * Shows a fixed list of 48 university names for the 中国・四国 region and opens a detail screen for the
 * one the user taps. onCreate inflates the layout, binds the header and rows by id, attaches this
 * activity as the single click listener, fills in the labels and forces rows 008 to 048 visible. A
 * tap hands the tapped row's label text to Activity_Gpsi under the extra "KEY", so the label
 * doubles as the lookup value. A receiver for the close-system-dialogs broadcast is registered in
 * onCreate and released in onDestroy, and the Back key simply finishes the screen.
 */
package com.dornetro.mozc.arte;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 大学リスト【地区：中国・四国】
 */
public class Activity_D7_Tyugoku_Sikoku_List extends ActivityWithFinishFlag implements View.OnClickListener  {
	
	/**
	 * The header plus 48 row views; each universityItemNNN is bound to R.id.cNNN with the same
	 * number in onCreate, so the declaration order here has no effect on which row is which.
	 */
	TextView headerLabel,
	universityItem001, universityItem028, universityItem029, universityItem030, 
	universityItem031, universityItem032, universityItem033, universityItem034, 
	universityItem035, universityItem036, universityItem037, universityItem038, 
	universityItem039, universityItem040, universityItem041, universityItem042, 
	universityItem043, universityItem044, universityItem045, universityItem046, 
	universityItem047, universityItem048, 
	universityItem002,
	universityItem003, universityItem004, universityItem005, universityItem006, 
	universityItem007, universityItem008, universityItem009, universityItem010, 
	universityItem011, universityItem012, universityItem013, universityItem014, 
	universityItem015, universityItem016, universityItem017, universityItem018, 
	universityItem019, universityItem020, universityItem021, universityItem022, 
	universityItem023, universityItem024, universityItem025, universityItem026, 
	universityItem027;

	/**
	 * Created and registered in onCreate and unregistered in onDestroy; the two calls must stay
	 * paired, or the receiver outlives the activity.
	 */
	HomeButtonReceive closeReceiver;

	// onCreate
	// ---------------------------------------------------------------
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before any findViewById below, otherwise those lookups return null and the
		// setOnClickListener calls throw NullPointerException.
		setContentView(R.layout.activity_daigaku_list);
		
		closeReceiver = new HomeButtonReceive();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
		// Intent.ACTION_CLOSE_SYSTEM_DIALOGS is the broadcast Android sends when system dialogs
		// should close, for example on a Home press; what the receiver does with it is left to
		// HomeButtonReceive.
		registerReceiver(closeReceiver, intentFilter);
		
		
		// R.id.c000 is the header, and c001 to c048 are the rows in numeric order.
		headerLabel = (TextView)findViewById(R.id.c000);
		universityItem001 = (TextView)findViewById(R.id.c001);
		universityItem002 = (TextView)findViewById(R.id.c002);
		universityItem003 = (TextView)findViewById(R.id.c003);
		universityItem004 = (TextView)findViewById(R.id.c004);
		universityItem005 = (TextView)findViewById(R.id.c005);
		universityItem006 = (TextView)findViewById(R.id.c006);
		universityItem007 = (TextView)findViewById(R.id.c007);
		universityItem008 = (TextView)findViewById(R.id.c008);
		universityItem009 = (TextView)findViewById(R.id.c009);
		universityItem010 = (TextView)findViewById(R.id.c010);
		universityItem011 = (TextView)findViewById(R.id.c011);
		universityItem012 = (TextView)findViewById(R.id.c012);
		universityItem013 = (TextView)findViewById(R.id.c013);
		universityItem014 = (TextView)findViewById(R.id.c014);
		universityItem015 = (TextView)findViewById(R.id.c015);
		universityItem016 = (TextView)findViewById(R.id.c016);
		universityItem017 = (TextView)findViewById(R.id.c017);
		universityItem018 = (TextView)findViewById(R.id.c018);
		universityItem019 = (TextView)findViewById(R.id.c019);
		universityItem020 = (TextView)findViewById(R.id.c020);
		universityItem021 = (TextView)findViewById(R.id.c021);
		universityItem022 = (TextView)findViewById(R.id.c022);
		universityItem023 = (TextView)findViewById(R.id.c023);
		universityItem024 = (TextView)findViewById(R.id.c024);
		universityItem025 = (TextView)findViewById(R.id.c025);
		universityItem026 = (TextView)findViewById(R.id.c026);
		universityItem027 = (TextView)findViewById(R.id.c027);
		universityItem028 = (TextView)findViewById(R.id.c028);
		universityItem029 = (TextView)findViewById(R.id.c029);
		universityItem030 = (TextView)findViewById(R.id.c030);
		universityItem031 = (TextView)findViewById(R.id.c031);
		universityItem032 = (TextView)findViewById(R.id.c032);
		universityItem033 = (TextView)findViewById(R.id.c033);
		universityItem034 = (TextView)findViewById(R.id.c034);
		universityItem035 = (TextView)findViewById(R.id.c035);
		universityItem036 = (TextView)findViewById(R.id.c036);
		universityItem037 = (TextView)findViewById(R.id.c037);
		universityItem038 = (TextView)findViewById(R.id.c038);
		universityItem039 = (TextView)findViewById(R.id.c039);
		universityItem040 = (TextView)findViewById(R.id.c040);
		universityItem041 = (TextView)findViewById(R.id.c041);
		universityItem042 = (TextView)findViewById(R.id.c042);
		universityItem043 = (TextView)findViewById(R.id.c043);
		universityItem044 = (TextView)findViewById(R.id.c044);
		universityItem045 = (TextView)findViewById(R.id.c045);
		universityItem046 = (TextView)findViewById(R.id.c046);
		universityItem047 = (TextView)findViewById(R.id.c047);
		universityItem048 = (TextView)findViewById(R.id.c048);

		// Every row shares this activity as its listener, so onClick must work out the row from
		// the clicked view rather than from a per-row handler.
		universityItem001.setOnClickListener(this);
		universityItem002.setOnClickListener(this);
		universityItem003.setOnClickListener(this);
		universityItem004.setOnClickListener(this);
		universityItem005.setOnClickListener(this);
		universityItem006.setOnClickListener(this);
		universityItem007.setOnClickListener(this);
		universityItem008.setOnClickListener(this);
		universityItem009.setOnClickListener(this);
		universityItem010.setOnClickListener(this);
		universityItem011.setOnClickListener(this);
		universityItem012.setOnClickListener(this);
		universityItem013.setOnClickListener(this);
		universityItem014.setOnClickListener(this);
		universityItem015.setOnClickListener(this);
		universityItem016.setOnClickListener(this);
		universityItem017.setOnClickListener(this);
		universityItem018.setOnClickListener(this);
		universityItem019.setOnClickListener(this);
		universityItem020.setOnClickListener(this);
		universityItem021.setOnClickListener(this);
		universityItem022.setOnClickListener(this);
		universityItem023.setOnClickListener(this);
		universityItem024.setOnClickListener(this);
		universityItem025.setOnClickListener(this);
		universityItem026.setOnClickListener(this);
		universityItem027.setOnClickListener(this);
		universityItem028.setOnClickListener(this);
		universityItem029.setOnClickListener(this);
		universityItem030.setOnClickListener(this);
		universityItem031.setOnClickListener(this);
		universityItem032.setOnClickListener(this);
		universityItem033.setOnClickListener(this);
		universityItem034.setOnClickListener(this);
		universityItem035.setOnClickListener(this);
		universityItem036.setOnClickListener(this);
		universityItem037.setOnClickListener(this);
		universityItem038.setOnClickListener(this);
		universityItem039.setOnClickListener(this);
		universityItem040.setOnClickListener(this);
		universityItem041.setOnClickListener(this);
		universityItem042.setOnClickListener(this);
		universityItem043.setOnClickListener(this);
		universityItem044.setOnClickListener(this);
		universityItem045.setOnClickListener(this);
		universityItem046.setOnClickListener(this);
		universityItem047.setOnClickListener(this);
		universityItem048.setOnClickListener(this);

		// Holds View.VISIBLE for the visibility calls below.
		final int __0 = View.VISIBLE;
		
		// Each label set here is exactly the string sent as "KEY" in onClick; for example, tapping
		// universityItem015 sends "広島大学（霞）", so editing a label also changes what Activity_Gpsi
		// receives.
		headerLabel.setText("大学リスト 中国・四国");
		universityItem001.setText("鳥取大学（鳥取）");
		universityItem002.setText("鳥取大学（米子）");
		universityItem003.setText("鳥取環境大学");
		universityItem004.setText("島根大学（松江）");
		universityItem005.setText("島根大学（出雲）");
		universityItem006.setText("島根県立大学（浜田）");
		universityItem007.setText("島根県立大学（出雲）");
		universityItem008.setText("岡山大学（津島）");
		universityItem009.setText("岡山大学（鹿田）");
		universityItem010.setText("岡山県立大学");
		universityItem011.setText("新見公立大学");
		universityItem012.setText("海上保安大学校");
		universityItem013.setText("尾道市立大学");
		universityItem014.setText("広島大学（東広島）");
		universityItem015.setText("広島大学（霞）");
		universityItem016.setText("広島大学（東千田）");
		universityItem017.setText("県立広島大学（広島）");
		universityItem018.setText("県立広島大学（庄原）");
		universityItem019.setText("県立広島大学（三原）");
		universityItem020.setText("広島市立大学");
		universityItem021.setText("福山市立大学（港町）");
		universityItem022.setText("福山市立大学（北本庄）");
		universityItem023.setText("水産大学校");
		universityItem024.setText("山口大学（吉田）");
		universityItem025.setText("山口大学（常盤）");
		universityItem026.setText("山口大学（小串）");
		universityItem027.setText("山口県立大学");
		universityItem028.setText("山口東京理科大学");
		universityItem029.setText("下関市立大学");
		universityItem030.setText("徳島大学（常三島）");
		universityItem031.setText("徳島大学（蔵本）");
		universityItem032.setText("鳴門教育大学");
		universityItem033.setText("香川大学（幸町）");
		universityItem034.setText("香川大学（林町）");
		universityItem035.setText("香川大学（三木町医学部）");
		universityItem036.setText("香川大学（三木町農学部）");
		universityItem037.setText("香川県立保健医療大学");
		universityItem038.setText("愛媛大学（城北）");
		universityItem039.setText("愛媛大学（重信）");
		universityItem040.setText("愛媛大学（樽味）");
		universityItem041.setText("愛媛県立医療技術大学");
		universityItem042.setText("高知大学（朝倉）");
		universityItem043.setText("高知大学（岡豊）");
		universityItem044.setText("高知大学（物部）");
		universityItem045.setText("高知県立大学（池）");
		universityItem046.setText("高知県立大学（栄国寺）");
		universityItem047.setText("高知工科大学（香美）");
		universityItem048.setText("高知工科大学（栄国寺）");

		// Rows 008 to 048 are forced visible; rows 001 to 007 are not touched and keep whatever
		// visibility the layout gives them.
		universityItem008.setVisibility(__0);
		universityItem009.setVisibility(__0);
		universityItem010.setVisibility(__0);
		universityItem011.setVisibility(__0);
		universityItem012.setVisibility(__0);
		universityItem013.setVisibility(__0);
		universityItem014.setVisibility(__0);
		universityItem015.setVisibility(__0);
		universityItem016.setVisibility(__0);
		universityItem017.setVisibility(__0);
		universityItem018.setVisibility(__0);
		universityItem019.setVisibility(__0);
		universityItem020.setVisibility(__0);
		universityItem021.setVisibility(__0);
		universityItem022.setVisibility(__0);
		universityItem023.setVisibility(__0);
		universityItem024.setVisibility(__0);
		universityItem025.setVisibility(__0);
		universityItem026.setVisibility(__0);
		universityItem027.setVisibility(__0);
		universityItem028.setVisibility(__0);
		universityItem029.setVisibility(__0);
		universityItem030.setVisibility(__0);
		universityItem031.setVisibility(__0);
		universityItem032.setVisibility(__0);
		universityItem033.setVisibility(__0);
		universityItem034.setVisibility(__0);
		universityItem035.setVisibility(__0);
		universityItem036.setVisibility(__0);
		universityItem037.setVisibility(__0);
		universityItem038.setVisibility(__0);
		universityItem039.setVisibility(__0);
		universityItem040.setVisibility(__0);
		universityItem041.setVisibility(__0);
		universityItem042.setVisibility(__0);
		universityItem043.setVisibility(__0);
		universityItem044.setVisibility(__0);
		universityItem045.setVisibility(__0);
		universityItem046.setVisibility(__0);
		universityItem047.setVisibility(__0);
		universityItem048.setVisibility(__0);
		

	}

	// onStop
	// --------------------------------------------------------------------
	protected void onStop() {
		// Only delegates; no work is paused or released when the screen stops.
		super.onStop();
		

	}

	// onDestroy
	// --------------------------------------------------------------------
	protected void onDestroy() {
		// The receiver is dropped here rather than in onStop, matching its registration in
		// onCreate so it covers the whole lifetime of the activity.
		super.onDestroy();
		
        // unregisterReceiver throws IllegalArgumentException if the receiver is not registered;
        // any such exception is swallowed so destruction always completes.
        try {
            this.unregisterReceiver(closeReceiver);
        } catch (Exception e) {
            // nothing
        }
		
	}

	// onKeyDown
	// --------------------------------------------------
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Keys other than Back fall through with false, reporting the event as not handled by this
		// method.
		boolean flag = false;
		switch (keyCode) {

		case KeyEvent.KEYCODE_BACK:
			// Back closes this list, and true marks the key event as consumed.
			finish();
			flag = true;
			break;
		}
		return flag;
	}

	//OnClick
	//--------------------------------------------------------------------
    @Override
    public void onClick(View v) {
        // Resolves the row again by the clicked view's id, so the id must belong to one of the
        // TextViews bound in onCreate for the cast to succeed.
        TextView c = (TextView)findViewById(v.getId());
        // The visible label is the only data taken from the row; no separate id or index is passed
        // on.
        String textStr = (String)c.getText();
        // An explicit intent to Activity_Gpsi with ACTION_VIEW and the label under "KEY" is the
        // whole contract with the detail screen.
        Intent i = new Intent(this, Activity_Gpsi.class);
        i.setAction(Intent.ACTION_VIEW);
        i.putExtra("KEY", textStr);
        // This activity is not finished here, so under the default back-stack behaviour Back from
        // Activity_Gpsi returns to this list.
        startActivity(i);
    }
	// onStart
	// --------------------------------------------------------------------
	protected void onStart() {
		// Only delegates; the list needs no refresh when the screen becomes visible again.
		super.onStart();
	}
	
}
