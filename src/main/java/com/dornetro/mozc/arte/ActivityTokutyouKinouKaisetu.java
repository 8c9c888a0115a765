/*
 * Feature-overview screen that lists keyboard features and links to their guides. onCreate binds
 * five buttons to this activity's onClick and fills five description text views with fixed text,
 * all in the same dark gray. onClick maps the clicked view's id to the next screen. That is either
 * another guide activity in this package or an external web page reached through an implicit view
 * intent. The back key finishes the activity.
 */
package com.dornetro.mozc.arte;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;


public class ActivityTokutyouKinouKaisetu extends ActivityA implements View.OnClickListener{

    TextView gakusei_tokuten;
    TextView descriptionE;
    TextView descriptionF;
    TextView descriptionG,descriptionG2, descriptionG3;
    private SharedPreferences spX;

    // onCreate(activityのオブジェクトが最初に作られるとき)は何度おされても1回だけ。
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tokutyou_kinou_kaisetu);

        Button btn_sayuuyose = (Button)findViewById(R.id.btn_sayuuyose);
        btn_sayuuyose.setOnClickListener(this);

        Button btn_senkou_kinou = (Button)findViewById(R.id.btn_senkou_kinou);
        btn_senkou_kinou.setOnClickListener(this);

        Button btn_trim_kaisetu = (Button)findViewById(R.id.btn_trim_kaisetu);
        btn_trim_kaisetu.setOnClickListener(this);

        Button btn_kisetu_suji = (Button)findViewById(R.id.btn_suji_kaisetu);
        btn_kisetu_suji.setOnClickListener(this);

        Button btn_kisetu_eiji = (Button)findViewById(R.id.btn_eiji_kaisetu);
        btn_kisetu_eiji.setOnClickListener(this);

        descriptionE = (TextView)this.findViewById(R.id.description_genjou);
        descriptionF = (TextView)this.findViewById(R.id.descriptionF);
        descriptionG = (TextView)this.findViewById(R.id.descriptionG);
        descriptionG2 = (TextView)this.findViewById(R.id.descriptionG2);
        descriptionG3 = (TextView)this.findViewById(R.id.descriptionG3);


        // The preferences file "DataSave" is opened in private mode, so only this app's processes
        // can read it.
        spX = getSharedPreferences("DataSave", MODE_PRIVATE);

        String textE = "・スワイプ削除　文字列を一括削除できます\n （全てのキーボードレイアウトに共通）";
        descriptionE.setText(textE);
        // Each description gets its own colour variable, but all of them hold RGB (60, 60, 60).
        // Changing one view's colour means editing that view's variable only.
        int textColorE = Color.rgb(60, 60, 60);
        descriptionE.setTextColor(textColorE);
        int textColorF = Color.rgb(60, 60, 60);
        descriptionF.setTextColor(textColorF);
        // The leading newlines in textF and in the texts below act as vertical spacing between the
        // stacked descriptions. Removing them closes the gaps.
        String textF = "\n\n・キーボード画面からのキーボード左右寄せ\n （全てのキーボードレイアウトに共通）";
        descriptionF.setText(textF);

        int textColorG = Color.rgb(60, 60, 60);
        descriptionG.setTextColor(textColorG);
        String textG = "\n・トリムフリックでの促音「っ」の入力\n （フリック/ターンフリック・アルテローマ字）";
        descriptionG.setText(textG);
        int textColorG2 = Color.rgb(60, 60, 60);
        descriptionG2.setTextColor(textColorG2);
        String textG2 = "\n・仮名モードで入力した文字の英字変換\n （アルテローマ字・QWERTY・GODAN）";
        descriptionG2.setText(textG2);
        int textColorG3 = Color.rgb(60, 60, 60);
        descriptionG3.setTextColor(textColorG3);
        String textG3 = "\n・S→Kのフリック切替で数字入力\n （アルテローマ字）";
        descriptionG3.setText(textG3);
    }


    /**
     * One listener serves every button. The if-else chain compares the view id against each button
     * id in turn, runs at most one branch, and does nothing for an id that matches none.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_billing){
            Intent intent = new Intent(this, BillingActivity.class);
            intent.setAction(Intent.ACTION_VIEW);
            startActivity(intent);
        }
        else if(v.getId() == R.id.btn_sayuuyose){
            Intent intent1 = new Intent(this, ActivitySayuuyoseGuide.class);
            intent1.setAction(Intent.ACTION_VIEW);
            startActivity(intent1);
        }
        else if(v.getId() == R.id.btn_senkou_kinou){
          // This branch leaves the app. The URI makes the intent implicit, so the system picks a
          // handler such as a browser, and FLAG_ACTIVITY_NEW_TASK starts it in its own task.
          // setFlags replaces any earlier flags rather than adding to them.
          Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse("https://guide.example/p/blog-page_11.html"));
          intent2.setAction(Intent.ACTION_VIEW);
          intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          startActivity(intent2);
        }
        else if(v.getId() == R.id.btn_trim_kaisetu){
            // The remaining branches open explicit in-app guides for trim flick, number input and
            // alphabet input. The target class alone decides where they go, even though each one
            // also sets ACTION_VIEW.
            Intent intent = new Intent(this, ActivityTrimFlickGuide_kai.class);
            intent.setAction(Intent.ACTION_VIEW);
            startActivity(intent);
        }
        else if(v.getId() == R.id.btn_suji_kaisetu){
            Intent intent = new Intent(this, ActivityArteSujiGuide.class);
            intent.setAction(Intent.ACTION_VIEW);
            startActivity(intent);
        }
        else if(v.getId() == R.id.btn_eiji_kaisetu){
            Intent intent = new Intent(this, ActivityArteEijiGuide.class);
            intent.setAction(Intent.ACTION_VIEW);
            startActivity(intent);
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
        // As in the other guide screens, back finishes this activity and returns true. Every other
        // key returns false without reaching super.onKeyDown.
        switch (keyCode){
            case KeyEvent.KEYCODE_BACK:
                this.finish();
                return true;
            default:
                return false;
        }
    }

}
