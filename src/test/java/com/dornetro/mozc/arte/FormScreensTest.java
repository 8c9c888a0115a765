package com.dornetro.mozc.arte;

import static com.dornetro.mozc.arte.GuideScreensTest.open;
import static com.dornetro.mozc.arte.GuideScreensTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.widget.EditText;

import org.dorsabex.android.inputmethod.japanese.MozcService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The small forms store or hand on what the user gave; the code entry sets its flags. */
@RunWith(RobolectricTestRunner.class)
public class FormScreensTest {

  static SharedPreferences prefs(String name) {
    return RuntimeEnvironment.getApplication().getSharedPreferences(name, 0);
  }

  static void type(ActivityA screen, String code) {
    ((EditText) screen.findViewById(R.id.edit_text_code)).setText(code);
    screen.findViewById(R.id.button_code).performClick();
  }

  @Test
  public void codeInputSetsOrClearsItsFlags() {
    Arte.keyboard_ichi_size = true;
    ActivitySenkouCodeInput screen = open(ActivitySenkouCodeInput.class);
    assertTrue(text(screen, R.id.descriptionB).contains("コードは未設定です"));
    type(screen, "0808");
    assertTrue(prefs("DataSave").getBoolean("new_senkou_code", false));
    type(screen, "2023");
    assertTrue(prefs("DataSave").getBoolean("rinji_code", false));
    assertFalse(Arte.keyboard_ichi_size);
    type(screen, "1234");
    assertFalse(prefs("DataSave").getBoolean("new_senkou_code", true));
    assertFalse(prefs("DataSave").getBoolean("rinji_code", true));
  }

  @Test
  public void codeInputShowsTheStoredCode() {
    prefs("DataSave").edit().putBoolean("rinji_code", true).commit();
    assertTrue(text(open(ActivitySenkouCodeInput.class), R.id.descriptionB).contains("コード　2023　は設定済み"));
  }

  @Test
  public void linkSentakuStoresTheTouchedSite() {
    Activity_Link_Sentaku screen = open(Activity_Link_Sentaku.class);
    screen.findViewById(R.id.c002).performClick();
    assertEquals("Yahooニュース", prefs("DataSave").getString("news_sentaku", null));
  }

  @Test
  public void activityBStoresPositionUrlAndTitle() {
    ActivityB screen = Robolectric.buildActivity(ActivityB.class,
        new Intent().putExtra("POSITION", "3")).setup().get();
    ((EditText) screen.findViewById(R.id.edit_text_url)).setText("https://news.example/");
    ((EditText) screen.findViewById(R.id.edit_text_title)).setText("ニュース");
    screen.findViewById(R.id.url_settel).performClick();
    assertEquals("3,https://news.example/,ニュース", prefs("Array").getString("StringItem", null));
  }

  @Test
  public void activityBKeepsTheStoredEntryWhenAFieldIsEmptyAndBackWorksWithoutTheKeyboard() {
    prefs("Array").edit().putString("StringItem", "3,https://news.example/,ニュース").commit();
    Robolectric.buildService(MozcService.class).create().destroy();
    ActivityB screen = Robolectric.buildActivity(ActivityB.class,
        new Intent().putExtra("POSITION", "3")).setup().get();
    ((EditText) screen.findViewById(R.id.edit_text_url)).setText("https://other.example/");
    screen.findViewById(R.id.url_settel).performClick();
    assertEquals("3,https://news.example/,ニュース", prefs("Array").getString("StringItem", null));
    assertTrue(screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
    assertTrue(screen.isFinishing());
  }

  @Test
  public void webBaseHandsTheUrlToTheDefaultBrowser() {
    ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Main");
    IntentFilter view = new IntentFilter(Intent.ACTION_VIEW);
    view.addCategory(Intent.CATEGORY_DEFAULT);
    view.addDataScheme("https");
    shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(browser);
    shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(browser, view);

    ActivityWebBase web = Robolectric.buildActivity(ActivityWebBase.class,
        new Intent().putExtra("openUrl", "https://news.example/a")).setup().get();
    Intent started = shadowOf(web).getNextStartedActivity();
    assertEquals("https://news.example/a", started.getDataString());
    assertEquals(browser.getPackageName(), started.getPackage());

    // Google's pages are not handed on.
    ActivityWebBase google = Robolectric.buildActivity(ActivityWebBase.class,
        new Intent().putExtra("openUrl", "https://www.google.co.jp/search?q=a")).setup().get();
    assertNull(shadowOf(google).getNextStartedActivity());
  }
}
