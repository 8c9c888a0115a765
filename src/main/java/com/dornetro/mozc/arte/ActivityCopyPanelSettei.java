/*
 * Settings screen for the menu-icon option. It shows a checkbox that reflects the menu_icon_on
 * flag in the DataSave preferences, which defaults to on, and onClick writes the checkbox state
 * back under the same key. Before building the view, it reads a purchase level from the
 * MozcService instance when one exists, and combines that level with the zenkinou_kaihou flag to
 * decide whether the checkbox is disabled.
 */
package com.dornetro.mozc.arte;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import org.dorsabex.android.inputmethod.japanese.MozcService;

public class ActivityCopyPanelSettei extends ActivityA implements View.OnClickListener{

	private SharedPreferences preferences;


	CheckBox mCheckBox;
	TextView description_Top;
	TextView descriptionB;
	TextView descriptionD;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Stays 0 when no service instance exists, which leads into the disabled case below.
		int purchaseCheckOnly =0;
		if(MozcService.getInstance() != null){
			MozcService.getInstance().timerCancelFlagOn(); //　振り出し戻して
			purchaseCheckOnly =  MozcService.getInstance().purchaseCheck_();
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_copy_panel_settei);


		description_Top = (TextView) findViewById(R.id.description_Top);
		descriptionB = (TextView) findViewById(R.id.descriptionB);
		descriptionD = (TextView) findViewById(R.id.description_kinou);
		mCheckBox = (CheckBox)findViewById(R.id.checkBox1);
		mCheckBox.setEnabled(false);

		preferences = this.getSharedPreferences("DataSave", this.MODE_PRIVATE);
		boolean zenshoriho_kaihou_ = preferences.getBoolean("zenkinou_kaihou", false);
		// Example: with no service the level is 0, and 0 < 2 takes this branch. A level of 2 with
		// zenkinou_kaihou false skips it.
		if(purchaseCheckOnly < 2 || zenshoriho_kaihou_ == true){ // ライセンス無いときと　手動解放アプリの時	
			mCheckBox.setEnabled(false); 
		}

		description_Top.setTextColor(Color.rgb( 60, 60, 60) );
		description_Top.setText("メニューアイコンの表示/非表示の設定は廃止となりました。（2023年12月〜）\n\n" );


		descriptionD.setTextColor(Color.rgb( 70, 70, 70) );
		descriptionD.setText("\n* メニューアイコンから使用する機能増設のため" );


		descriptionD.setTextColor(Color.rgb( 70, 70, 70) );

		// A missing key reads as true, so the box starts checked until a false value is saved.
		if(preferences.getBoolean("menu_icon_on", true) == true){
			mCheckBox.setChecked(true);
		}else{
			mCheckBox.setChecked(false);
		}
	}





	@Override
	public void onClick(View btn_) {
		// Reads the box state after the click has already toggled it, then commits that state
		// synchronously.
		if (btn_.getId() == R.id.checkBox1) {

			SharedPreferences.Editor editor =  preferences.edit();

			if(mCheckBox.isChecked() == true){
				editor.putBoolean("menu_icon_on" , true);
				Log.d("URLS", "オンにした");
			}else{
				editor.putBoolean("menu_icon_on" , false);
				Log.d("URLS", "オフにした");
			}
			editor.commit(); 

		}
	}



	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {

		case KeyEvent.KEYCODE_BACK:
			finish();
			return true;
		}

		return false;
	}


}
