package com.dornetro.mozc.arte;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.dorsabex.android.inputmethod.japanese.MozcService;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NoticeScreensTest {

  @Before
  public void setUp() {
    Robolectric.buildService(MozcService.class).create();
    Arte.purchase_inapp = false;
    Arte.purchaseDayStr = "";
    Arte.samsung = false;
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
  public void cloudConversionGuideOpens() {
    Activity cloud = Robolectric.buildActivity(ActivityCloudHenkan.class).setup().get();
    assertTrue(text(cloud, R.id.descriptionA).startsWith("◆ クラウド変換"));
  }
}
