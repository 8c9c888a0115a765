/*
 * Shows a fixed list of 62 technical-college entries in a shared list layout and opens
 * Activity_Gpsi for whichever entry is tapped. onCreate registers a HomeButtonReceive receiver for
 * ACTION_CLOSE_SYSTEM_DIALOGS, binds the title view and 62 TextViews, makes this activity their
 * click listener, fills in their labels and forces most of them visible. onClick reads the tapped
 * view's label and sends it as the "KEY" extra, so the label text is the only data passed on.
 * onDestroy unregisters the receiver that onCreate registered, and Back finishes the activity.
 */
package com.dornetro.mozc.arte;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

/**
 * The activity is its own click listener, so one onClick serves every school entry; the title view
 * bound to c000 gets no listener, so tapping it never starts Activity_Gpsi.
 */
public class Activity_D0_Kosen_List extends ActivityWithFinishFlag implements View.OnClickListener {

	//レイアウト
	TextView kosenListTitle;//高等専門学校リストタイトル
	/**
	 * Declared in the same order as the ids they are bound to in onCreate, from c001 for
	 * kushiroKosen to c062 for okinawaKosen; schools with two campuses, such as Sendai, Toyama,
	 * Tokyo Metro, Kagawa and Kumamoto, get one field per campus.
	 */
	TextView 	kushiroKosen,asahikawaKosen,tomakomaiKosen,hakodateKosen,
			hachinoheKosen,akitaKosen,ichinosekiKosen,tsuruokaKosen,
			sendaiNatoriKosen,sendaiHiroseKosen,nagaokaKosen,fukushimaKosen,
			ibarakiKosen,oyamaKosen,gunmaKosen,kisarazuKosen,
			tokyoMetroArakawaKosen,tokyoMetroShinagawaKosen,tokyoKosen,salesianKosen,
			numazuKosen,naganoKosen,
			toyamaHongoKosen,toyamaImizuKosen,ishikawaKosen,kanazawaKosen,
			fukuiKosen,gifuKosen,toyotaKosen,suzukaKosen,
			tobaShosenKosen,kindaiKosen,naraKosen,wakayamaKosen,
			maizuruKosen,kobeKosen,osakaPrefKosen,akashiKosen,
			yonagoKosen,tsuyamaKosen,matsueKosen,hiroshimaShosenKosen,
			kureKosen,tokuyamaKosen,ubeKosen,oshimaShosenKosen,
			kagawaTakamatsuKosen,kagawaTakuraKosen,yuzuShosenKosen,niihamaKosen,
			ananKosen,kochiKosen,kitakyushuKosen,kurumeKosen,
			ariakeKosen,saseboKosen,oitaKosen,kumamotoKosen,
			yatsushiroKosen,miyakonojoKosen,kagoshimaKosen,okinawaKosen;

	//ダイアログ遷移
	HomeButtonReceive dialogReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		// activity_daigaku_list is also used by the Hokkaido list, so it must hold every id from
		// c000 to c062; findViewById returns null for a missing id, and the setOnClickListener
		// calls below would then throw NullPointerException.
		setContentView(R.layout.activity_daigaku_list);

		//ダイアログ遷移
	    dialogReceiver = new HomeButtonReceive();
	    // The receiver is created and registered here and unregistered only in onDestroy, so its
	    // registration lasts for the whole activity lifetime, not just while the list is on
	    // screen.
	    IntentFilter filter = new IntentFilter();
	    // ACTION_CLOSE_SYSTEM_DIALOGS is broadcast when system dialogs are dismissed, for example
	    // when the Home key is pressed; the response to it is handled in HomeButtonReceive.
	    filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
	    registerReceiver(dialogReceiver, filter);

		//layout
		kosenListTitle = (TextView)findViewById(R.id.c000);
		// Each row field is paired with the next sequential id, so adding a school in the middle
		// means shifting every later id and keeping the label and visibility blocks below in step.
		kushiroKosen = (TextView)findViewById(R.id.c001);
		asahikawaKosen = (TextView)findViewById(R.id.c002);
		tomakomaiKosen = (TextView)findViewById(R.id.c003);
		hakodateKosen = (TextView)findViewById(R.id.c004);
		hachinoheKosen = (TextView)findViewById(R.id.c005);
		akitaKosen = (TextView)findViewById(R.id.c006);
		ichinosekiKosen = (TextView)findViewById(R.id.c007);
		tsuruokaKosen = (TextView)findViewById(R.id.c008);
		sendaiNatoriKosen = (TextView)findViewById(R.id.c009);
		sendaiHiroseKosen = (TextView)findViewById(R.id.c010);
		nagaokaKosen = (TextView)findViewById(R.id.c011);
		fukushimaKosen = (TextView)findViewById(R.id.c012);
		ibarakiKosen = (TextView)findViewById(R.id.c013);
		oyamaKosen = (TextView)findViewById(R.id.c014);
		gunmaKosen = (TextView)findViewById(R.id.c015);
		kisarazuKosen = (TextView)findViewById(R.id.c016);
		tokyoMetroArakawaKosen = (TextView)findViewById(R.id.c017);
		tokyoMetroShinagawaKosen = (TextView)findViewById(R.id.c018);
		tokyoKosen = (TextView)findViewById(R.id.c019);
		salesianKosen = (TextView)findViewById(R.id.c020);
		numazuKosen = (TextView)findViewById(R.id.c021);
		naganoKosen = (TextView)findViewById(R.id.c022);
		toyamaHongoKosen = (TextView)findViewById(R.id.c023);
		toyamaImizuKosen = (TextView)findViewById(R.id.c024);
		ishikawaKosen = (TextView)findViewById(R.id.c025);
		kanazawaKosen = (TextView)findViewById(R.id.c026);
		fukuiKosen = (TextView)findViewById(R.id.c027);
		gifuKosen = (TextView)findViewById(R.id.c028);
		toyotaKosen = (TextView)findViewById(R.id.c029);
		suzukaKosen = (TextView)findViewById(R.id.c030);
		tobaShosenKosen = (TextView)findViewById(R.id.c031);
		kindaiKosen = (TextView)findViewById(R.id.c032);
		naraKosen = (TextView)findViewById(R.id.c033);
		wakayamaKosen = (TextView)findViewById(R.id.c034);
		maizuruKosen = (TextView)findViewById(R.id.c035);
		kobeKosen = (TextView)findViewById(R.id.c036);
		osakaPrefKosen = (TextView)findViewById(R.id.c037);
		akashiKosen = (TextView)findViewById(R.id.c038);
		yonagoKosen = (TextView)findViewById(R.id.c039);
		tsuyamaKosen = (TextView)findViewById(R.id.c040);
		matsueKosen = (TextView)findViewById(R.id.c041);
		hiroshimaShosenKosen = (TextView)findViewById(R.id.c042);
		kureKosen = (TextView)findViewById(R.id.c043);
		tokuyamaKosen = (TextView)findViewById(R.id.c044);
		ubeKosen = (TextView)findViewById(R.id.c045);
		oshimaShosenKosen = (TextView)findViewById(R.id.c046);
		kagawaTakamatsuKosen = (TextView)findViewById(R.id.c047);
		kagawaTakuraKosen = (TextView)findViewById(R.id.c048);
		yuzuShosenKosen = (TextView)findViewById(R.id.c049);
		niihamaKosen = (TextView)findViewById(R.id.c050);
		ananKosen = (TextView)findViewById(R.id.c051);
		kochiKosen = (TextView)findViewById(R.id.c052);
		kitakyushuKosen = (TextView)findViewById(R.id.c053);
		kurumeKosen = (TextView)findViewById(R.id.c054);
		ariakeKosen = (TextView)findViewById(R.id.c055);
		saseboKosen = (TextView)findViewById(R.id.c056);
		oitaKosen = (TextView)findViewById(R.id.c057);
		kumamotoKosen = (TextView)findViewById(R.id.c058);
		yatsushiroKosen = (TextView)findViewById(R.id.c059);
		miyakonojoKosen = (TextView)findViewById(R.id.c060);
		kagoshimaKosen = (TextView)findViewById(R.id.c061);
		okinawaKosen = (TextView)findViewById(R.id.c062);


		//onClickListener
		kushiroKosen.setOnClickListener(this);
		asahikawaKosen.setOnClickListener(this);
		tomakomaiKosen.setOnClickListener(this);
		hakodateKosen.setOnClickListener(this);
		hachinoheKosen.setOnClickListener(this);
		akitaKosen.setOnClickListener(this);
		ichinosekiKosen.setOnClickListener(this);
		tsuruokaKosen.setOnClickListener(this);
		sendaiNatoriKosen.setOnClickListener(this);
		sendaiHiroseKosen.setOnClickListener(this);
		nagaokaKosen.setOnClickListener(this);
		fukushimaKosen.setOnClickListener(this);
		ibarakiKosen.setOnClickListener(this);
		oyamaKosen.setOnClickListener(this);
		gunmaKosen.setOnClickListener(this);
		kisarazuKosen.setOnClickListener(this);
		tokyoMetroArakawaKosen.setOnClickListener(this);
		tokyoMetroShinagawaKosen.setOnClickListener(this);
		tokyoKosen.setOnClickListener(this);
		salesianKosen.setOnClickListener(this);
		numazuKosen.setOnClickListener(this);
		naganoKosen.setOnClickListener(this);
		toyamaHongoKosen.setOnClickListener(this);
		toyamaImizuKosen.setOnClickListener(this);
		ishikawaKosen.setOnClickListener(this);
		kanazawaKosen.setOnClickListener(this);
		fukuiKosen.setOnClickListener(this);
		gifuKosen.setOnClickListener(this);
		toyotaKosen.setOnClickListener(this);
		suzukaKosen.setOnClickListener(this);
		tobaShosenKosen.setOnClickListener(this);
		kindaiKosen.setOnClickListener(this);
		naraKosen.setOnClickListener(this);
		wakayamaKosen.setOnClickListener(this);
		maizuruKosen.setOnClickListener(this);
		kobeKosen.setOnClickListener(this);
		osakaPrefKosen.setOnClickListener(this);
		akashiKosen.setOnClickListener(this);
		yonagoKosen.setOnClickListener(this);
		tsuyamaKosen.setOnClickListener(this);
		matsueKosen.setOnClickListener(this);
		hiroshimaShosenKosen.setOnClickListener(this);
		kureKosen.setOnClickListener(this);
		tokuyamaKosen.setOnClickListener(this);
		ubeKosen.setOnClickListener(this);
		oshimaShosenKosen.setOnClickListener(this);
		kagawaTakamatsuKosen.setOnClickListener(this);
		kagawaTakuraKosen.setOnClickListener(this);
		yuzuShosenKosen.setOnClickListener(this);
		niihamaKosen.setOnClickListener(this);
		ananKosen.setOnClickListener(this);
		kochiKosen.setOnClickListener(this);
		kitakyushuKosen.setOnClickListener(this);
		kurumeKosen.setOnClickListener(this);
		ariakeKosen.setOnClickListener(this);
		saseboKosen.setOnClickListener(this);
		oitaKosen.setOnClickListener(this);
		kumamotoKosen.setOnClickListener(this);
		yatsushiroKosen.setOnClickListener(this);
		miyakonojoKosen.setOnClickListener(this);
		kagoshimaKosen.setOnClickListener(this);
		okinawaKosen.setOnClickListener(this);

		// Labels are set in code, not in the layout, and onClick forwards the label itself as the
		// key, so editing a string here changes what Activity_Gpsi receives; campus suffixes such
		// as （名取） and （広瀬） keep the two Sendai entries distinct.
		kosenListTitle.setText("高等専門学校リスト");
		kushiroKosen.setText("釧路高専");
		asahikawaKosen.setText("旭川高専");
		tomakomaiKosen.setText("苫小牧高専");
		hakodateKosen.setText("函館高専");
		hachinoheKosen.setText("八戸高専");
		akitaKosen.setText("秋田高専");
		ichinosekiKosen.setText("一関高専");
		tsuruokaKosen.setText("鶴岡高専");
		sendaiNatoriKosen.setText("仙台高専（名取）");
		sendaiHiroseKosen.setText("仙台高専（広瀬）");
		nagaokaKosen.setText("長岡高専");
		fukushimaKosen.setText("福島高専");
		ibarakiKosen.setText("茨城高専");
		oyamaKosen.setText("小山高専");
		gunmaKosen.setText("群馬高専");
		kisarazuKosen.setText("木更津高専");
		tokyoMetroArakawaKosen.setText("東京都立産業技術高専（荒川）");
		tokyoMetroShinagawaKosen.setText("東京都立産業技術高専（品川）");
		tokyoKosen.setText("東京高専");
		salesianKosen.setText("サレジオ高専");
		numazuKosen.setText("沼津高専");
		naganoKosen.setText("長野高専");
		toyamaHongoKosen.setText("富山高専（本郷）");
		toyamaImizuKosen.setText("富山高専（射水）");
		ishikawaKosen.setText("石川高専");
		kanazawaKosen.setText("金沢高専");
		fukuiKosen.setText("福井高専");
		gifuKosen.setText("岐阜高専");
		toyotaKosen.setText("豊田高専");
		suzukaKosen.setText("鈴鹿高専");
		tobaShosenKosen.setText("鳥羽商船高専");
		kindaiKosen.setText("近畿大学高専");
		naraKosen.setText("奈良高専");
		wakayamaKosen.setText("和歌山高専");
		maizuruKosen.setText("舞鶴高専");
		kobeKosen.setText("神戸高専");
		osakaPrefKosen.setText("大阪府立大学高専");
		akashiKosen.setText("明石高専");
		yonagoKosen.setText("米子高専");
		tsuyamaKosen.setText("津山高専");
		matsueKosen.setText("松江高専");
		hiroshimaShosenKosen.setText("広島商船高専");
		kureKosen.setText("呉高専");
		tokuyamaKosen.setText("徳山高専");
		ubeKosen.setText("宇部高専");
		oshimaShosenKosen.setText("大島商船高専");
		kagawaTakamatsuKosen.setText("香川高専（高松）");
		kagawaTakuraKosen.setText("香川高専（詫間）");
		yuzuShosenKosen.setText("弓削商船高専");
		niihamaKosen.setText("新居浜高専");
		ananKosen.setText("阿南高専");
		kochiKosen.setText("高知高専");
		kitakyushuKosen.setText("北九州高専");
		kurumeKosen.setText("久留米高専");
		ariakeKosen.setText("有明高専");
		saseboKosen.setText("佐世保高専");
		oitaKosen.setText("大分高専");
		// Kumamoto is split across kumamotoKosen and yatsushiroKosen; both labels start with 熊本高専,
		// so the suffix alone tells their keys apart.
		kumamotoKosen.setText("熊本高専（熊本）");
		yatsushiroKosen.setText("熊本高専（八代）");
		miyakonojoKosen.setText("都城高専");
		kagoshimaKosen.setText("鹿児島高専");
		okinawaKosen.setText("沖縄高専");


		// Rows c008 through c062 are forced visible here, while c001 to c007 keep whatever
		// visibility the shared layout gives them; the Hokkaido list also starts forcing at c008
		// but stops at c017.
		tsuruokaKosen.setVisibility(View.VISIBLE);
		sendaiNatoriKosen.setVisibility(View.VISIBLE);
		sendaiHiroseKosen.setVisibility(View.VISIBLE);
		nagaokaKosen.setVisibility(View.VISIBLE);
		fukushimaKosen.setVisibility(View.VISIBLE);
		ibarakiKosen.setVisibility(View.VISIBLE);
		oyamaKosen.setVisibility(View.VISIBLE);
		gunmaKosen.setVisibility(View.VISIBLE);
		kisarazuKosen.setVisibility(View.VISIBLE);
		tokyoMetroArakawaKosen.setVisibility(View.VISIBLE);
		tokyoMetroShinagawaKosen.setVisibility(View.VISIBLE);
		tokyoKosen.setVisibility(View.VISIBLE);
		salesianKosen.setVisibility(View.VISIBLE);
		numazuKosen.setVisibility(View.VISIBLE);
		naganoKosen.setVisibility(View.VISIBLE);
		toyamaHongoKosen.setVisibility(View.VISIBLE);
		toyamaImizuKosen.setVisibility(View.VISIBLE);
		ishikawaKosen.setVisibility(View.VISIBLE);
		kanazawaKosen.setVisibility(View.VISIBLE);
		fukuiKosen.setVisibility(View.VISIBLE);
		gifuKosen.setVisibility(View.VISIBLE);
		toyotaKosen.setVisibility(View.VISIBLE);
		suzukaKosen.setVisibility(View.VISIBLE);
		tobaShosenKosen.setVisibility(View.VISIBLE);
		kindaiKosen.setVisibility(View.VISIBLE);
		naraKosen.setVisibility(View.VISIBLE);
		wakayamaKosen.setVisibility(View.VISIBLE);
		maizuruKosen.setVisibility(View.VISIBLE);
		kobeKosen.setVisibility(View.VISIBLE);
		osakaPrefKosen.setVisibility(View.VISIBLE);
		akashiKosen.setVisibility(View.VISIBLE);
		yonagoKosen.setVisibility(View.VISIBLE);
		tsuyamaKosen.setVisibility(View.VISIBLE);
		matsueKosen.setVisibility(View.VISIBLE);
		hiroshimaShosenKosen.setVisibility(View.VISIBLE);
		kureKosen.setVisibility(View.VISIBLE);
		tokuyamaKosen.setVisibility(View.VISIBLE);
		ubeKosen.setVisibility(View.VISIBLE);
		oshimaShosenKosen.setVisibility(View.VISIBLE);
		kagawaTakamatsuKosen.setVisibility(View.VISIBLE);
		kagawaTakuraKosen.setVisibility(View.VISIBLE);
		yuzuShosenKosen.setVisibility(View.VISIBLE);
		niihamaKosen.setVisibility(View.VISIBLE);
		ananKosen.setVisibility(View.VISIBLE);
		kochiKosen.setVisibility(View.VISIBLE);
		kitakyushuKosen.setVisibility(View.VISIBLE);
		kurumeKosen.setVisibility(View.VISIBLE);
		ariakeKosen.setVisibility(View.VISIBLE);
		saseboKosen.setVisibility(View.VISIBLE);
		oitaKosen.setVisibility(View.VISIBLE);
		kumamotoKosen.setVisibility(View.VISIBLE);
		yatsushiroKosen.setVisibility(View.VISIBLE);
		miyakonojoKosen.setVisibility(View.VISIBLE);
		kagoshimaKosen.setVisibility(View.VISIBLE);
		okinawaKosen.setVisibility(View.VISIBLE);
	}
	
	@Override
	protected void onStop() {
		// Only defers to the base class; the receiver stays registered while the activity is
		// stopped, because unregistering happens only in onDestroy.
		super.onStop();
	}
	
	@Override
	protected void onDestroy() {
	    // Runs after super.onDestroy and swallows any exception, such as the
	    // IllegalArgumentException that unregisterReceiver throws when the receiver is not
	    // registered, so a failed unregister does not propagate out of onDestroy.
	    super.onDestroy();
	    try
	    {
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
		// Back is consumed: the activity finishes and true is returned; every other key returns
		// false without calling super.onKeyDown, so this method reports it as not handled.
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
		// Only defers to the base class; nothing is refreshed on restart, because labels and
		// visibility are set once in onCreate.
		super.onStart();
	}
	//**************************************************************************************

	@Override
	public void onClick(View v) {
		// Looks the view up again by the clicked view's id, which finds that same row because each
		// row was bound to its own id.
		TextView tv = (TextView)findViewById(v.getId());
		// The label text becomes the key; for example, tapping the c009 row sends "仙台高専（名取）" as
		// KEY.
		String current阿字 = (String)tv.getText();
		// An explicit Intent names the target class directly, so the ACTION_VIEW set next travels
		// with it but does not decide which activity opens.
		Intent i = new Intent(this,Activity_Gpsi.class);
		i.setAction(android.content.Intent.ACTION_VIEW);
		i.putExtra("KEY", current阿字);
		// Starts Activity_Gpsi without finishing this list, so going back from there returns here.
		startActivity(i);
		
	}	
	//**************************************************************************************
}
