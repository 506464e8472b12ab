package stt;

import android.content.Context;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.SpeechRecognizer;

import com.obdarel.eazytype.nepali.free.stt.SpeachView;
import com.obdarel.eazytype.nepali.free.stt.ui.SpeechProgressView;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The recognition side of SpeechHelper: holds the platform recognizer and the session state that
 * SpeechHelper.startListening reads and sets, and passes the recognizer's callbacks on to the
 * progress view and the speech panel.
 */
public class SpeechInput implements RecognitionListener {
    public Locale locale;
    public boolean listening;
    public SpeechRecognizer recognizer;
    public long lastStartTime;
    /**
     * Starts closer than this many milliseconds to the previous one are ignored.
     */
    public long throttleDelay = 1000;
    public SpeechProgressView progressView;
    public SpeachView speachView;
    public boolean partialResults = true;

    /**
     * Creates the recognizer when the device has a recognition service; otherwise recognizer stays
     * null and startListening reports SpeechRecognitionNotAvailable.
     */
    public void init(Context context) {
        if (SpeechRecognizer.isRecognitionAvailable(context)) {
            recognizer = SpeechRecognizer.createSpeechRecognizer(context);
            recognizer.setRecognitionListener(this);
        } else {
            recognizer = null;
        }
    }

    @Override
    public void onReadyForSpeech(Bundle params) {
    }

    @Override
    public void onBeginningOfSpeech() {
        if (progressView != null) {
            progressView.onBeginningOfSpeech();
        }
    }

    @Override
    public void onRmsChanged(float rmsdB) {
        if (progressView != null) {
            progressView.onRmsChanged(rmsdB);
        }
    }

    @Override
    public void onBufferReceived(byte[] buffer) {
    }

    @Override
    public void onEndOfSpeech() {
        if (progressView != null) {
            progressView.onEndOfSpeech();
        }
    }

    // Any error ends the session like a result that recognized nothing.
    @Override
    public void onError(int error) {
        finish("");
    }

    // One result is requested, so the first entry is the recognized text.
    @Override
    public void onResults(Bundle results) {
        ArrayList<String> matches = results == null ? null
                : results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        finish(matches == null || matches.isEmpty() || matches.get(0) == null ? "" : matches.get(0));
    }

    @Override
    public void onPartialResults(Bundle partialResults) {
    }

    @Override
    public void onEvent(int eventType, Bundle params) {
    }

    private void finish(String text) {
        listening = false;
        if (progressView != null) {
            progressView.onResultOrOnError();
        }
        if (speachView != null) {
            speachView.handleRecognitionResult(text);
        }
    }
}
