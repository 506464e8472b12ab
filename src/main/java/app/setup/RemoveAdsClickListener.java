/*
 * Handles the two purchase buttons on the remove-ads screen: mode 0 drives the one-time purchase
 * and any other mode the subscription. Each click first refreshes the purchase status and then
 * acts only if its button is still visible. If the stored state is -1 and products are loaded, it
 * assembles parameters from the first product, hands them to the activity's billingClient.c and
 * returns at once. If the state is 1, it calls a_2.n with true, disables and hides the buttons and
 * writes state 1 through StickerUtils.
 */
package app.setup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.obdarel.eazytype.nepali.free.setup.RemoveAdsActivity;

import java.util.ArrayList;
import java.util.List;

import n3.B_2;

import app.ads.StickerUtils;

public final class RemoveAdsClickListener implements View.OnClickListener {
    public final RemoveAdsActivity activity;
    public final int mode;

    public RemoveAdsClickListener(RemoveAdsActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        final RemoveAdsActivity activity_ = this.activity;
        switch (mode) {
            case 0: {
                activity_.refreshPurchaseStatus();

                if (activity_.purchaseButton.getVisibility() == View.VISIBLE) {
                    // Mode 0 reads its state from StickerUtils, while the subscription branch
                    // reads inAppSubsPurchaseState directly from the preferences file, defaulting
                    // to -1.
                    int inAppPurchaseState = StickerUtils.getInAppPurchaseState(activity_);
                    if (inAppPurchaseState == -1) {
                        // With state -1 and no products loaded, the click falls through and does
                        // nothing.
                        if (activity_.inAppProducts != null && activity_.inAppProducts.size() > 0) {

                            // The holder's z field takes the first product, and its A field takes
                            // the value of a().b when that value is non-null. Both fields are
                            // checked below before the params object is built.
                            W4.h_2 productList = new W4.h_2(14, false);

                            t1.i_2 productList_ = (t1.i_2) activity_.inAppProducts.get(0);

                            productList.z = productList_;

                            if (productList_.a() != null) {
                                String str = productList_.a().b;
                                if (str != null) {
                                    productList.A = str;
                                }
                            }

                            t1.i_2 productDetailsRefParams =
                                    (t1.i_2) productList.z;

                            // These checks follow the rules quoted in their messages. A product is
                            // always required, and a product whose h list is non-null also needs a
                            // value in A.
                            if (productDetailsRefParams == null) {
                                throw new NullPointerException("ProductDetails is required for constructing ProductDetailsParams.");
                            }

                            if (productDetailsRefParams.h != null) {
                                if ((String) productList.A == null) {
                                    throw new NullPointerException("offerToken is required for constructing ProductDetailsParams for subscriptions.");
                                }
                            }

                            // The params object goes into a one-element array that is passed to
                            // a.a_2.b with count 1. T3.d_2.i then turns it into a T3.h_2, which is
                            // copied into an ArrayList for the builder.
                            t1.c_2 paramsList = new t1.c_2(productList);

                            T3.b_2 instance = T3.d_2.z;

                            Object[] args = new Object[]{paramsList};

                            a.a_2.b(1, args);

                            T3.h_2 args_1 = T3.d_2.i(1, args);

                            f1.c_2 productsParams = new f1.c_2(26, false);

                            productsParams.A = new B_2(20);
                            productsParams.z = new ArrayList<>(args_1);

                            // The object returned by k is passed with the activity to
                            // billingClient.c. The method then returns without changing any
                            // buttons.
                            t1.d_2 billingFlowParams = productsParams.k();

                            activity_.billingClient.c(activity_, billingFlowParams);
                            return;
                        }
                    }

                    // State 1 disables and hides both buttons and shows Active. Any state other
                    // than -1 or 1 leaves the screen unchanged.
                    if (inAppPurchaseState == 1) {
                        android.support.v4.media.session.a_2.n(activity_, true);
                        activity_.purchaseButton.setEnabled(false);
                        activity_.purchaseButton.setClickable(false);
                        activity_.subscribeButton.setEnabled(false);
                        activity_.purchaseButton.setActivated(false);
                        activity_.subscribeButton.setActivated(false);
                        activity_.subscribeButton.setClickable(false);
                        activity_.subscribeButton.setVisibility(View.GONE);
                        activity_.lifetimePurchaseText.setText("Active");
                        activity_.lifetimePurchaseText.setVisibility(View.VISIBLE);
                        activity_.purchaseButton.setVisibility(View.GONE);

                        StickerUtils.setInAppPurchaseState(activity_, 1);
                    }
                }
            }

            break;

            default:
                // The subscription branch follows the same order as mode 0, but is gated on the
                // subscribe button being visible.
                activity_.refreshPurchaseStatus();

                if (activity_.subscribeButton.getVisibility() == View.VISIBLE) {
                    int inAppSubsPurchaseState = activity_.getSharedPreferences("com.obdarel.eazytype.nepali_preferences", Context.MODE_PRIVATE).getInt("inAppSubsPurchaseState", -1);
                    if (inAppSubsPurchaseState == -1) {
                        if (activity_.subscriptionProducts != null && activity_.subscriptionProducts.size() > 0) {
                            // Only the first offer of the first subscription product is
                            // considered.
                            List offerDetails = ((t1.i_2) activity_.subscriptionProducts.get(0)).h;
                            t1.h_2 offerDetails_ = null;
                            if (offerDetails != null && offerDetails.size() > 0) {
                                offerDetails_ = (t1.h_2) offerDetails.get(0);
                            }

                            W4.h_2 productList = new W4.h_2(14, false);

                            t1.i_2 productList_ = (t1.i_2) activity_.subscriptionProducts.get(0);

                            productList.z = productList_;

                            if (productList_.a() != null) {
                                String str = productList_.a().b;
                                if (str != null) {
                                    productList.A = str;
                                }
                            }

                            String offerToken = offerDetails_.a;

                            // An empty offer token stops the purchase with
                            // IllegalArgumentException. A token that passes replaces whatever
                            // a().b stored in A.
                            if (TextUtils.isEmpty(offerToken)) {
                                throw new IllegalArgumentException("offerToken can not be empty");
                            }

                            productList.A = offerToken;

                            t1.i_2 productDetailsRefParams =
                                    (t1.i_2) productList.z;

                            if (productDetailsRefParams == null) {
                                throw new NullPointerException("ProductDetails is required for constructing ProductDetailsParams.");
                            }

                            if (productDetailsRefParams.h != null) {
                                if (offerToken == null) {
                                    throw new NullPointerException("offerToken is required for constructing ProductDetailsParams for subscriptions.");
                                }
                            }

                            t1.c_2 paramsList = new t1.c_2(productList);

                            T3.b_2 instance = T3.d_2.z;

                            Object[] args = new Object[]{paramsList};

                            a.a_2.b(1, args);

                            T3.h_2 args_1 = T3.d_2.i(1, args);

                            f1.c_2 subscriptionBuilder = new f1.c_2(26, false);
                            subscriptionBuilder.A = new B_2(20);

                            subscriptionBuilder.z = new ArrayList<>(args_1);

                            t1.d_2 eftParams = subscriptionBuilder.k();
                            // The result of billingClient.c is printed to standard output here,
                            // whereas the one-time branch ignores it.
                            t1.e_2 eftResult = activity_.billingClient.c(activity_, eftParams);
                            System.out.println("BillingResult billingResult == " + eftResult);
                            return;
                        }
                    }

                    // On state 1 only the subscribe button is disabled and hidden. The value 1 is
                    // stored through StickerUtils.setInAppPurchaseState, not under the
                    // subscription key read above.
                    if (inAppSubsPurchaseState == 1) {
                        android.support.v4.media.session.a_2.n(activity_, true);
                        activity_.subscribeButton.setVisibility(View.GONE);
                        activity_.subscribeButton.setEnabled(false);
                        activity_.subscribeButton.setActivated(false);
                        activity_.subscribeButton.setClickable(false);

                        StickerUtils.setInAppPurchaseState(activity_, 1);
                    }
                }
                break;
        }
    }
}
