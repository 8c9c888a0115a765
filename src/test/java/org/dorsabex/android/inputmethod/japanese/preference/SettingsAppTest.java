package org.dorsabex.android.inputmethod.japanese.preference;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsAppTest {

  @Test
  public void launcherOpensTheKeyboardSettings() {
    MozcProxyActivity proxy = Robolectric.buildActivity(MozcProxyActivity.class).setup().get();
    Intent next = shadowOf(proxy).getNextStartedActivity();
    assertEquals(MozcFragmentSoftwareKeyboardAdvancedSettingsPreferenceActivity_.class.getName(),
        next.getComponent().getClassName());
  }
}
