package org.dorsabex.android.inputmethod.japanese.preference;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.dornetro.mozc.arte.R;

/** The keyboard settings: the curve patterns of the turn flick, stored under the keys ClientSidePreference reads. */
public class MozcFragmentSoftwareKeyboardAdvancedSettingsPreferenceActivity_Curve extends PreferenceActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    addPreferencesFromResource(R.xml.pref_software_keyboard_curve);
  }
}
