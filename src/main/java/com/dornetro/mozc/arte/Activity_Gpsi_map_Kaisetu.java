/*
 * Shows a fixed help screen that explains, in numbered Japanese steps, how to authenticate a
 * school's location by sharing it from Google Maps, and offers a label that opens the Maps app.
 * onCreate sets the keyboard service's timer-cancel flag, binds the title and text views, colours
 * them dark grey and fills them with text. The click handler recognises the launch label by its
 * displayed text rather than by its id. BACK finishes the screen and is consumed; every other key
 * is left to the default handling.
 */
package com.dornetro.mozc.arte;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import org.dorsabex.android.inputmethod.japanese.MozcService;

/**
 * Only launchMapButton is registered as a click target, so onClick receives clicks from that label
 * alone.
 */
public class Activity_Gpsi_map_Kaisetu extends ActivityWithFinishFlag implements View.OnClickListener
{
	//GPSI に関するマップ認証の説明
	TextView launchMapButton;
	
	// 説明部分のタイトル
	TextView titleA;
	TextView titleB;
	TextView titleC;
	TextView titleD;
	TextView titleE;
	TextView titleF;
	TextView titleG;
	
	
	// 説明部分テキスト
	TextView  textA;
	TextView  textB;
	TextView  textC1, textC2;
	TextView  textD;
	TextView  textE;
	TextView  textF;
	TextView  textG;
	
	private final int delayMillis = 1000;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The result of MozcService.getInstance() is checked for null before timerCancelFlagOn() is called on it; it is fetched a
		// second time for the call.
		if (MozcService.getInstance() != null)
		{
			MozcService.getInstance().timerCancelFlagOn();
		}
		// レイアウト
		setContentView(R.layout.activity_gpsi_map_kaisetu);

		//*****************************************************************************
		//「Googleマップを起動」
		//*****************************************************************************
		launchMapButton = (TextView) findViewById(R.id.c000);
		// This activity is the listener, and onClick decides what to do by comparing the label's
		// text, not its id.
		launchMapButton.setOnClickListener(this);
		// onClick compares against this exact string, so changing it here without changing it
		// there stops the label from launching Maps.
		launchMapButton.setText("【Googleマップを起動】");
		
		//******************************************************************************
		// 説明部分の項目タイトル
		titleA = (TextView) findViewById(R.id.descriptionA_title);
		titleB = (TextView) findViewById(R.id.descriptionB_title);
		titleC = (TextView) findViewById(R.id.descriptionC_title);
		titleD = (TextView) findViewById(R.id.descriptionD_title);
		titleE = (TextView) findViewById(R.id.descriptionE_title);
		titleF = (TextView) findViewById(R.id.descriptionF_title);
		titleG = (TextView) findViewById(R.id.descriptionG_title);
		
		// Every title is coloured, but only titleA gets text below; the other titles keep whatever
		// text the layout gives them.
		titleA.setTextColor(Color.rgb(40, 40, 40));
		titleB.setTextColor(Color.rgb(40, 40, 40));
		titleC.setTextColor(Color.rgb(40, 40, 40));
		titleD.setTextColor(Color.rgb(40, 40, 40));
		titleE.setTextColor(Color.rgb(40, 40, 40));
		titleF.setTextColor(Color.rgb(40, 40, 40));
		titleG.setTextColor(Color.rgb(40, 40, 40));
		
		//******************************************************************************
		//******************************************************************************
		// 説明項目
		textA = (TextView) findViewById(R.id.descriptionA);
		textB = (TextView) findViewById(R.id.descriptionB);
		textC1 = (TextView) findViewById(R.id.descriptionC1);
		textC2 = (TextView) findViewById(R.id.descriptionC2);
		textD = (TextView) findViewById(R.id.descriptionD);
		textE = (TextView) findViewById(R.id.descriptionE);
		textF = (TextView) findViewById(R.id.descriptionF);
		textG = (TextView) findViewById(R.id.descriptionG);
		
		textA.setTextColor(Color.rgb(40, 40, 40));
		textB.setTextColor(Color.rgb(40, 40, 40));
		textC1.setTextColor(Color.rgb(40, 40, 40));
		textC2.setTextColor(Color.rgb(40, 40, 40));
		textD.setTextColor(Color.rgb(40, 40, 40));
		textE.setTextColor(Color.rgb(40, 40, 40));
		textF.setTextColor(Color.rgb(40, 40, 40));
		textG.setTextColor(Color.rgb(40, 40, 40));
		
		//*********************************************************
		// テキスト設定
		
		titleA.setText("Googleマップを使った認証操作");
		
		// The view letters do not follow the step order: textA holds ①, textG ②, textB ③, textC1 a
		// note, textD ④, textE ⑤ and textF the closing line. Each block except textF starts with
		// "\n" to leave space above it.
		textA.setText("\n" +
				"① まず在籍の学校へ行き、Googleマップを起動します。");
		
		textG.setText("\n" +
				"② Googleマップで今いる学校を見つけ、学校名にタッチします。");
		textB.setText("\n" +
				"③ 下の方に表示されたボタンの「共有」にタッチします。\n");
		textC1.setText("\n" +
				"* もし下図の表示になった場合は「場所を共有」または住所が記載された部分にタッチします。\n");
		
		// textC2 gets no text and is set to GONE, so it takes no space in the layout.
		textC2.setVisibility(View.GONE);
		
		textD.setText("\n" +
				"④ いくつかアイコンが出てきますが、「MAPから認証」と表示されたアルテのアイコンにタッチします。\n");
		textE.setText("\n" +
				"⑤ 次に現れた画面で「認証」のボタンを押してください。\n");
		textF.setText("現在地とマップで選択した学校の所在地が照合できると認証完了です。\n");
		
		//**********************************************************************		
			
	}
	//*************************************************************************
	//*************************************************************************
	// 選択したテキストに応じた処理を行う。
	@Override
	public void onClick(View view)
	{
		// The clicked view is looked up again by its id in this activity's layout; the cast holds
		// because the only registered view is the TextView bound to c000.
		TextView getText = (TextView) findViewById(view.getId());
		
		String msg = (String) getText.getText();
		// Googleマップ起動ボタンの場合
		if (msg.equals("【Googleマップを起動】"))
		{
			PackageManager packageManager = getPackageManager();
			// This is the package of the Google Maps app.
			String packageName = "com.google.android.apps.maps";
			// getLaunchIntentForPackage returns null when the package is not installed or has no
			// launcher entry, so both cases skip the launch.
			Intent launchIntent = packageManager.getLaunchIntentForPackage(packageName);
			// Googleマップが未インストールの場合は起動しない
			if (launchIntent != null)
			{
				startActivity(launchIntent);
			}
		}
	}
	//**************************************************************************
	//**************************************************************************
	//**************************************************************************
	@Override
	protected void onStop()
	{
		super.onStop();
	}
	//**************************************************************************
	//**************************************************************************
	//**************************************************************************
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}
	//**************************************************************************
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// res stays false for any key but BACK, so the system handles those keys normally; BACK
		// finishes the screen and is reported as handled.
		boolean res = false;
		
		switch (keyCode)
		{
			case KeyEvent.KEYCODE_BACK :
				finish();
				res = true;
				break;
			default :
				break;
		}
		return res;
	}
	//**************************************************************************

}
