// Stand-in for the billing library's purchase-history record, read from the store's JSON. The
// stand-in store's history is empty unless a test reports a purchase.
package com.android.billingclient.api;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PurchaseHistoryRecord {

    public final String originalJson;
    /** The record's JSON ("productIds", "purchaseTime", "purchaseToken"). */
    public final JSONObject c;

    public PurchaseHistoryRecord(String json) throws JSONException {
        this.originalJson = json;
        this.c = new JSONObject(json);
    }

    /** The purchased product ids. */
    public ArrayList<String> a() {
        return Purchase.productIds(c);
    }

    @Override
    public String toString() {
        return "PurchaseHistoryRecord. Json: " + originalJson;
    }
}
