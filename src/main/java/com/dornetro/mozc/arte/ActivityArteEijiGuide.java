/*
 * Guide screen that shows two fixed Japanese texts about converting typed kana into alphabet
 * candidates. Apart from the receiver and Back handling it inherits from ActivityA, it only sets
 * its own layout and fills in the text.
 */
package com.dornetro.mozc.arte;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

public class ActivityArteEijiGuide extends ActivityA implements View.OnClickListener{


	TextView descriptionA,descriptionB;

	int muryoukaVal;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		//set layout
		setContentView(R.layout.activity_arte_eiji_guide);

		// These lookups run after this screen's layout has replaced the one ActivityA set, so the
		// ids are searched in this screen's layout.
		descriptionA = (TextView) findViewById(R.id.descriptionA);
		descriptionB = (TextView) findViewById(R.id.descriptionB);

		@SuppressWarnings("unused")
		SharedPreferences preferences = this.getSharedPreferences("DataSave", this.MODE_PRIVATE);

		descriptionA.setText("ローマ字入力では、仮名入力した文字をアルファベットに変換できます。\n\n"
				+ "たとえば「TEST」と入力したい場合、仮名入力のまま「T」「E」「S」「T」とキーを押すと「てｓｔ」と入力されますが、［■■■］のキー）を押すと、変換候補に「TEST」「Test」「test」と表示されますので、"
				+ "ここから「TEST」を選択して入力することができます。");
		// Both texts use the same dark grey, rgb(60, 60, 60).
		descriptionA.setTextColor(Color.rgb( 60, 60, 60) );


		descriptionB.setText("また、QWERTYやGODANのキーボードでも、同様に[■■■]のキーでアルファベットに変換できます。");
		descriptionB.setTextColor(Color.rgb( 60, 60, 60) );

	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
        // super.onDestroy reaches ActivityA's cleanup, which unregisters the inherited receiver.
        super.onDestroy();
	}




    public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {

		// 戻るキーが押された場合
		case KeyEvent.KEYCODE_BACK:
			finish();

			return true;
		}

		return false;
	}



	@Override
	public void onClick(View btn_) {
	}





}
