package stt;

import android.speech.tts.TextToSpeech;

import logging.DebugLog;

/**
 * Init listener of the panel's text-to-speech engine. SpeechHelper sets the language right after
 * building the engine, so a successful start needs nothing more here.
 */
public class TtsInitListener implements TextToSpeech.OnInitListener {

    @Override
    public void onInit(int status) {
        if (status != TextToSpeech.SUCCESS) {
            DebugLog.warn(TtsInitListener.class.getSimpleName(), "Text to speech failed to start: " + status);
        }
    }
}
