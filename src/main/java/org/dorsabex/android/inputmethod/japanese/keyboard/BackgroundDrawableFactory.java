package org.dorsabex.android.inputmethod.japanese.keyboard;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import org.dorsabex.android.inputmethod.japanese.view.Skin;

/**
 * Key backgrounds in the colours of the skin: rounded plates, function keys and pressed keys in
 * their own colours.
 */
public class BackgroundDrawableFactory {

  private final float cornerRadius;
  private Skin skin = Skin.of("");

  public BackgroundDrawableFactory(Resources resources) {
    this.cornerRadius = 4 * resources.getDisplayMetrics().density;
  }

  public void setSkin(Skin skin) {
    this.skin = skin;
  }

  Skin getSkin() {
    return skin;
  }

  public Drawable getKeyBackground(boolean pressed, boolean functionKey) {
    GradientDrawable drawable = new GradientDrawable();
    drawable.setCornerRadius(cornerRadius);
    drawable.setColor(pressed ? skin.pressedKeyBackgroundColor
        : functionKey ? skin.functionKeyBackgroundColor : skin.keyBackgroundColor);
    return drawable;
  }
}
