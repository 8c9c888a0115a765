package org.dorsabex.android.inputmethod.japanese;

/** What the service asks of the view manager. */
public interface ViewManagerInterface {

  /** Where the keyboard sits across the screen. */
  enum LayoutAdjustment {
    FILL,
    LEFT,
    RIGHT,
  }
}
