package org.dorsabex.android.inputmethod.japanese.view;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

/**
 * The colours of a keyboard skin, by the names of SkinType: light or dark keys, and function keys
 * (the side columns) in the skin's own colour.
 */
public class Skin {

  public Drawable windowBackgroundDrawable;
  public int keyBackgroundColor;
  public int functionKeyBackgroundColor;
  public int pressedKeyBackgroundColor;
  public int keyLabelColor;
  public int functionKeyLabelColor;

  public static Skin of(String skinType) {
    Skin skin = new Skin();
    int white = Color.rgb(250, 250, 250);
    int ink = Color.rgb(38, 50, 56);
    if (skinType.equals(SkinType.MATERIAL_DESIGN_DARK.name())
        || skinType.equals(SkinType.MATERIAL_DESIGN_BLACK_DARK.name())
        || skinType.equals(SkinType.BLUE_DARKGRAY.name())) {
      skin.windowBackgroundDrawable = new ColorDrawable(Color.rgb(18, 18, 18));
      skin.keyBackgroundColor = Color.rgb(66, 66, 66);
      skin.functionKeyBackgroundColor = Color.rgb(40, 40, 40);
      if (skinType.equals(SkinType.BLUE_DARKGRAY.name())) {
        skin.functionKeyBackgroundColor = Color.rgb(21, 101, 192);
      }
      skin.pressedKeyBackgroundColor = Color.rgb(0, 121, 107);
      skin.keyLabelColor = Color.rgb(240, 240, 240);
      skin.functionKeyLabelColor = Color.rgb(240, 240, 240);
      return skin;
    }
    skin.windowBackgroundDrawable = new ColorDrawable(Color.rgb(207, 216, 220));
    skin.keyBackgroundColor = white;
    skin.pressedKeyBackgroundColor = Color.rgb(129, 212, 250);
    skin.keyLabelColor = ink;
    skin.functionKeyLabelColor = white;
    if (skinType.equals(SkinType.LIGHTGRAY_AKA.name())) {
      skin.functionKeyBackgroundColor = Color.rgb(198, 40, 40);
    } else if (skinType.equals(SkinType.LIGHTGRAY_KI.name())) {
      skin.functionKeyBackgroundColor = Color.rgb(255, 213, 79);
      skin.functionKeyLabelColor = ink;
    } else if (skinType.equals(SkinType.LIGHTGRAY_SAKURA.name())) {
      skin.functionKeyBackgroundColor = Color.rgb(248, 187, 208);
      skin.functionKeyLabelColor = ink;
    } else if (skinType.equals(SkinType.LIGHTGRAY_AO.name())) {
      skin.functionKeyBackgroundColor = Color.rgb(30, 136, 229);
    } else {
      skin.functionKeyBackgroundColor = Color.rgb(21, 101, 192);
    }
    return skin;
  }
}
