/*
 * Shows a fixed list of 33 university names under a header in the activity_daigaku_list layout,
 * and opens Activity_Gpsi for the name the user taps. onCreate loads the layout, registers a
 * HomeButtonReceive for system-dialog-close broadcasts, looks up the views c000 to c033, routes
 * every item's clicks to onClick and writes the labels. onClick sends the tapped label as the
 * "KEY" extra of an ACTION_VIEW intent. onDestroy unregisters the receiver registered in onCreate.
 * The back key finishes the activity.
 */
package com.dornetro.mozc.arte;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

public class Activity_D4_KoSinEtu_Hokuriku_List extends ActivityWithFinishFlag implements
		View.OnClickListener {


	/**
	 * Header view with id c000; only its text is set and it gets no click listener.
	 */
	TextView titleView;

	/**
	 * itemViewN is bound to id c0NN (itemView1 to c001, up to itemView33 to c033), so list
	 * position, field number and layout id match.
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
	TextView itemView27;
	TextView itemView28;
	TextView itemView29;
	TextView itemView30;
	TextView itemView31;
	TextView itemView32;
	TextView itemView33;
	/**
	 * Kept in a field so onDestroy unregisters the same instance that onCreate registered.
	 */
	HomeButtonReceive receiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must run before any findViewById call: without the layout the lookups return null
		// and the setOnClickListener calls below throw NullPointerException.
		setContentView(R.layout.activity_daigaku_list);


		// Listen for CLOSE_SYSTEM_DIALOGS broadcasts
		this.receiver = new HomeButtonReceive();
		IntentFilter filter = new IntentFilter();
		filter.addAction("android.intent.action.CLOSE_SYSTEM_DIALOGS");
		// This registration is paired with unregisterReceiver in onDestroy.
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
		itemView27 = (TextView)findViewById(R.id.c027);		
		itemView28 = (TextView)findViewById(R.id.c028);
		itemView29 = (TextView)findViewById(R.id.c029);
		itemView30 = (TextView)findViewById(R.id.c030);
		itemView31 = (TextView)findViewById(R.id.c031);
		itemView32 = (TextView)findViewById(R.id.c032);
		itemView33 = (TextView)findViewById(R.id.c033);

		// Every item shares this activity as its listener, and onClick tells the items apart only
		// by the clicked view's id.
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
		itemView27.setOnClickListener(this);	
		itemView28.setOnClickListener(this);
		itemView29.setOnClickListener(this);
		itemView30.setOnClickListener(this);
		itemView31.setOnClickListener(this);
		itemView32.setOnClickListener(this);
		itemView33.setOnClickListener(this);





		titleView.setText("大学リスト 甲信越・北陸");		
		// Each label is also the value onClick sends to Activity_Gpsi, so editing a label changes
		// what the next screen receives.
		itemView1.setText("上越教育大学");
		itemView2.setText("長岡技術科学大学");
		itemView3.setText("長岡造形大学"); 
		itemView4.setText("新潟大学（五十嵐）"); 
		itemView5.setText("新潟大学（旭町）"); 
		itemView6.setText("新潟県立看護大学"); 
		itemView7.setText("富山大学（五福）"); 
		itemView8.setText("富山大学（杉谷）");
		itemView9.setText("富山大学（高岡）");
		itemView10.setText("富山県立大学"); 
		itemView11.setText("金沢大学（角間）");
		itemView12.setText("金沢大学（宝町・鶴間）");
		itemView13.setText("北陸先端科学技術大学院大学");
		itemView14.setText("金沢美術工芸大学");
		itemView15.setText("石川県立大学");
		itemView16.setText("石川県立看護大学");
		itemView17.setText("福井大学（文京）");
		itemView18.setText("福井大学（松岡）");
		itemView19.setText("福井県立大学（永平寺）");  
		itemView20.setText("福井県立大学（小浜）"); 
		itemView21.setText("敦賀市立看護大学");
		itemView22.setText("山梨大学（甲府）");
		itemView23.setText("山梨大学（医学部）");
		itemView24.setText("都留文科大学");
		itemView25.setText("山梨県立大学（飯田）");
		itemView26.setText("山梨県立大学（池田）");
		itemView27.setText("信州大学（長野・教育）");	
		itemView28.setText("信州大学（長野・工学）");
		itemView29.setText("信州大学（上田）");
		itemView30.setText("信州大学（松本）");
		itemView31.setText("信州大学（伊那）");
		itemView32.setText("長野大学");
		itemView33.setText("長野県看護大学");


		// Only views 8 to 33 are forced visible here; views 1 to 7 keep whatever visibility the
		// layout gives them.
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
		itemView27.setVisibility(View.VISIBLE);		
		itemView28.setVisibility(View.VISIBLE);
		itemView29.setVisibility(View.VISIBLE);
		itemView30.setVisibility(View.VISIBLE);
		itemView31.setVisibility(View.VISIBLE);
		itemView32.setVisibility(View.VISIBLE);
		itemView33.setVisibility(View.VISIBLE);			

	}
	@Override
	protected void onStart() {
		// onStart and onStop only delegate to the superclass.
		super.onStart();

	}
	@Override
	protected void onStop() {

		super.onStop();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();

		// unregisterReceiver throws IllegalArgumentException when the receiver is not registered;
		// any exception is caught here so destruction still completes.
		try {
			unregisterReceiver(this.receiver);
		} catch (Exception e) {
			// ignored
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes this list and reports the key as handled. Every other key returns false
		// without calling super.onKeyDown.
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

		// Looking up the clicked view's id returns the clicked item itself; for example, tapping
		// c004 yields the text "新潟大学（五十嵐）".
		TextView target = (TextView) findViewById(view.getId());
		String targetName = (String)target.getText();
		// Explicit intent: only Activity_Gpsi receives it, with the label under the extra key
		// "KEY".
		Intent i = new Intent(this, Activity_Gpsi.class);
		i.setAction(Intent.ACTION_VIEW);
		i.putExtra("KEY", targetName);
		startActivity(i);


	}

}
