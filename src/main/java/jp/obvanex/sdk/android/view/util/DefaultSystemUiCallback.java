package jp.obvanex.sdk.android.view.util;

/**
 * The callback used when none is set: does nothing.
 */
class DefaultSystemUiCallback implements SystemUiCallback {

	@Override
	public void onVisibilityChanged(boolean visible) {
	}

}
