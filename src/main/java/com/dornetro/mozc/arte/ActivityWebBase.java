/*
 * Bridge activity that hands the "openUrl" extra to an external browser and closes itself at the
 * first chance. While it lives, it tells the running MozcService, if there is one, to hold its
 * timer and that a web screen is showing. onDestroy releases the timer flag. It finishes on a
 * home-button broadcast, on any touch, and on restart, where it also asks the service to restore
 * the keyboard.
 */
package com.dornetro.mozc.arte;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;

import org.dorsabex.android.inputmethod.japanese.MozcService;

public class ActivityWebBase extends Activity {
    ActivityWebBase.HomeButtonReceive m_HomeButtonReceive;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(MozcService.getInstance() != null){
            MozcService.getInstance().timerCancelFlagOn();
            MozcService.getInstance().setExistWeb(true);
        }

        String url = getIntent().getStringExtra("openUrl");

        // GoogleとTwitterのURL以外はブラウザで開く
        if (!url.contains("www.google.co.jp") && !url.contains("twitter.com")){
            browserCheck(url);
        }


        // ホームボタン押下を受信して閉じる
        m_HomeButtonReceive = new ActivityWebBase.HomeButtonReceive();
        IntentFilter h_filter = new IntentFilter();
        // ACTION_CLOSE_SYSTEM_DIALOGS is broadcast when the home key is pressed, which lets the
        // receiver close this screen.
        h_filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        registerReceiver(m_HomeButtonReceive, h_filter);

    }


    // 既定のブラウザが決まっていればそれで開き、決まっていなければ選択画面を出す
    void browserCheck(String url){
        try {
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // With MATCH_DEFAULT_ONLY and no default browser, the match is the system resolver,
            // whose package is "android". That case goes to the chooser path. A null result
            // launches nothing.
            ResolveInfo resolveInfo = getPackageManager().resolveActivity(i, PackageManager.MATCH_DEFAULT_ONLY);
            if (resolveInfo != null) {
                String packageName = resolveInfo.activityInfo.packageName;
                if (packageName.equals("android")){
                    inAppChooser(url);
                } else {
                    // Pinning the package sends the intent straight to the default handler. This
                    // activity stays alive here and is closed later by onRestart.
                    i.setPackage(packageName);
                    startActivity(i);
                }
            }
        } catch (Exception e) {
            inAppChooser(url);
        }
    }

    /**
     * Clears the web flag, launches an unpinned view intent so the system decides the handler,
     * then finishes at once.
     */
    private void inAppChooser(String url) {
        if(MozcService.getInstance() != null){
            MozcService.getInstance().setExistWeb(false);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(intent);
        finish();
    }


    @Override
    protected void onStop() {
        super.onStop();

    }


    @Override
    protected void onDestroy() {
        unregisterReceiver(m_HomeButtonReceive);
        if(MozcService.getInstance() != null){
            MozcService.getInstance().timerCancelFlagOff();
        }

        super.onDestroy();
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back to this screen means the browser was left, so the activity closes and the
        // service is told to bring the keyboard back.
        finish();
        if (MozcService.getInstance() != null){
            MozcService.getInstance().keyboardFukki_fromActivityWebBase();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event){
        if(MozcService.getInstance() != null){
            MozcService.getInstance().setExistWeb(false);
        }
        finish();
        // Any touch on this screen clears the web flag and finishes, so it never stays visible on
        // its own.
        return super.onTouchEvent(event);
    }

    public class HomeButtonReceive extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    }

}
