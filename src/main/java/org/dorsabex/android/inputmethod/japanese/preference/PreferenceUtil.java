package org.dorsabex.android.inputmethod.japanese.preference;

import android.content.SharedPreferences;
import android.content.res.Configuration;

/** Reads typed values out of the shared preferences. */
public class PreferenceUtil {

  private PreferenceUtil() {
  }

  /** The landscape keys apply while the device is held in landscape. */
  public static boolean isLandscapeKeyboardSettingActive(
      SharedPreferences preference, int deviceOrientation) {
    return deviceOrientation == Configuration.ORIENTATION_LANDSCAPE;
  }

  /** The constant stored under {@code key}, or {@code defaultValue} when none or an unknown one is stored. */
  public static <T extends Enum<T>> T getEnum(
      SharedPreferences preference, String key, Class<T> enumClass, T defaultValue) {
    return getEnum(preference, key, enumClass, defaultValue, defaultValue);
  }

  /**
   * The constant stored under {@code key}; {@code defaultValue} when nothing is stored,
   * {@code conversionFallback} when the stored name is no constant of the type.
   */
  public static <T extends Enum<T>> T getEnum(
      SharedPreferences preference, String key, Class<T> enumClass, T defaultValue,
      T conversionFallback) {
    if (preference == null) {
      return defaultValue;
    }
    String name = preference.getString(key, null);
    if (name == null) {
      return defaultValue;
    }
    try {
      return Enum.valueOf(enumClass, name);
    } catch (IllegalArgumentException e) {
      return conversionFallback;
    }
  }
}
