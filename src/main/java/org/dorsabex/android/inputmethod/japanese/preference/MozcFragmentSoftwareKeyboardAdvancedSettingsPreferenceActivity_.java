package org.dorsabex.android.inputmethod.japanese.preference;

import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceGroup;

import com.dornetro.mozc.arte.Arte;
import com.dornetro.mozc.arte.R;

/**
 * The keyboard settings, stored under the keys ClientSidePreference reads, and the entries that
 * open the guide, notice and purchase screens.
 */
public class MozcFragmentSoftwareKeyboardAdvancedSettingsPreferenceActivity_ extends PreferenceActivity {

  private PreferenceGroup guideCategory;
  private CheckBoxPreference movingKeyboardEntry;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    addPreferencesFromResource(R.xml.pref_software_keyboard_advanced);
    guideCategory = (PreferenceGroup) findPreference("pref_guide_category");
    movingKeyboardEntry = (CheckBoxPreference) findPreference("pref_moving_keyboard_key");
    // The notice screens opened from here show a hint for a Samsung device in dark mode.
    Arte.samsung = "samsung".equalsIgnoreCase(Build.MANUFACTURER)
        && (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
            == Configuration.UI_MODE_NIGHT_YES;
  }

  /**
   * The keyboard's placement is offered only with the ad setting that Activity_A2_sandou says brings it,
   * and its box shows the stored request, which the keyboard clears when it takes it.
   */
  @Override
  protected void onResume() {
    super.onResume();
    movingKeyboardEntry.setChecked(
        getPreferenceManager().getSharedPreferences().getBoolean("pref_moving_keyboard_key", false));
    if ("広告表示（GooglePlay＋Web検索）".equals(
        getSharedPreferences("DataSave", MODE_PRIVATE).getString("koukoku_settei", ""))) {
      guideCategory.addPreference(movingKeyboardEntry);
    } else {
      guideCategory.removePreference(movingKeyboardEntry);
    }
  }
}
