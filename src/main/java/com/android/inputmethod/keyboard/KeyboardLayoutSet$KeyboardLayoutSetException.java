package com.android.inputmethod.keyboard;

import app.keyboard.panel.KeyboardId;

/** A keyboard that could not be built, with the id it was built for. */
public final class KeyboardLayoutSet$KeyboardLayoutSetException extends RuntimeException {
    public final KeyboardId keyboardId;

    public KeyboardLayoutSet$KeyboardLayoutSetException(Throwable cause, KeyboardId keyboardId) {
        super(cause);
        this.keyboardId = keyboardId;
    }
}
