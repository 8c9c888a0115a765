/*
 * Explains the location-based free-unlock scheme and lets the user start authentication or cancel
 * it. onCreate binds every heading, body, link and button and fills them with fixed text, plain or
 * HTML. onResume reads the stored flag "zenkinou_kaihou" from the private "DataSave" preferences,
 * writes the status text and enables the cancel button only when the flag is true. onClick uses
 * those preferences: the cancel button clears the stored authentication, and any other registered
 * label opens the next screen chosen by matching its displayed text. onResume always runs before
 * the user can click, so the preferences field is assigned before onClick reads it.
 */
package com.dornetro.mozc.arte;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class Activity_Gpsi_Kaisetu extends ActivityWithFinishFlag implements View.OnClickListener {

    //------------<部品>------------------------------
    //大見出し
    TextView studentSpecialTitle;
    TextView overviewTitle;
    TextView collegeAuthTitle;
    TextView privateUniversityTitle;
    TextView highSchoolAuthTitle;
    TextView elementarySchoolTitle;
    TextView requestTitle;
    TextView otherTitle;
    TextView authStatusTitle;
    TextView disabilityBackgroundTitle;
    TextView specialSupportTitle;
    //文章見出し
    TextView studentSpecialBody;
    TextView overviewBody;
    TextView collegeAuthBody;
    TextView privateUniversityBody;
    TextView highSchoolAuthBody;
    TextView elementarySchoolBody;
    TextView requestBody;
    TextView otherBody;
    TextView disabilityBackgroundBody;
    TextView authStatusText;
    TextView specialSupportBody;

    //リンク
    TextView kosenAuthLink;
    TextView universityAuthLink;
    TextView googleMapLinkC;
    TextView googleMapLinkD;
    TextView googleMapLinkE;

    //認証解除ボタン
    Button removeAuthButton;
    //---------------</部品>------------------------------

    //---------------<認証状態>---------------------
    private SharedPreferences preferences;
    //---------------</認証状態>---------------------

    //-------------<基本機能>---------------------
    //戻るボタンを押した時
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // The back key finishes the activity and reports the event as consumed. Every other key
        // returns false without calling super.onKeyDown, so the Activity's default handling never
        // runs for those keys.
        boolean result = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                result = true;
                break;
        }
        return result;
    }
    //初回起動時
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gpsi_kaisetu);

        //認証画面へのリンク
        kosenAuthLink = (TextView) findViewById(R.id.c001);
        universityAuthLink = (TextView) findViewById(R.id.c002);
        googleMapLinkC = (TextView) findViewById(R.id.c003);
        googleMapLinkD = (TextView) findViewById(R.id.c004);
        googleMapLinkE = (TextView) findViewById(R.id.c005);


        // All five link labels share this activity as their click listener; onClick tells them
        // apart by their text, not by their id.
        kosenAuthLink.setOnClickListener(this);
        universityAuthLink.setOnClickListener(this);
        googleMapLinkC.setOnClickListener(this);
        googleMapLinkD.setOnClickListener(this);
        googleMapLinkE.setOnClickListener(this);

        // These strings are also the routing keys that onClick compares against. If a label is
        // reworded here, the matching string in onClick must change too, or the click silently
        // does nothing. The three map labels share one text, so all three open the same screen.
        kosenAuthLink.setText("【高等専門学校の認証操作】");
        universityAuthLink.setText("【国公立大学の認証操作】");
        googleMapLinkC.setText("【Googleマップからの認証操作】");
        googleMapLinkD.setText("【Googleマップからの認証操作】");
        googleMapLinkE.setText("【Googleマップからの認証操作】");



        //大見出し
        studentSpecialTitle = (TextView) findViewById(R.id.descriptionA_title);
        overviewTitle = (TextView) findViewById(R.id.descriptionB_title);
        collegeAuthTitle = (TextView) findViewById(R.id.descriptionC_title);
        privateUniversityTitle = (TextView) findViewById(R.id.descriptionD_title);
        highSchoolAuthTitle = (TextView) findViewById(R.id.descriptionE_title);
        elementarySchoolTitle = (TextView) findViewById(R.id.descriptionF_title);
        requestTitle = (TextView) findViewById(R.id.descriptionG_title);
        otherTitle = (TextView) findViewById(R.id.descriptionH_title);
        disabilityBackgroundTitle = (TextView) findViewById(R.id.descriptionI_title);
        authStatusTitle = (TextView) findViewById(R.id.descriptionJ_title);
        specialSupportTitle = (TextView) findViewById(R.id.descriptionK_title);


        //大見出しの色設定
        int color = Color.argb(255,0,0,177);

        studentSpecialTitle.setTextColor(color);
        overviewTitle.setTextColor(color);
        collegeAuthTitle.setTextColor(color);
        privateUniversityTitle.setTextColor(color);
        highSchoolAuthTitle.setTextColor(color);
        elementarySchoolTitle.setTextColor(color);
        requestTitle.setTextColor(color);
        otherTitle.setTextColor(color);
        disabilityBackgroundTitle.setTextColor(color);
        authStatusTitle.setTextColor(color);
        specialSupportTitle.setTextColor(color);


        //文章見出し
        studentSpecialBody = (TextView) findViewById(R.id.descriptionA);
        overviewBody = (TextView) findViewById(R.id.descriptionB);
        collegeAuthBody = (TextView) findViewById(R.id.descriptionC);
        privateUniversityBody = (TextView) findViewById(R.id.descriptionD);
        highSchoolAuthBody = (TextView) findViewById(R.id.descriptionE);
        elementarySchoolBody = (TextView) findViewById(R.id.descriptionF);
        requestBody = (TextView) findViewById(R.id.descriptionG);
        otherBody = (TextView) findViewById(R.id.descriptionH);
        disabilityBackgroundBody = (TextView) findViewById(R.id.descriptionI);
        authStatusText = (TextView) findViewById(R.id.descriptionJ);
        specialSupportBody = (TextView) findViewById(R.id.descriptionK);


        //文章の色を設定
        studentSpecialBody.setTextColor(Color.rgb(40,40,40));
        overviewBody.setTextColor(Color.rgb(40,40,40));
        collegeAuthBody.setTextColor(Color.rgb(40,40,40));
        privateUniversityBody.setTextColor(Color.rgb(40,40,40));
        highSchoolAuthBody.setTextColor(Color.rgb(40,40,40));
        elementarySchoolBody.setTextColor(Color.rgb(40,40,40));
        requestBody.setTextColor(Color.rgb(40,40,40));
        otherBody.setTextColor(Color.rgb(40,40,40));
        disabilityBackgroundBody.setTextColor(Color.rgb(40,40,40));
        authStatusText.setTextColor(Color.rgb(40, 40, 40));
        specialSupportBody.setTextColor(Color.rgb(40, 40, 40));

        //認証解除ボタン
        removeAuthButton = (Button) findViewById(R.id.btn_ninshou_kaijo);
        removeAuthButton.setOnClickListener(this);


        //テキストの設定
        studentSpecialTitle.setText("【学生特典】無償化のご案内");
        // Leading and trailing newlines in the text give vertical spacing between sections in
        // place of layout margins.
        studentSpecialBody.setText("" +
                "\n大学・短期大学・高等専門学校・高等学校で学ぶ方、および勤務される方を対象に、無償（プラグイン購入不要）で機能制限の解除を行い、全機能をご利用いただける仕組みを用意しました。\n" +
                "\n" +
                "* 標題では学生特典としていますが、教員の方ほか学内勤務の方も対象としています。\n" +
                "\n" +
                "* 特別支援学校・ろう学校を対象に含めました。\n" +
                "\n" +
                "* お気づきの点がございましたら下記までご連絡ください。\n contact@mail.example\n" +
                "\n"
        );


        overviewTitle.setText("\n概要");
        overviewBody.setText("位置情報を利用して、在籍している学校の所在地と本人の現在位置を照合することにより対象者として認証します。\n" +
                "\n" +
                "学校所在地にて端末による認証操作を行うことで照合が完了し、無償（プラグイン購入不要）で全機能をご利用いただけるようになります。\n" +
                "\n" +
                "認証操作を行った後は、学校外でも全機能を常時ご利用いただけます。\n" +
                "\n" +
                "* 位置情報の使用は認証時の１回のみです。詳しくは末尾の「その他」の項目をご覧下さい。\n" +
                "\n"
        );


        collegeAuthTitle.setText("\n高専・大学での認証操作");
        collegeAuthBody.setText("高等専門学校と国公立大学の方はリストからキャンパスを選択して認証操作を行えます。以下からお進みください。\n"
        );

        privateUniversityBody.setText("私立大学・短期大学は非常に学校数が多くなりますため、Googleマップから在籍校を指定して認証操作を行う方法を採用しております。\n" +
                "\n" +
                "私立大学・短期大学の方は以下からお進みください。\n"
        );

        highSchoolAuthTitle.setText("\n高等学校での認証操作");
        // Without LinkMovementMethod, the anchor spans produced by Html.fromHtml would be drawn
        // but would not respond to taps; the same holds for the two other HTML bodies below.
        highSchoolAuthBody.setMovementMethod(LinkMovementMethod.getInstance());
        Spanned html = Html.fromHtml(""
                + "<p>高等学校でのスマートフォンの取り扱いは、持ち込み禁止の場合もあれば、校則での規制が無い場合もあり、現状では様々な模様です。" +
                "ただ今後は<a href=\"https://resemom.jp/article/2018/01/18/42381.html\">積極活用に向う動き</a>もありますので、高等学校でも無償でご利用いただけるよう基本的には機能制限解除の対象としています。" +
                "もし校内へのスマートフォンの持込が禁止されているなど支障がある場合、学校様からご連絡いただけますと、当該校を認証操作の対象から外すようにいたします。</p>" +
                "<p>なお、高等学校の学校数は非常に多いため、Googleマップに登録された校名に「高校」「高校学校」「高等部」および高校に相当する「中等教育学校」がある学校を対象に認証できるようになっています。" +
                "もしマップに登録された校名にこれらの表記がなく認証できないケースがございましたらご連絡ください。</p>" +
                "高校生の皆様は、学校の禁止事項に抵触しない場合に限り、以下よりお進みください。"
        );
        // The HTML is parsed into a Spanned first, so the paragraph tags become line breaks and
        // the anchor becomes a clickable span.
        highSchoolAuthBody.setText(html);


        specialSupportTitle.setText("\n特別支援学校での認証操作");
        specialSupportBody.setText("特別支援学校・ろう学校は、Googleマップからの認証操作をご利用ください。\n" +
                "なおGoogleマップに登録された名称を元に認証しているため、聴覚支援センターなど名称に「聴覚」を含む施設でも認証できます。" +
                "音声入力が困難な方に、入力が速くて楽なアプリをご提供する趣旨がございますため、前記に該当する施設でもご利用ください。"
        );

        elementarySchoolTitle.setText("\n小学校・中学校は対象外です");
        elementarySchoolBody.setMovementMethod(LinkMovementMethod.getInstance());
        elementarySchoolBody.setText(Html.fromHtml("" +
                        "<p>小学校・中学校ではスマートフォン持ち込み禁止の場合が多いため、" +
                        "校内での認証操作を前提としている現在の仕組みでは小学校・中学校を対象とすることは難しいと判断し、基本的には対象外としています。" +
                        "ただ、<a href=\"http://www.stopit.jp/stopit-solutions-education\">スマートフォンを活用したいじめ防止</a>" +
                        "など、様々な取り組みもありますので、もし学校様からご希望があれば、個別登録してご利用いただけるようにいたします。</p>"
        ));

        requestTitle.setText("\nお願い");
        requestBody.setText("認証が有効となるエリアは学校の周辺も含む場合があります。そのため学校付近でも認証操作が可能な場所がありますが、対象者以外のご利用はご遠慮お願い申し上げます。\n" +
                "\n" +
                "学校関係者でない方が本件を目的に学内に侵入されることは絶対におやめください。\n"
        );

        otherTitle.setText("\nその他");
        otherBody.setText("・認証操作の時以外に位置情報を使用することはありません。\n" +
                "\n" +
                "・位置情報の使用は認証時の１回のみです。（キャンパスが変わった場合に認証しなおすことは可能です）\n" +
                "\n" +
                "・Android6.0以降では位置情報のアクセス権限のON/OFFができますので、認証が済んだ後は位置情報のアクセスをOFFにしても問題ありません。（端末の設定画面＞アプリ＞アルテ日本語入力キーボード＞権限にてOFFにできます）\n" +
                "\n" +
                "・Android6.0以降では認証操作時に位置情報のアクセス許可を行うダイアログが出ます。それ以前に権限が取得されることはありません。\n" +
                "\n" +
                "・ご利用分布の把握のため、認証を行った学校名と所在地の情報を合同会社Example Studioが取得することをご許可ください。（その他一切の情報取得は行いません）\n" +
                "\n" +
                "・再インストールやデータ消去等でアルテ日本語入力キーボードが初期状態となった場合、改めて認証操作を行う必要があります。\n" +
                "\n" +
                "・専門学校につきましてはマップから取得できる校名で識別できないケースがあるため、現段階では非対応とさせていただいております。\n" +
                ""
        );

        disabilityBackgroundTitle.setText("\n無償化の背景");
        disabilityBackgroundBody.setMovementMethod(LinkMovementMethod.getInstance());
        disabilityBackgroundBody.setText(Html.fromHtml("教育機関を対象とした無償化の取り組みは、文字入力環境はICT教育の基盤という考えに基づいています。こちらに無償化の趣旨を記しましたので、ぜひご一読ください。" +
                "<br><br><a href=\"https://blog.example/2018/03/blog-post.html\">教育機関への無償化について</a><br>"
        ));


        // Only the heading is set here; the matching body, authStatusText, is written in onResume
        // because its content depends on stored state that can change while this screen is in the
        // background.
        authStatusTitle.setText("\n認証の状態と解除");
    }

    //ボタンを押した時のアクション
    @Override
    public void onClick(View view) {
        // The intent stays null when the clicked text matches no known label; that branch breaks
        // before intent is used, so the null is never dereferenced.
        Intent intent = null;
        switch( view.getId() ){

            //認証を解除した場合
            case R.id.btn_ninshou_kaijo:

                //----------<認証解除のための作業>---------
                SharedPreferences.Editor editor = preferences.edit();
                editor.putBoolean("zenkinou_kaihou", false);
                editor.putString("zenkinou_daigaku", "");
                editor.putString("zenkinou_k_hp", "");
                editor.putString("zenkinou_k_tw", "");
                editor.putString("zenkinou_s_tw", "");
                editor.apply(); // 変更を反映
                //--------</認証解除のための作業>---------

                //認証状態の変更
                authStatusText.setText("認証状態：認証が解除されました。\n");
                //認証解除ボタンの無効化
                removeAuthButton.setEnabled(false);

                break;

            //認証解除ボタン以外の場合
            default:
                // The view is looked up again by its own id and its label read back. This works
                // because every listener registered besides the button is one of the five link
                // TextViews set in onCreate.
                TextView cliTextView = (TextView)this.findViewById(view.getId());
                String cliString = (String)cliTextView.getText();

                //高専の場合
                if(cliString.equals("【高等専門学校の認証操作】")){
                    intent =  new Intent( this, Activity_D0_Kosen_List.class);
                }
                //大学の場合
                else if(cliString.equals("【国公立大学の認証操作】")){
                    intent =  new Intent( this, Activity_Gpsi_district.class);
                }
                //Googleマップからの認証の場合
                else if(cliString.equals("【Googleマップからの認証操作】")){
                    // Any of the three identical map labels lands here, so each opens the same map
                    // explanation screen.
                    intent =  new Intent( this, Activity_Gpsi_map_Kaisetu.class);
                }
                //その他の場合
                else{
                    // Unknown text exits the switch without starting anything.
                    break;
                }

                // The target class is named explicitly in the intent, so the ACTION_VIEW action
                // does not affect which screen opens.
                intent.setAction(Intent.ACTION_VIEW);
                startActivity(intent);
                break;
        }
    }

    //呼び出された時
    @Override
    protected void onStart() {
        // Adds nothing beyond the framework behaviour; all state checks happen in onResume.
        super.onStart();
    }

    //戻ってきた時
    @Override
    protected void onResume() {
        super.onResume();

        //認証解除ボタンの無効化
        removeAuthButton.setEnabled(false);

        //認証されているか否かを調べる
        preferences = getSharedPreferences("DataSave", Context.MODE_PRIVATE);

        //--------<認証なし>----------
        if (!preferences.getBoolean("zenkinou_kaihou",false) ){
            // Tells the user the cancel button only becomes active after authentication, matching
            // the disabled state set above.
            authStatusText.setText("認証状態：未認証です\n" +
                    "認証後は以下に認証解除用のボタンが表示され、そのボタンを押すことで認証を解除できます。\n"
            );
        }
        //--------</認証なし>----------
        //---------<認証あり>-----------
        else{
            authStatusText.setText("認証状態：認証済です\n" +
                    "以下のボタンを押すと認証が解除されます。\n"
            );

            // The button is enabled only in this branch, so cancelling is possible only when the
            // flag read just above is true.
            removeAuthButton.setEnabled(true);

        }
        //--------</認証あり>-----------
    }



    //停止された時
    @Override
    protected void onStop() {
        // Only delegates to the framework; nothing is saved here, because the cancel action writes
        // its changes at click time.
        super.onStop();
    }

    //activity終焉
    @Override
    protected void onDestroy() {
        // Only delegates to the framework; this activity holds nothing of its own to release.
        super.onDestroy();
    }
    //--------------</基本機能>----------------------------------
}
