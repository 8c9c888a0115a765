package org.dorsabex.android.inputmethod.japanese.keyboard;

/** The key entity that a key gives when released in one direction. */
public class Flick {

  /** CENTER is a tap; the others are flicks past the keyboard's threshold. */
  public enum Direction {
    CENTER,
    LEFT,
    UP,
    RIGHT,
    DOWN,
  }

  private final KeyEntity keyEntity;

  public Flick(KeyEntity keyEntity) {
    this.keyEntity = keyEntity;
  }

  public KeyEntity getKeyEntity() {
    return keyEntity;
  }
}
