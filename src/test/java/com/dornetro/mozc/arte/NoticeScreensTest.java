package com.dornetro.mozc.arte;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import org.dorsabex.android.inputmethod.japanese.MozcService;
import org.dorsabex.android.inputmethod.japanese.preference.MozcFragmentSoftwareKeyboardAdvancedSettingsPreferenceActivity_;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class NoticeScreensTest {

  @Before
  public void setUp() {
    Robolectric.buildService(MozcService.class).create();
    tearDown();
  }

  /** Arte's fields outlive a test: back to their starting values. */
  @After
  public void tearDown() {
    Arte.purchase_inapp = false;
    Arte.purchaseDayStr = "";
    Arte.samsung = false;
    Arte.KeyboardLayout = "TWELVE_KEYS";
    Arte.sfiStage = 0;
  }

  private static String text(Activity a, int id) {
    return ((TextView) a.findViewById(id)).getText().toString();
  }

  /** Clicks the view and gives the class name of the screen that this starts. */
  private static String opens(Activity a, int id) {
    a.findViewById(id).performClick();
    Intent next = shadowOf(a).getNextStartedActivity();
    return next.getComponent() == null ? next.getDataString() : next.getComponent().getClassName();
  }

  @Test
  public void pluginGuidesLeadToThePurchaseScreen() {
    Activity doga = Robolectric.buildActivity(ActivityDogaToPluginKaisetu.class).setup().get();
    assertTrue(text(doga, R.id.descriptionJ).startsWith("プラグインの購入で全機能をご利用いただけます。"));
    assertEquals(BillingActivity.class.getName(), opens(doga, R.id.btn_billing));

    Activity sayuuyose = Robolectric.buildActivity(ActivitySayuuyoseGuide.class).setup().get();
    assertTrue(text(sayuuyose, R.id.descriptionA).startsWith("キーボード画面から左右寄せが可能です。"));
    assertTrue(text(sayuuyose, R.id.descriptionB).contains("右寄せ"));
  }

  @Test
  public void subscriptionNoticeOffersTheTrialWithoutAPlugin() {
    Activity subs = Robolectric.buildActivity(ActivityOshiraseSubs.class).setup().get();
    assertTrue(text(subs, R.id.description_Top).contains("価格：月額 93円"));
    assertTrue(text(subs, R.id.description_gaiyou).contains("◆ サブスクリプション化の経緯"));
    assertTrue(text(subs, R.id.description_genjou).contains("３０日間"));
    assertEquals(View.VISIBLE, subs.findViewById(R.id.btn_siyou_30days).getVisibility());
    assertEquals(View.GONE, subs.findViewById(R.id.btn_zankai_kaisetu).getVisibility());
    assertEquals(View.GONE, subs.findViewById(R.id.description_darkmode).getVisibility());

    assertEquals(Activity_A2_Plugin.class.getName(), opens(subs, R.id.btn_siyou_30days));
    assertEquals("https://blog.example/p/blog-page_22.html", opens(subs, R.id.btn_subs_ikisatu));
    subs.findViewById(R.id.checkBox_invishible).performClick();
    assertFalse(subs.getSharedPreferences("DataSave", 0).getBoolean("kaishi_subs_visible", true));
    assertEquals(BillingActivitySubs.class.getName(), opens(subs, R.id.btn_subs_purchase));
    assertTrue(subs.isFinishing());
  }

  @Test
  public void subscriptionNoticeForAPluginBuyer() {
    Arte.purchase_inapp = true;
    Arte.purchaseDayStr = "2023/10/1";
    Activity subs = Robolectric.buildActivity(ActivityOshiraseSubs.class).setup().get();
    assertTrue(text(subs, R.id.description_gaiyou).contains("2023/10/1 にプラグインをご購入済みです"));
    assertEquals(View.GONE, subs.findViewById(R.id.btn_siyou_30days).getVisibility());
    assertEquals(View.VISIBLE, subs.findViewById(R.id.description_zenkai).getVisibility());

    assertEquals(ActivityOshiraseSubs02.class.getName(), opens(subs, R.id.btn_zankai_kaisetu));
    Activity subs02 = Robolectric.buildActivity(ActivityOshiraseSubs02.class).setup().get();
    assertTrue(text(subs02, R.id.descriptionA).contains("◆ 更新停止による「お知らせ」の非表示化"));
  }

  @Test
  public void importantNoticesLeadToTheSubscriptionNotice() {
    Activity annai = Robolectric.buildActivity(Activity_A2_jyuyouAnnai.class).setup().get();
    assertTrue(text(annai, R.id.description_subs_annai).contains("(2024.2.8)"));
    assertTrue(text(annai, R.id.kousin_july).startsWith("(2024.2.1)"));
    assertEquals(ActivityOshiraseSubs.class.getName(), opens(annai, R.id.btn_subs_annai));
    assertEquals("https://blog.example/2020/02/tfbi.html", opens(annai, R.id.btn_tfi_guide));
  }

  @Test
  public void twelveKeyNoticeFollowsTheTurnFlickStage() {
    Arte.sfiStage = 2;
    Activity tfbi = Robolectric.buildActivity(ActivityOshirase.class).setup().get();
    assertTrue(text(tfbi, R.id.descriptionA).startsWith("現在「ターンフリック（TFBi）」が選択されています。"));
    assertEquals(View.GONE, tfbi.findViewById(R.id.btn_tfi_guide).getVisibility());
    assertEquals(ActivityTFiGuide_B.class.getName(), opens(tfbi, R.id.btn_tfi_guide_b));
    assertEquals(ActivityTrimFlickGuide_kai.class.getName(), opens(tfbi, R.id.btn_trim_kaisetu));
    assertEquals(ActivitySayuuyoseGuide.class.getName(), opens(tfbi, R.id.btn_sayuuyose));
    assertEquals(Activity_A2_jyuyouAnnai.class.getName(), opens(tfbi, R.id.btn_jyuuyou_annai));
    assertEquals(ActivityCloudHenkan.class.getName(), opens(tfbi, R.id.btn_cloud_henkan));
    assertEquals("https://arte-guide.example/p/blog-page_11.html", opens(tfbi, R.id.btn_swipe_sakujo));

    Arte.sfiStage = 1;
    Activity tfsi = Robolectric.buildActivity(ActivityOshirase.class).setup().get();
    assertTrue(text(tfsi, R.id.descriptionA).contains("（TFSi）"));
    assertEquals(" TFEi・TFSiの使い方 ", ((Button) tfsi.findViewById(R.id.btn_tfi_guide)).getText().toString());
    assertEquals(ActivityTFiGuide_tukaikata.class.getName(), opens(tfsi, R.id.btn_tfi_guide));
  }

  @Test
  public void otherLayoutsNoticeShowsItsGuides() {
    Arte.KeyboardLayout = "ARTE";
    Activity arte = Robolectric.buildActivity(ActivityOshiraseRomajiToggle.class).setup().get();
    assertTrue(text(arte, R.id.descriptionA).contains("「アルテローマ字入力」"));
    assertTrue(text(arte, R.id.descriptionG2).contains("S→Kフリック切替で数字入力"));
    assertEquals(ActivityArteRomajiGuide.class.getName(), opens(arte, R.id.btn_arte_guide));
    assertEquals(ActivityArteSujiGuide.class.getName(), opens(arte, R.id.btn_suji_kaisetu));
    assertEquals(ActivityArteEijiGuide.class.getName(), opens(arte, R.id.btn_eiji_kaisetu));
    assertEquals(ActivityCloudHenkan.class.getName(), opens(arte, R.id.btn_cloud_henkan));

    Arte.KeyboardLayout = "TWELVE_KEYS";
    Arte.sfiStage = -1;
    Activity toggle = Robolectric.buildActivity(ActivityOshiraseRomajiToggle.class).setup().get();
    assertTrue(text(toggle, R.id.descriptionA).contains("トグル入力（ケータイ打ち）"));
    assertEquals(View.GONE, toggle.findViewById(R.id.btn_arte_guide).getVisibility());
    assertEquals(View.GONE, toggle.findViewById(R.id.btn_eiji_kaisetu).getVisibility());
  }

  @Test
  public void featureListOpensEachGuide() {
    Activity features = Robolectric.buildActivity(ActivityTokutyouKinouKaisetu.class).setup().get();
    assertTrue(text(features, R.id.description_genjou).startsWith("・スワイプ削除"));
    assertEquals(ActivitySayuuyoseGuide.class.getName(), opens(features, R.id.btn_sayuuyose));
    assertEquals(ActivityTrimFlickGuide_kai.class.getName(), opens(features, R.id.btn_trim_kaisetu));
    assertEquals(ActivityArteSujiGuide.class.getName(), opens(features, R.id.btn_suji_kaisetu));
    assertEquals(ActivityArteEijiGuide.class.getName(), opens(features, R.id.btn_eiji_kaisetu));
    assertEquals("https://guide.example/p/blog-page_11.html", opens(features, R.id.btn_senkou_kinou));
  }

  @Test
  public void subscriptionGuideHidesTheTrialOnceThePluginIsBought() {
    Activity unpaid = Robolectric.buildActivity(Activity_A2_SenkouAnnai.class).setup().get();
    assertTrue(text(unpaid, R.id.description_plus).contains("サブスクリプション（定期購入）"));
    assertEquals(View.VISIBLE, unpaid.findViewById(R.id.btn_siyou_30days).getVisibility());
    assertEquals(Activity_A2_Plugin.class.getName(), opens(unpaid, R.id.btn_siyou_30days));
    assertEquals(ActivityOshiraseSubs.class.getName(), opens(unpaid, R.id.button_subs));
    assertEquals(TaiouHouhou.class.getName(), opens(unpaid, R.id.btn_cloudConvert));
    assertEquals(MozcFragmentSoftwareKeyboardAdvancedSettingsPreferenceActivity_.class.getName(),
        opens(unpaid, R.id.btn_settei));

    Arte.purchase_inapp = true;
    Activity paid = Robolectric.buildActivity(Activity_A2_SenkouAnnai.class).setup().get();
    assertEquals(View.GONE, paid.findViewById(R.id.btn_siyou_30days).getVisibility());
    assertEquals(View.GONE, paid.findViewById(R.id.description_cloudConvert).getVisibility());
  }

  @Test
  @Config(qualifiers = "night")
  public void aSamsungInDarkModeIsToldOfTheMissingButtons() {
    ShadowBuild.setManufacturer("samsung");
    Robolectric.buildActivity(MozcFragmentSoftwareKeyboardAdvancedSettingsPreferenceActivity_.class).setup();
    Activity senkou = Robolectric.buildActivity(Activity_A2_SenkouAnnai.class).setup().get();
    assertTrue(text(senkou, R.id.samsung_notice).contains("Galaxyシリーズ"));
  }

  @Test
  public void waysToHideTheNoticeOpenTheirScreens() {
    Arte.samsung = true;
    Activity ways = Robolectric.buildActivity(Activity_A2_miKounyuAnnai.class).setup().get();
    assertTrue(text(ways, R.id.samsung_notice).contains("Galaxyシリーズ"));
    assertTrue(text(ways, R.id.description_kaizen).contains("プラグイン（価格380円）"));
    assertEquals(ActivitySenkouCodeInput.class.getName(), opens(ways, R.id.button_siyou));
    assertEquals(ActivityCloudHenkan.class.getName(), opens(ways, R.id.btn_cloudConvert));
    assertEquals(BillingActivity.class.getName(), opens(ways, R.id.button_gosien));
    assertEquals(Activity_Gpsi_Kaisetu.class.getName(), opens(ways, R.id.button_tokuten));
    assertEquals(MozcFragmentSoftwareKeyboardAdvancedSettingsPreferenceActivity_.class.getName(),
        opens(ways, R.id.btn_settei));
  }

  @Test
  public void videoAdGuideStoresWifiOnlyAndOpensTheNoticeForTheLayout() {
    Activity maio = Robolectric.buildActivity(Activity_maio_kaisetu.class).setup().get();
    assertTrue(text(maio, R.id.descriptionA).startsWith("広告動画の視聴で本アプリの全機能をご利用いただけます。"));
    CheckBox wifiOnly = maio.findViewById(R.id.checkBoxMaio);
    assertFalse(wifiOnly.isChecked());
    wifiOnly.performClick();
    assertTrue(maio.getSharedPreferences("DataSave", 0).getBoolean("wifi_only", false));
    assertEquals(BillingActivity.class.getName(), opens(maio, R.id.btn_billing_m));
    assertEquals(ActivityOshirase.class.getName(), opens(maio, R.id.btn_oshirase));
    Arte.sfiStage = -1;
    assertEquals(ActivityOshiraseRomajiToggle.class.getName(), opens(maio, R.id.btn_oshirase));

    Activity again = Robolectric.buildActivity(Activity_maio_kaisetu.class).setup().get();
    assertTrue(((CheckBox) again.findViewById(R.id.checkBoxMaio)).isChecked());

    // With the keyboard not running, the notice still opens.
    Robolectric.buildService(MozcService.class).create().destroy();
    assertEquals(ActivityOshiraseRomajiToggle.class.getName(), opens(again, R.id.btn_oshirase));
  }
}
