package com.dornetro.mozc.arte;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.dorsabex.android.inputmethod.japanese.MozcService;

/**
 * Screen telling the user how to stop the keyboard's "お知らせ" dialog: trial, plugin purchase,
 * changing input method, or the student offer. Each button opens its own activity.
 */
public class Activity_A2_miKounyuAnnai extends Activity
        implements View.OnClickListener{

    TextView cloudConvertView;
    TextView samsungNoticeView; //サムスン機種のダークモードの注意
    TextView topView;
    TextView kaizenView;
    TextView purchaseMethodView, reinstallNoteView;
    TextView changeInputMethodView;
    TextView plusView;
    TextView studentDiscountView;
    TextView senkouView;

    //システムダイアログを閉じるブロードキャストレシーバー
    SystemDialogReceiver closeDialogReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_a2_mikounyu_annai);

        //メインスレッドでの通信を許可
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        // permitAll lifts every StrictMode check on the main thread for the rest of this process,
        // not only for this screen.
        StrictMode.setThreadPolicy(policy);

        cloudConvertView = (TextView) findViewById(R.id.description_cloudConvert);
        samsungNoticeView = (TextView) findViewById(R.id.samsung_notice);
        topView = (TextView) findViewById(R.id.description_top);
        kaizenView = (TextView) findViewById(R.id.description_kaizen);
        purchaseMethodView = (TextView) findViewById(R.id.descriptionA);
        reinstallNoteView = (TextView) findViewById(R.id.descriptionB);
        changeInputMethodView = (TextView) findViewById(R.id.descriptionD);
        plusView = (TextView) findViewById(R.id.description_plus);
        studentDiscountView = (TextView) findViewById(R.id.description_tokuten);
        senkouView = (TextView) findViewById(R.id.description_senkou);

        //各ボタンの割り当て
        ((Button) findViewById(R.id.btn_cloudConvert)).setOnClickListener(this);
        ((Button) findViewById(R.id.button_siyou)).setOnClickListener(this);
        ((Button) findViewById(R.id.button_gosien)).setOnClickListener(this);
        ((Button) findViewById(R.id.button_tokuten)).setOnClickListener(this);
        ((Button) findViewById(R.id.btn_settei)).setOnClickListener(this);

        MovementMethod mMovementMethod = LinkMovementMethod.getInstance();
        // LinkMovementMethod is what makes the <a> link in senkouView tappable; without it the
        // link only renders as styled text.
        senkouView.setMovementMethod(mMovementMethod);

        cloudConvertView.setText(
            "\n【お願い】\n" +
            "クラウド変換の解説を、まず最初にご覧下さい。\n" +
            "通常の変換では候補が出ない単語があっても、クラウド変換を使うと変換できる場合があります。"
        );

        //サムスン系端末でダークモードがＯＮになっていたら、注意をお知らせ。
        if(Arte.samsung){
            // This notice is only visible when Arte.samsung is set. In the other
            // branch the view is GONE and takes no layout space.
            samsungNoticeView.setText(
                "\n* Galaxyシリーズの一部機種でダークモードにするとボタンが表示されない現象がございます。"+
                "恐れ入りますが、その場合一旦ダークモードをOFFにしてご対応いただけますと幸いです。\n"
            );
            samsungNoticeView.setVisibility(View.VISIBLE);
        }else {
            samsungNoticeView.setText("");
            samsungNoticeView.setVisibility(View.GONE);
        }

        topView.setText(
            "アルテは入力効率を高めた「アルテローマ字入力」と「ターンフリック」を特徴としています。\n" +
            "概要と使い方いついては、設定画面の「《最初にお読みください》アプリの解説」をご覧下さい。\n\n" +
            "* 入力方法の初期設定はターンフリックのTFBi（Turn Flick Basic input）になっています。"
        );

        kaizenView.setText(
            "\n② 《プラグインのご購入》\n" +
            "入力方法をアルテローマ字入力かターンフリックでご利用の場合、プラグイン（価格380円）のご購入により「お知らせ」は非表示になります。\n"
        );

        purchaseMethodView.setText(
            "＜プラグインの購入方法＞\n" +
            "プラグインのご購入は以下のボタンを押してください。"
        );

        reinstallNoteView.setText(
            "*ご購入後にアルテを再インストールした場合は、上の「プラグイン」ボタンを押してプラグインを再セットしてください。（再購入にはなりません）\n\n"
        );

        changeInputMethodView.setText(
            "\n③ 《入力方法の変更》\n" +
            "アルテローマ字入力かターンフリック以外の入力方法（通常のフリック入力やQWERTY配列）に変更した場合「お知らせ」は非表示になります。\n\n"
        );

        plusView.setText(
 "\n" +
 "キーボードの開始時に「お知らせ」のダイアログが表示されますが、次の方法で非表示にできます。\n" +
 "\n" +
 "① 《ご試用》\n" +
 "ご利用回数（500回）まで「お知らせ」を表示せず、お試しいただけます。以下のボタンを押して【ご試用方法】をご覧下さい。"
        );

        studentDiscountView.setText(
            "④ 《学生特典》\n" +
            "大学・短大・高専・高校・特別支援学校を対象に、無償でご利用いただける取り組みをしています。" +
            "詳しくは以下よりご覧ください。"
        );

        // Html.fromHtml(String, int) exists only from API 24. Older devices fall back to the
        // one-argument form, and both branches must carry the same HTML.
        if (android.os.Build.VERSION.SDK_INT >= 24) {
            senkouView.setText( Html.fromHtml("<p>なお、追加機能を搭載した「アルテ日本語入力 先行版」（プラグイン価格1000円）を別途公開しております。詳しくは<a href=\"https://blog.example/2019/07/blog-post_30.html\">「アルテ日本語入力 先行版」</a>をご覧いただけますと幸いです。</p>", Html.FROM_HTML_MODE_LEGACY));
        } else {
            senkouView.setText( Html.fromHtml("<p>なお、追加機能を搭載した「アルテ日本語入力 先行版」（プラグイン価格1000円）を別途公開しております。詳しくは<a href=\"https://blog.example/2019/07/blog-post_30.html\">「アルテ日本語入力 先行版」</a>をご覧いただけますと幸いです。</p>"));
        }


        //システムダイアログの表示を閉じるブロードキャストレシーバーの設定
        closeDialogReceiver = new SystemDialogReceiver(this);

        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        // Registered in onCreate and released in onDestroy, so the receiver stays live while this
        // activity is stopped in the background.
        registerReceiver(closeDialogReceiver, filter);
    }

    @Override
    protected void onStart() {

        super.onStart();
    }


    @Override
    protected void onStop() {

        super.onStop();
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();

        //システムダイアログの表示を閉じるブロードキャストレシーバーの解除
        try {
            unregisterReceiver(closeDialogReceiver);
        } catch (Exception e) {}
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean rtn = false;
        // Only BACK is consumed. It closes the screen and returns true, while every other key
        // returns false and so falls through to default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: //戻るキー
                finish();
                rtn = true;
                break;
        }

        return rtn;
    }


    @Override
    public void onClick(View v) {

        // Ids are compared in an if-chain rather than a switch, which keeps this working if R.id
        // values are not compile-time constants.
        if(v.getId() == R.id.button_siyou){
            Intent i = new Intent(this, ActivitySenkouCodeInput.class);
            i.setAction(Intent.ACTION_VIEW);
            startActivity(i);

        }else if(v.getId() == R.id.btn_cloudConvert){
            Intent i = new Intent(this, ActivityCloudHenkan.class);
            i.setAction(Intent.ACTION_VIEW);
            startActivity(i);

        }else if(v.getId() == R.id.button_gosien){
            Intent i = new Intent(this, BillingActivity.class);
            i.setAction(Intent.ACTION_VIEW);
            startActivity(i);


        }else if(v.getId() == R.id.button_tokuten){
            Intent i = new Intent(this, Activity_Gpsi_Kaisetu.class);
            i.setAction(Intent.ACTION_VIEW);
            startActivity(i);

        }else if(v.getId() == R.id.btn_settei){
            // MozcService.getInstance() is read twice, and the null check guards only the first
            // read, so openSartActivity() assumes the value has not changed between the two calls.
            if(MozcService.getInstance()!=null){
                MozcService.getInstance().openSartActivity();
            }
        }
    }

}
