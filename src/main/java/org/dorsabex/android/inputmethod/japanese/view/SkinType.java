package org.dorsabex.android.inputmethod.japanese.view;

/** The keyboard skins; Arte.skinType holds the name of the one in use. */
public enum SkinType {
  BLUE_LIGHTGRAY,
  BLUE_DARKGRAY,
  LIGHTGRAY_AKA,
  LIGHTGRAY_AO,
  LIGHTGRAY_KI,
  LIGHTGRAY_SAKURA,
  MATERIAL_DESIGN_DARK,
  MATERIAL_DESIGN_BLACK_DARK,
}
