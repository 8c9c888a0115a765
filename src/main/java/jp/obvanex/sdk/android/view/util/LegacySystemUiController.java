package jp.obvanex.sdk.android.view.util;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

/**
 * Shows and hides the system UI through the window's fullscreen flag.
 */
public class LegacySystemUiController extends SystemUiController {

	protected LegacySystemUiController(Activity activity, View view, int mode) {
		super(activity, view, mode);
	}

	@Override
	public void attach() {
	}

	@Override
	public void hide() {
		activity.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		callback.onVisibilityChanged(false);
	}

	@Override
	public void show() {
		activity.getWindow().setFlags(
				0,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		callback.onVisibilityChanged(true);
	}

}
