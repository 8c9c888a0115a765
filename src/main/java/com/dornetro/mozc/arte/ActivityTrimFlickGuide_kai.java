/*
 * Guide screen for trim flick, a flick that starts in the function-key or prediction area and
 * moves toward the character keys. onCreate fills five text views with fixed explanations in dark
 * gray and binds a single button. That button's click opens the advanced software-keyboard
 * settings activity, and back finishes the activity.
 */
package com.dornetro.mozc.arte;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import org.dorsabex.android.inputmethod.japanese.preference.MozcFragmentSoftwareKeyboardAdvancedSettingsPreferenceActivity_;

public class ActivityTrimFlickGuide_kai extends ActivityA implements View.OnClickListener{

    TextView descriptionA, descriptionC, descriptionD, descriptionD_hosoku, descriptionE;
    int muryoukaVal;
    CheckBox mCheckBox;
    private SharedPreferences spX;

    // onCreate(activityのオブジェクトが最初に作られるとき)は何度おされても1回だけ。
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trim_flick_guide_kai);

        // This is the only view registered with the listener, so onClick needs to match just this
        // one id.
        Button btn_trim_settei = (Button)findViewById(R.id.btn_trim_flick_settei);
        btn_trim_settei.setOnClickListener(this);


        descriptionA = (TextView)this.findViewById(R.id.descriptionA);
        descriptionC = (TextView)this.findViewById(R.id.description_kaisi_ji);
        descriptionD = (TextView)this.findViewById(R.id.description_kinou);
        descriptionD_hosoku = (TextView)this.findViewById(R.id.descriptionD_hosoku);
        descriptionE = (TextView)this.findViewById(R.id.description_genjou);

        // textA ends in two blank lines so that, once joined with textA2 below, the explanation
        // stays separate from the instruction line.
        String textA = "文字キー配列部に向かって、機能キーと予測変換の領域からフリックすることをトリムフリックと呼んでいます。\n\n" +
                "トリムフリックはトグルを除くケータイ配列、及びアルテローマ字入力で、促音「っ」の入力に設定されています。\n\n";
        String textA2 = "◆下図の矢印のようにフリックして「っ」を入力してください。";
        descriptionA.setText(textA + textA2);
        // 色
        int textAColor = Color.rgb(60, 60, 60);
        descriptionA.setTextColor(textAColor);

        // This text goes into the description_kaisi_ji view. It explains that trim flick can be
        // switched to dakuten input on the phone-style layout but not in the Arte romaji layout.
        String textC = "トリムフリックは、ケータイ配列で、濁点の入力に設定を変えることができます。（アルテローマ字入力では濁点入力に変更できません）\n\n" +
                "ターンフリックでの濁点入力に馴染めない場合、一度この設定をお試しください。\n\n" +
                "ほぼ練習なしで使え、効率的に濁点を入力できます。\n\n" +
        "◆下図の矢印のようにフリックして濁点を入力してください。\n";
        descriptionC.setText(textC);
        descriptionC.setTextColor(Color.rgb(60,60,60));

        String textD = "◆また、上からは濁点「゛」左右からは促音「っ」にする設定も可能です。\n";
        descriptionD.setText(textD);
        descriptionD.setTextColor(Color.rgb(60,60,60));

        // This text tells the user which settings item to check and which detail item to open to
        // change the trim-flick behaviour.
        String textD_hosoku = "設定変更は「◇フリック・ターンフリック入力の設定」の画面を開きいて下までスクロールし、「トリムフリックを使用」の項目にチェックが入った状態で、「トリムフリックの詳細設定」にタッチして選択肢から選んでください。\n";
        descriptionD_hosoku.setText(textD_hosoku);
        descriptionD_hosoku.setTextColor(Color.rgb(60,60,60));

        // This text covers the dakuten setting: small-kana conversion for the a- and ya-rows, and
        // two trim flicks in a row for handakuten.
        String textE = "濁点入力に設定した場合、トリムフリックはア行ヤ行の小文字化にも使えます。またトリムフリックの２連続で半濁点の入力もできます。\n\n※キーボードの濁点キーと同じ働きをします。\n\n";
        descriptionE.setText(textE);
        descriptionE.setTextColor(Color.rgb(60, 60, 60));


    }

    @Override
    public void onClick(View v) {
        // Opens the same settings activity class that the turn-flick guide's settings button uses.
        if (v.getId() == R.id.btn_trim_flick_settei){
            Intent intent = new Intent(this, MozcFragmentSoftwareKeyboardAdvancedSettingsPreferenceActivity_.class);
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
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes and returns true. Other keys return false and are reported as unhandled.
        switch (keyCode){
            case KeyEvent.KEYCODE_BACK:
                this.finish();
                return true;
            default:
                return false;
        }
    }

}
