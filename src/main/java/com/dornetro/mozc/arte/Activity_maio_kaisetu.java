/*
 * Shows the explanation screen for unlocking all features by watching ad videos, and lets the user
 * store a Wi-Fi-only setting for video watching. On creation it sets the keyboard service's
 * timer-cancel flag, fills six text views with fixed Japanese text and restores the check box from
 * the "wifi_only" entry in the private "DataSave" preferences. Each check box click writes the new
 * value back and updates the wifiOnly field that mirrors it. Two buttons open the plugin purchase
 * screen or one of two notice screens, chosen by static input state in Arte. The screen finishes
 * itself when it stops and on BACK, and only the BACK path clears the timer flag again.
 */
package com.dornetro.mozc.arte;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import org.dorsabex.android.inputmethod.japanese.MozcService;

/**
 * 動画視聴の説明画面
 */
public class Activity_maio_kaisetu extends ActivityA implements View.OnClickListener
{
	/** テキスト項目 */
	TextView textA, textB, textC, textD, textE, textF;
	/**
	 * Checked means video watching is limited to Wi-Fi; the state is stored under "wifi_only".
	 */
	CheckBox maioCheckBox;
	
	// wifi only
	private SharedPreferences prefs;
	/**
	 * Mirrors the last stored "wifi_only" value. It is loaded at the end of onCreate, and onClick
	 * compares the check box against it to tell whether the value really changed.
	 */
	boolean wifiOnly = false;
	/**
	 * Set true only when the latest check box click flipped the stored value; a click that leaves
	 * it unchanged sets it false.
	 */
	private boolean settingChanged = false; 
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Here timerCancelFlagOn() runs before super.onCreate.
		if (MozcService.getInstance() != null)
		{
			MozcService.getInstance().timerCancelFlagOn();
		}
		super.onCreate(savedInstanceState);
		// レイアウト
		setContentView(R.layout.activity_maio_kaisetu);

		//******************************************************************************
		// 説明項目
		textA = (TextView) findViewById(R.id.descriptionA);
		textB = (TextView) findViewById(R.id.descriptionB);
		textC = (TextView) findViewById(R.id.descriptionC);
		textD = (TextView) findViewById(R.id.descriptionD);
		textE = (TextView) findViewById(R.id.descriptionE);
		textF = (TextView) findViewById(R.id.descriptionF);
		
		maioCheckBox = (CheckBox) findViewById(R.id.checkBoxMaio);
		maioCheckBox.setOnClickListener(this);
		// sharedPreference
		prefs = getSharedPreferences("DataSave", MODE_PRIVATE);
		
		//*********************************************************
		
		textA.setText("広告動画の視聴で本アプリの全機能をご利用いただけます。（全機能：プラグイン購入と同等です）\n\n" +
				"動画の視聴１回につき全機能の継続時間が4時間増えます。（動画再生を途中で中断すると継続時間は増加しません）\n\n" +
				"動画の視聴はキーボード上部の左端に表示された動画再生のアイコン(下図の赤丸の箇所)をクリックしてください。\n\n" +
				"* プラグイン購入済みではこのアイコンは表示されません。\n\n");
		textA.setTextColor (Color.rgb(60, 60, 60));
		
		textE.setText("動画視聴の仕組みでは、視聴開始・完了などの状態フラグ送受信と、動画データ取得の為の受信が発生します。\n" +
				"この時、動画視聴に関連しない送信は一切行われません。\n\n" +
				"なおキーボードが非表示になって3分経過すると動画視聴の仕組みが停止し、通信は行われなくなります。\n" +
				"キーボードが表示されると、動画視聴に必要な通信が行われます。\n\n" +
				"またプラグインを購入後は動画視聴の仕組みは稼働しなくなります。\n" );
		textE.setTextColor (Color.rgb(60, 60, 60));
		
		textF.setText("チェックを入れると動画視聴をWi-Fi接続時に限定します。\n" +
				"Wi-Fi接続が切れるとキーボードが非表示になった際に通信が停止し、Wi-Fi接続になるまで再開しません。\n" );
		textF.setTextColor (Color.rgb(60, 60, 60));
		//*********************************************************
		textB.setText("動画は準備に時間がかかる場合があります。「動画は準備中です」と表示された場合、しばらくて再度お試しください。（だいたい５分〜数十分で準備できます）\n\n"+
		"全機能を利用できる継続時間の延長に制限はありません。ただし以下の場合、継続時間は０にリセットされますのでご了承下さい。\n" +
		"・再インストールやアプリの設定でデータ消去が行われた場合。\n" +
		"・動画視聴の廃止・大幅な仕様変更があった場合。\n\n"+
		"【注意事項】\n" +
		"*日本語以外の言語設定では動画の視聴はできません。\n\n"+
		"*動画再生中は音声が流れます。音量にご注意ください。\n\n"
		);
		textB.setTextColor (Color.rgb(60, 60, 60));
		
		//*********************************************************
		textC.setText("解除される機能制限については、以下のボタンを押して【最初にご覧下さい】をご覧下さい。");
		textC.setTextColor (Color.rgb(60, 60, 60));
		//*********************************************************
		//*********************************************************
		//*********************************************************
		textD.setText("動画視聴をやめてプラグイン購入の場合は以下のボタンからお進みください。\n");
		textD.setTextColor (Color.rgb(60, 60, 60));
		// プラグイン購入ボタンへの参照、リスナー
		Button button = (Button) findViewById(R.id.btn_billing_m);
		button.setOnClickListener(this);
		//*********************************************************
		//*********************************************************
		//*********************************************************
		// お知らせ表示ボタン		
		Button manual_button = (Button) findViewById(R.id.btn_oshirase);
		manual_button.setOnClickListener(this);
		
		//*********************************************************
		//*********************************************************
		//*********************************************************
		//*********************************************************
		// sharedPreference からwifiOnlyの情報を取得
		wifiOnly = prefs.getBoolean("wifi_only", false);
		
		// setChecked does not fire the OnClickListener, so restoring the state here writes nothing
		// back to the preferences.
		if (wifiOnly) {
			maioCheckBox.setChecked(true);
		} else {
			maioCheckBox.setChecked(false);
		}
	}
	//*********************************************************
	//*********************************************************
	//*********************************************************
	// ＸＭＬで定義されたボタンの押下時の処理
	@Override
	public void onClick(View view)
	{
		
		if (view.getId() == R.id.btn_oshirase) // お知らせ表示ボタン 
		{
			Intent intent;
			// The notice screen is chosen by input state: ActivityOshirase only when sfiStage
			// is 0 or above (flick or turn flick, not toggle) and the twelve-key layout is active;
			// otherwise the romaji/toggle variant.
			if (Arte.sfiStage >= 0
					&& Arte.KeyboardLayout.equals("TWELVE_KEYS"))
			{
				// The intent's context is this activity.
				intent = new Intent(this, ActivityOshirase.class);
			}
			else
			{
				intent = new Intent(this, ActivityOshiraseRomajiToggle.class);
			}
			// The explicit class already picks the target; the action only labels the intent.
			intent.setAction(Intent.ACTION_VIEW);
			startActivity(intent);
		}
		
		// プラグイン購入ボタン 
		else if (view.getId() == R.id.btn_billing_m)
		{
			Intent intent = new Intent(this, BillingActivity.class);
			intent.setAction(Intent.ACTION_VIEW);
			startActivity(intent);
		}
		// Wi-Fi接続による動画視聴時のチェックボックス
		else if (view.getId() == R.id.checkBoxMaio) 
		{
			// This is reset on every click so it describes only this click. Example: stored false,
			// the user checks the box, "wifi_only" becomes true, settingChanged becomes true and
			// wifiOnly becomes true; unchecking it again reverses all three.
			settingChanged = false;
			// The value is written on every click, even when it matches what is already stored.
			SharedPreferences.Editor editor = prefs.edit();
			if (maioCheckBox.isChecked()) {
				editor.putBoolean("wifi_only", true);
				if (!wifiOnly) {
					// wifiOnly = true へ変更時
					settingChanged = true;
					wifiOnly = true;
				}
			} else {
				editor.putBoolean("wifi_only", false);
				if (wifiOnly) {
					// wifiOnly = false へ変更時
					settingChanged = true;
					wifiOnly = false;
				}
			}
			// commit() writes synchronously, so the new value is stored before onClick returns;
			// its boolean result is not checked.
			editor.commit();
		}
	}
	//*************************************************************************
	//*************************************************************************
	@Override
	protected void onStop()
	{
		super.onStop();
		// Finishing in onStop means that once this screen stops, for example after the purchase or
		// notice screen opens over it, it is destroyed, and BACK from that screen does not return
		// here.
		finish();
	}
	//*************************************************************************
	//*************************************************************************
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}
	//**************************************************************************
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Every key is consumed, because the method always returns true. Only BACK acts: it
		// finishes the screen and then calls timerCancelFlagOff() when the service is running.
		switch (keyCode)
		{
			case KeyEvent.KEYCODE_BACK :
				finish();
				if (MozcService.getInstance() != null)
				{
					// This undoes the timerCancelFlagOn() call from onCreate, but only on the BACK
					// path; when the screen ends through onStop, the flag is not cleared here.
					MozcService.getInstance().timerCancelFlagOff();
				}
				
				break;
			default :
				break;
		}
		return true;
	}
	//**************************************************************************
}
