/*
 * Offers one in-app plugin item for purchase through the Play Billing client and mirrors whether
 * it is owned in an integer stored in default SharedPreferences, and that value drives the Buy
 * button. onCreate builds the screen and the purchase listener. Each onResume creates a new
 * BillingClient, and once setup succeeds, btnSetting_by_Preference reads the stored flag (0 no
 * record, 1 purchased, 2 checked and not purchased) and either disables Buy or asks the store
 * through queryPurchaseHistory. Tapping Buy runs querySkuDetails, whose callback opens the
 * purchase screen via updateUI, and the finished purchase comes back to onPurchasesUpdated, which
 * acknowledges it and stores 1. Most button changes are posted to a Handler with a one-second
 * delay, and the consume paths reset the flag to 0.
 */
package com.dornetro.mozc.arte;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryPurchasesParams;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.dornetro.mozc.arte.util.Common;

import java.util.ArrayList;
import java.util.List;

import org.dorsabex.android.inputmethod.japanese.MozcService;

/**
 * The activity is itself the listener for consumeAsync and acknowledgePurchase results, so
 * onConsumeResponse and onAcknowledgePurchaseResponse below receive the outcome of every consume
 * and acknowledge call made here.
 */
public class BillingActivity extends Activity implements ConsumeResponseListener, AcknowledgePurchaseResponseListener {
    /**
     * Static, but reassigned in every onCreate; in this class it is only used for the
     * isNullOrEmpty checks on item ids.
     */
    private static Common mCommon;
    /**
     * Assigned only in onResume and ended in onDestroy; every query, purchase launch, acknowledge
     * and consume call goes through it, so none of them may run before the first onResume.
     */
    private BillingClient mBillingClient;
    private Button btnBuy;
    private Button btnContact; // 購入済み時の消費ボタンとして流用
    private TextView txtResult;
    /**
     * The only preference key this class reads or writes; it holds 0, 1 or 2 as described for
     * btnSetting_by_Preference.
     */
    private String sPrefPurchaseKey1; // プリファレンスに記録する購入確認エリア
    private String sPrefPurchaseKey2; // Key値用のstring
    private String sPrefPurchaseKey3; // Key値用のstring
    private String sItemId1; // 01 プラグイン
    private String sItemId2;
    private String sItemId3;
    private PurchasesUpdatedListener purchasesUpdatedListener;

    private static final String TAG = "BillingManager";
    private Context context;

    /**
     * When true, the consume button is shown and btnSetting_by_Preference sets both buttons from
     * the stored flag alone.
     */
    private boolean purchaseTestMode = false; // ★購入テスト用
    /**
     * Set by queryPurchaseHistory to "No History" or to the text of the last purchase returned.
     */
    private String purchaseStr = "未取得";
    private PurchaseHistoryResponseListener _purchaseHistoryListener = null;

    /**
     * Filled in onCreate from the MozcService instance, if one exists.
     */
    int purchaseCheck = 0; // MozcServiceから受け取る購入状態
    /**
     * Read from the intent with a default of true, so it is true unless the caller passes false;
     * tapping Buy and onPause both clear it.
     */
    boolean fromSayuuyoseDialog = false;
    /**
     * While this is empty, the no-argument consumePurchase returns without consuming anything.
     */
    private String purchaseToken = "";
    /**
     * Created during activity construction on the main thread, so the delayed runnables below run
     * on the UI thread and can touch views.
     */
    Handler handler = new Handler();

    @Override
    public void onStart(){ super.onStart(); }

    @Override
    public void onStop(){ super.onStop(); }

    /**
     * A Back key-down finishes the activity, and the event is still passed to super.
     */
    public boolean dispatchKeyEvent(KeyEvent event) {
        if ((event.getAction() == KeyEvent.ACTION_DOWN)
                && (event.getKeyCode() == KeyEvent.KEYCODE_BACK)) {
            finish();
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * The action-bar home (Up) item closes the screen; other items go to the default handling.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void toast(){ }

    /**
     * onCreate always runs before onResume, which passes purchasesUpdatedListener to the
     * BillingClient builder, so the listener must be assigned by the end of this method. The
     * MozcService timer is cancelled first, and only when a service instance exists.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Mozcのタイマーを止める
        if( MozcService.getInstance() != null ) MozcService.getInstance().timerCancelFlagOn();

        super.onCreate(savedInstanceState);
        // Intentフラグ受け取り
        fromSayuuyoseDialog = getIntent().getBooleanExtra("SAYUUYOSE" , true ) ;
        // MozcServiceから購入有無を取得
        if( MozcService.getInstance() != null )  purchaseCheck = MozcService.getInstance().purchaseCheck_(); // フラグ取得

        // The views must be inflated before the findViewById calls below; the item ids and
        // preference keys are read from string resources.
        setContentView(R.layout.activity_billing);
        mCommon = new Common();
        sPrefPurchaseKey1 = getString(R.string.pref_purchase_val1);
        sPrefPurchaseKey2 = getString(R.string.pref_purchase_val2);
        sPrefPurchaseKey3 = getString(R.string.pref_purchase_val3);
        sItemId1          = getString( R.string.item_id_001 );
        // This id may be an empty string, so it is only used after the isNullOrEmpty check below.
        sItemId2          = getString( R.string.item_id_002 ); // 空の場合があるのでチェック必要
        sItemId3          = getString( R.string.item_id_003 );

        context = this;
        // 画面生成
        btnBuy = findViewById(R.id.btnBuy);
        btnContact = findViewById(R.id.btnContact);

        // The consume button keeps its layout space when hidden, because INVISIBLE is used rather
        // than GONE.
        if( purchaseTestMode ) {
            btnContact.setVisibility(Button.VISIBLE);
        }else{
            btnContact.setVisibility(Button.INVISIBLE);
        }
        txtResult = findViewById(R.id.txtResult);

        TextView descriptionArte = findViewById(R.id.descriptionArte);
        descriptionArte.setTextSize(TypedValue.COMPLEX_UNIT_SP,13); // 文字サイズ
        descriptionArte.setTextColor(Color.argb(255, 60,60,60)); // 文字色変更
        descriptionArte.setText("\n" +
                "プラグインがセットされると、「購入」ボタンがグレーアウトして購入履歴が表示されます。\n" +
                "\n" +
                "プラグイン価格:380円\n" +
                "\n" + "* 価格は変更となる場合があります。\n"  +
                "\n" +
                "【もしプラグインが有効にならない場合】\n" +
                "稀にですが、プラグインをご購入の際、サーバとの通信が不安定な場合など、プラグインが正常にセットされないケースがある模様です。その場合大変恐れ入りますが、正常化のためアルテを再インストールし、再度「プラグイン」のボタンを押してください。\n" +
                "\n" +
                "またご不明な点がございましたら\n" +
                "support@app.example までお問い合わせください。");


        // spinner設定
        ArrayList product = new ArrayList();
        //アイテムid入力
        if( mCommon.isNullOrEmpty(sItemId1) == false ) product.add(sItemId1);
        // Only non-empty ids are collected. The spinner adapter receives only the display name for
        // item 1, so the spinner shows one entry or none.
        if( mCommon.isNullOrEmpty(sItemId2) == false ) product.add(sItemId2);
        if( mCommon.isNullOrEmpty(sItemId3) == false ) product.add(sItemId3);
        Spinner spinner = findViewById(R.id.item_choices);
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, R.layout.spinner_item_billing);
        if( mCommon.isNullOrEmpty(sItemId1) == false ) arrayAdapter.add( getString(R.string.arte_001) );
        spinner.setAdapter(arrayAdapter);
        // ■■■「購入」ボタンを押した時
        btnBuy.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Querying details is asynchronous; the purchase screen opens later from the
                // callback, not from this click.
                fromSayuuyoseDialog = false;
                querySkuDetails(); // querySkuDetailsAsyncのコールバック内でupdateUI()が呼ばれる
            }
        });


        // This label only shows when purchaseTestMode makes the button visible.
        btnContact.setText("アイテム消費"); // テスト時表示
        btnContact.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                consume();
            }
        });



        // Callback Listener
        purchasesUpdatedListener = new PurchasesUpdatedListener(){
            // Only the first purchase in the list is handled. It is acknowledged first, and then,
            // if its first SKU equals sItemId1 and it is PURCHASED, flag 1 is stored and Buy is
            // disabled. A cancelled or failed flow, or a null or empty list, only logs.
            public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases){
                Log.d("ADV","onPurchasesUpdated に到達 ");
                if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                        && purchases != null && !purchases.isEmpty()) {
                    // This local variable shadows the purchaseToken field, so the field keeps its
                    // earlier value.
                    String purchaseToken = purchases.get(0).getPurchaseToken();
                    Log.d("ADV","onPurchasesUpdated ◆ トークン　＝ " + purchaseToken );
                    handlePurchase( purchases.get(0) ); // ■■■ 承認実行
                    // Compares only the first SKU of the purchase, which is enough for a purchase
                    // of a single item.
                    String itemName = purchases.get(0).getSkus().get(0);
                    if( itemName.equals( sItemId1 )
                            && purchases.get(0).getPurchaseState() == Purchase.PurchaseState.PURCHASED )
                    {
                        // commit writes synchronously, so the flag is stored before the button
                        // update is scheduled.
                        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
                        SharedPreferences.Editor editor = sp.edit();
                        editor.putInt(sPrefPurchaseKey1, 1);
                        editor.commit();
                        txtResult.setText("（購入済み）開始時のご案内を非表示化");
                        Log.d("ADV","購入ボタンを押したとき、ボタンはグレーアウトに　2022/10/30_3");
                        btnBuySetEnabled_false_by_handler();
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
        Log.d("ADV","onResumeに入った ");

        // A new client is built on every resume, with pending purchases enabled, and the listener
        // from onCreate is attached so purchase results reach onPurchasesUpdated.
        mBillingClient = BillingClient.newBuilder(this).setListener(purchasesUpdatedListener)
                .enablePendingPurchases().build();


        // The connection is asynchronous. The stored flag is only checked after setup returns OK;
        // any other result code, or a disconnect, just logs and leaves the buttons as laid out.
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {
                Log.d("ADV","onBillingServiceDisconnected に入った ");
                Log.d(TAG, "onBillingServiceDisconnected()") ;
            }

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                Log.d("ADV","onBillingSetupFinished() に入った ");
                int response = billingResult.getResponseCode();
                if (response == BillingClient.BillingResponseCode.OK) {
                    Log.d("ADV", "onBillingSetupFinished() response: " + response);
                    Log.d("ADV", "billingResult: " + billingResult.toString()) ;
                    Log.d("ADV","プリファレンスで購入履歴済み記録のチェックへ ");
                    btnSetting_by_Preference(); // 戻り値なし
                }else {
                    Log.d("ADV", "onBillingSetupFinished() error code: " + response);
                }
            }
        });

    }

    /**
     * Flag 1 shows the purchased text and disables Buy after one second without asking the store.
     * Flags 0 and 2 both ask the store through queryPurchaseHistory, which rewrites the flag as 1
     * or 2. Any other value does neither.
     */
    public void btnSetting_by_Preference() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();
        int flag = sp.getInt(sPrefPurchaseKey1, 0);
        Log.d("ADV","flag = " + flag );
        if( flag == 0 ){
            Log.d("ADV","未購入かつ、プラグイン画面が初回、ueryPurchaseHistory()で確認へ");
            queryPurchaseHistory(); //■■▼ 購入ダイアログが初回
        }else if( flag == 1 ){
            txtResult.setText("（購入済み）開始時のご案内を非表示化");
            Log.d("ADV","プリファレンス判定で購入ずみFlag1、購入履歴表示、ボタンはグレーアウトに　2022/10/30_2");
            btnBuySetEnabled_false_by_handler();
        }else  if( flag == 2 ){
            Log.d("ADV","プリファレンス判定で未購入判定Flag2 ueryPurchaseHistory()で確認へ");
            queryPurchaseHistory();
        }

        // In test mode the stored flag decides everything. With 1, the consume button is enabled.
        // With any other value, 2 is written and Buy is enabled after one second.
        if( purchaseTestMode ){
            Log.d("ADV","purchaseTestMode == true");

            // 購入判定はプリファレンスのみに依存
            boolean flag_testMode;
            int f = sp.getInt(sPrefPurchaseKey1, 0);
            Log.d("ADV","flag_testMode = " + f );
            if( f == 1 ){ flag_testMode = true; }else{ flag_testMode = false; }

            if( flag_testMode ){
                btnContact.setText("保有＝消費可能"); // タイミング的に画面に出ない
                btnContactSetEnabled_true_by_handler();
                // Enables the button at once as well, so it works before the delayed runnable
                // runs.
                btnContact.setEnabled(true); 
                Log.d("ADV","課金テストで、アイテム保有　「購入」ボタンをグレーアウト");
            }else{
                btnContact.setText("保有なし");
                btnContactSetEnabled_false_by_handler();

                Log.d("ADV","テストで保有なしにした直後 プリファレンスに未購入２を書き込み");
                // Writing 2 means the next resume asks the store again instead of trusting an
                // owned state.
                editor.putInt(sPrefPurchaseKey1, 2);
                editor.commit();
                btnBuySetEnabled_true_by_handler();
                Log.d("ADV","課金テストで、アイテム消費済み　テスト用に再度　「購入」ボタンを押せる状態に");
            }
        }else{
            Log.d("ADV","purchaseTestMode == false");
        }
    }

    /**
     * The change runs 1000 ms after the call on the UI thread, through the shared handler.
     */
    private void btnBuySetEnabled_false_by_handler(){
        // ハンドラ使ってボタン変えるもっと良い方法が必要
        handler.postDelayed(new Runnable(){     //ハンドラ実行
            @Override
            public void run() {
                Log.d("ADV","ハンドラ btnBuySetEnabled_　false");
                btnBuy.setText("購入済");
                btnBuy.setEnabled(false); // 購入ボタンをグレーアウト
            }
        }, 1000);                                      //1000ミリ秒後に実行
    }

    /**
     * Counterpart of the method above: after 1000 ms it restores the "購入" label and makes Buy
     * clickable again.
     */
    private void btnBuySetEnabled_true_by_handler(){
        // ハンドラ使ってボタン変えるもっと良い方法が必要
        handler.postDelayed(new Runnable(){     //ハンドラ実行
            @Override
            public void run() {
                Log.d("ADV","ハンドラ btnBuySetEnabled_　true");
                btnBuy.setText("購入");
                btnBuy.setEnabled(true); // 購入ボタンを押せる状態に
            }
        }, 1000);                                      //1000ミリ秒後に実行
    }

    // ▼▼▼ 消費ボタンの制御
    private void btnContactSetEnabled_false_by_handler(){
        // ハンドラ使ってボタン変えるもっと良い方法が必要
        handler.postDelayed(new Runnable(){     //ハンドラ実行
            @Override
            public void run() {
                Log.d("ADV","ハンドラ btnContactSetEnabled　false");
                btnContact.setText("保有なし");
                btnContact.setEnabled(false); // 消費ボタンをグレーアウト
            }
        }, 1000);                                      //1000ミリ秒後に実行
    }

    /**
     * After 1000 ms, shows "保有＝消費可能" and enables the consume button.
     */
    private void btnContactSetEnabled_true_by_handler(){
        // ハンドラ使ってボタン変えるもっと良い方法が必要
        handler.postDelayed(new Runnable(){     //ハンドラ実行
            @Override
            public void run() {
                Log.d("ADV","ハンドラ btnContactSetEnabled　true");
                btnContact.setText("保有＝消費可能");
                btnContact.setEnabled(true); // 消費ボタンを押せる状態に
            }
        }, 1000);                                      //1000ミリ秒後に実行
    }
    // ▲▲▲ 消費ボタンの制御

    public void btnSetting__by_queryPurchaseHistory(boolean purchased) {
        // ▼ プリファレンス取得して動作
        // プリファレンス取得して購入済みかチェック
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        // Called from the queryPurchaseHistory callback with whether any returned purchase is in
        // the PURCHASED state.
        SharedPreferences.Editor editor = sp.edit();

        // フラグの取得　プリファレンス　あくまで購入ボタン
        int flag = sp.getInt(sPrefPurchaseKey1, 0);
        Log.d("ADV","flag = " + flag );
        // true writes 1 and disables Buy after a delay. false writes 2 and enables Buy. Either way
        // the next btnSetting_by_Preference call reads the stored result.
        if( purchased  // ＝注文履歴あり
        ){
            Log.d("ADV","queryPurchaseHistory()でストアからの購入履歴あり　ボタングレーアウト、プリファレンスに購入済み１を書き込み　2022/10/30_1");
            txtResult.setText("（購入済み）開始時のご案内を非表示化");
            // 購入でプリファレンスに１を書き込み
            editor.putInt(sPrefPurchaseKey1, 1);
            editor.commit();
            btnBuySetEnabled_false_by_handler();
        }else{
            Log.d("ADV","queryPurchaseHistory()でストアからの購入履歴無し　ボタンは押せる状態に プリファレンスに未購入２を書き込み");
            // Unlike the purchased branch, this enables the button at once without the handler
            // delay.
            btnBuy.setEnabled(true); // 購入ボタンを押せる
            // プリファレンスに未購入を書き込み
            editor.putInt(sPrefPurchaseKey1, 2);
            editor.commit();
        }

    }
    /**
     * Re-reads item id 1 and asks for the details of that single in-app item. A null or empty
     * details list ends the flow silently; otherwise the first entry is passed to updateUI.
     */
    public void querySkuDetails() {
        // アイテムIdをリストに入れます。
        sItemId1          = getString( R.string.item_id_001 );

        List<String> skuList = new ArrayList<>();
        skuList.add(sItemId1);

        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        mBillingClient.querySkuDetailsAsync(params.build(),
            new SkuDetailsResponseListener() {
                @Override
                public void onSkuDetailsResponse(BillingResult billingResult,
                      List<SkuDetails> skuDetailsList) {
                    // Process the result.
                    Log.d("ADV","querySkuDetailsAsync に入った ");
                    if (skuDetailsList == null || skuDetailsList.isEmpty()) {
                        return;
                    }
                    Log.d(TAG, skuDetailsList.toString() );

                    Log.d("ADV", skuDetailsList.get(0).toString() );
                    updateUI( skuDetailsList.get(0));
                }

            }


        );
    }

    // ■■■ 購入画面の起動
    public void updateUI(SkuDetails skuDetails){

        // Opens the store's purchase screen for the given item; the outcome does not return here
        // but arrives in onPurchasesUpdated.
        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                .setSkuDetails(skuDetails)
                .build();
        // 購入画面の起動
        mBillingClient.launchBillingFlow(BillingActivity.this, flowParams);

    }
    @Override
    public void onDestroy(){
        Log.d("ADV","onDestroy に入った ");

        // mBillingClient is assigned only in onResume, so it is still null if the activity is
        // destroyed before it ever resumes.
        if(mBillingClient != null)
        {
            mBillingClient.endConnection();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing the flag on pause means it only holds until the screen first leaves the
        // foreground.
        if( fromSayuuyoseDialog ){
            fromSayuuyoseDialog = false;
        }
    }

    /**
     * Consumes with the stored token field and returns early while it is empty. After a consume
     * request, Buy is enabled one second later without waiting for onConsumeResponse.
     */
    public void consumePurchase(){ // 引数不要
        String purchaseToken = this.purchaseToken;
        if( purchaseToken.equals("") ){
            Log.d("ADV","トークン未取得、アイテム消費せずリターン ");
            return;
        }else{
            Log.d("ADV","ボタンで消費実行！　トークン　＝　 " + purchaseToken );
        }

        ConsumeParams consumeParams =
                ConsumeParams.newBuilder()
                .setPurchaseToken(purchaseToken)
                .build();
        // 購入したアイテムを消費(在庫を空に)して、再度購入できるようにする
        mBillingClient.consumeAsync(consumeParams, this);
        // onConsumeResponse()が在庫を空にする(つまり消費)の処理のコールバック
        // 在庫を空にしないと再度購入ができない

        handler.postDelayed(new Runnable() {
            public void run() {
                Log.d("ADV","ハンドラ0＿3 true");
                btnBuy.setEnabled(true);
            }
        }, 1000);
    }

    /**
     * Consumes the given purchase by its token; the result arrives in onConsumeResponse.
     */
    public void consumePurchase(Purchase purchase){
        String itemName = purchase.getSkus().get(0);
        Log.d("ADV","consumePurchase　消費実行！ ");
        ConsumeParams consumeParams =
                ConsumeParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken())
                        .build();
        mBillingClient.consumeAsync(consumeParams, this);
    }

    // 先頭の購入を消費する
    public void consumePurchase(List<Purchase> purchases){
        // Consumes only the first purchase in the list, so the list must not be empty; consume
        // checks its size before calling this.
        Log.d("ADV","2023/01/10　consumePurchase　消費実行！ ");
        ConsumeParams consumeParams =
                ConsumeParams.newBuilder()
                        .setPurchaseToken(purchases.get(0).getPurchaseToken())
                        .build();
        mBillingClient.consumeAsync(consumeParams, this);
    }

    // 3 消費の処理
    @Override
    public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
        // Resets the stored flag to 0 whatever the result code, so the next
        // btnSetting_by_Preference call asks the store again instead of trusting a purchased
        // state.
        Log.d("ADV", "消費完了！ ");
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(sPrefPurchaseKey1, 0);
        editor.commit();

        Log.d("ADV", "2023/01/10　プリファレンスを未購入0　にした ");
    }

    /**
     * Called from the consume button. It fetches the in-app purchases the account currently owns
     * and consumes the first one, so the item can be bought again.
     */
    void consume(){
        Log.d("ADV","2023/01/10　consume() 到達 ");

        QueryPurchasesParams params = QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.INAPP)
                .build();

        mBillingClient.queryPurchasesAsync(params, new PurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
                int responseCode = billingResult.getResponseCode();
                if (responseCode == BillingClient.BillingResponseCode.OK) {
                    // With no owned purchases there is nothing to consume, and the stored flag is
                    // left unchanged.
                    if (purchases == null || purchases.size() == 0) {
                        Log.d("ADV", "2023/01/10　queryPurchaseHistory() の結果: No History");
                    } else {
                        if (purchases.size() > 0 ) {
                                consumePurchase( purchases ); // 消費1
                        }
                    }
                } else {
                    // Handle any other error codes.
                    Log.d("ADV","\"queryPurchaseHistory() でレスポンスOKにならない　responseCode　＝: " + responseCode);
                }
                Log.d("ADV","2023/01/10　queryPurchasesAsync 処理　終わり");
            }
        });

    }
    /**
     * Asks for the in-app purchases the account currently owns, through queryPurchasesAsync. An
     * empty or null list passes false on. Otherwise true is passed if any purchase is PURCHASED,
     * so a list with only PENDING purchases passes false. A non-OK response changes neither the
     * flag nor the buttons.
     */
    public void queryPurchaseHistory() {
        QueryPurchasesParams params = QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.INAPP)
                .build();

        mBillingClient.queryPurchasesAsync(params, new PurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
                int responseCode = billingResult.getResponseCode();
                if (responseCode == BillingClient.BillingResponseCode.OK) {
                    //購入履歴があるかチェックする
                    if (purchases == null || purchases.size() == 0) {
                        purchaseStr = "No History";
                        Log.d("ADV", "queryPurchaseHistory() の結果: No History");
                        btnSetting__by_queryPurchaseHistory(false);
                    } else {

                        //購入履歴を記録
                        boolean purchased = false;
                        for (Purchase purchase : purchases) {
                            // Overwritten on each pass, so only the last purchase's text is kept.
                            purchaseStr = purchase.toString() + "\n";
                            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                                purchased = true;
                            }
                        }
                        btnSetting__by_queryPurchaseHistory(purchased); // ★
                    }
                } else {
                    // Handle any other error codes.
                    Log.d("ADV","\"queryPurchaseHistory() でレスポンスOKにならない　responseCode　＝: " + responseCode);

                }

                Log.d("ADV","処理　終わり　2022/10/30");
            }
        });
    }
    @Override
    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        Log.d("ADV","onAcknowledgePurchaseResponseに購入承認の結果が戻る　billingResult　＝: " + billingResult.toString() );

        // Only the OK case is logged as completed; other codes are logged above and nothing is
        // retried.
        int responseCode = billingResult.getResponseCode();
        Log.d("ADV","onAcknowledgePurchaseResponse　responseCodeの確認　＝: " + responseCode );

        if( responseCode == BillingClient.BillingResponseCode.OK ){
            Log.d("ADV","onAcknowledgePurchaseResponseに購入承認の完了！　responseCode　＝: " + responseCode );
        }
    }

    /**
     * Maps the purchase state to a label; the comparisons use the constants 1 (PURCHASED), 2
     * (PENDING) and 0 (UNSPECIFIED). Only an unacknowledged PURCHASED purchase is acknowledged.
     * For example, a new purchase in state 1 with isAcknowledged false sends acknowledgePurchase
     * and returns "purchased 承認！", and the store's answer arrives in
     * onAcknowledgePurchaseResponse. The returned label is only logged.
     */
    String handlePurchase(Purchase purchase) {
        // 購入の確認メッセージ
        String stateStr = "error";
        int purchaseState2 = purchase.getPurchaseState(); // 1=PURCHASED, 2=PENDING, 0=UNSPECIFIED

        if (purchaseState2 == 1) {
            if (!purchase.isAcknowledged()) { // 未承認なら承認する。結果はAcknowledgePurchaseResponseListenerに返る
                AcknowledgePurchaseParams acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build(); //purchase token
                mBillingClient.acknowledgePurchase(acknowledgePurchaseParams, this);
                stateStr = "purchased 承認！";
            } else {
                // 承認済み
                stateStr = "purchased";
            }
        } else if (purchaseState2 == 2) {
            //pending
            stateStr = "pending";
        } else if (purchaseState2 == 0) {
            stateStr = "unspecified state";
        }

        Log.d("ADV","onAcknowledgePurchaseResponseに購入承認実行　stateStr ＝: " + stateStr );
        return stateStr;

    }

    /**
     * Left empty; purchase results arrive through the billing listeners rather than through
     * activity results.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

}
