/*
 * Screen that shows a fixed Japanese text about buying the plugin and opens BillingActivity from
 * its single button. The receiver, its cleanup and the Back handling follow ActivityA.
 */
package com.dornetro.mozc.arte;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class ActivityDogaToPluginKaisetu extends ActivityA implements View.OnClickListener{


	TextView descriptionJ;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		//set layout
		setContentView(R.layout.activity_doga_to_plugin_kaisetu);
		// This activity is the button's listener, so onClick matches the button by its id.
		Button btn_Billing = (Button) findViewById(R.id.btn_billing);
		btn_Billing.setOnClickListener(this);

		descriptionJ = (TextView) findViewById(R.id.descriptionJ);
		descriptionJ.setTextColor(Color.rgb( 60, 60, 60) );
		descriptionJ.setText("プラグインの購入で全機能をご利用いただけます。"
				+ "また同じアカウントであれば複数の端末でも全機能を使えます。"
				+ "プラグインの購入には以下のボタンでお進みください。\n\n" );

	}

	@Override
	public void onClick(View btn_) {
		if(btn_.getId() == R.id.btn_billing){
			//購入画面を開く
			Intent intentt = new Intent(this, BillingActivity.class);
			// The explicit class target already fixes which activity starts; setting this action
			// does not change that.
			intentt.setAction(Intent.ACTION_VIEW);
			startActivity(intentt);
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




    /**
     * Repeats ActivityA's Back handling: finish and consume the event. Any other key returns
     * false.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {

		// 戻るキーが押された場合
		case KeyEvent.KEYCODE_BACK:
			finish();

			return true;
		}

		return false;
	}





}
