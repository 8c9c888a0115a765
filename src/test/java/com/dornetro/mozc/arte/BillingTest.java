package com.dornetro.mozc.arte;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.TestStore;

import java.time.Duration;
import java.util.Calendar;

import org.dorsabex.android.inputmethod.japanese.MozcService;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {

  private Context app;

  @Before
  public void setUp() {
    app = RuntimeEnvironment.getApplication();
    tearDown();
  }

  @After
  public void tearDown() {
    TestStore.clear();
    Arte.purchase_inapp = false;
    Arte.purchase_subs_int = 0;
    Arte.purchaseDayStr = "";
  }

  private int storedPurchase() {
    return PreferenceManager.getDefaultSharedPreferences(app).getInt(app.getString(R.string.pref_purchase_val1), 0);
  }

  /** The screens' purchase listener was called back with no purchase. */
  private static boolean flowEndedWithoutPurchase() {
    return ShadowLog.getLogsForTag("ADV").stream().anyMatch(l -> l.msg.equals("purchasesがnull だよ！"));
  }

  @Test
  public void checkersSetUnpaidAtServiceStart() {
    Arte.purchase_inapp = true;
    Arte.purchase_subs_int = 1;
    PreferenceManager.getDefaultSharedPreferences(app).edit().putInt(app.getString(R.string.pref_purchase_val1), 1).commit();

    MozcService service = Robolectric.buildService(MozcService.class).create().get();

    assertFalse(Arte.purchase_inapp);
    assertEquals(0, Arte.purchase_subs_int);
    assertEquals(2, storedPurchase());
    assertEquals(0, service.purchaseCheck_());
  }

  @Test
  public void checkerTakesAPluginBoughtInTheStoreWithItsDay() throws Exception {
    Calendar bought = Calendar.getInstance();
    bought.add(Calendar.MONTH, -2);
    TestStore.own(BillingClient.ProductType.INAPP, "{\"productId\":\"arte_plugin\",\"purchaseToken\":\"t1\","
        + "\"purchaseTime\":" + bought.getTimeInMillis() + ",\"purchaseState\":1}");

    MozcService service = Robolectric.buildService(MozcService.class).create().get();

    assertTrue(Arte.purchase_inapp);
    assertEquals(bought.get(Calendar.YEAR) + "/" + (bought.get(Calendar.MONTH) + 1) + "/" + bought.get(Calendar.DAY_OF_MONTH),
        Arte.purchaseDayStr);
    bought.add(Calendar.YEAR, 1);
    assertEquals(bought.getTimeInMillis(), service.getSharedPreferences("DataSave", 0).getLong("end_day", 0));
    assertEquals(1, storedPurchase());
    assertEquals(2, service.purchaseCheck_());
  }

  @Test
  public void pluginPurchaseFlowEndsUnpaid() {
    Robolectric.buildService(MozcService.class).create();
    BillingActivity billing = Robolectric.buildActivity(BillingActivity.class).setup().get();
    Button buy = billing.findViewById(R.id.btnBuy);
    TextView result = billing.findViewById(R.id.txtResult);
    assertEquals(2, storedPurchase());

    buy.performClick();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

    assertTrue(flowEndedWithoutPurchase());
    assertTrue(buy.isEnabled());
    assertEquals("購入", buy.getText().toString());
    assertEquals("", result.getText().toString());
    assertEquals(2, storedPurchase());
    assertEquals(0, MozcService.getInstance().purchaseCheck_());
  }

}
