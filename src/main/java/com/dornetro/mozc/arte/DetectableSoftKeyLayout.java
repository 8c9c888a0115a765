/*
 * Reports whether the soft keyboard seems open by comparing, on each measure pass, the height
 * offered to this layout with the screen height minus the status bar, then measures normally.
 */
package com.dornetro.mozc.arte;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class DetectableSoftKeyLayout extends LinearLayout {

    private OnSoftKeyShownListener listener;

    public DetectableSoftKeyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(OnSoftKeyShownListener listener) {
        this.listener = listener;
    }

    public interface OnSoftKeyShownListener {
        public void onSoftKeyShown(boolean shown);
    }

    /**
     * ソフトウェアキーボードが表示されたタイミングを検知する。
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int proposedheight = View.MeasureSpec.getSize(heightMeasureSpec);
        // The layout must be inflated with an Activity context, or this cast throws
        // ClassCastException.
        Activity activity = (Activity)getContext();
        Rect rect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        int statusBarHeight = rect.top;
        int screenHeight = activity.getWindowManager().getDefaultDisplay().getHeight();
        // Example: screen 1920, status bar 72, offered height 1000 gives diff 848, above 100, so
        // shown is true; offered 1848 gives 0 and false.
        int diff = (screenHeight - statusBarHeight) - proposedheight;

        if (listener != null) {
            // This runs on every measure pass, so the listener can get the same value many times.
            listener.onSoftKeyShown(diff > 100);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
