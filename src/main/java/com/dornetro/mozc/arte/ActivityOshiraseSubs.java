/*
 * Shows an information screen about the keyboard's subscription and lets the user move on to
 * applying for it. onCreate fills the text views with fixed messages and shows or hides sections
 * according to Arte.purchase_inapp, Arte.samsung and Arte.purchaseDayStr. onClick sends each
 * button to a web page or another activity, and the checkbox saves its state under
 * "kaishi_subs_visible" in the "DataSave" preferences. The back key closes the screen.
 */
package com.dornetro.mozc.arte;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import org.dorsabex.android.inputmethod.japanese.MozcService;

public class ActivityOshiraseSubs extends ActivityA implements View.OnClickListener {

	TextView description_darkmode,description_Top,description_Top_plus,description_second,description_hosoku, description_gaiyou, description_zenkai,description_genjou, description_invishible,description_checkBox_invishible;
	Button btnSubsIkisatu,btnSubsKinou,btn_zankai_kaisetu,btn_subs_hosoku,btn_siyou_30days, btn_tuika_kinou;
	private boolean isOnClick = false;
	CheckBox mCheckBox_invishible;
	/**
	 * Holds the "DataSave" preferences. onCreate opens them before reading the checkbox state, and
	 * onClick writes to them. Any click handled before onCreate has set this field would have
	 * nothing to write to.
	 */
	private SharedPreferences spX;
	View border_line,border_line_one;


	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// Runs before super.onCreate and the layout, and only while the input service instance
		// exists; with no service the screen still builds.
		if(MozcService.getInstance()!=null) {MozcService.getInstance().timerCancelFlagOn();MozcService.getInstance().purchaseCheck_();}

		super.onCreate(savedInstanceState);

			setContentView(R.layout.activity_oshirase_subs);

		description_Top = (TextView) findViewById(R.id.description_Top);
		description_Top_plus = (TextView) findViewById(R.id.description_Top_plus);

		description_darkmode = (TextView) findViewById(R.id.description_darkmode);

		description_gaiyou = (TextView) findViewById(R.id.description_gaiyou);
		description_zenkai = (TextView) findViewById(R.id.description_zenkai);
		description_second = (TextView) findViewById(R.id.description_second);

		description_genjou = (TextView) findViewById(R.id.description_genjou);
		description_hosoku = (TextView) findViewById(R.id.description_hosoku);
		description_invishible = (TextView) findViewById(R.id.description_invishible);


		btnSubsIkisatu = (Button) findViewById(R.id.btn_subs_ikisatu);
		btnSubsKinou = (Button) findViewById(R.id.btn_subs_purchase);

		border_line = findViewById(R.id.border_line);
		border_line_one =  findViewById(R.id.border_line_one);

		btn_siyou_30days = (Button) findViewById(R.id.btn_siyou_30days);

		btn_tuika_kinou = (Button) findViewById(R.id.btn_tuika_kinou);
		btn_zankai_kaisetu = (Button) findViewById(R.id.btn_zankai_kaisetu);
		btn_subs_hosoku = (Button) findViewById(R.id.btn_subs_hosoku);

		btnSubsIkisatu.setOnClickListener(this);
		btnSubsKinou.setOnClickListener(this);
		btn_zankai_kaisetu.setOnClickListener(this);
		btn_subs_hosoku.setOnClickListener(this);
		btn_siyou_30days.setOnClickListener(this);
		btn_tuika_kinou.setOnClickListener(this);

		// This has to come before the read at the end of onCreate and before any checkbox click,
		// since both use spX.
		spX = getSharedPreferences("DataSave", MODE_PRIVATE);

		description_Top.setText(

				"\n" +
						"昨年末のアップデートでご案内しておしましたサブスクリプション（定期購入）の運用を、2024年２月より開始しました。\n" +
						"\n" +
						"価格：月額 93円" +
						"\n" +
						"\n" +
						"サブスクリプションにお申し込みいただくと、キーボードが出現する時に表示される「お知らせ」のダイアログが非表示になります。\n" +
						"\n" +
						"お申し込みは、この画面末尾の「お申し込み画面へ」のボタンを押してお進みください。\n" +
						"\n" +
						"* 一部の機種ではダークモード時にボタン等が見えづらい場合があります。その際は一旦ダークモードをOFFにしてご覧ください。\n" +
						"\n" +
						"* お申し込みの前に、この画面の以下の案内もご覧下さい。\n"

		);

		description_zenkai.setText(

				"\n" +
						"追記 ◆ 更新停止による「お知らせ」の非表示化\n" +
						"\n" +
						"標記に関するご案内を、前回のアップデートにて掲載しておりましたが、お見逃しのケースがあることが分かり、遡及措置（4/15期限）を設けて掲載し直しました。以下のボタンを押してご覧ください。\n"

		);

		description_darkmode.setText(

				"* Galaxyの一部の機種では、ダークモード時にボタンが表示されないケースがあります。その場合は一旦ダークモードをOFFにしてご覧ください。\n"

		);

		// The dark-mode notice shows only when Arte.samsung is true. Otherwise it is GONE, so it
		// takes up no layout space.
		if(Arte.samsung){description_darkmode.setVisibility(View.VISIBLE);}else {description_darkmode.setVisibility(View.GONE);}

		String subsGaiyou =
						"\n" +
						"◆ プラグインをご購入されてから１年未満の場合\n" +
						"\n" +
						"過去１年以内にプラグインをご購入いただいた場合は、ご購入日から１年間は、サブスクリプションにお申し込みいただかなくても、キーボード出現時の「お知らせ」のダイアログは非表示になります。この措置はプラグイン購入日を元に自動で行うため、特に何かをしていただく必要はございません。\n" +
						"（例：2023年10月１日にプラグインご購入の場合、2024年の10月１日まで非表示になります。）\n" +
						"\n";

		// A non-empty purchase date adds a line to the summary text. An empty string leaves the
		// text unchanged, so the message goes straight from the example to the notes below it.
		if(!Arte.purchaseDayStr.equals("")){subsGaiyou+=

						"　現在この端末でご利用のアカウントでは\n"
						+"　"+Arte.purchaseDayStr+" にプラグインをご購入済みです"

				+"\n\n";}

		subsGaiyou+=	"* プラグインの購入日時は、Googleプレイストアアプリを開き、右上のプロフィールアイコンにタッチ ＞ お支払いと定期購入 >予算と履歴 からご確認いただくことができます。\n" +
				"\n" +
				"* 上記の期間中でもサブスクリプションのお申し込みは可能です。\n" +
				"\n" +
				"* 【重要】もしプラグイン購入から１年経過後にサブスクリプション移行を望まれない場合は、前項目の『◆ 更新停止による「お知らせ」の非表示化 』を期限（4/15）までに行ってください。\n" +
				"\n" +
				"* サブスクリプションにお申し込みいただくことで、ご支援を賜われますと大変ありがたく存じます。サブスクリプション化の経緯につきましては、以下のボタンを押してご一読いただけますと幸いです。\n" +
				"";


		description_hosoku.setText(

				"追記）サブスクリプション運用開始後に補足を記しましたので、こちらもご覧いただますと幸いです。\n"
		);

		// The longer summary built above, including any purchase-date line, is used only when
		// Arte.purchase_inapp is true. Otherwise it is thrown away and a short pointer to the
		// background button is shown instead.
		if(Arte.purchase_inapp){description_gaiyou.setText(subsGaiyou);}else {description_gaiyou.setText(

				"\n" +
				"◆ サブスクリプション化の経緯\n" +
				"\n" +
				"サブスクリプション化の経緯につきまして、以下のボタンを押してご一読いただけますと幸いです。\n"

		);}

		description_Top_plus.setText(

				"\n" +
						"◆ 追加機能\n" +
						"\n" +
						"今回のアップデートで搭載された追加機能があります。詳しくは以下のボタンを押してご覧下さい。\n"

		);

		description_second.setText(

				"\n" +
						"◆ 通常版と先行版\n" +
						"\n" +
						" 現在ご利用の「アルテ日本語入力キーボード」（以下通常版）とは別に、数年前より「アルテ日本語入力 先行版」（以下先行版）を公開しています。\n" +
						"\n" +
						"* 追加機能の搭載により、通常版と先行版の機能が同等となったため、将来的に（1〜2年以上先に）先行版を廃止し、通常版に一本化することを予定しています。一本化の際には先行版から通常版に乗り換えていただく必要が生じることや、アップデートに関しては先行版がやや先になる（ベータ版的な位置になる）こともあり、先行版のサブスクリプションは、若干ですが月当りでは通常版以下となる半年ごとに520円としています。\n" +
						"\n"
		);

		// The trial section is the divider, its text and the 30-day button. It is hidden for users
		// with an in-app purchase and shown to everyone else. Its text is set only in the branch
		// that makes it visible.
		if(Arte.purchase_inapp){

			border_line.setVisibility(View.GONE);
			description_genjou.setVisibility(View.GONE);

			btn_siyou_30days.setVisibility(View.GONE);

		}else {

			border_line.setVisibility(View.VISIBLE);
			description_genjou.setText(

							"\n" +
							"◆ ご試用\n" +
							"\n" +
							"サブスクリプションのお申し込み前に、３０日間、キーボード出現時の「お知らせ」を表示することなくご試用いただけます。\n"

			);

			description_genjou.setVisibility(View.VISIBLE);
			btn_siyou_30days.setVisibility(View.VISIBLE);

		}

		// This is the reverse of the block above. The follow-up notice, its divider and its button
		// show only when Arte.purchase_inapp is true. So exactly one of the two sections is
		// visible.
		if(Arte.purchase_inapp){border_line_one.setVisibility(View.VISIBLE);description_zenkai.setVisibility(View.VISIBLE);btn_zankai_kaisetu.setVisibility(View.VISIBLE);}else{border_line_one.setVisibility(View.GONE);description_zenkai.setVisibility(View.GONE);btn_zankai_kaisetu.setVisibility(View.GONE);}


		description_invishible.setText(

					"\n" +
					"サブスクリプションのお申し込みは、以下のボタンを押して次の画面にお進みください。サブスクリプションの解約や一時停止の方法も、次の画面にてご案内しています。\n"

		);

		description_checkBox_invishible=findViewById(R.id.description_checkBox_invishible);

		mCheckBox_invishible=findViewById(R.id.checkBox_invishible);
		mCheckBox_invishible.setOnClickListener(this);

		description_checkBox_invishible.setText( "\n" +

				"以下のチェックボックスのチェックを外すと、キーボード上部の「サブスクリプション開始案内」の文字が消え「 ▶ 」のみの表示に変わります。（ ▶ にタッチするとこの画面が開きます）\n" +
				"\n" +
				"追記）サブスクリプションにお申し込み済みの場合は、「 ▶ 」の表示も消えます。\n"

		);

		// The key defaults to true, so the checkbox starts checked when nothing has been saved
		// yet. It shows the saved value from the last time the user toggled it.
		if(spX.getBoolean("kaishi_subs_visible", true)){mCheckBox_invishible.setChecked(true);}else{mCheckBox_invishible.setChecked(false);}

		}





	/**
	 * Chooses the action from the clicked view's id. Ids not listed here do nothing.
	 */
	@Override
	public void onClick(View v) {

		if (v.getId() == R.id.btn_subs_ikisatu) {

			// Each web button sends an ACTION_VIEW for its page with FLAG_ACTIVITY_NEW_TASK.
			// Whatever app handles the link opens in its own task, not on top of this screen.
			Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://blog.example/p/blog-page_22.html"));
			myIntent.setAction(Intent.ACTION_VIEW);
			myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(myIntent);
		}
		else if (v.getId() == R.id.btn_zankai_kaisetu) {

			Intent i = new Intent(this, ActivityOshiraseSubs02.class);
			i.setAction(Intent.ACTION_VIEW);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(i);

		}

		else if (v.getId() == R.id.btn_tuika_kinou) {

			Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://blog.example/p/blog-page_30.html"));
			myIntent.setAction(Intent.ACTION_VIEW);
			myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(myIntent);
		}

		else if (v.getId() == R.id.btn_subs_hosoku) {

			Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://blog.example/p/blog-page_6.html"));
			myIntent.setAction(Intent.ACTION_VIEW);
			myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(myIntent);

		}

		else if (v.getId() == R.id.btn_subs_purchase) {

			Intent i = new Intent(this, BillingActivitySubs.class);
			i.setAction(Intent.ACTION_VIEW);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(i);

			// This screen is closed after the billing screen starts. Going back from billing
			// therefore does not return here.
			finish();
		}

		else if (v.getId() == R.id.btn_siyou_30days) {

			// Unlike the other launches, this one has no NEW_TASK flag. The plugin screen opens in
			// the current task and this screen stays beneath it.
			Intent intent = new Intent(this, Activity_A2_Plugin.class);
			intent.setAction(Intent.ACTION_VIEW);
			startActivity(intent);

		}

		else if (v.getId() == R.id.checkBox_invishible) {

			SharedPreferences.Editor ed = spX.edit();

			// A checkbox's click listener runs after its checked state has already toggled. So
			// isChecked gives the new value, and that value is saved as it is.
			if (mCheckBox_invishible.isChecked()) {
				ed.putBoolean("kaishi_subs_visible", true);
			} else {
				ed.putBoolean("kaishi_subs_visible",false);
			}
			// commit writes synchronously on the UI thread. The value is already stored by the
			// time the keyboard next reads this key.
			ed.commit();

		}

	}


	@Override
	protected void onStop() {
		super.onStop();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// This only logs that the screen was destroyed. Nothing is released here.
		Log.d("APPR", "◆　"+"ActivityOshiraseSubsでオンデストロイ");
	}


	/**
	 * The back key finishes the activity and reports the event as consumed. Every other key
	 * returns false without calling super, so this activity does not handle it and the activity's
	 * default key handling is skipped.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK://バックボタン
			{
				finish();
			}
			return true;
		}
		return false;
	}

}
