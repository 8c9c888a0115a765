/*
 * Shows a read-only help screen that explains the fixed flick patterns for adding dakuten, using
 * the ka row as the example. On creation it first sets the MozcService timer cancel flag if a
 * service instance exists. It then inflates the layout, binds the text views and fills five of
 * them with fixed Japanese text in the same dark gray. The back key closes the screen, and clicks
 * are ignored.
 */
package com.dornetro.mozc.arte;

import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import org.dorsabex.android.inputmethod.japanese.MozcService;

public class ActivityPatternKaisetu extends ActivityA implements View.OnClickListener {
    TextView description_Top;
    TextView descriptionA;
    TextView descriptionB;
    TextView descriptionC;
    TextView descriptionE;
    TextView descriptionF;
    TextView descriptionG;
    TextView descriptionI;
    TextView descriptionJ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Cancel Flag ON
        if(MozcService.getInstance() != null) {
            MozcService.getInstance().timerCancelFlagOn();
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pattern_kaisetu);

        description_Top = (TextView)findViewById(R.id.description_Top);
        descriptionA = (TextView)findViewById(R.id.descriptionA);
        descriptionB = (TextView)findViewById(R.id.descriptionB);
        // The field letters do not match the layout ids here: descriptionC is bound to
        // description_kaisi_ji and descriptionE to description_genjou, so renaming those ids in
        // the layout breaks these lookups.
        descriptionC = (TextView)findViewById(R.id.description_kaisi_ji);
        descriptionE = (TextView)findViewById(R.id.description_genjou);
        descriptionF = (TextView)findViewById(R.id.descriptionF);
        descriptionG = (TextView)findViewById(R.id.descriptionG);
        descriptionI = (TextView)findViewById(R.id.descriptionI);
        descriptionJ = (TextView)findViewById(R.id.descriptionJ);

        //description_Top
        description_Top.setTextColor(Color.rgb(60, 60, 60));
        description_Top.setText(
                "この解説では「定形パターンから選択」で選べるパターンをカ行を例に説明しています。\n\n" +
                "それぞれのパターンごとに若干のメリット・デメリットがありますが、いずれも慣れの方が上回る軽微な違いですので、お好みでお選びください。\n\n" +
                "また定形パターン以外のパターンも「任意にカスタマイズ」でつくることができます。\n\n" +
                "*「任意にカスタマイズ」の項目にチェックした場合、定形パターンは有効になりませんので" +
                "ご注意下さい。\n\n" +
                "");

        // The A, B, C and E blocks each describe one selectable pattern, in the order the patterns
        // are explained.
        descriptionA.setTextColor(Color.rgb(60, 60, 60));
        descriptionA.setText(
                "アルテの標準パターンです。\n\n" +
                "「げ」だけが時計回りになっていますが、指は上から下への方が動かしやすいので、下向きに曲げる設定としています。\n\n" +
                "また「が」と「げ」の軌道を離すことで誤入力を招くリスクを低減しています。\n"
        );
        descriptionB.setTextColor(Color.rgb(60, 60, 60));
        descriptionB.setText(
            "このパターンではフリックから曲げる向きを反時計回りに統一しています。\n\n" +
            "ア行の小書き文字「ぃ・ぅ・ぇ・ぉ」も反時計回りです。\n\n" +
            "「が」と「げ」の軌道が近似しますが、操作性に統一感があります。\n"
        );
        descriptionC.setTextColor(Color.rgb(60, 60, 60));
        descriptionC.setText(
            "このパターンでは濁点を付ける方向は全て時計回りになります。\n\n" +
            "ただし小書き文字「ぃ・ぅ・ぇ・ぉ」は反時計回りです。（ア行も時計回りで揃えると「ぃ・ぅ」が特に誤入力になりやすいため）\n\n" +
            "また、このパターンでは「ぐ」と「が」の軌道が近似する他、「ぎ」の軌道が上向きになることで「ぎょう」と入力する時は反時計回りの操作に比べて、指の動きが少し長めになります。"
        );
        descriptionE.setTextColor(Color.rgb(60, 60, 60));
        descriptionE.setText(
            "マイクロソフトのカーブフリックと同じパターンです。\n\n" +
            "「ぁ」と「ゃ」のフリック方向が左上となる以外は「時計回り型」と同じです。\n"
        );
        // descriptionJ holds notes that apply to every pattern: handakuten direction, small kana
        // and the TFEi option.
        descriptionJ.setTextColor(Color.rgb(60, 60, 60));
        descriptionJ.setText(
            "* ハ行の半濁点は濁点を設定した方向の反対側に曲げることで入力できます。たとえば「び」が時計回りなら「ぴ」は反時計回りになります。\n\n" +
            "* 小書き文字は基本的に反時計回りですが、例外として「ぇ」のみアルテ標準型のパターンの時は他のエ段に合わせて時計回りになります。\n\n" +
            "* TFEiを選択すると、どのパターンからでも拗音（きょ・ぎょ）拗長音（きょう・ぎょう）等をターンフリックで入力できます。\n"
        );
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
    public void onClick(View v) {
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent msg) {
        // Back is consumed by returning true after finishing. Any other key returns false and is
        // not passed on to the superclass here.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                return true;
            default:
                return false;
        }
    }
}
