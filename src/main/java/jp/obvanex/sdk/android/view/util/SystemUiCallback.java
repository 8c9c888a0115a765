package jp.obvanex.sdk.android.view.util;

/**
 * Called when the system UI is shown or hidden.
 */
public interface SystemUiCallback {

	void onVisibilityChanged(boolean visible);

}
