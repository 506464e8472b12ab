// Stand-in for the billing library's client. There is no store here: the client connects, but
// the store offers no product, the user owns no purchase and the history is empty, so billing
// stays unpaid. Only a test's own call gives it a product (products) or reports a purchase
// (reportPurchase).
package t1;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import billing.BillingSetupRequest;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;

import java.util.ArrayList;
import java.util.List;

import n3.J1_2;

public class a_2 {

    /** Products the store offers; empty unless a test adds some. */
    public static final List<i_2> products = new ArrayList<>();
    /** Purchases the user owns; empty unless a test reports one. */
    public static final List<Purchase> owned = new ArrayList<>();
    /** The purchase history; empty unless a test reports a purchase. */
    public static final ArrayList<PurchaseHistoryRecord> history = new ArrayList<>();
    /** Purchase flows launched, oldest first. */
    public static final List<d_2> launched = new ArrayList<>();

    public final Context context;
    /** Told of purchases made through a launched flow. */
    public final m_2 listener;

    public a_2(Context context, m_2 listener) {
        this.context = context;
        this.listener = listener;
    }

    /** Starts the connection, which succeeds, and tells the setup request from the main thread. */
    public void f(BillingSetupRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> request.onBillingSetupFinished(new e_2(0)));
    }

    /** The offered products that the query names (id and type). */
    public ArrayList<i_2> queryProductDetails(J1_2 query) {
        ArrayList<i_2> found = new ArrayList<>();
        for (Object item : query.products) {
            n_2 product = (n_2) item;
            for (i_2 details : products) {
                if (details.productId.equals(product.productId) && details.d.equals(product.productType)) {
                    found.add(details);
                }
            }
        }
        return found;
    }

    /** The owned purchases. */
    public List<Purchase> queryPurchases() {
        return new ArrayList<>(owned);
    }

    /** The purchase history. */
    public ArrayList<PurchaseHistoryRecord> queryPurchaseHistory() {
        return new ArrayList<>(history);
    }

    /** Launches a purchase flow. No purchase follows unless a test reports one. */
    public e_2 c(Activity activity, d_2 params) {
        launched.add(params);
        return new e_2(0);
    }

    /** Ends the connection. */
    public void a() {
    }

    /**
     * For tests only: the store records the purchase (owned and in the history) and tells this
     * client's listener, as the end of a purchase flow does.
     */
    public void reportPurchase(String json) throws Exception {
        Purchase purchase = new Purchase(json);
        owned.add(purchase);
        history.add(new PurchaseHistoryRecord(json));
        List<Purchase> purchases = new ArrayList<>();
        purchases.add(purchase);
        listener.f(new e_2(0), purchases);
    }

    /** For tests only: empties the store. */
    public static void reset() {
        products.clear();
        owned.clear();
        history.clear();
        launched.clear();
    }
}
