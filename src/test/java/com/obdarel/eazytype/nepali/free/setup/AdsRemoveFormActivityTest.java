/*
 * Checks the manual-unlock form that the remove-ads screen opens. setUp reaches the form as a user
 * does, through the link on RemoveAdsActivity, and builds it from the intent that link starts.
 * fill sets all six fields at once, and submit clicks the button and returns the latest toast.
 * Each step of the first test therefore corrects one more field and shows which check comes next.
 * The second test lets the background request run to its end, then reads the form's state and the
 * stored preferences.
 */
package com.obdarel.eazytype.nepali.free.setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.obdarel.eazytype.nepali.free.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The manual-unlock form: its field checks, and a valid submit that the unlock server refuses. */
@RunWith(RobolectricTestRunner.class)
public class AdsRemoveFormActivityTest {
    /**
     * A fresh form for each test, built in setUp.
     */
    private AdsRemoveFormActivity form;

    @Before
    public void setUp() {
        // a_2.a is static and outlives the previous test's application, so it is set back to null
        // before any screen is built.
        android.support.v4.media.session.a_2.a = null;
        t1.a_2.reset();
        // The form opens from the remove-ads screen's manual link
        RemoveAdsActivity removeAds = Robolectric.buildActivity(RemoveAdsActivity.class).setup().get();
        // findText matches by prefix, so the link's text only needs to begin with Purchased.
        // Robolectric records the started intent instead of opening the form, and the next line
        // takes that intent.
        findText((ViewGroup) removeAds.getWindow().getDecorView(), "Purchased").performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        form = Robolectric.buildActivity(AdsRemoveFormActivity.class, next).setup().get();
        // Runs the work the form posted to the main thread during setup, so the tests see the form
        // settled.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search that returns the first TextView whose text starts with start, or null
     * when there is none.
     */
    private static View findText(ViewGroup group, String start) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView && ((TextView) child).getText().toString().startsWith(start)) {
                return child;
            }
            if (child instanceof ViewGroup) {
                View found = findText((ViewGroup) child, start);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Sets every field on each call, so nothing from an earlier fill carries over.
     */
    private void fill(String name, String phone, String orderId, String date, String email, String comment) {
        ((EditText) form.findViewById(R.id.name_field)).setText(name);
        ((EditText) form.findViewById(R.id.number_field)).setText(phone);
        ((EditText) form.findViewById(R.id.orderId)).setText(orderId);
        ((EditText) form.findViewById(R.id.date_field)).setText(date);
        ((EditText) form.findViewById(R.id.email_field)).setText(email);
        ((EditText) form.findViewById(R.id.comment)).setText(comment);
    }

    private String submit() {
        form.findViewById(R.id.submit).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void fieldsAreCheckedInOrder() {
        // No device account: the typed e-mail field is the one checked
        assertEquals(View.VISIBLE, form.emailField.getVisibility());
        // Each fill corrects one more field than the last, so the toasts show the checks run in
        // this order: name, phone, order id, date, e-mail, comment. Both an empty name and a name
        // with an accented letter are refused.
        fill("", "9812345678", "GPA.1234-5678-9012-34567", "", "a@b.com", "");
        assertEquals("Please Enter Name in English only !", submit());
        fill("José", "9812345678", "GPA.1234-5678-9012-34567", "", "a@b.com", "");
        assertEquals("Please Enter Name in English only !", submit());
        // Anna_2 passes the name check, so digits and underscores are allowed; five digits are too
        // few for the phone check.
        fill("Anna_2", "98123", "GPA.1234-5678-9012-34567", "", "a@b.com", "");
        assertEquals("Please Enter Valid mobile number !", submit());
        fill("Anna_2", "9812345678", "GPA-1234", "", "a@b.com", "");
        assertEquals("Please Enter Valid Order id !", submit());
        // A date that does not exist on the calendar is refused even in yyyy-MM-dd form, while an
        // empty date passes.
        fill("Anna_2", "9812345678", "GPA.1234-5678-9012-34567", "2024-02-30", "a@b.com", "");
        assertEquals("Please Enter Valid Date of Order yyyy-MM-dd !", submit());
        fill("Anna_2", "9812345678", "GPA.1234-5678-9012-34567", "2024-02-10", "a@b", "");
        assertEquals("Please Enter valid email !", submit());
        // A comment in Devanagari is refused, while an empty comment passes.
        fill("Anna_2", "9812345678", "GPA.1234-5678-9012-34567", "2024-02-10", "a@b.com", "नमस्ते");
        assertEquals("Please Write comment in English only !", submit());
        // A refused check leaves the button enabled.
        assertTrue(form.submitButton.isEnabled());

        // Valid but offline: saved, not sent
        shadowOf(form.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        fill("Anna_2", "9812345678", "GPA.1234-5678-9012-34567", "2024-02-10", "a@b.com", "");
        // With no active network the form still saves the fields to userDataRemoveAds before
        // reporting the missing connection, and the button stays enabled.
        assertEquals("No Network connection. !", submit());
        assertEquals("Anna_2", form.getSharedPreferences("userDataRemoveAds", Context.MODE_PRIVATE).getString("UserName", ""));
        assertTrue(form.submitButton.isEnabled());
    }

    @Test
    public void validSubmitIsSavedSentAndRefused() throws Exception {
        // Empty date and comment are accepted, so this submit goes ahead and the request starts.
        fill("Anna", "9812345678", "GPA.1234-5678-9012-34567", "", "anna@example.com", "");
        form.findViewById(R.id.submit).performClick();
        assertEquals("Anna", form.getSharedPreferences("userDataRemoveAds", Context.MODE_PRIVATE).getString("UserName", ""));
        assertEquals("anna@example.com", form.getSharedPreferences("userDataRemoveAds", Context.MODE_PRIVATE).getString("userEmail", ""));
        // While the request runs, the button is disabled and the progress bar is shown.
        assertFalse(form.submitButton.isEnabled());
        assertEquals(View.VISIBLE, form.progressBar.getVisibility());

        // The task runs in the background; its end is posted to the main thread
        for (int i = 0; i < 300 && form.progressBar.getVisibility() == View.VISIBLE; i++) {
            // Up to 300 rounds of 50 ms, about 15 seconds. Sleeping lets the background thread
            // finish, and idling the main looper lets its posted end run.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The refused request hides the progress bar and shows the failure text. It also leaves
        // inAppPurchaseState unset, so the read returns the default of -1.
        assertEquals(View.GONE, form.progressBar.getVisibility());
        assertEquals(View.VISIBLE, form.messageView.getVisibility());
        assertEquals(form.getString(R.string.remove_ads_request_failed), form.messageView.getText().toString());
        assertEquals(-1, form.getSharedPreferences("com.obdarel.eazytype.nepali_preferences", Context.MODE_PRIVATE).getInt("inAppPurchaseState", -1));
    }
}
