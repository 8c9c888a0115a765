/*
 * Shows a guidance screen of fixed Japanese text about the keyboard menu, the subscription that
 * hides the startup notice dialog, and a trial, with four buttons that open other screens.
 * onCreate binds the views, fills their text and sets their visibility from the static flags
 * Arte.samsung and Arte.purchase_inapp. onClick then sends each button tap to a target chosen by
 * view id. A receiver registered in onCreate is unregistered in onDestroy, and both that receiver
 * and the Back key end the screen through finish().
 */
package com.dornetro.mozc.arte;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.dorsabex.android.inputmethod.japanese.MozcService;

/**
 * The activity is the click listener for all four buttons, so any new button needs its own id
 * branch in onClick.
 */
public class Activity_A2_SenkouAnnai extends Activity implements View.OnClickListener {
	TextView samsung_notice;
	TextView description_top;
	TextView description_kaizen;
	TextView description_plus;
	TextView description_siyou;
	TextView description_cloudConvert;
	
	private SharedPreferences spX;
	
	Button btn_siyou_30days;
	
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
    	setContentView(R.layout.activity_a2_senkou_annai);
    	
    	//UIスレッドに無理やりパーミッション
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);
		
		description_cloudConvert = (TextView) findViewById(R.id.description_cloudConvert);
    	
    	samsung_notice  = (TextView) findViewById(R.id.samsung_notice);
    	description_top = (TextView) findViewById(R.id.description_top); 
    	description_kaizen = (TextView) findViewById(R.id.description_kaizen);
    	description_plus = (TextView) findViewById(R.id.description_plus);
    	// Bound to the description_senkou view; this is the one view given LinkMovementMethod
    	// below.
    	description_siyou = (TextView) findViewById(R.id.description_senkou);
    	
    	btn_siyou_30days = (Button) findViewById(R.id.btn_siyou_30days);
    	btn_siyou_30days.setOnClickListener(this);
    	
    	
    	Button btn_subs = (Button) findViewById(R.id.button_subs);
        btn_subs.setOnClickListener(this);
        
        Button btn_cloudConvert = (Button) findViewById(R.id.btn_cloudConvert);
        btn_cloudConvert.setOnClickListener(this);
        
        Button btn_settei = (Button) findViewById(R.id.btn_settei);
        btn_settei.setOnClickListener(this);
    	
    	MovementMethod movementMethod = LinkMovementMethod.getInstance();
    	// LinkMovementMethod makes link spans in this view respond to taps and lets its text
    	// scroll.
    	description_siyou.setMovementMethod(movementMethod);
    	
    	description_cloudConvert.setText("\n* なお、サブスクリプションお申し込み前の試用として、30日間、キーボード出現時の「お知らせ」ダイアログを非表示にしてご試用いただけます。\n\n");
    	
    	// Arte.samsung is read once here, and GONE also removes the space the notice would take in
    	// the layout.
    	if (Arte.samsung) {
    		samsung_notice.setText("\n* Galaxyシリーズの一部機種でダークモードにするとボタンが表示されない現象が報告されています。恐れ入りますが、その場合一旦ダークモードをOFFにしてご対応いただけますと幸いです。\n");
    		samsung_notice.setVisibility(View.VISIBLE);
    	} else {
    		samsung_notice.setText("");
    		samsung_notice.setVisibility(View.GONE);
    	}
    	
    	description_top.setText("* 最初にメニュー１番上の「ご案内」をご覧ください。\n\n* 概要と使い方いついては、メニュー上から2番目の「アルテの設定を開く」にタッチし「《最初にお読みください》アプリの解説」の項目をご覧ください。\n（以下のボタンからも設定画面を開けます）");
    	description_kaizen.setText("\nキーボード右上の横三角のメニューアイコンにタッチすると、アルテの各種メニューが表示されます。\n\n");
        description_plus.setText("\nキーボードの開始時に「お知らせ」のダイアログが表示されますが、サブスクリプション（定期購入）にお申し込みいただくことでダイアログが非表示になります。\n\nサブスクリプションの概要、お申し込み方法は、以下のボタンを押してご覧ください。解約や一時停止の方法もご案内しています。\n");
        description_siyou.setText("\n◆サブスクリプションをお申し込み済みでも、特殊なケースで「お知らせ」のダイアログが表示される場合があります。その際は、以下のボタンを押して対処方法をご覧ください。\n\n");
        
        
        
      //ホームボタン判定用
        m_HomeButtonReceive = new HomeButtonReceive();
        // ACTION_CLOSE_SYSTEM_DIALOGS is broadcast by the system, among other cases when Home is
        // pressed, so the receiver can close this screen.
        IntentFilter intent = new IntentFilter();
        //Home画面が選択されたか否かを判定するACTION
        intent.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        //IntentとBroadcastReceiverの登録
        registerReceiver(m_HomeButtonReceive,intent);
        
        // The trial note and trial button appear only while Arte.purchase_inapp is false; the flag
        // is read only at creation, so a change while the screen is open does not update them.
        if (Arte.purchase_inapp) {
        	description_cloudConvert.setVisibility(View.GONE);
        	btn_siyou_30days.setVisibility(View.GONE);
        } else {
        	description_cloudConvert.setVisibility(View.VISIBLE);
        	btn_siyou_30days.setVisibility(View.VISIBLE);
        	
        }
	
	}
	
	
	@Override
	protected void onStop() {
		super.onStop();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Any exception from unregistering is swallowed so onDestroy always completes;
		// unregisterReceiver throws when the receiver is not registered.
		try {
		unregisterReceiver(m_HomeButtonReceive);
		} catch (Exception e) {
			
		}
	}
	
	
	
	  /**
	   * Back finishes the screen and returns true to mark the key as handled. Every other key
	   * returns false without calling the superclass.
	   */
	  public boolean onKeyDown(int keyCode , KeyEvent keyevent) {
          switch(keyCode) {
          case KeyEvent.KEYCODE_BACK:
                  finish();                
                  break;
          default:
                  return false;
          }
          return true;
  }
  
/**
 * As a non-static inner class, the receiver holds this activity, so its finish() ends this screen.
 */
public class HomeButtonReceive extends BroadcastReceiver {
      @Override
      public void onReceive(Context context ,Intent intent){
              //ホームボタン暗戦時の処理
      	  finish();
      }
}

/**
 * Set in onCreate and read in onDestroy to unregister the same instance.
 */
HomeButtonReceive m_HomeButtonReceive;

@Override
public void onClick(View v) {

	if (v.getId() == R.id.button_subs) {
  		Intent intent = new Intent(Activity_A2_SenkouAnnai.this, ActivityOshiraseSubs.class);
		intent.setAction(Intent.ACTION_VIEW);
		startActivity(intent);
  	}
	else if (v.getId() == R.id.btn_cloudConvert) {
  		Intent intent = new Intent(Activity_A2_SenkouAnnai.this, TaiouHouhou.class);
		intent.setAction(Intent.ACTION_VIEW);
		startActivity(intent);
  	}
  	else if (v.getId() == R.id.btn_settei) {
  		// getInstance() can return null here; in that case the tap does nothing.
  		if (MozcService.getInstance() != null) {
              MozcService.getInstance().openSartActivity();
  		}
  	} else if (v.getId() == R.id.btn_siyou_30days) {
  		
  		// The trial button opens Activity_A2_Plugin; the explicit class picks the target, and the
  		// ACTION_VIEW action only travels with the intent.
  		Intent intent = new Intent(Activity_A2_SenkouAnnai.this, Activity_A2_Plugin.class);
		intent.setAction(Intent.ACTION_VIEW);
		startActivity(intent);
  		
  	}
	
}

	


@Override
protected void onStart() {
	super.onStart();
}



	
}
