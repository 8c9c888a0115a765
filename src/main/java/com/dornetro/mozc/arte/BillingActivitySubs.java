/*
 * Shows the subscription sales page for a "pro_plan" subscription and runs its purchase through
 * the Play Billing Library. onCreate fills the explanatory texts, sets the buy button from the
 * shared Arte.purchase_subs_int flag and builds the purchase listener. onResume then builds and
 * connects a fresh BillingClient. A button click queries the product details, updateUIv5_subs
 * launches the billing flow with the first offer, and the result comes back to the listener. The
 * listener acknowledges the purchase, sets the shared Arte flags and disables the button.
 * onDestroy ends the connection and may end the whole process.
 */
package com.dornetro.mozc.arte;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.google.common.collect.ImmutableList;

import java.util.List;

import org.dorsabex.android.inputmethod.japanese.MozcService;

/**
 * Acts as its own acknowledgement listener, so handlePurchase passes this to acknowledgePurchase
 * and the reply arrives in onAcknowledgePurchaseResponse.
 */
public class BillingActivitySubs extends ActivityA implements AcknowledgePurchaseResponseListener {
    private static final String TAG = "BillingManager";
    private boolean purchaseTestMode = true;
    private Button btnBuy;
    /**
     * Rebuilt on every onResume with purchasesUpdatedListener attached; the connection is ended
     * only in onDestroy.
     */
    private BillingClient mBillingClient;
    private Context context;
    private PurchasesUpdatedListener purchasesUpdatedListener;
    TextView description_txtSale, description_txtOwn, description_txtEnd, description_txtResult;
    /**
     * Taken from MozcService in onCreate when that instance exists; it stays 0 otherwise.
     */
    int purchaseCheck = 0;
    /**
     * Starts from the "SAYUUYOSE" intent extra and is set back to false on a button click and in
     * onPause.
     */
    boolean fromSayuuyoseDialog = false;
    private String purchaseToken = "";
    /**
     * Built when the activity is constructed and used only to post the delayed button update.
     */
    Handler handler = new Handler();

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Finishing on back key-down does not consume the event; it is still passed to super
        // below, so the default back handling also runs.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                finish();
            }
        }
        boolean consumed = super.dispatchKeyEvent(event);
        return consumed;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home/up item closes the page and reports the item as handled; other items go
        // to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The service instance may not exist, so each call to it is guarded by a null check.
        if(MozcService.getInstance()!=null){
            MozcService.getInstance().timerCancelFlagOn();
        }

        setContentView(R.layout.billing_activity_subs);
        Intent intent = getIntent();
        // When the extra is absent the flag defaults to true.
        fromSayuuyoseDialog = intent.getBooleanExtra("SAYUUYOSE",true);
        if(MozcService.getInstance()!=null){
            purchaseCheck = MozcService.getInstance().purchaseCheck_();
        }

        context = this;

        btnBuy = (Button) findViewById(R.id.btnBuy);

        description_txtSale = (TextView) findViewById(R.id.txtSale);
        description_txtSale.setText("\n" +
                "◆ お申し込み方法\n" +
                "\n" +
                "サブスクリプションのお申し込みは、以下のボタンを押してください。\n" +
                "価格：月額 93円\n"
        );

        description_txtOwn = (TextView) findViewById(R.id.txtOwn);
        description_txtOwn.setText("\n" +
                "◆ サブスクリプションを解約する手順\n" +
                "\n" +
                "重要: アルテをアンインストールしても、定期購入は解約されません。\n" +
                "\n" +
                "①「Playストアアプリ」を開きます\n" +
                "② 右上のプロフィールアイコンにタッチします\n" +
                "③「お支払いと定期購入」にタッチします\n" +
                "④「定期購入」にタッチします\n" +
                "⑤ 表示された画面からアルテを選んでタッチ\n" +
                "⑥ [定期購入を解約] をタッチします\n" +
                "⑦ 画面上の指示に従って操作します\n");

        TextView description = (TextView) findViewById(R.id.descriptionArte);
        description.setMovementMethod(LinkMovementMethod.getInstance());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            description.setText(Html.fromHtml("<p>上記④へは次のリンク> <a href=\"https://play.google.com/store/account/subscriptions\">GooglePlayの定期購入</a>からもアクセスできます。</p>",
                    Html.FROM_HTML_MODE_LEGACY));
        }else{
            description.setText(Html.fromHtml("<p>上記④へは次のリンク> <a href=\"https://play.google.com/store/account/subscriptions\">GooglePlayの定期購入</a>からもアクセスできます。</p>"));
        }


        description_txtEnd = (TextView) findViewById(R.id.txtEnd);
        description_txtEnd.setText(  "◆ サブスクリプションを一時停止する手順\n" +
                "\n" +
                "上記手順⑥の段階で[支払いを一時停止]にタッチしてください。\n");

        description_txtResult = (TextView) findViewById(R.id.txtResult);

        // A value of 1 means the subscription is already recorded, so the thank-you text is shown
        // and the button is labelled as purchased and disabled. Any other value hides the result
        // text and leaves the button active.
        if(Arte.purchase_subs_int == 1) {
            description_txtResult.setText("サブスクリプションにお申し込みいただき本当に有り難うございます\n");
            description_txtResult.setVisibility(View.VISIBLE);
            Log.d("ADV","購入ボタンを押したとき、ボタンはグレーアウトに　2022/10/30_3");
            btnBuy.setText("購入済");
            btnBuy.setEnabled(false);
        }else {
            description_txtResult.setVisibility(View.GONE);
            btnBuy.setText("定期購入");
            btnBuy.setEnabled(true);
        }


        // A click marks the page as not opened from the dialog and starts the product query. The
        // billing flow itself opens later, from that query's callback.
        btnBuy.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                fromSayuuyoseDialog = false;// ダイアログから呼ばれたのではないので false
                queryProductDetails_subs_Buy_V5();

            }
        });

        //購入後のアクションリスナー・インターフェイスの定義
        purchasesUpdatedListener = new PurchasesUpdatedListener() {
            @Override
            public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
                // Registered with the BillingClient in onResume, so it receives the outcome of
                // every flow launched by updateUIv5_subs.
                Log.d("ADV","onPurchasesUpdated に到達 ");
                // A null list is only logged and changes nothing. When the list is non-null, only
                // its first purchase is examined.
                if (purchases != null) {
                    Log.d("ADV","onPurchasesUpdated ◆ トークン　＝ " + purchases.get(0).getPurchaseToken());
                    // handlePurchase runs before the checks below, so a purchased but
                    // unacknowledged purchase is acknowledged even if the UI update is then
                    // skipped.
                    handlePurchase(purchases.get(0));
                    Log.d("ADV","purchases.get(0).toString()" + purchases.get(0).toString());
                    String item_name = purchases.get(0).getProducts().get(0);
                    Log.d("ADV","item_name = purchases.get(0).getProducts().get(0) " + item_name );
                    // The UI is updated only when all three conditions hold: the product is
                    // "pro_plan", the response is OK and the state is PURCHASED. A PENDING
                    // purchase, for example, leaves the button enabled.
                    if ( (item_name.equals("pro_plan"))
                            && billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                            && purchases.get(0).getPurchaseState() == Purchase.PurchaseState.PURCHASED )
                    {

                        // These two shared values are the ones onDestroy tests before ending the
                        // process.
                        Arte.dialogVisibility = false;
                        Arte.purchase_subs_int = 1;
                        description_txtResult.setText("サブスクリプションにお申し込みいただき本当に有り難うございます\n");
                        description_txtResult.setVisibility(View.VISIBLE);
                        Log.d("ADV","購入ボタンを押したとき、ボタンはグレーアウトに　2022/10/30_3");

                        // The button is disabled at once by the next line. Its label changes to
                        // "購入済" only when the posted runnable fires 1000 ms later.
                        btnBuySetEnabled_false_by_handler();
                        btnBuy.setEnabled(false);

                    }
                }else{
                    Log.d("ADV","purchasesがnull だよ！");
                }
            }
        };
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Pending purchases are enabled, so a purchase can arrive in the PENDING state;
        // handlePurchase only labels that state.
        mBillingClient = BillingClient.newBuilder(this).setListener(purchasesUpdatedListener).enablePendingPurchases().build();
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                Log.d("ADV","onBillingSetupFinished() に入った ");
                int responseCode = billingResult.getResponseCode();
                // A successful setup is only logged; no purchases are queried, and the page relies
                // on Arte.purchase_subs_int for its state.
                if (responseCode == BillingClient.BillingResponseCode.OK) {
                    Log.d("ADV", "onBillingSetupFinished() response: " + responseCode);
                    Log.d("ADV","billingResult: " + billingResult.toString());
                    // The billing client is ready. You can query purchases here.
                } else {
                    Log.i(TAG, "onBillingSetupFinished() error code: " + responseCode);
                }
            }
            @Override
            public void onBillingServiceDisconnected() {
                Log.d("ADV","onBillingServiceDisconnected に入った ");
                Log.d(TAG, "onBillingServiceDisconnected()");
            }
        });
    }

    //購入後、1秒後にボタンを「購入済」表示にして無効化するハンドラ
    private void btnBuySetEnabled_false_by_handler(){
        // Runs on the handler's thread after 1000 ms and sets both the purchased label and the
        // disabled state.
        handler.postDelayed(new Runnable() {          /* 処理 */           public void run() {
                Log.d("ADV","ハンドラ btnBuySetEnabled_　false");
                btnBuy.setText("購入済");
                btnBuy.setEnabled(false);

            }                               /* 下記の遅延秒数(ミリ秒) */
        }, 1000);
    }

    ////////////////////////////////////////////////////////////////////////////////

    //「queryProductDetailsAsync」メソッドのメインコード

    //　サブスクの購入
    public void queryProductDetails_subs_Buy_V5() {  //サブスクの販売情報を取得して購入フローを開始する
        Log.d("ADV","queryProductDetailsV5()  に入った ");
        // The request names exactly one product, the "pro_plan" subscription.
        ImmutableList<QueryProductDetailsParams.Product> productList = ImmutableList.of(QueryProductDetailsParams.Product.newBuilder().setProductId("pro_plan").setProductType(BillingClient.ProductType.SUBS).build());
        Log.d("ADV","productList = " + productList);
        QueryProductDetailsParams queryProductDetailsParams = QueryProductDetailsParams.newBuilder().setProductList(productList).build();
        // Uses the client built in onResume; the answer arrives asynchronously in the listener
        // below.
        mBillingClient.queryProductDetailsAsync(queryProductDetailsParams, new ProductDetailsResponseListener() {
            @Override
            public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList) {
                Log.d("ADV","queryProductDetailsAsync V5 に入った productDetailsList =" + productDetailsList);
                // With no details returned the method returns quietly and no billing flow starts.
                if (productDetailsList == null || productDetailsList.isEmpty()) {
                    return;
                }
                // The flow is launched with the first returned details before the logging below
                // runs.
                ProductDetails productDetails = productDetailsList.get(0);
                // Process the result.
                updateUIv5_subs(productDetails);
                Log.d("ADV","productDetailsListのリストのサイズ = [" + productDetailsList.size() + "]");
                // The logging reads offer 0 without a size check; offer 1 is read only when more
                // than one offer exists.
                Log.d("ADV","productDetailsのOfferDetailsリストのサイズ = [" + productDetails.getSubscriptionOfferDetails().size() + "]");
                Log.d("ADV","productDetailsの.get(0).getOfferTags() = [" + productDetails.getSubscriptionOfferDetails().get(0).getOfferTags() + "]");
                if (productDetails.getSubscriptionOfferDetails().size() > 1) {
                    Log.d("ADV","productDetailsの.get(1).getOfferTags() = [" + productDetails.getSubscriptionOfferDetails().get(1).getOfferTags() + "]");
                }

                // Pricing-phase counts are logged only when there are exactly two offers; any
                // other count is logged instead.
                if (productDetails.getSubscriptionOfferDetails().size()==2 ) {
                Log.d("ADV","getPricingPhaseList_size .get(0)= [" + productDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().size() + "]");
                Log.d("ADV","getPricingPhaseList_size .get(1)= [" + productDetails.getSubscriptionOfferDetails().get(1).getPricingPhases().getPricingPhaseList().size() + "]");

                }else{
                    Log.d("ADV","getPricingPhaseList_size は　２じゃなく、＝　" + productDetails.getSubscriptionOfferDetails().size() );
                }

            }
        });
    }

    //APIの「送り先」パラメータの変更コード
    public void updateUIv5_subs(ProductDetails productDetails) {  //queryProductDetailsV5で使用
        Log.d("ADV","queryProductDetailsV5_subs()  で productDetails.toString() = " + productDetails.toString());
        // Logs the formatted price and billing period of the first pricing phase of the first
        // offer.
        Log.d("ADV","基本価格　getFormattedPrice()　＝　" + productDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice());
        Log.d("ADV","基本価格　billingPeriod()　＝　" + productDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getBillingPeriod());

        // Always takes offer 0, whatever its tags. The token picks which subscription offer the
        // purchase uses.
        String offerToken = productDetails.getSubscriptionOfferDetails().get(0).getOfferToken();
        Log.d("ADV","queryProductDetailsV5_subs()  で offerToken = " + offerToken);

        Log.d("ADV","queryProductDetailsV5_subs()  で productDetailsのリストのサイズ = [" + productDetails.getSubscriptionOfferDetails().size() + "]");

        // The list holds a single entry that pairs the queried details with the chosen offer
        // token.
        ImmutableList productDetailsParamsList = ImmutableList.of(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                        // retrieve a value for "productDetails" by calling queryProductDetailsAsync()
                        .setProductDetails(productDetails)
                        .setOfferToken(offerToken)
                        // For One-time product, "setOfferToken" method shouldn't be called.
                        // For subscriptions, to get an offer token, call ProductDetails.subscriptionOfferDetails()
                        // for a list of offers that are available to the user
                        .build()
        );

        // The outcome of the launched flow is delivered to purchasesUpdatedListener, not returned
        // here.
        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .build();

// Launch the billing flow
        mBillingClient.launchBillingFlow(this, billingFlowParams);

    }

    ////////////////////////////////////////////////////////////////

    @Override
    public void onDestroy() {
        Log.d("APPR","◆　BillingActivitySubs.java　で　オンデストロイ に入った ");
        // The client is null if onResume never ran, so the connection is ended only when one was
        // built.
        if (mBillingClient != null) {
            mBillingClient.endConnection();
        }
        super.onDestroy();
        // When the listener has recorded a purchase (dialogVisibility false and purchase_subs_int
        // 1), the process is killed right after super.onDestroy. Any code after this point would
        // not run in that case.
        if(Arte.dialogVisibility == false && Arte.purchase_subs_int == 1){
            Log.d("APPR","◆　購入済み　オンデストロイで　プロセス終了 （新機能すぐ使うため）");
            android.os.Process.killProcess(android.os.Process.myPid());
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clears the flag whenever the page loses focus, so it is set only until the first pause.
        if(fromSayuuyoseDialog == true){
            fromSayuuyoseDialog = false;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        Log.d("ADV","onAcknowledgePurchaseResponseに購入承認の結果が戻る　billingResult　＝: " + billingResult.toString());
        int responseCode = billingResult.getResponseCode();
        Log.d("ADV","onAcknowledgePurchaseResponse　responseCodeの確認　＝: " + responseCode);
        // Only an OK result is logged as complete; other codes are logged above and then dropped
        // without a retry.
        if(responseCode == BillingClient.BillingResponseCode.OK){
            Log.d("ADV","onAcknowledgePurchaseResponseに購入承認の完了！　responseCode　＝: " + responseCode);
        }

    }

    /**
     * Returns a label for the purchase state, and its caller ignores the label. Only a PURCHASED
     * purchase that is not yet acknowledged triggers acknowledgePurchase with its token, and the
     * result arrives in onAcknowledgePurchaseResponse.
     */
    String handlePurchase(Purchase purchase) {
        String stateStr;
        int purchaseState = purchase.getPurchaseState();
        if (purchaseState == Purchase.PurchaseState.PURCHASED) {
            stateStr = "purchased";
            // An acknowledged purchase keeps the label "purchased" and is not acknowledged again.
            // An unacknowledged one gets the label "purchased 承認！".
            if (!purchase.isAcknowledged()) {
                AcknowledgePurchaseParams acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build();
                mBillingClient.acknowledgePurchase(acknowledgePurchaseParams, this);
                stateStr = "purchased 承認！" ;
            }
        } else if (purchaseState == Purchase.PurchaseState.PENDING) {
            stateStr = "pending";
        } else if (purchaseState == Purchase.PurchaseState.UNSPECIFIED_STATE) {
            stateStr = "unspecified state";
        } else {
            stateStr = "error";
        }
        Log.d("ADV","onAcknowledgePurchaseResponseに購入承認実行　stateStr ＝: " + stateStr);
        return stateStr;
    }

    private void toast() {
    }

}
