/*
 * Guide screen for the twelve-key romaji input. It fills four of its text views with fixed
 * Japanese descriptions and wires two buttons, each of which opens an external web address through
 * an ACTION_VIEW intent: one for a video and one for a guide site. The receiver, its cleanup and
 * the Back handling come from ActivityA, which this screen extends.
 */
package com.dornetro.mozc.arte;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class ActivityArteRomajiGuide extends ActivityA implements View.OnClickListener{


	TextView descriptionA,descriptionB,descriptionC,descriptionD,descriptionE;

	int muryoukaVal;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		//set layout
		setContentView(R.layout.activity_arte_romaji_guide);

		Button btn_IME = (Button) findViewById(R.id.button_setIME);
		Button btn_Select = (Button) findViewById(R.id.button_selectIME);
		// Both buttons share this activity as their listener, so onClick tells them apart by view
		// id.
		btn_IME.setOnClickListener(this);
		btn_Select.setOnClickListener(this);

		descriptionA = (TextView) findViewById(R.id.descriptionA);
		descriptionB = (TextView) findViewById(R.id.descriptionB);
		descriptionC = (TextView) findViewById(R.id.description_kaisi_ji);
		descriptionD = (TextView) findViewById(R.id.description_kinou);
		descriptionE = (TextView) findViewById(R.id.description_genjou);

		@SuppressWarnings("unused")
		SharedPreferences preferences = this.getSharedPreferences("DataSave", this.MODE_PRIVATE);

		descriptionA.setText("アルテローマ字入力は、12個のキーでローマ字入力できる入力方式です。\n");
		descriptionA.setTextColor(Color.rgb( 70, 70, 70) );

		// Each pair of newlines leaves a blank line between paragraphs inside the one text view.
		descriptionB.setText("濁音・半濁音をワンストロークで入力できます。\n\n"
				+ "さらにスワイプ入力によって拗音・拗長音・連母音を入力できます。\n\n"
				+ "　　拗音 　＝ （きょ・ぎょ）など\n"
				+ "　　拗長音 ＝ （きょう・ぎょう）など\n"
				+ "　　連母音 ＝ （こう KOU など母音の連続語）\n");

		descriptionB.setTextColor(Color.rgb( 70, 70, 70) );

		descriptionD.setText("使い方は以下の動画紹介および解説サイトをご覧ください。\n");
		descriptionD.setTextColor(Color.rgb( 70, 70, 70) );

		descriptionE.setText("設定画面で「アルテローマ字配列」を選択します。 ");
		descriptionE.setTextColor(Color.rgb( 70, 70, 70) );


	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
        // super.onDestroy runs ActivityA's cleanup, which unregisters the receiver registered in
        // its onCreate.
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

		// These are implicit intents, so the system picks an app that can view the URI. A click
		// from any view other than the two buttons falls through and does nothing.
		if(btn_.getId() == R.id.button_setIME){

			//動画表示
			Intent intent1 = new Intent();
			intent1.setAction(Intent.ACTION_VIEW);
			Uri uri1 = Uri.parse("https://youtu.be/7EyUnMsoxUw");
	        intent1.setData(uri1);
			startActivity(intent1);

		}else if(btn_.getId() == R.id.button_selectIME){

			//URLを指定
	        Intent intent = new Intent();
	        intent.setAction(Intent.ACTION_VIEW);
	        Uri uri = Uri.parse("http://www.ime-guide.example");
	        intent.setData(uri);
	        startActivity(intent);

		}
	}


}
