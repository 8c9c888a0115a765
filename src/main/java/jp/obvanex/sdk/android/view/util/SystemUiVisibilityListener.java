/*
 * Receives system-UI visibility changes for one HoneycombSystemUiController and turns them into
 * callback calls and updates of its visible field.
 */
package jp.obvanex.sdk.android.view.util;

import android.os.Build;
import android.view.View;
import android.view.WindowManager;

class SystemUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {

	final HoneycombSystemUiController owner;

	SystemUiVisibilityListener(HoneycombSystemUiController owner) {
		this.owner = owner;
	}

	@Override
	public void onSystemUiVisibilityChange(int flags) {
		// Any watched bit set means the bars are hidden; otherwise the show branch reapplies
		// showFlags so the layout flags stay set.
		if((flags & owner.watchFlags) != 0) {
			// HIDE
			if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
				// Below API 16 the action bar and the window fullscreen flag are toggled here as
				// well.
				owner.activity.getActionBar().hide();
				owner.activity.getWindow().setFlags(
						WindowManager.LayoutParams.FLAG_FULLSCREEN,
						WindowManager.LayoutParams.FLAG_FULLSCREEN);
			}
			// The callback runs before visible changes, so it still sees the previous state there.
			owner.callback.onVisibilityChanged(false);
			owner.visible = false;
		} else {
			// SHOW
			owner.view.setSystemUiVisibility(owner.showFlags);
			if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
				owner.activity.getActionBar().show();
				owner.activity.getWindow().setFlags(
						0,
						WindowManager.LayoutParams.FLAG_FULLSCREEN);
			}
			owner.callback.onVisibilityChanged(true);
			owner.visible = true;
		}
	}

}
