/*
 * Shows a guide to docking the keyboard to one side by flicking on the enter key and the "あa" key.
 * onCreate fills two text views with fixed text in dark gray. A click on the billing button opens
 * BillingActivity, and the back key closes the screen.
 */
package com.dornetro.mozc.arte;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

public class ActivitySayuuyoseGuide extends ActivityA implements View.OnClickListener {
    TextView descriptionA;
    TextView descriptionB;
    int muryoukaVal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sayuuyose_guide);

        descriptionA = (TextView)findViewById(R.id.descriptionA);
        descriptionB = (TextView)findViewById(R.id.descriptionB);

        SharedPreferences spX;
        // Mode 0 is private access to the "DataSave" preferences file, the same file the
        // code-input screen writes to.
        spX = getSharedPreferences("DataSave" , 0);

        //descriptionA
        descriptionA.setText(
                "" +
                        "キーボード画面から左右寄せが可能です。\n\n" +
                        "エンターキーで左にフリックすると左寄せになり、左寄せからエンターキーを右にフリックすると全幅に戻ります。\n\n" +
                        "※下の図はケータイ配列ですが、キーボード形式は問いません。\n"
        );
        // The color is set after the text. Either order gives the same rgb(60, 60, 60) gray.
        descriptionA.setTextColor(Color.rgb(60,60,60));
        //descriptionB
        descriptionB.setText(
                "" +
                        "同様に「あa 」キーで右にフリックすると右寄せになり、右寄せから「あa 」kーを左にフリックすると全幅に戻ります。\n\n" +
                        "");
        descriptionB.setTextColor(Color.rgb(60,60,60));
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only R.id.btn_billing is handled. Any other clicked view falls through and does nothing.
        switch(id){
            case R.id.btn_billing:
                // The billing screen is opened with ACTION_VIEW, and this guide stays on the back
                // stack beneath it.
                Intent intent = new Intent(this, BillingActivity.class);
                intent.setAction(Intent.ACTION_VIEW);
                startActivity(intent);
                break;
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
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent msg) {
        // Back finishes this screen and reports the key as handled. Every other key returns false.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                return true;
            default:
                return false;
        }
    }
}
