package com.dornetro.mozc.arte;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Closes the screen that it is given when the system closes its dialogs, as it does on a Home
 * press (ACTION_CLOSE_SYSTEM_DIALOGS).
 */
public class SystemDialogReceiver extends BroadcastReceiver {

    private final Activity activity;

    public SystemDialogReceiver(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.finish();
    }
}
