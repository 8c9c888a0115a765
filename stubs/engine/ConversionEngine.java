/*
 * Stand-in for the conversion engine, which was native code and can't be had here. It does the
 * part of the engine's work that these keyboards need: it composes romaji (from QWERTY keys and
 * the Arte keyboard's hidden rows) and twelve-key toggle and flick input into hiragana, turns the
 * last kana into its voiced, semi-voiced or small form for the dakuten key, deletes, and commits.
 * It takes back input steps: each undo restores the composing text from before the last step, and
 * with nothing composing the text committed last, when no step came after it, composes again.
 * It also keeps the storages that the settings' Clear* entries empty: the conversion history
 * (filled by what is committed), the learned predictions, the symbol histories and the user
 * dictionary. It converts no kana into kanji. Letters and signs that make no kana stand in the
 * composing text in their full-width forms, as 「てｓｔ」 for T E S T.
 */
package engine;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConversionEngine {

  /** The symbol histories the engine keeps, one a type. */
  public enum SymbolHistory { EMOJI_HISTORY, EMOTICON_HISTORY, SYMBOL_HISTORY }

  private static final Map<String, String> ROMAJI = new HashMap<>();
  private static final String VOWELS = "aiueo";

  static {
    // Each row: the consonants, then the kana for a, i, u, e and o.
    String[][] rows = {
        {"", "あ い う え お"}, {"k", "か き く け こ"}, {"s", "さ し す せ そ"}, {"t", "た ち つ て と"},
        {"n", "な に ぬ ね の"}, {"h", "は ひ ふ へ ほ"}, {"m", "ま み む め も"}, {"y", "や い ゆ いぇ よ"},
        {"r", "ら り る れ ろ"}, {"w", "わ うぃ う うぇ を"}, {"g", "が ぎ ぐ げ ご"}, {"z", "ざ じ ず ぜ ぞ"},
        {"d", "だ ぢ づ で ど"}, {"b", "ば び ぶ べ ぼ"}, {"p", "ぱ ぴ ぷ ぺ ぽ"}, {"f", "ふぁ ふぃ ふ ふぇ ふぉ"},
        {"v", "ゔぁ ゔぃ ゔ ゔぇ ゔぉ"}, {"x", "ぁ ぃ ぅ ぇ ぉ"}, {"l", "ぁ ぃ ぅ ぇ ぉ"}, {"j", "じゃ じ じゅ じぇ じょ"},
        {"ky", "きゃ きぃ きゅ きぇ きょ"}, {"gy", "ぎゃ ぎぃ ぎゅ ぎぇ ぎょ"}, {"sy", "しゃ しぃ しゅ しぇ しょ"},
        {"sh", "しゃ し しゅ しぇ しょ"}, {"zy", "じゃ じぃ じゅ じぇ じょ"}, {"jy", "じゃ じぃ じゅ じぇ じょ"},
        {"ty", "ちゃ ちぃ ちゅ ちぇ ちょ"}, {"ch", "ちゃ ち ちゅ ちぇ ちょ"}, {"cy", "ちゃ ちぃ ちゅ ちぇ ちょ"},
        {"dy", "ぢゃ ぢぃ ぢゅ ぢぇ ぢょ"}, {"ny", "にゃ にぃ にゅ にぇ にょ"}, {"hy", "ひゃ ひぃ ひゅ ひぇ ひょ"},
        {"by", "びゃ びぃ びゅ びぇ びょ"}, {"py", "ぴゃ ぴぃ ぴゅ ぴぇ ぴょ"}, {"my", "みゃ みぃ みゅ みぇ みょ"},
        {"ry", "りゃ りぃ りゅ りぇ りょ"}, {"th", "てゃ てぃ てゅ てぇ てょ"}, {"dh", "でゃ でぃ でゅ でぇ でょ"},
        {"ts", "つぁ つぃ つ つぇ つぉ"}, {"xy", "ゃ ぃ ゅ ぇ ょ"}, {"ly", "ゃ ぃ ゅ ぇ ょ"}, {"c", "か し く せ こ"},
        {"q", "くぁ くぃ く くぇ くぉ"},
    };
    for (String[] row : rows) {
      String[] kana = row[1].split(" ");
      for (int i = 0; i < 5; i++) {
        ROMAJI.put(row[0] + VOWELS.charAt(i), kana[i]);
      }
    }
    ROMAJI.put("nn", "ん");
    ROMAJI.put("n'", "ん");
    ROMAJI.put("xtu", "っ");
    ROMAJI.put("ltu", "っ");
    ROMAJI.put("xtsu", "っ");
    ROMAJI.put("xwa", "ゎ");
    ROMAJI.put("-", "ー");
    ROMAJI.put(",", "、");
    ROMAJI.put(".", "。");
  }

  /** Kana cycles of the dakuten key: each kana turns into the next of its cycle. */
  private static final String[] DAKUTEN_CYCLES = {
      "あぁ", "いぃ", "うぅゔ", "えぇ", "おぉ", "かが", "きぎ", "くぐ", "けげ", "こご", "さざ", "しじ", "すず",
      "せぜ", "そぞ", "ただ", "ちぢ", "つっづ", "てで", "とど", "はばぱ", "ひびぴ", "ふぶぷ", "へべぺ", "ほぼぽ",
      "やゃ", "ゆゅ", "よょ", "わゎ",
  };

  private final StringBuilder kana = new StringBuilder();
  private final StringBuilder romaji = new StringBuilder();
  private String lastToggleCycle;
  /** The composing state (kana, romaji, toggle cycle) before each step of this composition. */
  private final Deque<String[]> steps = new ArrayDeque<>();
  private String lastCommitted = "";

  private final List<String> conversionHistory = new ArrayList<>();
  private final List<String> userPrediction = new ArrayList<>();
  private final Map<SymbolHistory, List<String>> symbolHistories = new EnumMap<>(SymbolHistory.class);
  private final List<String> userDictionary = new ArrayList<>();

  public ConversionEngine() {
    for (SymbolHistory type : SymbolHistory.values()) {
      symbolHistories.put(type, new ArrayList<>());
    }
  }

  /** A letter, digit or sign typed as romaji. Letters compose into kana; others pass through. */
  public void sendRomaji(char c) {
    saveStep();
    addRomaji(c);
  }

  private void addRomaji(char c) {
    lastToggleCycle = null;
    c = Character.toLowerCase(c);
    romaji.append(c);
    String pending = romaji.toString();
    if (ROMAJI.containsKey(pending)) {
      kana.append(ROMAJI.get(pending));
      romaji.setLength(0);
      return;
    }
    if (isPrefix(pending)) {
      return;
    }
    // Not a prefix: settle what came before the last letter, then start over with the last letter.
    romaji.setLength(romaji.length() - 1);
    String before = romaji.toString();
    romaji.setLength(0);
    if (before.length() == 1 && before.charAt(0) == c && Character.isLetter(c) && VOWELS.indexOf(c) < 0
        && c != 'n') {
      kana.append('っ');
    } else if (before.equals("n")) {
      kana.append('ん');
    } else {
      kana.append(fullWidth(before));
    }
    if (isPrefix(String.valueOf(c)) || ROMAJI.containsKey(String.valueOf(c))) {
      addRomaji(c);
    } else {
      kana.append(fullWidth(String.valueOf(c)));
    }
  }

  /** The full-width forms of the printable ASCII characters; others stay. */
  private static String fullWidth(CharSequence text) {
    StringBuilder wide = new StringBuilder(text.length());
    for (int i = 0; i < text.length(); i++) {
      char c = text.charAt(i);
      wide.append(c > ' ' && c < 0x7f ? (char) (c + 0xfee0) : c);
    }
    return wide.toString();
  }

  private static boolean isPrefix(String pending) {
    for (String key : ROMAJI.keySet()) {
      if (key.length() > pending.length() && key.startsWith(pending)) {
        return true;
      }
    }
    return false;
  }

  /** Kana given whole, as a flick or a kana key gives it. */
  public void sendKana(String text) {
    saveStep();
    settleRomaji();
    lastToggleCycle = null;
    kana.append(text);
  }

  /**
   * A tap on a twelve-key toggle key whose kana are {@code cycle}: a tap on the same key as the
   * tap before turns the last kana into the next of its cycle, any other tap adds the first.
   */
  public void sendToggle(String cycle) {
    saveStep();
    settleRomaji();
    if (cycle.equals(lastToggleCycle) && kana.length() > 0) {
      int at = cycle.indexOf(kana.charAt(kana.length() - 1));
      kana.setCharAt(kana.length() - 1, cycle.charAt((at + 1) % cycle.length()));
    } else {
      kana.append(cycle.charAt(0));
    }
    lastToggleCycle = cycle;
  }

  /** Ends the toggle, so that the next tap on the same key adds a new kana. */
  public void endToggle() {
    saveStep();
    lastToggleCycle = null;
  }

  /**
   * The dakuten key: the kana {@code fromEnd} before the last (0 the last, 1 the き of きょ) turns
   * into the next form of its cycle.
   */
  public void sendDakuten(int fromEnd) {
    saveStep();
    settleRomaji();
    lastToggleCycle = null;
    int at = kana.length() - 1 - fromEnd;
    if (at < 0) {
      return;
    }
    char c = kana.charAt(at);
    for (String cycle : DAKUTEN_CYCLES) {
      int in = cycle.indexOf(c);
      if (in >= 0) {
        kana.setCharAt(at, cycle.charAt((in + 1) % cycle.length()));
        return;
      }
    }
  }

  /** Deletes the last pending letter or kana; false when nothing is composing. */
  public boolean backspace() {
    if (romaji.length() > 0 || kana.length() > 0) {
      saveStep();
    }
    lastToggleCycle = null;
    if (romaji.length() > 0) {
      romaji.setLength(romaji.length() - 1);
      return true;
    }
    if (kana.length() > 0) {
      kana.setLength(kana.length() - 1);
      return true;
    }
    return false;
  }

  /** What is composing: the kana so far and the letters not yet settled. */
  public String getComposing() {
    return kana.toString() + fullWidth(romaji);
  }

  /** Hands over the composing text and forgets it; what is committed is learned as history. */
  public String commit() {
    settleRomaji();
    String text = kana.toString();
    kana.setLength(0);
    lastToggleCycle = null;
    steps.clear();
    lastCommitted = text;
    if (!text.isEmpty()) {
      conversionHistory.add(text);
      userPrediction.add(text);
    }
    return text;
  }

  /** Drops the composing text without committing it. */
  public void reset() {
    kana.setLength(0);
    romaji.setLength(0);
    lastToggleCycle = null;
    steps.clear();
    lastCommitted = "";
  }

  /** Keeps the state before a step; a step that starts a composition drops the older ones. */
  private void saveStep() {
    if (kana.length() == 0 && romaji.length() == 0) {
      steps.clear();
    }
    steps.push(new String[] {kana.toString(), romaji.toString(), lastToggleCycle});
    lastCommitted = "";
  }

  /** The text committed last, when no step came after it; else "". */
  public String getLastCommitted() {
    return lastCommitted;
  }

  /**
   * Takes back the last step of the composition, or with nothing composing makes the text committed
   * last the composing text again; false when there is nothing to take back.
   */
  public boolean undo() {
    if (kana.length() > 0 || romaji.length() > 0) {
      if (steps.isEmpty()) {
        return false;
      }
      String[] step = steps.pop();
      kana.replace(0, kana.length(), step[0]);
      romaji.replace(0, romaji.length(), step[1]);
      lastToggleCycle = step[2];
      return true;
    }
    if (lastCommitted.isEmpty()) {
      return false;
    }
    kana.append(lastCommitted);
    lastCommitted = "";
    return true;
  }

  private void settleRomaji() {
    if (romaji.length() > 0) {
      kana.append(romaji.toString().equals("n") ? "ん" : fullWidth(romaji));
      romaji.setLength(0);
    }
  }

  public List<String> getConversionHistory() {
    return conversionHistory;
  }

  public List<String> getUserPrediction() {
    return userPrediction;
  }

  public List<String> getSymbolHistory(SymbolHistory type) {
    return symbolHistories.get(type);
  }

  public List<String> getUserDictionary() {
    return userDictionary;
  }

  public void clearUserHistory() {
    conversionHistory.clear();
  }

  public void clearUserPrediction() {
    userPrediction.clear();
  }

  public void clearSymbolHistory(SymbolHistory type) {
    symbolHistories.get(type).clear();
  }

  public void clearUserDictionary() {
    userDictionary.clear();
  }
}
