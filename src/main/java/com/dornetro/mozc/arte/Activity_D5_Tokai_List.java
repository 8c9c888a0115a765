/*
 * Shows a fixed list of 26 university names under a header in the shared activity_daigaku_list
 * layout, and opens Activity_Gpsi for the tapped name. onCreate first clears the static
 * Arte.activityFinishFlag, then loads the layout, registers a HomeButtonReceive for
 * system-dialog-close broadcasts, binds views c000 to c026 and writes their labels. onClick sends
 * the tapped label as the "KEY" extra of an ACTION_VIEW intent. onDestroy unregisters the
 * receiver. The back key finishes the activity.
 */
package com.dornetro.mozc.arte;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

public class Activity_D5_Tokai_List extends ActivityWithFinishFlag implements
		View.OnClickListener {


	/**
	 * Header view with id c000; it shows the list title and has no click listener.
	 */
	TextView titleView;	

	/**
	 * itemViewN is bound to id c0NN, from c001 to c026; any other item views in the layout are not
	 * looked up here and keep their layout settings.
	 */
	TextView itemView1;
	TextView itemView2;
	TextView itemView3;
	TextView itemView4;
	TextView itemView5;
	TextView itemView6;
	TextView itemView7;						
	TextView itemView8;
	TextView itemView9;
	TextView itemView10;
	TextView itemView11;
	TextView itemView12;
	TextView itemView13;
	TextView itemView14;
	TextView itemView15;
	TextView itemView16;
	TextView itemView17;
	TextView itemView18;
	TextView itemView19;
	TextView itemView20;
	TextView itemView21;
	TextView itemView22;
	TextView itemView23;
	TextView itemView24;
	TextView itemView25;
	TextView itemView26;
	/**
	 * Held so onDestroy can unregister the exact instance registered in onCreate.
	 */
	HomeButtonReceive receiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The flag is static, so resetting it on each creation is visible to any code that reads
		// Arte.activityFinishFlag afterwards.
		Arte.activityFinishFlag = false;
		setContentView(R.layout.activity_daigaku_list);
		// Listen for CLOSE_SYSTEM_DIALOGS broadcasts
		this.receiver = new HomeButtonReceive();
		IntentFilter filter = new IntentFilter();
		filter.addAction("android.intent.action.CLOSE_SYSTEM_DIALOGS");
		// Paired with unregisterReceiver in onDestroy; each created instance registers its own
		// receiver.
		registerReceiver(receiver, filter);
		titleView = (TextView)findViewById(R.id.c000);
		itemView1 = (TextView)findViewById(R.id.c001);
		itemView2 = (TextView)findViewById(R.id.c002);
		itemView3 = (TextView)findViewById(R.id.c003);
		itemView4 = (TextView)findViewById(R.id.c004);
		itemView5 = (TextView)findViewById(R.id.c005);
		itemView6 = (TextView)findViewById(R.id.c006);
		itemView7 = (TextView)findViewById(R.id.c007);				
		itemView8 = (TextView)findViewById(R.id.c008);
		itemView9 = (TextView)findViewById(R.id.c009);
		itemView10 = (TextView)findViewById(R.id.c010);
		itemView11 = (TextView)findViewById(R.id.c011);
		itemView12 = (TextView)findViewById(R.id.c012);
		itemView13 = (TextView)findViewById(R.id.c013);
		itemView14 = (TextView)findViewById(R.id.c014);
		itemView15 = (TextView)findViewById(R.id.c015);
		itemView16 = (TextView)findViewById(R.id.c016);
		itemView17 = (TextView)findViewById(R.id.c017);
		itemView18 = (TextView)findViewById(R.id.c018);
		itemView19 = (TextView)findViewById(R.id.c019);
		itemView20 = (TextView)findViewById(R.id.c020);
		itemView21 = (TextView)findViewById(R.id.c021);
		itemView22 = (TextView)findViewById(R.id.c022);
		itemView23 = (TextView)findViewById(R.id.c023);
		itemView24 = (TextView)findViewById(R.id.c024);
		itemView25 = (TextView)findViewById(R.id.c025);
		itemView26 = (TextView)findViewById(R.id.c026);
		// All 26 items share this activity as their click listener; onClick distinguishes them
		// only by view id.
		itemView1.setOnClickListener(this);
		itemView2.setOnClickListener(this);
		itemView3.setOnClickListener(this);
		itemView4.setOnClickListener(this);
		itemView5.setOnClickListener(this);
		itemView6.setOnClickListener(this);
		itemView7.setOnClickListener(this);	
		itemView8.setOnClickListener(this);
		itemView9.setOnClickListener(this);
		itemView10.setOnClickListener(this);
		itemView11.setOnClickListener(this);
		itemView12.setOnClickListener(this);
		itemView13.setOnClickListener(this);
		itemView14.setOnClickListener(this);
		itemView15.setOnClickListener(this);
		itemView16.setOnClickListener(this);
		itemView17.setOnClickListener(this);
		itemView18.setOnClickListener(this);
		itemView19.setOnClickListener(this);
		itemView20.setOnClickListener(this);
		itemView21.setOnClickListener(this);
		itemView22.setOnClickListener(this);
		itemView23.setOnClickListener(this);
		itemView24.setOnClickListener(this);
		itemView25.setOnClickListener(this);
		itemView26.setOnClickListener(this);
		titleView.setText("大学リスト 東海");		
		// Each label is also the value passed to Activity_Gpsi on tap, so a label change changes
		// what that screen receives.
		itemView1.setText("静岡大学（静岡）"); 
		itemView2.setText("静岡大学（浜松）");
		itemView3.setText("浜松医科大学"); 
		itemView4.setText("静岡県立大学（草彅）"); 
		itemView5.setText("静岡県立大学（小鹿）"); 
		itemView6.setText("静岡文化芸術大学"); 
		itemView7.setText("岐阜大学"); 
		itemView8.setText("岐阜薬科大学（大学西）");  
		itemView9.setText("岐阜薬科大学（三田洞東）");
		itemView10.setText("岐阜県立看護大学"); 
		itemView11.setText("情報科学芸術大学院大学");
		itemView12.setText("愛知教育大学"); 
		itemView13.setText("愛知県立大学（長久手）");
		itemView14.setText("愛知県立大学（守山）");
		itemView15.setText("愛知県立芸術大学");
		itemView16.setText("豊橋技術科学大学");
		itemView17.setText("名古屋大学（東山）"); 
		itemView18.setText("名古屋大学（鶴舞）"); 
		itemView19.setText("名古屋大学（大幸）");
		itemView20.setText("名古屋工業大学");
		itemView21.setText("名古屋市立大学（桜山）");
		itemView22.setText("名古屋市立大学（滝子）");
		itemView23.setText("名古屋市立大学（田辺通）");
		itemView24.setText("名古屋市立大学（北千種）");
		itemView25.setText("三重大学");
		itemView26.setText("三重県立看護大学");


		// Only views 8 to 26 are forced visible; views 1 to 7 rely on the layout's own visibility.
		itemView8.setVisibility(View.VISIBLE);
		itemView9.setVisibility(View.VISIBLE);
		itemView10.setVisibility(View.VISIBLE);
		itemView11.setVisibility(View.VISIBLE);
		itemView12.setVisibility(View.VISIBLE);
		itemView13.setVisibility(View.VISIBLE);
		itemView14.setVisibility(View.VISIBLE);
		itemView15.setVisibility(View.VISIBLE);
		itemView16.setVisibility(View.VISIBLE);
		itemView17.setVisibility(View.VISIBLE);
		itemView18.setVisibility(View.VISIBLE);
		itemView19.setVisibility(View.VISIBLE);
		itemView20.setVisibility(View.VISIBLE);
		itemView21.setVisibility(View.VISIBLE);
		itemView22.setVisibility(View.VISIBLE);
		itemView23.setVisibility(View.VISIBLE);
		itemView24.setVisibility(View.VISIBLE);
		itemView25.setVisibility(View.VISIBLE);
		itemView26.setVisibility(View.VISIBLE);
	}
	@Override
	protected void onStart() {
		super.onStart();
	}
	@Override
	protected void onStop() {
		super.onStop();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// An exception from unregisterReceiver, such as for a receiver that is not registered, is
		// swallowed so onDestroy finishes.
		try {
			unregisterReceiver(this.receiver);
		} catch (Exception e) {
			// ignored
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the back key is consumed, and it closes this list. Other keys return false without
		// calling super.onKeyDown.
		boolean consumed=false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			finish();
			consumed = true;
			break;
		}
		return consumed;
	}
	public void onClick(View view) {
		// Resolves the clicked view through its id; for example, tapping c017 passes "名古屋大学（東山）"
		// to Activity_Gpsi under "KEY".
		TextView target = (TextView) findViewById(view.getId());
		String targetName = (String)target.getText();
		Intent i = new Intent(this, Activity_Gpsi.class);
		i.setAction(Intent.ACTION_VIEW);
		i.putExtra("KEY", targetName);
		startActivity(i);
	}
}
