/*
 * Guide screen explaining how an upward flick switches the keyboard to a number pad and how to get
 * back to kana input. It only sets a layout and fixed Japanese texts, and relies on ActivityA for
 * the receiver and its cleanup.
 */
package com.dornetro.mozc.arte;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

public class ActivityArteSujiGuide extends ActivityA implements View.OnClickListener{


	TextView descriptionA,descriptionB,descriptionC,descriptionD;

	int muryoukaVal;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		//set layout
		setContentView(R.layout.activity_arte_suji_guide);

		descriptionA = (TextView) findViewById(R.id.descriptionA);
		descriptionB = (TextView) findViewById(R.id.descriptionB);
		descriptionC = (TextView) findViewById(R.id.description_kaisi_ji);
		descriptionD = (TextView) findViewById(R.id.description_kinou);

		@SuppressWarnings("unused")
		SharedPreferences preferences = this.getSharedPreferences("DataSave", this.MODE_PRIVATE);

		descriptionA.setText("SからKへ上方向にフリックすると、下図のようにテンキーに変わります。\n");
		descriptionA.setTextColor(Color.rgb( 60, 60, 60) );

		descriptionB.setText("仮名入力に戻るには、テンキー上ならどこでも、上または下の方向にフリックすると戻れます。");
		descriptionB.setTextColor(Color.rgb( 60, 60, 60) );

		descriptionC.setText("「記号」を押すと記号入力のキーボードに切り替わり、「単位」を押すと単位のキーボードに切り替わります。単位のキーボードの「次へ」を押すと、さらに別の単位のキーボードに替わります。");

		// descriptionD gets a lighter grey and a smaller size so it reads as a footnote.
		// setTextSize(float) takes scaled pixels, so 12 follows the user's font scale.
		descriptionD.setTextColor(Color.rgb( 100, 100, 100) );
		descriptionD.setTextSize(12);

		// The two leading newlines add blank space at the top of this view, above the footnote
		// text.
		descriptionD.setText("\n\n「単位」のキーボードのうち、年・月・時 を選ぶとテンキーに戻ります。その他の単位を選ぶと仮名入力に戻ります。\n");

	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
        super.onDestroy();
	}




    public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {

		// 戻るキーが押された場合
		case KeyEvent.KEYCODE_BACK:
			// Same Back handling as ActivityA: finish and consume the event. Any other key returns
			// false.
			finish();

			return true;
		}

		return false;
	}



	@Override
	public void onClick(View btn_) {
	}





}
