package org.dorsabex.android.inputmethod.japanese.keyboard;

import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.common.base.Optional;

import org.dorsabex.android.inputmethod.japanese.view.Skin;

/** The letter of the key under one finger, shown in a small window above that key. */
public class PopUpPreview {

  /** One preview per pointer id. */
  public static class Pool {

    private final View parent;
    private final Handler handler;
    private final BackgroundDrawableFactory backgroundDrawableFactory;
    private final SparseArray<PopUpPreview> previews = new SparseArray<PopUpPreview>();

    public Pool(View parent, Looper looper, BackgroundDrawableFactory backgroundDrawableFactory,
        Resources resources) {
      this.parent = parent;
      this.handler = new Handler(looper);
      this.backgroundDrawableFactory = backgroundDrawableFactory;
    }

    public PopUpPreview getInstance(int pointerId) {
      PopUpPreview preview = previews.get(pointerId);
      if (preview == null) {
        preview = new PopUpPreview(parent, backgroundDrawableFactory);
        previews.put(pointerId, preview);
      }
      handler.removeCallbacks(preview.dismissTask);
      return preview;
    }

    public void releaseDelayed(int pointerId, long delay) {
      PopUpPreview preview = previews.get(pointerId);
      if (preview != null) {
        handler.postDelayed(preview.dismissTask, delay);
      }
    }

    public void releaseAll() {
      for (int i = 0; i < previews.size(); i++) {
        handler.removeCallbacks(previews.valueAt(i).dismissTask);
        previews.valueAt(i).dismiss();
      }
      previews.clear();
    }

    /** The previews take the key colours of the skin when they are next shown. */
    public void setSkin(Skin skin) {
      releaseAll();
    }
  }

  private final View parent;
  private final BackgroundDrawableFactory backgroundDrawableFactory;
  private final PopupWindow window;
  private final TextView textView;
  private boolean isPopUpImageChange;
  private final Runnable dismissTask = new Runnable() {
    @Override
    public void run() {
      dismiss();
    }
  };

  PopUpPreview(View parent, BackgroundDrawableFactory backgroundDrawableFactory) {
    this.parent = parent;
    this.backgroundDrawableFactory = backgroundDrawableFactory;
    this.textView = new TextView(parent.getContext());
    textView.setGravity(Gravity.CENTER);
    this.window = new PopupWindow(textView);
    window.setClippingEnabled(false);
  }

  /** Shows the popup's letter above the key, key-sized; an absent popup hides the preview. */
  public void showIfNecessary(Key key, Optional<PopUp> popUp, boolean forceShow, int onDownTfiPoint,
      int outPutTurnSum) {
    if (!popUp.isPresent()) {
      isPopUpImageChange = window.isShowing();
      dismiss();
      return;
    }
    String label = popUp.get().getLabel();
    isPopUpImageChange = !window.isShowing() || !label.contentEquals(textView.getText());
    textView.setText(label);
    textView.setTextColor(backgroundDrawableFactory.getSkin().keyLabelColor);
    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, key.getHeight() * 0.5f);
    window.setBackgroundDrawable(backgroundDrawableFactory.getKeyBackground(true, false));
    int[] location = new int[2];
    parent.getLocationInWindow(location);
    int x = location[0] + key.getX();
    int y = location[1] + key.getY() - key.getHeight();
    if (window.isShowing()) {
      window.update(x, y, key.getWidth(), key.getHeight());
    } else if (parent.getWindowToken() != null) {
      window.setWidth(key.getWidth());
      window.setHeight(key.getHeight());
      window.showAtLocation(parent, Gravity.NO_GRAVITY, x, y);
    }
  }

  public void dismiss() {
    if (window.isShowing()) {
      window.dismiss();
    }
  }

  /** Whether the last showIfNecessary changed what the preview shows. */
  public boolean get_isPopUpImageChange() {
    return isPopUpImageChange;
  }
}
