/*
 * Shows a fixed guide screen for the three turn-flick settings: basic, extended and voiced-only.
 * onCreate inflates the layout, registers this activity as the click listener of three buttons,
 * and writes set Japanese text in dark grey into the description views. onClick maps each button
 * id to a web video, the shared usage guide activity, or the trim-flick guide. Unlike the other
 * guide, this screen has no tablet branch, and the back key closes it.
 */
package com.dornetro.mozc.arte;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class ActivityTFiGuide_B extends ActivityA implements View.OnClickListener{

	/**
	 * These views are bound once in onCreate after setContentView and are only written to
	 * afterwards.
	 */
	TextView descriptionA, descriptionB, descriptionD, descriptionE, descriptionF, descriptionG;

	int muryoukaVal;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tfi_guide_b);


		Button button_setIME = (Button)findViewById(R.id.button_setIME);
		Button button_tfi_tukaikata = (Button)findViewById(R.id.button_tfi_tukaikata);
		// This third button opens the trim-flick guide rather than the pattern settings used on
		// the other guide screen.
		Button button_trim_flick = (Button)findViewById(R.id.button_trim_flick);
		button_setIME.setOnClickListener(this);
		button_tfi_tukaikata.setOnClickListener(this);
		button_trim_flick.setOnClickListener(this);



		descriptionA = (TextView)findViewById(R.id.descriptionA);
		descriptionB = (TextView)findViewById(R.id.descriptionB);
		// Field D is bound to the description_kinou id and field E to description_genjou, so the
		// field letters do not match the ids.
		descriptionD = (TextView)findViewById(R.id.description_kinou);
		descriptionE = (TextView)findViewById(R.id.description_genjou);
		descriptionF = (TextView)findViewById(R.id.descriptionF);
		descriptionG = (TextView)findViewById(R.id.descriptionG);

		getSharedPreferences(
		        "DataSave", MODE_PRIVATE);

		descriptionA.setText(
				"ターンフリック入力は、\n" +
				"フリックのスライドを屈曲させて、拗音や濁音などを簡単に入力できる入力方法です。\n");
		descriptionA.setTextColor(Color.rgb(70, 70, 70));

		descriptionB.setText(
				"ターンフリックには３つの設定があります。\n\n" +
				"基本型　　 TFBi（Turn Flick Basic input）\n" +
				"拡張型 　　TFEi（Turn Flick Extended input）\n" +
				"濁音型　　 TFSi（Turn Flick Simple input）\n\n" +
				"・TFBi は拗音・拗長音を入力できます。\n" +
				"　　　　拗音 　＝ （きょ）など\n" +
				"　　　　拗長音 ＝ （きょう）など\n\n" +
				"・TFEi は濁音・半濁音と、それらを含む\n" +
				"　拗音・拗長音、および数字を入力できます。\n\n" +
				"　　　　濁音 　＝ （が・ざ・だ）など\n" +
				"　　　　拗音 　＝ （きょ・ぎょ）など\n" +
				"　　　　拗長音 ＝ （きょう・ぎょう）など\n\n" +
				"・TFSi は濁音・半濁音のみが入力の対象です。\n\n " +
				"※ 初期設定では基本型のTFBiとなっています。\n");
		descriptionB.setTextColor(Color.rgb(70, 70, 70));


		descriptionD.setText(
				"TFEi（拡張型）は、上記のTFBi（基本型）の入力方法に加え、濁音の入力もワンアクションで行える最も入力効率の高い設定です。\n\n" +
				"また濁音・半濁音の入力のみに特化した設定がTFSi（濁音型）になります。\n\n" +
				"TFEi(拡張型）とTFSi（濁音型）の入力方法については以下の入力方法および解説動画をご覧ください。\n");
		descriptionD.setTextColor(Color.rgb(70, 70, 70));

		descriptionE.setText(
				"設定画面で「ケータイ配列」を選択し「ケータイ配列での入力方法の設定」の項目をタップします。 ");
		descriptionE.setTextColor(Color.rgb(70, 70, 70));

		descriptionF.setText(
				"\n表示された選択肢から、使いたい入力方法を選択します。\n\n" +
				"なお トグル＋TFEi または トグル＋TFBi・トグル＋TFSi を選ぶと、トグル（ケータイ打ち）とターンフリックを併用できます。 ");
		descriptionF.setTextColor(Color.rgb(70, 70, 70));

	}




	@Override
	public void onClick(View v) {
		// The if-else chain compares the clicked view's id with each button's id, and any other id
		// is ignored.
		if(v.getId() == R.id.button_setIME) {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://youtu.be/u1keU2hmwAU"));
			startActivity(intent);
		} else if(v.getId() == R.id.button_tfi_tukaikata) {
			Intent intent = new Intent(this, ActivityTFiGuide_tukaikata.class);
			startActivity(intent);

		} else if(v.getId() == R.id.button_trim_flick) {

			// The intent names its class directly, so the ACTION_VIEW set on the next line does
			// not affect which activity opens.
			Intent intent = new Intent(this, ActivityTrimFlickGuide_kai.class);
			intent.setAction(Intent.ACTION_VIEW);
			startActivity(intent);




		}

	}






	@Override
	protected void onStop() {
		super.onStop();
	}




	@Override
	protected void onDestroy() {
		super.onDestroy();

	}





	/** 「戻る」キーを押された時の動作 */

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the back key is consumed, and it calls finish. Every other key returns false and is
		// not passed on to super.onKeyDown.
		switch(keyCode) {
			case KeyEvent.KEYCODE_BACK:
				this.finish();
				return true;
		}
		return false;
	}





}
