package org.dorsabex.android.inputmethod.japanese.view;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;

/** Drawables of the keyboard by resource id, loaded once for the current skin. */
public class DrawableCache {

  private final Resources resources;
  private final SparseArray<Drawable> cache = new SparseArray<Drawable>();

  public DrawableCache(Resources resources) {
    this.resources = resources;
  }

  public Drawable getDrawable(int resourceId) {
    Drawable drawable = cache.get(resourceId);
    if (drawable == null) {
      drawable = resources.getDrawable(resourceId, null);
      cache.put(resourceId, drawable);
    }
    return drawable;
  }

  /** A new skin makes the loaded drawables stale. */
  public void setSkin(Skin skin) {
    clear();
  }

  public void clear() {
    cache.clear();
  }
}
