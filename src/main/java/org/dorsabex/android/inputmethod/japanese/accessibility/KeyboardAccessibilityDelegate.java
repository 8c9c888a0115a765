package org.dorsabex.android.inputmethod.japanese.accessibility;

import android.support.v4.view.AccessibilityDelegateCompat;
import android.view.MotionEvent;

import com.google.common.base.Optional;

import java.util.Set;

import org.dorsabex.android.inputmethod.japanese.keyboard.Flick;
import org.dorsabex.android.inputmethod.japanese.keyboard.Key;
import org.dorsabex.android.inputmethod.japanese.keyboard.KeyEntity;
import org.dorsabex.android.inputmethod.japanese.keyboard.KeyEventContext;
import org.dorsabex.android.inputmethod.japanese.keyboard.KeyState;
import org.dorsabex.android.inputmethod.japanese.keyboard.Keyboard;
import org.dorsabex.android.inputmethod.japanese.keyboard.KeyboardView;
import org.dorsabex.android.inputmethod.japanese.keyboard.Row;

/**
 * Touch exploration on the keyboard: the key under the finger is announced, and lifting the
 * finger over a key types it.
 */
public class KeyboardAccessibilityDelegate extends AccessibilityDelegateCompat {

  /** Presses keys for the delegate, as a touch would. */
  public interface TouchEventEmulator {
    void emulateLongPress(Key key);

    void emulateKeyInput(Key key);
  }

  private final KeyboardView view;
  private final TouchEventEmulator emulator;
  private Optional<Keyboard> keyboard = Optional.absent();
  private Set<KeyState.MetaState> metaState;
  private boolean passwordField;
  private Key hoveredKey;

  public KeyboardAccessibilityDelegate(KeyboardView view, TouchEventEmulator emulator) {
    this.view = view;
    this.emulator = emulator;
  }

  public void setKeyboard(Optional<Keyboard> keyboard) {
    this.keyboard = keyboard;
  }

  public void setMetaState(Set<KeyState.MetaState> metaState) {
    this.metaState = metaState;
  }

  /** In a password field the keys are not read out. */
  public void setPasswordField(boolean passwordField) {
    this.passwordField = passwordField;
  }

  /** Touch exploration sends hover events; plain touches are not used then. */
  public boolean dispatchTouchEvent(MotionEvent event) {
    return false;
  }

  public boolean dispatchHoverEvent(MotionEvent event) {
    Key key = keyAt(event.getX(), event.getY());
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_HOVER_ENTER:
      case MotionEvent.ACTION_HOVER_MOVE:
        if (key != null && key != hoveredKey && !passwordField) {
          Optional<KeyEntity> entity = KeyEventContext.getKeyEntity(key, metaState,
              Optional.of(Flick.Direction.CENTER));
          if (entity.isPresent()) {
            view.announceForAccessibility(entity.get().getKeyLabel());
          }
        }
        hoveredKey = key;
        return true;
      case MotionEvent.ACTION_HOVER_EXIT:
        if (key != null) {
          emulator.emulateKeyInput(key);
        }
        hoveredKey = null;
        return true;
      default:
        return false;
    }
  }

  private Key keyAt(float x, float y) {
    if (!keyboard.isPresent()) {
      return null;
    }
    for (Row row : keyboard.get().getRowList()) {
      for (Key key : row.getKeyList()) {
        if (!key.isSpacer() && x >= key.getX() && x < key.getX() + key.getWidth()
            && y >= key.getY() && y < key.getY() + key.getHeight()) {
          return key;
        }
      }
    }
    return null;
  }
}
