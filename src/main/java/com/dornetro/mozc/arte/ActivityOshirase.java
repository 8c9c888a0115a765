/*
 * Shows a notices screen with links to several usage guides. Before the activity is created, it
 * sets the timer-cancel flag on the running MozcService, if there is one. onCreate then wires
 * seven buttons and shows or hides views from the static Arte fields sfiStage, samsung and
 * KeyboardLayout. It also fills the text views with fixed guidance. onClick sends each button id
 * either to a guide activity or to a web page, and Back finishes the screen.
 */
package com.dornetro.mozc.arte;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.dorsabex.android.inputmethod.japanese.MozcService;

public class ActivityOshirase extends ActivityA implements View.OnClickListener {



    TextView description_cf;

    TextView descriptionA;
    TextView descriptionB;
    TextView descriptionB2;
    TextView descriptionE;
    TextView descriptionG;

    TextView samsung_notice;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // getInstance can return null when the service is not running, so the flag is set only
        // when an instance exists. The log text ties this call to the keyboard window being hidden
        // while another screen opens.
        if (MozcService.getInstance() != null) {
            Log.d("CDT", "ActivityOshirase" + "のonCreat" + "で" + " countDown." + "キャンセル");
            Log.d("CDT", "つまり別画面が開く時にWindowHidenになってもその時はcountDown." + "キャンセル");
            MozcService.getInstance().timerCancelFlagOn();
        }
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_oshirase);



        Button btnSayuuYose = findViewById(R.id.btn_sayuuyose);
        btnSayuuYose.setOnClickListener(this);

        Button btnTFi = findViewById(R.id.btn_tfi_guide);
        btnTFi.setOnClickListener(this);


        Button btnTFiB = findViewById(R.id.btn_tfi_guide_b);
        btnTFiB.setOnClickListener(this);
        // Exactly one of the two TFi guide buttons is visible. sfiStage 2 shows the B guide, and
        // any other value shows the standard one. Both share this listener, so onClick tells them
        // apart by id.
        if (Arte.sfiStage == 2) {
            btnTFiB.setVisibility(View.VISIBLE);
            btnTFi.setVisibility(View.GONE);
        } else {
            btnTFiB.setVisibility(View.GONE);
            btnTFi.setVisibility(View.VISIBLE);
        }



        Button btnTri = findViewById(R.id.btn_trim_kaisetu);
        btnTri.setOnClickListener(this);

        Button btnJyuuyou = findViewById(R.id.btn_jyuuyou_annai);
        btnJyuuyou.setOnClickListener(this);


        Button btnCloudhenkan = findViewById(R.id.btn_cloud_henkan);
        btnCloudhenkan.setOnClickListener(this);

        Button btnSwipeSakujo = findViewById(R.id.btn_swipe_sakujo);
        btnSwipeSakujo.setOnClickListener(this);



        description_cf = findViewById(R.id.description_cf);
        samsung_notice = findViewById(R.id.samsung_notice);
        // The notice view is visible only while Arte.samsung is true. In every other case it is
        // removed from the layout with GONE.
        if (Arte.samsung) {
            samsung_notice.setVisibility(View.VISIBLE);
        }else {
            samsung_notice.setVisibility(View.GONE);
        }


        descriptionA = findViewById(R.id.descriptionA);
        descriptionB = findViewById(R.id.descriptionB);
        descriptionB2 = findViewById(R.id.descriptionB2);
        descriptionE = findViewById(R.id.description_genjou);
        descriptionG = findViewById(R.id.descriptionG);



        description_cf.setTextColor(Color.rgb(60,60,60));
        String annaiText = "更新情報がございます。以下のボタンを押してご覧下さい。";
        description_cf.setText(annaiText );




        // LinkMovementMethod lets a user tap links inside the notice text. The text is passed
        // through Html.fromHtml below so that any markup in it is rendered.
        MovementMethod m = LinkMovementMethod.getInstance();

        samsung_notice.setMovementMethod(m);




        // The overload of fromHtml that takes a flag exists only from API 24 (N), so older devices
        // use the single-argument form. Both branches show the same string.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            samsung_notice.setText(Html.fromHtml("* Galaxyシリーズの一部機種でダークモードにするとボタンが表示されない現象がございます。恐れ入りますが、その場合一旦ダークモードをOFFにしてご対応いただけますと幸いです。", Html.FROM_HTML_MODE_LEGACY));
        } else {
            samsung_notice.setText(Html.fromHtml("* Galaxyシリーズの一部機種でダークモードにするとボタンが表示されない現象がございます。恐れ入りますが、その場合一旦ダークモードをOFFにしてご対応いただけますと幸いです。"));
        }






        int color = Color.rgb(60,60,60);
        descriptionA.setTextColor(color);


        // annaiText is cleared here so that the earlier update message does not carry over. If
        // KeyboardLayout matches neither branch below, descriptionA ends up empty.
        annaiText = "";


        // In the TWELVE_KEYS layout the text follows sfiStage. Values 3 and 1 also relabel btnTFi,
        // value 2 changes only the text, and any other value describes plain flick input with a
        // hint. For example, sfiStage 3 relabels btnTFi, which stays visible because the earlier
        // check hides it only for value 2.
        if (Arte.KeyboardLayout.equals("TWELVE_KEYS")) {

            if (Arte.sfiStage==3) {
                btnTFi.setText(" TFEi・TFSi" + "の使い方 ");
                annaiText = "現在「ターンフリック（TFEi）」が選択されています。使い方は次のボタンを押してください。\n";
            } else if (Arte.sfiStage==2) {
                annaiText = "現在「ターンフリック（TFBi）」が選択されています。使い方は次のボタンを押してください。\n";
            } else if (Arte.sfiStage==1) {
                btnTFi.setText(" TFEi・TFSi" + "の使い方 ");
                annaiText = "現在「ターンフリック入力（TFSi）」が選択されています。使い方は次のボタンを押してください。\n";
            } else {
                annaiText = "現在「フリック入力」が選択されています。\n";
                annaiText += "\n*「ターンフリック入力」に切替えることで、濁音や拗音をより簡単に入力できます。詳しくは次のボタンを押してください。\n";
            }

        } else if (Arte.KeyboardLayout.equals("ARTE")) {
            annaiText = "現在の入力方式は「アルテローマ字入力）」が選択されています。詳しくは次のボタンを押してください。\n";
        }
        descriptionA.setText(annaiText);


        // descriptionE is always hidden, and no text is set on it in this screen.
        descriptionE.setVisibility(View.GONE);

        descriptionB.setTextColor(Color.rgb(60,60,60));
        descriptionB.setText("文字キー配列部に向かって、機能キーと予測変換の領域からフリックすることをトリムフリックと呼んでいます。\n" +
                "\n" +
                "促音「っ」はターンフリックでも入力できますが、このトリムフリックでも入力できます。\n" +
                "\n" +
                "◆下図の矢印のようにフリックして「っ」を入力してください。"
                +"");


        // text color
        descriptionB2.setTextColor(Color.rgb(60,60,60));
        descriptionB2.setText("※ トリムフリックを濁点の入力に変更することができます。詳しくは以下のボタンを押してご覧ください。\n");
        descriptionG.setTextColor(Color.rgb(60,60,60));

        // text
        descriptionG.setText("\n・キーボード画面からのキーボード左右寄せ");


    }

    @Override
    public void onClick(View v) {

        // Each button id maps to one explicit Intent for a guide activity. Because the target
        // class is named directly, the ACTION_VIEW action does not affect which activity is
        // started.
        if (v.getId() == R.id.btn_tfi_guide) {
            Intent intent = new Intent(this, ActivityTFiGuide_tukaikata.class);
            intent.setAction(Intent.ACTION_VIEW);
            startActivity(intent);

        } else if (v.getId() == R.id.btn_tfi_guide_b) {
            Intent intent = new Intent(this, ActivityTFiGuide_B.class);
            intent.setAction(Intent.ACTION_VIEW);
            startActivity(intent);
        } else if (v.getId() == R.id.btn_sayuuyose) {
            Intent intent = new Intent(this, ActivitySayuuyoseGuide.class);
            intent.setAction(Intent.ACTION_VIEW);
            startActivity(intent);
        } else if (v.getId() == R.id.btn_trim_kaisetu) {
            Intent intent = new Intent(this, ActivityTrimFlickGuide_kai.class);
            intent.setAction(Intent.ACTION_VIEW);
            startActivity(intent);

        } else if (v.getId() == R.id.btn_jyuuyou_annai) {
            Intent intent = new Intent(this, Activity_A2_jyuyouAnnai.class);
            intent.setAction(Intent.ACTION_VIEW);
            startActivity(intent);

        } else if (v.getId() == R.id.btn_cloud_henkan) {
            Intent intent = new Intent(this, ActivityCloudHenkan.class);
            intent.setAction(Intent.ACTION_VIEW);
            startActivity(intent);
        } else if (v.getId() == R.id.btn_swipe_sakujo) {

            // This button builds an implicit VIEW intent for a web address, so the system picks an
            // app that can show it. FLAG_ACTIVITY_NEW_TASK starts that app in its own task.
            String url = "https://arte-guide.example/p/blog-page_11.html";
            Intent   webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            webIntent.setAction(Intent.ACTION_VIEW);


            webIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(webIntent);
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
        // Back finishes the screen and returns true to consume the key. Other keys return false
        // and are not passed to the superclass handler.
        boolean result = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                this.finish();
                break;
            default:
                result = false;
                break;
        }
        return result;
    }



}
