/*
 * Guide screen for the TFEi and TFSi turn-flick modes. onCreate inflates the layout, fills the
 * intro text view with HTML whose anchors become tappable links, and wires two buttons to this
 * activity's onClick. onClick uses the clicked view's id to pick which settings screen to open.
 * The back key just finishes the activity.
 */
package com.dornetro.mozc.arte;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.dorsabex.android.inputmethod.japanese.preference.MozcFragmentSoftwareKeyboardAdvancedSettingsPreferenceActivity_;
import org.dorsabex.android.inputmethod.japanese.preference.MozcFragmentSoftwareKeyboardAdvancedSettingsPreferenceActivity_Curve;

public class ActivityTFiGuide_tukaikata extends ActivityA implements View.OnClickListener{

    TextView hajimeni;

    Button tfi_settei, tfi_pattern_settei;

    // onCreate(activityのオブジェクトが最初に作られるとき)は何度おされても1回だけ。
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tfi_guide_tukaikata);

        hajimeni = (TextView)this.findViewById(R.id.hajimeni);
        // LinkMovementMethod has to be set on the view so the anchors parsed by Html.fromHtml
        // respond to taps; without it the links are drawn but do nothing.
        MovementMethod m = LinkMovementMethod.getInstance();
        hajimeni.setMovementMethod(m);
        // The second anchor uses a custom scheme instead of a web page. Tapping it fires a view
        // intent for that URI, which opens whichever activity declares the scheme.
        String hajimeni_text = "<br>TFEiとTFSiは濁音をワンアクションで入力できるターンフリックです。濁音の入力方法は両者共通です。" +
                "<br><br>* 動画でのご紹介もございますので、" +
                "<a href=\"https://youtu.be/u1keU2hmwAU\">TFEi・TFSiの解説動画</a>もご覧下さい。" +
                "<br><br>* なお濁点入力を省略したTFBiについては" +
                "<a href=\"com.dornetro.mozc.arte.ActivityTFiGuide_B_link://\">ターンフリック入力について</a>" +
                "をご覧下さい。<br><br>";
        hajimeni.setText(Html.fromHtml(hajimeni_text));

        tfi_settei = (Button)findViewById(R.id.btn_tfi_settei);
        tfi_settei.setOnClickListener(this);
        tfi_pattern_settei = (Button)findViewById(R.id.btn_tfi_pattern_settei);
        tfi_pattern_settei.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both buttons share this listener, so the view id picks the target. The settings button
        // opens the advanced keyboard settings activity and the pattern button opens its _Curve
        // variant. Any other id does nothing.
        if (v.getId() == R.id.btn_tfi_settei){
            Intent intent = new Intent(this, MozcFragmentSoftwareKeyboardAdvancedSettingsPreferenceActivity_.class);
            intent.setAction(Intent.ACTION_VIEW);
            startActivity(intent);

        }
        else if (v.getId() == R.id.btn_tfi_pattern_settei){
            Intent intent1 = new Intent(this, MozcFragmentSoftwareKeyboardAdvancedSettingsPreferenceActivity_Curve.class);
            intent1.setAction(Intent.ACTION_VIEW);
            startActivity(intent1);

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
        // Back is consumed by finishing and returning true. Every other key returns false without
        // calling super.onKeyDown, so it is reported as unhandled.
        switch (keyCode){
            case KeyEvent.KEYCODE_BACK:
                this.finish();
                return true;
            default:
                return false;
        }
    }


}
