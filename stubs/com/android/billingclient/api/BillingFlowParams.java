// Stand-in for the Play Billing library (not served here); see BillingClient. Only what the app calls.
package com.android.billingclient.api;

import java.util.List;

/** What to buy; the stand-in's flow ends before it is read. */
public class BillingFlowParams {

  public static Builder newBuilder() {
    return new Builder();
  }

  public static final class Builder {
    public Builder setSkuDetails(SkuDetails skuDetails) {
      return this;
    }

    public Builder setProductDetailsParamsList(List<ProductDetailsParams> list) {
      return this;
    }

    public BillingFlowParams build() {
      return new BillingFlowParams();
    }
  }

  public static final class ProductDetailsParams {

    public static Builder newBuilder() {
      return new Builder();
    }

    public static final class Builder {
      public Builder setProductDetails(ProductDetails productDetails) {
        return this;
      }

      public Builder setOfferToken(String offerToken) {
        return this;
      }

      public ProductDetailsParams build() {
        return new ProductDetailsParams();
      }
    }
  }
}
