package org.dorsabex.android.inputmethod.japanese;

import android.content.Intent;

import org.dorsabex.android.inputmethod.japanese.preference.MozcFragmentSoftwareKeyboardAdvancedSettingsPreferenceActivity_;

/** The Japanese input method service with the Arte keyboard. */
public class MozcService extends MozcBaseService {

  private static MozcService instance;

  /** Set while a screen opened from the keyboard is in front: the hidden-window countdown waits. */
  boolean timerCancelFlag;
  /** Set while ActivityWebBase is handing a link on. */
  boolean existWeb;

  /** The running service, or null when Android has not started it. */
  public static MozcService getInstance() {
    return instance;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    instance = this;
  }

  @Override
  public void onDestroy() {
    if (instance == this) {
      instance = null;
    }
    super.onDestroy();
  }

  public void timerCancelFlagOn() {
    timerCancelFlag = true;
  }

  public void timerCancelFlagOff() {
    timerCancelFlag = false;
  }

  public void setExistWeb(boolean existWeb) {
    this.existWeb = existWeb;
  }

  /** Brings the keyboard back after a screen opened from it closes. */
  public void keyboardFukki() {
    requestShowSelf(0);
  }

  /** Brings the keyboard back when the user returns from the browser that ActivityWebBase opened. */
  public void keyboardFukki_fromActivityWebBase() {
    existWeb = false;
    keyboardFukki();
  }

  /** Opens the settings app's start screen. */
  public void openSartActivity() {
    Intent intent = new Intent(this, MozcFragmentSoftwareKeyboardAdvancedSettingsPreferenceActivity_.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    startActivity(intent);
  }

  /** The purchase level: 0 is unpaid. */
  public int purchaseCheck_() {
    return 0;
  }
}
