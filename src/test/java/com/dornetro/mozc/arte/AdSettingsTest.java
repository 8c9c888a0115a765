package com.dornetro.mozc.arte;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.List;

import org.dorsabex.android.inputmethod.japanese.MozcService;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import reportserver.ReportServer;

@RunWith(RobolectricTestRunner.class)
public class AdSettingsTest {

  @Before
  public void setUp() {
    Arte.isZenkinou_kaihou_ichijoho = false;
  }

  private static Spinner spinner(Activity a, int id) {
    return a.findViewById(id);
  }

  @Test
  public void adChoiceIsStoredAndReadBack() {
    Activity first = Robolectric.buildActivity(Activity_A2_sandou.class).setup().get();
    assertEquals(4, spinner(first, R.id.spinner1).getCount());
    spinner(first, R.id.spinner1).setSelection(2);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("広告表示（GooglePlay＋Web検索）",
        first.getSharedPreferences("DataSave", 0).getString("koukoku_settei", ""));

    Activity again = Robolectric.buildActivity(Activity_A2_sandou.class).setup().get();
    assertEquals("広告表示（GooglePlay＋Web検索）", spinner(again, R.id.spinner1).getSelectedItem());
  }

  @Test
  public void studentUnlockOffersNoHiddenAdsAndAStoredChoiceOfThemShowsUnselected() {
    MozcService service = Robolectric.buildService(MozcService.class).create().get();
    service.getSharedPreferences("DataSave", 0).edit().putBoolean("zenkinou_kaihou", true)
        .putString("koukoku_settei", "広告は非表示にする").commit();
    assertEquals(1, service.purchaseCheck_());
    Activity sandou = Robolectric.buildActivity(Activity_A2_sandou.class).setup().get();
    assertEquals(3, spinner(sandou, R.id.spinner1).getCount());
    assertEquals("ーー未選択ーー", spinner(sandou, R.id.spinner1).getSelectedItem());
    assertTrue(((TextView) sandou.findViewById(R.id.descriptionB)).getText().toString().contains("学生特典をご利用の場合"));
  }

  @Test
  public void adSettingsWithoutPluginOfferTheTrial() {
    Activity noPurchase = Robolectric.buildActivity(Activity_A2_sandou_noPurchase.class).setup().get();
    assertEquals(2, spinner(noPurchase, R.id.spinner1).getCount());
    assertTrue(((TextView) noPurchase.findViewById(R.id.hosoku)).getText().toString().contains("プラグインのご購入"));
    noPurchase.findViewById(R.id.button_plugin).performClick();
    assertEquals(Activity_A2_Plugin.class.getName(), shadowOf(noPurchase).getNextStartedActivity().getComponent().getClassName());
    noPurchase.findViewById(R.id.btn_senkou_annai).performClick();
    Intent web = shadowOf(noPurchase).getNextStartedActivity();
    assertEquals("https://devblog.example/2019/07/blog-post_30.html", web.getDataString());
  }

  @Test
  public void surveyAnswersReachTheReportServerWithTheKeyboardClosed() throws Exception {
    Robolectric.buildService(MozcService.class).create().destroy();
    ReportServer server = new ReportServer(8770).start();
    try {
      Activity survey = Robolectric.buildActivity(Activity_A2_sandou_origin.class).setup().get();
      spinner(survey, R.id.spinner1).setSelection(1);
      spinner(survey, R.id.spinner2).setSelection(1);
      shadowOf(Looper.getMainLooper()).idle();
      survey.findViewById(R.id.checkBox1).performClick();
      assertTrue(survey.findViewById(R.id.button_sousin).isEnabled());

      survey.findViewById(R.id.button_sousin).performClick();

      List<String> received = server.received();
      for (int i = 0; i < 50 && received.isEmpty(); i++) {
        Thread.sleep(100);
      }
      assertEquals(1, received.size());
      assertTrue(received.get(0), received.get(0).endsWith("ANK;1;ご賛同とアンケート;通常版;アルテローマ字入力;フリック入力;未選択;"));
      assertFalse(survey.findViewById(R.id.button_sousin).isEnabled());
      assertEquals(2, survey.getSharedPreferences("DataSave", 0).getInt("sandou_ankeet", 0));
    } finally {
      server.stop();
    }
  }
}
