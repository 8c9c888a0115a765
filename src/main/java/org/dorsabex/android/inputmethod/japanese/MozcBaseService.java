package org.dorsabex.android.inputmethod.japanese;

import android.inputmethodservice.InputMethodService;

/** The input method service that the keyboard views talk to. */
public abstract class MozcBaseService extends InputMethodService {

  /** The text being composed in the editor; the typing path fills it. */
  String composingText = "";
  boolean swypeDelPref;
  boolean swypeDelTrimOffPref;

  public String getComposingText_forArte() {
    return composingText;
  }

  /** Whether a swipe on the delete key selects and deletes. */
  public boolean getSwypeDel_Pref() {
    return swypeDelPref;
  }

  /** Whether the trim flick is off while swipe-delete is on. */
  public boolean getSwypeDel_trimOff_Pref() {
    return swypeDelTrimOffPref;
  }

  /** Commits the composing text as it stands. */
  public abstract void commitAllText();
}
