// Stand-in for the billing library's purchase, read from the store's JSON. The stand-in store
// holds none; only a test's own call reports one.
package com.android.billingclient.api;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {

    public final String originalJson;
    /** The purchase's JSON ("productIds", "purchaseTime", "purchaseToken", "purchaseState"). */
    public final JSONObject c;

    public Purchase(String json) throws JSONException {
        this.originalJson = json;
        this.c = new JSONObject(json);
    }

    /** The purchased product ids. */
    public ArrayList a() {
        return productIds(c);
    }

    /** The purchase state the report gave: 1 purchased, 2 pending. */
    public int b() {
        return c.optInt("purchaseState");
    }

    static ArrayList<String> productIds(JSONObject json) {
        ArrayList<String> ids = new ArrayList<>();
        JSONArray array = json.optJSONArray("productIds");
        for (int i = 0; array != null && i < array.length(); i++) {
            ids.add(array.optString(i));
        }
        return ids;
    }

    @Override
    public String toString() {
        return "Purchase. Json: " + originalJson;
    }
}
