package org.dorsabex.android.inputmethod.japanese.protobuf;

/**
 * The commands exchanged with the conversion engine. Only the types that the keyboard names are
 * here so far.
 */
public final class ProtoCommands {

  private ProtoCommands() {
  }

  public static final class Input {

    private Input() {
    }

    public enum TouchAction {
      TOUCH_DOWN,
      TOUCH_MOVE,
      TOUCH_UP,
    }

    /** A touch's history on one key; the keyboard records none yet. */
    public static final class TouchEvent {
    }
  }
}
