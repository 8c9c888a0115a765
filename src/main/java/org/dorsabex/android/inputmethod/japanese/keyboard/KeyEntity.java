package org.dorsabex.android.inputmethod.japanese.keyboard;

import com.google.common.base.Optional;

/** What a key sends and shows for one direction: its code, its label and its popup. */
public class KeyEntity {

  private final int keyCode;
  private final String keyLabel;
  private final boolean longPressTimeoutTrigger;
  private final Optional<PopUp> popUp;

  public KeyEntity(int keyCode, String keyLabel, boolean longPressTimeoutTrigger, Optional<PopUp> popUp) {
    this.keyCode = keyCode;
    this.keyLabel = keyLabel;
    this.longPressTimeoutTrigger = longPressTimeoutTrigger;
    this.popUp = popUp;
  }

  public int getKeyCode() {
    return keyCode;
  }

  public String getKeyLabel() {
    return keyLabel;
  }

  public boolean isLongPressTimeoutTrigger() {
    return longPressTimeoutTrigger;
  }

  public Optional<PopUp> getPopUp() {
    return popUp;
  }
}
