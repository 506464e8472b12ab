/*
 * Launches MainSettingsActivity under Robolectric and checks where each row, layout link and menu
 * item leads, reading the shadow application's queue of started intents and the latest toast.
 * setUp nulls two static fields before every test so that nothing built for an earlier test's
 * application is reused, and launch() idles the main looper so posted work has run before any
 * assertion. Other tests set the status on ConsentInfo to show or hide the privacy-options item,
 * run the app-open ad manager through an activity that starts and then stops, and check that the
 * install time preference is written only on first creation.
 */
package com.obdarel.eazytype.nepali.free.setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.media.session.a_2;
import android.text.InputType;
import android.view.Menu;
import android.view.ViewGroup;
import android.view.inputmethod.BaseInputConnection;

import androidx.appcompat.widget.Toolbar;

import com.android.inputmethod.latin.LatinIME;
import com.google.android.gms.internal.ads.Q5;
import com.obdarel.eazytype.nepali.free.R;
import com.obdarel.eazytype.nepali.free.utils.AppContext;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import ads.AppOpenAdCallback;
import ads.KeyboardHarness;
import app.ads.AppOpenAdManager;
import consent.ConsentComponent;
import consent.ConsentInfo;
import consent.InputHandler;
import privacy.ConsentManager;

/** Main settings: its rows, its menu, the consent requests behind the ad gate, the app's start. */
@RunWith(RobolectricTestRunner.class)
public class MainSettingsActivityTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Both fields are static and so outlive the application of a previous test; nulling them
        // makes each test start without an object left over from before.
        a_2.a = null;
        ConsentManager.instance = null;
    }

    private MainSettingsActivity launch() {
        MainSettingsActivity activity = Robolectric.buildActivity(MainSettingsActivity.class).setup().get();
        // Setup returns before work posted to the main looper has run, so idling here lets the
        // rows and menu settle before a test clicks or asserts.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private ConsentInfo consentInfo() {
        // The handler's provided object is cast to ConsentInfo so a test can call setStatus on it
        // and then expect the options menu and toasts to change.
        return (ConsentInfo) ((InputHandler) ConsentComponent.from(app).consentInfoHandler).provide();
    }

    @Test
    public void everyRowAndButtonOpensItsScreen() {
        MainSettingsActivity activity = launch();
        // ids and screens are parallel arrays: ids[i] must open screens[i]. Adding a row means
        // adding its id and its screen at the same index in both arrays.
        int[] ids = {R.id.keyboard_settings, R.id.change_theme, R.id.speech_to_text, R.id.how_to_write_in_unicode,
                R.id.about_panini_keypad, R.id.about_us, R.id.switch_to_rom_tranliteration, R.id.remove_ads};
        Class<?>[] screens = {KeyboardSettingsActivity.class, ThemeListActivity.class, SpeechToTextActivity.class,
                HowToWriteActivity.class, AboutPaniniKeypadActivity.class, AboutUsActivity.class,
                SwitchToPaniniKeypadActivity.class, RemoveAdsActivity.class};
        for (int i = 0; i < ids.length; i++) {
            activity.findViewById(ids[i]).performClick();
            // getNextStartedActivity removes the intent it returns from the queue, so each pass of
            // the loop sees only the intent started by its own click.
            Intent next = shadowOf(app).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
        }
    }

    @Test
    public void rateWithoutStoreShowsRetryToast() {
        MainSettingsActivity activity = launch();
        // With checkActivities on, Robolectric throws ActivityNotFoundException when no activity
        // resolves an intent, so the store link fails and the test expects the retry toast instead
        // of a started activity.
        shadowOf(app).checkActivities(true);
        assertTrue(activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_exit)));
        assertEquals("Please Try Again", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void layoutLinksAndMenuOpenTheirPages() {
        MainSettingsActivity activity = launch();
        // The search starts at the root view so that findText can reach links anywhere in the
        // window by their visible text.
        ViewGroup links = (ViewGroup) activity.findViewById(R.id.remove_ads).getRootView();
        KeyboardHarness.findText(links, "About").performClick();
        assertEquals(AboutUsActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        KeyboardHarness.findText(links, "Rate").performClick();
        // The Rate link is expected to carry the market URI built from this exact package id, with
        // no fallback web address.
        assertEquals("market://details?id=com.example.keyboardapp", shadowOf(app).getNextStartedActivity().getDataString());
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_settings));
        assertEquals(Intent.ACTION_VIEW, shadowOf(app).getNextStartedActivity().getAction());
        // android.R.id.home is the toolbar's Up button, which is expected to finish this activity
        // rather than start another one.
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }

    private BaseInputConnection startKeyboard(int inputType) {
        return KeyboardHarness.start(inputType).editor;
    }

    @Test
    public void shareOpensChooserOrTypesIntoMessageEditor() {
        // With the keyboard service created but no editor bound, sharing has nowhere to type, so a
        // chooser is expected.
        Robolectric.buildService(LatinIME.class).create(); // the keyboard runs, with no editor yet
        launch().shareThisApp(null);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(app).getNextStartedActivity().getAction());

        // A plain text field is bound, but sharing from the menu still opens a chooser whose
        // wrapped send intent carries a Play Store link.
        startKeyboard(InputType.TYPE_CLASS_TEXT);
        MainSettingsActivity activity = launch();
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_share));
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("play.google.com"));

        // A short-message field changes the path: the share text is expected to be typed into that
        // editor rather than sent to a chooser.
        BaseInputConnection sms = startKeyboard(InputType.TYPE_TEXT_VARIATION_SHORT_MESSAGE);
        activity.shareThisApp(null);
        assertTrue(sms.getEditable().toString().contains("play.google.com"));
    }

    @Test
    public void privacyOptionsFollowTheConsentStatus() {
        MainSettingsActivity activity = launch();
        ConsentInfo info = consentInfo();
        Menu menu = activity.<Toolbar>findViewById(R.id.my_toolbar).getMenu();
        activity.onCreateOptionsMenu(menu);
        // With the status left at its default, the privacy options item is expected to be hidden.
        assertFalse(menu.findItem(R.id.action_privacy_options).isVisible());

        // No form is needed: the item says so in a toast.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_privacy_options));
        // The looper is idled before the toast is read so that any work the item posted has run.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("The privacy options form is not required", ShadowToast.getTextOfLatestToast());

        // Status 3 shows the item; status 2 is reported before any form.
        info.setStatus(3);
        activity.onCreateOptionsMenu(menu);
        assertTrue(menu.findItem(R.id.action_privacy_options).isVisible());
        // Status 2 is tried after the menu has been rebuilt for status 3, to show that the item
        // reports the status before it opens any form.
        info.setStatus(2);
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_privacy_options));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Consent status is 2", ShadowToast.getTextOfLatestToast());
    }

    // An activity of the app starts, then the user leaves the app.
    private MainSettingsActivity openAndLeaveTheApp() {
        // The activity is driven through setup, pause and stop, leaving the app with no started
        // activity.
        MainSettingsActivity activity = Robolectric.buildActivity(MainSettingsActivity.class).setup().pause().stop().get();
        // The process counts as stopped a moment after its last activity stops.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
    }

    @Test
    public void appOpenAdFollowsTheAdGate() throws Exception {
        // The host's part at the app's start: lifecycle-process's provider has the app follow its activities
        KeyboardHarness.createProviders();
        // An ad that has loaded, the test's own: the ads stand-in never fills
        AppOpenAdManager manager = ((AppContext) app).appOpenAdManager;
        // The test puts its own loaded ad into the manager and stamps loadTime with the current
        // time, so the ad counts as freshly loaded when the app comes back.
        manager.appOpenAd = new Q5();
        manager.loadTime = System.currentTimeMillis();
        // The same ad is tried twice: with a_2.n given true the ad must stay hidden, and with
        // false it must show.
        a_2.n(app, true);
        openAndLeaveTheApp();
        assertFalse(manager.isShowing);
        // With ads allowed it shows over the activity that starts
        a_2.n(app, false);
        MainSettingsActivity activity = openAndLeaveTheApp();
        assertTrue(manager.isShowing);
        // The ad's callback keeps the activity it was shown over, which must be the one started by
        // the second openAndLeaveTheApp.
        assertEquals(activity, ((AppOpenAdCallback) manager.appOpenAd.b.y).activity);
    }

    @Test
    public void installTimeIsStoredOnlyOnce() {
        // Creating the application has already stored a positive install time before the test body
        // runs.
        long stored = app.getSharedPreferences("AdHandlerPref", Context.MODE_PRIVATE).getLong("app_install_time", -1L);
        assertTrue(stored > 0);
        app.getSharedPreferences("AdHandlerPref", Context.MODE_PRIVATE).edit().putLong("app_install_time", 5L).commit();
        // Running onCreate again must keep the 5 that was written in place of the first value, so
        // only the first launch records the install time.
        app.onCreate();
        assertEquals(5L, app.getSharedPreferences("AdHandlerPref", Context.MODE_PRIVATE).getLong("app_install_time", -1L));
    }
}
