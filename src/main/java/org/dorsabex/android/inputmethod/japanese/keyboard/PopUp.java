package org.dorsabex.android.inputmethod.japanese.keyboard;

/** The letter shown above the finger for a key entity. */
public class PopUp {

  private final String label;

  public PopUp(String label) {
    this.label = label;
  }

  public String getLabel() {
    return label;
  }
}
