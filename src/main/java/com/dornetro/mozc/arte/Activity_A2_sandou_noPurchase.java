/*
 * Shows the ad-settings screen: it fills a set of TextViews with fixed explanatory text and offers
 * a two-entry spinner. The chosen label is saved to the "DataSave" preferences under
 * "koukoku_settei", and onCreate reads that label back to restore the spinner position. Two
 * buttons leave the screen: one opens a web page in a browser and the other starts
 * Activity_A2_Plugin. A receiver for CLOSE_SYSTEM_DIALOGS is registered in onCreate and
 * unregistered in onDestroy; it finishes the activity, and the Back key does the same.
 */
package com.dornetro.mozc.arte;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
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


public class Activity_A2_sandou_noPurchase extends Activity implements View.OnClickListener {
    TextView descriptionA;
    TextView descriptionB;
    TextView descriptionC;
    TextView description_hosoku;
    TextView description_kaizen;
    TextView description_skb;

    TextView ankeet_subete;
    TextView ankeet_subete_2;

    Button buttonPlugin;

    HomeButtonReceive m_HomeButtonReceive;

    int muryoukaVal;

    // 設定保存用
    private SharedPreferences spX;

    // スピナーで選択されたもの
    final String GOOGLE_PLAY_ONLY = "広告表示（GooglePlayのみ）";
    /**
     * These two labels are both the spinner entries and the values stored in preferences. Editing
     * either string means values saved earlier no longer match during the restore in onCreate.
     */
    final String GOOGLE_PLAY_AND_WEB = "広告表示（GooglePlay＋Web検索）";
    /**
     * Starts at the first label and is overwritten by each spinner selection before that selection
     * is saved.
     */
    String selected_item = GOOGLE_PLAY_ONLY ;

    boolean ankeet1 = false;
    final String ankeet_saisou = "アンケートを再送" ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_a2_sandou_nopurchase);

        // ネットワークの使用の許可宣言
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        // Same preferences file name that Activity_Link_Sentaku uses, so keys written on either
        // screen share one store.
        spX = getSharedPreferences("DataSave",Context.MODE_PRIVATE);

// TextViewにする
        description_kaizen = (TextView) findViewById(R.id.description_kaizen);// バージョン改善
        descriptionA = (TextView) findViewById(R.id.descriptionA);
        descriptionB = (TextView) findViewById(R.id.descriptionB);
        ankeet_subete = (TextView) findViewById(R.id.ankeet_subete);// GooglePlayのみの説明
        ankeet_subete_2 = (TextView) findViewById(R.id.ankeet_subete_2);// GooglePlay＋Web検索の説明
        descriptionC = (TextView) findViewById(R.id.description_kaisi_ji);
        description_hosoku = (TextView) findViewById(R.id.hosoku);
        description_skb = (TextView) findViewById(R.id.description_skb);


        Button senkou_annai_web = (Button) findViewById(R.id.btn_senkou_annai);
        senkou_annai_web.setOnClickListener(this);

        // プラグインのページに飛ばす
        buttonPlugin= (Button) findViewById(R.id.button_plugin);
        buttonPlugin.setOnClickListener(this);

        /** スピナーの作成 */
        Spinner spinner1 = (Spinner) findViewById(R.id.spinner1);
        ankeet_subete.setVisibility(View.VISIBLE);

        /** 生成 リスト型 項目 ArrayListstring の作成*/
        ArrayList<String> sentaku = new ArrayList<String>();

        /** 選択肢 */
        sentaku.add(GOOGLE_PLAY_ONLY);
        // The order of these adds fixes the positions restored below: GOOGLE_PLAY_ONLY is position
        // 0 and GOOGLE_PLAY_AND_WEB is position 1.
        sentaku.add(GOOGLE_PLAY_AND_WEB);

        /** ArrayAdapter のオブジェクト生成スピナー専有の独自の Layoutに指定*/
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.spinner_item, sentaku);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);

        /** Spinnerをセットアップ */
        spinner1.setAdapter(adapter);
        spinner1.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View viw, int position, long id) {
                        Spinner spinner = (Spinner) parent;
                        // getSelectedItem returns the label string from the adapter list, not an
                        // index, so the value saved is the display text itself.
                        String item = (String) spinner.getSelectedItem();
                        selected_item = item ;
                        String getKoukokuSetting_Spinner = selected_item;
                        // 実行
                        SharedPreferences.Editor editor3 = spX.edit();
                        editor3.putString("koukoku_settei", getKoukokuSetting_Spinner);
                        // apply writes in the background, and each selection the spinner reports
                        // overwrites the stored value.
                        editor3.apply();
                    }
                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });

        // データ呼び出し
        String current_selected_item = spX.getString("koukoku_settei", GOOGLE_PLAY_ONLY);
        Log.d("SDD", "current_selected_item = " + current_selected_item) ;

        // A stored string matching neither label skips both branches and leaves the spinner at its
        // default first position.
        if (current_selected_item.equals(GOOGLE_PLAY_ONLY)) {
          spinner1.setSelection(0);
        } else if (current_selected_item.equals(GOOGLE_PLAY_AND_WEB)) {
          spinner1.setSelection(1);
        }

        //////////////////////////////////////////////////////////
        // TextViewにリンクを取り込ませる
        //////////////////////////////////////////////////////////
        MovementMethod movementMethod = LinkMovementMethod.getInstance();
        // Lets any link spans in description_kaizen's text react to taps.
        description_kaizen.setMovementMethod(movementMethod);

        /////////////////////////////////////////////////////////////
        // 各TextViewに文字を挿入
        /////////////////////////////////////////////////////////////
        descriptionB.setText("* 広告の表示シーンでは、キーボード開始時に出る「お知らせ」のダイアログは非表示になります。\n\n* 本件はキーボード上部に表示される広告を対象としています。メニューを開いた際の広告表示は従来どおりとなります。\n");
        descriptionC.setText( "\n・設定の解説" );
        ankeet_subete.setText("GooglePlayにアクセス時のみ広告が表示されます。\n");
        descriptionA.setText( "広告の設定を以下の選択ボックスから選んでください。\n" );
        ankeet_subete_2.setText( "GooglePlayにアクセス時、及びホーム画面やブラウザの検索欄にタッチした際に広告が表示されます。\n" );
        description_hosoku.setText( "* 文字入力を開始すると広告は非表示になります。\n\n* 広告の表示シーンでは「お知らせ」のダイアログは表示されません。\n\n* プラグインのご購入でこの広告（キーボード上部に出る広告）を非表示に設定することができます。" );
        description_skb.setText( "本アプリとは別のアプリとして、（メニュー欄を含め）広告表示の無い『アルテ日本語入力 先行版』を公開しています。また『先行版』では本アプリには無い機能を搭載しています。\n詳しくは以下のボタンよりご覧ください。");
        description_kaizen.setText( "この度、特定シーンでキーボード上部に表示されるアプリの広告を導入いたしました。\n\n初期設定では、GooglePlayストアにアクセスした時に広告が表示されます。\n\nまた設定の切替で、ホーム画面およびブラウザの検索欄にフォーカスした場合も対象となります。\n" );

        //////////////////////////////////////////////////////////
        // リシーバを登録
        //////////////////////////////////////////////////////////
        m_HomeButtonReceive = new HomeButtonReceive();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.CLOSE_SYSTEM_DIALOGS");
        // Registered here and unregistered in onDestroy, so the receiver stays active for the
        // activity's whole lifetime.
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
        // Back finishes the screen and consumes the key. Every other key returns false without
        // calling super, so the base Activity key handling does not run here.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                return true;

            default:
                break;
        }
        return false;
    }

    /**
     * Passes word unchanged as the single argument to execute on a new AsyncSegment built with
     * this activity.
     */
    public void goBack(String word) {
        String url = word;

        // ＞　変換を実行
        AsyncSegment task = new AsyncSegment(this);
        task.execute(url);

    }

    //ボタン押したときの処理。
    @Override
    public void onClick(View v) {

        // Both buttons share this listener, so the view id selects the action, and clicks from any
        // other view do nothing.
        if( v.getId() == R.id.btn_senkou_annai ){

            String senkou_annai = "https://devblog.example/2019/07/blog-post_30.html" ;

            // ブラウザで先行版の案内ページを開く
            Intent intent_annai = new Intent(Intent.ACTION_VIEW, Uri.parse(senkou_annai));
            intent_annai.setAction(Intent.ACTION_VIEW);
            // FLAG_ACTIVITY_NEW_TASK lets the browser page open in its own task instead of on top
            // of this one.
            intent_annai.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent_annai);

        } else if (v.getId() == R.id.button_plugin){

            //PluginActivityに飛ばす。
            Intent intent_sandou = new Intent(this, Activity_A2_Plugin.class);
            // Starts the plugin screen without finishing this one, so Back from there returns
            // here.
            intent_sandou.setAction(Intent.ACTION_VIEW);
            this.startActivity(intent_sandou);
        }

    }

    protected void onStart() {
        super.onStart();
    }

    /////////////////////////////////////////////////////
    // ホームボタンを押そうとした時
    /////////////////////////////////////////////////////
    public class HomeButtonReceive extends BroadcastReceiver {
        /**
         * CLOSE_SYSTEM_DIALOGS is broadcast when system dialogs are dismissed, as on a Home press,
         * so this screen closes instead of staying behind.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            Activity_A2_sandou_noPurchase.this.finish();
        }
    }


}
