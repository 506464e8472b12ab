/*
 * Tests RemoveAdsActivity by filling the static products and history lists of t1.a_2, launching
 * the screen, and reading back button text, view visibility and two preference files. A purchase
 * is delivered as JSON built by purchase() through billingClient.reportPurchase; the activity then
 * records state ints in the default preferences file. Purchase and expiry times in
 * in_appPurchaseDetails are checked only after a second launch, which is when the tests expect
 * them to be written. Subscription expiry is always compared against yearAfter, one calendar year
 * after the purchase time.
 */
package com.obdarel.eazytype.nepali.free.setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.media.session.a_2;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.PurchaseHistoryRecord;
import com.obdarel.eazytype.nepali.free.R;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import t1.OneTimePurchaseOffer;
import t1.PricingPhases;
import t1.c_2;
import t1.g_2;
import t1.h_2;
import t1.i_2;

/** Remove ads: products, buy buttons, purchases and history, behind the billing stand-in (unpaid unless a test says). */
@RunWith(RobolectricTestRunner.class)
public class RemoveAdsActivityTest {
    /**
     * 24 × 60 × 60 × 1000 = 86400000 milliseconds; tests multiply it to backdate purchase times by
     * whole days.
     */
    private static final long DAY = 86400000L;
    private Context app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        a_2.a = null;
        // Products, history and launched flows sit in static lists, so they are reset here to keep
        // one test's offers and purchases out of the next.
        t1.a_2.reset();
    }

    private RemoveAdsActivity launch() {
        RemoveAdsActivity activity = Robolectric.buildActivity(RemoveAdsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private void offerBothProducts() {
        // The one-time product carries a single offer priced "Rs 450" with the token "life-token",
        // which the buy flow must pass on.
        t1.a_2.products.add(new i_2("removead_04", "inapp", new OneTimePurchaseOffer("Rs 450", "life-token"), null));
        // The subscription's offer has three pricing phases; the Subscribe button is expected to
        // show the third one, "Rs 150", not the free first phase.
        PricingPhases phases = new PricingPhases(Arrays.asList(new g_2("Free"), new g_2("Rs 50"), new g_2("Rs 150")));
        t1.a_2.products.add(new i_2("removead_02", "subs", null, Arrays.asList(new h_2("subs-offer", phases))));
    }

    private int state(String key) {
        // -1 is the default for a key that was never written, which is how the unpaid tests tell
        // that no purchase state was stored.
        return app.getSharedPreferences("com.obdarel.eazytype.nepali_preferences", Context.MODE_PRIVATE).getInt(key, -1);
    }

    private SharedPreferences details() {
        return app.getSharedPreferences("in_appPurchaseDetails", Context.MODE_PRIVATE);
    }

    private static String text(RemoveAdsActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    // A subscription expires a year after its purchase
    private static Calendar yearAfter(long time) {
        Calendar expiry = Calendar.getInstance();
        expiry.setTimeInMillis(time);
        // Calendar.add moves the calendar year and keeps the day, clamping when it cannot: a
        // purchase on 29 February expires on 28 February of the next year.
        expiry.add(Calendar.YEAR, 1);
        return expiry;
    }

    private static String purchase(String product, long time) {
        // Each product gets its own token, "token-" followed by its id, and the JSON marks the
        // purchase with purchaseState 1.
        return "{\"productIds\":[\"" + product + "\"],\"purchaseTime\":" + time
                + ",\"purchaseToken\":\"token-" + product + "\",\"purchaseState\":1}";
    }

    @Test
    public void opensFromMainSettingsAndStaysUnpaid() {
        MainSettingsActivity settings = Robolectric.buildActivity(MainSettingsActivity.class).setup().get();
        settings.findViewById(R.id.remove_ads).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The intent recorded from the click is used to build the screen, so it opens exactly as
        // the main settings row would open it.
        RemoveAdsActivity activity = Robolectric.buildActivity(RemoveAdsActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Buy", text(activity, R.id.purchaseButton));
        assertEquals("Subscribe", text(activity, R.id.subsButton));
        assertEquals("Renews every year until cancelled.", text(activity, R.id.renewText));
        assertEquals(View.GONE, activity.findViewById(R.id.lifetimedate).getVisibility());
        // The offer marker stays visible while nothing has been bought; the lifetime test expects
        // it to turn invisible once the purchase is owned.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.marker_progress).getVisibility());
        assertEquals(-1, state("inAppPurchaseState"));
        assertEquals(-1, state("inAppSubsPurchaseState"));
        assertFalse(a_2.f(activity));
        assertEquals(-1L, details().getLong("lifeTimePurchaseTime", -1L));

        // No product is loaded, so the buy buttons start no flow
        activity.purchaseButton.performClick();
        activity.subscribeButton.performClick();
        // With no product loaded, neither click may reach the billing flow, so the launched list
        // stays empty.
        assertTrue(t1.a_2.launched.isEmpty());
    }

    @Test
    public void showsBothPricesAndTheBuyButtonsLaunchTheirFlows() {
        offerBothProducts();
        RemoveAdsActivity activity = launch();
        // The loaded price is appended to the button label after a newline.
        assertEquals("Buy\nRs 450", text(activity, R.id.purchaseButton));
        // The third pricing phase of the first offer is shown
        assertEquals("Subscribe\nRs 150 per year", text(activity, R.id.subsButton));

        activity.purchaseButton.performClick();
        activity.subscribeButton.performClick();
        // Flows are recorded in click order, so index 0 is the lifetime purchase and index 1 is
        // the subscription.
        assertEquals(2, t1.a_2.launched.size());
        c_2 lifetime = (c_2) t1.a_2.launched.get(0).productDetailsParamsList.get(0);
        assertEquals("removead_04", lifetime.productDetails.productId);
        assertEquals("life-token", lifetime.offerToken);
        c_2 subs = (c_2) t1.a_2.launched.get(1).productDetailsParamsList.get(0);
        assertEquals("removead_02", subs.productDetails.productId);
        assertEquals("subs-offer", subs.offerToken);
        assertEquals(-1, state("inAppPurchaseState"));
    }

    @Test
    public void reportedLifetimePurchaseIsStored() throws Exception {
        offerBothProducts();
        RemoveAdsActivity activity = launch();
        activity.purchaseButton.performClick();
        // The purchase is backdated by three days so that the stored purchase time can be told
        // apart from the moment the test runs.
        long time = System.currentTimeMillis() - 3 * DAY;
        activity.billingClient.reportPurchase(purchase("removead_04", time));

        assertEquals(1, state("inAppPurchaseState"));
        assertTrue(a_2.f(activity));
        assertEquals(View.GONE, activity.purchaseButton.getVisibility());
        assertEquals("Active", text(activity, R.id.lifetimedate));

        // Reopened, the owned purchase is written to in_appPurchaseDetails
        RemoveAdsActivity reopened = launch();
        assertEquals(time, details().getLong("lifeTimePurchaseTime", -1L));
        String date = DateFormat.format("dd/MM/yyyy", new Date(time)).toString();
        // The expected date is formatted with the same dd/MM/yyyy pattern and default time zone
        // used for the label.
        assertEquals("Active \nPurchased on\n" + date, text(reopened, R.id.lifetimedate));
        assertEquals(View.INVISIBLE, reopened.adCard.getVisibility());
        // The offer icon is hidden once bought
        assertEquals(View.INVISIBLE, reopened.findViewById(R.id.marker_progress).getVisibility());
    }

    @Test
    public void reportedSubscriptionExpiresAYearAfterItsPurchase() throws Exception {
        offerBothProducts();
        RemoveAdsActivity activity = launch();
        activity.subscribeButton.performClick();
        // Thirty days back leaves the subscription about 335 days before its expiry, so it must
        // read as active.
        long time = System.currentTimeMillis() - 30 * DAY;
        activity.billingClient.reportPurchase(purchase("removead_02", time));
        assertEquals(1, state("inAppSubsPurchaseState"));
        assertTrue(a_2.f(activity));
        assertEquals(View.GONE, activity.subscribeButton.getVisibility());

        RemoveAdsActivity reopened = launch();
        Calendar expiry = yearAfter(time);
        assertEquals(expiry.getTimeInMillis(), details().getLong("SubsExpiryTime", -1L));
        String date = DateFormat.format("dd/MM/yyyy", expiry.getTime()).toString();
        assertEquals("Subscribed\n\nExpiry Date\n" + date, text(reopened, R.id.renewText));
        assertEquals("Active", text(reopened, R.id.menu_Status));
        assertEquals(1, state("inAppSubsPurchaseState"));
    }

    @Test
    public void subscriptionBoughtOverAYearAgoIsExpired() throws Exception {
        // Four hundred days back puts the one-year expiry about 35 days in the past, so after
        // reopening the state must be back to -1 and the status must read Expired.
        long time = System.currentTimeMillis() - 400 * DAY;
        launch().billingClient.reportPurchase(purchase("removead_02", time));
        RemoveAdsActivity reopened = launch();
        assertEquals("Expired", text(reopened, R.id.menu_Status));
        assertEquals("Expired on\n" + DateFormat.format("dd/MM/yyyy", yearAfter(time).getTime()), text(reopened, R.id.renewText));
        assertEquals(-1, state("inAppSubsPurchaseState"));
    }

    @Test
    public void restoresALifetimePurchaseFromHistory() throws Exception {
        long time = System.currentTimeMillis() - 100 * DAY;
        // The purchase is only in the history list and is never reported, so launching the screen
        // alone must restore it.
        t1.a_2.history.add(new PurchaseHistoryRecord(purchase("removead_04", time)));
        RemoveAdsActivity activity = launch();
        assertEquals(1, state("inAppPurchaseState"));
        assertTrue(a_2.f(activity));
        assertEquals(time, details().getLong("lifeTimePurchaseTime", -1L));
        assertEquals(View.GONE, activity.purchaseButton.getVisibility());
    }

    @Test
    public void restoresASubscriptionFromHistoryWithItsExpiry() throws Exception {
        long time = System.currentTimeMillis() - 100 * DAY;
        t1.a_2.history.add(new PurchaseHistoryRecord(purchase("removead_02", time)));
        RemoveAdsActivity activity = launch();
        assertEquals(1, state("inAppSubsPurchaseState"));
        assertEquals("Active", activity.statusText.getText().toString());
        // Bought 100 days ago, the subscription expires about 265 days from now; the 200-day bound
        // leaves room for a leap year or a shifted day.
        assertTrue(details().getLong("SubsExpiryTime", -1L) > System.currentTimeMillis() + 200 * DAY);
    }
}
