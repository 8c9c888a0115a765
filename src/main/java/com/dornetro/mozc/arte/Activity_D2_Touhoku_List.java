/*
 * Shows a fixed list of 29 Tohoku university names under a title in the activity_daigaku_list
 * layout, and opens Activity_Gpsi for whichever name is tapped. onCreate inflates the layout and
 * registers a HomeButtonReceive for ACTION_CLOSE_SYSTEM_DIALOGS. It then binds the title to c000
 * and the items to c001–c029, makes this activity their click listener and fills in their texts.
 * onClick sends the tapped label's text as the "KEY" extra of an ACTION_VIEW intent, so the
 * displayed string is the value passed on. onDestroy unregisters closeReceiver, and the Back key
 * finishes the activity.
 */
package com.dornetro.mozc.arte;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Acts as its own click listener, so one onClick serves every item label. The view fields are
 * assigned only in onCreate and are null before it runs.
 */
public class Activity_D2_Touhoku_List extends ActivityWithFinishFlag implements View.OnClickListener {

	TextView titleLabel;
	/**
	 * itemLabelN is bound to view id c0NN (itemLabel28 to c028, for example), whatever order the
	 * fields are declared in.
	 */
	TextView itemLabel1;
	TextView itemLabel28;
	TextView itemLabel29;
	TextView itemLabel2;
	TextView itemLabel3;
	TextView itemLabel4;
	TextView itemLabel5;
	TextView itemLabel6;
	TextView itemLabel7;
	TextView itemLabel8;
	TextView itemLabel9;
	TextView itemLabel10;
	TextView itemLabel11;
	TextView itemLabel12;
	TextView itemLabel13;
	TextView itemLabel14;
	TextView itemLabel15;
	TextView itemLabel16;
	TextView itemLabel17;
	TextView itemLabel18;
	TextView itemLabel19;
	TextView itemLabel20;
	TextView itemLabel21;
	TextView itemLabel22;
	TextView itemLabel23;
	TextView itemLabel24;
	TextView itemLabel25;
	TextView itemLabel26;
	TextView itemLabel27;
	
	/**
	 * Kept in a field so that onDestroy unregisters the same instance onCreate registered.
	 */
	HomeButtonReceive closeReceiver;

	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before any findViewById below. Without the inflated layout those lookups return
		// null, and the first setOnClickListener call throws.
		setContentView(R.layout.activity_daigaku_list);
		
		// システムダイアログを閉じる通知を受け取るレシーバーを登録
		closeReceiver = new HomeButtonReceive();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
		// Happens once per onCreate and is paired with the single unregisterReceiver call in
		// onDestroy.
		registerReceiver(closeReceiver,intentFilter);

		
		titleLabel  = (TextView)findViewById(R.id.c000);
       
        // 各項目
        itemLabel1 = (TextView)findViewById(R.id.c001);
        // The layout must contain every id from c001 to c029. A missing one leaves its field null,
        // and the setOnClickListener call that follows throws.
        itemLabel2 = (TextView)findViewById(R.id.c002);
        itemLabel3 = (TextView)findViewById(R.id.c003);
        itemLabel4 = (TextView)findViewById(R.id.c004);
        itemLabel5 = (TextView)findViewById(R.id.c005);
        itemLabel6 = (TextView)findViewById(R.id.c006);
        itemLabel7 = (TextView)findViewById(R.id.c007);
        itemLabel8 = (TextView)findViewById(R.id.c008);
        itemLabel9 = (TextView)findViewById(R.id.c009);
        itemLabel10 = (TextView)findViewById(R.id.c010);
        itemLabel11 = (TextView)findViewById(R.id.c011);
        itemLabel12 = (TextView)findViewById(R.id.c012);
        itemLabel13 = (TextView)findViewById(R.id.c013);
        itemLabel14 = (TextView)findViewById(R.id.c014);
        itemLabel15 = (TextView)findViewById(R.id.c015);
        itemLabel16 = (TextView)findViewById(R.id.c016);
        itemLabel17 = (TextView)findViewById(R.id.c017);
        itemLabel18 = (TextView)findViewById(R.id.c018);
        itemLabel19 = (TextView)findViewById(R.id.c019);
        itemLabel20 = (TextView)findViewById(R.id.c020);
        itemLabel21 = (TextView)findViewById(R.id.c021);
        itemLabel22 = (TextView)findViewById(R.id.c022);
        itemLabel23 = (TextView)findViewById(R.id.c023);
        itemLabel24 = (TextView)findViewById(R.id.c024);
        itemLabel25 = (TextView)findViewById(R.id.c025);
        itemLabel26 = (TextView)findViewById(R.id.c026);
        itemLabel27 = (TextView)findViewById(R.id.c027);
        itemLabel28 = (TextView)findViewById(R.id.c028);
        itemLabel29 = (TextView)findViewById(R.id.c029);
        
        // Only labels registered here reach onClick, so a label without its own line would ignore
        // taps.
        itemLabel1.setOnClickListener(this);
        itemLabel2.setOnClickListener(this);
        itemLabel3.setOnClickListener(this);
        itemLabel4.setOnClickListener(this);
        itemLabel5.setOnClickListener(this);
        itemLabel6.setOnClickListener(this);
        itemLabel7.setOnClickListener(this);        
        itemLabel8.setOnClickListener(this);
        itemLabel9.setOnClickListener(this);        
        itemLabel10.setOnClickListener(this);
        itemLabel11.setOnClickListener(this);
        itemLabel12.setOnClickListener(this);
        itemLabel13.setOnClickListener(this);
        itemLabel14.setOnClickListener(this);
        itemLabel15.setOnClickListener(this);
        itemLabel16.setOnClickListener(this);
        itemLabel17.setOnClickListener(this);
        itemLabel18.setOnClickListener(this);
        itemLabel19.setOnClickListener(this);
        itemLabel20.setOnClickListener(this);
        itemLabel21.setOnClickListener(this);
        itemLabel22.setOnClickListener(this);
        itemLabel23.setOnClickListener(this);
        itemLabel24.setOnClickListener(this);
        itemLabel25.setOnClickListener(this);
       itemLabel26.setOnClickListener(this);
        itemLabel27.setOnClickListener(this);
        itemLabel28.setOnClickListener(this);
        itemLabel29.setOnClickListener(this);
        
        titleLabel.setText("大学リスト 東北");
        // Each text is both what the user sees and the exact string onClick forwards, so editing a
        // name here changes the value Activity_Gpsi receives.
        itemLabel1.setText("弘前大学（文教町）");
        itemLabel2.setText("弘前大学（本町）");
        itemLabel3.setText("青森県立保健大学");
        itemLabel4.setText("青森公立大学");
        itemLabel5.setText("岩手大学");
        itemLabel6.setText("岩手県立大学");
        itemLabel7.setText("東北大学（星陵）");
        itemLabel8.setText("東北大学（片平）");
        itemLabel9.setText("東北大学（川内・青葉山）");
        itemLabel10.setText("宮城教育大学");
        itemLabel11.setText("宮城大学（大和）");
        itemLabel12.setText("宮城大学（太白）");
        itemLabel13.setText("秋田大学（手形）");
        itemLabel14.setText("秋田大学（本道）");
        itemLabel15.setText("秋田大学（保戸野）");
        itemLabel16.setText("秋田県立大学（秋田）");
        itemLabel17.setText("秋田県立大学（本荘）");
        itemLabel18.setText("秋田県立大学（大潟）");
        itemLabel19.setText("秋田公立美術大学");
        itemLabel20.setText("国際教養大学");
        itemLabel21.setText("山形大学（小白川）");
        itemLabel22.setText("山形大学（飯田）");
        itemLabel23.setText("山形大学（米沢）");
        itemLabel24.setText("山形大学（鶴岡）");
        itemLabel25.setText("山形県立保健医療大学");
        itemLabel26.setText("山形県立米沢栄養大学");
        itemLabel27.setText("福島大学");
        itemLabel28.setText("会津大学");
        itemLabel29.setText("福島県立医科大学");
        
        // Only labels 8 through 29 are made visible here. Labels 1 to 7 and the title keep
        // whatever visibility the layout gives them.
        itemLabel8.setVisibility(View.VISIBLE);
        itemLabel9.setVisibility(View.VISIBLE);
        itemLabel10.setVisibility(View.VISIBLE);
        itemLabel11.setVisibility(View.VISIBLE);
        itemLabel12.setVisibility(View.VISIBLE);
        itemLabel13.setVisibility(View.VISIBLE);
        itemLabel14.setVisibility(View.VISIBLE);
        itemLabel15.setVisibility(View.VISIBLE);
        itemLabel16.setVisibility(View.VISIBLE);
        itemLabel17.setVisibility(View.VISIBLE);
        itemLabel18.setVisibility(View.VISIBLE);
        itemLabel19.setVisibility(View.VISIBLE);
        itemLabel20.setVisibility(View.VISIBLE);
        itemLabel21.setVisibility(View.VISIBLE);
        itemLabel22.setVisibility(View.VISIBLE);
        itemLabel23.setVisibility(View.VISIBLE);
        itemLabel24.setVisibility(View.VISIBLE);
        itemLabel25.setVisibility(View.VISIBLE);
       itemLabel26.setVisibility(View.VISIBLE);
        itemLabel27.setVisibility(View.VISIBLE);
        itemLabel28.setVisibility(View.VISIBLE);
        itemLabel29.setVisibility(View.VISIBLE);

        
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Any exception from unregisterReceiver, such as when the receiver is no longer
		// registered, is caught and ignored so teardown completes.
		try{
			unregisterReceiver(closeReceiver);			
		}catch(Exception e){}
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	}
	
	/**
	 * Back calls finish and returns true to consume the key. Every other key returns false without
	 * calling super.onKeyDown, so the superclass key handling does not run for it.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
        switch (keyCode) {
        case KeyEvent.KEYCODE_BACK:
        	this.finish();
        	return true;
        }
        return false;
        
	}
	
	@Override
	public void onClick(View v) {
		// Looks the view up again by the tapped view's id. For these uniquely numbered labels,
		// that yields the label that was clicked.
		TextView txtv = (TextView)findViewById(v.getId());
		// The label text set in onCreate is cast to String. Tapping c001, for example, yields
		// 弘前大学（文教町）.
		String txt = (String)txtv.getText();
		Intent intent = new Intent(this, Activity_Gpsi.class);
		intent.setAction(Intent.ACTION_VIEW);
		// The name travels under the extra key "KEY". In the example above, the extra holds
		// 弘前大学（文教町）.
		intent.putExtra("KEY", txt);
		startActivity(intent);
	}

}
