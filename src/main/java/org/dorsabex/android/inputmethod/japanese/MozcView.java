package org.dorsabex.android.inputmethod.japanese;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dornetro.mozc.arte.R;

import org.dorsabex.android.inputmethod.japanese.keyboard.KeyboardView;

/**
 * The input view's root: the keyboard between its side margins, under the button frame, and the
 * cover drawn over it while the keyboard is moved or resized.
 */
public class MozcView extends FrameLayout {

  private boolean movingKeyboardMode;
  private int currentSpan;
  private int onTouchState;

  public MozcView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public KeyboardView getKeyboardView() {
    return (KeyboardView) findViewById(R.id.keyboard_view);
  }

  public TopCoverView getTopCoverView() {
    return (TopCoverView) findViewById(R.id.top_cover_view);
  }

  public View getLeftMargineFrame() {
    return findViewById(R.id.left_margin_frame);
  }

  public View getRightMargineFrame() {
    return findViewById(R.id.right_margin_frame);
  }

  public View getButtonFrame() {
    return findViewById(R.id.button_frame);
  }

  /** While on, touches on the keyboard move or resize it instead of typing. */
  public boolean getMovingKeyboardMode() {
    return movingKeyboardMode;
  }

  public void setMovingKeyboardMode(boolean movingKeyboardMode) {
    this.movingKeyboardMode = movingKeyboardMode;
  }

  /** The margin between the keyboard and the screen edge it is shifted to. */
  public int getCurrentSpan() {
    return currentSpan;
  }

  public void setSpan_fromKeyboadView(int span) {
    currentSpan = span;
    getTopCoverView().setCurrentSpan(span);
    View margin = getLeftMargineFrame().getVisibility() == VISIBLE ? getLeftMargineFrame() : getRightMargineFrame();
    margin.getLayoutParams().width = span;
    margin.requestLayout();
  }

  /** The width of the keyboard while it is shifted to one side. */
  public int getSayuuyoseSitaKeyboardNoHaba() {
    return getKeyboardView().getWidth();
  }

  /** This layout has no side-adjust buttons to hide. */
  public void adjustButtonVisibility_GONE() {
  }

  public void setOnTouchState(int onTouchState) {
    this.onTouchState = onTouchState;
  }

  /** The cover reaches dy above the keyboard. */
  public void change_TopCoverViewHeight(int dy) {
    ViewGroup.LayoutParams params = getTopCoverView().getLayoutParams();
    params.height = getButtonFrame().getLayoutParams().height + getKeyboardView().getHeight() + dy;
    getTopCoverView().requestLayout();
  }

  public void change_TopCoverViewRectWidth(int dx) {
    getTopCoverView().setYosetaKeyboardHaba(getKeyboardView().getWidth() + dx);
  }

  public void setTopCoverViewPosition_onDown(int ih, int iw) {
    getTopCoverView().setKeyboardCenterFameWidth(getKeyboardView().getWidth());
    getTopCoverView().setButtonFrameHeight(getButtonFrame().getLayoutParams().height);
    change_TopCoverViewHeight(0);
  }

  /** Raises the keyboard by dy above the bottom of the screen. */
  public void changeKeyboardPosition(int dy) {
    setPadding(0, 0, 0, Math.max(0, getPaddingBottom() + dy));
  }

  public void changeKeyboardSize(int dy, int dx) {
    ViewGroup.LayoutParams params = getKeyboardView().getLayoutParams();
    params.height = Math.max(1, getKeyboardView().getHeight() + dy);
    if (dx != 0) {
      params.width = Math.max(1, getKeyboardView().getWidth() + dx);
    }
    getKeyboardView().requestLayout();
  }

  public Rect getKeyboardSize() {
    return new Rect(0, 0, getKeyboardView().getWidth(), getKeyboardView().getHeight());
  }
}
