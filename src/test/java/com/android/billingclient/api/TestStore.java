package com.android.billingclient.api;

import org.json.JSONException;

/** Test code only: gives the billing stand-in's store a purchase, and empties it again. */
public final class TestStore {

  private TestStore() {}

  /** {@code json} as Purchase reads it: productId, purchaseToken, purchaseTime, purchaseState. */
  public static void own(String productType, String json) throws JSONException {
    BillingClient.owned.add(new Purchase(productType, json));
  }

  public static void clear() {
    BillingClient.owned.clear();
  }
}
