package org.dorsabex.android.inputmethod.japanese;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.inputmethod.BaseInputConnection;
import android.widget.EditText;

import com.dornetro.mozc.arte.Arte;
import com.dornetro.mozc.arte.StartExample;

import org.dorsabex.android.inputmethod.japanese.keyboard.Key;
import org.dorsabex.android.inputmethod.japanese.keyboard.KeyboardView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowViewRootImpl;

/**
 * The turn flick, the trim flick, the QWERTY and GODAN keyboards and the swipe on the delete and
 * cursor keys, through touches on the keyboard of the service bound to an EditText.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class FlickTest {

  private MozcService service;
  private KeyboardView view;
  private EditText editText;
  private float step;

  /** Starts input with only these settings (key, value pairs) on an editor in an activity's window. */
  private void start(String... settings) throws Exception {
    service = Robolectric.buildService(MozcService.class).create().get();
    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(service).edit().clear();
    for (int i = 0; i < settings.length; i += 2) {
      editor.putString(settings[i], settings[i + 1]);
    }
    editor.commit();
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    editText = new EditText(activity);
    editText.setInputType(InputType.TYPE_CLASS_TEXT);
    activity.setContentView(editText);
    editText.requestFocus();
    ShadowLooper.idleMainLooper();
    // The window has focus, so that the key events the keyboard sends reach the editor.
    ((ShadowViewRootImpl) Shadow.extract(editText.getViewRootImpl())).callWindowFocusChanged(true);
    view = StartExample.startKeyboard(service, editText);
    step = view.getKeyboard().get().getFlickThreshold() * 1.6f;
  }

  private Key key(int row, int column) {
    return view.getKeyboard().get().getRowList().get(row).getKeyList().get(column);
  }

  private void touch(int action, float x, float y) {
    long now = SystemClock.uptimeMillis();
    MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
    view.dispatchTouchEvent(event);
    event.recycle();
    ShadowLooper.idleMainLooper();
  }

  /** Down at the key's center, along the legs (in flick steps: 1 0 is one step right) in small moves, up. */
  private void swipe(Key key, float... legs) {
    float x = key.getX() + key.getWidth() / 2f;
    float y = key.getY() + key.getHeight() / 2f;
    touch(MotionEvent.ACTION_DOWN, x, y);
    for (int leg = 0; leg < legs.length; leg += 2) {
      for (int i = 0; i < 8; i++) {
        x += legs[leg] * step / 8;
        y += legs[leg + 1] * step / 8;
        touch(MotionEvent.ACTION_MOVE, x, y);
      }
    }
    touch(MotionEvent.ACTION_UP, x, y);
  }

  private void tap(Key key) {
    swipe(key);
  }

  private String composing() {
    Editable text = editText.getText();
    int start = BaseInputConnection.getComposingSpanStart(text);
    return start < 0 ? "" : text.subSequence(start, BaseInputConnection.getComposingSpanEnd(text)).toString();
  }

  private static final String LAYOUT = "pref_portrait_keyboard_layout_key";
  private static final String STYLE = "pref_portrait_input_style_key";

  private void startTwelveKeys(String inputStyle, String... settings) throws Exception {
    String[] all = new String[settings.length + 4];
    System.arraycopy(new String[] {LAYOUT, "TWELVE_KEYS", STYLE, inputStyle}, 0, all, 0, 4);
    System.arraycopy(settings, 0, all, 4, settings.length);
    start(all);
  }

  private void draw() {
    view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
  }

  // The twelve keys: あ か さ in the first row, た な は in the second, 小゛゜ わ 、 in the last;
  // the side keys ↶ ◀ ☆123 あa1 on the left, ⌫ ▶ 空白 改行 on the right. Legs are in flick steps
  // with y down: -1 0 a step left, 0 1 a step down.

  @Test
  public void eachTurnFlickSettingGivesWhatItsGuideSaysAndAPlainFlickStillItsKana() throws Exception {
    startTwelveKeys("FLICK_TFI_LV1");  // TFSi: dakuon
    swipe(key(0, 2), -1, 0, 0, 1);
    swipe(key(0, 2), -1, 0);
    assertEquals("ぎき", composing());
    startTwelveKeys("TOGGLE_FLICK_TFBI");  // TFBi with toggle: youon and long youon
    swipe(key(0, 2), 0, 1, 1, 0);
    swipe(key(0, 2), 0, 1, 1, 0, 0, 1);
    swipe(key(0, 2), 0, 1);
    assertEquals("きょきょうこ", composing());
    startTwelveKeys("FLICK_TFI_LV2");  // TFEi: voiced youon, and digits
    swipe(key(0, 2), 0, 1, 1, 0, 0, 1);
    swipe(key(0, 2), -1, 1);
    swipe(key(0, 2), 0, 1);
    assertEquals("ぎょ2こ", composing());
  }

  @Test
  public void theTurnRules() throws Exception {
    // TFEi, standard pattern: the o-dan voices turning counterclockwise (down, then right).
    startTwelveKeys("FLICK_TFI_LV2");
    swipe(key(0, 2), 0, 1, 1, 0);
    swipe(key(0, 2), 0, 1, -1, 0);
    swipe(key(0, 2), 0, 1, -1, 0, 0, 1);
    swipe(key(3, 2), -1, 1);
    assertEquals("ごきょきょう0", composing());
    // TFSi: the other way gives the second kana (ぴ, っ), or none: a plain flick; the e-dan voices
    // turning clockwise (げ); the 、 key's up-left stroke gives ：.
    startTwelveKeys("FLICK_TFI_LV1");
    swipe(key(1, 3), -1, 0, 0, -1);
    swipe(key(1, 1), 0, -1, 1, 0);
    swipe(key(0, 2), 1, 0, 0, 1);
    swipe(key(0, 2), 1.5f, 0, 0, -1);
    swipe(key(0, 1), -1, 0, 0, 1);
    swipe(key(3, 3), -1, -1);
    assertEquals("ぴっげけぃ：", composing());
    // Counterclockwise pattern: げ turns up; clockwise: ぎ turns up, the small ぃ still down;
    // curve flick: ぁ is the up-left stroke.
    startTwelveKeys("FLICK_TFI_LV1", "tfi_curve_pattern_setting_key", "ARTE_HANTOKEI");
    swipe(key(0, 2), 1, 0, 0, -1);
    assertEquals("げ", composing());
    startTwelveKeys("FLICK_TFI_LV1", "tfi_curve_pattern_setting_key", "ARTE_TOKEI");
    swipe(key(0, 2), -1, 0, 0, -1);
    swipe(key(0, 1), -1, 0, 0, 1);
    assertEquals("ぎぃ", composing());
    startTwelveKeys("FLICK_TFI_LV1", "tfi_curve_pattern_setting_key", "CURVE_JUNKYO");
    swipe(key(0, 1), -1, -1);
    assertEquals("ぁ", composing());
    // The a-dan stroke (up-right by default) gives が, with a turn ぱ; off, it is a plain flick.
    // The u-dan angle: a flick 63 degrees up is the u-dan at 55 degrees, the a-dan stroke at 75.
    startTwelveKeys("FLICK_TFI_LV1");
    swipe(key(0, 2), 1, -1);
    swipe(key(1, 3), 1, -1, 0, -1);
    swipe(key(0, 2), 0.5f, -1);
    assertEquals("がぱく", composing());
    startTwelveKeys("FLICK_TFI_LV1", "tfi_agyou_stroke_setting_key", "STROKE_OFF",
        "tfi_udan_kakudo_setting_key", "KAKUDO_75");
    swipe(key(0, 2), 1, -1);
    assertEquals("く", composing());
    startTwelveKeys("FLICK_TFI_LV1", "tfi_udan_kakudo_setting_key", "KAKUDO_75");
    swipe(key(0, 2), 0.5f, -1);
    assertEquals("が", composing());
    // The dakuten key after a turned youon or long youon voices its first kana.
    startTwelveKeys("FLICK_TFI_LV_B");
    swipe(key(0, 2), 0, 1, 1, 0);
    tap(key(3, 1));
    swipe(key(0, 2), 0, 1, 1, 0, 0, 1);
    tap(key(3, 1));
    assertEquals("ぎょぎょう", composing());
    tap(key(0, 2));
    tap(key(3, 1));
    assertEquals("ぎょぎょうが", composing());
  }

  @Test
  public void undoTakesBackAToggleStepAKanaAndTheLastCommit() throws Exception {
    startTwelveKeys("TOGGLE");
    Key undo = key(0, 0);
    tap(key(0, 2));
    tap(key(0, 2));
    tap(undo);
    assertEquals("か", composing());
    tap(key(0, 2));
    assertEquals("き", composing());
    tap(undo);
    tap(undo);
    tap(undo);
    assertEquals("", editText.getText().toString());
    tap(key(0, 3));
    tap(key(2, 3));
    tap(key(3, 4));  // 改行
    tap(undo);
    assertEquals("さら", composing());
    tap(undo);
    assertEquals("さら", editText.getText().toString());
  }

  @Test
  public void eachTrimFlickSettingGivesItsSokuonOrDakuon() throws Exception {
    String[] expected = {"かっ", "が", "かっ"};
    String[] settings = {"SOKUON_ONLY", "DAKUON_ONLY", "UE_DAKUON_YOKO_SOKUON"};
    for (int i = 0; i < settings.length; i++) {
      startTwelveKeys("TOGGLE_FLICK", "trim_flick_setting_key", settings[i]);
      tap(key(0, 2));
      swipe(key(0, 4), -1, 0, -1, 0);  // from ⌫ into the kana keys
      assertEquals(settings[i], expected[i], composing());
    }
    // Arte romaji: from a side key into the letters, っ whatever the setting.
    start(LAYOUT, "ARTE", "trim_flick_setting_key", "DAKUON_ONLY");
    Key k = key(0, 2);
    swipe(k, (key(0, 1).getX() - k.getX()) / step, 0);
    swipe(key(1, 0), 1, 0, 1, 0);
    assertEquals("かっ", composing());
  }

  @Test
  public void qwertyAndGodanTypeKanaAndLettersAndTheirNumberAndSymbolKeys() throws Exception {
    start(LAYOUT, "QWERTY");
    assertEquals("QWERTY_KANA", Arte.keyboard_Specification);
    draw();
    tap(key(1, 7));  // k
    tap(key(1, 0));  // a
    swipe(key(3, 1), 0, -1);  // 、 flicked up
    assertEquals("か？", composing());
    tap(key(2, 0));  // alphabet
    tap(key(1, 7));
    tap(key(3, 1));  // numbers and symbols
    tap(key(0, 0));
    tap(key(1, 1));
    assertEquals("か？k1#", editText.getText().toString());
    start(LAYOUT, "GODAN");
    assertEquals("GODAN_KANA", Arte.keyboard_Specification);
    draw();
    tap(key(0, 2));  // K
    tap(key(0, 1));  // A
    swipe(key(0, 2), 0, -1);  // G
    tap(key(0, 1));
    assertEquals("かが", composing());
    tap(key(3, 0));  // alphabet
    swipe(key(0, 3), 1, 0);  // P
    tap(key(2, 0));  // numbers and symbols
    tap(key(0, 1));
    assertEquals("かがp2", editText.getText().toString());
  }

  @Test
  public void aSwipeOnDeleteSelectsAndDeletesAndOneOnACursorKeyMovesTheCursor() throws Exception {
    startTwelveKeys("TOGGLE_FLICK");
    editText.setText("abcdefghij");
    editText.setSelection(10);
    swipe(key(0, 4), -1, 0, -1, 0, -1, 0);
    String left = editText.getText().toString();
    assertTrue(left, left.length() > 0 && left.length() < 10 && "abcdefghij".startsWith(left));
    editText.setText("abcdefghij");
    editText.setSelection(10);
    swipe(key(1, 4), -1, 0, -1, 0, -1, 0);
    assertEquals("abcdefghij", editText.getText().toString());
    assertEquals(editText.getSelectionStart(), editText.getSelectionEnd());
    assertTrue(editText.getSelectionStart() < 10);
  }
}
