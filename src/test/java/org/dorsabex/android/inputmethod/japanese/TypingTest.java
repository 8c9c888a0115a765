package org.dorsabex.android.inputmethod.japanese;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.SystemClock;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.dornetro.mozc.arte.Arte;
import com.dornetro.mozc.arte.StartExample;

import org.dorsabex.android.inputmethod.japanese.keyboard.Key;
import org.dorsabex.android.inputmethod.japanese.keyboard.KeyboardView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * Typing through the keyboard as a user does: touches on the KeyboardView of the service bound to
 * an EditText, through the session and the engine into the editor.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class TypingTest {

  /** Paid, as only a test sets it. */
  public static class PaidService extends MozcService {
    @Override
    public int purchaseCheck_() {
      return 1;
    }
  }

  private static final String PURCHASE_SCREEN = "com.dornetro.mozc.arte.BillingActivity";

  private MozcService service;
  private KeyboardView view;
  private EditText editText;

  @Before
  public void closePanels() {
    Arte.isDrawMiniTenkey = false;
    Arte.inputFromMiniTenkey = false;
  }

  private void start(String layout) throws Exception {
    start(MozcService.class, layout, "TOGGLE_FLICK", EditorInfo.IME_ACTION_UNSPECIFIED);
  }

  private void start(Class<? extends MozcService> type, String layout, String inputStyle, int action)
      throws Exception {
    service = Robolectric.buildService(type).create().get();
    PreferenceManager.getDefaultSharedPreferences(service).edit()
        .putString("pref_portrait_keyboard_layout_key", layout)
        .putString("pref_portrait_input_style_key", inputStyle).commit();
    editText = new EditText(service);
    editText.setInputType(InputType.TYPE_CLASS_TEXT);  // one line, so enter may be an action
    editText.setImeOptions(action);
    view = StartExample.startKeyboard(service, editText);
  }

  private Key key(int row, int column) {
    return view.getKeyboard().get().getRowList().get(row).getKeyList().get(column);
  }

  private static float x(Key key) {
    return key.getX() + key.getWidth() / 2f;
  }

  private static float y(Key key) {
    return key.getY() + key.getHeight() / 2f;
  }

  private void touch(int action, float x, float y) {
    long now = SystemClock.uptimeMillis();
    MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
    view.dispatchTouchEvent(event);
    event.recycle();
    ShadowLooper.idleMainLooper();
  }

  private void tap(Key key) {
    touch(MotionEvent.ACTION_DOWN, x(key), y(key));
    touch(MotionEvent.ACTION_UP, x(key), y(key));
  }

  /** Down at the center of one key, through eight steps to the point dx, dy from it, up there. */
  private void stroke(Key from, float dx, float dy) {
    touch(MotionEvent.ACTION_DOWN, x(from), y(from));
    for (int i = 1; i <= 8; i++) {
      touch(MotionEvent.ACTION_MOVE, x(from) + dx * i / 8, y(from) + dy * i / 8);
    }
    touch(MotionEvent.ACTION_UP, x(from) + dx, y(from) + dy);
  }

  private void stroke(Key from, Key to) {
    stroke(from, x(to) - x(from), y(to) - y(from));
  }

  /** A second finger taps one key while the first holds another. */
  private void chord(Key held, Key tapped) {
    MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
    ids[1].id = 1;
    MotionEvent.PointerCoords[] points = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
    points[0].x = x(held);
    points[0].y = y(held);
    points[1].x = x(tapped);
    points[1].y = y(tapped);
    touch(MotionEvent.ACTION_DOWN, x(held), y(held));
    for (int action : new int[] {MotionEvent.ACTION_POINTER_DOWN, MotionEvent.ACTION_POINTER_UP}) {
      long now = SystemClock.uptimeMillis();
      MotionEvent event = MotionEvent.obtain(now, now, action | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
          2, ids, points, 0, 0, 1, 1, 0, 0, 0, 0);
      view.dispatchTouchEvent(event);
      event.recycle();
    }
    touch(MotionEvent.ACTION_UP, x(held), y(held));
  }

  private void draw() {
    view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
  }

  private String text() {
    return editText.getText().toString();
  }

  private String composing() {
    Editable text = editText.getText();
    int start = BaseInputConnection.getComposingSpanStart(text);
    return start < 0 ? "" : text.subSequence(start, BaseInputConnection.getComposingSpanEnd(text)).toString();
  }

  private String startedScreen() {
    Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    return next == null ? null : next.getComponent().getClassName();
  }

  // The Arte keyboard: middle columns A K H / Y S T / I N R / U E O; side keys c (-14),
  // delete, cursor, 123, space, あ/A (-16), enter.
  private Key a, k, h, s, t, i, n, e;

  private void startArte(Class<? extends MozcService> type) throws Exception {
    start(type, "ARTE", "TOGGLE_FLICK", EditorInfo.IME_ACTION_UNSPECIFIED);
    a = key(0, 1);
    k = key(0, 2);
    h = key(0, 3);
    s = key(1, 2);
    t = key(1, 3);
    i = key(2, 1);
    n = key(2, 2);
    e = key(3, 2);
  }

  @Test
  public void arteStrokesTapsAndAChordComposeKanaThatEnterCommits() throws Exception {
    startArte(MozcService.class);
    stroke(k, a);
    tap(s);
    tap(h);
    tap(i);
    assertEquals("かし", composing());
    tap(n);
    tap(n);
    chord(k, h);  // K and H together make G
    tap(a);
    assertEquals("かしんが", composing());
    tap(key(3, 4));
    assertEquals("かしんが", text());
    assertEquals("", composing());
  }

  @Test
  public void arteAlphabetModeCommitsLetters() throws Exception {
    startArte(MozcService.class);
    tap(key(3, 0));
    assertEquals("ARTE_NORMAL_SKIN_ABC", Arte.keyboard_Specification);
    draw();
    assertEquals("drawn in lower case", 100, Arte.keyIconCapital200_not100);
    tap(k);
    tap(e);
    tap(s);
    assertEquals("kes", text());
    assertEquals("", composing());
  }

  @Test
  public void theStrokeFromSToKOpensTheMiniTenkeyWhoseDigitsAreCommittedAndClosingItUnpaidPrompts()
      throws Exception {
    startArte(MozcService.class);
    tap(k);
    stroke(s, k);
    assertTrue(Arte.isDrawMiniTenkey);
    assertEquals("ｋ", text());  // what was composing is committed as it stood
    draw();
    tap(key(0, 1));  // 1
    tap(key(2, 3));  // 9
    tap(key(3, 2));  // 0
    assertEquals("ｋ190", text());
    assertEquals("", composing());
    assertNull(startedScreen());
    stroke(key(1, 2), 0, key(1, 2).getHeight());  // a vertical swipe closes it
    assertFalse(Arte.isDrawMiniTenkey);
    assertEquals(PURCHASE_SCREEN, startedScreen());
  }

  @Test
  public void aShortFlickUpOnSOpensTheMiniTenkey() throws Exception {
    startArte(MozcService.class);
    stroke(s, 0, -0.45f * s.getHeight());
    assertTrue(Arte.isDrawMiniTenkey);
  }

  /** Types T E S T as kana, asks for the English conversion and picks the row. */
  private void convertTest(int row) {
    tap(t);
    tap(e);
    tap(s);
    tap(t);
    assertEquals("てｓｔ", composing());
    tap(key(0, 0));
    assertTrue(Arte.isEijiHenkan);
    draw();
    RectF panel = service.mArteUiDrawLetter.rectFP;
    float rowY = panel.top + panel.height() * (row - 0.5f) / 3;
    touch(MotionEvent.ACTION_DOWN, panel.centerX(), rowY);
    touch(MotionEvent.ACTION_UP, panel.centerX(), rowY);
    assertFalse(Arte.isEijiHenkan);
  }

  @Test
  public void englishConversionOffersTheLettersAndAnUnpaidPickPrompts() throws Exception {
    startArte(MozcService.class);
    convertTest(1);
    assertEquals("TEST", service.mArteUiDrawLetter.eijiHenkanStr_1);
    assertEquals("Test", service.mArteUiDrawLetter.eijiHenkanStr_2);
    assertEquals("test", service.mArteUiDrawLetter.eijiHenkanStr_3);
    assertEquals(PURCHASE_SCREEN, startedScreen());
    assertEquals("てｓｔ", composing());
  }

  @Test
  public void aPaidPickCommitsTheWordInPlaceOfTheKana() throws Exception {
    startArte(PaidService.class);
    convertTest(2);
    assertEquals("Test", text());
    assertEquals("", composing());
    assertNull(startedScreen());
  }

  @Test
  public void twelveKeyTapsCycleFlicksGiveTheirKanaAndTheDakutenKeyVoices() throws Exception {
    start("TWELVE_KEYS");
    Key kanaA = key(0, 1);
    tap(kanaA);
    assertEquals("あ", composing());
    tap(kanaA);
    assertEquals("い", composing());
    tap(kanaA);
    assertEquals("う", composing());
    tap(key(0, 2));
    tap(key(3, 1));
    assertEquals("うが", composing());
    float flick = 2 * view.getKeyboard().get().getFlickThreshold();
    stroke(key(0, 3), -flick, 0);
    assertEquals("うがし", composing());
  }

  @Test
  public void theEnglishStyleSettingChoosesTheKeyboardOfTheModeKey() throws Exception {
    // style, "QWERTY for the alphabet", the keyboard shown, and a key of it with its letter
    String[][] cases = {
        {"NON", "false", "TWELVE_KEY_FLICK_ALPHABET", "0", "2", "a"},
        {"NON", "true", "TWELVE_KEY_TOGGLE_QWERTY_ALPHABET", "0", "0", "q"},
        {"ARTE", "false", "ARTE_NORMAL_SKIN_ABC", "0", "2", "k"},
        {"FLICK", "true", "TWELVE_KEY_FLICK_ALPHABET", "0", "3", "d"},
        {"QWERTY", "false", "TWELVE_KEY_TOGGLE_QWERTY_ALPHABET", "0", "0", "q"},
        {"QWERTY123", "false", "TWELVE_KEY_TOGGLE_QWERTY_ALPHABET_NUM123_RAW", "1", "0", "q"}};
    for (String[] c : cases) {
      PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
          .putString("pref_portrait_input_english_key", c[0])
          .putBoolean("pref_portrait_qwerty_layout_for_alphabet_key", Boolean.parseBoolean(c[1])).commit();
      start("TWELVE_KEYS");
      tap(key(3, 0));
      assertEquals(c[0], c[2], Arte.keyboard_Specification);
      draw();
      tap(key(Integer.parseInt(c[3]), Integer.parseInt(c[4])));
      assertEquals(c[0], c[5], text());
    }
  }

  // The rules that the jobs rest on, and the purchase gates.

  @Test
  public void theSettingsAreAppliedAtTheStartOfInput() throws Exception {
    PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
        .putString("trim_flick_setting_key", "DAKUON_ONLY")
        .putString("pref_skin_type_key", "MATERIAL_DESIGN_DARK").commit();
    start(MozcService.class, "ARTE", "FLICK_TFI_LV2", EditorInfo.IME_ACTION_UNSPECIFIED);
    assertEquals("ARTE_PREFENCE_AND_MATERIAL_KANA", Arte.keyboard_Specification);
    assertEquals(3, Arte.sfiStage);
    assertEquals("DAKUON_ONLY", Arte.trimFlickSettei.name());
    tap(key(0, 1));
    assertFalse(shadowOf((Vibrator) service.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
    PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
        .putBoolean("pref_haptic_feedback_key", true).commit();
    start(MozcService.class, "TWELVE_KEYS", "TOGGLE", EditorInfo.IME_ACTION_UNSPECIFIED);
    assertEquals(-1, Arte.sfiStage);
    assertFalse(Arte.isTwelvekeys_Kana_withFlick);
    assertFalse(service.getTrimFlickPref());
    tap(key(0, 1));
    assertEquals(30, shadowOf((Vibrator) service.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
    assertFalse(service.onEvaluateFullscreenMode());
    PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
        .putBoolean("pref_portrait_fullscreen_key", true).commit();
    start(MozcService.class, "TWELVE_KEYS", "TOGGLE", EditorInfo.IME_ACTION_UNSPECIFIED);
    assertTrue(service.onEvaluateFullscreenMode());
  }

  @Test
  public void togglingWrapsEndsAtTheRightKeyAndIsOffForFlickAlone() throws Exception {
    start("TWELVE_KEYS");
    for (int tap = 0; tap < 11; tap++) {
      service.onKey('あ', null);
    }
    assertEquals("あ", composing());
    service.onKey(-12, null);
    service.onKey('あ', null);
    service.onKey('い', null);  // a flick of the same key adds its kana
    service.onKey('あ', null);
    assertEquals("ああいあ", composing());
    start(MozcService.class, "TWELVE_KEYS", "FLICK", EditorInfo.IME_ACTION_UNSPECIFIED);
    service.onKey('か', null);
    service.onKey('か', null);
    assertEquals("かか", composing());
  }

  @Test
  public void keysOutsideKanaCommitAsTheyAreAfterWhatWasComposing() throws Exception {
    start("TWELVE_KEYS");
    service.onKey(32, null);
    service.onKey('か', null);
    service.onKey(-19, null);  // numbers: 42 is '*' there, not the dakuten key
    service.onKey(42, null);
    assertEquals("\u3000か*", text());
    assertEquals("", composing());
    service.onKey(32, null);
    assertEquals("\u3000か* ", text());
    service.onKey(-16, null);  // abc
    assertEquals("TWELVE_KEY_TOGGLE_QWERTY_ALPHABET", Arte.keyboard_Specification);
  }

  @Test
  public void theSpaceKeysFlickUpGivesTheOtherWidthSpaceOrTheKanaInKatakana() throws Exception {
    start("TWELVE_KEYS");
    float flick = -2 * view.getKeyboard().get().getFlickThreshold();
    stroke(key(2, 4), 0, flick);
    assertEquals(" ", text());
    tap(key(0, 1));
    tap(key(0, 2));
    stroke(key(2, 4), 0, flick);
    assertEquals(" アカ", text());
    assertEquals("", composing());
    Arte.isAlwaysHalfSpace = true;
    stroke(key(2, 4), 0, flick);
    Arte.isAlwaysHalfSpace = false;
    assertEquals(" アカ\u3000", text());
  }

  @Test
  public void deleteTakesFromTheComposingTextAndTheEnglishLetters() throws Exception {
    startArte(MozcService.class);
    tap(t);
    tap(e);
    tap(s);
    service.onKey(8, null);
    assertEquals("て", composing());
    service.onKey(-14, null);
    assertEquals("TE", service.mArteUiDrawLetter.eijiHenkanStr_1);
    Arte.isEijiHenkan = false;
    service.onKey(8, null);
    assertEquals("", text());
    assertTrue(service.mArteEijiHenkan.vec_charAnaBSnum.isEmpty());
    service.onKey(-14, null);
    assertFalse("no letters, no panel", Arte.isEijiHenkan);
  }

  @Test
  public void enterRunsTheEditorsActionWhenItHasOne() throws Exception {
    start(MozcService.class, "TWELVE_KEYS", "TOGGLE_FLICK", EditorInfo.IME_ACTION_SEARCH);
    final int[] action = {0};
    editText.setOnEditorActionListener((TextView v, int actionId, android.view.KeyEvent event) -> {
      action[0] = actionId;
      return true;
    });
    service.onKey('か', null);
    service.onKey(10, null);
    assertEquals("the first enter commits", 0, action[0]);
    service.onKey(10, null);
    assertEquals(EditorInfo.IME_ACTION_SEARCH, action[0]);
  }

  @Test
  public void closingTheMiniTenkeyPromptsOnlyWhenItWasUsedUnpaid() throws Exception {
    startArte(PaidService.class);
    stroke(s, k);
    draw();
    tap(key(0, 1));
    stroke(key(1, 2), 0, key(1, 2).getHeight());
    assertFalse(Arte.isDrawMiniTenkey);
    assertEquals("1", text());
    startArte(MozcService.class);
    stroke(s, k);
    draw();
    stroke(key(1, 2), 0, key(1, 2).getHeight());
    assertFalse(Arte.isDrawMiniTenkey);
    assertNull(startedScreen());
  }
}
