/*
 * Drives the keyboard's speech panel through KeyboardHarness under Robolectric. The package
 * manager is shadowed to offer or withhold a recognition service and the RECORD_AUDIO grant. Each
 * test calls start first, which fills the ime, editor and panel fields that the helpers read; each
 * tap clicks and then drains the main looper. Results are fed in through Robolectric's shadow
 * recognizer, and prompts are read back from the shadow text-to-speech. The tests then check the
 * editor's text, the status line, the candidate row, visibilities and the started activity.
 */
package com.obdarel.eazytype.nepali.free.stt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;
import android.speech.RecognitionService;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.widget.TextView;

import com.android.inputmethod.latin.LatinIME;
import com.obdarel.eazytype.nepali.free.R;
import com.obdarel.eazytype.nepali.free.setup.SpeechToTextActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowSpeechRecognizerImpl;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.ArrayList;

import ads.KeyboardHarness;
import app.ads.SuggestionSource;
import app.speech.SpeechHelper;

/** The speech panel on the running keyboard, with Robolectric's recognizer and speech engine. */
@RunWith(RobolectricTestRunner.class)
public class SpeechPanelTest {

    /** A recognizer that refuses to listen, as when voice typing is turned off. */
    @Implements(className = "android.speech.SpeechRecognizerImpl", isInAndroidSdk = false)
    public static class DisabledRecognizer extends ShadowSpeechRecognizerImpl {
        @Implementation
        @Override
        protected void startListening(Intent intent) {
            // Throwing here lets refusedRecognizerSaysVoiceTypingIsDisabled check the prompt
            // spoken for a refused start; this shadow applies only where a test names it in
            // @Config(shadows).
            throw new SecurityException("voice typing disabled");
        }
    }

    /**
     * Set only by start, so the helpers below must not run before a test has called it.
     */
    private LatinIME ime;
    private BaseInputConnection editor;
    /**
     * Taken from the static LatinIME.keyboardPanel, so it is the panel of the keyboard most
     * recently started.
     */
    private SpeachView panel;

    /**
     * Runs before each test, so a helper or popup left from an earlier test in the same process is
     * not reused.
     */
    @Before
    public void resetSharedHelper() {
        // The helper and the popup are shared statics, made once per process
        SpeechHelper.instance = null;
        SpeachView.popupWindow = null;
    }

    // Starts the keyboard on an editor, with or without a recognition service and the mic permission.
    private void start(boolean recognizer, boolean micPermission) {
        Application app = RuntimeEnvironment.getApplication();
        // Registers a service for RecognitionService.SERVICE_INTERFACE, so a package-manager query
        // for recognition services finds one; withoutRecognizerItSaysSo passes false to leave
        // none.
        if (recognizer) {
            ComponentName service = new ComponentName("test.recognizer", "test.recognizer.Service");
            shadowOf(app.getPackageManager()).addServiceIfNotPresent(service);
            shadowOf(app.getPackageManager()).addIntentFilterForService(service, new IntentFilter(RecognitionService.SERVICE_INTERFACE));
        }
        if (micPermission) {
            // Granted before the keyboard starts, because tests check the panel's
            // permission-dependent views right after start.
            shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        }
        KeyboardHarness keyboard = KeyboardHarness.start(InputType.TYPE_CLASS_TEXT);
        ime = keyboard.ime;
        editor = keyboard.editor;
        panel = LatinIME.keyboardPanel.speechView;
    }

    private static void idle() {
        // Runs every task already queued on the main looper; without this, work posted by the code
        // under test would still wait when the assertions run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void tap(View view) {
        // Idling after the click lets work posted by the click handler finish before the caller
        // asserts.
        view.performClick();
        idle();
    }

    private String spoken() {
        // Reads the most recent TextToSpeech made in the process, so it shows the panel's speech
        // only when the panel made the latest engine.
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        return tts.getLastSpokenText();
    }

    private ShadowSpeechRecognizer recognizer() {
        // Tests call this after tapping the mic, when the panel has asked for a recognizer.
        return Shadow.extract(ShadowSpeechRecognizer.getLatestSpeechRecognizer());
    }

    /**
     * Builds the Bundle that onResults receives, with the texts under RESULTS_RECOGNITION;
     * results("नमस्ते") gives a one-item list, and results() gives the empty list that
     * emptyResultSpeaksTheRetryPrompt feeds in.
     */
    private static Bundle results(String... texts) {
        Bundle bundle = new Bundle();
        ArrayList<String> list = new ArrayList<>();
        for (String text : texts) list.add(text);
        bundle.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, list);
        return bundle;
    }

    private ArrayList<String> candidateRow() {
        ArrayList<String> texts = new ArrayList<>();
        // Reads the chips in child order, so index 0 is the leftmost candidate.
        for (int i = 0; i < panel.candidateList.getChildCount(); i++) {
            texts.add(((TextView) panel.candidateList.getChildAt(i).findViewById(R.id.suggestion_item)).getText().toString());
        }
        return texts;
    }

    // Lays the input view out as the keyboard's window does.
    private void layOut() {
        // Fixes the width at 1080 but leaves the height unspecified, so the view picks its own
        // height; layout then uses that measured height.
        ime.inputView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        ime.inputView.layout(0, 0, 1080, ime.inputView.getMeasuredHeight());
        idle();
    }

    @Test
    public void voiceButtonOpensThePanel() {
        start(true, true);
        layOut();
        tap(ime.inputView.findViewById(R.id.voiceInputButton));
        // Laid out again after the tap, because the panel's visibility changed and the positions
        // read below need a fresh layout.
        layOut();
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(View.INVISIBLE, LatinIME.keyboardPanel.keyboardView.getVisibility());
        assertEquals(View.VISIBLE, panel.permissionContainer.getVisibility());
        // At the panel's height the status line shows whole, below the language row
        int statusTop = panel.permissionContainer.getTop() + panel.statusTextView.getTop();
        assertTrue(statusTop >= ((View) panel.languageButton.getParent()).getBottom());
        // Both sides are in the container's coordinates, so this passes only if the status line's
        // bottom is not cut off by the container.
        assertTrue(panel.statusTextView.getBottom() <= panel.permissionContainer.getHeight());
    }

    @Test
    public void recognisedSpeechLandsInTheEditor() {
        start(true, true);
        tap(panel.micImage);
        Intent sent = recognizer().getLastRecognizerIntent();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, sent.getAction());
        // The language button reads "Nepali"
        assertTrue(sent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE).startsWith("ne"));
        assertEquals(panel.listeningMessage, panel.statusTextView.getText().toString());
        // The speech engine is expected to be stopped once listening starts.
        assertTrue(shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).isStopped());

        // Delivers the result to the listener the panel gave the recognizer; the idle after it
        // lets any posted commit reach the editor.
        recognizer().triggerOnResults(results("नमस्ते"));
        idle();
        assertEquals("नमस्ते", editor.getEditable().toString());
        assertEquals(panel.idleMessage, panel.statusTextView.getText().toString());
        // After a result, the mic image returns to the panel's idle drawable.
        assertEquals(panel.micIdleDrawable, panel.micImage.getDrawable());
    }

    @Test
    public void emptyResultSpeaksTheRetryPrompt() {
        start(true, true);
        tap(panel.micImage);
        recognizer().triggerOnResults(results());
        idle();
        assertEquals(panel.notUnderstoodMessage, spoken());
        // An empty result list commits nothing, so the editor stays empty.
        assertEquals("", editor.getEditable().toString());
    }

    @Test
    public void withoutRecognizerItSaysSo() {
        start(false, true);
        tap(panel.micImage);
        // Only the start of the spoken text is checked.
        assertTrue(spoken().startsWith("speechRecognitionNotAvailable"));
        assertEquals(panel.idleMessage, panel.statusTextView.getText().toString());
    }

    @Test
    @Config(shadows = DisabledRecognizer.class)
    public void refusedRecognizerSaysVoiceTypingIsDisabled() {
        start(true, true);
        tap(panel.micImage);
        assertTrue(spoken().startsWith("GoogleVoiceTypingDisabledException"));
    }

    /**
     * Each language tap toggles between Nepali and English, and switches both the punctuation row
     * and the language in the next recognizer intent.
     */
    @Test
    public void languageButtonSwitchesTheCandidateRow() {
        start(true, true);
        assertEquals(SuggestionSource.hindiPunctuationEntries.get(0).text, candidateRow().get(0));
        tap(panel.languageButton);
        assertEquals("English", panel.languageButton.getText().toString());
        // The whole Latin row's size is compared, so the Hindi chips must all have been replaced,
        // not just added to.
        assertEquals(SuggestionSource.latinPunctuationEntries.size(), candidateRow().size());
        assertEquals(SuggestionSource.latinPunctuationEntries.get(0).text, candidateRow().get(0));

        tap(panel.micImage);
        // Only the first two characters are compared, so "en" with any region suffix passes.
        assertEquals("en", recognizer().getLastRecognizerIntent().getStringExtra(RecognizerIntent.EXTRA_LANGUAGE).substring(0, 2));
        tap(panel.languageButton);
        assertEquals("Nepali", panel.languageButton.getText().toString());
        assertEquals(SuggestionSource.hindiPunctuationEntries.get(0).text, candidateRow().get(0));
    }

    @Test
    public void candidateSpaceAndNewlineAreCommitted() {
        start(true, true);
        tap(panel.candidateList.getChildAt(0).findViewById(R.id.suggestion_item));
        tap(panel.spaceButton);
        tap(panel.newlineButton);
        // The tap order sets the text order: the first Hindi punctuation entry, then a space, then
        // a newline.
        assertEquals(SuggestionSource.hindiPunctuationEntries.get(0).text + " \n", editor.getEditable().toString());
    }

    @Test
    public void withoutMicPermissionTheButtonOpensSpeechToText() {
        start(true, false);
        assertEquals(View.VISIBLE, panel.settingsButton.getVisibility());
        // Without the permission, the settings button replaces the permission container from the
        // start.
        assertEquals(View.GONE, panel.permissionContainer.getVisibility());
        tap(panel.settingsButton);
        // Read from the application's shadow, since the panel belongs to the input method service
        // rather than to an activity.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(SpeechToTextActivity.class.getName(), started.getComponent().getClassName());
        // The default of false means an intent sent without this extra fails the check.
        assertTrue(started.getBooleanExtra("start_from_speech_view", false));
    }

    @Test
    public void keyboardLabelReturnsToTheLastKeyboard() {
        start(true, true);
        tap(ime.inputView.findViewById(R.id.voiceInputButton));
        // commit() writes synchronously, so the stored id is in place before the label is tapped
        // and reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("com.obdarel.eazytype.nepali_preferences", Context.MODE_PRIVATE)
                .edit().putInt("current_keyboard_id", 0).commit();
        tap(panel.keyboardLabel);
        assertEquals(View.INVISIBLE, panel.getVisibility());
        assertEquals(View.VISIBLE, LatinIME.keyboardPanel.keyboardView.getVisibility());
        assertEquals(0, LatinIME.keyboardPanel.getKeyboard().id.elementId);
    }
}
