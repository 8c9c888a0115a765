// Stand-in for the Play Billing library (not served here); see BillingClient. Only what the app calls.
package com.android.billingclient.api;

public class PurchaseHistoryRecord {
  private final String originalJson;

  PurchaseHistoryRecord(String originalJson) {
    this.originalJson = originalJson;
  }

  @Override
  public String toString() {
    return "PurchaseHistoryRecord. Json: " + originalJson;
  }
}
