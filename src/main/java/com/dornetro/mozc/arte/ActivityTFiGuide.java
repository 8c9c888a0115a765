/*
 * Shows a fixed guide screen for turn-flick input. onCreate inflates the layout and registers this
 * activity as the click listener of three buttons. It then fills the description views with set
 * Japanese text in dark grey (rgb 70,70,70). onClick picks the action by view id: open a web
 * video, open the usage guide activity, or open the curve-flick pattern settings screen. On
 * tablets the pattern button is hidden and the text points to the settings screen instead, and the
 * back key closes the screen.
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

import org.dorsabex.android.inputmethod.japanese.preference.MozcFragmentSoftwareKeyboardAdvancedSettingsPreferenceActivity_Curve;

public class ActivityTFiGuide extends ActivityA implements View.OnClickListener{

	/**
	 * These views are looked up once in onCreate and then only written to, so they must not be
	 * used before setContentView has run.
	 */
	TextView descriptionA, descriptionB, descriptionC, descriptionD, descriptionE, descriptionF, descriptionG, descriptionI;

	int muryoukaVal;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be inflated first, or every findViewById call below would return null
		// and the casts and setText calls would fail.
		setContentView(R.layout.activity_tfi_guide);


		Button button_setIME = (Button)findViewById(R.id.button_setIME);
		Button button_tfi_tukaikata = (Button)findViewById(R.id.button_tfi_tukaikata);
		Button button_teikei_pattern = (Button)findViewById(R.id.button_teikei_pattern);
		// All three buttons share this one listener, so onClick must tell them apart by id.
		button_setIME.setOnClickListener(this);
		button_tfi_tukaikata.setOnClickListener(this);
		button_teikei_pattern.setOnClickListener(this);

		descriptionA = (TextView)findViewById(R.id.descriptionA);
		descriptionB = (TextView)findViewById(R.id.descriptionB);
		// The field letters do not follow the view ids: C, D and E are bound to the kaisi_ji,
		// kinou and genjou ids.
		descriptionC = (TextView)findViewById(R.id.description_kaisi_ji);
		descriptionD = (TextView)findViewById(R.id.description_kinou);
		descriptionE = (TextView)findViewById(R.id.description_genjou);
		descriptionF = (TextView)findViewById(R.id.descriptionF);
		descriptionG = (TextView)findViewById(R.id.descriptionG);

		descriptionI = (TextView)findViewById(R.id.descriptionI);

		getSharedPreferences(
		        "DataSave", MODE_PRIVATE);

		descriptionA.setText(
				"ターンフリック入力は、\n" +
				"フリックのスライドを屈曲させて、濁音や拗音などを簡単に入力できる入力方式です。\n\n" +
				"(カーブフリックを拡張した方式に相当します)\n" +
				"*末尾の注釈をご参照ください。\n");
		descriptionA.setTextColor(Color.rgb(70, 70, 70));

		descriptionB.setText(
				"ターンフリック入力には \n" +
				"基本の TFSi（Turn Flick Simple input）と、より\n" +
				"高度な TFEi（Turn Flick Extended input）があります。\n\n" +
				"・TFSi は濁点・半濁点を入力できます。\n\n" +
				"・TFEi は濁点・半濁点の入力に加えてさらに\n" +
				"　拗音・拗長音・数字を入力できます。\n\n" +
				"　　　　拗音 　＝ （きょ・ぎょ）など\n" +
				"　　　　拗長音 ＝ （きょう・ぎょう）など\n\n\n" +
				" ◆ 初期状態ではTFSiに設定されています\n");
		descriptionB.setTextColor(Color.rgb(70, 70, 70));


		// Arte.isTablet is read only here, at creation. Phones get text that points to the button
		// below, and tablets get text that points to the settings screen.
		if(!Arte.isTablet) {
			descriptionC.setText(
					"濁音を入力するパターン等の設定は以下のボタンから行えます。\n\n" +
					"例：カーブフリックの設定にするには、定形パターンのリストから「カーブフリック準拠型」を選びます。");
		} else {
			descriptionC.setText(
					"濁音を入力するパターン等の設定は設定画面の「ターンフリックのパターン設定」から行えます。\n\n" +
					"例：カーブフリックの設定にするには、定形パターンのリストから「カーブフリック準拠型」を選びます。\n");

			// GONE, unlike INVISIBLE, also frees the button's space in the layout, and the hidden
			// button can no longer fire onClick.
			button_teikei_pattern.setVisibility(View.GONE);



		}

		descriptionC.setTextColor(Color.rgb(70, 70, 70));

		descriptionD.setText(
				"使い方は以下の動画紹介および解説サイトをご覧ください。\n");
		descriptionD.setTextColor(Color.rgb(70, 70, 70));

		descriptionE.setText(
				"設定画面で「ケータイ配列」を選択し「ケータイ配列での入力方法の設定」の項目をタップします。 ");
		descriptionE.setTextColor(Color.rgb(70, 70, 70));

		descriptionF.setText(
				"\n表示された選択肢から ターンフリック（TFEi）または ターンフリック（TFSi）を選択します。\n\n" +
				"なお トグル＋TFEi または トグル＋TFSi を選ぶと、トグル（ケータイ打ち）とターンフリックを併用できます。 ");
		descriptionF.setTextColor(Color.rgb(70, 70, 70));



		descriptionI.setText(
				"\n" + "カーブフリックはマイクロソフトが開発し、2011年よりWindows Phoneに搭載されてきました。\n" +
				"カーブフリックは濁音、半濁音、小文字の仮名を１回の操作で入力できます。\n\n" +
				"ターンフリックはカーブフリックの方式を取り入れた上で（濁音、半濁音を含む）拗音、要緒音へと拡張した方式となっています。\n\n" +
				"またこの拡張を実現するため、カーブフリックとは入力ガイドの形態が異なります。\n\n" +
				"初期状態でのターン（カーブ）方向はカーブフリックとは異っているので、マイクロソフトのカーブフリックと同様にするには" +
				"「ターンフリックのパターン設定」を「カーブフリック準拠型」にする必要があります。\n");



	}




	@Override
	public void onClick(View v) {
		// A click on any id not tested here falls through and does nothing.
		if(v.getId() == R.id.button_setIME) {
			// The ACTION_VIEW intent with a web URI leaves the choice of handling app to the
			// system. If no app can handle it, startActivity throws ActivityNotFoundException.
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://youtu.be/u1keU2hmwAU"));
			startActivity(intent);
		} else if(v.getId() == R.id.button_tfi_tukaikata) {
			Intent intent = new Intent(this, ActivityTFiGuide_tukaikata.class);
			startActivity(intent);
		} else if(v.getId() == R.id.button_teikei_pattern) {

			// The target is named explicitly, so the action set below only labels the intent and
			// does not change which screen opens.
			Intent intent = new Intent(this, MozcFragmentSoftwareKeyboardAdvancedSettingsPreferenceActivity_Curve.class);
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
		// The back key finishes this activity and returns true, so the event counts as handled.
		// Every other key returns false without reaching super.onKeyDown.
		switch(keyCode) {
			case KeyEvent.KEYCODE_BACK:
				this.finish();
				return true;
		}
		return false;
	}





}
