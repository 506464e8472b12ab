/*
 * Runs a screen that offers ad removal as a one-off in-app product ("removead_04") or a yearly
 * subscription ("removead_02"), and shows what the user already owns. onCreate looks up the views,
 * builds a billing client with this activity attached, and issues one setup request that carries a
 * query for each product. Purchase and history lists arrive through the overridden methods q, f
 * and p. These update the buttons and status texts, record ownership through StickerUtils, and,
 * directly or through applyPurchaseHistory, save dates and millisecond times in the
 * "in_appPurchaseDetails" preferences. refreshPurchaseStatus reads those stored times back on
 * every resume, with -1 meaning absent, so the screen shows the last saved state.
 */
package com.obdarel.eazytype.nepali.free.setup;

import trace.ActionTrace;

import app.unitconvert.ui.MenuClickListener;

import app.setup.EmptyViewClickListener;
import app.setup.RemoveAdsClickListener;
import app.setup.ResourceHelperActivity;

import app.ads.StickerUtils;

import f1.q_2;

import billing.BillingSetupRequest;

import n3.D_2;
import n3.J1_2;

import t1.a_2;
import t1.e_2;
import t1.g_2;
import t1.h_2;
import t1.i_2;
import t1.j;
import t1.k_2;
import t1.l_2;
import t1.m_2;
import t1.n_2;

import hook.ActivityHook;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.obdarel.eazytype.nepali.free.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * Also implements four further interfaces; q, f and p are this class's overrides of their methods
 * and receive the purchase lists.
 */
public class RemoveAdsActivity extends ResourceHelperActivity implements View.OnClickListener, m_2, l_2, j, k_2 {
    /**
     * Set INVISIBLE once a lifetime purchase is known and no subscription expiry is stored; it is
     * focused after subscription details are written.
     */
    public CardView adCard;
    public a_2 billingClient;
    /**
     * Passed as the getSharedPreferences mode, where 0 is Context.MODE_PRIVATE.
     */
    public static final int NONE = 0;
    public final ArrayList productIds = new ArrayList<>();
    public Button purchaseButton;
    /**
     * Set from the first non-empty history list that q receives and never replaced, so later calls
     * keep applying that first list's first record.
     */
    public ArrayList purchaseHistory;
    /**
     * Shared by applyPurchaseHistory, p and refreshPurchaseStatus; the keys SubsExpiryTime and
     * lifeTimePurchaseTime hold -1 when nothing is recorded.
     */
    public SharedPreferences purchasePrefs;
    /**
     * Formatted subscription price; stays null until applyProductDetails receives a "subs" list.
     */
    public String subscriptionPrice = null;
    /**
     * The last product-details list seen for each type; each stays null until a list of that type
     * arrives.
     */
    public ArrayList subscriptionProducts = null;
    public TextView subscribeButton;
    public TextView statusText;
    public TextView expiryText;
    public TextView lifetimePurchaseText;
    public ArrayList inAppProducts = null;

    /**
     * Decides the type of the whole list from the first entry's d value alone, and an empty list
     * changes nothing. The price goes into the matching button label, so a price of "$2.99" gives
     * "Buy\n$2.99" on the purchase button.
     */
    public final void applyProductDetails(ArrayList<i_2> list) {
        if (list.size() > 0) {
            // Only "inapp" and "subs" are recognised; any other value leaves both the fields and
            // the labels unchanged.
            if (list.get(0).d.equals("inapp")) {
                inAppProducts = list;
                list.get(0).getClass();
                i_2 productDetails = list.get(0);
                System.out.println("productDetailsList.toString === : " + productDetails.toString());
                String formattedPrice = productDetails.a().a;
                System.out.println("formatedPriceOfSubscription----------- === : " + formattedPrice);
                purchaseButton.setText("Buy\n" + formattedPrice);
            }
            if (list.get(0).d.equals("subs")) {
                subscriptionProducts = list;
                list.get(0).getClass();
                list.get(0).getClass();
                i_2 productDetails2 = list.get(0);
                System.out.println("productDetailsList.toString === : " + productDetails2.toString());
                // Price of the third pricing phase of the first subscription offer
                subscriptionPrice = ((g_2) ((h_2) productDetails2.h.get(0)).b.a.get(2)).a;
                System.out.println("formatedPriceOfSubscription === : " + subscriptionPrice);
                subscribeButton.setText("Subscribe\n" + subscriptionPrice + " per year");
            }
        }
    }

    /**
     * Applies one history record: list holds its product ids and purchase supplies the JSON with
     * purchaseTime. Ids are matched exactly, so any id other than "removead_02" or "removead_04"
     * is skipped. The result depends on values already stored, so the order of the ids matters.
     */
    public final void applyPurchaseHistory(ArrayList<String> list, PurchaseHistoryRecord purchase) {
        long lifetimeState;
        // An empty id list clears all four stored values, so a later refreshPurchaseStatus shows
        // nothing as owned.
        if (list.size() == 0) {
            purchasePrefs.edit().putString("SubsExpiryDate", null).apply();
            purchasePrefs.edit().putLong("SubsExpiryTime", -1L).apply();
            purchasePrefs.edit().putString("lifeTimePurchaseDate", null).apply();
            purchasePrefs.edit().putLong("lifeTimePurchaseTime", -1L).apply();
        }
        for (int i = 0; i < list.size(); i++) {
            System.out.println("mPrchasesHistoryList Product Name : " + list.get(i));
            if (list.get(i).toString().equals("removead_02")) {
                JSONObject jSONObject = purchase.c;
                // Maps the stored lifetime time to state 0 when it is -1, -1 when it is below -1,
                // and 1 otherwise; only state 0 shows subscription details.
                long lifetimeTime = purchasePrefs.getLong("lifeTimePurchaseTime", -1L);
                if (lifetimeTime == -1) {
                    lifetimeState = 0;
                } else if (lifetimeTime < -1) {
                    lifetimeState = -1;
                } else {
                    lifetimeState = 1;
                }
                // optLong yields 0 when purchaseTime is missing, which would put the computed
                // expiry one year after the epoch.
                long optLong = jSONObject.optLong("purchaseTime");
                if (lifetimeState == 0) {
                    // The subscription expires one year after the purchase
                    Calendar instance = Calendar.getInstance();
                    instance.setTimeInMillis(optLong);
                    instance.add(1, 1);
                    Date date = new Date(instance.getTimeInMillis());
                    // Counts whole days left, truncated toward zero and then taken modulo 365.
                    // Expiry 400 days ahead gives 35, 30 days past gives -30, and 12 hours past
                    // gives 0, so expiry is shown only after a full day has passed.
                    long time = (date.getTime() - new Date(System.currentTimeMillis()).getTime()) / 86400000 % 365L;
                    purchaseButton.setEnabled(true);
                    purchaseButton.setVisibility(View.VISIBLE);
                    String charSequence = DateFormat.format("dd/MM/yyyy", new Date(instance.getTimeInMillis())).toString();
                    System.out.println("1 1 remaining days ------------- " + time);
                    expiryText.setText("Subscribed\n\nExpiry Date\n" + charSequence);
                    statusText.setText("Active");
                    statusText.setVisibility(View.VISIBLE);
                    // Stores both the display date and the expiry in milliseconds;
                    // refreshPurchaseStatus and the lifetime branch compare SubsExpiryTime with
                    // -1.
                    purchasePrefs.edit().putString("SubsExpiryDate", charSequence).apply();
                    purchasePrefs.edit().putLong("SubsExpiryTime", instance.getTimeInMillis()).apply();
                    StickerUtils.setInAppSubsPurchaseState(this, 1);
                    // On expiry the texts written just above are replaced and the subscription
                    // flag goes back to -1, but the stored expiry stays in place.
                    if (time < 0) {
                        String charSequence2 = DateFormat.format("dd/MM/yyyy", new Date(instance.getTimeInMillis())).toString();
                        statusText.setText("Expired");
                        expiryText.setText("Expired on\n" + charSequence2);
                        subscribeButton.setVisibility(View.GONE);
                        statusText.setVisibility(View.VISIBLE);
                        expiryText.setVisibility(View.VISIBLE);
                        StickerUtils.setInAppSubsPurchaseState(this, -1);
                    }
                    adCard.setFocusable(true);
                    adCard.requestFocus();
                    expiryText.refreshDrawableState();
                }
                // A stored lifetime purchase (any state other than 0) shows a prompt to cancel the
                // subscription instead of its details.
                if (lifetimeState != 0) {
                    expiryText.setText("Please Cancel Your Subscription.");
                    statusText.setText("Lifetime ad free Purchased.");
                }
            }
            if (list.get(i).toString().equals("removead_04")) {
                JSONObject jSONObject2 = purchase.c;
                long optLong2 = jSONObject2.optLong("purchaseTime");
                // A stored subscription expiry means both products are owned, so the cancel prompt
                // is shown; without one, the ad card is hidden.
                long subsExpiryTime = purchasePrefs.getLong("SubsExpiryTime", -1L);
                if (subsExpiryTime != -1) {
                    expiryText.setText("Please Cancel Your Subscription.");
                    statusText.setText("Lifetime ad free Purchased.");
                }
                if (subsExpiryTime == -1) {
                    adCard.setVisibility(View.INVISIBLE);
                }
                String charSequence3 = DateFormat.format("dd/MM/yyyy", new Date(optLong2)).toString();
                // Records the lifetime purchase so that later calls and refreshPurchaseStatus
                // treat it as owned.
                purchasePrefs.edit().putString("lifeTimePurchaseDate", charSequence3).apply();
                purchasePrefs.edit().putLong("lifeTimePurchaseTime", optLong2).apply();
                lifetimePurchaseText.setVisibility(View.VISIBLE);
                lifetimePurchaseText.setText("Active \nPurchased on\n" + charSequence3);
                purchaseButton.setVisibility(View.GONE);
                lifetimePurchaseText.invalidate();
                StickerUtils.setInAppPurchaseState(this, 1);
            }
        }
    }

    /**
     * Rebuilds the status texts from stored values alone, with no billing query, and each -1
     * leaves its part untouched. For example, a stored expiry together with a stored lifetime time
     * shows the lifetime date and the cancel prompt, hides Subscribe, and leaves the ad card
     * visible.
     */
    public final void refreshPurchaseStatus() {
        purchasePrefs.getString("SubsExpiryDate", null);
        long subsExpiryTime = purchasePrefs.getLong("SubsExpiryTime", -1L);
        if (subsExpiryTime != -1) {
            String charSequence = DateFormat.format("dd/MM/yyyy", new Date(subsExpiryTime)).toString();
            expiryText.setText("Subscribed\n\nExpiry Date\n" + charSequence);
            subscribeButton.setVisibility(View.GONE);
        }
        purchasePrefs.getString("lifeTimePurchaseDate", null);
        long lifetimeTime = purchasePrefs.getLong("lifeTimePurchaseTime", -1L);
        if (lifetimeTime != -1) {
            String charSequence2 = DateFormat.format("dd/MM/yyyy", new Date(lifetimeTime)).toString();
            lifetimePurchaseText.setVisibility(View.VISIBLE);
            lifetimePurchaseText.setText("Active \nPurchased on\n" + charSequence2);
            if (subsExpiryTime != -1) {
                expiryText.setText("Please Cancel Your Subscription.");
                statusText.setText("Lifetime ad free Purchased.");
            }
            if (subsExpiryTime == -1) {
                adCard.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Left empty; the buttons get RemoveAdsClickListener instances in onCreate instead.
     */
    @Override
    public void onClick(View view) {

    }

    public void onClickView(View view) {

    }

    /**
     * Sets the layout, builds the billing client with this activity set as c, and then builds the
     * two product queries. Every view is looked up before the setup request at the end, and the
     * methods that handle purchase lists write to those views.
     */
    @Override
    public final void onCreate(Bundle bundle) {

        ActivityHook.install(this);
        super.onCreate(bundle);
        setContentView(R.layout.activity_remove_ads);
        productIds.add("removead_04");
        purchasePrefs = getSharedPreferences("in_appPurchaseDetails", 0);
        c4.b_2 billingClientBuilder = new c4.b_2(this);
        billingClientBuilder.c = this;
        billingClientBuilder.b = new D_2(20);
        billingClient = billingClientBuilder.a();
        purchaseButton = (Button) findViewById(R.id.purchaseButton);
        adCard = (CardView) findViewById(R.id.card_view);
        subscribeButton = (TextView) findViewById(R.id.subsButton);
        statusText = (TextView) findViewById(R.id.menu_Status);
        expiryText = (TextView) findViewById(R.id.renewText);
        lifetimePurchaseText = (TextView) findViewById(R.id.lifetimedate);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Remove Ads");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ImageView markerView = (ImageView) toolbar.findViewById(R.id.marker_progress);
        // The toolbar icon is only shown while ads have not been removed
        if (StickerUtils.getInAppPurchaseState(this) >= 1) {
            markerView.setVisibility(View.INVISIBLE);
        } else {
            Glide.with(this).load(R.raw.toolbar_offer_icon)
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)).into(markerView);
            markerView.setOnClickListener(new MenuClickListener(1));
        }

        // Builds a one-item query for "removead_04" with type "inapp"; the second block repeats
        // this for "removead_02" with type "subs".
        o.d_2 productListBuilder = new o.d_2(6);


        String string2 = "removead_04";

        q_2 productDetailsParam = new q_2(
                28,
                false);

        productDetailsParam.z = string2;
        productDetailsParam.A = "inapp";

        n_2 newProduct = productDetailsParam.e();
        T3.b_2 listState = T3.d_2.z;
        Object[] products = {newProduct};
        a.a_2.b(1, products);
        productListBuilder.f(T3.d_2.i(1, products));
        // Throws IllegalArgumentException if the builder's list is still null, which stops
        // onCreate before the billing request is sent.
        if (productListBuilder.z == null) {
            throw new IllegalArgumentException("Product list must be set to a non empty list.");
        }
        J1_2 queryParams2 = new J1_2(productListBuilder);

        o.d_2 productListBuilder2 = new o.d_2(6);
        String string = "removead_02";
        q_2 productDetailsParam2 = new q_2(28, false);
        productDetailsParam2.z = string;
        productDetailsParam2.A = "subs";
        Object[] products2 = {productDetailsParam2.e()};
        a.a_2.b(1, products2);
        productListBuilder2.f(T3.d_2.i(1, products2));

        if (productListBuilder2.z == null) {
            throw new IllegalArgumentException("Product list must be set to a non empty list.");
        }
        J1_2 queryParams = new J1_2(productListBuilder2);

        // Sends one request that carries this activity, then the in-app query, then the
        // subscription query.
        billingClient.f(new BillingSetupRequest(this, queryParams2, queryParams, 15, false));
        // One listener class serves both buttons; 0 marks the Buy button and 1 marks Subscribe.
        purchaseButton.setOnClickListener(new RemoveAdsClickListener(this, 0));
        subscribeButton.setOnClickListener(new RemoveAdsClickListener(this, 1));
        statusText.setOnClickListener(new EmptyViewClickListener());
    }

    /**
     * Inflates help_menu straight into the toolbar and returns true so the menu is displayed.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.inflateMenu(R.menu.help_menu);
        toolbar.getMenu();
        return true;
    }

    /**
     * Calls a() on the client built in onCreate; the null check covers an onCreate that failed
     * before the client was assigned.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        a_2 billingClient = this.billingClient;
        if (billingClient != null) {
            billingClient.a();
        }
    }


    /**
     * Receives history records. The first non-empty list is kept in purchaseHistory and sets the
     * subscription flag to 1; every other call sets it to -1, even when purchaseHistory is already
     * set. Records are applied only when billingResult.a is 0.
     */
    @Override
    public final void q(e_2 billingResult, ArrayList purchase) {
        System.out.println("onPurchaseHistoryResponse  1 :  " + purchase + " ,,,,  " + billingResult.a);
        if (purchaseHistory == null && purchase != null && purchase.size() > 0) {
            purchaseHistory = purchase;
            StickerUtils.setInAppSubsPurchaseState(this, 1);
        } else {
            StickerUtils.setInAppSubsPurchaseState(this, -1);
        }
        if (billingResult.a == 0) {
            // Applies the kept list's first record. On the call that first fills purchaseHistory,
            // the branch below applies the same record a second time.
            ArrayList history = purchaseHistory;
            if (history != null && history.size() > 0) {
                PurchaseHistoryRecord purchase2 = (PurchaseHistoryRecord) purchaseHistory.get(0);
                // optString falls back to "purchaseToken" when "token" is absent, and to an empty
                // string when neither key exists.
                String optString = purchase2.c.optString("token", purchase2.c.optString("purchaseToken"));
                applyPurchaseHistory(purchase2.a(), purchase2);
            }
            System.out.println("onPurchaseHistoryResponse  2 :  " + purchase + " ,,,,  " + billingResult.a);
            if (purchase != null && purchase.size() > 0) {
                PurchaseHistoryRecord purchase3 = (PurchaseHistoryRecord) purchase.get(0);
                String optString2 = purchase3.c.optString("token", purchase3.c.optString("purchaseToken"));
                System.out.println("onPurchaseHistoryResponse  3 :   ,,,,  ");
                if (optString2 != null) {
                    System.out.println("onPurchaseHistoryResponse  4 :  " + purchase + " ,,,,  " + billingResult.a);
                    android.support.v4.media.session.a_2.n(this, true);
                    applyPurchaseHistory(purchase3.a(), purchase3);
                    System.out.println("onPurchasesUpdated  :  " + purchase);
                }
            } else {
                System.out.println("onPurchaseHistoryResponse 5 :  " + purchase + " ,,,,  " + billingResult.a);
                if (StickerUtils.getInAppPurchaseState(this) != 1) {
                    StickerUtils.setInAppPurchaseState(this, -1);
                }
            }
        }
    }


    /**
     * Handles updated purchases but reads only the first Purchase and its first product id. A
     * result whose a is 0, together with b() equal to 1, turns off the matching button and sets
     * that product's flag to 1. A nonzero result sets the in-app flag to -1 unless it is already
     * 1.
     */
    @Override
    public final void f(e_2 billingResult, List purchase) {
        System.out.println("onPurchasesUpdated  :  " + purchase);
        // A null or empty list calls a_2.n with false; a successful purchase with b() of 1 calls
        // it with true.
        if (purchase == null || purchase.size() == 0) {
            android.support.v4.media.session.a_2.n(this, false);
        }
        if (purchase != null && purchase.size() > 0) {
            Purchase firstPurchase = (Purchase) purchase.get(0);
            ArrayList purchasedProducts = firstPurchase.a();
            if (purchasedProducts.size() > 0) {
                if (((String) purchasedProducts.get(0)).equals("removead_02")) {
                    if (billingResult.a == 0) {
                        if (purchase.size() > 0) {
                            // Any b() other than 1 only reads keyboardMode and changes neither the
                            // views nor the flags.
                            if (((Purchase) purchase.get(0)).b() == 1) {
                                android.support.v4.media.session.a_2.n(this, true);
                                subscribeButton.setVisibility(View.GONE);
                                expiryText.setText("Active");
                                subscribeButton.setEnabled(false);
                                statusText.setVisibility(View.VISIBLE);
                                subscribeButton.setActivated(false);
                                subscribeButton.setClickable(false);
                                StickerUtils.setInAppSubsPurchaseState(this, 1);
                            } else {
                                int traceValue = ActionTrace.value;
                                int i = getSharedPreferences("com.obdarel.eazytype.nepali_preferences", NONE).getInt("keyboardMode", 1);
                            }

                        } else if (StickerUtils.getInAppPurchaseState(this) != 1) {
                            StickerUtils.setInAppSubsPurchaseState(this, -1);
                        }
                    } else if (StickerUtils.getInAppPurchaseState(this) != 1) {
                        StickerUtils.setInAppPurchaseState(this, -1);
                    }
                } else {
                    // Works like the subscription branch, but also disables and hides the Buy
                    // button and shows the lifetime text.
                    if (((String) purchasedProducts.get(0)).equals("removead_04")) {
                        if (billingResult.a == 0) {
                            if (purchase.size() == 0) {
                                android.support.v4.media.session.a_2.n(this, false);
                            }
                            if (purchase.size() > 0) {
                                if (((Purchase) purchase.get(0)).b() == 1) {
                                    android.support.v4.media.session.a_2.n(this, true);
                                    purchaseButton.setEnabled(false);
                                    purchaseButton.setClickable(false);
                                    subscribeButton.setEnabled(false);
                                    purchaseButton.setActivated(false);
                                    subscribeButton.setActivated(false);
                                    subscribeButton.setClickable(false);
                                    subscribeButton.setVisibility(View.GONE);
                                    expiryText.setText("Active");
                                    statusText.setVisibility(View.VISIBLE);
                                    lifetimePurchaseText.setText("Active");
                                    lifetimePurchaseText.setVisibility(View.VISIBLE);
                                    purchaseButton.setVisibility(View.GONE);
                                    StickerUtils.setInAppPurchaseState(this, 1);
                                } else {
                                    int traceValue = ActionTrace.value;
                                    int i = getSharedPreferences("com.obdarel.eazytype.nepali_preferences", NONE).getInt("keyboardMode", 1);
                                }

                            } else if (StickerUtils.getInAppPurchaseState(this) != 1) {
                                StickerUtils.setInAppPurchaseState(this, -1);
                            }
                        } else if (StickerUtils.getInAppPurchaseState(this) != 1) {
                            StickerUtils.setInAppPurchaseState(this, -1);
                        }
                    }
                }
            }
        }

    }

    /**
     * The first id finishes the activity; share, rate and contact each start an outside activity
     * and report the item as handled.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 16908332) {
            finish();
            return true;
        } else if (item.getItemId() == R.id.action_setting) {
            // A failure to start the share chooser is silently ignored, while a failed store
            // launch shows a toast instead.
            try {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, "*Easy way to express ones own feeling in own language through Quick Keyboard with beautiful colourful themes*  _Download Quick Nepali:_ https://play.google.com/store/apps/details?id=com.obdarel.eazytype.nepali.free&hl=en&gl=US");
                intent.putExtra(Intent.EXTRA_SUBJECT, "Subject");
                startActivity(Intent.createChooser(intent, "Share Soft Keyboard"));
            } catch (Exception ignored) {
            }
            return true;
        } else if (item.getItemId() == R.id.action_rating) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.obdarel.eazytype.nepali.free")));
            } catch (Exception unused2) {
                Toast.makeText(getApplicationContext(), "Please Try Again", Toast.LENGTH_SHORT).show();
            }
            return true;
        } else if (item.getItemId() == R.id.menu_contact) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://page.example/")));
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Restores the screen from stored values each time it comes to the front, including right
     * after onCreate.
     */
    @Override
    public final void onResume() {
        super.onResume();
        refreshPurchaseStatus();
    }

    /**
     * Walks every purchase and every product id in each, whereas f reads only the first. The
     * handling matches applyPurchaseHistory, except that the lifetime branch here never sets the
     * in-app flag through StickerUtils.
     */
    @Override
    public final void p(e_2 billingResult, List purchase) {
        System.out.println("onQueryPurchasesResponse  :  " + purchase);
        if (purchase == null || purchase.size() == 0) {
            android.support.v4.media.session.a_2.n(this, false);
        }
        if (purchase != null && purchase.size() > 0) {
            Iterator it = purchase.iterator();
            while (it.hasNext()) {
                Purchase currentPurchase = (Purchase) it.next();
                ArrayList products = currentPurchase.a();
                Iterator it2 = products.iterator();
                while (it2.hasNext()) {
                    String str = (String) it2.next();
                    if (!str.equals("ITEM_SKU2")) {
                        str.equals("ITEM_SKU4");
                    }
                    JSONObject jSONObject = currentPurchase.c;
                    // purchaseTime is read again for each product id; optLong gives 0 when it is
                    // missing.
                    long optLong = jSONObject.optLong("purchaseTime");
                    if (str.equals("removead_02")) {
                        long lifetimeTime = purchasePrefs.getLong("lifeTimePurchaseTime", -1L);
                        if (lifetimeTime == -1) {
                            // The subscription expires one year after the purchase
                            Calendar instance = Calendar.getInstance();
                            instance.setTimeInMillis(optLong);
                            instance.add(1, 1);
                            long time = (new Date(instance.getTimeInMillis()).getTime() - new Date(System.currentTimeMillis()).getTime()) / 86400000 % 365L;
                            purchaseButton.setEnabled(true);
                            purchaseButton.setVisibility(View.VISIBLE);
                            String charSequence = DateFormat.format("dd/MM/yyyy", new Date(instance.getTimeInMillis())).toString();
                            System.out.println("1 1 remaining days ------------- " + time);
                            expiryText.setText("Subscribed\n\nExpiry Date\n" + charSequence);
                            statusText.setText("Active");
                            statusText.setVisibility(View.VISIBLE);
                            purchasePrefs.edit().putString("SubsExpiryDate", charSequence).apply();
                            purchasePrefs.edit().putLong("SubsExpiryTime", instance.getTimeInMillis()).apply();
                            StickerUtils.setInAppSubsPurchaseState(this, 1);
                            if (time < 0) {
                                String charSequence2 = DateFormat.format("dd/MM/yyyy", new Date(instance.getTimeInMillis())).toString();
                                statusText.setText("Expired");
                                expiryText.setText("Expired on\n" + charSequence2);
                                subscribeButton.setVisibility(View.GONE);
                                statusText.setVisibility(View.VISIBLE);
                                expiryText.setVisibility(View.VISIBLE);
                                StickerUtils.setInAppSubsPurchaseState(this, -1);
                            }
                            adCard.setFocusable(true);
                            adCard.requestFocus();
                            expiryText.refreshDrawableState();
                        }
                        if (lifetimeTime != -1) {
                            expiryText.setText("Please Cancel Your Subscription.");
                            statusText.setText("Lifetime ad free Purchased.");
                        }
                    }
                    // Subscription ids from earlier passes of this loop may already have written
                    // SubsExpiryTime, which decides between the cancel prompt and hiding the card.
                    if (str.equals("removead_04")) {
                        long subsExpiryTime = purchasePrefs.getLong("SubsExpiryTime", -1L);
                        if (subsExpiryTime != -1) {
                            expiryText.setText("Please Cancel Your Subscription.");
                            statusText.setText("Lifetime ad free Purchased.");
                        }
                        if (subsExpiryTime == -1) {
                            adCard.setVisibility(View.INVISIBLE);
                        }
                        String charSequence3 = DateFormat.format("dd/MM/yyyy", new Date(optLong)).toString();
                        purchasePrefs.edit().putString("lifeTimePurchaseDate", charSequence3).apply();
                        purchasePrefs.edit().putLong("lifeTimePurchaseTime", optLong).apply();
                        lifetimePurchaseText.setVisibility(View.VISIBLE);
                        lifetimePurchaseText.setText("Active \nPurchased on\n" + charSequence3);
                        purchaseButton.setVisibility(View.GONE);
                        lifetimePurchaseText.invalidate();
                    }
                }
            }
        }

    }

    /**
     * Opens AdsRemoveFormActivity; the View argument is never read.
     */
    public void removeManually(View view) {
        startActivity(new Intent(this, AdsRemoveFormActivity.class));
    }
}
