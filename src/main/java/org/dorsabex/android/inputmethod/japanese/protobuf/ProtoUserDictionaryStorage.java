package org.dorsabex.android.inputmethod.japanese.protobuf;

/** The commands for the user dictionary kept by the conversion engine. */
public final class ProtoUserDictionaryStorage {

  private ProtoUserDictionaryStorage() {
  }

  /** One command; the settings send only CLEAR_STORAGE, which empties the dictionary. */
  public static final class UserDictionaryCommand {

    public enum CommandType {
      CLEAR_STORAGE,
    }

    private final CommandType type;

    private UserDictionaryCommand(CommandType type) {
      this.type = type;
    }

    public CommandType getType() {
      return type;
    }

    public static Builder newBuilder() {
      return new Builder();
    }

    public static final class Builder {
      private CommandType type;

      private Builder() {
      }

      public Builder setType(CommandType type) {
        this.type = type;
        return this;
      }

      public UserDictionaryCommand build() {
        return new UserDictionaryCommand(type);
      }
    }
  }
}
