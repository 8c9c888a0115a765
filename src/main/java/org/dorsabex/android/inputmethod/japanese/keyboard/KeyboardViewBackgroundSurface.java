package org.dorsabex.android.inputmethod.japanese.keyboard;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import com.google.common.base.Optional;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.dorsabex.android.inputmethod.japanese.view.DrawableCache;
import org.dorsabex.android.inputmethod.japanese.view.Skin;

/**
 * Draws every key of the keyboard straight onto the view's canvas: its background, pressed keys
 * in the pressed colour, and the label of the entity that the key shows now.
 */
public class KeyboardViewBackgroundSurface {

  private final BackgroundDrawableFactory backgroundDrawableFactory;
  private final DrawableCache drawableCache;
  private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private Optional<Keyboard> keyboard = Optional.absent();
  private Set<KeyState.MetaState> metaState = Collections.emptySet();
  private final Map<Key, Flick.Direction> pressedKeys = new HashMap<Key, Flick.Direction>();

  public KeyboardViewBackgroundSurface(BackgroundDrawableFactory backgroundDrawableFactory,
      DrawableCache drawableCache) {
    this.backgroundDrawableFactory = backgroundDrawableFactory;
    this.drawableCache = drawableCache;
    labelPaint.setTextAlign(Paint.Align.CENTER);
  }

  /** The keyboard to draw; the meta states come from requestMetaState. */
  public void requestUpdateKeyboard(Keyboard keyboard, Set<KeyState.MetaState> metaState) {
    this.keyboard = Optional.of(keyboard);
  }

  /** Marks the key pressed (with its flick direction), or released when the direction is absent. */
  public void requestUpdateKey(Key key, Optional<Flick.Direction> direction) {
    if (direction.isPresent()) {
      pressedKeys.put(key, direction.get());
    } else {
      pressedKeys.remove(key);
    }
  }

  /** The keys draw at their own places; the size, hidden rows included, changes nothing. */
  public void requestUpdateSize(int width, int height) {
  }

  public void requestMetaState(Set<KeyState.MetaState> metaState) {
    this.metaState = metaState;
  }

  public void updateArteUi(Canvas canvas) {
    if (!keyboard.isPresent()) {
      return;
    }
    Skin skin = backgroundDrawableFactory.getSkin();
    for (Row row : keyboard.get().getRowList()) {
      for (Key key : row.getKeyList()) {
        if (key.isSpacer()) {
          continue;
        }
        Optional<KeyEntity> entity =
            KeyEventContext.getKeyEntity(key, metaState, Optional.of(Flick.Direction.CENTER));
        // Delete, enter, space and the negative codes (mode and cursor keys) are function keys.
        int code = entity.isPresent() ? entity.get().getKeyCode() : 0;
        boolean functionKey = code < 0 || code == 8 || code == 10 || code == 32;
        int inset = Math.max(1, key.getHeight() / 40);
        Drawable background = backgroundDrawableFactory.getKeyBackground(pressedKeys.containsKey(key), functionKey);
        background.setBounds(key.getX() + inset, key.getY() + inset,
            key.getX() + key.getWidth() - inset, key.getY() + key.getHeight() - inset);
        background.draw(canvas);
        if (entity.isPresent() && !entity.get().getKeyLabel().isEmpty()) {
          labelPaint.setColor(functionKey ? skin.functionKeyLabelColor : skin.keyLabelColor);
          labelPaint.setTextSize(key.getHeight() * 0.36f);
          float baseline = key.getY() + key.getHeight() / 2f
              - (labelPaint.ascent() + labelPaint.descent()) / 2f;
          canvas.drawText(entity.get().getKeyLabel(), key.getX() + key.getWidth() / 2f, baseline, labelPaint);
        }
      }
    }
  }

  public void reset() {
    pressedKeys.clear();
  }

  public void trimMemory() {
    drawableCache.clear();
  }
}
