package input;

import android.view.inputmethod.InputConnection;

import com.android.inputmethod.latin.LatinIME;

import spellcheck.WordComposer;

/** Writes text into the editor, in place of the word being composed if there is one. */
public final class TextCommitter {

    public final LatinIME service;

    public TextCommitter(LatinIME service) {
        this.service = service;
    }

    public void commit(String s) {
        WordComposer.getInstance().reset();
        InputConnection ic = service.getCurrentInputConnection();
        if (ic != null) ic.commitText(s, 1);
    }
}
