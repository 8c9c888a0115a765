package org.dorsabex.android.inputmethod.japanese.session;

import android.content.Context;

import engine.ConversionEngine;

import org.dorsabex.android.inputmethod.japanese.protobuf.ProtoCommands;
import org.dorsabex.android.inputmethod.japanese.protobuf.ProtoUserDictionaryStorage;

/**
 * Runs the commands of the input method (the keys) and of the settings (the Clear* entries) on
 * the conversion engine. One executor serves the process, so both see the same engine.
 */
public class SessionExecutor {

  /** The kana of each twelve-key key in the order its taps give them; the first is its own. */
  private static final String[] TOGGLE_CYCLES = {
      "あいうえおぁぃぅぇぉ", "かきくけこ", "さしすせそ", "たちつてとっ", "なにぬねの", "はひふへほ",
      "まみむめも", "やゆよゃゅょ", "らりるれろ", "わをんゎー", "、。？！",
  };

  private static SessionExecutor instance;

  final ConversionEngine engine;

  private SessionExecutor(ConversionEngine engine) {
    this.engine = engine;
  }

  public static synchronized SessionExecutor getInstanceInitializedIfNecessary(
      SessionHandlerFactory factory, Context context) {
    if (instance == null) {
      instance = new SessionExecutor(factory.create());
    }
    return instance;
  }

  /** A letter or sign typed as romaji. */
  public void sendRomaji(char c) {
    engine.sendRomaji(c);
  }

  /**
   * Kana from a twelve-key key. When taps toggle, a key's own kana goes round the kana of that
   * key; a flick's kana, and any kana when taps don't toggle, is added as it is.
   */
  public void sendKana(String kana, boolean toggle) {
    if (toggle) {
      for (String cycle : TOGGLE_CYCLES) {
        if (cycle.startsWith(kana)) {
          engine.sendToggle(cycle);
          return;
        }
      }
    }
    engine.sendKana(kana);
  }

  public void endToggle() {
    engine.endToggle();
  }

  /** The dakuten key on the kana that many kana before the last (0 the last). */
  public void sendDakuten(int fromEnd) {
    engine.sendDakuten(fromEnd);
  }

  /** Deletes the last of the composing text; false when nothing is composing. */
  public boolean deleteBackward() {
    return engine.backspace();
  }

  /** Takes back the last key, or brings back the text committed last; false when there is none. */
  public boolean undo() {
    return engine.undo();
  }

  /** The text committed last, when no key came after it; else "". */
  public String getLastCommitted() {
    return engine.getLastCommitted();
  }

  public String getComposingText() {
    return engine.getComposing();
  }

  /** The composing text, handed over to be committed. */
  public String submit() {
    return engine.commit();
  }

  /** Drops the composing text. */
  public void resetContext() {
    engine.reset();
  }

  public void clearUserHistory() {
    engine.clearUserHistory();
  }

  public void clearUserPrediction() {
    engine.clearUserPrediction();
  }

  public void clearStorage(ProtoCommands.GenericStorageEntry.StorageType type) {
    engine.clearSymbolHistory(ConversionEngine.SymbolHistory.valueOf(type.name()));
  }

  public void sendUserDictionaryCommand(ProtoUserDictionaryStorage.UserDictionaryCommand command) {
    if (command.getType() == ProtoUserDictionaryStorage.UserDictionaryCommand.CommandType.CLEAR_STORAGE) {
      engine.clearUserDictionary();
    }
  }
}
