package editor;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.ExtractedTextRequest;
import android.view.inputmethod.InputConnection;

import com.android.inputmethod.latin.LatinIME;

/**
 * The keyboard's side of the editor connection. It keeps what it last read of the editor: the
 * text before the cursor, the selected text and the selection bounds.
 */
public final class RichInputConnection {

    // How much text before the cursor connect() reads
    private static final int LOOK_BEHIND = 1024;
    // How much text the cursor position is counted from when the editor gives no offsets
    private static final int LOOK_AROUND = 1 << 20;

    public final LatinIME service;
    public InputConnection inputConnection;
    public final StringBuilder textBuffer = new StringBuilder();
    public CharSequence selectedText;
    public int selectionStart = -1;
    public int selectionEnd = -1;

    public RichInputConnection(LatinIME service) {
        this.service = service;
    }

    /**
     * Reads the text before the cursor and the selected text from the editor. The selection
     * bounds are the ones the editor last reported. Returns false when there is no editor.
     */
    public boolean connect() {
        if (inputConnection == null) return false;
        textBuffer.setLength(0);
        CharSequence before = inputConnection.getTextBeforeCursor(LOOK_BEHIND, 0);
        if (before != null) textBuffer.append(before);
        selectedText = inputConnection.getSelectedText(0);
        return true;
    }

    /** Takes the service's current connection and reads again; true when text was read. */
    public boolean reconnect() {
        inputConnection = service.getCurrentInputConnection();
        return connect() && textBuffer.length() > 0;
    }

    /** Reads the selection bounds from the editor's extracted text, -1 when it has none. */
    public void readSelection() {
        ExtractedText extracted = inputConnection != null
                ? inputConnection.getExtractedText(new ExtractedTextRequest(), 0) : null;
        if (extracted == null) {
            // Without extracted text the cursor is where the text before it ends.
            CharSequence before = inputConnection != null ? inputConnection.getTextBeforeCursor(LOOK_AROUND, 0) : null;
            if (before == null) {
                selectionStart = selectionEnd = -1;
                return;
            }
            CharSequence selected = inputConnection.getSelectedText(0);
            selectionStart = before.length();
            selectionEnd = selectionStart + (selected != null ? selected.length() : 0);
            return;
        }
        selectionStart = extracted.startOffset + Math.min(extracted.selectionStart, extracted.selectionEnd);
        selectionEnd = extracted.startOffset + Math.max(extracted.selectionStart, extracted.selectionEnd);
    }

    public CharSequence getTextBeforeCursor(int n, int flags) {
        InputConnection ic = service.getCurrentInputConnection();
        return ic != null ? ic.getTextBeforeCursor(n, flags) : null;
    }

    /** Shows the word being composed as the editor's composing text. */
    public void setTextBuffer(StringBuilder word) {
        InputConnection ic = current();
        if (ic == null) return;
        ic.setComposingText(word, 1);
        readSelection();
    }

    public void finishComposingText() {
        InputConnection ic = current();
        if (ic == null) return;
        ic.finishComposingText();
    }

    public void deleteBeforeCursor(int count) {
        InputConnection ic = current();
        if (ic == null) return;
        // The editor deletes before its composing text: the text before the cursor is plain first.
        ic.finishComposingText();
        ic.deleteSurroundingText(count, 0);
        readSelection();
    }

    public void commitText(CharSequence text) {
        InputConnection ic = current();
        if (ic == null) return;
        ic.commitText(text, 1);
        readSelection();
    }

    public void setSelection(int start, int end) {
        InputConnection ic = current();
        if (ic == null) return;
        ic.setSelection(start, end);
        readSelection();
    }

    /** The code point just before the cursor, or -1 when there is none. */
    public int getCodePointBeforeCursor() {
        CharSequence before = getTextBeforeCursor(2, 0);
        if (TextUtils.isEmpty(before)) return -1;
        return Character.codePointBefore(before, before.length());
    }

    public void sendKeyEvent(KeyEvent event) {
        InputConnection ic = current();
        if (ic == null) return;
        ic.sendKeyEvent(event);
        readSelection();
    }

    /** Forgets what was read and reads the selection of the current editor. */
    public void reset() {
        textBuffer.setLength(0);
        selectedText = null;
        inputConnection = service.getCurrentInputConnection();
        readSelection();
    }

    private InputConnection current() {
        inputConnection = service.getCurrentInputConnection();
        return inputConnection;
    }
}
