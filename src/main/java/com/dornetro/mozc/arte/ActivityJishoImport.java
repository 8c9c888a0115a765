/*
 * Shows a fixed help screen on importing dictionary files exported from another input method.
 * onCreate inflates the layout, fills four text views with Japanese instructions in dark grey and
 * wires one button. That button tries to open the Google Drive app. The Back key closes the
 * screen.
 */
package com.dornetro.mozc.arte;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class ActivityJishoImport  extends ActivityA implements View.OnClickListener {



    TextView descriptionA;
    TextView descriptionB;
    TextView descriptionC;
    TextView descriptionD;
    int muryoukaVal;


    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);

        // The layout must be inflated before any findViewById call, or those lookups return null
        // and the later setText calls would throw.
        setContentView(R.layout.activity_jisho_import);


        // setup button
        Button btnTri = findViewById(R.id.btn_trim_flick_settei);
        btnTri.setOnClickListener(this);



        descriptionA = findViewById(R.id.descriptionA);
        descriptionB = findViewById(R.id.descriptionB);
        descriptionC = findViewById(R.id.description_kaisi_ji);
        descriptionD = findViewById(R.id.description_kinou);
        // get preferences
        getSharedPreferences("DataSave", MODE_PRIVATE);


        descriptionA.setText("他のIMEからGoogleドライブなど外部ストレージにエクスポートしたあと、その辞書ファイルにタッチすると、インポート可能なアプリの一覧が現れます。\n" + "\n"+"その一覧からアルテのアイコンの「辞書ツール」を選択するとインポートできます。\n");

        // text color
        int color = Color.rgb(60,60,60);
        descriptionA.setTextColor(color);


        // The same grey, rgb(60,60,60), is used for every description, so all four texts match.
        color = Color.rgb(60,60,60);
        descriptionB.setTextColor(color);




        descriptionB.setText("Googleドライブは以下のボタンから開くことができます。\n" + "他のストレージは直接そのストレージを開いて対象の辞書ファイルにタッチしてください。\n");




        descriptionC.setText("DropBox経由で辞書をインポートする場合など、Android6.0以上では権限の設定を次のようにオンにしてください。\n" + "\n端末の設定画面の「アプリ」で「アルテ日本語入力キーボード」を選んでいただき、「許可」の項目を開いてストレージがOFFになっていましたら、ONに変更します。\n");
        color = Color.rgb(60,60,60);
        descriptionC.setTextColor(color);


        descriptionD.setText("サイズの大きいzip形式ファイルでは展開領域が不足してインポート出来ない場合があります。その場合、解凍してtxt形式にしてインポートしてください。\n" + "\ntxt形式でも数MBを越える大きな辞書ファイルでは一括でインポートできない場合がありますので、恐れ入りますがその場合はファイルを分割してインポートをお願い申し上げます。");

        descriptionD.setTextColor(color);




    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_trim_flick_settei) {



                // open Google Drive
                PackageManager pm = getPackageManager();
                // getLaunchIntentForPackage returns null when that package is not installed or has
                // no launcher entry. The null check then makes the button do nothing instead of
                // crashing.
                Intent intent = pm.getLaunchIntentForPackage("com.google.android.apps.docs");
                if (intent != null) {
                    startActivity(intent);
                }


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
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the screen and reports the key as handled by returning true. Any other key
        // returns false and is left unhandled, and the superclass handler is not called.
        boolean result = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                this.finish();
                break;
            default:
                result = false;
                break;
        }
        return result;
    }





}
