package com.dornetro.mozc.arte;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.CheckBox;
import android.widget.TextView;

import org.dorsabex.android.inputmethod.japanese.preference.MozcFragmentSoftwareKeyboardAdvancedSettingsPreferenceActivity_;
import org.dorsabex.android.inputmethod.japanese.preference.MozcFragmentSoftwareKeyboardAdvancedSettingsPreferenceActivity_Curve;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The guide screens show their text; their buttons and links open what the code names. */
@RunWith(RobolectricTestRunner.class)
public class GuideScreensTest {

  static <T extends Activity> T open(Class<T> screen) {
    return Robolectric.buildActivity(screen).setup().get();
  }

  static String text(Activity screen, int id) {
    return ((TextView) screen.findViewById(id)).getText().toString();
  }

  /** Clicks the view and returns the intent of what it started. */
  static Intent click(Activity screen, int id) {
    screen.findViewById(id).performClick();
    return shadowOf(screen).getNextStartedActivity();
  }

  /** Taps the link number {@code index} of the text view and returns the intent it started. */
  static Intent tapLink(Activity screen, int id, int index) {
    TextView view = screen.findViewById(id);
    URLSpan[] links = ((Spanned) view.getText()).getSpans(0, view.length(), URLSpan.class);
    links[index].onClick(view);
    return shadowOf(screen).getNextStartedActivity();
  }

  static void assertOpens(Class<?> screen, Intent started) {
    assertEquals(screen.getName(), started.getComponent().getClassName());
  }

  static void assertLink(String url, Intent started) {
    assertEquals(Intent.ACTION_VIEW, started.getAction());
    assertEquals(url, started.getDataString());
  }

  @Test
  public void eijiGuide() {
    ActivityArteEijiGuide screen = open(ActivityArteEijiGuide.class);
    assertTrue(text(screen, R.id.descriptionA).contains("「TEST」「Test」「test」"));
    assertTrue(text(screen, R.id.descriptionB).contains("QWERTYやGODAN"));
  }

  @Test
  public void romajiGuide() {
    ActivityArteRomajiGuide screen = open(ActivityArteRomajiGuide.class);
    assertTrue(text(screen, R.id.descriptionA).startsWith("アルテローマ字入力は"));
    assertLink("https://youtu.be/7EyUnMsoxUw", click(screen, R.id.button_setIME));
    assertLink("http://www.ime-guide.example", click(screen, R.id.button_selectIME));
  }

  @Test
  public void sujiGuide() {
    ActivityArteSujiGuide screen = open(ActivityArteSujiGuide.class);
    assertTrue(text(screen, R.id.descriptionA).contains("テンキーに変わります"));
    assertTrue(text(screen, R.id.description_kinou).contains("年・月・時"));
  }

  @Test
  public void tfiGuide() {
    ActivityTFiGuide screen = open(ActivityTFiGuide.class);
    assertTrue(text(screen, R.id.descriptionB).contains("TFSi（Turn Flick Simple input）"));
    assertLink("https://youtu.be/u1keU2hmwAU", click(screen, R.id.button_setIME));
    assertOpens(ActivityTFiGuide_tukaikata.class, click(screen, R.id.button_tfi_tukaikata));
    assertOpens(MozcFragmentSoftwareKeyboardAdvancedSettingsPreferenceActivity_Curve.class,
        click(screen, R.id.button_teikei_pattern));
  }

  @Test
  public void tfiGuideB() {
    ActivityTFiGuide_B screen = open(ActivityTFiGuide_B.class);
    assertTrue(text(screen, R.id.descriptionB).contains("TFBi（Turn Flick Basic input）"));
    assertLink("https://youtu.be/u1keU2hmwAU", click(screen, R.id.button_setIME));
    assertOpens(ActivityTFiGuide_tukaikata.class, click(screen, R.id.button_tfi_tukaikata));
    assertOpens(ActivityTrimFlickGuide_kai.class, click(screen, R.id.button_trim_flick));
  }

  @Test
  public void tfiTukaikataLinksAndSettings() {
    ActivityTFiGuide_tukaikata screen = open(ActivityTFiGuide_tukaikata.class);
    assertTrue(text(screen, R.id.hajimeni).contains("TFEiとTFSiは濁音をワンアクションで"));
    assertLink("https://youtu.be/u1keU2hmwAU", tapLink(screen, R.id.hajimeni, 0));
    // The second link names the TFBi guide by its own scheme, which the manifest gives it.
    Intent tfbi = tapLink(screen, R.id.hajimeni, 1);
    assertEquals(ActivityTFiGuide_B.class.getName(),
        screen.getPackageManager().resolveActivity(tfbi, 0).activityInfo.name);
    assertOpens(MozcFragmentSoftwareKeyboardAdvancedSettingsPreferenceActivity_.class,
        click(screen, R.id.btn_tfi_settei));
    assertOpens(MozcFragmentSoftwareKeyboardAdvancedSettingsPreferenceActivity_Curve.class,
        click(screen, R.id.btn_tfi_pattern_settei));
  }

  @Test
  public void trimFlickGuide() {
    ActivityTrimFlickGuide_kai screen = open(ActivityTrimFlickGuide_kai.class);
    assertTrue(text(screen, R.id.descriptionA).contains("トリムフリック"));
    assertOpens(MozcFragmentSoftwareKeyboardAdvancedSettingsPreferenceActivity_.class,
        click(screen, R.id.btn_trim_flick_settei));
  }

  @Test
  public void patternKaisetu() {
    ActivityPatternKaisetu screen = open(ActivityPatternKaisetu.class);
    assertTrue(text(screen, R.id.description_Top).contains("定形パターンから選択"));
    assertTrue(text(screen, R.id.description_genjou).contains("カーブフリックと同じパターン"));
  }

  @Test
  public void jishoImportOpensDrive() {
    ComponentName drive = new ComponentName("com.google.android.apps.docs", "com.google.android.apps.docs.Launcher");
    IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
    launcher.addCategory(Intent.CATEGORY_LAUNCHER);
    ActivityJishoImport screen = open(ActivityJishoImport.class);
    shadowOf(screen.getPackageManager()).addActivityIfNotPresent(drive);
    shadowOf(screen.getPackageManager()).addIntentFilterForActivity(drive, launcher);
    assertTrue(text(screen, R.id.descriptionA).contains("辞書ツール"));
    assertEquals(drive.getPackageName(), click(screen, R.id.btn_trim_flick_settei).getComponent().getPackageName());
  }

  @Test
  public void copyPanelShowsTheStoredMenuIconSettingDisabled() {
    RuntimeEnvironment.getApplication().getSharedPreferences("DataSave", 0).edit().putBoolean("menu_icon_on", false).commit();
    ActivityCopyPanelSettei screen = open(ActivityCopyPanelSettei.class);
    CheckBox box = screen.findViewById(R.id.checkBox1);
    assertTrue(text(screen, R.id.description_Top).contains("廃止"));
    assertFalse(box.isChecked());
    assertFalse(box.isEnabled());
  }

  @Test
  public void shusiLinks() {
    Activity_A1_Shusi screen = open(Activity_A1_Shusi.class);
    assertTrue(text(screen, R.id.descriptionA).contains("「読み書き」"));
    assertLink("https://devblog.example/2017/11/blog-post.html", tapLink(screen, R.id.descriptionB, 1));
  }

  @Test
  public void taiouHouhouMailLink() {
    TaiouHouhou screen = open(TaiouHouhou.class);
    assertTrue(text(screen, R.id.description_plus).contains("Playストアアプリ"));
    assertLink("mailto:contact@mail.example", tapLink(screen, R.id.descriptionA, 0));
  }

  @Test
  public void otoiawaseMailLinkAndHiddenCodeEntry() {
    Activity_Otoiawase screen = open(Activity_Otoiawase.class);
    assertLink("mailto:support@sample-studio.example", tapLink(screen, R.id.descriptionB, 0));
    screen.findViewById(R.id.title_otoiawase).performLongClick();
    assertOpens(ActivitySenkouCodeInput.class, shadowOf(screen).getNextStartedActivity());
  }
}
