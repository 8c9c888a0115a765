package org.dorsabex.android.inputmethod.japanese;

import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import com.dornetro.mozc.arte.Arte;
import com.dornetro.mozc.arte.BillingActivity;
import com.dornetro.mozc.arte.ArteEijiHenkan;
import com.dornetro.mozc.arte.ArteEventConverter_copy;
import com.dornetro.mozc.arte.ArtePopUp_TEST;
import com.dornetro.mozc.arte.ArteUiDrawCanvas;
import com.dornetro.mozc.arte.ArteUiDrawHanten;
import com.dornetro.mozc.arte.ArteUiDrawLetter;
import com.dornetro.mozc.arte.ArteUiDrawLetter_GODANandQWERTY;
import com.dornetro.mozc.arte.ArteUiDrawLetter_arteFont;
import com.dornetro.mozc.arte.BillingCheckerInapp;
import com.dornetro.mozc.arte.BillingCheckerSubs;
import com.dornetro.mozc.arte.R;
import com.dornetro.mozc.arte.util.Common;

import java.util.List;
import java.util.Locale;

import org.dorsabex.android.inputmethod.japanese.keyboard.KeyEventContext;
import org.dorsabex.android.inputmethod.japanese.keyboard.KeyEventHandler;
import org.dorsabex.android.inputmethod.japanese.keyboard.Keyboard;
import org.dorsabex.android.inputmethod.japanese.keyboard.KeyboardParser;
import org.dorsabex.android.inputmethod.japanese.keyboard.KeyboardView;
import org.dorsabex.android.inputmethod.japanese.preference.ClientSidePreference;
import org.dorsabex.android.inputmethod.japanese.preference.MozcFragmentSoftwareKeyboardAdvancedSettingsPreferenceActivity_;
import org.dorsabex.android.inputmethod.japanese.protobuf.ProtoCommands;
import org.dorsabex.android.inputmethod.japanese.session.SessionExecutor;
import org.dorsabex.android.inputmethod.japanese.session.SessionHandlerFactory;
import org.dorsabex.android.inputmethod.japanese.view.Skin;

/** The Japanese input method service with the Arte keyboard. */
public class MozcService extends MozcBaseService {

  private static MozcService instance;

  /** Set while a screen opened from the keyboard is in front: the hidden-window countdown waits. */
  boolean timerCancelFlag;
  /** Set while ActivityWebBase is handing a link on. */
  boolean existWeb;

  /** The running service, or null when Android has not started it. */
  public static MozcService getInstance() {
    return instance;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    instance = this;
    mArteEventConverter = new ArteEventConverter_copy();
    mArteUiDrawLetter = new ArteUiDrawLetter(this);
    mArteUiDrawLetter_arteFont = new ArteUiDrawLetter_arteFont(this);
    mArteUiDrawLetter_GODANandQWERTY = new ArteUiDrawLetter_GODANandQWERTY(this);
    mArteUiDrawHanten = new ArteUiDrawHanten(this);
    mArteUiDrawCanvas = new ArteUiDrawCanvas(this);
    mArtePopUp_TEST = new ArtePopUp_TEST();
    mArteEijiHenkan = new ArteEijiHenkan();
    sessionExecutor = SessionExecutor.getInstanceInitializedIfNecessary(new SessionHandlerFactory(this), this);
    // The purchase checks set the state that purchaseCheck_() reads.
    new BillingCheckerInapp().billingJunbi(this);
    new BillingCheckerSubs().billingJunbi(this);
  }

  @Override
  public void onDestroy() {
    if (instance == this) {
      instance = null;
    }
    super.onDestroy();
  }

  public void timerCancelFlagOn() {
    timerCancelFlag = true;
  }

  public void timerCancelFlagOff() {
    timerCancelFlag = false;
  }

  public void setExistWeb(boolean existWeb) {
    this.existWeb = existWeb;
  }

  /** Brings the keyboard back after a screen opened from it closes. */
  public void keyboardFukki() {
    requestShowSelf(0);
  }

  /** Brings the keyboard back when the user returns from the browser that ActivityWebBase opened. */
  public void keyboardFukki_fromActivityWebBase() {
    existWeb = false;
    keyboardFukki();
  }

  /** Opens the settings app's start screen. */
  public void openSartActivity() {
    Intent intent = new Intent(this, MozcFragmentSoftwareKeyboardAdvancedSettingsPreferenceActivity_.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    startActivity(intent);
  }

  /**
   * The purchase level that the keyboard and the screens read: 0 unpaid; 1 free use without a
   * licence (the 30-day trial until its end day, the student unlock); 2 bought (the plugin, until
   * a year after its purchase, or the subscription). Sets Arte.isZenkinou_kaihou_ichijoho when the
   * student unlock is all there is.
   */
  public int purchaseCheck_() {
    SharedPreferences data = getSharedPreferences("DataSave", MODE_PRIVATE);
    long now = System.currentTimeMillis();
    long endDay = data.getLong("end_day", 0);
    boolean plugin = Arte.purchase_inapp
        || new Common().getPurchase(this, getString(R.string.pref_purchase_val1));
    if ((plugin && (endDay == 0 || now <= endDay)) || Arte.purchase_subs_int == 1) {
      Arte.isZenkinou_kaihou_ichijoho = false;
      return 2;
    }
    Arte.isZenkinou_kaihou_ichijoho = data.getBoolean("zenkinou_kaihou", false);
    if (Arte.isZenkinou_kaihou_ichijoho || now <= data.getLong("try_end_day", 0)) {
      return 1;
    }
    return 0;
  }

  // The keyboard: the Arte parts, the input view and the keys it sends.

  public ArteEventConverter_copy mArteEventConverter;
  public ArteUiDrawLetter mArteUiDrawLetter;
  public ArteUiDrawLetter_arteFont mArteUiDrawLetter_arteFont;
  public ArteUiDrawLetter_GODANandQWERTY mArteUiDrawLetter_GODANandQWERTY;
  public ArteUiDrawHanten mArteUiDrawHanten;
  public ArteUiDrawCanvas mArteUiDrawCanvas;
  public ArtePopUp_TEST mArtePopUp_TEST;
  public ArteEijiHenkan mArteEijiHenkan;

  /** The composing text, and its last and next-to-last characters. */
  public String pendingkanaComposingText = "";
  public String mNeoLastLetter = "";
  public String mLastLetter = "";
  /** Set when a trim flick sends the dakuten key (42): it asks for the small っ or the voiced kana. */
  public boolean flickDakuon;
  public boolean block_trimFlicDialogFlag_by_swypeDel;

  private MozcView mozcView;
  private Keyboard.KeyboardSpecification kanaSpecification = Keyboard.KeyboardSpecification.TWELVE_KEY_FLICK_KANA;
  /** The keyboard that the twelve-key kana's mode key (-16) shows: the English style's. */
  private Keyboard.KeyboardSpecification alphabetSpecification = Keyboard.KeyboardSpecification.TWELVE_KEY_TOGGLE_QWERTY_ALPHABET;
  private int justBeforeNormal_onUpId = -1;
  private int beforeTurnSum;
  private boolean trimFlickDialogFlag;
  private boolean inputTypeNormal;
  private boolean trimFlickPref;
  private boolean tmcFlag;
  private SessionExecutor sessionExecutor;
  /** Whether taps on a twelve-key key go round its kana (the toggle input styles). */
  private boolean toggleInput;

  @Override
  public View onCreateInputView() {
    mozcView = (MozcView) getLayoutInflater().inflate(R.layout.input_view, null);
    KeyboardView keyboardView = mozcView.getKeyboardView();
    keyboardView.setKeyEventHandler(new KeyEventHandler(getMainLooper(), this));
    keyboardView.setMozcView(mozcView);
    return mozcView;
  }

  /** The settings choose the layout and skin; the keyboard of that layout is shown. */
  @Override
  public void onStartInputView(EditorInfo editorInfo, boolean restarting) {
    super.onStartInputView(editorInfo, restarting);
    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
    ClientSidePreference preference = new ClientSidePreference(
        sharedPreferences, getResources(), getResources().getConfiguration().orientation);
    Arte.KeyboardLayout = preference.getKeyboardLayout().name();
    Arte.skinType = preference.getSkinType().name();
    Arte.trimFlickSettei = preference.getTrimFlickSettei();
    boolean materialSkin = Arte.skinType_material_light_group || Arte.skinType.equals("MATERIAL_DESIGN_DARK")
        || Arte.skinType.equals("MATERIAL_DESIGN_BLACK_DARK") || Arte.skinType.equals("BLUE_DARKGRAY");
    if (Arte.KeyboardLayout.equals("ARTE")) {
      kanaSpecification = materialSkin ? Keyboard.KeyboardSpecification.ARTE_PREFENCE_AND_MATERIAL_KANA
          : Keyboard.KeyboardSpecification.ARTE_NORMAL_SKIN_KANA;
    } else if (!Arte.KeyboardLayout.equals("TWELVE_KEYS")) {
      kanaSpecification = Keyboard.KeyboardSpecification.valueOf(Arte.KeyboardLayout + "_KANA");
    } else {
      kanaSpecification = Keyboard.KeyboardSpecification.TWELVE_KEY_FLICK_KANA;
    }
    alphabetSpecification = alphabetSpecificationOf(preference, materialSkin);
    ClientSidePreference.InputStyle inputStyle = preference.getInputStyle();
    Arte.isTwelvekeys_Kana_withFlick = Arte.KeyboardLayout.equals("TWELVE_KEYS")
        && inputStyle != ClientSidePreference.InputStyle.TOGGLE;
    Arte.sfiStage = sfiStageOf(inputStyle);
    Arte.showNumber = preference.isShowNumber();
    toggleInput = inputStyle.name().startsWith("TOGGLE");
    // The trim flick is on for the twelve keys except with toggle alone, and for Arte romaji
    // (ActivityTrimFlickGuide_kai); swipe delete works on every layout (ActivityTokutyouKinouKaisetu);
    // the S to K stroke always opens the mini ten-key (ActivityArteSujiGuide). None has a setting.
    trimFlickPref = inputStyle != ClientSidePreference.InputStyle.TOGGLE;
    Arte.trimFlick_forArteRomaji = true;
    swypeDelPref = true;
    Arte.useMiniTenkey = true;
    if (!restarting) {
      sessionExecutor.resetContext();
      keepComposing("");
      mArteEijiHenkan.resetALL();
    }
    KeyboardView keyboardView = mozcView.getKeyboardView();
    keyboardView.setSkin(Skin.of(Arte.skinType));
    keyboardView.setPopupEnabled(preference.isPopupFeedbackEnabled());
    feedback = preference;
    keyboardView.setFlickSensitivity(preference.getFlickSensitivity());
    applyTurnFlickSettings(preference, keyboardView);
    keyboardView.setEditorInfo(editorInfo);
    applyKeyboardPlacement(preference);
    // The settings' 「キーボードの位置調整」 asks for moving mode once, at this start of input.
    if (sharedPreferences.getBoolean("pref_moving_keyboard_key", false)) {
      sharedPreferences.edit().putBoolean("pref_moving_keyboard_key", false).apply();
      mozcView.setMovingKeyboardMode(true);
    }
    fullscreenMode = preference.isFullscreenMode();
    updateFullscreenMode();
    showKeyboard(kanaSpecification);
  }

  /** Moving mode ends when the input view closes; the placement stays stored. */
  @Override
  public void onFinishInputView(boolean finishingInput) {
    super.onFinishInputView(finishingInput);
    mozcView.setMovingKeyboardMode(false);
  }

  /** Reads the keyboard file of the specification for the view's width and sets it. */
  void showKeyboard(Keyboard.KeyboardSpecification specification) {
    Arte.keyboard_Specification = specification.name();
    // The keyboard's size as placed; its rows share its height as the default sizes do.
    int width = mozcView.getKeyboardSize().width();
    int rowHeight = mozcView.getKeyboardSize().height() * getResources().getDimensionPixelSize(R.dimen.key_row_height)
        / getResources().getDimensionPixelSize(R.dimen.keyboard_height);
    if (specification.name().startsWith("GODAN")
        || specification == Keyboard.KeyboardSpecification.TWELVE_KEY_TOGGLE_QWERTY_ALPHABET_NUM123_RAW) {
      rowHeight = rowHeight * 4 / 5;  // five rows
    }
    Arte.keyboardFrameHeight = mozcView.getKeyboardSize().height();
    mozcView.getKeyboardView().setKeyboard(KeyboardParser.parse(getResources(), specification, width, rowHeight));
  }

  /**
   * A key from the keyboard. Keys that switch the keyboard are handled here. On the kana
   * keyboards the others go through the session to the engine, which composes them, and the
   * composing text shows in the editor until Enter commits it; the other keyboards commit their
   * characters as they are.
   */
  public void onKey(int keyCode, List<ProtoCommands.Input.TouchEvent> touchEvents) {
    InputConnection ic = getCurrentInputConnection();
    boolean kanaKeyboard = Arte.keyboard_Specification.endsWith("_KANA");
    switch (keyCode) {
      case -16:  // next character type: kana (and numbers) to alphabet, and back on the Arte keyboard
        String from = Arte.keyboard_Specification.equals("QWERTY_ALPHABET_NUMBER")
            ? kanaSpecification.name() : Arte.keyboard_Specification;
        if (from.endsWith("_KANA") && kanaSpecification.name().startsWith("ARTE")) {
          showKeyboard(kanaSpecification == Keyboard.KeyboardSpecification.ARTE_NORMAL_SKIN_KANA
              ? Keyboard.KeyboardSpecification.ARTE_NORMAL_SKIN_ABC
              : Keyboard.KeyboardSpecification.ARTE_PREFENCE_AND_MATERIAL_ABC);
        } else if (from.equals("QWERTY_KANA")) {
          showKeyboard(Keyboard.KeyboardSpecification.QWERTY_ALPHABET);
        } else if (from.equals("GODAN_KANA")) {
          showKeyboard(Keyboard.KeyboardSpecification.GODAN_ABC);
        } else if (from.endsWith("_KANA")) {
          showKeyboard(alphabetSpecification);
        } else {
          showKeyboard(kanaSpecification);
        }
        return;
      case -19:  // numbers and symbols
        showKeyboard(Keyboard.KeyboardSpecification.QWERTY_ALPHABET_NUMBER);
        return;
      case -14:  // the English conversion on the kana keyboards; back to kana from the others
        if (kanaKeyboard) {
          showEijiHenkan();
        } else {
          showKeyboard(kanaSpecification);
        }
        return;
      case -29:  // a paid feature used unpaid
        showPurchasePrompt();
        return;
      case -40:  // web conversion: a flick up on the enter key
        startWebConvert();
        return;
      default:
        break;
    }
    if (ic == null) {
      return;
    }
    boolean composing = !composingText.isEmpty();
    if (keyCode == 8) {
      if (sessionExecutor.deleteBackward()) {
        updateComposing(ic);
        int letters = mArteEijiHenkan.vec_charAnaBSnum.size();
        if (composingText.isEmpty()) {
          mArteEijiHenkan.resetALL();
        } else if (letters > 0) {
          mArteEijiHenkan.vec_charAnaBSnum.remove(letters - 1);
        }
      } else {
        sendDownUpKeyEvents(KeyEvent.KEYCODE_DEL);
      }
    } else if (keyCode == 10) {
      if (composing) {
        commitAllText();
      } else {
        int action = getCurrentInputEditorInfo().imeOptions & EditorInfo.IME_MASK_ACTION;
        if (inputTypeNormal || action == EditorInfo.IME_ACTION_NONE) {
          sendDownUpKeyEvents(KeyEvent.KEYCODE_ENTER);
        } else {
          ic.performEditorAction(action);
        }
      }
    } else if (keyCode == 32) {
      // The engine converts no kana, so the hiragana is the only candidate: space commits it.
      if (composing) {
        commitAllText();
      } else {
        ic.commitText(kanaKeyboard && !Arte.isAlwaysHalfSpace ? "\u3000" : " ", 1);
      }
    } else if (keyCode == -41) {
      // The space key's flick up: the composing kana as katakana, else the space of the other width.
      if (composing) {
        StringBuilder katakana = new StringBuilder();
        for (char c : composingText.toCharArray()) {
          katakana.append(c >= '\u3041' && c <= '\u3096' ? (char) (c + 0x60) : c);
        }
        commitText_forArte(katakana.toString(), 1);
        mArteEijiHenkan.resetALL();
      } else {
        ic.commitText(kanaKeyboard && !Arte.isAlwaysHalfSpace ? " " : "\u3000", 1);
      }
    } else if (keyCode == -11) {
      if (!composing) {
        sendDownUpKeyEvents(KeyEvent.KEYCODE_DPAD_LEFT);
      }
    } else if (keyCode == -12) {
      // While composing, the right key ends the toggle: the next tap on the same key adds a kana.
      if (composing) {
        sessionExecutor.endToggle();
      } else {
        sendDownUpKeyEvents(KeyEvent.KEYCODE_DPAD_RIGHT);
      }
    } else if (keyCode == -28) {
      // ↶: the composing text as it was before the last key. With nothing composing, the text that
      // 改行 or space committed last, still before the cursor, leaves the editor to be composed again.
      String committed = composing ? "" : sessionExecutor.getLastCommitted();
      if (getBeforeText(committed.length()).equals(committed) && sessionExecutor.undo()) {
        ic.deleteSurroundingText(committed.length(), 0);
        updateComposing(ic);
      }
    } else if (keyCode < 32 && (keyCode != -32 || !kanaKeyboard)) {
      return;
    } else if (!kanaKeyboard) {
      if (composing) {
        commitAllText();
      }
      ic.commitText(new String(Character.toChars(keyCode)), 1);
    } else {
      String turned = KeyEventContext.getTurnFlickText(keyCode);
      if (turned != null) {
        beforeTurnSum = KeyEventContext.getTurnSum(keyCode);
        sessionExecutor.sendKana(turned, false);
      } else if (keyCode == 42 || keyCode == 91 || keyCode == 93 || keyCode == -32) {
        // After a turned youon, long youon or long vowel the keyboard asks to voice its first kana
        // (Arte.dakuTouch: 20, 200 or 2000 plus a level for two kana, 30, 300 or 3000 for three).
        int dakuBase = Arte.dakuTouch - Arte.dakuTouch % 10;
        int span = Integer.toString(dakuBase).charAt(0) - '0';
        if (Arte.turnFlick_chang_daku_by_trimFlick && (span == 2 || span == 3)) {
          sessionExecutor.sendDakuten(span - 1);
        } else if (flickDakuon && Arte.trimFlickSettei != ClientSidePreference.TrimFlickSettei.DAKUON_ONLY) {
          // A trim flick asks for the small っ unless the setting gives it the voiced kana.
          sessionExecutor.sendKana("\u3063", false);
        } else {
          sessionExecutor.sendDakuten(0);
        }
        Arte.dakuTouch = 0;
        Arte.turnFlick_chang_daku_by_trimFlick = false;
      } else if (keyCode < 0x80) {
        sessionExecutor.sendRomaji((char) keyCode);
      } else {
        sessionExecutor.sendKana(new String(Character.toChars(keyCode)), toggleInput);
      }
      updateComposing(ic);
    }
  }

  /** Shows the engine's composing text in the editor. */
  private void updateComposing(InputConnection ic) {
    keepComposing(sessionExecutor.getComposingText());
    ic.setComposingText(composingText, 1);
  }

  /** Keeps the composing text and its last letters, which the keyboard and its drawers read. */
  private void keepComposing(String text) {
    composingText = text;
    pendingkanaComposingText = text;
    mLastLetter = text.isEmpty() ? "" : text.substring(text.length() - 1);
    mNeoLastLetter = text.length() < 2 ? "" : text.substring(text.length() - 2, text.length() - 1);
  }

  /** Commits the composing text, as Enter does; the engine learns it. */
  @Override
  public void commitAllText() {
    String text = sessionExecutor.submit();
    InputConnection ic = getCurrentInputConnection();
    if (ic != null && !text.isEmpty()) {
      ic.commitText(text, 1);
    }
    keepComposing("");
    mArteEijiHenkan.resetALL();
  }

  /** Commits the text in place of the composing text, which is dropped. */
  public void commitText_forArte(String text, int newCursorPosition) {
    sessionExecutor.resetContext();
    keepComposing("");
    InputConnection ic = getCurrentInputConnection();
    if (ic != null) {
      ic.commitText(text, 1);
    }
  }

  /** The n characters before the cursor, fewer at the start of the text. */
  public String getBeforeText(int n) {
    InputConnection ic = getCurrentInputConnection();
    CharSequence text = ic == null ? null : ic.getTextBeforeCursor(n, 0);
    return text == null ? "" : text.toString();
  }

  /** True when the swipe on the delete key has selected text in the editor. */
  public boolean isCursorPositionChange() {
    InputConnection ic = getCurrentInputConnection();
    CharSequence selected = ic == null ? null : ic.getSelectedText(0);
    return selected != null && selected.length() > 0;
  }

  public void set_justBeforeNormal_onUpId(int justBeforeNormal_onUpId) {
    this.justBeforeNormal_onUpId = justBeforeNormal_onUpId;
  }

  /**
   * True when a finger lifts while another is down: the keyboard then reads no long-vowel change
   * for a dakuten key released so.
   */
  public boolean changeDaku_byMultiTouch(int pointerCount) {
    return pointerCount > 1;
  }

  public void initBeforeTurnSum() {
    beforeTurnSum = 0;
  }

  public int getBeforeTurnSum() {
    return beforeTurnSum;
  }

  /** Per-touch state of the typing path, reset at each touch-down: the trim flick's request. */
  public void reset_once() {
    flickDakuon = false;
  }

  public void setTrimFlickDialogFlag(boolean trimFlickDialogFlag) {
    this.trimFlickDialogFlag = trimFlickDialogFlag;
  }

  public boolean getTrimFlickPref() {
    return trimFlickPref;
  }

  /** No setting turns it off: the guides offer the shift from the keyboard in every layout. */
  public boolean getSayuuyoseByKeyboardPref() {
    return true;
  }

  public boolean getTmcFlag() {
    return tmcFlag;
  }

  /** Whether the editor asks for no special enter action. */
  public void setInputType_NormalFlag(boolean inputTypeNormal) {
    this.inputTypeNormal = inputTypeNormal;
  }

  /**
   * A flick on the bottom row's side key (side 0 the left one, 1 the right one) shifts the
   * keyboard: a flick inward shifts it that way, a flick out past the keyboard's edge brings it
   * back to full width. True means the key was used for that.
   */
  public boolean setLayoutAdjustment_forFlickAction(int side, ViewManagerInterface.LayoutAdjustment adjustment) {
    boolean inward = (side == 0) == (adjustment == ViewManagerInterface.LayoutAdjustment.RIGHT);
    sayuuyoseChange_fromView(inward ? adjustment : ViewManagerInterface.LayoutAdjustment.FILL);
    return true;
  }

  /** Shifts the keyboard to the left or right edge. */
  public void sayuuyoseChange_fromView(ViewManagerInterface.LayoutAdjustment adjustment) {
    Arte.keyboardAsideOnLeft = adjustment == ViewManagerInterface.LayoutAdjustment.LEFT;
    Arte.keyboardAsideOnRight = adjustment == ViewManagerInterface.LayoutAdjustment.RIGHT;
    upDateViews();
  }

  /**
   * Stores where the keyboard is now (side, height ratio, shifted width as the sayuuyose rate,
   * margin, lift) and shows it there as the next start of input will.
   */
  public void upDateViews() {
    if (mozcView == null) {
      return;
    }
    int orientation = getResources().getConfiguration().orientation;
    ClientSidePreference.putKeyboardPlacement(PreferenceManager.getDefaultSharedPreferences(this), orientation,
        Arte.keyboardAsideOnLeft ? ViewManagerInterface.LayoutAdjustment.LEFT
            : Arte.keyboardAsideOnRight ? ViewManagerInterface.LayoutAdjustment.RIGHT
            : ViewManagerInterface.LayoutAdjustment.FILL,
        Math.max(1, Math.round(mozcView.getKeyboardSize().height() * 100f
            / getResources().getDimensionPixelSize(R.dimen.keyboard_height))),
        Math.max(1, Math.round(mozcView.getSayuuyoseSitaKeyboardNoHaba() * 100f
            / getResources().getDisplayMetrics().widthPixels)),
        mozcView.getCurrentSpan(), mozcView.getKeyboardPosition());
    applyKeyboardPlacement(new ClientSidePreference(
        PreferenceManager.getDefaultSharedPreferences(this), getResources(), orientation));
    showKeyboard(Keyboard.KeyboardSpecification.valueOf(Arte.keyboard_Specification));
  }

  /** Places the keyboard as the settings say: its side, height, shifted width, margin and lift. */
  private void applyKeyboardPlacement(ClientSidePreference preference) {
    Arte.keyboardAsideOnLeft = preference.getLayoutAdjustment() == ViewManagerInterface.LayoutAdjustment.LEFT;
    Arte.keyboardAsideOnRight = preference.getLayoutAdjustment() == ViewManagerInterface.LayoutAdjustment.RIGHT;
    mozcView.setKeyboardPlacement(
        getResources().getDimensionPixelSize(R.dimen.keyboard_height) * preference.getKeyboardHeightRatio() / 100,
        getResources().getDisplayMetrics().widthPixels * preference.getSayuuyoseRate() / 100,
        preference.getSayuuyoseSpan(), preference.getKeyboardPosition());
  }

  /**
   * The 'c' key: the letters typed since the composing text began are offered, in capitals,
   * capitalised and in small letters, on the conversion panel (ActivityArteEijiGuide).
   */
  private void showEijiHenkan() {
    StringBuilder letters = new StringBuilder();
    for (ArteEijiHenkan.CharAnaBSnum letter : mArteEijiHenkan.vec_charAnaBSnum) {
      letters.append(letter.alphabetChar);
    }
    if (letters.length() == 0) {
      return;
    }
    String word = letters.toString().toLowerCase(Locale.ROOT);
    mArteUiDrawLetter.clearEijiHenkanStr();
    mArteUiDrawLetter.eijiHenkanStr_1 = word.toUpperCase(Locale.ROOT);
    mArteUiDrawLetter.eijiHenkanStr_2 = word.substring(0, 1).toUpperCase(Locale.ROOT) + word.substring(1);
    mArteUiDrawLetter.eijiHenkanStr_3 = word;
    Arte.isEijiHenkan = true;
    mozcView.getKeyboardView().invalidate();
  }

  /**
   * Code -29 comes when a paid feature is used unpaid (a pick of the English conversion, input on
   * the mini ten-key): the purchase screen opens.
   */
  private void showPurchasePrompt() {
    Intent intent = new Intent(this, BillingActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    startActivity(intent);
  }

  /** The turn-flick stage of an input style as the notices read it: 1 TFSi, 2 TFBi, 3 TFEi, -1 toggle alone. */
  private static int sfiStageOf(ClientSidePreference.InputStyle inputStyle) {
    switch (inputStyle) {
      case TOGGLE:
        return -1;
      case TOGGLE_FLICK_TFSI:
      case FLICK_TFI_LV1:
        return 1;
      case TOGGLE_FLICK_TFBI:
      case FLICK_TFI_LV_B:
        return 2;
      case TOGGLE_FLICK_TFEI:
      case FLICK_TFI_LV2:
        return 3;
      default:
        return 0;
    }
  }

  // Web conversion: the composing kana to the transliteration service, its candidates in a dialog.

  /** Sends the composing kana to Google's form, or Social IME's when the setting says so. */
  private void startWebConvert() {
    if (composingText.isEmpty()) {
      return;
    }
    Arte.isConvertByWeb = true;
    new WebConvertAsyncGoogleCGI(new ViewManager(this, mozcView), PreferenceManager.getDefaultSharedPreferences(this)
        .getBoolean("pref_web_convert_social_ime_key", false)).execute(composingText);
  }

  // The turn flick: its settings from the curve-pattern screen, handed to the keyboard.

  private ClientSidePreference.TfiCurvePattern tfiCurvePattern = ClientSidePreference.TfiCurvePattern.NON;

  public ClientSidePreference.TfiCurvePattern getTfiCurvePattern() {
    return tfiCurvePattern;
  }

  /**
   * The a-dan stroke as its number (STROKE_A 1 … STROKE_F 6, off 0) and the u-dan angle as the
   * largest sideways-to-vertical ratio of a vertical flick.
   */
  private void applyTurnFlickSettings(ClientSidePreference preference, KeyboardView keyboardView) {
    tfiCurvePattern = preference.getTfiCurvePattern();
    ClientSidePreference.TfiAgyouStroke stroke = preference.getTfiAgyouStroke();
    keyboardView.setTfiAgyouStrokeNumber(
        stroke == ClientSidePreference.TfiAgyouStroke.STROKE_OFF ? 0 : stroke.ordinal() + 1);
    int kakudo = Integer.parseInt(preference.getTfiUdanKakudo().name().substring("KAKUDO_".length()));
    keyboardView.setTfiUdanKakudoNumber((float) Math.tan(Math.toRadians(90 - kakudo)));
  }

  /**
   * The English style of the settings: the Arte ABC keyboard of the skin (ARTE), letters on the
   * twelve keys (FLICK), the QWERTY alphabet (QWERTY) or it under a row of digits (QWERTY123);
   * with no style (NON) the twelve keys stay unless "QWERTY for the alphabet" is set.
   */
  private static Keyboard.KeyboardSpecification alphabetSpecificationOf(
      ClientSidePreference preference, boolean materialSkin) {
    switch (preference.getInputEnglishStyle()) {
      case ARTE:
        return materialSkin ? Keyboard.KeyboardSpecification.ARTE_PREFENCE_AND_MATERIAL_ABC
            : Keyboard.KeyboardSpecification.ARTE_NORMAL_SKIN_ABC;
      case FLICK:
        return Keyboard.KeyboardSpecification.TWELVE_KEY_FLICK_ALPHABET;
      case QWERTY123:
        return Keyboard.KeyboardSpecification.TWELVE_KEY_TOGGLE_QWERTY_ALPHABET_NUM123_RAW;
      case NON:
        return preference.isQwertyLayoutForAlphabet()
            ? Keyboard.KeyboardSpecification.TWELVE_KEY_TOGGLE_QWERTY_ALPHABET
            : Keyboard.KeyboardSpecification.TWELVE_KEY_FLICK_ALPHABET;
      default:
        return Keyboard.KeyboardSpecification.TWELVE_KEY_TOGGLE_QWERTY_ALPHABET;
    }
  }

  // Press feedback: the vibration and the click sound that the settings turn on.

  private ClientSidePreference feedback;

  /** A key pressed: vibrates and clicks as the settings of the last start of input say. */
  public void onPress() {
    if (feedback == null) {
      return;
    }
    if (feedback.isHapticFeedbackEnabled()) {
      ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(feedback.getHapticFeedbackDuration());
    }
    if (feedback.isSoundFeedbackEnabled()) {
      ((AudioManager) getSystemService(AUDIO_SERVICE))
          .playSoundEffect(AudioManager.FX_KEY_CLICK, feedback.getSoundFeedbackVolume() / 100f);
    }
  }

  // Full screen: the setting of the orientation of the last start of input.

  private boolean fullscreenMode;

  @Override
  public boolean onEvaluateFullscreenMode() {
    return fullscreenMode;
  }
}
