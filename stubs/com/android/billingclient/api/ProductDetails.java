// Stand-in for the Play Billing library (not served here); see BillingClient. Only what the app calls.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A product known by its id and type alone: the store's prices can't be had here. */
public class ProductDetails {
  private final String productId;
  private final String productType;

  ProductDetails(String productId, String productType) {
    this.productId = productId;
    this.productType = productType;
  }

  /** One offer for a subscription, none for a one-time product. */
  public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
    if (!BillingClient.ProductType.SUBS.equals(productType)) {
      return null;
    }
    List<SubscriptionOfferDetails> offers = new ArrayList<>();
    offers.add(new SubscriptionOfferDetails(productId));
    return offers;
  }

  @Override
  public String toString() {
    return "ProductDetails: " + productId + " (" + productType + ")";
  }

  public static final class SubscriptionOfferDetails {
    private final String offerToken;

    SubscriptionOfferDetails(String offerToken) {
      this.offerToken = offerToken;
    }

    public List<String> getOfferTags() {
      return Collections.emptyList();
    }

    public String getOfferToken() {
      return offerToken;
    }

    public PricingPhases getPricingPhases() {
      return new PricingPhases();
    }
  }

  public static final class PricingPhases {
    public List<PricingPhase> getPricingPhaseList() {
      return Collections.singletonList(new PricingPhase());
    }
  }

  /** Price and period are unknown here, so both are empty. */
  public static final class PricingPhase {
    public String getFormattedPrice() {
      return "";
    }

    public String getBillingPeriod() {
      return "";
    }
  }
}
