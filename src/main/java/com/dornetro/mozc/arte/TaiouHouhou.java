/*
 * Activity that shows a fixed help screen: onCreate inflates the layout, fills one TextView with a
 * multi-paragraph explanation and another with a contact line whose email address becomes
 * tappable. It also registers an inner receiver for the close-system-dialogs broadcast, sent when
 * Home or the recent-apps button is pressed, so the screen finishes itself then. onDestroy
 * unregisters that receiver, and Back also finishes the activity.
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
import android.text.util.Linkify;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

public class TaiouHouhou extends Activity implements View.OnClickListener {
	TextView descriptionA;
	TextView description_plus;
	
	HomeButtonReceive m_HomeButtonReceive;


    private SharedPreferences spX;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.taiou_houhou);

		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);

		
		descriptionA = (TextView)findViewById(R.id.descriptionA);
		description_plus  = (TextView)findViewById(R.id.description_plus);
        LinkMovementMethod.getInstance();

        description_plus.setText(" \n" + 
        		"アプリのご購入情報は、(アルテに限らず)端末にプリインストールされている「Playストアアプリ」が管理していますが、何らかの理由で、Playストアアプリにご購入情報が欠落した状態になっていると、アルテからご購入済みの情報を参照できずに「お知らせ」が表示されることが発生します。\n" + 
        		"\n" + 
        		"たとえば機種変更をした場合、新端末のPlayストアアプリには、Googleのサーバから、これまでのアプリのご購入情報が転送されますが、転送のタイミングでネットワーク接続に不具合があった場合などにこうしたことが発生します。\n" + 
        		"\n" + 
        		"もし、こうしたケースに遭遇した場合には、ネットワークが繋がっている状態で、Playストアアプリを起動してみてください。そうするとGoogleのサーバに繋がり、ご利用端末のPlayストアアプリにご購入情報が転送されます。\n" + 
        		"\n" + 
        		"＊Playストアアプリの右上のプロフィールアイコンにタッチ＞「お支払いと定期購入」にタッチ＞「定期購入」にタッチして開いた画面に、アルテのご購入情報があれば正常に転送されています。\n" + 
        		"\n" + 
        		"その後、”端末を再起動してから” アルテの「お知らせ」の表示が出なくなったかご確認ください。\n" + 
        		"\n" + 
        		"");       

	     // Kept in a field because onDestroy must unregister this same instance.
	     m_HomeButtonReceive = new HomeButtonReceive();

	     IntentFilter filter = new IntentFilter();
	     filter.addAction("android.intent.action.CLOSE_SYSTEM_DIALOGS");
	     registerReceiver(m_HomeButtonReceive, filter);

		 descriptionA.setText("お問い合わせは : contact@mail.example");
		 // Linkify makes the email address in the text a link that opens a mail app.
		 Linkify.addLinks(descriptionA, Linkify.EMAIL_ADDRESSES);
	    
	}
	
	  @Override
	  protected void onStop() {
	    super.onStop();
	    
	  }
	
	  @Override
	  protected void onDestroy() {
	    super.onDestroy();

	    // Any exception from unregistering is ignored, so destruction still completes.
	    try {
            unregisterReceiver(m_HomeButtonReceive);
        } catch (Exception ex) {
        }
	   
	  }

	@Override
	public void onClick(View v) {
	}
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    switch (keyCode) {
	        case KeyEvent.KEYCODE_BACK:
	    	    // Returning true consumes Back; every other key returns false, marking it
	    	    // unhandled.
	    	    finish();
	            return true;
	    }
	    return false;
	}

	  @Override
	  protected void onStart() {
	    super.onStart();
	    
	  }

	
		//Homeボタンや履歴ボタンを押されたとき
	    public class HomeButtonReceive extends BroadcastReceiver{
	    	/**
	    	 * finish() here belongs to the enclosing activity, reachable because this is a
	    	 * non-static inner class; the intent's contents are not checked.
	    	 */
	    	@Override
	    	public void onReceive(Context context, Intent intent){

	    		finish();

	    	}
	    }
	
}
