package org.dorsabex.android.inputmethod.japanese.keyboard;

import java.util.Collections;
import java.util.List;

/** A key: its place in the keyboard in pixels and its states. A spacer has no states. */
public class Key {

  /** Which neighbour a touch on a spacer goes to: the key before it, either half, or the next. */
  public enum Stick {
    LEFT,
    RIGHT,
    EVEN,
  }

  private final int x;
  private final int y;
  private final int width;
  private final int height;
  private final Stick stick;
  private final List<KeyState> keyStateList;

  public Key(int x, int y, int width, int height, Stick stick, List<KeyState> keyStateList) {
    this.x = x;
    this.y = y;
    this.width = width;
    this.height = height;
    this.stick = stick;
    this.keyStateList = Collections.unmodifiableList(keyStateList);
  }

  public int getX() {
    return x;
  }

  public int getY() {
    return y;
  }

  public int getWidth() {
    return width;
  }

  public int getHeight() {
    return height;
  }

  public boolean isSpacer() {
    return keyStateList.isEmpty();
  }

  public Stick getStick() {
    return stick;
  }

  public List<KeyState> getKeyStateList() {
    return keyStateList;
  }
}
