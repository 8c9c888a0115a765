package org.dorsabex.android.inputmethod.japanese.keyboard;

import com.google.common.base.Optional;

import java.util.Set;

import org.dorsabex.android.inputmethod.japanese.protobuf.ProtoCommands;

/**
 * One pointer on one key, from touch-down to release: where it went down, which flick direction it
 * has now, and so which key entity it gives.
 */
public class KeyEventContext {

  /** Code sent for a direction in which the key has nothing: no key is sent. */
  public static final int INVALID_KEY_CODE = Integer.MIN_VALUE;

  final Key key;
  final int pointerId;
  private final float pressedX;
  private final float pressedY;
  private final float flickThresholdSquared;
  private final Set<KeyState.MetaState> metaState;
  private final int onDownTfiPoint;
  Flick.Direction flickDirection = Flick.Direction.CENTER;
  Optional<Runnable> longPressCallback = Optional.absent();

  /**
   * The keyboard size and the turn-flick numbers (stroke, angle) are taken for the turn flick,
   * which this context does not make yet: its turn sum stays 0.
   */
  public KeyEventContext(Key key, int pointerId, float x, float y, int keyboardWidth, int keyboardHeight,
      float flickThresholdSquared, Set<KeyState.MetaState> metaState, int tfiAgyouStrokeNumber,
      float tfiUdanKakudoNumber, int onDownTfiPoint) {
    this.key = key;
    this.pointerId = pointerId;
    this.pressedX = x;
    this.pressedY = y;
    this.flickThresholdSquared = flickThresholdSquared;
    this.metaState = metaState;
    this.onDownTfiPoint = onDownTfiPoint;
  }

  /** The entity of the key state that the meta states select (the first whose states are all set). */
  public static Optional<KeyEntity> getKeyEntity(Key key, Set<KeyState.MetaState> metaState,
      Optional<Flick.Direction> direction) {
    if (!direction.isPresent()) {
      return Optional.absent();
    }
    for (KeyState keyState : key.getKeyStateList()) {
      if (metaState.containsAll(keyState.getMetaStateSet())) {
        Flick flick = keyState.getFlick(direction.get());
        return flick == null ? Optional.<KeyEntity>absent() : Optional.of(flick.getKeyEntity());
      }
    }
    return Optional.absent();
  }

  /**
   * The direction of the move from the touch-down point: CENTER within the threshold, else the
   * dominant axis (screen y grows downward). Returns true when the direction changed.
   */
  public boolean update(float x, float y, ProtoCommands.Input.TouchAction touchAction, long timestamp) {
    float dx = x - pressedX;
    float dy = y - pressedY;
    Flick.Direction direction;
    if (dx * dx + dy * dy < flickThresholdSquared) {
      direction = Flick.Direction.CENTER;
    } else if (Math.abs(dx) > Math.abs(dy)) {
      direction = dx < 0 ? Flick.Direction.LEFT : Flick.Direction.RIGHT;
    } else {
      direction = dy < 0 ? Flick.Direction.UP : Flick.Direction.DOWN;
    }
    boolean changed = direction != flickDirection;
    flickDirection = direction;
    return changed;
  }

  public int getKeyCode() {
    Optional<KeyEntity> entity = getKeyEntity(key, metaState, Optional.of(flickDirection));
    return entity.isPresent() ? entity.get().getKeyCode() : INVALID_KEY_CODE;
  }

  /** The code of the tap, used for press and release feedback. */
  public int getPressedKeyCode() {
    Optional<KeyEntity> entity = getKeyEntity(key, metaState, Optional.of(Flick.Direction.CENTER));
    return entity.isPresent() ? entity.get().getKeyCode() : INVALID_KEY_CODE;
  }

  /** No key here changes the meta states. */
  public Set<KeyState.MetaState> getNextMetaStates(Set<KeyState.MetaState> current) {
    return current;
  }

  public boolean isMetaStateToggleEvent() {
    return false;
  }

  /** No touch history is recorded. */
  public Optional<ProtoCommands.Input.TouchEvent> getTouchEvent() {
    return Optional.absent();
  }

  public void setLongPressCallback(Runnable longPressCallback) {
    this.longPressCallback = Optional.of(longPressCallback);
  }

  public Optional<PopUp> getCurrentPopUp() {
    Optional<KeyEntity> entity = getKeyEntity(key, metaState, Optional.of(flickDirection));
    return entity.isPresent() ? entity.get().getPopUp() : Optional.<PopUp>absent();
  }

  public int getOutPutTurnSum() {
    return 0;
  }

  public int getOnDownTfiPoint() {
    return onDownTfiPoint;
  }
}
