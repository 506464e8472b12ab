package com.obdarel.eazytype.nepali.free.stt;

/**
 * This exception is thrown when user hasn't enabled Google Voice Typing.
 */
public class GoogleVoiceTypingDisabledException extends Exception {

    /**
     * Carries a fixed message; the catch in SpeachView speaks its own text instead.
     */
    public GoogleVoiceTypingDisabledException() {
        super("Google voice typing must be enabled");
    }
}
