/*
 * Base screen for the guide activities. onCreate registers a receiver for the system's
 * close-dialogs broadcast, and that receiver finishes the screen; onDestroy unregisters that same
 * instance. Back also finishes the screen. Subclasses call super.onCreate first, which gives them
 * the receiver, and then replace the layout with their own.
 */
package com.dornetro.mozc.arte;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

public class ActivityA extends Activity implements View.OnClickListener{



	HomeButtonReceive m_HomeButtonReceive;


	int muryoukaVal;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		//set layout
		setContentView(R.layout.activity_a);

		/*HOMEキーの長押し無効化*/
		m_HomeButtonReceive = new HomeButtonReceive();

		//フィルタを設定し、システムダイアログが閉じるというアクションを受け取る
		IntentFilter inFilter = new IntentFilter();
		inFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
		registerReceiver(m_HomeButtonReceive, inFilter);


	}

	@Override
	protected void onStop() {
		super.onStop();

	}

	@Override
	protected void onDestroy() {
        super.onDestroy();

        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered, and the empty catch lets destruction carry on.
            this.unregisterReceiver(m_HomeButtonReceive);

        } catch (Exception e) {

        }

	}

	//ホームボタンの長押し無効化ブロードキャストレシーバー
    public class HomeButtonReceive extends BroadcastReceiver {

		//ホームボタンが押された場合
        public void onReceive(Context context, Intent intent) {

			//finish()して閉じることで長押しホームボタンによるアプリの強制終了を防ぐ
            finish();

        }
    }


    public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {

		// 戻るキーが押された場合
		case KeyEvent.KEYCODE_BACK:
			finish();

			return true;
		}

		// Keys other than Back are reported as unhandled, and the superclass handler is not called
		// for them.
		return false;
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	public void onClick(View btn_) {

	}






}
