// Stand-in for the Play Billing library (not served here); see BillingClient. Only what the app calls.
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
  void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
