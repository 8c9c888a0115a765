package org.dorsabex.android.inputmethod.japanese.preference;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/** The launcher: opens the keyboard settings. */
public class MozcProxyActivity extends Activity {

  private static MozcProxyActivity instance;

  /** The last started instance; the settings previews take their assets from it. */
  public static MozcProxyActivity getInstance() {
    return instance;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    instance = this;
    startActivity(new Intent(this, MozcFragmentSoftwareKeyboardAdvancedSettingsPreferenceActivity_.class));
    finish();
  }
}
