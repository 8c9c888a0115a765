/*
 * Shows the contact screen: two TextViews hold fixed text, and Linkify turns the email address in
 * descriptionB into a link. A long press on the title opens ActivitySenkouCodeInput. A receiver
 * for CLOSE_SYSTEM_DIALOGS is registered in onCreate and unregistered in onDestroy; it finishes
 * the activity, and the Back key does the same.
 */
package com.dornetro.mozc.arte;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;


public class Activity_Otoiawase extends Activity implements View.OnLongClickListener{
    /**
     * 画面上のオブジェクトの宣言
     */
    TextView title_otoiawase;
    TextView descriptionA;
    TextView descriptionB;

    HomeButtonReceive m_HomeButtonReceive;

    int muryoukaVal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otoiawase);

        // ネットワークの使用の許可宣言
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        title_otoiawase = (TextView) findViewById(R.id.title_otoiawase);
        // Only the title gets the long-click listener, so onLongClick receives just this view.
        title_otoiawase.setOnLongClickListener(this);// 隠し機能へのリンク

        descriptionA = (TextView) findViewById(R.id.descriptionA);
        descriptionB = (TextView) findViewById(R.id.descriptionB);

        Linkify.addLinks(descriptionA, Linkify.EMAIL_ADDRESSES);

        descriptionA.setText("\n" +
                "アルテをご利用いただき誠にありがとうございます。\n" +
                "お問い合わせはにつきましては、下記のメールアドレスまでお願い申し上げます。\n\n" +
                "* 恐れ入りますが、Googleプレイストアのレビュー欄ではご回答に文字数制限があるため、不具合が起きた場合など、技術的なご質問に関しましては、レビュー欄ではなく、メールにてお問い合わせいただけますと幸いです。また、その際は、機種名、AndroidOSのバージョン、アルテの通常版か先行版かなど、ご利用環境の情報も合わせてご記入いただけますと幸いです。\n\n" +
                "どうぞよろしくお願い申し上げます。\n" +
                "Sample Studio 山田太郎\n");
        LinkMovementMethod.getInstance();

        descriptionB.setText("お問い合わせ先 : support@sample-studio.example");
        // Linkify scans the text the view holds when it runs, so it comes after setText. The
        // address in this string then becomes a mailto link.
        Linkify.addLinks(descriptionB, Linkify.EMAIL_ADDRESSES);


        //////////////////////////////////////////////////////////
        // リシーバを登録
        //////////////////////////////////////////////////////////
        m_HomeButtonReceive = new HomeButtonReceive();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.CLOSE_SYSTEM_DIALOGS");
        // Registered here and unregistered in onDestroy, pairing the receiver with the activity's
        // lifetime.
        registerReceiver(m_HomeButtonReceive, filter);

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        ///////////////////////////////////
        // ホームボタン用レシーバの解除
        ///////////////////////////////////
        try{
            // Any exception from unregistering is swallowed, so onDestroy still completes
            // normally.
            unregisterReceiver(m_HomeButtonReceive);
        }catch(Exception e){}

    }

    /** Backキーを押した時は戻る */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the screen and consumes the key; other keys return false without calling
        // super.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                return true;

            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onLongClick(View v) {

        // Other views fall through. True is returned either way, so the long press is consumed and
        // no click follows it.
        if( v.getId() == R.id.title_otoiawase ){
            Intent intent_sendCodeInput = new Intent(this, ActivitySenkouCodeInput.class);
            intent_sendCodeInput.setAction(Intent.ACTION_VIEW);
            intent_sendCodeInput.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The code-input screen is started without finishing this one.
            startActivity(intent_sendCodeInput);
        }

        return true;
    }

    /////////////////////////////////////////////////////
    // ホームボタンを押そうとした時
    /////////////////////////////////////////////////////
    public class HomeButtonReceive extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Finishing on CLOSE_SYSTEM_DIALOGS means a Home press closes this screen instead of
            // leaving it open behind.
            Activity_Otoiawase.this.finish();
        }
    }

}
