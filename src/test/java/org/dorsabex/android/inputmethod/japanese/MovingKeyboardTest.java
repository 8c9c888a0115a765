package org.dorsabex.android.inputmethod.japanese;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.dornetro.mozc.arte.Arte;
import com.dornetro.mozc.arte.R;
import com.dornetro.mozc.arte.StartExample;

import org.dorsabex.android.inputmethod.japanese.keyboard.Key;
import org.dorsabex.android.inputmethod.japanese.keyboard.KeyboardView;
import org.dorsabex.android.inputmethod.japanese.preference.MozcFragmentSoftwareKeyboardAdvancedSettingsPreferenceActivity_;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Moving, resizing and shifting the keyboard, by touches on the input view. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class MovingKeyboardTest {

  private MozcService service;
  private MozcView mozcView;
  private KeyboardView keyboardView;

  /** A new service bound to an editor, its input view started and laid out 1080 px wide. */
  private void startInput() throws Exception {
    service = Robolectric.buildService(MozcService.class).create().get();
    mozcView = (MozcView) service.onCreateInputView();
    StartExample.startInput(service, new EditText(service));
    layout();
    keyboardView = mozcView.getKeyboardView();
  }

  private void layout() {
    mozcView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    mozcView.layout(0, 0, 1080, mozcView.getMeasuredHeight());
  }

  /** Where a view sits in the input view. */
  private int[] offset(View view) {
    int[] xy = new int[2];
    for (View v = view; v != mozcView; v = (View) v.getParent()) {
      xy[0] += v.getLeft();
      xy[1] += v.getTop();
    }
    return xy;
  }

  /** A finger put down at (x, y) of the keyboard view and drawn by (dx, dy), then laid out. */
  private void drag(float x, float y, float dx, float dy) {
    int[] xy = offset(keyboardView);
    long now = SystemClock.uptimeMillis();
    int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
    for (int i = 0; i < 3; i++) {
      float f = i == 0 ? 0 : 1;
      MotionEvent event = MotionEvent.obtain(now, now, actions[i], xy[0] + x + f * dx, xy[1] + y + f * dy, 0);
      mozcView.dispatchTouchEvent(event);
      event.recycle();
    }
    layout();
  }

  private Key bottomKey(int column) {
    return keyboardView.getKeyboard().get().getRowList().get(3).getKeyList().get(column);
  }

  private void flick(Key key, float dx) {
    drag(key.getX() + key.getWidth() / 2f, key.getY() + key.getHeight() / 2f, dx, 0);
  }

  @Test
  public void dragsMoveAndResizeTheKeyboardAndTheNextStartKeepsThem() throws Exception {
    startInput();
    mozcView.setMovingKeyboardMode(true);
    int height = keyboardView.getHeight();  // 648 px
    drag(540, height / 2, 0, -200);
    assertEquals(200, mozcView.getHeight() - offset(keyboardView)[1] - height);
    drag(540, 10, 0, -162);  // the top edge, up by a quarter
    assertEquals(810, keyboardView.getHeight());
    assertEquals(202, Arte.Key_Height);

    startInput();
    assertEquals(810, keyboardView.getHeight());
    assertEquals(200, mozcView.getHeight() - offset(keyboardView)[1] - 810);
  }

  @Test
  public void theSettingsEntryShowsWithTheWebAdSettingAndAsksMovingModeForTheNextStart() throws Exception {
    ActivityController<MozcFragmentSoftwareKeyboardAdvancedSettingsPreferenceActivity_> settings =
        Robolectric.buildActivity(MozcFragmentSoftwareKeyboardAdvancedSettingsPreferenceActivity_.class).setup();
    assertNull(settings.get().findPreference("pref_moving_keyboard_key"));
    settings.get().getSharedPreferences("DataSave", 0).edit()
        .putString("koukoku_settei", "広告表示（GooglePlay＋Web検索）").commit();
    settings.pause().resume();
    ((CheckBoxPreference) settings.get().findPreference("pref_moving_keyboard_key")).setChecked(true);

    startInput();
    assertTrue(mozcView.getMovingKeyboardMode());
    service.onFinishInputView(true);
    assertFalse(mozcView.getMovingKeyboardMode());
    startInput();
    assertFalse("once", mozcView.getMovingKeyboardMode());
    settings.pause().resume();
    assertFalse(((CheckBoxPreference) settings.get().findPreference("pref_moving_keyboard_key")).isChecked());
  }

  @Test
  public void sideKeyFlicksShiftTheKeyboardToTheSettingsRateAndBack() throws Exception {
    PreferenceManager.getDefaultSharedPreferences(
        Robolectric.buildService(MozcService.class).get()).edit()
        .putInt("pref_portrait_sayuuyose_rate_key", 70).commit();
    startInput();
    flick(bottomKey(4), -250);  // enter, inward
    assertTrue(Arte.keyboardAsideOnLeft);
    assertEquals(756, keyboardView.getWidth());
    assertEquals(0, offset(keyboardView)[0]);
    flick(bottomKey(4), 250);  // enter, out past the keyboard's right edge
    assertFalse(Arte.keyboardAsideOnLeft || Arte.keyboardAsideOnRight);
    assertEquals(1080, keyboardView.getWidth());
    flick(bottomKey(0), 250);  // the mode key, inward
    assertTrue(Arte.keyboardAsideOnRight);
    assertEquals(324, offset(keyboardView)[0]);
    assertEquals(View.VISIBLE, mozcView.findViewById(R.id.right_margin_frame).getVisibility());
    flick(bottomKey(0), -250);  // out past the left edge
    assertEquals(1080, keyboardView.getWidth());
    assertEquals("TWELVE_KEY_FLICK_KANA", Arte.keyboard_Specification);
  }
}
