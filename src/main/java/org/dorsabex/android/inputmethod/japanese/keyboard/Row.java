package org.dorsabex.android.inputmethod.japanese.keyboard;

import java.util.Collections;
import java.util.List;

/** One row of keys, left to right; the vertical gap lies below it. */
public class Row {

  private final int height;
  private final int verticalGap;
  private final List<Key> keyList;

  public Row(int height, int verticalGap, List<Key> keyList) {
    this.height = height;
    this.verticalGap = verticalGap;
    this.keyList = Collections.unmodifiableList(keyList);
  }

  public int getHeight() {
    return height;
  }

  public int getVerticalGap() {
    return verticalGap;
  }

  public List<Key> getKeyList() {
    return keyList;
  }
}
