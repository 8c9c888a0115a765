/*
 * Checks through the Play Billing library whether the user has bought a one-time (INAPP) product,
 * and records the outcome in Arte.purchase_inapp and a default shared preference. When a purchase
 * time can be read, it also records an end time one year later. billingJunbi builds the client and
 * connects; after a successful setup the device's purchase cache is queried first, and the network
 * purchase history is queried only if the cache is empty. Every query outcome goes into
 * result_queryPurchaseHistory_inapp, which updates the shared state and ends the connection, while
 * each purchase found also passes through checkPurchaseTime. All results arrive in asynchronous
 * callbacks, so the fields and Arte values change some time after billingJunbi returns.
 */
package com.dornetro.mozc.arte;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryPurchaseHistoryParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.common.base.Preconditions;

import java.util.Calendar;
import java.util.List;

import org.dorsabex.android.inputmethod.japanese.MozcService;

public class BillingCheckerInapp {

    private static final String TAG = "BillingManager";
    /**
     * Built in billingJunbi and null before that, which finishConnection allows for.
     */
    private BillingClient mBillingClient;
    private PurchasesUpdatedListener purchasesUpdatedListener;
    /**
     * Context kept from billingJunbi so the result handler can reach the default shared
     * preferences and the preference key resource.
     */
    private Context application = null;

    /**
     * Holds the text of the last purchase or history record seen, or "No History"; each loop pass
     * overwrites it.
     */
    private String purchase_str = "未取得";
    /**
     * Outcome code: 1 found in the cache, 2 found only in the network history, 0 none, -1 query
     * error.
     */
    private int history_risult_int = 0;
    /**
     * End time in epoch milliseconds, one year after the last parsed purchase time; it stays 0
     * until checkPurchaseTime succeeds.
     */
    private long limitDayUtc = 0;


    public BillingCheckerInapp() {
        Log.d("APPR", "◆ BillingCheckerInapp コンストラクタでNEW ");
    }

    /**
     * The result handler calls this after every recorded outcome; the null check covers calls made
     * before billingJunbi has built a client.
     */
    public void finishConnection() {
        Log.d("ADV", "◆ BillinChecker endConnection で終了 ");
        // BillingClientに対する操作が終わったら、切断します。
        if (mBillingClient != null) {
            mBillingClient.endConnection();
        }
    }

    /**
     * Must run before any result can be recorded, because it stores the context that the result
     * handler writes preferences through. The connection is started here and the queries chain
     * from the setup callback, so this returns before any purchase state is known.
     */
    public void billingJunbi(Context context) {
        application = context;

        // 課金状態のアップデート時のリスナ
        purchasesUpdatedListener = new PurchasesUpdatedListener() {
            @Override
            public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
                Log.d("ADV", "onPurchasesUpdated に到達 ");
                // Only the first purchase's token and first product are logged; nothing here
                // changes the recorded purchase state.
                if (purchases != null) {
                    //ここでトークンを表示
                    Log.d("ADV", "onPurchasesUpdated ◆ トークン　＝ " + purchases.get(0).getPurchaseToken());

                    Log.d("ADV", "item_name = purchases.get(0).getProducts().get(0) " + purchases.get(0).getProducts().get(0));
                } else {
                    Log.d("ADV", "purchasesがnull だよ！");
                }
            }
        };

        // BillingClientのセットアップ
        mBillingClient = BillingClient.newBuilder(context).setListener(purchasesUpdatedListener).enablePendingPurchases().build();
        mBillingClient.startConnection(new BillingClientStateListener() {
            public void onBillingSetupFinished(BillingResult billingResult) {
                Log.d("ADV", "onBillingSetupFinished() に入った ");
                int responseCode = billingResult.getResponseCode();
                // Queries run only after a successful setup. On any other code no outcome is
                // recorded, so Arte.purchase_inapp and the stored preference keep their previous
                // values.
                if (responseCode == BillingClient.BillingResponseCode.OK) {
                    //クエリの実行
                    queryPurchaseHistory_inapp_cache();
                } else {
                    Log.i(TAG, "★onBillingSetupFinished() error code: " + responseCode);
                }

            }
            // Google Play への接続が切れた場合に呼び出されます
            public void onBillingServiceDisconnected() {
                Log.d("ADV", "onBillingServiceDisconnected に入った ");
                // ここでは再接続処理を実装しない
                Log.d(TAG, "onBillingServiceDisconnected()");
            }
        });
    }

    private void queryPurchaseHistory_inapp_cache() {
        mBillingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder()
                        .setProductType(BillingClient.ProductType.INAPP)
                        .build(),
                new PurchasesResponseListener() {
                    @Override
                    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
                        int responseCode = billingResult.getResponseCode();

                        if (responseCode == BillingClient.BillingResponseCode.OK) {
                            // An empty cache is not taken to mean "not bought": the network
                            // history is checked next, and the connection stays open until that
                            // callback records the result.
                            if (purchases == null || purchases.size() == 0) {
                                //キャッシュにINAPPの購入履歴がなかった場合はネットワークを参照
                                purchase_str = "No History";
                                Log.d("ADV", "★　queryPurchaseHistory(キャッシュ) の結果: キャッシュではINAPP購入履歴無し");
                                queryPurchaseHistory_inapp_network();
                            } else {
                                //INAPPの購入履歴があった場合（購入済みの場合）
                                history_risult_int = 1;
                                // The outcome is recorded and the connection ended before the
                                // purchases are parsed; checkPurchaseTime does not use the billing
                                // client, so the loop still works afterwards.
                                result_queryPurchaseHistory_inapp(history_risult_int);
                                // Each purchase rewrites purchase_str and the stored end day, so
                                // with several purchases the last one's time wins.
                                for (Purchase purchase : purchases) {
                                    purchase_str = purchase.getOriginalJson().toString() + "\n";
                                    Log.d("ADV", "★　queryPurchaseHistory_inapp(キャッシュ) の結果: INAPP購入getOriginalJson　は" + purchase_str + "\n\n");

                                    checkPurchaseTime(purchase_str);
                                }
                            }
                        } else {
                            //エラー時の処理
                            history_risult_int = -1;
                            // A -1 leaves Arte.purchase_inapp and the preference untouched in the
                            // result handler, but still ends the connection.
                            result_queryPurchaseHistory_inapp(history_risult_int);
                            Log.d("ADV", "\"queryPurchaseHistory_inapp(キャッシュ) でレスポンスOKにならない　responseCode　＝: " + responseCode);
                        }
                        Log.d("ADV", "処理　終わり");
                    }
                });
    }

    private void queryPurchaseHistory_inapp_network() {
        mBillingClient.queryPurchaseHistoryAsync(
                QueryPurchaseHistoryParams.newBuilder()
                        .setProductType(BillingClient.ProductType.INAPP)
                        .build(), (billingResult, list) -> {
                    int responseCode = billingResult.getResponseCode();

                    if (responseCode == BillingClient.BillingResponseCode.OK) {
                        // Only here does an empty result mean not bought: code 0, which sets
                        // Arte.purchase_inapp to false.
                        if (list == null || list.size() == 0) {
                            //INAPPの購入履歴がなかった場合（購入していない場合）
                            purchase_str = "No History";
                            Log.d("ADV", "queryPurchaseHistory(ネットワーク) の結果: ネットワークでも履歴なし");
                            history_risult_int = 0;
                            result_queryPurchaseHistory_inapp(history_risult_int);
                        } else {
                            //INAPPの購入履歴があった場合（購入済みの場合）
                            history_risult_int = 2;
                            result_queryPurchaseHistory_inapp(history_risult_int);
                            for (PurchaseHistoryRecord purchase : list) {
                                // Here the record's toString text is searched for purchaseTime,
                                // with the same fixed offset that the cache path applies to the
                                // JSON.
                                purchase_str = purchase.toString() + "\n";
                                Log.d("ADV", "queryPurchase_INAPP_History(ネットワーク) の結果: Purchase History=" + purchase.toString() + "\n");

                                checkPurchaseTime(purchase_str);
                            }
                        }
                    } else {
                        //エラー時の処理
                        history_risult_int = -1;
                        result_queryPurchaseHistory_inapp(history_risult_int);
                        Log.d("ADV", "\"queryPurchaseHistory(ネットワーク) でレスポンスOKにならない　responseCode　＝: " + responseCode);
                    }
                });
    }

    /**
     * Maps the code onto Arte.purchase_inapp: 1 or 2 gives true, 0 gives false, and -1 keeps the
     * old value. For any code except -1 the preference gets 1 when purchased and 2 otherwise, so a
     * cache hit (1) and a network hit (2) both store 1. commit writes synchronously before the
     * connection is closed.
     */
    private void result_queryPurchaseHistory_inapp(int history_risult_int) {
        Log.d("APPR", "BillingCheck inappの購入歴は？　＝　" + history_risult_int);

        if (0 < history_risult_int) {
            Arte.purchase_inapp = true;
        } else if (history_risult_int == -1) {
            // エラー時は購入状態を変更しない
        } else {
            Arte.purchase_inapp = false;
        }
        if (history_risult_int != -1) {
            // The same stored value that BillingActivity keeps: 1 bought, 2 checked and not bought.
            PreferenceManager.getDefaultSharedPreferences(application).edit()
                    .putInt(application.getString(R.string.pref_purchase_val1), Arte.purchase_inapp ? 1 : 2).commit();
        }

        // Runs for every code, so whichever query reached here, its connection is ended.
        finishConnection();
    }

    /*********************************************************************************************/
    // リミット日のセット
    /*********************************************************************************************/

    private void checkPurchaseTime(String purchase_str) {

        //"purchaseTime" の先頭から14文字後のindexを得る  ※purchaseTimeが含まれていないとindexOfは-1になる
        int purchaseTime_index = purchase_str.indexOf("purchaseTime") + 14;
        //そこから13文字取り出す
        String purchaseTimeStr = purchase_str.substring(purchaseTime_index, purchaseTime_index + 13);
        Log.d("ADV", "◆　purchaseTimeStr　= " + purchaseTimeStr);

        // purchaseTimeStr was cut at the index of purchaseTime plus 14. That skips the 12 letters
        // of the key plus the closing quote and colon of "purchaseTime": in JSON, then takes 13
        // characters, the width of a millisecond epoch value; for example, a key at index 40
        // yields characters 54 through 66.
        if (purchaseTimeStr.length() == 13) {
            // A parse failure, such as a non-digit among the 13 characters, lands in the catch.
            // There, and in the length branch, Preconditions.checkArgument(false, ...) throws
            // IllegalArgumentException with its message, so no end day is stored on those paths.
            try {
                //String形式で取り出された"purchaseTime"の各位数を元に、Long形式の数字にして取り込み
                Long purchaseTimeLong = new Long(purchaseTimeStr);
                Log.d("ADV", "◆　purchaseTimeLong　= " + purchaseTimeLong);

                //カレンダーの設定
                Calendar thisCalendar = Calendar.getInstance();

                //ミリ秒をカレンダーに適用
                thisCalendar.setTimeInMillis(purchaseTimeLong);

                //カレンダーを利用した日にち表記データの作成
                String purchaseDayStr = thisCalendar.get(Calendar.YEAR) + "/" + (thisCalendar.get(Calendar.MONTH) + 1) + "/" + thisCalendar.get(Calendar.DAY_OF_MONTH);

                // Calendar.MONTH counts from 0, hence the +1 in the day text; the year/month/day
                // string is published through Arte.purchaseDayStr.
                Log.d("APPR", "ご購入日時は: " + purchaseDayStr);
                Arte.purchaseDayStr = purchaseDayStr;

                //利用期限の日の作成（購入日に1年の期限を作る）
                Calendar myLimitCalendar = (Calendar) thisCalendar.clone();
                // Cloning keeps the purchase calendar unchanged while the copy moves one year on;
                // Calendar.add pulls the day back to the month's last valid day when needed.
                myLimitCalendar.add(Calendar.YEAR, 1);
                //カレンダーを利用した日にち表記データの作成
                String limitDayStr = "延期終了日 : " + myLimitCalendar.get(Calendar.YEAR) + "/" + (myLimitCalendar.get(Calendar.MONTH) + 1) + "/" + myLimitCalendar.get(Calendar.DAY_OF_MONTH);

                Log.d("APPR", "延期終了日は: " + limitDayStr);

                // Epoch milliseconds, the value that getLimitDayUtc returns and the preference
                // below stores.
                limitDayUtc = myLimitCalendar.getTimeInMillis();

                Log.d("APPR", "延期終了日のUTC　代入時　limitDayUtc: " + limitDayUtc);

                // 利用可能な期限日の保持
                SharedPreferences sharedPreferences = MozcService.getInstance().getSharedPreferences("DataSave", Context.MODE_PRIVATE);
                // The end time goes into the MozcService instance's private "DataSave" file under
                // end_day, not into the default preferences used by the result handler; commit
                // writes synchronously.
                SharedPreferences.Editor editor = sharedPreferences.edit();

                editor.putLong("end_day", limitDayUtc);

                editor.commit();
            } catch (Exception e) {
                Log.d("ADV", "◆　数字とちゃうで！");
                Preconditions.checkArgument(
                        false,
                        "Umineko : purchaseTimeLong is not long. so that doesn't change day of Purchase");
            }
        } else {
            Preconditions.checkArgument(
                    false,
                    "Umineko : purchaseTimeStr.length is not 13 .that doesn't support longValue().");
        }

    }

    /**
     * Returns 0 until a purchase time has been parsed, which happens only inside an asynchronous
     * query callback, so a call soon after billingJunbi can still see 0.
     */
    public long getLimitDayUtc() {
        Log.d("APPR", "延期終了日のUTC　getLimitDayUtc()で取得　limitDayUtc: " + limitDayUtc);

        return limitDayUtc;
    }

}
