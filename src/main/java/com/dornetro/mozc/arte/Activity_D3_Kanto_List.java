/*
 * Shows a fixed list of 51 Kanto university and campus names under a title, reusing the
 * activity_daigaku_list layout, and opens Activity_Gpsi for the tapped name. onCreate inflates the
 * layout and registers a HomeButtonReceive for ACTION_CLOSE_SYSTEM_DIALOGS. It then binds c000 as
 * the title and c001–c051 as items, and attaches this activity as the click listener of every
 * item. It sets all texts and forces items 8 to 51 visible. onClick passes the tapped label's text
 * as the "KEY" extra of an ACTION_VIEW intent, so the shown text is the exact value handed on.
 * onDestroy releases the receiver, and Back ends the activity.
 */
package com.dornetro.mozc.arte;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

/**
 * One instance handles all 51 item taps through its own onClick. The fields are filled only in
 * onCreate, so they are null until it has run.
 */
public class Activity_D3_Kanto_List extends ActivityWithFinishFlag implements View.OnClickListener {

	TextView titleLabel;
	/**
	 * itemLabelN maps to id c0NN for N from 1 to 51 (itemLabel30 to c030, for example). The
	 * declaration order of the fields has no effect on that mapping.
	 */
	TextView itemLabel1;
	TextView itemLabel28;
	TextView itemLabel29;
	TextView itemLabel30;	
	TextView itemLabel31;	
	TextView itemLabel32;
	TextView itemLabel33;
	TextView itemLabel34;
	TextView itemLabel35;
	TextView itemLabel36;
	TextView itemLabel37;
	TextView itemLabel38;
	TextView itemLabel39;
	TextView itemLabel40;	
	TextView itemLabel41;	
	TextView itemLabel42;
	TextView itemLabel43;
	TextView itemLabel44;
	TextView itemLabel45;
	TextView itemLabel46;
	TextView itemLabel47;
	TextView itemLabel48;
	TextView itemLabel49;
	TextView itemLabel50;
	TextView itemLabel51;	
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
	 * The close-on-Home receiver of this list, built in onCreate.
	 */
	HomeButtonReceive closeReceiver;

	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Uses the same activity_daigaku_list layout as the Tohoku list, so that layout must hold
		// ids c000 through c051 for this screen. It must also run before the lookups below, which
		// would otherwise return null.
		setContentView(R.layout.activity_daigaku_list);
		
		// システムダイアログを閉じる通知を受け取るレシーバーを登録
		closeReceiver = new HomeButtonReceive();
		// The filter matches only ACTION_CLOSE_SYSTEM_DIALOGS, so closeReceiver is invoked for
		// that broadcast and no other.
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
		// Each onCreate registers once and onDestroy undoes it, so this registration and that
		// unregistration must stay paired.
		registerReceiver(closeReceiver,intentFilter);

		
		// The title view gets no click listener, so tapping it never reaches onClick.
		titleLabel  = (TextView)findViewById(R.id.c000);
       
        // 各項目
        itemLabel1 = (TextView)findViewById(R.id.c001);
        // None of these lookups is checked for null. A missing id makes the matching
        // setOnClickListener below throw a NullPointerException and abort onCreate.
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
        itemLabel30 = (TextView)findViewById(R.id.c030);
        itemLabel31 = (TextView)findViewById(R.id.c031);
        itemLabel32 = (TextView)findViewById(R.id.c032);
        itemLabel33 = (TextView)findViewById(R.id.c033);
        itemLabel34 = (TextView)findViewById(R.id.c034);
        itemLabel35 = (TextView)findViewById(R.id.c035);
        itemLabel36 = (TextView)findViewById(R.id.c036);
        itemLabel37 = (TextView)findViewById(R.id.c037);
        itemLabel38 = (TextView)findViewById(R.id.c038);
        itemLabel39 = (TextView)findViewById(R.id.c039);
        itemLabel40 = (TextView)findViewById(R.id.c040);
        itemLabel41 = (TextView)findViewById(R.id.c041);
        itemLabel42 = (TextView)findViewById(R.id.c042);
        itemLabel43 = (TextView)findViewById(R.id.c043);
        itemLabel44 = (TextView)findViewById(R.id.c044);
        itemLabel45 = (TextView)findViewById(R.id.c045);
        itemLabel46 = (TextView)findViewById(R.id.c046);
        itemLabel47 = (TextView)findViewById(R.id.c047);
        itemLabel48 = (TextView)findViewById(R.id.c048);
        itemLabel49 = (TextView)findViewById(R.id.c049);
        itemLabel50 = (TextView)findViewById(R.id.c050);
        itemLabel51 = (TextView)findViewById(R.id.c051);
       
       // All 51 item labels share this activity as listener, so onClick can only distinguish them
       // by the view it is handed. That is why it works from the label's text.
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
       itemLabel30.setOnClickListener(this);
       itemLabel31.setOnClickListener(this);
       itemLabel32.setOnClickListener(this);
       itemLabel33.setOnClickListener(this);
       itemLabel34.setOnClickListener(this);
       itemLabel35.setOnClickListener(this);
       itemLabel36.setOnClickListener(this);
       itemLabel37.setOnClickListener(this);
       itemLabel38.setOnClickListener(this);
       itemLabel39.setOnClickListener(this);
       itemLabel40.setOnClickListener(this);
       itemLabel41.setOnClickListener(this);
       itemLabel42.setOnClickListener(this);
       itemLabel43.setOnClickListener(this);
       itemLabel44.setOnClickListener(this);
       itemLabel45.setOnClickListener(this);
       itemLabel46.setOnClickListener(this);
       itemLabel47.setOnClickListener(this);
       itemLabel48.setOnClickListener(this);
       itemLabel49.setOnClickListener(this);
       itemLabel50.setOnClickListener(this);
       itemLabel51.setOnClickListener(this);
       
        // The title is only displayed and is not part of the intent onClick sends.
        titleLabel.setText("大学リスト 関東");
        // Texts 1 to 51 follow ids c001 to c051, and each is the exact value onClick forwards, so
        // renaming an entry changes what Activity_Gpsi receives.
        itemLabel1.setText("茨城大学（水戸）");
        itemLabel2.setText("茨城大学（日立）");
        itemLabel3.setText("茨城大学（阿見）");
        itemLabel4.setText("筑波大学");
        itemLabel5.setText("筑波技術大学（天久保）");
        itemLabel6.setText("筑波技術大学（春日）");
        itemLabel7.setText("茨城県立医療大学");
        itemLabel8.setText("宇都宮大学（峰）");
        itemLabel9.setText("宇都宮大学（陽東）");
        itemLabel10.setText("群馬大学（荒牧）");
        itemLabel11.setText("群馬大学（昭和）");
        itemLabel12.setText("群馬大学（桐生）");
        itemLabel13.setText("群馬県立県民健康科学大学");
        itemLabel14.setText("群馬県立女子大学");
        itemLabel15.setText("高崎経済大学");
        itemLabel16.setText("前橋工科大学");
        itemLabel17.setText("埼玉大学");
        itemLabel18.setText("埼玉県立大学");
        itemLabel19.setText("千葉大学（西千葉）");
        itemLabel20.setText("千葉大学（松戸）");
        itemLabel21.setText("千葉大学（亥鼻）");
        itemLabel22.setText("千葉県立保健医療大学");
        itemLabel23.setText("お茶の水女子大学");
        itemLabel24.setText("首都大学東京（南大沢）");
        // Each campus is a separate entry with the university name plus a parenthesised site.
        // Entries 24 through 27 therefore send four distinct KEY strings for one university.
        itemLabel25.setText("首都大学東京（日野）");
        itemLabel26.setText("首都大学東京（荒川）");
        itemLabel27.setText("首都大学東京（晴海）");
        itemLabel28.setText("電気通信大学");
        itemLabel29.setText("東京大学（本郷）");
        itemLabel30.setText("東京大学（駒場）");
        itemLabel31.setText("東京大学（柏）");
        itemLabel32.setText("東京医科歯科大学");
       itemLabel33.setText("東京外国語大学");
       itemLabel34.setText("東京海洋大学（品川）");
       itemLabel35.setText("東京海洋大学（越中島）");
       itemLabel36.setText("東京学芸大学");
       itemLabel37.setText("東京芸術大学（上野）");
       itemLabel38.setText("東京芸術大学（取手）");
       itemLabel39.setText("東京工業大学（大岡山）");
       itemLabel40.setText("東京工業大学（すずかけ台）");
       itemLabel41.setText("東京工業大学（田町）");
       itemLabel42.setText("東京農工大学（府中）");
       itemLabel43.setText("東京農工大学（小金井）");
       itemLabel44.setText("一橋大学");
       itemLabel45.setText("政策研究大学院大学");
       itemLabel46.setText("国立看護大学校");
        itemLabel47.setText("産業技術大学院大学");
        itemLabel48.setText("横浜国立大学");
        itemLabel49.setText("神奈川県立保健福祉大学");
        itemLabel50.setText("横浜市立大学（八景島）");
        itemLabel51.setText("横浜市立大学（福浦）");

       
        // Only labels 8 through 51 are explicitly made visible. Labels 1 to 7 keep the layout's
        // own visibility, so any of them the layout hides stay hidden.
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
        itemLabel30.setVisibility(View.VISIBLE);
        itemLabel31.setVisibility(View.VISIBLE);
        itemLabel32.setVisibility(View.VISIBLE);
       itemLabel33.setVisibility(View.VISIBLE);
       itemLabel34.setVisibility(View.VISIBLE);
       itemLabel35.setVisibility(View.VISIBLE);
       itemLabel36.setVisibility(View.VISIBLE);
       itemLabel37.setVisibility(View.VISIBLE);
       itemLabel38.setVisibility(View.VISIBLE);
       itemLabel39.setVisibility(View.VISIBLE);
       itemLabel40.setVisibility(View.VISIBLE);
       itemLabel41.setVisibility(View.VISIBLE);
       itemLabel42.setVisibility(View.VISIBLE);
       itemLabel43.setVisibility(View.VISIBLE);
       itemLabel44.setVisibility(View.VISIBLE);
       itemLabel45.setVisibility(View.VISIBLE);
       itemLabel46.setVisibility(View.VISIBLE);
        itemLabel47.setVisibility(View.VISIBLE);
        itemLabel48.setVisibility(View.VISIBLE);
        itemLabel49.setVisibility(View.VISIBLE);
        itemLabel50.setVisibility(View.VISIBLE);
        itemLabel51.setVisibility(View.VISIBLE);
        
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Swallows any exception from unregisterReceiver, for instance when the receiver is no
		// longer registered, so teardown finishes without a crash.
		try{
			unregisterReceiver(closeReceiver);			
		}catch(Exception e){}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	/**
	 * Back calls finish and returns true so the key is consumed. Other keys fall through to return
	 * false without calling super.onKeyDown, so the superclass handling is skipped for them.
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
		// Looks up the view by the tapped view's id. With the unique ids c001–c051, this returns
		// the tapped label itself.
		TextView txtv = (TextView)findViewById(v.getId());
		// Reads back the text set in onCreate. Tapping c048, for example, gives 横浜国立大学, and
		// tapping c024 gives 首都大学東京（南大沢）.
		String txt = (String)txtv.getText();
		Intent intent = new Intent(this, Activity_Gpsi.class);
		intent.setAction(Intent.ACTION_VIEW);
		// The chosen name is carried under the extra key "KEY". In the c048 example, the extra
		// holds 横浜国立大学.
		intent.putExtra("KEY", txt);
		// onClick never calls finish, so a tap starts Activity_Gpsi without ending this activity.
		startActivity(intent);
	}

	
}
