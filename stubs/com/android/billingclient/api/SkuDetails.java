// Stand-in for the Play Billing library (not served here); see BillingClient. Only what the app calls.
package com.android.billingclient.api;

public class SkuDetails {
  private final String sku;
  private final String type;

  SkuDetails(String sku, String type) {
    this.sku = sku;
    this.type = type;
  }

  @Override
  public String toString() {
    return "SkuDetails: " + sku + " (" + type + ")";
  }
}
