/*
 * Hides and shows system bars through View system-UI flags on API 11 and later. The constructor
 * derives show, hide and watch flag sets from the mode bits, hide and show apply them to the view,
 * and attach installs a listener that reads watchFlags and showFlags and writes visible on this
 * object.
 */
package jp.obvanex.sdk.android.view.util;

import android.app.Activity;
import android.view.View;

public class HoneycombSystemUiController extends LegacySystemUiController {

	boolean visible = true;

	private View.OnSystemUiVisibilityChangeListener visibilityListener = new SystemUiVisibilityListener(this);

	// SystemUiVisibilityでViewを制御し、
	// WindowManagerはSystemUiVisibilityChangeListener内で制御する。
	int showFlags = 0;
	private int hideFlags = View.SYSTEM_UI_FLAG_LOW_PROFILE;
	int watchFlags = View.SYSTEM_UI_FLAG_LOW_PROFILE;

	protected HoneycombSystemUiController(Activity activity, View view, int mode) {
		super(activity, view, mode);

		// Bit 2 adds the layout-fullscreen and fullscreen flags; it also passes the next test,
		// since 2 & 6 is nonzero.
		if((this.mode & 2) != 0) {
			showFlags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN; // overlap
			hideFlags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN|View.SYSTEM_UI_FLAG_FULLSCREEN; // overlap + fullscreen
		}
		// Example: mode 4 leaves showFlags as LAYOUT_HIDE_NAVIGATION, hideFlags as LOW_PROFILE
		// plus both navigation flags, and watchFlags as LOW_PROFILE plus HIDE_NAVIGATION.
		if((this.mode & 6) != 0) {
			showFlags |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
			hideFlags |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION|View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
			watchFlags |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
		}
	}

	@Override
	public void attach() {
		// Until attach runs, visibility changes neither reach the callback nor update visible.
		view.setOnSystemUiVisibilityChangeListener(visibilityListener);
	}

	@Override
	public void hide() {
		view.setSystemUiVisibility(hideFlags);
	}

	@Override
	public void show() {
		view.setSystemUiVisibility(showFlags);
	}

}
