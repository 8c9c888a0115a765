package com.dornetro.mozc.arte;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.Calendar;

import org.dorsabex.android.inputmethod.japanese.MozcService;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** MozcService reads the clock that Robolectric keeps; it is set to the real time to begin with. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "org.dorsabex.android.inputmethod.japanese")
public class PurchaseCheckTest {

  private static final long DAY = 24 * 3600 * 1000L;
  private MozcService service;
  private SharedPreferences data;

  @Before
  public void setUp() {
    SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
    service = Robolectric.buildService(MozcService.class).create().get();
    data = service.getSharedPreferences("DataSave", 0);
  }

  @After
  public void tearDown() {
    Arte.purchase_inapp = false;
    Arte.purchase_subs_int = 0;
    Arte.isZenkinou_kaihou_ichijoho = false;
  }

  @Test
  public void trialCountsUntilItsEndDay() {
    Activity_A2_Plugin plugin = Robolectric.buildActivity(Activity_A2_Plugin.class).setup().get();
    CheckBox tick = plugin.findViewById(R.id.checkBox_ikkagetu_siyou);
    assertEquals(0, service.purchaseCheck_());

    tick.performClick();

    Calendar end = Calendar.getInstance();
    end.add(Calendar.DATE, 30);
    long stored = data.getLong("try_end_day", 0);
    Calendar storedDay = Calendar.getInstance();
    storedDay.setTimeInMillis(stored);
    assertEquals(end.get(Calendar.DAY_OF_YEAR), storedDay.get(Calendar.DAY_OF_YEAR));
    assertEquals(23, storedDay.get(Calendar.HOUR_OF_DAY));
    assertFalse(tick.isEnabled());
    assertEquals("試用終了日 : " + end.get(Calendar.YEAR) + "/" + (end.get(Calendar.MONTH) + 1) + "/" + end.get(Calendar.DATE)
        + " までご試用いただけます。", ((TextView) plugin.findViewById(R.id.descriptionA)).getText().toString());
    assertEquals(1, service.purchaseCheck_());
    SystemClock.setCurrentTimeMillis(stored - 60_000);
    assertEquals(1, service.purchaseCheck_());
    SystemClock.setCurrentTimeMillis(stored + 60_000);
    assertEquals(0, service.purchaseCheck_());
  }

  @Test
  public void boughtIsLevelTwoWhileItHolds() {
    long now = System.currentTimeMillis();
    Arte.purchase_subs_int = 2; // only an old subscription on record
    assertEquals(0, service.purchaseCheck_());
    Arte.purchase_subs_int = 1;
    assertEquals(2, service.purchaseCheck_());
    Arte.purchase_subs_int = 0;

    Arte.purchase_inapp = true;
    data.edit().putLong("end_day", now + DAY).commit();
    assertEquals(2, service.purchaseCheck_());
    data.edit().putLong("end_day", now - DAY).commit(); // a year after the plugin's purchase
    assertEquals(0, service.purchaseCheck_());
    Arte.purchase_inapp = false;
    data.edit().remove("end_day").commit();

    // Bought on the purchase screen in this session: the stored value, before the checker runs again.
    PreferenceManager.getDefaultSharedPreferences(service).edit()
        .putInt(service.getString(R.string.pref_purchase_val1), 1).commit();
    data.edit().putBoolean("zenkinou_kaihou", true).commit();
    assertEquals(2, service.purchaseCheck_());
    assertFalse(Arte.isZenkinou_kaihou_ichijoho);
  }

  @Test
  public void studentUnlockIsFreeUseWithoutLicence() {
    assertEquals(0, service.purchaseCheck_());
    data.edit().putBoolean("zenkinou_kaihou", true).commit();
    assertEquals(1, service.purchaseCheck_());
    assertTrue(Arte.isZenkinou_kaihou_ichijoho);
  }
}
