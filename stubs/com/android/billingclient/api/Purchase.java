// Stand-in for the Play Billing library (not served here); see BillingClient. Only what the app calls.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A purchase, read from its JSON: productId, purchaseToken, purchaseTime, purchaseState (one of
 * {@link PurchaseState}), acknowledged. Only code in this package creates one.
 */
public class Purchase {

  public static final class PurchaseState {
    public static final int UNSPECIFIED_STATE = 0;
    public static final int PURCHASED = 1;
    public static final int PENDING = 2;
  }

  final String productType;
  private final String originalJson;
  private final JSONObject json;
  boolean acknowledged;

  Purchase(String productType, String originalJson) throws JSONException {
    this.productType = productType;
    this.originalJson = originalJson;
    this.json = new JSONObject(originalJson);
    this.acknowledged = json.optBoolean("acknowledged");
  }

  public String getPurchaseToken() {
    return json.optString("purchaseToken");
  }

  public ArrayList<String> getSkus() {
    ArrayList<String> skus = new ArrayList<>();
    skus.add(json.optString("productId"));
    return skus;
  }

  public List<String> getProducts() {
    return getSkus();
  }

  public int getPurchaseState() {
    return json.optInt("purchaseState");
  }

  public boolean isAcknowledged() {
    return acknowledged;
  }

  public String getOriginalJson() {
    return originalJson;
  }

  @Override
  public String toString() {
    return "Purchase. Json: " + originalJson;
  }
}
