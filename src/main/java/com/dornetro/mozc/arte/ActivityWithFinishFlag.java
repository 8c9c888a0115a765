/*
 * Base activity that another screen can close: onCreate resets Arte.activityFinishFlag to false,
 * and onRestart finishes if the flag has been set to true since then. It also sets the service's
 * timer-cancel flag on. It registers a receiver that, on a home press, sets that flag off and
 * finishes the activity.
 */
package com.dornetro.mozc.arte;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;

import org.dorsabex.android.inputmethod.japanese.MozcService;

public class ActivityWithFinishFlag extends Activity {
    private ActivityWithFinishFlag.HomeButtonReceive m_HomeButtonReceive;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 別のActivityから閉じられるようにするためのフラグ
        Arte.activityFinishFlag = false;

        if(MozcService.getInstance() != null){
            MozcService.getInstance().timerCancelFlagOn();
        }

        // ホームボタン押下を受信して閉じる
        m_HomeButtonReceive = new ActivityWithFinishFlag.HomeButtonReceive();
        IntentFilter h_filter = new IntentFilter();
        h_filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        registerReceiver(m_HomeButtonReceive, h_filter);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try{
            // Any failure to unregister the receiver is swallowed, so destruction always
            // completes.
            unregisterReceiver(m_HomeButtonReceive);
        }catch (Exception e){}
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // activityFinishFlagがtrueならこのActivityは閉じる。
        if (Arte.activityFinishFlag){
            finish();
        }
    }

    public class HomeButtonReceive extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(MozcService.getInstance() != null){
                Log.d("CDT", "Activityのホームボタンで timerCandeFlagOff() で　MS　countDown.スタートへ");
                Log.d("CDT", "つまり別画面が開く時にWindowHidenになってもその時はcountDown.キャンセル");
                // This is the only place here that sets the timer flag off. onDestroy does not, so
                // leaving by back keeps the flag on.
                MozcService.getInstance().timerCancelFlagOff();
            }
            finish();
        }
    }

}
