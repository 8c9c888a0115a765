/*
 * Shows six fixed labels as tappable TextViews. A tap saves the tapped view's label text to the
 * "DataSave" preferences under "news_sentaku", and each tap overwrites the previous choice. The
 * Back key finishes the screen.
 */
package com.dornetro.mozc.arte;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

public class Activity_Link_Sentaku extends Activity implements View.OnClickListener {
    CheckBox mCheckBox;
    TextView descriptionB;
    TextView descriptionC;
    TextView c000;
    TextView c001;
    TextView c002;
    TextView c003;
    TextView c004;
    TextView c005;

    int muryoukaVal;

    private SharedPreferences spX;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_link_sentaku);

        // Textviewの設定
        c000 = (TextView) findViewById(R.id.c000);
        c001 = (TextView) findViewById(R.id.c001);
        c002 = (TextView) findViewById(R.id.c002);
        c003 = (TextView) findViewById(R.id.c003);
        c004 = (TextView) findViewById(R.id.c004);
        c005 = (TextView) findViewById(R.id.c005);

        c000.setOnClickListener(this) ;
        c001.setOnClickListener(this) ;
        c002.setOnClickListener(this) ;
        c003.setOnClickListener(this) ;
        c004.setOnClickListener(this) ;
        c005.setOnClickListener(this) ;

        // These labels are the exact strings saved on tap, so renaming one changes the stored
        // value for that entry.
        c000.setText("大学生協のTwitterを設定") ;
        c001.setText("Googleニュース") ;
        c002.setText("Yahooニュース") ;
        c003.setText("グノシー") ;
        c004.setText("日経ビジネスオンライン") ;
        c005.setText("NHK NEWS WEB") ;


        descriptionB = (TextView) findViewById(R.id.descriptionB);
        descriptionC = (TextView) findViewById(R.id.description_kaisi_ji);

        descriptionB.setText("\n");
        descriptionC.setText( "\n" +
                "以下のサイトへのリンクを設定することができます。サイト名にタッチしてください。\n" );
        // Sets the instruction text to dark grey, RGB 60,60,60.
        descriptionC.setTextColor(Color.rgb(60,60,60));



    }

    @Override
    public void onClick(View view) {

        // Looks the clicked view up again by its own id and reads its text. A tap on c002, for
        // example, yields the label set for it above, and that string is what gets stored.
        String choosedNews =  (String) ( (TextView) findViewById( view.getId() ) ).getText() ;

        // データ保持
        spX = getSharedPreferences("DataSave",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = spX.edit();
        editor.putString("news_sentaku", choosedNews);
        // 実行
        editor.apply();

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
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




}
