package org.dorsabex.android.inputmethod.japanese.protobuf;

/**
 * The commands exchanged with the conversion engine: only the types that the keyboard and the
 * settings name.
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

  /** The engine's stored data. */
  public static final class GenericStorageEntry {

    private GenericStorageEntry() {
    }

    /** The histories of the symbol input, one a kind. */
    public enum StorageType {
      SYMBOL_HISTORY,
      EMOTICON_HISTORY,
      EMOJI_HISTORY,
    }
  }
}
