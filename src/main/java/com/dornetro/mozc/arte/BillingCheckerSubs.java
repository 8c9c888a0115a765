/*
 * Checks through the Play Billing library whether the user has a subscription (SUBS) purchase, and
 * publishes a single outcome code to Arte.purchase_subs_int. billingJunbi connects, the setup
 * callback queries the device cache, and an empty cache falls through to the network purchase
 * history. Each branch ends in result_queryPurchaseHistory_subs, which writes the code and ends
 * the connection. Unlike the one-time product checker, this class writes no preference and no end
 * day.
 */
package com.dornetro.mozc.arte;

import android.content.Context;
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

import java.util.List;

/*
 *■サブスクリプション購入履歴の確認■
 * billingJunbi(context) で Google Play に接続し、
 * まずキャッシュ（端末内のデータ）でサブスクリプションの購入履歴を確認し、
 * 無ければネットワークの購入履歴を確認します。
 * 結果は Arte.purchase_subs_int に保存します。
 *   1 : キャッシュに履歴あり
 *   2 : ネットワークに履歴あり
 *   0 : 履歴なし
 *  -1 : エラー
 */

public class BillingCheckerSubs {
    private static final String TAG = "BillingManager";
    /**
     * Created in billingJunbi; finishConnection checks for null so it can run before that.
     */
    private BillingClient mBillingClient;
    private PurchasesUpdatedListener purchasesUpdatedListener;
    private Context application = null;
    private boolean purchaseSubsSelect = true;
    /**
     * Last purchase text seen, overwritten on each loop pass, or "No History".
     */
    private String purchase_str = "未取得";
    private int history_risult_int = 0;
    /**
     * Set true after a cache hit and false after an empty cache.
     */
    private boolean chash_result = false;

    /**
     * The result handler calls this after every outcome; with no client yet it does nothing.
     */
    public void finishConnection() {
        Log.d("ADV", "◆ BillinChecker endConnection で終了 ");
        // BillingClientに対する操作が終わったら、切断します。
        if (mBillingClient != null) {
            mBillingClient.endConnection();
        }
    }

    /**
     * Returns at once, and the result arrives later through the setup and query callbacks, so
     * Arte.purchase_subs_int reflects this check only after they have run.
     */
    public void billingJunbi(Context context) {
        Log.d("APPR", "◆　BillingCheckerSubs.java billingJunbi に到達 ");

        application = context;

        // 課金状態のアップデート時のリスナ
        purchasesUpdatedListener = new PurchasesUpdatedListener() {
            @Override
            public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
                Log.d("APPR", "ADV onPurchasesUpdated に到達 ");
                // Logs only the first purchase's token and product; the recorded subscription
                // state is not changed here.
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
                Log.d("APPR", "ADV onBillingSetupFinished() に入った ");
                int responseCode = billingResult.getResponseCode();
                // After a failed setup no query runs and result_queryPurchaseHistory_subs is never
                // reached, so Arte.purchase_subs_int keeps whatever value it held.
                if (responseCode == BillingClient.BillingResponseCode.OK) {
                    // 通信OKの時に処理
                    queryPurchaseHistory_subs_cache();  //クエリの実行

                } else {
                    Log.i(TAG, "★onBillingSetupFinished() error code: " + responseCode);
                }

            }

            // Google Play への接続が切れた場合に呼び出されます
            public void onBillingServiceDisconnected() {
                Log.d("APPR", "ADV onBillingServiceDisconnected に入った ");
                // ここでは再接続処理を実装しない
                Log.d(TAG, "onBillingServiceDisconnected()");
            }

        });
    }

    // リクエストの種類は以下の2つ
    // BillingClient.ProductType.INAPP 非消費型
    // BillingClient.ProductType.SUBS サブスクリプション
    private void queryPurchaseHistory_subs_cache() {
        mBillingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder()
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build(),
                new PurchasesResponseListener() {
                    @Override
                    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
                        int responseCode = billingResult.getResponseCode();
                        if (responseCode == BillingClient.BillingResponseCode.OK) {
                            // An empty cache hands over to the network query and leaves the
                            // connection open for it.
                            if (purchases == null || purchases.size() == 0) {
                                //キャッシュにサブスクの購入履歴がなかった場合はネットワークを参照
                                chash_result = false;
                                purchase_str = "No History";
                                Log.d("APPR", "★　ADV queryPurchaseHistory(キャッシュ) の結果: キャッシュではサブスク履歴無し");
                                queryPurchaseHistory_SUBS_network();
                            } else {
                                //サブスクの購入履歴があった場合（購入済みの場合）
                                chash_result = true;

                                history_risult_int = 1;
                                // The code is published and the connection ended before the loop,
                                // which only logs and so needs no client.
                                result_queryPurchaseHistory_subs(history_risult_int);
                                for (Purchase purchase : purchases) {
                                    purchase_str = purchase.getOriginalJson().toString() + "\n";
                                    Log.d("APPR", "★　ADV queryPurchaseHistory_subs(キャッシュ) の結果: サブスクgetOriginalJson　は" + purchase_str + "\n\n");
                                }
                            }
                        } else {
                            //エラー時の処理
                            history_risult_int = -1;
                            result_queryPurchaseHistory_subs(history_risult_int);
                            Log.d("ADV", "\"queryPurchaseHistory_subs(キャッシュ) でレスポンスOKにならない　responseCode　＝: " + responseCode);
                        }
                        Log.d("APPR", "ADV 処理　終わり");
                    }
                });
    }

    private void queryPurchaseHistory_SUBS_network() {
        mBillingClient.queryPurchaseHistoryAsync(
                QueryPurchaseHistoryParams.newBuilder()
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build(), (billingResult, list) -> {
                    int responseCode = billingResult.getResponseCode();

                    if (responseCode == BillingClient.BillingResponseCode.OK) {
                        // An empty network history is the only path that produces code 0.
                        if (list == null || list.size() == 0) {
                            //サブスクの購入履歴がなかった場合（購入していない場合）
                            purchase_str = "No History";
                            Log.d("APPR", "ADV queryPurchaseHistory(ネットワーク) の結果: ネットワークでも履歴なし");
                            history_risult_int = 0;
                            result_queryPurchaseHistory_subs(history_risult_int);
                        } else {
                            //サブスクの購入履歴があった場合（購入済みの場合）
                            history_risult_int = 2;
                            result_queryPurchaseHistory_subs(history_risult_int);
                            for (PurchaseHistoryRecord purchase : list) {
                                purchase_str = purchase.toString() + "\n";
                                Log.d("APPR", "ADV queryPurchase_SUBS_History(ネットワーク) の結果: Purchase History=" + purchase.toString() + "\n");
                            }
                        }
                    } else {
                        //エラー時の処理
                        history_risult_int = -1;
                        // A network error yields -1, the same code as a cache error, so callers
                        // cannot tell the two apart.
                        result_queryPurchaseHistory_subs(history_risult_int);
                        Log.d("APPR", "ADV queryPurchaseHistory(ネットワーク) でレスポンスOKにならない　responseCode　＝: " + responseCode);
                    }
                });
    }

    /**
     * Writes the code to Arte.purchase_subs_int unchanged, -1 included. The one-time checker
     * differs here: it keeps its old flag when a query fails.
     */
    private void result_queryPurchaseHistory_subs(int history_risult_int) {

        Log.d("APPR", "BillingCheck subs内で、購入歴は？　Arte.purchase_subs_int ＝　" + history_risult_int);
        Arte.purchase_subs_int =  history_risult_int;

        Log.d("APPR", "BillingCheck subs内で finishConnection()");
        finishConnection();
    }
}
