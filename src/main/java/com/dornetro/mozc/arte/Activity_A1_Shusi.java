/*
 * Shows a read-only explanation screen. onCreate fills descriptionA with fixed text and
 * descriptionB with HTML that holds two tappable links. It then registers a receiver for
 * close-system-dialogs broadcasts so the screen finishes when the user leaves it, for example with
 * the Home button. The receiver is removed again in onDestroy, and the Back key also just
 * finishes.
 */
package com.dornetro.mozc.arte;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

public class Activity_A1_Shusi extends Activity implements View.OnClickListener{
    TextView descriptionA;
    TextView descriptionB;
    int muryoukaVal;

    //★ここからホームボタン
    HomeButtonReceive m_HomeButtonReceive;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_a1_shusi);

        // permitAll lifts the thread-policy checks, such as disk or network access on the main
        // thread. The version guard keeps the call off releases older than Gingerbread, where
        // StrictMode does not exist.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.GINGERBREAD) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

        descriptionA = (TextView) findViewById(R.id.descriptionA);
        descriptionB = (TextView) findViewById(R.id.descriptionB);

        descriptionA.setText("\n" +
                "「読み書き」は誰もが獲得できることが望まれる社会的なスキルです。読み書きの平均レベルが高い社会ほど社会の発展に有利だと言われます。日本を含め多くの国でもタブレットやスマートフォンが教育に活用されるようになり、これからはタッチスクリーンでの入力も社会的なスキルとしての必要性が高まってきます。\n" +
                "\n" +
                "アルテ日本語入力キーボードは、タッチスクリーンでの文字入力方法を今以上に向上させるために「アルテローマ字入力」と「ターンフリック」という２つの新しい入力方法を用意し、どちらもスクリーンへのタッチ回数を少なくすることで入力効率を高めています。\n" +
                "\n" +
                "タッチを少なくして入力しやすくするということは、それだけを取ればささいなことかもしれません。しかしたとえば平安時代に万葉仮名から平仮名へと変わっていったとき、学術的な見方はともかく、単純に「何度も画数の多い文字を書く面倒さが減った」結果、心理的にも実質的にも、日本語がより書きやすく変わり、以後約1000年も続く未来へのギフトになりました。\n" +
                "\n" +
                "またスマートフォンが登場してまだ10年ですが、たとえば今の日本でフリック入力が突然消失して使えなくなったら社会的に大きな後退となるはずです。このように時間を置いてみれば、入力方法が変化することの意味は小さくないことがわかります。\n" +
                "\n" +
                "そして海外では今「スワイプ入力」という入力方法が普及しつつあり、フリック入力に匹敵する以上の変化が起きています。そして日本語についても、まだ入力効率を伸ばせる「伸び代」があると考えます。\n" +
                "\n" +
                "そこで海外で普及中の「スワイプ入力」を取り上げて比較しながら、日本語入力の現状と改善の意義についてまとめてみました。\n" +
                "\n" +
                "ぜひご一読いただき、アルテ日本語入力キーボードの取り組みにご理解を賜われますと幸いです。\n");

        // Without LinkMovementMethod the anchors that Html.fromHtml builds would still be drawn,
        // but tapping them would do nothing.
        MovementMethod mvMethod = LinkMovementMethod.getInstance();
        descriptionB.setMovementMethod(mvMethod);
        descriptionB.setText(Html.fromHtml("<p><a href=\"https://devblog.example/2018/03/on-mozc.html\">アルテ日本語入力キーボードの取り組み</a></p>" +
                "以下はスワイプ入力についての考察です。<br>" +
                "<a href=\"https://devblog.example/2017/11/blog-post.html\">日本語とスワイプ入力</a>"));

        //★ホームボタン受信の登録
        m_HomeButtonReceive = new HomeButtonReceive();
        // The filter is registered here and unregistered in onDestroy, so the receiver lives
        // exactly as long as this activity instance.
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        registerReceiver(m_HomeButtonReceive, filter);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onClick(final View v) {
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Any exception from unregisterReceiver is swallowed, such as IllegalArgumentException for
        // a receiver that is not registered, so tearing down the activity cannot fail here.
        try {
            unregisterReceiver(m_HomeButtonReceive);
        } catch (Exception ex) {
            // 何もしない
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) { //戻るキーの動き
        // Back finishes the activity and returns true to consume the event. Any other key returns
        // false without calling super, so it is reported as unhandled.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                return true;
            default:
                return false;
        }
    }

    /**
     * The class is an inner, non-static class so onReceive can call the enclosing activity's
     * finish(). It finishes on every broadcast that matches the filter, not only on ones caused by
     * the Home button.
     */
    public class HomeButtonReceive extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();

        }
    }
}
