package org.dorsabex.android.inputmethod.japanese.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.widget.EditText;

import com.dornetro.mozc.arte.Arte;
import com.dornetro.mozc.arte.StartExample;
import com.google.common.base.Optional;

import java.util.Collections;

import org.dorsabex.android.inputmethod.japanese.MozcService;
import org.dorsabex.android.inputmethod.japanese.protobuf.ProtoCommands;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The keyboard as MozcService shows it: touches, flicks, the hit test, drawing. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class KeyboardViewTest {

  private MozcService service;
  private KeyboardView view;
  private EditText editText;

  /** Starts the service on an editor with the layout chosen in the settings. */
  private void start(String layout) throws Exception {
    service = Robolectric.buildService(MozcService.class).create().get();
    PreferenceManager.getDefaultSharedPreferences(service).edit()
        .putString("pref_portrait_keyboard_layout_key", layout).commit();
    editText = new EditText(service);
    view = StartExample.startKeyboard(service, editText);
  }

  private Key key(int row, int column) {
    return view.getKeyboard().get().getRowList().get(row).getKeyList().get(column);
  }

  private void touch(int action, float x, float y) {
    long now = SystemClock.uptimeMillis();
    MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
    view.dispatchTouchEvent(event);
    event.recycle();
  }

  private void swipe(Key key, float dx, float dy) {
    float x = key.getX() + key.getWidth() / 2f;
    float y = key.getY() + key.getHeight() / 2f;
    touch(MotionEvent.ACTION_DOWN, x, y);
    touch(MotionEvent.ACTION_MOVE, x + dx, y + dy);
    touch(MotionEvent.ACTION_UP, x + dx, y + dy);
  }

  @Test
  public void modeKeySwitchesToTheAlphabetAndBack() throws Exception {
    start("TWELVE_KEYS");
    swipe(key(3, 0), 0, 0);
    assertEquals("TWELVE_KEY_TOGGLE_QWERTY_ALPHABET", Arte.keyboard_Specification);
    swipe(key(3, 0), 0, 0);
    assertEquals("TWELVE_KEY_FLICK_KANA", Arte.keyboard_Specification);
  }

  @Test
  public void flickDirectionFollowsTheThresholdAndTheDominantAxis() throws Exception {
    start("TWELVE_KEYS");
    KeyEventContext context = new KeyEventContext(key(0, 1), 0, 100, 100, 1080, 648, 400f,
        Collections.<KeyState.MetaState>emptySet(), 0, 0.57f, 0);
    ProtoCommands.Input.TouchAction move = ProtoCommands.Input.TouchAction.TOUCH_MOVE;
    assertFalse(context.update(110, 110, move, 0));  // 14 px, inside the 20 px threshold
    assertEquals(Flick.Direction.CENTER, context.flickDirection);
    assertTrue(context.update(75, 110, move, 0));
    assertEquals(Flick.Direction.LEFT, context.flickDirection);
    assertEquals('い', context.getKeyCode());
    context.update(110, 130, move, 0);
    assertEquals(Flick.Direction.DOWN, context.flickDirection);
    context.update(100, 60, move, 0);
    assertEquals(Flick.Direction.UP, context.flickDirection);
    assertEquals('あ', context.getPressedKeyCode());
    // わ has no downward flick: nothing is sent.
    KeyEventContext wa = new KeyEventContext(key(3, 2), 0, 0, 0, 1080, 648, 400f,
        Collections.<KeyState.MetaState>emptySet(), 0, 0.57f, 0);
    wa.update(0, 50, move, 0);
    assertEquals(KeyEventContext.INVALID_KEY_CODE, wa.getKeyCode());
  }

  @Test
  public void hitTestFindsTheKeyUnderThePoint() throws Exception {
    start("ARTE");
    Key h = key(0, 3);
    assertEquals(h, view.getKeyByCoord(h.getX() + 1, h.getY() + h.getHeight() - 1).get());
    assertEquals(key(1, 0), view.getKeyByCoord(0, h.getHeight()).get());
    assertFalse(view.getKeyByCoord(10, -1).isPresent());
    // The hidden rows below the view: the converter's tap for 'l' (row 2, ninth column).
    int cell = (2 * Arte.key_firstWidth + 3 * Arte.key_secondWidth) / 10;
    int y = Arte.key_VerticalGap + 4 * Arte.Key_Height + Arte.Key_Height * 3 / 2 + Arte.Key_Height;
    Key l = view.getKeyByCoord(cell / 2 + 8 * cell, y).get();
    assertEquals('l', KeyEventContext.getKeyEntity(l, view.getMetaStates(),
        Optional.of(Flick.Direction.CENTER)).get().getKeyCode());
  }

  @Test
  public void anArteKeyPressedShowsThePopup() throws Exception {
    start("ARTE");
    Key k = key(0, 2);
    touch(MotionEvent.ACTION_DOWN, k.getX() + k.getWidth() / 2f, k.getY() + k.getHeight() / 2f);
    assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
  }

  @Test
  public void keyboardDrawsItsKeysAndThePressedKey() throws Exception {
    start("TWELVE_KEYS");
    Key ka = key(0, 2);
    Key undo = key(0, 0);
    Bitmap before = draw();
    touch(MotionEvent.ACTION_DOWN, ka.getX() + ka.getWidth() / 2f, ka.getY() + ka.getHeight() / 2f);
    Bitmap pressed = draw();
    int kaCorner = before.getPixel(ka.getX() + 12, ka.getY() + 12);
    assertNotEquals(kaCorner, before.getPixel(undo.getX() + 12, undo.getY() + 12));
    assertNotEquals(kaCorner, pressed.getPixel(ka.getX() + 12, ka.getY() + 12));
    assertNotEquals("the label is drawn", kaCorner,
        darkest(before, ka.getX(), ka.getY(), ka.getWidth(), ka.getHeight()));
  }

  private Bitmap draw() {
    Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
    view.draw(new Canvas(bitmap));
    return bitmap;
  }

  private static int darkest(Bitmap bitmap, int left, int top, int width, int height) {
    int darkest = bitmap.getPixel(left + width / 2, top + height / 2);
    for (int x = left + 10; x < left + width - 10; x += 2) {
      for (int y = top + 10; y < top + height - 10; y += 2) {
        if ((bitmap.getPixel(x, y) & 0xff) < (darkest & 0xff)) {
          darkest = bitmap.getPixel(x, y);
        }
      }
    }
    return darkest;
  }
}
