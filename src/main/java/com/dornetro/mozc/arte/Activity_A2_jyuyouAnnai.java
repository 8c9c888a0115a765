/*
 * Shows a notice screen of fixed Japanese text (update notes, input tips and a note on input
 * improvement) with three buttons. Two buttons hand a web URI to an implicit ACTION_VIEW intent,
 * so another installed app shows the page. The third opens ActivityOshiraseSubs. onCreate
 * registers a receiver for ACTION_CLOSE_SYSTEM_DIALOGS and onDestroy unregisters it, and both that
 * receiver and the Back key close the screen through finish().
 */
package com.dornetro.mozc.arte;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class Activity_A2_jyuyouAnnai extends Activity implements View.OnClickListener {
	TextView kousin_july;
	Button button_kidoku;
	int muryoukaVal;
	TextView description_top;
	TextView description_kaizen;
	TextView description_subs_annai;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
    	setContentView(R.layout.activity_a2_jyuyou_annai);
    	
    	//UIスレッドに無理やりパーミッション
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		// Lifts every StrictMode thread check on the UI thread, so main-thread disk or network
		// access raises no StrictMode penalty.
		StrictMode.setThreadPolicy(policy);
    	
    	description_subs_annai = (TextView) findViewById(R.id.description_subs_annai);
    	// The text is set right after binding; the button that follows it on screen leads to the
    	// subscription screen.
    	description_subs_annai.setText("\n(2024.2.8)\n\n・「サブスクリプション開始案内」に、プラグインご購入済みの方を対象として『追記 ◆ 更新停止による「お知らせ」の非表示化 』の項目を表示しました。以下のボタンよりご覧ください。");
    	
    	
    	description_top = (TextView) findViewById(R.id.description_top); 
    	description_kaizen = (TextView) findViewById(R.id.description_kaizen);
    	kousin_july  = (TextView) findViewById(R.id.kousin_july); 
		
        Button btn_tfiGuide = (Button) findViewById(R.id.btn_tfi_guide);
        btn_tfiGuide.setOnClickListener(this);
        
        Button btn_sandou_negai = (Button) findViewById(R.id.btn_sandou_negai);
        btn_sandou_negai.setOnClickListener(this);
        
        Button btn_subs_annai = (Button) findViewById(R.id.btn_subs_annai);
        btn_subs_annai.setOnClickListener(this);

    	MovementMethod movementMethod = LinkMovementMethod.getInstance();
    	// Only description_kaizen gets LinkMovementMethod, which makes link spans in it tappable
    	// and its text scrollable.
    	description_kaizen.setMovementMethod(movementMethod);
        
    	// The update notes are one concatenated string, with the newest entries first.
    	kousin_july.setText("(2024.2.1)\n\n"
    			+ "・「サブスクリプション開始案内」を掲載しました。\n\n"
    			+ "(2023.12)\n\n"
    			+ "・「サブスクリプション化のご案内」を掲載しました。\n\n" 
    			+ "・Flutterを使って製作されたアプリの一部で、変換候補が消える現象を修正しました。\n\n"
    			+ "・ColorOS13の機種で、英数モードでアプリが停止する現象を修正しました。\n\n"
    			+ "・設定に「英数字を直接入力」という項目を加えました。この項目にチェックを入れると、英語モード・数字モードにした際、変換候補が出ない直接入力になります。\n\n"
    			
    			+ "(2023年10月)\n\n"
    			+ "・Googleの要求仕様に対応しました。\n\n"
						
						+ "・学生特典を終了しました。\n"
						+ "詳しくは、アルテの設定 ＞《最初にお読みください》アプリの解説 ＞・【学生特典】終了の案内、をご覧ください。\n"
						
    			+ "\n");
    	
    	description_top.setText("\n＜Tips＞\n\n"
    			+ "・外付けキーボードが日本語配列の場合、アルテの設定の「ハードウェアキーボードの設定」で「日本語109A配列」をお選び下さい。\n\n"
    			+ "・ターンフリックの設定に、従来のTFEiとTFSiに加え、基本型としてTFBi（Trun Flick Basic input）を設けました。\nTFBiは、濁音の入力パターンを省略したものとなっています。「ぎょう」と入力するには、「きょう」と入力してから濁点のキーを押して濁点を後付けします。"
    			+ "詳しくは以下のボタンを押して解説をご覧下さい。");
    	
    	
    	description_kaizen.setText("\n＜入力改善への取り組み＞\n\n"
    			
    	+ "アルテ日本語入力は、スマートフォンにおける日本語入力の改善に取り組んで参りました。しかし「入力にこだわる人向けの（特殊な）入力方法」といった受けとめ方をされることが多く、本来の趣旨が伝わりにくい状況となっています。\n"
    	+ "そこで今回は漢字の入力という視点から、入力改善の取り組みについて書いた文章をブログに掲載してみました。\n"
    	+ "やや長文のため恐縮ですが、ご一読いただけますと幸いです。");
      	
      //ホームボタン判定用
        m_HomeButtonReceive = new HomeButtonReceive();
        // Home presses are among the events that raise ACTION_CLOSE_SYSTEM_DIALOGS, so this filter
        // lets the receiver close the screen when the user leaves.
        IntentFilter intent = new IntentFilter();
        //Home画面が選択されたか否かを判定するACTION
        intent.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        //IntentとBroadcastReceiverの登録
        registerReceiver(m_HomeButtonReceive,intent);
	
	}
	
	
	@Override
	protected void onStop() {
		super.onStop();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
		// Any exception from unregistering is ignored, so onDestroy finishes even when the
		// receiver is not registered.
		unregisterReceiver(m_HomeButtonReceive);
		} catch (Exception e) {
			
		}
	}
	
	
	
	  /**
	   * Back calls finish() and returns true to consume the key. Other keys return false without
	   * calling the superclass, so they are reported as unhandled.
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
 * A non-static inner class, so finish() here ends the enclosing activity.
 */
public class HomeButtonReceive extends BroadcastReceiver {
      @Override
      public void onReceive(Context context ,Intent intent){
              //ホームボタン暗戦時の処理
      	  finish();
      }
}

/**
 * Created in onCreate and needed in onDestroy to unregister the same receiver.
 */
HomeButtonReceive m_HomeButtonReceive;


@Override
public void onClick(View v) {
	// The URI goes to an implicit ACTION_VIEW intent; startActivity throws
	// ActivityNotFoundException when no installed app can view it.
	if (v.getId() == R.id.btn_tfi_guide) {
		Uri uri = Uri.parse("https://blog.example/2020/02/tfbi.html");
		startActivity(new Intent(Intent.ACTION_VIEW, uri));
	} else if (v.getId() == R.id.btn_sandou_negai) {
  		Uri uri = Uri.parse("https://blog.example/2020/02/blog-post.html");
		startActivity(new Intent(Intent.ACTION_VIEW, uri));
  	} else if (v.getId() == R.id.btn_subs_annai) {
  		// The explicit class decides the target, and ACTION_VIEW is only carried along for the
  		// opened screen to read.
  		Intent intent = new Intent(Activity_A2_jyuyouAnnai.this, ActivityOshiraseSubs.class);
		intent.setAction(Intent.ACTION_VIEW);
		startActivity(intent);
  	}
}

	


@Override
protected void onStart() {
	super.onStart();
}

	
}
