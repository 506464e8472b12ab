/*
 * Opens the info and setup screens as activities under Robolectric and follows where each tap
 * leads. launch builds and starts a screen. nextScreen pops the next activity started in the
 * application and returns its class name, so its calls must follow the taps in order. Several
 * screens carry an offer icon whose dialog leads through its positive button to RemoveAdsActivity,
 * which assertOfferLeadsToRemoveAds checks on the latest alert dialog. Other tests cover the
 * policy page's loading dialog, accepting the policies and the permission trampoline activity.
 */
package com.obdarel.eazytype.nepali.free.setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.media.session.a_2;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.obdarel.eazytype.nepali.free.R;
import com.obdarel.eazytype.nepali.free.permissions.PermissionsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;


/** The info screens and their offer icons, policy acceptance, the permission trampoline. */
@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // a_2.a is static and would otherwise carry over from the previous test's application.
        a_2.a = null;
    }

    private <T extends Activity> T launch(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    private String nextScreen() {
        // getNextStartedActivity removes the intent it returns, so each tap's result is read once,
        // in order.
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    /** The offer dialog is showing; its positive button leads to the remove-ads screen. */
    private void assertOfferLeadsToRemoveAds() {
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(offer.isShowing());
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs anything the click posted before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(RemoveAdsActivity.class.getName(), nextScreen());
    }

    @Test
    public void aboutUsShowsVersionAndLinksOnward() {
        AboutUsActivity activity = launch(AboutUsActivity.class);
        // The version line is padded with spaces after its label, and the check matches that text
        // as shown.
        assertTrue(((TextView) activity.findViewById(R.id.versionText)).getText().toString().contains("Version    : 1.0"));

        activity.findViewById(R.id.emailButton).performClick();
        // The e-mail button starts a chooser, and the mail intent itself travels in the chooser's
        // EXTRA_INTENT extra.
        Intent chooser = shadowOf(app).getNextStartedActivity();
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", mail.getType());

        activity.findViewById(R.id.aboutusbutton).performClick();
        assertEquals(AboutPaniniKeypadActivity.class.getName(), nextScreen());

        activity.findViewById(R.id.toolbarimage).performClick();
        assertOfferLeadsToRemoveAds();
    }

    @Test
    public void aboutUsHidesOfferIconOncePurchased() {
        // commit writes synchronously, so the purchase state is stored before the screen is built
        // and reads it.
        app.getSharedPreferences("com.obdarel.eazytype.nepali_preferences", Context.MODE_PRIVATE)
                .edit().putInt("inAppPurchaseState", 1).commit();
        AboutUsActivity activity = launch(AboutUsActivity.class);
        // With inAppPurchaseState at 1, the offer icon is gone.
        assertEquals(View.GONE, activity.findViewById(R.id.toolbarimage).getVisibility());
    }

    @Test
    public void aboutPaniniShowsLinksAndOpensGuides() {
        AboutPaniniKeypadActivity activity = launch(AboutPaniniKeypadActivity.class);
        int[] links = {R.id.textView1111, R.id.textView3, R.id.textViewabhijit, R.id.videohowtowrite,
                R.id.videoabhijit, R.id.videouserexperiences};
        for (int id : links) {
            Spanned text = (Spanned) ((TextView) activity.findViewById(id)).getText();
            // Each of the six texts carries exactly one link span.
            assertEquals(1, text.getSpans(0, text.length(), URLSpan.class).length);
        }
        // Share, Rate, Facebook, each once
        assertEquals(3, activity.<Toolbar>findViewById(R.id.app_bar2).getMenu().size());
        activity.findViewById(R.id.howtowritebutton).performClick();
        assertEquals(HowToWriteActivity.class.getName(), nextScreen());
        activity.findViewById(R.id.switchpathini).performClick();
        assertEquals(SwitchToPaniniKeypadActivity.class.getName(), nextScreen());
        activity.findViewById(R.id.toolbarimage).performClick();
        assertOfferLeadsToRemoveAds();
    }

    @Test
    public void howToWriteDrawsHalantAndOffers() {
        HowToWriteActivity activity = launch(HowToWriteActivity.class);
        Spanned hint = (Spanned) ((TextView) activity.findViewById(R.id.adhaa_halant_howto)).getText();
        // The halant hint is drawn as a single image inside the text.
        assertEquals(1, hint.getSpans(0, hint.length(), ImageSpan.class).length);
        // The conversion table is plain text, checked for its ksha entry.
        assertTrue(((TextView) activity.findViewById(R.id.how_to_write_conversion_table)).getText().toString().contains("ksha"));
        activity.findViewById(R.id.settings_remove_ads_icon).performClick();
        assertOfferLeadsToRemoveAds();
    }

    @Test
    public void switchToPaniniOpensHowToWriteAndOffers() {
        SwitchToPaniniKeypadActivity activity = launch(SwitchToPaniniKeypadActivity.class);
        activity.findViewById(R.id.howtowrite).performClick();
        assertEquals(HowToWriteActivity.class.getName(), nextScreen());
        activity.findViewById(R.id.toolbar_share_button).performClick();
        assertOfferLeadsToRemoveAds();
    }

    @Test
    public void policyPageDismissesLoadingWhenLoaded() {
        PolicyContentActivity activity = launch(PolicyContentActivity.class);
        // The loading dialog is up as soon as the screen starts.
        assertTrue(activity.loadingDialog.isShowing());
        WebView web = activity.findViewById(R.id.webview);
        assertEquals("https://www.site.example/privacy.html", shadowOf(web).getLastLoadedUrl());
        // The privacy options item is in the toolbar menu but hidden on this screen.
        assertFalse(activity.<Toolbar>findViewById(R.id.my_toolbar).getMenu().findItem(R.id.action_privacy_options).isVisible());
        // Robolectric's WebView loads no pages, so the client's onPageFinished is called by hand
        // with the loaded URL.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        assertFalse(activity.loadingDialog.isShowing());

        // Back while it loads closes the page.
        PolicyContentActivity loading = launch(PolicyContentActivity.class);
        // The back key goes to the dialog, not the activity: it dismisses the dialog and finishes
        // the page.
        loading.loadingDialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(loading.loadingDialog.isShowing());
        assertTrue(loading.isFinishing());
    }

    @Test
    public void acceptingPoliciesStoresAgreementAndOpensImeSettings() {
        AcceptPoliciesActivity activity = launch(AcceptPoliciesActivity.class);
        // Accepting closes this screen and starts the system's input method settings.
        activity.findViewById(R.id.acceptButton).performClick();
        assertTrue(a_2.h(activity));
        assertTrue(activity.isFinishing());
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void permissionTrampolineRequestsAndClosesOnAnswer() {
        // The trampoline takes the permissions and a request code from its extras and asks for
        // them as soon as it starts.
        Intent intent = new Intent(app, PermissionsActivity.class)
                .putExtra("requested_permissions", new String[]{Manifest.permission.READ_CONTACTS})
                .putExtra("request_code", 2);
        PermissionsActivity activity = Robolectric.buildActivity(PermissionsActivity.class, intent).setup().get();
        assertEquals(2, shadowOf(activity).getLastRequestedPermission().requestCode);
        // An answer for the same code closes the trampoline; here the answer is a grant.
        activity.onRequestPermissionsResult(2, new String[]{Manifest.permission.READ_CONTACTS},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(activity.isFinishing());
    }
}
