package org.dorsabex.android.inputmethod.japanese;

import android.content.Intent;
import android.content.SharedPreferences;

import com.dornetro.mozc.arte.Arte;
import com.dornetro.mozc.arte.BillingCheckerInapp;
import com.dornetro.mozc.arte.BillingCheckerSubs;
import com.dornetro.mozc.arte.R;
import com.dornetro.mozc.arte.util.Common;

import org.dorsabex.android.inputmethod.japanese.preference.MozcFragmentSoftwareKeyboardAdvancedSettingsPreferenceActivity_;

/** The Japanese input method service with the Arte keyboard. */
public class MozcService extends MozcBaseService {

  private static MozcService instance;

  /** Set while a screen opened from the keyboard is in front: the hidden-window countdown waits. */
  boolean timerCancelFlag;
  /** Set while ActivityWebBase is handing a link on. */
  boolean existWeb;

  /** The running service, or null when Android has not started it. */
  public static MozcService getInstance() {
    return instance;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    instance = this;
    // The purchase checks set the state that purchaseCheck_() reads.
    new BillingCheckerInapp().billingJunbi(this);
    new BillingCheckerSubs().billingJunbi(this);
  }

  @Override
  public void onDestroy() {
    if (instance == this) {
      instance = null;
    }
    super.onDestroy();
  }

  public void timerCancelFlagOn() {
    timerCancelFlag = true;
  }

  public void timerCancelFlagOff() {
    timerCancelFlag = false;
  }

  public void setExistWeb(boolean existWeb) {
    this.existWeb = existWeb;
  }

  /** Brings the keyboard back after a screen opened from it closes. */
  public void keyboardFukki() {
    requestShowSelf(0);
  }

  /** Brings the keyboard back when the user returns from the browser that ActivityWebBase opened. */
  public void keyboardFukki_fromActivityWebBase() {
    existWeb = false;
    keyboardFukki();
  }

  /** Opens the settings app's start screen. */
  public void openSartActivity() {
    Intent intent = new Intent(this, MozcFragmentSoftwareKeyboardAdvancedSettingsPreferenceActivity_.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    startActivity(intent);
  }

  /**
   * The purchase level that the keyboard and the screens read: 0 unpaid; 1 free use without a
   * licence (the 30-day trial until its end day, the student unlock); 2 bought (the plugin, until
   * a year after its purchase, or the subscription). Sets Arte.isZenkinou_kaihou_ichijoho when the
   * student unlock is all there is.
   */
  public int purchaseCheck_() {
    SharedPreferences data = getSharedPreferences("DataSave", MODE_PRIVATE);
    long now = System.currentTimeMillis();
    long endDay = data.getLong("end_day", 0);
    boolean plugin = Arte.purchase_inapp
        || new Common().getPurchase(this, getString(R.string.pref_purchase_val1));
    if ((plugin && (endDay == 0 || now <= endDay)) || Arte.purchase_subs_int == 1) {
      Arte.isZenkinou_kaihou_ichijoho = false;
      return 2;
    }
    Arte.isZenkinou_kaihou_ichijoho = data.getBoolean("zenkinou_kaihou", false);
    if (Arte.isZenkinou_kaihou_ichijoho || now <= data.getLong("try_end_day", 0)) {
      return 1;
    }
    return 0;
  }
}
