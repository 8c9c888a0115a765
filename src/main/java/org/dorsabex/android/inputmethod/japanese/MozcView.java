package org.dorsabex.android.inputmethod.japanese;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.dornetro.mozc.arte.Arte;
import com.dornetro.mozc.arte.R;

import org.dorsabex.android.inputmethod.japanese.keyboard.KeyboardView;

/**
 * The input view's root: the keyboard between its side margins, under the button frame, and the
 * cover drawn over it while the keyboard is moved or resized. It keeps where the keyboard is:
 * its height, its width and margin while shifted to a side (Arte.keyboardAsideOnLeft/Right), and
 * its lift above the bottom of the screen.
 */
public class MozcView extends FrameLayout {

  private boolean movingKeyboardMode;
  private int currentSpan;
  private int onTouchState;
  private int keyboardHeight;
  private int sayuuyoseWidth;
  private int keyboardPosition;
  // The edges held by the touch in moving mode: -1, 0 or +1 for the height (ih) and the width (iw).
  private int ih, iw;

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

  /** The cover, which draws the keyboard's frame as it moves, shows while the mode is on. */
  public void setMovingKeyboardMode(boolean movingKeyboardMode) {
    this.movingKeyboardMode = movingKeyboardMode;
    getTopCoverView().setVisibility(movingKeyboardMode ? VISIBLE : GONE);
  }

  /** The margin between the keyboard and the screen edge it is shifted to. */
  public int getCurrentSpan() {
    return currentSpan;
  }

  /** A full-width keyboard has no margin. */
  public void setSpan_fromKeyboadView(int span) {
    if (Arte.keyboardAsideOnLeft || Arte.keyboardAsideOnRight) {
      currentSpan = span;
      updateLayout();
    }
  }

  /** The width of the keyboard while it is shifted to one side. */
  public int getSayuuyoseSitaKeyboardNoHaba() {
    return sayuuyoseWidth;
  }

  /** This layout has no side-adjust buttons to hide. */
  public void adjustButtonVisibility_GONE() {
  }

  public void setOnTouchState(int onTouchState) {
    this.onTouchState = onTouchState;
  }

  /**
   * The cover reaches from the top of the button frame to the bottom; a drag of dy raises its
   * top, or with the bottom edge held (ih 1) only its lower end.
   */
  public void change_TopCoverViewHeight(int dy) {
    ViewGroup.LayoutParams params = getTopCoverView().getLayoutParams();
    params.height = getButtonFrame().getLayoutParams().height + keyboardHeight + keyboardPosition
        + (ih == 1 ? 0 : dy);
    getTopCoverView().setMovingHeightSpan(dy);
    getTopCoverView().requestLayout();
  }

  /** The held side edge of the cover follows a drag of dx. */
  public void change_TopCoverViewRectWidth(int dx) {
    getTopCoverView().setYosetaKeyboardHaba(sayuuyoseWidth);
    getTopCoverView().setMovingWidthSpan(dx);
  }

  public void setTopCoverViewPosition_onDown(int ih, int iw) {
    this.ih = ih;
    this.iw = iw;
    change_TopCoverViewHeight(0);
  }

  /** Raises the keyboard by dy; it goes no lower than the bottom of the screen. */
  public void changeKeyboardPosition(int dy) {
    keyboardPosition = Math.max(0, keyboardPosition + dy);
    updateLayout();
  }

  /**
   * The edges held on touch down follow the drag: dy upward, dx rightward. The width changes
   * only while the keyboard is shifted to a side, and no edge passes the screen's.
   */
  public void changeKeyboardSize(int dy, int dx) {
    if (ih == -1) {
      keyboardHeight = Math.min(keyboardHeight + dy,
          getResources().getDisplayMetrics().heightPixels - keyboardPosition);
    } else if (ih == 1) {
      int lift = Math.max(-keyboardPosition, dy);
      keyboardHeight -= lift;
      keyboardPosition += lift;
    }
    keyboardHeight = Math.max(1, keyboardHeight);
    if (iw != 0 && (Arte.keyboardAsideOnLeft || Arte.keyboardAsideOnRight)) {
      // The edge on the margin's side takes its growth from the margin.
      boolean marginSide = (iw == -1) == Arte.keyboardAsideOnLeft;
      int room = marginSide ? currentSpan
          : getResources().getDisplayMetrics().widthPixels - currentSpan - sayuuyoseWidth;
      int grow = Math.min(iw == -1 ? -dx : dx, room);
      if (marginSide) {
        currentSpan -= grow;
      }
      sayuuyoseWidth = Math.max(1, sayuuyoseWidth + grow);
    }
    updateLayout();
  }

  public Rect getKeyboardSize() {
    boolean aside = Arte.keyboardAsideOnLeft || Arte.keyboardAsideOnRight;
    int width = aside ? sayuuyoseWidth : getResources().getDisplayMetrics().widthPixels;
    return new Rect(0, 0, width, keyboardHeight);
  }

  /** The keyboard's lift above the bottom of the screen. */
  public int getKeyboardPosition() {
    return keyboardPosition;
  }

  /** Places the keyboard: its height, its width and margin while shifted, its lift. */
  public void setKeyboardPlacement(int height, int sayuuyoseWidth, int span, int position) {
    keyboardHeight = height;
    this.sayuuyoseWidth = sayuuyoseWidth;
    currentSpan = span;
    keyboardPosition = position;
    updateLayout();
  }

  /** Lays the views out as the placement says, and the cover over the keyboard at rest. */
  private void updateLayout() {
    boolean aside = Arte.keyboardAsideOnLeft || Arte.keyboardAsideOnRight;
    KeyboardView keyboardView = getKeyboardView();
    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) keyboardView.getLayoutParams();
    params.height = keyboardHeight;
    params.width = aside ? sayuuyoseWidth : 0;
    params.weight = aside ? 0 : 1;
    getLeftMargineFrame().setVisibility(Arte.keyboardAsideOnLeft ? VISIBLE : GONE);
    getRightMargineFrame().setVisibility(Arte.keyboardAsideOnRight ? VISIBLE : GONE);
    getLeftMargineFrame().getLayoutParams().width = currentSpan;
    getRightMargineFrame().getLayoutParams().width = currentSpan;
    LinearLayout row = (LinearLayout) keyboardView.getParent();
    row.setGravity(Arte.keyboardAsideOnRight ? Gravity.RIGHT : Gravity.LEFT);
    ((MarginLayoutParams) ((View) row.getParent()).getLayoutParams()).bottomMargin = keyboardPosition;
    Arte.currentSpanForArtePopUp = currentSpan;
    Arte.underFrameHeight = keyboardPosition;

    int buttonFrameHeight = getButtonFrame().getLayoutParams().height;
    TopCoverView cover = getTopCoverView();
    cover.setKeyboardCenterFameWidth(sayuuyoseWidth);
    cover.setYosetaKeyboardHaba(sayuuyoseWidth);
    cover.setCurrentSpan(currentSpan);
    cover.setButtonFrameHeight(buttonFrameHeight);
    cover.setButtonFrame_plus_InputFrameHeight(buttonFrameHeight + keyboardHeight);
    cover.setMovingWidthSpan(0);
    cover.setMovingHeightSpan(0);
    cover.getLayoutParams().height = buttonFrameHeight + keyboardHeight + keyboardPosition;
    requestLayout();
  }
}
