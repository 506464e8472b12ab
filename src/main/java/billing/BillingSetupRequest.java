package billing;

import com.obdarel.eazytype.nepali.free.setup.RemoveAdsActivity;

import n3.J1_2;
import t1.a_2;
import t1.e_2;

/**
 * What the remove-ads screen hands to the billing client: once the client is connected, it asks
 * for the one-time product and the subscription, then the owned purchases and the purchase
 * history, and passes each answer to the screen.
 */
public final class BillingSetupRequest {

    public final RemoveAdsActivity activity;
    public final J1_2 inAppQuery;
    public final J1_2 subsQuery;

    public BillingSetupRequest(RemoveAdsActivity activity, J1_2 inAppQuery, J1_2 subsQuery, int kind, boolean unused) {
        this.activity = activity;
        this.inAppQuery = inAppQuery;
        this.subsQuery = subsQuery;
    }

    /** Called by the client when its connection is set up. */
    public void onBillingSetupFinished(e_2 result) {
        if (result.a != 0) {
            return;
        }
        a_2 client = activity.billingClient;
        activity.applyProductDetails(client.queryProductDetails(inAppQuery));
        activity.applyProductDetails(client.queryProductDetails(subsQuery));
        activity.p(result, client.queryPurchases());
        activity.q(result, client.queryPurchaseHistory());
    }
}
