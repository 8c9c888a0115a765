/*
 * Stand-in for the Play Billing library (com.android.billingclient:billing), which Maven Central
 * does not serve. It has only the types and members that this app calls. There is no store here:
 * the client connects, answers that nothing has been bought (no purchases, no purchase history),
 * and a purchase flow ends at once as not bought (the user cancelled). It answers on the caller's
 * thread. Only code in this package can put a purchase into it, and such code lies among the tests
 * (src/test/java/com/android/billingclient/api).
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class BillingClient {

  /** What this user owns in the store: nothing. Only test code in this package adds to it. */
  static final List<Purchase> owned = new ArrayList<>();

  public static final class BillingResponseCode {
    public static final int OK = 0;
    public static final int USER_CANCELED = 1;
    public static final int ITEM_NOT_OWNED = 8;
  }

  public static final class SkuType {
    public static final String INAPP = "inapp";
  }

  public static final class ProductType {
    public static final String INAPP = "inapp";
    public static final String SUBS = "subs";
  }

  private final PurchasesUpdatedListener listener;

  private BillingClient(PurchasesUpdatedListener listener) {
    this.listener = listener;
  }

  public static Builder newBuilder(Context context) {
    return new Builder();
  }

  public static final class Builder {
    private PurchasesUpdatedListener listener;

    public Builder setListener(PurchasesUpdatedListener listener) {
      this.listener = listener;
      return this;
    }

    public Builder enablePendingPurchases() {
      return this;
    }

    public BillingClient build() {
      return new BillingClient(listener);
    }
  }

  public void startConnection(BillingClientStateListener stateListener) {
    stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
  }

  public void endConnection() {
  }

  public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener l) {
    l.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK), ownedOf(params.productType));
  }

  public void queryPurchaseHistoryAsync(QueryPurchaseHistoryParams params, PurchaseHistoryResponseListener l) {
    List<PurchaseHistoryRecord> history = new ArrayList<>();
    for (Purchase p : ownedOf(params.productType)) {
      history.add(new PurchaseHistoryRecord(p.getOriginalJson()));
    }
    l.onPurchaseHistoryResponse(new BillingResult(BillingResponseCode.OK), history);
  }

  /** The store's catalogue can't be had: each product asked for is known by its id alone, no price. */
  public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener l) {
    List<SkuDetails> details = new ArrayList<>();
    for (String sku : params.skus) {
      details.add(new SkuDetails(sku, params.type));
    }
    l.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK), details);
  }

  public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener l) {
    List<ProductDetails> details = new ArrayList<>();
    for (QueryProductDetailsParams.Product p : params.products) {
      details.add(new ProductDetails(p.productId, p.productType));
    }
    l.onProductDetailsResponse(new BillingResult(BillingResponseCode.OK), details);
  }

  /** There is no purchase sheet: the flow ends at once as cancelled, with nothing bought. */
  public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
    BillingResult cancelled = new BillingResult(BillingResponseCode.USER_CANCELED);
    if (listener != null) {
      listener.onPurchasesUpdated(cancelled, null);
    }
    return cancelled;
  }

  public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener l) {
    Purchase p = find(params.purchaseToken);
    if (p != null) {
      p.acknowledged = true;
    }
    l.onAcknowledgePurchaseResponse(answer(p));
  }

  public void consumeAsync(ConsumeParams params, ConsumeResponseListener l) {
    Purchase p = find(params.purchaseToken);
    owned.remove(p);
    l.onConsumeResponse(answer(p), params.purchaseToken);
  }

  private static BillingResult answer(Purchase p) {
    return new BillingResult(p != null ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED);
  }

  private static Purchase find(String token) {
    for (Purchase p : owned) {
      if (p.getPurchaseToken().equals(token)) {
        return p;
      }
    }
    return null;
  }

  private static List<Purchase> ownedOf(String productType) {
    List<Purchase> list = new ArrayList<>();
    for (Purchase p : owned) {
      if (p.productType.equals(productType)) {
        list.add(p);
      }
    }
    return list;
  }
}
