/*
 * Checked exception for speech recognition failures, carrying the caller's error text.
 */
package com.obdarel.eazytype.nepali.free.stt;

public class SpeechRecognitionException extends Exception {

    public SpeechRecognitionException(String errorText) {
        super(errorText);
    }
}
