/*
 * Shows an ad-preference screen where a spinner offers three or four ad options. Each pick is
 * saved as its label text under "koukoku_settei" in the private "DataSave" preferences, and
 * onCreate reads that key back to restore the spinner on the next visit. Explanatory texts are set
 * in code, two of them as HTML with tappable links, and Arte.isZenkinou_kaihou_ichijoho changes
 * their wording and decides whether the hide-ads option appears. The screen closes on Back, or
 * when a receiver registered in onCreate and removed in onDestroy gets a close-system-dialogs
 * broadcast.
 */
package com.dornetro.mozc.arte;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;


public class Activity_A2_sandou extends Activity implements View.OnClickListener {
    /**
     * Private "DataSave" preferences; the spinner listener writes the chosen label here and
     * onCreate reads it back.
     */
    private SharedPreferences spX;
    Button button_sousin, button_kidoku;
    HomeButtonReceive m_HomeButtonReceive;
    TextView description_kaizen, descriptionA, descriptionB, descriptionC, ankeet_subete, ankeet_subete_2, title_tokuten_1, description_tokuten_1, title_tokuten_2, description_tokuten_2, description_tokuten_2_1, description_tokuten_2_2, description_skb, title_tokuten_2_1, title_tokuten_2_2;
    int muryoukaVal;

    /**
     * These labels are both the spinner text and the stored value. Restoring compares them with
     * equals, so changing any wording leaves earlier saved settings unmatched and the spinner
     * falls back to its first entry.
     */
    final String MISENTAKU = "ーー未選択ーー";
    final String GOOGLE_PLAY_ONLY = "広告表示（GooglePlayのみ）";
    final String GOOGLE_PLAY_AND_WEB = "広告表示（GooglePlay＋Web検索）";
    final String HIHYOUJI = "広告は非表示にする";
    /**
     * Holds the most recent spinner label; it starts as MISENTAKU until the listener first fires.
     */
    String selected_item = MISENTAKU;
    boolean ankeet1 = false;
    final String ankeet_saisou = "アンケートを再送";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_a2_sandou);
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        spX = getSharedPreferences("DataSave", MODE_PRIVATE);

        description_kaizen = findViewById(R.id.description_kaizen);
        descriptionA = findViewById(R.id.descriptionA);
        descriptionB = findViewById(R.id.descriptionB);
        ankeet_subete = findViewById(R.id.ankeet_subete);
        title_tokuten_1 = findViewById(R.id.title_tokuten_1);
        title_tokuten_2 = findViewById(R.id.title_tokuten_2);
        description_tokuten_1 = findViewById(R.id.description_tokuten_1);
        description_tokuten_2 = findViewById(R.id.description_tokuten_2);
        ankeet_subete_2 = findViewById(R.id.ankeet_subete_2);
        title_tokuten_2_1 = findViewById(R.id.title_tokuten_2_1);
        title_tokuten_2_2 = findViewById(R.id.title_tokuten_2_2);
        description_tokuten_2_1 = findViewById(R.id.description_tokuten_2_1);
        description_tokuten_2_2 = findViewById(R.id.description_tokuten_2_2);
        descriptionC = findViewById(R.id.description_kaisi_ji);
        description_skb = findViewById(R.id.description_skb);

        Button btn_senkou_annai = findViewById(R.id.btn_senkou_annai);
        btn_senkou_annai.setOnClickListener(this);

        final Spinner spinner = findViewById(R.id.spinner1);


        {
            // Forces these views visible whatever the layout declares; the other tokuten views
            // keep their layout visibility.
            title_tokuten_1.setVisibility(View.VISIBLE);
            description_tokuten_1.setVisibility(View.VISIBLE);
            title_tokuten_2.setVisibility(View.VISIBLE);
            description_tokuten_2.setVisibility(View.VISIBLE);
            ankeet_subete.setVisibility(View.VISIBLE);
        }


        // Insertion order fixes the positions 0 to 3 that the restore chain below passes to
        // setSelection, so the two must change together.
        final List<String> list = new ArrayList<String>();
        list.add(MISENTAKU);
        list.add(GOOGLE_PLAY_ONLY);
        list.add(GOOGLE_PLAY_AND_WEB);
        // HIHYOUJI is only offered when Arte.isZenkinou_kaihou_ichijoho is false. With three
        // entries, a saved HIHYOUJI is a choice the list doesn't hold and leaves position 0.
        if (!Arte.isZenkinou_kaihou_ichijoho) {
            list.add(HIHYOUJI);
        }

        // アダプターを作成
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.spinner_item, list);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);

        // スピナーにアダプタを設定
        spinner.setAdapter(adapter);

        // 選択されたときの設定
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // getSelectedItem returns the label at the chosen position, which is what gets
                // stored rather than the index.
                Spinner spinner2 = (Spinner) parent;
                //選択したポジションから選択アイテムを取得
                String temp = (String) spinner2.getSelectedItem();
                // 選択されたアイテムをセット
                selected_item = temp;

                // Each selection overwrites the single key; apply writes in the background without
                // blocking the UI thread.
                SharedPreferences.Editor editor = spX.edit();
                editor.putString("koukoku_settei", selected_item);

                editor.apply();
            }


            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // 本メソッドは、何も選択されていないことを見抜くときに使います
            }
        });

        // MISENTAKU is the default, so a first visit selects position 0.
        String current_selected_item = spX.getString("koukoku_settei", MISENTAKU);
        Log.d("SDD", "current_selected_item = " + current_selected_item);

        // Maps the saved label to its list position, for example GOOGLE_PLAY_AND_WEB gives 2. A
        // label matching none of these leaves the spinner on its first item, and the listener,
        // registered above, records whatever item ends up shown.
        if (current_selected_item.equals(MISENTAKU)) {
            spinner.setSelection(0);
        } else if (current_selected_item.equals(GOOGLE_PLAY_ONLY)) {
            spinner.setSelection(1);
        } else if (current_selected_item.equals(GOOGLE_PLAY_AND_WEB)) {
            spinner.setSelection(2);
        } else if (current_selected_item.equals(HIHYOUJI) && list.contains(HIHYOUJI)) {
            spinner.setSelection(3);
        }

        // LinkMovementMethod makes the anchors in the Html-built text tappable; it is set only on
        // the two views that receive HTML below.
        MovementMethod mCosanovaTextMethod = LinkMovementMethod.getInstance();

        description_kaizen.setMovementMethod(mCosanovaTextMethod);
        // Default note, replaced on the next branch when the flag is true with a longer text that
        // adds the no-hide remark.
        descriptionB.setText("*なお本件はキーボード上部に表示される広告を対象としています。メニューを開いた際の広告表示は従来どおりとなります。\n");
        String kaizen_ji_chuui;
        // The true branch leaves out the sentence saying the ad can be hidden, matching the list
        // that offers no HIHYOUJI in that case.
        if (Arte.isZenkinou_kaihou_ichijoho) {
            descriptionB.setText("*なお本件はキーボード上部に表示される広告を対象としています。メニューを開いた際の広告表示は従来どおりとなります。\n\n*学生特典をご利用の場合、広告を非表示にする設定はございません。（プラグインをご購入の場合は非表示化が可能です）\n");

            kaizen_ji_chuui = "アルテ日本語入力はプラグインによる課金を実施させていただいておりますが、<a href=\"https://maker-blog.example/2020/02/blog-post.html\">入力改善</a>の認知拡大を優先していた事もあって、これまでのところ頒布（実費以下の収支でご提供）に等しい状況が続いておりました。<br><br>しかしこのままでの開発継続は難しく、この度、キーボード上部に、GooglePlayなど特定シーンで表示されるアプリの広告を導入させていただきました。<br>";
        } else {

            kaizen_ji_chuui = "アルテ日本語入力はプラグインによる課金を実施させていただいておりますが、<a href=\"https://maker-blog.example/2020/02/blog-post.html\">入力改善</a>の認知拡大を優先していた事もあって、これまでのところ頒布（実費以下の収支でご提供）に等しい状況が続いておりました。<br><br>しかしこのままでの開発継続は難しく、この度、キーボード上部に、GooglePlayなど特定シーンで表示されるアプリの広告を導入させていただきました。この広告は非表示にもできますが、もしできましたら表示をご継続いただき、気になるアプリがございました際はぜひお試しいただけますと幸いです。<br>";
        }
        descriptionC.setText("\n\n＜設定の解説と追加機能＞");

        ankeet_subete.setText("GooglePlayにアクセス時のみ広告が表示されます。\n\n追加機能：");

        descriptionA.setText("広告の設定を以下の選択ボックスから選んでください。\nなお広告を表示する設定にすると追加機能をご利用いただけます。\n");

        title_tokuten_1.setText("ターンフリックで「いう」を入力（TFBi・TFEi対象）");
        title_tokuten_2.setText("アルテローマ字入力で「じょう」等をマルチタッチ入力");

        description_tokuten_1.setText("「あ段」のキーを左にフリックすると「い」になりますが、そのまま指を離さず「う」の方向（右上）にターンすることで「いう」をワンストロークで入力可能となります。");
        description_tokuten_2.setText("右手で「じょ」と操作しながら（「R」を上フリックでJにして「O」へスライド）、同時に左手で「U」にタッチすことで「じょう」が入力可能となります。また同じ方法で「どう」「もう」なども入力できます。（従来は両手によるこのマルチタッチができませんでした）\n\n");

        ankeet_subete_2.setText("GooglePlayにアクセス時、及びホーム画面やブラウザの検索欄にタッチした際に広告が表示されます。\n\n追加機能：");
        title_tokuten_2_1.setText("キーボードの位置とサイズを任意に調整");
        description_tokuten_2_1.setText("この設定にすると、メニューに「キーボードの位置調整」という項目が現れます。この項目にタッチすると、キーボードの位置とサイズを自由に調整可能となります。詳しくは以下をご覧下さい。\n");
        description_tokuten_2_2.setMovementMethod(mCosanovaTextMethod);

        description_skb.setText("本アプリとは別のアプリとして、（メニュー欄を含め）広告表示の無い『アルテ日本語入力 先行版』を公開しています。また『先行版』では「キーボードの位置とサイズを調整」を標準機能として搭載している他、本アプリには無い機能を搭載しています。\n詳しくは以下のボタンよりご覧ください。\n");

        // Html.fromHtml(String, int) exists from API 24; flag 0 is the legacy mode, which matches
        // the one-argument form used on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            description_kaizen.setText(Html.fromHtml(kaizen_ji_chuui, 0));
            description_tokuten_2_2.setText(Html.fromHtml("<a href=\"https://maker-blog.example/p/blog-page_10.html\">キーボードの位置とサイズを調整</a>", 0));

        } else {
            description_kaizen.setText(Html.fromHtml(kaizen_ji_chuui));
            description_tokuten_2_2.setText(Html.fromHtml("<a href=\"https://maker-blog.example/p/blog-page_10.html\">キーボードの位置とサイズを調整</a>"));

        }

        //　「ホーム」「履歴表示」キー押下時に表示しなくするため。
        m_HomeButtonReceive = new HomeButtonReceive();
        // ACTION_CLOSE_SYSTEM_DIALOGS is broadcast when the Home or recent-apps key is pressed,
        // and HomeButtonReceive then finishes this screen.
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        registerReceiver(m_HomeButtonReceive, filter);

    }


    private void ankeetKekka(int adRandomNo) {

        if (button_sousin.getText().equals("アンケートを再送")) {
            if (adRandomNo == 0) {
                button_sousin.setEnabled(true);
            } else {
                button_sousin.setEnabled(false);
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

        // Any exception from unregistering is ignored, so a receiver that is no longer registered
        // does not disturb teardown.
        try {
            unregisterReceiver(m_HomeButtonReceive);
        } catch (Exception e) {
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Back finishes the screen directly; returning false for other keys hands them to the
        // default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                return true;
            default:
                return false;
        }
    }

    public void goBack(String btn_name) {
        // Runs an AsyncSegment for this activity, with the button name as its one parameter.
        AsyncSegment asyncTask = new AsyncSegment(this); // AsyncTask のインスタンスを生成
        asyncTask.execute(btn_name); // 非同期処理を実行
    }

    @Override
    public void onClick(View v) {
        // This is the only id handled; the browser opens in a new task through
        // FLAG_ACTIVITY_NEW_TASK.
        if (v.getId() == R.id.btn_senkou_annai) {
            Uri uri = Uri.parse("https://maker-blog.example/2019/07/blog-post_30.html");
            final Intent intent = new Intent(Intent.ACTION_VIEW, uri); //ACTION_VIEWはURLを解釈して必要なActivityを起動してくれる
            intent.setAction(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    /**
     * An inner class rather than a static one, so onReceive can call finish on the enclosing
     * activity.
     */
    public class HomeButtonReceive extends BroadcastReceiver {

        @Override
        public void onReceive(Context ctx, Intent intent) {
            finish();
        }
    }

    /**
     * Only defers to the framework; all setup happens in onCreate.
     */
    @Override
    protected void onStart() {
        super.onStart();
    }
}
