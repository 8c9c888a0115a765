/*
 * Screen for entering a URL and a title for a slot whose position arrives in the POSITION intent
 * extra. A valid pair is stored, together with the position, as one comma-joined string in the
 * Array preferences. The screen also shows three search links and asks for the soft keyboard to be
 * visible. It extends Activity directly, so it registers and unregisters its own
 * close-system-dialogs receiver, which finishes the screen.
 */
package com.dornetro.mozc.arte;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import org.dorsabex.android.inputmethod.japanese.MozcService;

public class ActivityB extends Activity implements View.OnClickListener {

	/**
	 * Set from the POSITION extra in onCreate; it becomes the first field of the saved string.
	 */
	String position = "";

	Button btnUrlSettei;

	EditText et_newUrl;
	EditText et_newTitle;

	ImageView closeButton ;
	TextView googleLink,eijiroLink,wikipediaLink;

	// ホームキーの入力無効化

	HomeButtonReceive m_HomeButtonReceive;

	int muryoukaVal;



	/** Called when the activity is first created. */
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// getInstance may return null when the service is not running, so each use of the instance
		// is guarded.
		if(MozcService.getInstance() != null){
			MozcService.getInstance().timerCancelFlagOn(); //　振り出し戻して
		}
		// set layout
		setContentView(R.layout.activity_b);

		if(MozcService.getInstance() != null){
			MozcService.getInstance().timerCancelFlagOn(); //　振り出し戻して
		}
		googleLink = (TextView) findViewById(R.id.b001);
		eijiroLink = (TextView) findViewById(R.id.b002);
		wikipediaLink = (TextView) findViewById(R.id.b003);

		googleLink.setOnClickListener(this);
		eijiroLink.setOnClickListener(this);
		wikipediaLink.setOnClickListener(this);

		googleLink.setText("Googleで検索　アライさんB");
		eijiroLink.setText("英和・和英　英辞郎 on Webで検索");
		wikipediaLink.setText("Wikipediaで検索");

		googleLink.setVisibility(View.VISIBLE);
		eijiroLink.setVisibility(View.VISIBLE);
		wikipediaLink.setVisibility(View.VISIBLE);

		btnUrlSettei = (Button) findViewById(R.id.url_settel);
		btnUrlSettei.setOnClickListener(this);



		/*ホームキーの入力無効化　ココカラ*/
		m_HomeButtonReceive = new HomeButtonReceive();
		IntentFilter inFilter = new IntentFilter();
		inFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
		registerReceiver(m_HomeButtonReceive, inFilter);
        /*ホームキーの入力無効化　ココマデ*/

		//キーボードを表示する
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

		//インテントから位置をゲット
		Intent intent = getIntent();
		position = intent.getStringExtra("POSITION");

		et_newUrl = (EditText)findViewById(R.id.edit_text_url);
		et_newTitle = (EditText)findViewById(R.id.edit_text_title);

	}

	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		/*HOMEキーの長押し無効化　ココカラ*/
        try {
            // The receiver is unregistered before super.onDestroy. The empty catch absorbs the
            // IllegalArgumentException thrown for a receiver that is not registered.
            this.unregisterReceiver(m_HomeButtonReceive);

        } catch (Exception e) {

        }
        /*HOMEキーの長押し無効化　ココマデ*/
		super.onDestroy();
	}

	/**
	 * Unlike the other screens, Back also restores the keyboard when MozcService.getInstance() is
	 * not null.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {

		// 戻るキーが押された場合
		case KeyEvent.KEYCODE_BACK:
			finish();
			if(MozcService.getInstance() != null){
				MozcService.getInstance().keyboardFukki();  //キーボードを復帰させる
			}
			return true;
		}

		return false;
	}
	@Override
	public void onClick(View btn_) {

		// The array is saved only after the URL and title have been checked as not empty.
		if (btn_.getId() == R.id.url_settel) {

			String newUrl = et_newUrl.getText().toString();
			String newTitle = et_newTitle.getText().toString();

			// 配列に保存
			String StringItem1 = position;
			String StringItem2 = newUrl;
			String StringItem3 = newTitle;
			// The order matters: position, URL, title is the field order of the stored string.
			String[] StringItem = {
					StringItem1, StringItem2, StringItem3
			};

			// The URL is checked first, so when both fields are empty only the URL prompt is
			// shown.
			if( newUrl.equals("") ){
				Toast.makeText(ActivityB.this,
						"URLを入力してください", Toast.LENGTH_LONG)
						.show();
			}else if( newTitle.equals("") ){
				Toast.makeText(ActivityB.this,
						"タイトルを入力してください", Toast.LENGTH_LONG)
						.show();
			}else{
				// Everything is stored under the one key StringItem, so each save overwrites the
				// previous one, whatever its position.
				saveArray( StringItem, "StringItem");
				MozcService.getInstance();
			}
		}

	}
	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();

	}
	protected void onPause() {
		super.onPause();
	}

	//ホームボタンの長押し無効化ブロードキャストレシーバー
    public class HomeButtonReceive extends BroadcastReceiver {

		//ホームボタンが押された場合
        public void onReceive(Context context, Intent intent) {

			//finish()して閉じることで長押しホームボタンによるアプリの強制終了を防ぐ
            finish();

        }
    }




    /**
     * 配列を保存
     *
     * @param array
     * @param arrayName
     */
    private void saveArray(String[] array, String arrayName) {
        // Each element is followed by a comma and the last comma is cut off. For example, {"2",
        // "u", "t"} builds "2,u,t," and is saved as "2,u,t".
        StringBuffer sBuffer = new StringBuffer();

        for(String s : array) {
            sBuffer.append(s+",");
        }

        // 保存処理
        SharedPreferences prefs = this.getSharedPreferences(
                "Array", MODE_PRIVATE);
        Editor editor = prefs.edit();

        // 最後の","を外す
        String value = sBuffer.toString();
        // This needs at least one element; the only caller passes three, so the buffer ends with a
        // comma here.
        value = value.substring(0, value.length()-1);

        editor.putString(arrayName, value);


        // commit writes synchronously on the calling thread before returning.
        editor.commit();

    }

}
