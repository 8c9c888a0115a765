package org.dorsabex.android.inputmethod.japanese.accessibility;

import android.content.Context;
import android.view.accessibility.AccessibilityManager;

/** Asks the system about accessibility services. */
public class AccessibilityUtil {

  private AccessibilityUtil() {
  }

  /** True while a screen reader explores by touch: touches then arrive as hover events. */
  public static boolean isTouchExplorationEnabled(Context context) {
    AccessibilityManager manager =
        (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
    return manager != null && manager.isEnabled() && manager.isTouchExplorationEnabled();
  }
}
