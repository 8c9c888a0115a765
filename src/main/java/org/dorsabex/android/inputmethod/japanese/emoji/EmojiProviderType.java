package org.dorsabex.android.inputmethod.japanese.emoji;

/** Which carrier's emoji set the symbol input offers. */
public enum EmojiProviderType {
  NONE,
}
