/*
 * Shows an endorsement-and-survey screen with a checkbox, a send button, two or three dropdown
 * questions and a bonus-feature section whose status text follows how many questions are still
 * unanswered. onCreate reads the "DataSave" preferences to decide whether the third question
 * appears and whether an earlier send exists, then wires spinners whose listeners update the
 * shared unanswered counter and call ankeetKekka to refresh the button and status text. onClick
 * joins the selections held in Arte's static fields into a semicolon-separated payload, hands it
 * to AsyncSegment, and stores the send state and the answers back in preferences. A broadcast
 * receiver closes the screen when the system closes its dialogs, as on a Home press.
 */
package com.dornetro.mozc.arte;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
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
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;

public class Activity_A2_sandou_origin extends Activity implements View.OnClickListener {

    TextView title_ankeeto_3, descriptionA, descriptionB, descriptionC,
            title_tokuten_1, title_tokuten_2,
            description_tokuten_1, description_tokuten_2,
            description_kaizen, descriptionA_hosoku, ankeet_subete;
    Button button_sousin, button_kidoku;
    CheckBox mCheckBox;

    /**
     * Number of questions shown; onCreate sets it to 3 or 2, and ankeetKekka compares the counter
     * against it to detect "nothing answered yet".
     */
    int ankeetMaxCount = 2;
    //未選択のアンケート項目数
    int ankeetMisentakuSuu = 2;
    /**
     * Per-question answered flags; they let each listener change the counter only on a real
     * transition, so choosing a second answer after a first one does not decrement again.
     */
    boolean ankeet1 = false, ankeet2 = false, ankeet3 = false;
    HomeButtonReceive m_HomeButtonReceive;
    private  SharedPreferences spX; //Preference操作
    /**
     * Holds the "sandou_ankeet" state read once in onCreate; onClick writes the new state to
     * preferences but not to this field, so ankeetKekka keeps using the value from when the screen
     * opened.
     */
    int isSandou1_ankeetComp2, muryoukaVal;
    /**
     * Serves both as the resend button label and as the marker that ankeetKekka and onClick
     * compare against to tell that the screen is in resend mode.
     */
    final String ankeet_saisou = "アンケートを再送";

    //isSandou1_ankeetComp2（"sandou_ankeet"）
    // ->0 : 未送信
    // ->1 : 送信済みだが未選択の項目があった
    // ->2 : 全項目を選択して送信済み（以下の機能が有効）

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_a2_sandou_origin);

        //StrictMode の制限を全て解除
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        title_ankeeto_3 = (TextView) findViewById((R.id.title_ankeeto_3));
        description_kaizen = (TextView) findViewById(R.id.description_kaizen);
        ankeet_subete = (TextView) findViewById(R.id.ankeet_subete);
        descriptionA = (TextView) findViewById(R.id.descriptionA);
        descriptionA_hosoku = (TextView) findViewById(R.id.descriptionA_hosoku);
        descriptionB = (TextView) findViewById(R.id.descriptionB);
        title_tokuten_1 = (TextView) findViewById(R.id.title_tokuten_1);
        title_tokuten_2 = (TextView) findViewById(R.id.title_tokuten_2);
        description_tokuten_1 = (TextView) findViewById(R.id.description_tokuten_1);
        description_tokuten_2 = (TextView) findViewById(R.id.description_tokuten_2);
        descriptionC = (TextView) findViewById(R.id.description_kaisi_ji);

        mCheckBox = (CheckBox) findViewById(R.id.checkBox1);
        mCheckBox.setOnClickListener(this);

        button_sousin = (Button) findViewById(R.id.button_sousin);
        // Send starts disabled; in first-send mode only ticking the checkbox enables it, and in
        // resend mode only ankeetKekka does, once the counter reaches zero.
        button_sousin.setEnabled(false);
        button_sousin.setOnClickListener(this);

        final Spinner spinnerAnkeet1 = (Spinner) findViewById(R.id.spinner1);
        final Spinner spinnerAnkeet2 = (Spinner) findViewById(R.id.spinner2);
        final Spinner spinnerAnkeet3 = (Spinner) findViewById(R.id.spinner3);

        spX = getSharedPreferences("DataSave", MODE_PRIVATE);
        boolean zenkinou_kaihou = spX.getBoolean("zenkinou_kaihou", false);

        ///////////////////////////////////////////////////////////
        //全機能開放時のみアンケート③を表示する
        if (zenkinou_kaihou) {
            title_ankeeto_3.setVisibility(View.VISIBLE);
            spinnerAnkeet3.setVisibility(View.VISIBLE);
            ankeetMaxCount = 3;
            ankeetMisentakuSuu = 3;
        } else {
            title_ankeeto_3.setVisibility(View.GONE);
            spinnerAnkeet3.setVisibility(View.GONE);
            ankeetMaxCount = 2;
            ankeetMisentakuSuu = 2;
        }
        ///////////////////////////////////////////////////////////

        //アンケ１
        ArrayList<String> ankeetList1 = new ArrayList<String>();
        // Index 0 is the placeholder meaning "not selected"; the listeners compare against this
        // exact text and the preference reads use it as the default, so all these places must
        // change together.
        ankeetList1.add("未選択");
        ankeetList1.add("アルテローマ字入力");
        ankeetList1.add("ターンフリック（TFEi）");
        ankeetList1.add("ターンフリック（TFBi）");
        ankeetList1.add("ターンフリック（TFSi）");
        ankeetList1.add("フリック入力");
        ankeetList1.add("トグル（ケータイ打ち）");
        ankeetList1.add("トグル ＋ フリック");
        ankeetList1.add("トグル ＋ TFEi");
        ankeetList1.add("トグル ＋ TFBi");
        ankeetList1.add("トグル ＋ TFSi");
        ankeetList1.add("QWERTY");
        ankeetList1.add("GODAN");

        ArrayAdapter<String> adapter1 = new ArrayAdapter(this, R.layout.spinner_item, ankeetList1);
        adapter1.setDropDownViewResource(R.layout.spinner_dropdown_item);

        spinnerAnkeet1.setAdapter(adapter1);

        spinnerAnkeet1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Spinner spinner = (Spinner) parent;
                // The chosen text goes into a static Arte field, which onClick later reads for
                // both the payload and the saved answers.
                Arte.ankeet_1_item = (String) spinner.getSelectedItem();

                // Trace with two questions: the counter starts at 2; choosing an answer sets
                // ankeet1 and drops it to 1; switching to another answer keeps it at 1; returning
                // to the placeholder clears ankeet1 and restores 2.
                if (Arte.ankeet_1_item.equals("未選択")) { //未選択
                    if (ankeet1) {
                        //今まで選択されていた
                        ankeet1 = false;
                        ankeetMisentakuSuu += 1;
                   }
                } else {
                    if (!ankeet1) {
                        //今まで未選択だった
                        ankeet1 = true;
                        ankeetMisentakuSuu -= 1;
                    }
                }
                // Runs on every selection, including the placeholder the spinner reports when
                // first laid out, so the status text is set at startup without the counter moving.
                ankeetKekka(ankeetMisentakuSuu);
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });

        //アンケ2
        ArrayList<String> ankeetList2 = new ArrayList<String>();
        ankeetList2.add("未選択");
        ankeetList2.add("フリック入力");
        ankeetList2.add("トグル（ケータイ打ち）");
        ankeetList2.add("トグル ＋ フリック");
        ankeetList2.add("QWERTY");
        ankeetList2.add("GODAN");
        ankeetList2.add("カーブフリック");
        ankeetList2.add("フラワータッチ");
        ankeetList2.add("その他");

        ArrayAdapter<String> adapter2 = new ArrayAdapter(this, R.layout.spinner_item, ankeetList2);
        adapter2.setDropDownViewResource(R.layout.spinner_dropdown_item);

        spinnerAnkeet2.setAdapter(adapter2);

        spinnerAnkeet2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Spinner spinner = (Spinner) parent;
                Arte.ankeet_2_item = (String) spinner.getSelectedItem();


                // Same transition rule as question 1, applied through ankeet2.
                if (Arte.ankeet_2_item.equals("未選択")) { //未選択
                    if ( ankeet2 ) {
                        //元々選択されていた
                        ankeet2 = false;
                        ankeetMisentakuSuu += 1;
                    }
                    //else 元々未選択だった。特に何もする必要がない
                } else {
                    if ( !ankeet2 ) {
                        //元々未選択
                        ankeet2 = true;
                        ankeetMisentakuSuu -= 1;
                    }
                    //else 元々選択があった
                }

                ankeetKekka(ankeetMisentakuSuu);

                Log.d("AGE", "スピナー2　＝" + Arte.ankeet_2_item);
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });

        //アンケ3
        ArrayList<String> ankeetList3 = new ArrayList<String>();
        ankeetList3.add("未選択");
        ankeetList3.add("大学生");
        ankeetList3.add("高専生");
        ankeetList3.add("高校生");
        ankeetList3.add("大学教員");
        ankeetList3.add("高専教員");
        ankeetList3.add("高校教員");
        ankeetList3.add("大学職員");
        ankeetList3.add("高専職員");
        ankeetList3.add("高校職員");
        ankeetList3.add("その他");

        ArrayAdapter<String> adapter3 = new ArrayAdapter(this, R.layout.spinner_item, ankeetList3);
        adapter3.setDropDownViewResource(R.layout.spinner_dropdown_item);

        spinnerAnkeet3.setAdapter(adapter3);

        spinnerAnkeet3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Spinner spinner = (Spinner) parent;
                Arte.ankeet_3_item = (String) spinner.getSelectedItem();

                // Same transition rule, applied through ankeet3; this only changes the counter
                // when the question is visible.
                if (Arte.ankeet_3_item.equals("未選択")) { //未選択
                    if ( ankeet3 ) {
                        //元々選択されていた
                        ankeet3 = false;
                        ankeetMisentakuSuu += 1;
                    }
                    //else 元々未選択だった。特に何もする必要がない
                } else {
                    if ( !ankeet3 ) {
                        //元々未選択
                        ankeet3 = true;
                        ankeetMisentakuSuu -= 1;
                    }
                    //else 元々選択があった
                }
                ankeetKekka(ankeetMisentakuSuu);
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });

        /////////////////////////////////////////////////////

        //URLなどのクリックイベントの有効化
        MovementMethod movementMethod = LinkMovementMethod.getInstance();
        // Without a link movement method the anchor in the HTML text set below would be styled but
        // not respond to taps.
        description_kaizen.setMovementMethod(movementMethod);

        //前回の送信状況と回答を読み込む
        isSandou1_ankeetComp2 = spX.getInt("sandou_ankeet", 0);
        String ankeet_1_answer = spX.getString("ankeet_1_answer", "未選択");
        String ankeet_2_answer = spX.getString("ankeet_2_answer", "未選択");
        String ankeet_3_answer = spX.getString("ankeet_3_answer", "未選択");

        Log.d("AGE", "isSandou1_ankeetComp2 = " + isSandou1_ankeetComp2 );

        String descriptionA_text_hoji = "", hosoku_text_hoji="";

        // States 1 and 2 both take the resend path: the checkbox is hidden because the endorsement
        // was already sent, and the button is relabelled with ankeet_saisou and kept disabled
        // until every question is answered.
        if(isSandou1_ankeetComp2>0) {
            if(zenkinou_kaihou) {
                descriptionA_text_hoji = "すでにご賛同と、アンケートを以下の内容でお送りいただています。\n 　① のご回答：　"+ankeet_1_answer +"\n 　② のご回答：　"+ankeet_2_answer +"\n 　③ のご回答：　"+ankeet_3_answer ;
            }else {
                // Without the third question only two stored answers are listed, even though a
                // third answer may be stored from a send made while it was shown.
                descriptionA_text_hoji = "すでにご賛同と、アンケートを以下の内容でお送りいただています。\n 　① のご回答：　"+ankeet_1_answer +"\n 　② のご回答：　"+ankeet_2_answer ;
            }
            mCheckBox.setVisibility(View.GONE);
            button_sousin.setEnabled(false);
            button_sousin.setText(ankeet_saisou);

            hosoku_text_hoji = "\n前回、未選択の項目があった場合や、ご利用の入力方法が変わった場合など、アンケートをご再送いただけますと幸いです。\n\n＊ アンケート項目は全てご選択ください。\n\n";
        }else {
            // In first-send mode the bonus section and status text stay hidden until the checkbox
            // is ticked; onClick shows and hides them.
            title_tokuten_1.setVisibility(View.GONE);
            description_tokuten_1.setVisibility(View.GONE);
            title_tokuten_2.setVisibility(View.GONE);
            description_tokuten_2.setVisibility(View.GONE);
            ankeet_subete.setVisibility(View.GONE);

            descriptionA_text_hoji = "皆様からご賛同をいただいている取り組みとして、認知を広めてゆきたいと考えています。入力改善の取り組みにご賛同をいただけましたら、下のチェックボックスにチェックを入れていただき、末尾のボタンにてご賛同をお送りいただけますと幸いです。";
            hosoku_text_hoji = "\nまた次のアンケートにもご協力いただけますと幸いです （未選択 にタッチすると選択肢が現れます）\n\n";
        }
        descriptionA.setText(descriptionA_text_hoji);
        descriptionA_hosoku.setText(hosoku_text_hoji);

        descriptionB.setText("\n*ご賛同とアンケートのご回答以外を送信することはありません。\n\n" +
                "*アンケートは集計し公開することも検討しています。（現段階では未確定）");


        title_tokuten_1.setText("TFBi・TFEi：「いう」をターンフリックで入力");
        title_tokuten_2.setText("アルテローマ字入力：「じょう」をマルチタッチ入力");

        description_tokuten_1.setText("「あ段」のキーを左にフリックすると「い」になりますが、そのまま指を離さず「う」の方向（右上）にターンすることで「いう」を入力できます。");
        description_tokuten_2.setText("右手で「じょ」と操作しながら（「R」を上フリックでJにしてから「O」へスライド）、同時に左手で「U」にタッチすると「じょう」を入力できます。\n");

        description_kaizen.setText("【入力改善に関するご賛同のお願い】<br>" +
                "アルテ日本語入力は、スマートフォンにおける日本語入力の改善に取り組んで参りました。しかし「入力にこだわる人向けの（特殊な）入力方法」といった受けとめ方をされることが多く、本来の趣旨が伝わりにくい状況となっています。<br>" +
                "そこで改めて従来とは異なる角度から、入力改善の取り組みについて書いた文章をブログに掲載してみました。<br>" +
                "詳しくは<a href=\"https://author-blog.example/2020/02/blog-post.html\">「漢字入力の改善」</a>をご覧いただけますと幸いです。<br>" +
                "恐れ入りますが、ぜひご一読いただき、この取り組みの趣旨にご賛同いただけますと幸いです。また次の項目にてご賛同をお送りいただけますと大変有り難く存じます。<br>");

        // The Html.fromHtml overload that takes a flag exists from API 24 (N); older devices use
        // the single-argument form. Both branches replace the plain text set just above with
        // rendered HTML.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            description_kaizen.setText(Html.fromHtml("【入力改善に関するご賛同のお願い】<br>" +
                    "アルテ日本語入力は、スマートフォンにおける日本語入力の改善に取り組んで参りました。しかし「入力にこだわる人向けの（特殊な）入力方法」といった受けとめ方をされることが多く、本来の趣旨が伝わりにくい状況となっています。<br>" +
                    "そこで改めて従来とは異なる角度から、入力改善の取り組みについて書いた文章をブログに掲載してみました。<br>" +
                    "詳しくは<a href=\"https://author-blog.example/2020/02/blog-post.html\">「漢字入力の改善」</a>をご覧いただけますと幸いです。<br>" +
                    "恐れ入りますが、ぜひご一読いただき、この取り組みの趣旨にご賛同いただけますと幸いです。また次の項目にてご賛同をお送りいただけますと大変有り難く存じます。<br>", Html.FROM_HTML_MODE_LEGACY));
        }
        else{
            description_kaizen.setText(Html.fromHtml("【入力改善に関するご賛同のお願い】<br>" +
                    "アルテ日本語入力は、スマートフォンにおける日本語入力の改善に取り組んで参りました。しかし「入力にこだわる人向けの（特殊な）入力方法」といった受けとめ方をされることが多く、本来の趣旨が伝わりにくい状況となっています。<br>" +
                    "そこで改めて従来とは異なる角度から、入力改善の取り組みについて書いた文章をブログに掲載してみました。<br>" +
                    "詳しくは<a href=\"https://author-blog.example/2020/02/blog-post.html\">「漢字入力の改善」</a>をご覧いただけますと幸いです。<br>" +
                    "恐れ入りますが、ぜひご一読いただき、この取り組みの趣旨にご賛同いただけますと幸いです。また次の項目にてご賛同をお送りいただけますと大変有り難く存じます。<br>"));
        }

        //ホームボタン
        m_HomeButtonReceive = new HomeButtonReceive();
        // ACTION_CLOSE_SYSTEM_DIALOGS is broadcast when, for example, Home is pressed, which lets
        // the receiver close this screen; it is registered here and unregistered in onDestroy.
        IntentFilter intFil = new IntentFilter();
        intFil.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);

        registerReceiver(m_HomeButtonReceive, intFil);

    } //End of OnCreate()

    /**
     * Takes the current unanswered count. In resend mode it enables send only at zero. It then
     * picks the status text by the stored state: state 2 gets a fixed message, while states 0 and
     * 1 choose between all answered (<= 0), none answered (== ankeetMaxCount) and partly answered.
     * Example: three questions with one answered gives a count of 2, which is neither 0 nor 3, so
     * the partial message is shown.
     */
    private void ankeetKekka(int hoge) {
        if(button_sousin.getText().equals(ankeet_saisou)){

            if(hoge==0){
                button_sousin.setEnabled(true);
            }
            else{
                button_sousin.setEnabled(false);
            }
        }

        Log.d("AGE", "起動時と選択瞬間　ankeetMaxCount = " + ankeetMaxCount );
        Log.d("AGE", "起動時と選択瞬間　ankeetMisentaku = " + hoge );
        Log.d("AGE", "起動時と選択瞬間　isSandou1_ankeetComp2 = " + isSandou1_ankeetComp2 );
        if (isSandou1_ankeetComp2 == 0) {
            if ( hoge <= 0) {
                ankeet_subete.setText("アンケートにご協力ありがとうございます。ご送信いただきますと、以下の機能が有効となります。");
            } else if (hoge == ankeetMaxCount) {
                ankeet_subete.setText("＊全てのアンケートにご回答いただけますと、ささやかですが以下の機能をご利用いただけるようにしました。");
            } else {
                ankeet_subete.setText("未選択の項目がございます。全てのアンケートにご回答いただけますと、以下の機能をご利用いただけます。");
            }
        } else if (isSandou1_ankeetComp2 == 2) {
            ankeet_subete.setText("前回のご送信にて、以下の機能はご利用可能となっています。");
        } else {
            if ( hoge <= 0) {
                ankeet_subete.setText("全てのアンケート項目が選択されました。ご送信いただきますと、以下の機能が有効となります。");
            } else if (hoge == ankeetMaxCount) {
                ankeet_subete.setText("全てのアンケートにご回答いただけますと、以下の機能をご利用いただけます。");
            } else {
                ankeet_subete.setText("未選択の項目がございます。全てのアンケートにご回答いただけますと、以下の機能をご利用いただけます。");
            }
        }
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
        try{
            // Any exception from unregistering is ignored, so onDestroy completes even if the
            // receiver is no longer registered.
            unregisterReceiver(m_HomeButtonReceive);
        }catch(Exception e){}
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) { //戻るキーで画面を閉じる
        // Back finishes the screen and reports the key as handled; other keys return false without
        // reaching the superclass.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                return true;
        }
        return false;
    }

    public void goBack(String back0) {
        // Creates a new AsyncSegment bound to this activity on each call and passes the payload as
        // its only argument.
        new AsyncSegment(this).execute(back0);
    }

    // ボタン等タッチ
    @Override
    public void onClick(View v) {
        if ( R.id.button_sousin == v.getId() ) {
            String goBack = "", goToGooBack="";

            if( ((String)button_sousin.getText()).equals(ankeet_saisou) ) {
                // Mode 2 marks a resend and mode 1 a first endorsement; the number goes both into
                // Arte.sandou1_ankeetSaisou2 and into the second payload field.
                Arte.sandou1_ankeetSaisou2 = 2;
                goBack = "ANK;2;アンケートの再送;通常版";
            }else{
                Arte.sandou1_ankeetSaisou2 = 1;
                goBack = "ANK;1;ご賛同とアンケート;通常版";
            }
            // Disabled at once so repeated taps do not send twice; it is enabled again only by a
            // checkbox tick, or in resend mode by a selection that brings the counter to zero.
            button_sousin.setEnabled(false);

            // The payload is the four-field header followed by the three answers, each ending in
            // ";", e.g. "ANK;1;ご賛同とアンケート;通常版;X;Y;Z;" for answers X, Y and Z.
            goToGooBack=goBack + ";" + Arte.ankeet_1_item + ";" + Arte.ankeet_2_item + ";" + Arte.ankeet_3_item +";";
            goBack(goToGooBack);

            descriptionC.setVisibility(View.VISIBLE);
            descriptionC.setText("＊＊ ありがとうございました ＊＊");

            //送信状況と回答をPreferenceに保存
            SharedPreferences.Editor editor = spX.edit();
            // A stored state of 2 is never lowered; any other state becomes 2 when every question
            // is answered and 1 otherwise. The answers are saved in every case and are shown in
            // the summary the next time the screen opens.
            if(isSandou1_ankeetComp2 != 2) {
                if (ankeetMisentakuSuu == 0) {
                    ankeet_subete.setText("\n以下の機能が有効となりました。");
                    editor.putInt("sandou_ankeet", 2);
                } else {
                    Log.d("AGE", "ボタン押し時点　isSandou1_ankeetComp2 = " + isSandou1_ankeetComp2);
                    ankeet_subete.setText("\nアンケートに未選択の項目があったため、以下の機能は有効化していません。有効化するには１度この画面を閉じ、再度アンケートにご回答ください。");
                    editor.putInt("sandou_ankeet", 1);
                }
            }
            editor.putString("ankeet_1_answer", Arte.ankeet_1_item);
            editor.putString("ankeet_2_answer", Arte.ankeet_2_item);
            editor.putString("ankeet_3_answer", Arte.ankeet_3_item);

            // apply commits to memory at once and writes to disk in the background, so the click
            // handler does not wait for storage.
            editor.apply();
            /////////////////////////////////////////////////
        }// 送信
        else  if( R.id.checkBox1 ==v.getId() ) {
            // チェックボックス
            if( mCheckBox.isChecked() ) {
                //表示して。
                button_sousin.setEnabled(true);

                // Ticking hides the thank-you note from an earlier send and reveals the bonus
                // section and status text that first-send mode hid in onCreate; unticking hides
                // them again and disables send.
                descriptionC.setVisibility(View.GONE);

                title_tokuten_1.setVisibility(View.VISIBLE);
                description_tokuten_1.setVisibility(View.VISIBLE);
                title_tokuten_2.setVisibility(View.VISIBLE);
                description_tokuten_2.setVisibility(View.VISIBLE);
                ankeet_subete.setVisibility(View.VISIBLE);
            }
            else {
                button_sousin.setEnabled(false);

                title_tokuten_1.setVisibility(View.GONE);
                description_tokuten_1.setVisibility(View.GONE);
                title_tokuten_2.setVisibility(View.GONE);
                description_tokuten_2.setVisibility(View.GONE);
                ankeet_subete.setVisibility(View.GONE);
            }
        }

    }


    /**
     * Finishes the enclosing activity on any broadcast it receives; the only action it is
     * registered for is close-system-dialogs.
     */
    public class HomeButtonReceive extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish(); //画面を閉じる
        }
    }


}
