/*
 * Checks the keyboard settings screen against the shared preference store and a running keyboard.
 * Each switch writes its key at once and updates its status text, and a second screen reads the
 * stored values back. KeyboardHarness and InputContext set up the keyboard side, so the tests see
 * the calculator icon, key feedback and double-space setting follow the stored switches. The
 * contacts and voice switches stay on only when the permission is already granted. Otherwise they
 * turn back off and request it, with code 2 and code 1.
 */
package com.obdarel.eazytype.nepali.free.setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.support.v4.media.session.a_2;
import android.text.InputType;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.android.inputmethod.latin.LatinIME;
import com.android.inputmethod.latin.suggestions.SuggestionStripHalperView;
import com.obdarel.eazytype.nepali.free.R;

import ads.KeyboardHarness;
import core.AppServices;
import core.InputParams;
import input.InputContext;

import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowVibrator;

/** The keyboard settings screen: switches, their stored values and the two permission requests. */
@RunWith(RobolectricTestRunner.class)
public class KeyboardSettingsActivityTest {

    @Before
    public void forgetCachedStore() {
        // a_2 keeps the store in a static field, which outlives each test's application.
        a_2.a = null;
    }

    private static KeyboardSettingsActivity open() {
        // A new activity on each call; tests open a second one to see what the first stored.
        return Robolectric.buildActivity(KeyboardSettingsActivity.class).setup().get();
    }

    private static SharedPreferences prefs() {
        // a_2.d is called on each read, so the assertions see what the switches just wrote.
        return a_2.d(RuntimeEnvironment.getApplication());
    }

    @Test
    public void switchesRoundTripThroughTheirPreferences() {
        KeyboardSettingsActivity activity = open();
        // Switches, status views and preference keys pair by index.
        Switch[] switches = {activity.soundSwitch, activity.popupSwitch, activity.vibrateSwitch, activity.doubleSpaceSwitch};
        TextView[] statuses = {activity.soundStatus, activity.popupStatus, activity.vibrateStatus, activity.doubleSpaceStatus};
        String[] keys = {"sound_on", "popup_on", "vibrate_on", "pref_key_use_double_space_period"};
        for (int i = 0; i < keys.length; i++) {
            // On a fresh install every switch starts off and shows Disabled; checking one stores
            // true at once.
            assertEquals("Disabled", statuses[i].getText().toString());
            switches[i].setChecked(true);
            assertEquals("Enabled", statuses[i].getText().toString());
            // The key is the assertion's message, so a failure names the setting.
            assertTrue(keys[i], prefs().getBoolean(keys[i], false));
        }
        // The calculator icon switch shows Hidden and Shown instead of Disabled and Enabled.
        assertEquals("Hidden", activity.clcIconStatus.getText().toString());
        // On a running keyboard the calculator icon follows the switch.
        KeyboardHarness.start(InputType.TYPE_CLASS_TEXT);
        assertEquals(View.GONE, SuggestionStripHalperView.clipboardIconContainer.getVisibility());
        activity.clcIconSwitch.setChecked(true);
        assertEquals(View.VISIBLE, SuggestionStripHalperView.clipboardIconContainer.getVisibility());
        assertEquals("Shown", activity.clcIconStatus.getText().toString());
        // The switch is stored under hide_clc_icon_from_keyboard, and true goes with the icon
        // shown.
        assertTrue(prefs().getBoolean("hide_clc_icon_from_keyboard", false));

        // A new screen loads what the last one stored; switching off stores false.
        KeyboardSettingsActivity again = open();
        // All five switches read back as on.
        assertTrue(again.soundSwitch.isChecked() && again.popupSwitch.isChecked()
                && again.vibrateSwitch.isChecked() && again.doubleSpaceSwitch.isChecked()
                && again.clcIconSwitch.isChecked());
        again.popupSwitch.setChecked(false);
        assertEquals("Disabled", again.popupStatus.getText().toString());
        // The default passed here is true, so false can only come from the stored value.
        assertFalse(prefs().getBoolean("popup_on", true));
    }

    @Test
    public void keyPressesVibrateAndShowThePreviewAsTheSwitchesSay() {
        KeyboardSettingsActivity activity = open();
        KeyboardHarness.start(InputType.TYPE_CLASS_TEXT);
        // AppServices holds the vibrator the keyboard uses, and its shadow records the length of
        // the last vibration.
        ShadowVibrator vibrator = shadowOf(AppServices.instance.vibrator);
        // The key preview is the label view of LatinIME's static keyboard panel.
        TextView preview = LatinIME.keyboardPanel.labelView;
        // Off on a fresh install
        KeyboardHarness.touch("k", MotionEvent.ACTION_DOWN);
        // 0 ms means no vibration has happened.
        assertEquals(0, vibrator.getMilliseconds());
        assertEquals(View.INVISIBLE, preview.getVisibility());
        KeyboardHarness.touch("k", MotionEvent.ACTION_UP);

        activity.soundSwitch.setChecked(true);
        activity.vibrateSwitch.setChecked(true);
        activity.popupSwitch.setChecked(true);
        KeyboardHarness.touch("k", MotionEvent.ACTION_DOWN);
        // With the switches on, a press vibrates for 20 ms and the preview shows the key's label
        // until the finger lifts.
        assertEquals(20, vibrator.getMilliseconds());
        assertEquals(View.VISIBLE, preview.getVisibility());
        assertEquals("k", preview.getText().toString());
        KeyboardHarness.touch("k", MotionEvent.ACTION_UP);
        assertEquals(View.INVISIBLE, preview.getVisibility());
    }

    @Test
    public void contactsOptionWithoutPermissionIsForcedOffAndAsksWithCode2() {
        KeyboardSettingsActivity activity = open();
        // Without READ_CONTACTS the switch cannot stay on: it is turned back off, and the
        // permission is requested with code 2.
        activity.extraOptionSwitch.setChecked(true);
        assertFalse(activity.extraOptionSwitch.isChecked());
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(2, request.requestCode);
        assertEquals(Manifest.permission.READ_CONTACTS, request.requestedPermissions[0]);
        // The answer to code 2 changes nothing on the screen.
        activity.onRequestPermissionsResult(2, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertFalse(activity.extraOptionSwitch.isChecked());
    }

    @Test
    public void contactsOptionWithPermissionStaysOn() {
        // The permission is granted before the screen opens, so no request is made and the switch
        // keeps its state.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        KeyboardSettingsActivity activity = open();
        activity.extraOptionSwitch.setChecked(true);
        assertTrue(activity.extraOptionSwitch.isChecked());
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void voiceKeyWithoutMicrophoneAsksWithCode1AndStoresTheAnswer() {
        KeyboardSettingsActivity activity = open();
        // The voice key follows the same pattern, with RECORD_AUDIO and code 1.
        activity.voiceInputSwitch.setChecked(true);
        assertFalse(activity.voiceInputSwitch.isChecked());
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertEquals(Manifest.permission.RECORD_AUDIO, request.requestedPermissions[0]);

        // For code 1 the answer is stored: a grant writes true and shows Enabled.
        activity.onRequestPermissionsResult(1, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(prefs().getBoolean("pref_voice_input_key", false));
        assertEquals("Enabled", activity.voiceInputStatus.getText().toString());

        // A denial writes false; the default of true in the read makes sure the value was stored.
        activity.onRequestPermissionsResult(1, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertFalse(prefs().getBoolean("pref_voice_input_key", true));
        assertEquals("Disabled", activity.voiceInputStatus.getText().toString());
    }

    @Test
    public void voiceKeyWithMicrophoneStoresTheSwitchAndResetsVoiceMode() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // voice_mode is stored as a string and set to 2 here, to show that enabling the key sets
        // it back to 0.
        prefs().edit().putString("voice_mode", "2").apply();
        KeyboardSettingsActivity activity = open();
        activity.voiceInputSwitch.setChecked(true);
        assertTrue(activity.voiceInputSwitch.isChecked());
        assertTrue(prefs().getBoolean("pref_voice_input_key", false));
        // Enabling with the microphone granted resets voice_mode to 0 and requests nothing.
        assertEquals("0", prefs().getString("voice_mode", null));
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void doubleSpaceSettingReachesTheKeyboard() {
        KeyboardSettingsActivity activity = open();
        // Off on a fresh install, on the screen and in the keyboard alike
        InputContext.INSTANCE.initialize(activity, Locale.ROOT, new InputParams(new EditorInfo(), false, "x"));
        assertFalse(activity.doubleSpaceSwitch.isChecked());
        assertFalse(InputContext.INSTANCE.snapshot.doubleSpacePeriod);
        // A second initialize follows, so the snapshot is built after this write.
        activity.doubleSpaceSwitch.setChecked(true);
        // The keyboard's settings snapshot reads the store the screen wrote.
        InputContext.INSTANCE.initialize(activity, Locale.ROOT, new InputParams(new EditorInfo(), false, "x"));
        assertTrue(InputContext.INSTANCE.snapshot.doubleSpacePeriod);
    }

    @Test
    public void menuLeavesOutPrivacyOptions() {
        // Only main settings handles the item, and shows it when consent asks for it
        Menu menu = open().<Toolbar>findViewById(R.id.my_toolbar).getMenu();
        // The toolbar still holds the item, but it is hidden.
        assertFalse(menu.findItem(R.id.action_privacy_options).isVisible());
    }
}
