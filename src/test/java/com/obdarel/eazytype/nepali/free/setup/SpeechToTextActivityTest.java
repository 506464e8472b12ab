/*
 * Tests SpeechToTextActivity's request for RECORD_AUDIO, opening it either from settings or with
 * the start_from_speech_view extra. Each test answers the request by calling
 * onRequestPermissionsResult directly with request code 1, then checks the switch, the status
 * text, the stored pref_voice_input_key value and whether the activity finishes. When opened from
 * the speech view, the activity is expected to finish after a grant or a denial; opened from
 * settings, it stays.
 */
package com.obdarel.eazytype.nepali.free.setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.media.session.a_2;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The speech-to-text screen: the microphone request (code 1) and its answers. */
@RunWith(RobolectricTestRunner.class)
public class SpeechToTextActivityTest {

    @Before
    public void forgetCachedStore() {
        // a_2 keeps the store in a static field, which outlives each test's application.
        a_2.a = null;
    }

    private static SpeechToTextActivity open(boolean fromSpeechView) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpeechToTextActivity.class);
        if (fromSpeechView) {
            // The extra is added only when true, so leaving it out is how the settings path is
            // opened.
            intent.putExtra("start_from_speech_view", true);
        }
        return Robolectric.buildActivity(SpeechToTextActivity.class, intent).setup().get();
    }

    @Test
    public void fromSpeechViewGrantTurnsVoiceOnAndFinishes() {
        SpeechToTextActivity activity = open(true);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertEquals(Manifest.permission.RECORD_AUDIO, request.requestedPermissions[0]);
        assertFalse(activity.isFinishing());

        // The shadow application is granted the permission as well, so any later permission check
        // agrees with the granted result passed in below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        activity.onRequestPermissionsResult(1, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(activity.voiceSwitch.isChecked());
        // After a grant the switch is expected to be both checked and hidden.
        assertEquals(View.GONE, activity.voiceSwitch.getVisibility());
        assertEquals("Activated", activity.statusText.getText().toString());
        // The switch (mode 7) stores what it shows.
        assertTrue(a_2.d(activity).getBoolean("pref_voice_input_key", false));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fromSpeechViewDenialLeavesVoiceOffAndFinishes() {
        SpeechToTextActivity activity = open(true);
        // A denial is passed straight in, so the application never holds the permission in this
        // test.
        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.RECORD_AUDIO},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertFalse(activity.voiceSwitch.isChecked());
        assertEquals("Disabled", activity.statusText.getText().toString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fromSettingsTheScreenStaysAfterTheAnswer() {
        SpeechToTextActivity activity = open(false);
        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.RECORD_AUDIO},
                new int[]{PackageManager.PERMISSION_DENIED});
        // Opened from settings, the same denial must leave the activity open.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void withMicrophoneTheSwitchIsHiddenAndOn() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        SpeechToTextActivity activity = open(false);
        assertTrue(activity.voiceSwitch.isChecked());
        assertEquals(View.GONE, activity.voiceSwitch.getVisibility());
        // With the permission granted before launch, no request may be made at all.
        assertEquals(null, shadowOf(activity).getLastRequestedPermission());
        assertTrue(a_2.d(activity).getBoolean("pref_voice_input_key", false));
    }
}
