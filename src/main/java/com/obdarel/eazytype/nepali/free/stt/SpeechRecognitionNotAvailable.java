package com.obdarel.eazytype.nepali.free.stt;

/**
 * This exception is thrown when speech recognition isn't available.
 */
public class SpeechRecognitionNotAvailable extends Exception {

    /**
     * Takes no arguments; the message is always the same fixed text.
     */
    public SpeechRecognitionNotAvailable() {
        super("Speech recognition not available");
    }
}
