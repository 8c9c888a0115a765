/*
 * Base type for system-UI controllers, holding the activity, target view, mode bits and a
 * visibility callback; create picks the subclass from the running API level, after which callers
 * attach and then use hide and show.
 */
package jp.obvanex.sdk.android.view.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * システムUIの表示/非表示をコントロールするクラスです。
 */
public abstract class SystemUiController {

	/**
	 * Static and shared by every controller, so callback has a target without any setup.
	 */
	private static SystemUiCallback defaultCallback = new DefaultSystemUiCallback();

	protected Activity activity;
	protected View view;
	protected int mode;
	protected SystemUiCallback callback = defaultCallback;

	protected SystemUiController(Activity activity, View view, int mode) {
		this.activity = activity;
		this.view = view;
		this.mode = mode;
	}
	
	/**
	 * 表示/非表示を切り替えるViewを登録します。
	 */
	public abstract void attach();

	/**
	 * コントローラを生成します。
	 * @param view システムUIの表示/非表示を切り替えるView
	 * @param mode モード
	 */
	public static SystemUiController create(Activity activity, View view, int mode) {
		// HONEYCOMB is API 11, the first level where the View system-UI flags used by that
		// subclass exist.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			return new HoneycombSystemUiController(activity, view, mode);
		} else {
			return new LegacySystemUiController(activity, view, mode);
		}
	}
	
	/**
	 * 表示/非表示を手動で切り替える場合に使用します。
	 */
	public abstract void hide();

	/**
	 * 表示/非表示を手動で切り替える場合に使用します。
	 */
	public abstract void show();

	/**
	 * 表示/非表示が切り替わった時に呼び出されるコールバックを設定します。
	 */
	public void setCallback(SystemUiCallback callback) {
		// Passing null restores the default, so callback is never null.
		this.callback = callback!=null? callback: defaultCallback;
	}

}
