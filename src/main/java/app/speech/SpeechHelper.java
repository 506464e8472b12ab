/*
 * Wraps Android text-to-speech and speech recognition. The speech constructor (kind 0) puts a
 * SpeechInput in secondary and a SpeechEngine in primary, and builds the TextToSpeech at most once
 * per engine. speak2, setLanguage2 and startListening then work through those two objects.
 * setLanguage2 keeps the recognizer and the engine on one locale. startListening uses the flag and
 * timestamp it stores on SpeechInput to reject repeated or too-early starts.
 */
package app.speech;






import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.speech.tts.Voice;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.DisplayCutout;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.internal.ads.Xc;
import com.obdarel.eazytype.nepali.free.setup.MainSettingsActivity;
import com.obdarel.eazytype.nepali.free.stt.GoogleVoiceTypingDisabledException;
import com.obdarel.eazytype.nepali.free.stt.SpeachView;
import com.obdarel.eazytype.nepali.free.stt.SpeechRecognitionNotAvailable;
import com.obdarel.eazytype.nepali.free.stt.ui.SpeechProgressView;
import com.obdarel.eazytype.nepali.free.views.MagicTextView;





import app.icons.IconLoader;
import units.UnitConversionTable;



import tts.SpeechEngine;
import stt.SpeechInput;
import stt.TtsInitListener;

import logging.DebugLog;



import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicReference;



import org.json.JSONException;
import org.json.JSONObject;

/**
 * One class serves many roles. The constructor sets kind and decides what primary and secondary
 * hold, and each method casts them without checking kind, so calling a method meant for another
 * role fails with ClassCastException.
 */
public final class SpeechHelper {
    public static SpeechHelper instance;
    /**
     * Each constructor sets this once: the speech constructor uses 0 and the Context-only
     * constructor uses 9.
     */
    public final int kind;
    public Object primary;
    public Object secondary;

    /**
     * Sets only kind, so primary and secondary stay null until they are assigned through the
     * public fields.
     */
    public SpeechHelper(int kind, boolean flag) {
        this.kind = kind;
    }

    // Counts full rows when count items are placed perRow to a row.
    public static int countLines(int count, int perRow) {
        // Example: 5 items at 2 per row. The counter reaches 2 after the second and fourth items
        // and resets to 0 each time, so the loop ends with column 1 and rows 2, and the
        // half-filled third row is not counted.
        int column = 0;
        int rows = 0;
        for (int i = 0; i < count; i++) {
            if (++column == perRow) {
                rows++;
                column = 0;
            } else if (column > perRow) {
                rows++;
                column = 1;
            }
        }
        // When perRow is positive, column always ends below perRow, so the extra row is added only
        // when perRow is zero or less.
        return column + 1 > perRow ? rows + 1 : rows;
    }

    /**
     * Works only for roles whose primary is a SparseIntArray, and empties it in place.
     */
    public void clearCache() {
        ((SparseIntArray) this.primary).clear();
    }

    public void speak2(String text) {
        SpeechEngine engine = (SpeechEngine) this.primary;
        // A fresh UUID on every call lets the progress callbacks tell utterances apart.
        String utteranceId = UUID.randomUUID().toString();
        Bundle bundle = new Bundle();
        // The engine's stream type goes in as a string under the streamType key, and queue mode 0
        // (QUEUE_FLUSH) drops anything still queued.
        bundle.putString("streamType", String.valueOf(engine.streamType));
        ((TextToSpeech) engine.textToSpeech).speak(text, 0, bundle, utteranceId);
    }

    /**
     * The recognizer's locale is set first, so the next startListening sends it.
     */
    public void setLanguage2(Locale locale) {
        ((SpeechInput) this.secondary).locale = locale;
        SpeechEngine engine = (SpeechEngine) this.primary;
        engine.locale = locale;
        TextToSpeech textToSpeech = (TextToSpeech) engine.textToSpeech;
        // The engine may have no TextToSpeech yet; the constructor applies the stored locale when
        // it builds one.
        if (textToSpeech != null) {
            textToSpeech.setLanguage(locale);
        }
    }

    public void startListening(SpeechProgressView speechProgressView, SpeachView speachView) throws GoogleVoiceTypingDisabledException, SpeechRecognitionNotAvailable {
        SpeechInput input = (SpeechInput) this.secondary;
        // While a session is running, repeat calls do nothing instead of failing.
        if (input.listening) {
            return;
        }
        if (input.recognizer == null) {
            throw new SpeechRecognitionNotAvailable();
        }
        // Ignore starts that come too soon after the previous one.
        if (new Date().getTime() <= input.lastStartTime + input.throttleDelay) {
            // Example: with throttleDelay 1000 and the last start at time t, a call at t+1000 is
            // still dropped because the test uses <=, while a call at t+1001 goes ahead.
            DebugLog.warn(SpeechInput.class.getSimpleName(), "Hey man calm down! Throttling start to prevent disaster!");
            return;
        }
        input.progressView = speechProgressView;
        input.speachView = speachView;
        // progressView may be null, but when one is given its parent must be a LinearLayout.
        if (speechProgressView != null && !(speechProgressView.getParent() instanceof LinearLayout)) {
            throw new IllegalArgumentException("progressView must be put inside a LinearLayout!");
        }
        // Asks for one result, partial results as configured, the free-form model, and only the
        // language part of the locale, for example "ne" rather than "ne_NP".
        Intent intentPutExtra = new Intent("android.speech.action.RECOGNIZE_SPEECH").putExtra("android.speech.extra.MAX_RESULTS", 1).putExtra("android.speech.extra.PARTIAL_RESULTS", input.partialResults).putExtra("android.speech.extra.LANGUAGE", input.locale.getLanguage()).putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");
        intentPutExtra.putExtra("android.speech.extra.PREFER_OFFLINE", false);
        try {
            input.recognizer.startListening(intentPutExtra);
        } catch (SecurityException unused) {
            // A SecurityException from the recognizer is reported as voice typing being disabled.
            throw new GoogleVoiceTypingDisabledException();
        }
        // Both values are set only after a successful start, so a failed start neither blocks nor
        // throttles the next attempt.
        input.listening = true;
        input.lastStartTime = new Date().getTime();
    }

    public SpeechHelper(Object primary, int kind, Object secondary) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Stores the same objects as the three-argument constructor, with secondary given first; flag
     * is not used.
     */
    public SpeechHelper(Object secondary, Object primary, int kind, boolean flag) {
        this.kind = kind;
        this.secondary = secondary;
        this.primary = primary;
    }

    /**
     * Context-only role; the methods that cast to SpeechInput or SpeechEngine fail on it.
     */
    public SpeechHelper(Context context) {
        this.kind = 9;
        this.primary = context;
        this.secondary = null;
    }

    public SpeechHelper(Context context, TtsInitListener initListener, SpeechInput input, SpeechEngine engine) {
        this.kind = 0;
        this.secondary = input;
        // The recognizer is initialised with the caller's context before the engine is touched.
        input.init(context);
        this.primary = engine;
        engine.initListener = initListener;
        // A reused engine keeps its existing TextToSpeech and settings.
        if (((TextToSpeech) engine.textToSpeech) == null) {
            // The callback shares engine.utterances, so entries leave that map once their
            // utterance finishes or fails.
            engine.progressListener = new UtteranceCallback(context, (HashMap) engine.utterances);
            // The application context keeps the engine from holding on to an Activity, and the
            // init result goes to initListener.
            TextToSpeech textToSpeech = new TextToSpeech(context.getApplicationContext(), (TtsInitListener) engine.initListener);
            engine.textToSpeech = textToSpeech;
            textToSpeech.setOnUtteranceProgressListener((UtteranceCallback) engine.progressListener);
            ((TextToSpeech) engine.textToSpeech).setLanguage((Locale) engine.locale);
            ((TextToSpeech) engine.textToSpeech).setPitch(1.0f);
            ((TextToSpeech) engine.textToSpeech).setSpeechRate(1.0f);
            // Uses the engine's default voice only when none was chosen, then applies whichever
            // voice is set.
            if (((Voice) engine.voice) == null) {
                engine.voice = ((TextToSpeech) engine.textToSpeech).getDefaultVoice();
            }
            ((TextToSpeech) engine.textToSpeech).setVoice((Voice) engine.voice);
        }
    }

    /**
     * The cast to T is unchecked, so any Throwable, checked ones included, escapes without being
     * declared. The return type lets callers write throw sneakyThrow(e).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
