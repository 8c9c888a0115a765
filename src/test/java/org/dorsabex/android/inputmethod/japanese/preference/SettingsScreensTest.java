package org.dorsabex.android.inputmethod.japanese.preference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceGroup;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;

import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.dornetro.mozc.arte.R;

/** What is chosen on the settings screens is what ClientSidePreference reads back. */
@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("deprecation")
public class SettingsScreensTest {

  static PreferenceActivity open(Class<? extends PreferenceActivity> screen) {
    return Robolectric.buildActivity(screen).setup().get();
  }

  static ClientSidePreference read(PreferenceActivity screen, int orientation) {
    return new ClientSidePreference(PreferenceManager.getDefaultSharedPreferences(screen),
        screen.getResources(), orientation);
  }

  /** The names of all the enum settings of the snapshot. */
  static Set<String> enumsOf(ClientSidePreference read) throws Exception {
    Set<String> names = new HashSet<>();
    for (Method getter : ClientSidePreference.class.getMethods()) {
      if (getter.getParameterCount() == 0 && getter.getReturnType().isEnum()) {
        names.add(((Enum<?>) getter.invoke(read)).name());
      }
    }
    return names;
  }

  /** Picks every entry of every list on the screen and checks that the snapshot holds it. */
  static void checkEveryChoice(PreferenceActivity screen, PreferenceGroup group) throws Exception {
    for (int i = 0; i < group.getPreferenceCount(); i++) {
      Preference item = group.getPreference(i);
      if (item instanceof PreferenceGroup) {
        checkEveryChoice(screen, (PreferenceGroup) item);
      } else if (item instanceof ListPreference) {
        ListPreference list = (ListPreference) item;
        int orientation = list.getKey().contains("landscape")
            ? Configuration.ORIENTATION_LANDSCAPE : Configuration.ORIENTATION_PORTRAIT;
        for (CharSequence value : list.getEntryValues()) {
          list.setValue(value.toString());
          assertTrue(list.getKey() + " = " + value,
              enumsOf(read(screen, orientation)).contains(value.toString()));
        }
      }
    }
  }

  @Test
  public void everyListChoiceIsReadBack() throws Exception {
    for (Class<? extends PreferenceActivity> screen : java.util.List.of(
        MozcFragmentSoftwareKeyboardAdvancedSettingsPreferenceActivity_.class,
        MozcFragmentSoftwareKeyboardAdvancedSettingsPreferenceActivity_Curve.class)) {
      PreferenceActivity opened = open(screen);
      checkEveryChoice(opened, opened.getPreferenceScreen());
    }
  }

  @Test
  public void checkBoxesAndOrientationsAreReadBack() {
    PreferenceActivity screen = open(MozcFragmentSoftwareKeyboardAdvancedSettingsPreferenceActivity_.class);
    ((CheckBoxPreference) screen.findPreference("pref_landscape_fullscreen_key")).setChecked(true);

    ClientSidePreference portrait = read(screen, Configuration.ORIENTATION_PORTRAIT);
    assertFalse(portrait.isFullscreenMode());
    ClientSidePreference landscape = read(screen, Configuration.ORIENTATION_LANDSCAPE);
    assertTrue(landscape.isFullscreenMode());
  }

  @Test
  public void theGuideCategoryOpensEachScreen() throws Exception {
    PreferenceActivity screen = open(MozcFragmentSoftwareKeyboardAdvancedSettingsPreferenceActivity_.class);
    PreferenceScreen root = screen.getPreferenceScreen();
    PreferenceGroup guides = (PreferenceGroup) screen.findPreference("pref_guide_category");
    Set<String> opened = new HashSet<>();
    for (int i = 0; i < root.getRootAdapter().getCount(); i++) {
      Preference item = (Preference) root.getRootAdapter().getItem(i);
      if (item.getParent() == guides) {
        root.onItemClick(null, null, i, 0);
        Intent next = shadowOf(screen).getNextStartedActivity();
        Activity guide = Robolectric.buildActivity(
            Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        opened.add(guide.getClass().getSimpleName());
      }
    }
    assertEquals(16, opened.size());
    assertTrue(opened.containsAll(java.util.List.of("ActivityTokutyouKinouKaisetu", "Activity_A2_SenkouAnnai",
        "ActivityOshirase", "ActivityOshiraseRomajiToggle", "Activity_Gpsi_Kaisetu", "Activity_Otoiawase")));
  }

  @Test
  public void theCurveScreenOpensFromTheSettings() {
    PreferenceActivity screen = open(MozcFragmentSoftwareKeyboardAdvancedSettingsPreferenceActivity_.class);
    PreferenceScreen root = screen.getPreferenceScreen();
    for (int i = 0; i < root.getRootAdapter().getCount(); i++) {
      Preference item = (Preference) root.getRootAdapter().getItem(i);
      if (screen.getString(R.string.screens_btn_pattern_settei).equals(String.valueOf(item.getTitle()))) {
        root.onItemClick(null, null, i, 0);
      }
    }
    assertEquals(MozcFragmentSoftwareKeyboardAdvancedSettingsPreferenceActivity_Curve.class.getName(),
        shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
  }
}
