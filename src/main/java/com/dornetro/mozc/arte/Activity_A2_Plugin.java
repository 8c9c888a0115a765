/*
 * Offers a one-time 30-day trial and shows its end date. onCreate reads the long "try_end_day"
 * from the "DataSave" preferences. A value of 0 means no trial has started; any other value shows
 * the box as checked and locked, with the date formatted by getTryEndDay. Checking the box calls
 * try_time_store, which computes, saves and displays the end time, then locks the box and sets
 * Arte.dialogVisibility to false. The Home broadcast and the Back key finish the activity, and the
 * receiver is registered in onCreate and removed in onDestroy.
 */
package com.dornetro.mozc.arte;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.common.base.Preconditions;

import java.util.Calendar;

public class Activity_A2_Plugin extends Activity implements View.OnClickListener {
    TextView descriptionA;
    TextView description_plus;
    /**
     * Its checked state mirrors whether try_end_day is stored. Once checked it is disabled, so the
     * trial cannot be started twice from this screen.
     */
    CheckBox checkBox_ikkagetu_siyou;

    //プリファレンス
    private SharedPreferences spX;

    //★ここからホームボタン
    HomeButtonReceive m_HomeButtonReceive;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_a2_plugin);

        //StrictModeの設定
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.GINGERBREAD) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

        //プリファレンス
        spX = getSharedPreferences("DataSave", MODE_PRIVATE);//アプリ内のファイル保存

        descriptionA = (TextView) findViewById(R.id.descriptionA);
        description_plus = (TextView) findViewById(R.id.description_plus);

        checkBox_ikkagetu_siyou = (CheckBox) findViewById(R.id.checkBox_ikkagetu_siyou);
        checkBox_ikkagetu_siyou.setOnClickListener(this);

        MovementMethod mvMethod = LinkMovementMethod.getInstance();

        //try_end_dayを取得する。無い場合は0で帰ってくる(nullにはならない)
        long saved_TryEndDay_utc = spX.getLong("try_end_day", 0);
        // 0 is the default getLong returns when the key is absent, so it stands for "trial not
        // started".
        if (saved_TryEndDay_utc == 0) {
            checkBox_ikkagetu_siyou.setChecked(false);//未チェック
        }
        else {
            checkBox_ikkagetu_siyou.setChecked(true);//チェック

            checkBox_ikkagetu_siyou.setText("試用開始済み");
            checkBox_ikkagetu_siyou.setEnabled(false);

            // getTryEndDay returns "" for a stored value of 0 or less. In that case a negative
            // stored value leaves the box checked and locked while descriptionA keeps its layout
            // text.
            String tryEndDay = "";
            tryEndDay = getTryEndDay(saved_TryEndDay_utc);
            if (!tryEndDay.equals("")) {
                descriptionA.setText(tryEndDay + " まで" + "ご試用いただけます。");
            }
        }

        description_plus.setText(" "+ "\n◆ ご試用"
                + "\n\n"
                +"サブスクリプションお申し込み前のご試用として、以下のチェックボックスにチェックしていただくことで、チェックした時点から３０日間、キーボード開始時の「お知らせ」を非表示にしてご試用いただけます。"
                + "\n");

        //★ホームボタン受信の登録
        m_HomeButtonReceive = new HomeButtonReceive();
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
        int id = v.getId();

        if (id == R.id.checkBox_ikkagetu_siyou) {
            // Only the change to checked does anything, and the box is disabled right after, so
            // this runs at most once per screen.
            if (checkBox_ikkagetu_siyou.isChecked() == true) {
                //試用開始
                try_time_store();

                checkBox_ikkagetu_siyou.setText("試用開始済み");
                checkBox_ikkagetu_siyou.setEnabled(false);//変更不可

                // The flag is set even when try_time_store found an existing date and saved
                // nothing.
                Arte.dialogVisibility = false;//開始時ダイアログを非表示に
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
        try {
            unregisterReceiver(m_HomeButtonReceive);
        } catch (Exception ex) {
            // 何もしない
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) { //戻るキーの動き
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                return true;
            default:
                return false;
        }
    }


    public class HomeButtonReceive extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();

        }
    }

    /**
     * Writes only when nothing is stored yet. Otherwise it logs and returns "", leaving the saved
     * date untouched. onClick ignores the return value, because the method updates descriptionA
     * itself.
     */
    private String try_time_store() { //試用開始用に３０日間を記録

        //プリファレンス 保存先の設定
        SharedPreferences sharedPreferences = getSharedPreferences("DataSave", MODE_PRIVATE);//アプリ内のファイル保存
        long saved_TryEndDay_utc = sharedPreferences.getLong("try_end_day", 0);
        String tryEndDay = "";

        if (saved_TryEndDay_utc == 0) {
            //プリファレンス から延期終了日を取得する。無い場合は0で帰ってくる(nullにはならない)。
            Log.d("APPR", "延期終了日の初回取得 　saved_TryEndDay_utc　＝　"+saved_TryEndDay_utc);//確認用ログ

            try {
                //試用終了日時を生成する。現在日時を取得する。
                Calendar initCal = Calendar.getInstance();
                Log.d("APPR", "初回日時 : " +initCal.get(Calendar.YEAR)+"/"+(initCal.get(Calendar.MONTH)+1)+"/"+initCal.get(Calendar.DATE)
                        +" "+initCal.get(Calendar.HOUR_OF_DAY)+":"+initCal.get(Calendar.MINUTE));//確認用ログ

                //30日後の23:59にするためのカレンダー
                Calendar endCal = (Calendar) initCal.clone();
                endCal.add(Calendar.DATE, 30);
                endCal.set(Calendar.HOUR_OF_DAY, 23);
                endCal.set(Calendar.MINUTE, 59);

                // Calendar.MONTH is zero-based, hence the +1 for display.
                tryEndDay = "試用終了日 : " + endCal.get(Calendar.YEAR)+"/"+(endCal.get(Calendar.MONTH)+1)+"/"+endCal.get(Calendar.DATE);
                Log.d("APPR", tryEndDay + " の "+endCal.get(Calendar.HOUR_OF_DAY)+":"+endCal.get(Calendar.MINUTE));//確認用ログ
                descriptionA.setText(tryEndDay +" まで" + "ご試用いただけます。");

                //プリファレンス に試用終了日'Long値'を保存する
                long try_EndDay_utc = endCal.getTimeInMillis();
                SharedPreferences.Editor editor = sharedPreferences.edit();//編集する
                editor.putLong("try_end_day",try_EndDay_utc);
                // commit writes synchronously; its boolean success result is ignored.
                editor.commit();//保存、編集確定して完了
            }catch(Exception e) {
                // checkArgument(false, ...) always throws IllegalArgumentException with this
                // message, so a failure here ends the click with an exception instead of being
                // silently skipped.
                Preconditions.checkArgument(false, "Arte : try_end_day error");
            }
        }
        else{
            //プリファレンス
            Log.d("APPR", "延期終了日の初回取得は済み！ 　saved_TryEndDay_utc　＝　"+saved_TryEndDay_utc);//確認用ログ
        }
        return tryEndDay;
    }

    /**
     * Converts the saved epoch milliseconds to year/month/day in the device's default time zone
     * and calendar. It returns "" when the value is 0 or negative.
     */
    private String getTryEndDay(long saved_TryEndDay_utc) { //保存済みの試用終了日を日付文字列にする

        String tryEndDay = "";

        //プリファレンス from localDB
        if (saved_TryEndDay_utc > 0) {

            try { //日付文字列に変換
                Calendar cal = Calendar.getInstance();
                cal.setTimeInMillis(saved_TryEndDay_utc);

                tryEndDay = "試用終了日 : " + cal.get(Calendar.YEAR)+"/"+(cal.get(Calendar.MONTH)+1)+"/"+cal.get(Calendar.DATE);

                return tryEndDay;
            }catch(Exception e) {
                Preconditions.checkArgument(false, "Arte : try_end_day error");
            }
        }
        else{
            Log.d("APPR", "延期終了日の初回取得されていない！");
            return "";
        }
        return "";
    }




}
