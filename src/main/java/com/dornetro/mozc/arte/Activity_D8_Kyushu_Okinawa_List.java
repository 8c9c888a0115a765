/*
 * Shows a fixed list of forty-five university campus names for the Kyushu and Okinawa region and
 * opens Activity_Gpsi for whichever campus is tapped. onCreate binds layout rows c000–c045 to
 * fields, makes this activity the click listener of every campus row, writes each label and forces
 * most rows visible; onClick then reads the tapped row's label and passes it on as the "KEY"
 * extra. A HomeButtonReceive for ACTION_CLOSE_SYSTEM_DIALOGS is registered in onCreate and
 * unregistered in onDestroy, so those two calls bracket the activity's life. The back key finishes
 * the activity.
 */
package com.dornetro.mozc.arte;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Implements View.OnClickListener itself, so the single onClick below serves every campus row.
 */
public class Activity_D8_Kyushu_Okinawa_List extends ActivityWithFinishFlag implements View.OnClickListener{

	/**
	 * Heading row bound to c000; it gets text but no click listener, so tapping it does nothing.
	 */
	TextView	titleText ;
	/**
	 * One field per campus row; the declaration order here does not match the on-screen order,
	 * which follows the ids c001–c045 assigned in onCreate.
	 */
	TextView	kyushuUnivItoText ;
	TextView	oitaUnivTannoharuText ;
	TextView	oitaUnivHazamaText ;
	TextView	oitaPrefNursingUnivText ;
	TextView	transportAviationAcademyText ;
	TextView	miyazakiUnivKibanaText ;
	TextView	miyazakiUnivKiyotakeText ;
	TextView	miyazakiPublicUnivText ;
	TextView	miyazakiPrefNursingUnivText ;
	TextView	kagoshimaUnivKoriomotoText ;
	TextView	kagoshimaUnivSakuragaokaText ;
	TextView	kagoshimaUnivShimoarataText ;
	TextView	kanoyaSportsUnivText ;
	TextView	ryukyuUnivText ;
	TextView	okinawaPrefNursingUnivText ;
	TextView	okinawaPrefArtUnivShuriText ;
	TextView	okinawaPrefArtUnivKinjoText ;
	TextView	okinawaPrefArtUnivSakiyamaText ;
	TextView	meioUnivText ;
	TextView	kyushuUnivHakozakiText ;
	TextView	kyushuUnivHospitalText ;
	TextView	kyushuUnivChikushiText ;
	TextView	kyushuUnivOhashiText ;
	TextView	kyushuUnivBeppuText ;
	TextView	kyushuInstTechWakamatsuText ;
	TextView	kyushuInstTechTobataText ;
	TextView	kyushuInstTechIizukaText ;
	TextView	fukuokaEducationUnivText ;
	TextView	fukuokaPrefUnivText ;
	TextView	fukuokaWomensUnivText ;
	TextView	kitakyushuUnivNorthText ;
	TextView	kitakyushuUnivHibikinoText ;
	TextView	kyushuDentalUnivText ;
	TextView	sagaUnivHonjoText ;
	TextView	sagaUnivNabeshimaText ;
	TextView	nagasakiUnivBunkyoText ;
	TextView	nagasakiUnivKatabuchiText ;
	TextView	nagasakiUnivSakamoto1Text ;
	TextView	nagasakiUnivSakamoto2Text ;
	TextView	nagasakiPrefUnivSaseboText ;
	TextView	nagasakiPrefUnivSieboldText ;
	TextView	kumamotoUnivKurokamiText ;
	TextView	kumamotoUnivHonjoText ;
	TextView	kumamotoUnivOeText ;
	TextView	kumamotoPrefUnivText ;
	
	/** BroadcastReceiver インスタンス */
	HomeButtonReceive closeSystemDialogsReceiver;

	/**
	 * Order matters: setContentView must run before findViewById, and every field must be bound
	 * before the listener, text and visibility passes use it, because an id absent from the layout
	 * leaves its field null and the later calls on it throw.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_daigaku_list);
		
	    /* BroadcastReceiver 登録 */
	    closeSystemDialogsReceiver = new HomeButtonReceive();
	    // The instance is kept in a field so that onDestroy can unregister this exact receiver
	    // object.
	    IntentFilter intentFilter = new IntentFilter();
	    intentFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
	    registerReceiver(closeSystemDialogsReceiver, intentFilter);
	    
	    /* id取得 */
		titleText				= (TextView)findViewById(R.id.c000);
		// Ids run c001 to c045 in display order, with c000 as the heading; which campus a row
		// shows is fixed only by the field it is assigned to here and the text that field receives
		// below.
		kyushuUnivItoText      		= (TextView)findViewById(R.id.c001);
		kyushuUnivHakozakiText	= (TextView)findViewById(R.id.c002);
		kyushuUnivHospitalText	= (TextView)findViewById(R.id.c003);
		kyushuUnivChikushiText	= (TextView)findViewById(R.id.c004);
		kyushuUnivOhashiText		= (TextView)findViewById(R.id.c005);
		kyushuUnivBeppuText		= (TextView)findViewById(R.id.c006);
		kyushuInstTechWakamatsuText		= (TextView)findViewById(R.id.c007);
		kyushuInstTechTobataText		= (TextView)findViewById(R.id.c008);
		kyushuInstTechIizukaText		= (TextView)findViewById(R.id.c009);
		fukuokaEducationUnivText		= (TextView)findViewById(R.id.c010);
		fukuokaPrefUnivText		= (TextView)findViewById(R.id.c011);
		fukuokaWomensUnivText		= (TextView)findViewById(R.id.c012);
		kitakyushuUnivNorthText		= (TextView)findViewById(R.id.c013);
		kitakyushuUnivHibikinoText		= (TextView)findViewById(R.id.c014);
		kyushuDentalUnivText		= (TextView)findViewById(R.id.c015);
		sagaUnivHonjoText				= (TextView)findViewById(R.id.c016);
		sagaUnivNabeshimaText			= (TextView)findViewById(R.id.c017);
		nagasakiUnivBunkyoText				= (TextView)findViewById(R.id.c018);
		nagasakiUnivKatabuchiText			= (TextView)findViewById(R.id.c019);
		nagasakiUnivSakamoto1Text			= (TextView)findViewById(R.id.c020);
		nagasakiUnivSakamoto2Text			= (TextView)findViewById(R.id.c021);
		nagasakiPrefUnivSaseboText			= (TextView)findViewById(R.id.c022);
		nagasakiPrefUnivSieboldText		= (TextView)findViewById(R.id.c023);
		kumamotoUnivKurokamiText				= (TextView)findViewById(R.id.c024);
		kumamotoUnivHonjoText					= (TextView)findViewById(R.id.c025);
		kumamotoUnivOeText					= (TextView)findViewById(R.id.c026);
		kumamotoPrefUnivText				= (TextView)findViewById(R.id.c027);
		oitaUnivTannoharuText				= (TextView)findViewById(R.id.c028);
		oitaUnivHazamaText					= (TextView)findViewById(R.id.c029);
		oitaPrefNursingUnivText					= (TextView)findViewById(R.id.c030);
		transportAviationAcademyText					= (TextView)findViewById(R.id.c031);
		miyazakiUnivKibanaText				= (TextView)findViewById(R.id.c032);
		miyazakiUnivKiyotakeText				= (TextView)findViewById(R.id.c033);
		miyazakiPublicUnivText				= (TextView)findViewById(R.id.c034);
		miyazakiPrefNursingUnivText				= (TextView)findViewById(R.id.c035);
		kagoshimaUnivKoriomotoText				= (TextView)findViewById(R.id.c036);
		kagoshimaUnivSakuragaokaText				= (TextView)findViewById(R.id.c037);
		kagoshimaUnivShimoarataText				= (TextView)findViewById(R.id.c038);
		kanoyaSportsUnivText			= (TextView)findViewById(R.id.c039);
		ryukyuUnivText							= (TextView)findViewById(R.id.c040);
		okinawaPrefNursingUnivText				= (TextView)findViewById(R.id.c041);
		okinawaPrefArtUnivShuriText			= (TextView)findViewById(R.id.c042);
		okinawaPrefArtUnivKinjoText			= (TextView)findViewById(R.id.c043);
		okinawaPrefArtUnivSakiyamaText			= (TextView)findViewById(R.id.c044);
		meioUnivText							= (TextView)findViewById(R.id.c045);
		
		  
	    /* イベント登録 */
		kyushuUnivItoText.setOnClickListener(this);
		// All 45 campus rows share this one listener; the heading row is left out, so only campus
		// rows can start navigation.
		kyushuUnivHakozakiText.setOnClickListener(this);
		kyushuUnivHospitalText.setOnClickListener(this);
		kyushuUnivChikushiText.setOnClickListener(this);
		kyushuUnivOhashiText.setOnClickListener(this);
		kyushuUnivBeppuText.setOnClickListener(this);
		kyushuInstTechWakamatsuText.setOnClickListener(this);
		kyushuInstTechTobataText.setOnClickListener(this);
		kyushuInstTechIizukaText.setOnClickListener(this);
		fukuokaEducationUnivText.setOnClickListener(this);
		fukuokaPrefUnivText.setOnClickListener(this);
		fukuokaWomensUnivText.setOnClickListener(this);
		kitakyushuUnivNorthText.setOnClickListener(this);
		kitakyushuUnivHibikinoText.setOnClickListener(this);
		kyushuDentalUnivText.setOnClickListener(this);
		sagaUnivHonjoText.setOnClickListener(this);
		sagaUnivNabeshimaText.setOnClickListener(this);
		nagasakiUnivBunkyoText.setOnClickListener(this);
		nagasakiUnivKatabuchiText.setOnClickListener(this);
		nagasakiUnivSakamoto1Text.setOnClickListener(this);
		nagasakiUnivSakamoto2Text.setOnClickListener(this);
		nagasakiPrefUnivSaseboText.setOnClickListener(this);
		nagasakiPrefUnivSieboldText.setOnClickListener(this);
		kumamotoUnivKurokamiText.setOnClickListener(this);
		kumamotoUnivHonjoText.setOnClickListener(this);
		kumamotoUnivOeText.setOnClickListener(this);
		kumamotoPrefUnivText.setOnClickListener(this);
		oitaUnivTannoharuText.setOnClickListener(this);
		oitaUnivHazamaText.setOnClickListener(this);
		oitaPrefNursingUnivText.setOnClickListener(this);
		transportAviationAcademyText.setOnClickListener(this);
		miyazakiUnivKibanaText.setOnClickListener(this);
		miyazakiUnivKiyotakeText.setOnClickListener(this);
		miyazakiPublicUnivText.setOnClickListener(this);
		miyazakiPrefNursingUnivText.setOnClickListener(this);
		kagoshimaUnivKoriomotoText.setOnClickListener(this);
		kagoshimaUnivSakuragaokaText.setOnClickListener(this);
		kagoshimaUnivShimoarataText.setOnClickListener(this);
		kanoyaSportsUnivText.setOnClickListener(this);
		ryukyuUnivText.setOnClickListener(this);
		okinawaPrefNursingUnivText.setOnClickListener(this);
		okinawaPrefArtUnivShuriText.setOnClickListener(this);
		okinawaPrefArtUnivKinjoText.setOnClickListener(this);
		okinawaPrefArtUnivSakiyamaText.setOnClickListener(this);
		meioUnivText.setOnClickListener(this);


		/* 値登録 */
		titleText.setText("大学リスト 九州・沖縄");
		// These labels are more than display text: onClick sends the tapped label unchanged as the
		// KEY extra, so editing a string here changes the value Activity_Gpsi receives. Tapping
		// this row, for example, sends "九州大学（伊都）".
		kyushuUnivItoText.setText("九州大学（伊都）");
		kyushuUnivHakozakiText.setText("九州大学（箱崎）");
		kyushuUnivHospitalText.setText("九州大学（病院）");
		kyushuUnivChikushiText.setText("九州大学（筑紫）");
		kyushuUnivOhashiText.setText("九州大学（大橋）");
		kyushuUnivBeppuText.setText("九州大学（別府）");
		kyushuInstTechWakamatsuText.setText("九州工業大学（若松）");
		kyushuInstTechTobataText.setText("九州工業大学（戸畑）");
		kyushuInstTechIizukaText.setText("九州工業大学（飯塚）");
		fukuokaEducationUnivText.setText("福岡教育大学");
		fukuokaPrefUnivText.setText("福岡県立大学");
		fukuokaWomensUnivText.setText("福岡女子大学");
		kitakyushuUnivNorthText.setText("北九州市立大学（北方）");
		kitakyushuUnivHibikinoText.setText("北九州市立大学（ひびきの）");
		kyushuDentalUnivText.setText("九州歯科大学");
		sagaUnivHonjoText.setText("佐賀大学（本庄）");
		sagaUnivNabeshimaText.setText("佐賀大学（鍋島）");
		nagasakiUnivBunkyoText.setText("長崎大学（文教）");
		nagasakiUnivKatabuchiText.setText("長崎大学（片淵）");
		nagasakiUnivSakamoto1Text.setText("長崎大学（坂本１）");
		nagasakiUnivSakamoto2Text.setText("長崎大学（坂本２）");
		nagasakiPrefUnivSaseboText.setText("長崎県立大学（佐世保）");
		nagasakiPrefUnivSieboldText.setText("長崎県立大学（シーボルト）");
		kumamotoUnivKurokamiText.setText("熊本大学（黒髪）");
		kumamotoUnivHonjoText.setText("熊本大学（本荘）");
		kumamotoUnivOeText.setText("熊本大学（大江）");
		kumamotoPrefUnivText.setText("熊本県立大学");
		oitaUnivTannoharuText.setText("大分大学（旦野原）");
		oitaUnivHazamaText.setText("大分大学（挾間）");
		oitaPrefNursingUnivText.setText("大分県立看護科学大学");
		transportAviationAcademyText.setText("運輸省航空大学校");
		miyazakiUnivKibanaText.setText("宮崎大学（木花）");
		miyazakiUnivKiyotakeText.setText("宮崎大学（清武）");
		miyazakiPublicUnivText.setText("宮崎公立大学");
		miyazakiPrefNursingUnivText.setText("宮崎県立看護大学");
		kagoshimaUnivKoriomotoText.setText("鹿児島大学（郡元）");
		kagoshimaUnivSakuragaokaText.setText("鹿児島大学（桜ケ丘）");
		kagoshimaUnivShimoarataText.setText("鹿児島大学（下荒田）");
		kanoyaSportsUnivText.setText("鹿屋体育大学");
		ryukyuUnivText.setText("琉球大学");
		okinawaPrefNursingUnivText.setText("沖縄県立看護大学");
		okinawaPrefArtUnivShuriText.setText("沖縄県立芸術大学（首里当蔵）");
		okinawaPrefArtUnivKinjoText.setText("沖縄県立芸術大学（首里金城）");
		okinawaPrefArtUnivSakiyamaText.setText("沖縄県立芸術大学（首里崎山）");
		meioUnivText.setText("名桜大学");
		
		/* 表示設定 */
		kyushuInstTechTobataText.setVisibility(View.VISIBLE) ;
		// This pass forces rows c008–c045 visible (38 of the 45, starting with the Tobata row just
		// above); rows c001–c007 are not touched and keep whatever visibility the layout declares
		// for them.
		kyushuInstTechIizukaText.setVisibility(View.VISIBLE) ;
		fukuokaEducationUnivText.setVisibility(View.VISIBLE) ;
		fukuokaPrefUnivText.setVisibility(View.VISIBLE) ;
		fukuokaWomensUnivText.setVisibility(View.VISIBLE) ;
		kitakyushuUnivNorthText.setVisibility(View.VISIBLE) ;
		kitakyushuUnivHibikinoText.setVisibility(View.VISIBLE) ;
		kyushuDentalUnivText.setVisibility(View.VISIBLE) ;
		sagaUnivHonjoText.setVisibility(View.VISIBLE) ;
		sagaUnivNabeshimaText.setVisibility(View.VISIBLE) ;
		nagasakiUnivBunkyoText.setVisibility(View.VISIBLE) ;
		nagasakiUnivKatabuchiText.setVisibility(View.VISIBLE) ;
		nagasakiUnivSakamoto1Text.setVisibility(View.VISIBLE) ;
		nagasakiUnivSakamoto2Text.setVisibility(View.VISIBLE) ;
		nagasakiPrefUnivSaseboText.setVisibility(View.VISIBLE) ;
		nagasakiPrefUnivSieboldText.setVisibility(View.VISIBLE) ;
		kumamotoUnivKurokamiText.setVisibility(View.VISIBLE) ;
		kumamotoUnivHonjoText.setVisibility(View.VISIBLE) ;
		kumamotoUnivOeText.setVisibility(View.VISIBLE) ;
		kumamotoPrefUnivText.setVisibility(View.VISIBLE) ;
		oitaUnivTannoharuText.setVisibility(View.VISIBLE) ;
		oitaUnivHazamaText.setVisibility(View.VISIBLE) ;
		oitaPrefNursingUnivText.setVisibility(View.VISIBLE) ;
		transportAviationAcademyText.setVisibility(View.VISIBLE) ;
		miyazakiUnivKibanaText.setVisibility(View.VISIBLE) ;
		miyazakiUnivKiyotakeText.setVisibility(View.VISIBLE) ;
		miyazakiPublicUnivText.setVisibility(View.VISIBLE) ;
		miyazakiPrefNursingUnivText.setVisibility(View.VISIBLE) ;
		kagoshimaUnivKoriomotoText.setVisibility(View.VISIBLE) ;
		kagoshimaUnivSakuragaokaText.setVisibility(View.VISIBLE) ;
		kagoshimaUnivShimoarataText.setVisibility(View.VISIBLE) ;
		kanoyaSportsUnivText.setVisibility(View.VISIBLE) ;
		ryukyuUnivText.setVisibility(View.VISIBLE) ;
		okinawaPrefNursingUnivText.setVisibility(View.VISIBLE) ;
		okinawaPrefArtUnivShuriText.setVisibility(View.VISIBLE) ;
		okinawaPrefArtUnivKinjoText.setVisibility(View.VISIBLE) ;
		okinawaPrefArtUnivSakiyamaText.setVisibility(View.VISIBLE) ;
		meioUnivText.setVisibility(View.VISIBLE) ;
    }
    

    /**
     * onStop and onStart only forward to the superclass and add no behaviour of their own.
     */
    @Override
    protected void onStop() {
    	super.onStop();
    }
    
    @Override
    protected void onStart() {
    	super.onStart();
    }
    
    /**
     * Releases the receiver registered in onCreate, after the base class teardown has run.
     */
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	
    	/* unregisterReceiver ブロック */
    	try {
    		// Any exception is swallowed. One example is the IllegalArgumentException Android
    		// throws when the receiver is not currently registered, so this step never stops
    		// teardown.
    		unregisterReceiver(closeSystemDialogsReceiver);
    	}catch(Exception e){
    		// とりもなおさず何もしない
    	}

    }
    
    /**
     * Handles only the back key: it finishes this activity and returns true to mark the event
     * consumed. Every other key returns false without calling super, so this method leaves those
     * events unhandled.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

    	// Stays false unless the back key branch sets it.
    	boolean ret = false;

        switch(keyCode) {
        
        	/* 端末の戻るボタン用 */
            case KeyEvent.KEYCODE_BACK:
            	finish();
            	ret = true ;
                break ;

        }
        
        return ret;
    }
    
	/**
	 * Only campus rows reach this method, since they are the only views given this listener.
	 */
	@Override
	public void onClick(View v) {
		
		// Looks the clicked view up again by its id and reads its current label; the label is the
		// plain string set in onCreate, which is what the String cast expects.
		String key = (String)((TextView)findViewById(v.getId())).getText();
	
		// One Intent is built per tap, so repeated taps each start a new Activity_Gpsi with their
		// own label.
		Intent mIntent = new Intent(this,Activity_Gpsi.class);
		mIntent.setAction(Intent.ACTION_VIEW);
		// The label, e.g. "佐賀大学（本庄）", travels under the name "KEY"; the receiving activity has to
		// read the same extra name to get it.
		mIntent.putExtra("KEY", key) ;
		this.startActivity(mIntent);

	}

}
