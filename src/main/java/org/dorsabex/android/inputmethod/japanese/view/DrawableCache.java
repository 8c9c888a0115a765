package org.dorsabex.android.inputmethod.japanese.view;

import android.content.res.Resources;

/**
 * Drawables of the keyboard for the current skin. The keys here are drawn from their labels, so
 * there is nothing to cache yet: a new skin or a memory trim has nothing to drop.
 */
public class DrawableCache {

  public DrawableCache(Resources resources) {
  }

  public void setSkin(Skin skin) {
  }

  public void clear() {
  }
}
