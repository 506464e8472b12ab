/*
 * Turns text-change events from the keyboard into composing, deletion or undo steps on the editor,
 * then posts numbered messages to a MessageHandler built with this instance. handleMessage
 * switches on each message's what code to refresh the suggestion strip or to write words into the
 * keys of a type-19 keyboard. computeCapsMode reads the text before the cursor to pick
 * capitalization flags, and applyCapsMode pushes them to the keyboard panel's shift state. Spell
 * checker results arrive through the session listener callbacks and replace
 * LatinIME.instance.suggestions. The fields lastActionType, suggestionSlots and pendingSuggestions
 * are shared across these paths, and resetForInput puts them back to a starting state.
 */
package spellcheck;

import tracking.ActionTrace;
import tracking.CapsTracker;

import events.TextChangeEvent;

import input.InputSnapshot;
import input.SeparatorRules;

import messaging.MessageHandler;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.textservice.SentenceSuggestionsInfo;
import android.view.textservice.SpellCheckerSession;
import android.view.textservice.SuggestionsInfo;
import android.view.textservice.TextServicesManager;

import app.ads.SuggestionSource;

import app.keyboard.panel.SuggestionKey;
import app.keyboard.panel.SuggestionMeta;
import app.keyboard.panel.SuggestionResults;

import com.android.inputmethod.keyboard.MainKeyboardView;
import com.android.inputmethod.latin.LatinIME;
import com.google.android.gms.internal.ads.o1_2;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TreeSet;

import reflection.ReflectionMethodCache;

import app.suggestion.Suggestion;

import compat.MethodRegistry;
import compat.ReflectionUtils;

import editor.RichInputConnection;

/**
 * Handles text edits coming from the keyboard: computes caps modes, handles deletion and
 * forwards suggestion requests to {@link MessageHandler} and the spell checker session.
 */
public final class SpellCheckHandler implements SpellCheckerSession.SpellCheckerSessionListener, Handler.Callback {
    /**
     * Editor connection built from the service in the constructor; its cached selectionStart,
     * selectionEnd and textBuffer drive both the caps computation and the deletion paths.
     */
    public final RichInputConnection connection;

    /**
     * Snapshot of the input context; handleTextChange takes it lazily from
     * LatinIME.instance.inputContext when null, and resetForInput always replaces it.
     */
    public InputSnapshot currentWordInfo;



    /**
     * Read by computeCapsMode, where 4 means the text was just deleted; handleTextChange copies it
     * and resets it to 0, treating 1 as a double-space undo and 2 as a punctuation-swap undo.
     */
    public int lastActionType = 0;
    /**
     * Key list of the type-19 keyboard, taken from keyboard.emojis the first time
     * fillSuggestionSlots sees that keyboard and not replaced afterwards.
     */
    public List suggestionList = null;
    /**
     * Only ever grows through raiseMaxLevel, so it holds the largest level requested so far (1 or
     * 2 from handleTextChange).
     */
    public int maxSuggestLevel = 0;


    /**
     * Replaced by the message object in handleMessage cases 3 and 4; only element 0 is shown,
     * through showFirstSuggestions.
     */
    public ArrayList[] pendingSuggestions = new ArrayList[5];
    /**
     * Set back to 0 whenever a new suggestion array arrives or resetSuggestionState runs.
     */
    public int suggestionIndex = 0;

    /**
     * Keys of the type-19 keyboard that suggestion words are written into.
     */
    public final ArrayList suggestionSlots = new ArrayList();

    /**
     * Caches the caps mode for a cursor position.
     */
    public final CapsTracker capsTracker;

    /**
     * Whether the text before the cursor is empty or ends with a period.
     */
    public boolean atSentenceEnd;

    /**
     * The shared word composer.
     */
    public WordComposer composer;





    /**
     * Starts empty in the constructor and is cleared again by resetForInput.
     */
    public final TreeSet seenWords;

    /**
     * Built with this instance as its callback target and started only at the end of the
     * constructor, after every other field is set.
     */
    public MessageHandler handler = new MessageHandler(this);

    /**
     * Returns {@code true} for characters belonging to ordinary words.
     * Includes letters, digits, part of the Devanagari block, quotes, closing brackets,
     * '+', '%' and other symbols.
     */
    public static boolean isWordCharacter(int c) {
        // The Devanagari clause accepts 0x900 through 0x965 except 0x964, because the later c <=
        // 0x965 bound cuts the block short; for example 0x965 passes, while 0x964 and 0x970 fail
        // this clause and pass only if another test matches.
        int type = Character.getType(c);
        return Character.isLetterOrDigit(c)
                || c >= 0x900 && c <= 0x97F && c != 0x964 && c <= 0x965
                || c == '\'' || c == '"' || c == ')' || c == ']' || c == '}'
                || c == '>' || c == '+' || c == '%' || type == Character.OTHER_SYMBOL;
    }




    public static void showSuggestions(ArrayList list) {


        if (list != null)
            list.size();
        // Only a non-empty list replaces the shared suggestions, so an empty list redraws the
        // strip with the previous entries.
        if (list.size() > 0) {
            LatinIME.instance.suggestions.clear();
            LatinIME.instance.suggestions.addAll(list);
        }
        // Re-binds the strip reference from the keyboard panel each time so the update reaches the
        // strip currently on screen.
        if (LatinIME.keyboardPanel != null && LatinIME.keyboardPanel.suggestionStrip != null) {
            LatinIME.instance.suggestionStrip = LatinIME.keyboardPanel.suggestionStrip;
        }

        if (LatinIME.instance != null && LatinIME.instance.suggestionStrip != null) {
            LatinIME.instance.suggestionStrip.updateSuggestions(LatinIME.instance.suggestions, false);
        } else {
            // Falls back to the panel's strip when the instance has none.
            LatinIME.instance.suggestionStrip = LatinIME.keyboardPanel.suggestionStrip;
            LatinIME.instance.suggestionStrip.updateSuggestions(LatinIME.instance.suggestions, false);
        }
    }

    public final void onCapsUpdate(InputSnapshot info, int mode) {
        // Only mode 5 runs the caps computation; every other mode returns at once.
        if (mode != 5) return;
        computeCapsMode(info);
    }

    public final int computeCapsMode(InputSnapshot info) {
        // Returns a subset of the editor's inputType caps flags, or 0 when there is no editor, no
        // EditorInfo or no connection.
        if (!info.hasEditor) return 0;
        EditorInfo editorInfo = LatinIME.instance.getCurrentInputEditorInfo();
        if (editorInfo == null) return 0;

        int inputType = editorInfo.inputType;
        boolean afterDeletion = lastActionType == 4;
        RichInputConnection conn = connection;
        // Refreshes the raw connection from the service before connect, so the check uses the
        // editor that is current now.
        conn.inputConnection = conn.service.getCurrentInputConnection();
        if (conn.connect()) {
            // With a selection, only character caps apply, plus word caps right after a deletion.
            if (!TextUtils.isEmpty(conn.selectedText)) {
                return afterDeletion
                        ? (inputType & (TextUtils.CAP_MODE_CHARACTERS | TextUtils.CAP_MODE_WORDS))
                        : (inputType & TextUtils.CAP_MODE_CHARACTERS);
            }

            StringBuilder buf = conn.textBuffer;
            // An empty buffer with the cursor past position 0 means the text was not loaded. A
            // successful reconnect returns character caps only, while a failed one goes on with
            // empty text, which lands in the all-flags branch below.
            if (TextUtils.isEmpty(buf) && conn.selectionStart != 0) {
                if (conn.reconnect()) {
                    return inputType & TextUtils.CAP_MODE_CHARACTERS;
                }
                Log.w("RichInputConnection", "Unable to connect to the editor. Setting caps mode without knowing text.");
            }
            String text = buf.toString();
            boolean wantCaps = (inputType & (TextUtils.CAP_MODE_WORDS | TextUtils.CAP_MODE_SENTENCES)) != 0;
            // Without word or sentence caps there is nothing to look back for, so only the
            // character flag can apply.
            if (!wantCaps) {
                return inputType & TextUtils.CAP_MODE_CHARACTERS;
            }

            // Skip back over quotes and opening punctuation before the cursor.
            int idx = afterDeletion ? text.length() + 1 : text.length();
            if (!afterDeletion) {
                for (; idx > 0; idx--) {
                    char c = text.charAt(idx - 1);
                    if (c != '"' && c != '\'' && c != '\u00bf' && c != '\u00a1'
                            && Character.getType(c) != Character.START_PUNCTUATION) {
                        break;
                    }
                }
            }
            // Moves back over spaces and tabs before the quotes; for He said " this goes from 8 to
            // 7, right after the d.
            int trailing = afterDeletion ? idx - 1 : idx;
            for (; trailing > 0; trailing--) {
                char c = text.charAt(trailing - 1);
                if (!Character.isSpaceChar(c) && c != '\t') break;
            }

            SeparatorRules separatorRules = info.separatorRules;
            // Nothing but whitespace or quotes before the cursor, or whitespace right before them,
            // counts as a new start and gets all three flags, unless the comma rule below applies.
            if (trailing <= 0 || Character.isWhitespace(text.charAt(trailing - 1))) {
                // Position is after whitespace; check what precedes the spaces.
                if (separatorRules.commaAware) {
                    char c = ' ';
                    boolean sawNewline = false;
                    while (--trailing >= 0 && Character.isWhitespace(c = text.charAt(trailing))) {
                        if ('\n' == c) sawNewline = true;
                    }
                    if (',' == c && sawNewline) {
                        return inputType & (TextUtils.CAP_MODE_CHARACTERS | TextUtils.CAP_MODE_WORDS);
                    }
                }
                return inputType & (TextUtils.CAP_MODE_CHARACTERS | TextUtils.CAP_MODE_WORDS | TextUtils.CAP_MODE_SENTENCES);
            } else {
                // Equal positions mean no whitespace separates the cursor (or its opening quotes)
                // from the word before, as in word or word", so only character caps apply.
                if (idx == trailing) {
                    return inputType & TextUtils.CAP_MODE_CHARACTERS;
                }
                if ((inputType & TextUtils.CAP_MODE_SENTENCES) == 0) {
                    return inputType & (TextUtils.CAP_MODE_CHARACTERS | TextUtils.CAP_MODE_WORDS);
                }
                // Skips closing quotes and brackets so that end." followed by a space still finds
                // the period.
                if (separatorRules.quoteAware) {
                    for (; trailing > 0; trailing--) {
                        char qc = text.charAt(trailing - 1);
                        if (qc != '"' && qc != '\'' && Character.getType(qc) != Character.END_PUNCTUATION) {
                            break;
                        }
                    }
                }
                // Only closing punctuation remained before the spaces, so no separator decides
                // sentence caps.
                if (trailing <= 0) {
                    return inputType & TextUtils.CAP_MODE_CHARACTERS;
                }
                char sep = text.charAt(--trailing);
                // Arrays.binarySearch needs separators sorted ascending; any separator except
                // exceptionChar starts a new sentence.
                if (Arrays.binarySearch(separatorRules.separators, sep) >= 0 && sep != separatorRules.exceptionChar) {
                    return inputType & (TextUtils.CAP_MODE_CHARACTERS | TextUtils.CAP_MODE_WORDS | TextUtils.CAP_MODE_SENTENCES);
                }
                // The state machine reads backwards from the character before the period. For e.g.
                // and a space, it goes g to state 1, the inner period to 2, e to 3, then reaches
                // the start in state 3 and returns word caps only. For Hi there. and a space, the
                // letters keep state 1 until the space, which returns the sentence flags.
                if (sep == separatorRules.periodChar && trailing > 0) {
                    // Walks back over the text before the period to tell abbreviations from sentence ends
                    int dynamicCaps = inputType & (TextUtils.CAP_MODE_CHARACTERS | TextUtils.CAP_MODE_WORDS | TextUtils.CAP_MODE_SENTENCES);
                    int dynamicWords = inputType & (TextUtils.CAP_MODE_CHARACTERS | TextUtils.CAP_MODE_WORDS);
                    int state = 0; // 0=start, 1=letters, 2=at a period, 3=letters before a period, 4=digits
                    char nextChar = ' ';
                    while (true) {
                        if (trailing <= 0) {
                            // The start of the text reached right after the period or inside a
                            // dotted abbreviation means no sentence end; any other state counts as
                            // one.
                            if (state == 0 || 3 == state) {
                                return dynamicWords;
                            }
                            return dynamicCaps;
                        }
                        nextChar = text.charAt(--trailing);
                        switch (state) {
                            case 0:
                                if (Character.isLetter(nextChar)) {
                                    state = 1;
                                } else if (Character.isWhitespace(nextChar)) {
                                    // Whitespace right before the period, as in a ., does not end
                                    // a sentence.
                                    return dynamicWords;
                                } else {
                                    // With commaAware set, digits before the period move to state
                                    // 4, so 3. at the start of the text reaches the end in state 4
                                    // and gets sentence caps.
                                    if (Character.isDigit(nextChar) && separatorRules.commaAware) {
                                        state = 4;
                                        break;
                                    }
                                    return dynamicCaps;
                                }
                                break;
                            case 1:
                                if (!Character.isLetter(nextChar)) {
                                    if (nextChar == separatorRules.periodChar) {
                                        state = 2;
                                        break;
                                    }
                                    return dynamicCaps;
                                } else {
                                    state = 1;
                                    break;
                                }
                            case 2:
                                if (Character.isLetter(nextChar)) {
                                    state = 3;
                                    break;
                                } else {
                                    return dynamicCaps;
                                }
                            case 3:
                                if (Character.isLetter(nextChar)) {
                                    state = 3;
                                    break;
                                } else if (nextChar == separatorRules.periodChar) {
                                    state = 2;
                                    break;
                                } else {
                                    // Text such as x e.g. reaches the space in state 3 and is
                                    // treated as an abbreviation.
                                    return dynamicWords;
                                }
                            case 4:
                                if (Character.isLetter(nextChar)) {
                                    state = 1;
                                    break;
                                } else if (Character.isDigit(nextChar)) {
                                    break;
                                } else {
                                    return dynamicWords;
                                }
                        }
                    }
                } else {
                    // Any other punctuation before the spaces, such as a colon that is not a
                    // listed separator, gives word caps only.
                    return inputType & (TextUtils.CAP_MODE_CHARACTERS | TextUtils.CAP_MODE_WORDS);
                }
            }
        } else {
            return 0;
        }
    }

    public final int getCachedCapsMode() {
        CapsTracker tracker = capsTracker;
        // The cached value is used only while the tracker is valid and the selection has not moved
        // since it was recorded; -1 means no usable cache.
        if (!tracker.valid
                || connection.selectionStart != tracker.lastStart
                || connection.selectionEnd != tracker.lastEnd) {
            return -1;
        }
        return CapsTracker.capsModes[tracker.index];
    }



    /**
     * Lazily fills the suggestion slots with the keys of the current keyboard when its type
     * is 19, leaving out special and separator keys.
     */
    public final void fillSuggestionSlots() {
        // When the keyboard is null, info stays null; each later test checks the keyboard first,
        // so info.type is never read then.
        SuggestionResults keyboard = LatinIME.keyboardPanel.getKeyboard();
        SuggestionMeta info = null;
        if (keyboard != null) {
            info = keyboard.meta;
        }
        if (keyboard != null) {
            info = keyboard.meta;
        }
        // Captures the key list once; later type-19 keyboards keep the first list.
        if(suggestionList==null&&keyboard!=null&&info.type==19){
            suggestionList = keyboard.emojis;}
        if (keyboard != null && info.type == 19) {
            List localList = suggestionList;
            ArrayList localArrayList = suggestionSlots;
            // Slots are filled once; a non-empty slot list is kept as is, even after the keyboard
            // changes.
            if (localArrayList.size() > 0)
                return;
            for (Iterator localIterator = localList.iterator(); localIterator.hasNext(); ) {
                SuggestionKey localSuggestionKey = (SuggestionKey) localIterator.next();
                int code = localSuggestionKey.code;
                // The listed codes are never used as suggestion slots; every other key of the
                // type-19 keyboard is kept in its original order.
                if (code != -24 && code != -25 && code != -11 && code != -25 && code != -3 && code != -5
                        && code != -17 && code != 2381 && code != 44 && code != 32 && code != 21328
                        && code != 2384 && code != 10 && code != 46 && code != 128076 && code != 128077) {
                    localArrayList.add(localSuggestionKey);
                }
            }
        }
    }

    public final void handleTextChange(TextChangeEvent event) {
        // Points the instance at the panel's current strip before any sticker or suggestion update
        // below.
        if (LatinIME.keyboardPanel != null && LatinIME.keyboardPanel.suggestionStrip != null) {
            LatinIME.instance.suggestionStrip = LatinIME.keyboardPanel.suggestionStrip;
        }
        if (connection != null) {
            if (currentWordInfo == null) {
                if (LatinIME.instance.inputContext != null)
                    currentWordInfo = LatinIME.instance.inputContext.snapshot;
            }
            // A non-empty selection short-circuits the whole edit: the trace is cleared, caps are
            // refreshed and only the sticker visibility changes.
            CharSequence selectedText = connection.inputConnection.getSelectedText(0);
            if (selectedText != null && selectedText.length() > 0) {
                ActionTrace.clear();
                applyCapsMode(currentWordInfo);
                // The sticker button is shown when up to 10 characters exist before the cursor and
                // hidden when there are none.
                CharSequence suggestionText = LatinIME.inputConnection.getTextBeforeCursor(10, InputConnection.GET_TEXT_WITH_STYLES);
                if (suggestionText != null && suggestionText.length() > 0) {
                    if (LatinIME.instance != null && LatinIME.instance.suggestionStrip != null) {
                        LatinIME.instance.suggestionStrip.updateStickerVisibility(View.VISIBLE);
                    }
                } else {
                    if (LatinIME.instance != null && LatinIME.instance.suggestionStrip != null) {
                        LatinIME.instance.suggestionStrip.updateStickerVisibility(View.GONE);
                    }
                }


                return;
            }

            composer = WordComposer.getInstance();

            // Keeps the previous action for the undo checks below, then resets the field so each
            // undo is tried only once.
            int backspaceInProgress = lastActionType;
            lastActionType = 0;

            CharSequence text1 = connection.getTextBeforeCursor(3, 0);
            if (text1 == null) {
                atSentenceEnd = false;
            }
            if (text1 != null) {
                int charsLen = text1.length();
                // An empty text before the cursor also counts as a sentence end.
                atSentenceEnd = charsLen <= 0 || text1.charAt(charsLen - 1) == '.';
            }
            // Bit value 2 in the event flags, with the cursor past position 0, asks for level 2;
            // otherwise level 1. This local hides the field of the same name.
            int maxSuggestLevel = (event.flags & 2) != 0 && connection.selectionStart > 0 ? 2 : 1;
            raiseMaxLevel(maxSuggestLevel);
            // While a word is being composed, the code point goes to the composer first and the
            // count decides between suggesting and clearing.
            if (composer.isComposing()) {
                composer.addCodePoint(event.codePoint);
                if (composer.count > 0) {
                    composer.finishComposing();
                    // Copies the typed word into the connection's buffer so later caps and delete
                    // steps see the composed text.
                    connection.setTextBuffer((StringBuilder) composer.typedWord);


                    if (composer.count > 0) {
                        // The message code depends on the keyboard type: 9 and 14 post 0, types 0
                        // through 4 post 1, type 19 posts 3, and other types post nothing.
                        if (LatinIME.keyboardPanel.getKeyboard().meta.type == 9
                                || LatinIME.keyboardPanel.getKeyboard().meta.type == 14) {
                            Message message = new Message();
                            message.what = 0;
                            message.obj = (StringBuilder) WordComposer.getInstance().typedWord;
                            handler.post(message);
                        } else if (LatinIME.keyboardPanel.getKeyboard().meta.type == 0
                                || LatinIME.keyboardPanel.getKeyboard().meta.type == 2
                                || LatinIME.keyboardPanel.getKeyboard().meta.type == 3
                                || LatinIME.keyboardPanel.getKeyboard().meta.type == 4
                                || LatinIME.keyboardPanel.getKeyboard().meta.type == 1
                                ) {
                            Message message = new Message();
                            message.what = 1;
                            message.obj = (StringBuilder) WordComposer.getInstance().typedWord;
                            handler.post(message);
                        } else if (LatinIME.keyboardPanel.getKeyboard().meta.type == 19) {
                            Message message0 = new Message();
                            message0.what = 3;
                            message0.obj = (StringBuilder) WordComposer.getInstance().typedWord;
                            handler.post(message0);
                        }


                    } else if (LatinIME.keyboardPanel.getKeyboard().meta.type == 19) {
                        Message message = new Message();
                        message.what = 4;
                        message.obj = (StringBuilder) WordComposer.getInstance().typedWord;
                        handler.post(message);
                    } else {
                        Message message = new Message();
                        message.what = 2;
                        message.obj = (StringBuilder) WordComposer.getInstance().typedWord;
                        handler.post(message);
                    }


                    applyCapsMode(currentWordInfo);
                } else {
                    // An empty composer ends composing and clears the typed word before one
                    // character is deleted from the editor.
                    if (composer.count == 0) {
                        ((StringBuilder) composer.typedWord).setLength(0);
                        composer.composing = false;
                    }



                    connection.deleteBeforeCursor(1);

                    // Code 2 makes handleMessage show the symbol list; a type-19 keyboard also
                    // gets code 4 for its slots.
                    Message message = new Message();
                    message.what = 2;
                    message.obj = (StringBuilder) WordComposer.getInstance().typedWord;
                    handler.post(message);
                    if (LatinIME.keyboardPanel.getKeyboard().meta.type == 19) {
                        Message message0 = new Message();
                        message0.what = 4;
                        message0.obj = (StringBuilder) WordComposer.getInstance().typedWord;
                        handler.post(message0);
                    }



                    applyCapsMode(currentWordInfo);
                }
            } else {
                // Undo of a double-space: only when the two characters before the cursor equal
                // expectedText are they replaced by a single committed space, and the method
                // returns.
                if (1 == backspaceInProgress) {
                    SeparatorRules rules = currentWordInfo.separatorRules;
                    CharSequence text2 = connection.getTextBeforeCursor(2, 0);
                    if (TextUtils.equals(rules.expectedText, text2)) {
                        connection.deleteBeforeCursor(2);
                        connection.commitText(" ");
                        composer.getClass();
                        raiseMaxLevel(maxSuggestLevel);
                        CharSequence suggestionText2 = LatinIME.inputConnection.getTextBeforeCursor(10, InputConnection.GET_TEXT_WITH_STYLES);
                        if (suggestionText2 != null && suggestionText2.length() > 0) {
                            if (LatinIME.instance != null && LatinIME.instance.suggestionStrip != null) {
                                LatinIME.instance.suggestionStrip.updateStickerVisibility(View.VISIBLE);
                            }
                        } else {
                            if (LatinIME.instance != null && LatinIME.instance.suggestionStrip != null) {
                                LatinIME.instance.suggestionStrip.updateStickerVisibility(View.GONE);
                            }
                        }


                        return;
                    }
                    Log.d("RichInputConnection", "Tried to revert double-space combo but we didn't find \"" + rules.expectedText + "\" just before the cursor.");
                } else if (2 == backspaceInProgress) {
                    CharSequence text2 = connection.getTextBeforeCursor(2, 0);
                    if (!TextUtils.isEmpty(text2) && ' ' == text2.charAt(1)) {
                        connection.deleteBeforeCursor(2);
                        connection.commitText(" " + text2.subSequence(0, 1));
                        raiseMaxLevel(maxSuggestLevel);
                        CharSequence suggestionText2 = LatinIME.inputConnection.getTextBeforeCursor(10, InputConnection.GET_TEXT_WITH_STYLES);
                        if (suggestionText2 != null && suggestionText2.length() > 0) {
                            if (LatinIME.instance != null && LatinIME.instance.suggestionStrip != null) {
                                LatinIME.instance.suggestionStrip.updateStickerVisibility(View.VISIBLE);
                            }
                        } else {
                            if (LatinIME.instance != null && LatinIME.instance.suggestionStrip != null) {
                                LatinIME.instance.suggestionStrip.updateStickerVisibility(View.GONE);
                            }
                        }


                        return;
                    }
                    Log.d("RichInputConnection", "Tried to revert a swap of punctuation but we didn't find a space just before the cursor.");
                }


                // With a range selected, the cursor moves to the selection end and the selection
                // length is deleted backwards; for a selection 3 to 7 that is 4 characters before
                // position 7.
                if (connection.selectionEnd != connection.selectionStart) {
                    if (connection.connect()) {

                        selectedText = connection.inputConnection.getSelectedText(0);
                    }
                    if (TextUtils.isEmpty(selectedText)) {
                        {
                            int length = connection.selectionEnd - connection.selectionStart;
                            connection.setSelection(connection.selectionEnd, connection.selectionEnd);

                            connection.deleteBeforeCursor(length);

                        }
                    } else {
                        int length = connection.selectionEnd - connection.selectionStart;
                        connection.setSelection(connection.selectionEnd, connection.selectionEnd);

                        connection.deleteBeforeCursor(length);


                    }
                } else {
                    // Deletes locally only when the snapshot is not blank, its input mode is not 0
                    // and the selection end is known; otherwise a DEL key event goes to the
                    // editor.
                    if (!currentWordInfo.isBlank() && currentWordInfo.inputState.mode != 0 && -1 != connection.selectionEnd) {
                        int clen = 0;
                        int code = connection.getCodePointBeforeCursor();
                        // An unreadable code point before the cursor still deletes one unit and
                        // refreshes caps.
                        if (code == -1) {
                            clen = 1;

                            connection.deleteBeforeCursor(clen);

                            applyCapsMode(currentWordInfo);
                            return;
                        }
                        // Supplementary code points take two UTF-16 units, so an emoji such as
                        // U+1F600 deletes 2 and a plain letter deletes 1.
                        if (Character.isSupplementaryCodePoint(code)) {
                            clen = 2;
                        } else {
                            clen = 1;
                        }
                        connection.deleteBeforeCursor(clen);

                        applyCapsMode(currentWordInfo);
                    } else {
                        sendKeyPress(KeyEvent.KEYCODE_DEL);
                    }
                }
            }
            // Each path that did not return above ends by refreshing the sticker visibility from
            // up to 10 characters before the cursor.
            CharSequence suggestionText2 = LatinIME.inputConnection.getTextBeforeCursor(10, InputConnection.GET_TEXT_WITH_STYLES);
            if (suggestionText2 != null && suggestionText2.length() > 0) {
                if (LatinIME.instance != null && LatinIME.instance.suggestionStrip != null) {
                    LatinIME.instance.suggestionStrip.updateStickerVisibility(View.VISIBLE);
                }
            } else {
                if (LatinIME.instance != null && LatinIME.instance.suggestionStrip != null) {
                    LatinIME.instance.suggestionStrip.updateStickerVisibility(View.GONE);
                }
            }
        }
    }

    public final void resetSuggestionState() {
        SuggestionResults keyRecords = LatinIME.keyboardPanel.getKeyboard();
        // The index is reset on every call, but only a type-19 keyboard gets the code 4 message
        // with an empty string.
        suggestionIndex = 0;
        SuggestionMeta info = null;
        if (keyRecords != null) {
            info = keyRecords.meta;
        }
        if (keyRecords != null && info.type == 19
                ) {

            Message message1 = new Message();
            message1.what = 4;
            message1.obj = "";
            handler.post(message1);
        }
    }




    @Override
    public final boolean handleMessage(Message message) {
        // Every what code, including unlisted ones, returns true, so each message counts as
        // handled.
        switch (message.what) {

            case 5: {
                showSuggestions((ArrayList) message.obj);
                return true;
            }
            case 0: {
                showSuggestions((ArrayList) message.obj);
                return true;
            }
            case 1:
                ArrayList obj00 = (ArrayList) message.obj;
                if (LatinIME.keyboardPanel != null && LatinIME.keyboardPanel.suggestionStrip != null) {
                    LatinIME.instance.suggestionStrip = LatinIME.keyboardPanel.suggestionStrip;

                }
                // A null or empty list leaves the strip untouched.
                if (obj00 == null || obj00.size() == 0)
                    return true;
                if (obj00 != null) {
                    if (obj00.size() > 0) {
                        LatinIME.instance.suggestions.clear();
                        LatinIME.instance.suggestions.addAll(obj00);
                    }
                    if (LatinIME.instance != null && LatinIME.instance.suggestionStrip != null) {
                        // The strip is given the posted list itself, while the shared suggestions
                        // hold a copy of its entries.
                        LatinIME.instance.suggestionStrip.updateSuggestions(obj00, false);
                    } else {
                        return true;
                    }
                }
                return true;


            case 2:
                ArrayList obj = (ArrayList) message.obj;
                if (LatinIME.keyboardPanel != null && LatinIME.keyboardPanel.suggestionStrip != null) {
                    LatinIME.instance.suggestionStrip = LatinIME.keyboardPanel.suggestionStrip;

                }
                if (LatinIME.instance != null && LatinIME.instance.suggestionStrip != null) {
                    LatinIME.instance.suggestions.clear();
                    // Replaces the shared suggestions with the symbol list and passes true to the
                    // strip, unlike the false used for word suggestions.
                    LatinIME.instance.suggestions.addAll(SuggestionSource.getSymbolList());
                    LatinIME.instance.suggestionStrip.updateSuggestions(LatinIME.instance.suggestions, true);
                }
                else{
                    return true;
                }


                return true;

            case 3:
                // A new array replaces the old one and the index goes back to 0 before element 0
                // is written into the slots.
                pendingSuggestions = (ArrayList[]) message.obj;
                suggestionIndex = 0;
                showFirstSuggestions(pendingSuggestions);
                return true;


            case 4:
                pendingSuggestions = (ArrayList[]) message.obj;
                suggestionIndex = 0;

                showFirstSuggestions(pendingSuggestions);
                return true;


        }

        return true;
    }

    public final void applyCapsMode(InputSnapshot info) {
        SuggestionResults keyboard = LatinIME.keyboardPanel.getKeyboard();
        SuggestionMeta keyInfo = null;
        if (keyboard != null) keyInfo = keyboard.meta;
        // A type-19 keyboard has no shift state to update, so it returns first.
        if (keyboard != null && keyInfo.type == 19
        ) return;
        if (LatinIME.keyboardPanel != null && LatinIME.keyboardPanel.getKeyboard() != null && (LatinIME.keyboardPanel.getKeyboard().meta.type == 0 ||
                LatinIME.keyboardPanel.getKeyboard().meta.type == 2 ||
                LatinIME.keyboardPanel.getKeyboard().meta.type == 1 ||
                LatinIME.keyboardPanel.getKeyboard().meta.type == 3 ||
                LatinIME.keyboardPanel.getKeyboard().meta.type == 4)) {

            // Types 0 through 4 take the alphabet shift path; the cached mode is stored on the
            // input handler before the update that reads it.
            int caps = computeCapsMode(info);
            int cachedCaps = getCachedCapsMode();
            LatinIME.keyboardPanel.inputHandler.cachedCapsMode = cachedCaps;
            LatinIME.keyboardPanel.inputHandler.updateAlphabetShiftState(caps, cachedCaps);
        } else if (LatinIME.keyboardPanel != null && LatinIME.keyboardPanel.getKeyboard() != null && (LatinIME.keyboardPanel.getKeyboard().meta.type == 9 ||
                LatinIME.keyboardPanel.getKeyboard().meta.type == 14 ||
                LatinIME.keyboardPanel.getKeyboard().meta.type == 13 ||
                LatinIME.keyboardPanel.getKeyboard().meta.type == 16 ||
                LatinIME.keyboardPanel.getKeyboard().meta.type == 15)) {

            // Types 9, 13, 14, 15 and 16 take the symbols shift path; other types change nothing.
            int caps = computeCapsMode(info);
            int cachedCaps = getCachedCapsMode();
            LatinIME.keyboardPanel.inputHandler.cachedCapsMode = cachedCaps;
            LatinIME.keyboardPanel.inputHandler.updateSymbolsShiftState(caps, cachedCaps);
        } else {
            return;
        }
    }

    @Override
    public final void onGetSentenceSuggestions(SentenceSuggestionsInfo[] arg0) {
        if (LatinIME.keyboardPanel != null && LatinIME.keyboardPanel.suggestionStrip != null) {
            LatinIME.instance.suggestionStrip = LatinIME.keyboardPanel.suggestionStrip;

        }
        // Clears first, so the strip shows only this batch of results.
        LatinIME.instance.suggestions.clear();
        outer:
        for (SentenceSuggestionsInfo info : arg0) {
            for (int i = 0; i < info.getSuggestionsCount(); i++) {
                int sugLen = info.getSuggestionsInfoAt(i).getSuggestionsCount();
                // The first entry with no suggestions posts code 1 with the typed word and stops
                // reading every sentence, keeping only the entries added before it.
                if (sugLen == 0) {
                    Message message = new Message();
                    message.what = 1;
                    message.obj = (StringBuilder) WordComposer.getInstance().typedWord;
                    handler.post(message);
                    break outer;


                }
                for (int j = 0; j < sugLen; j++) {
                    String sword = info.getSuggestionsInfoAt(i).getSuggestionAt(j);



                    // Each suggestion string becomes a Suggestion with only its text set, kept in
                    // result order.
                    Suggestion suggestion = new Suggestion();
                    suggestion.text = sword;


                    LatinIME.instance.suggestions.add(suggestion);
                }
            }
        }
        if (LatinIME.instance != null && LatinIME.instance.suggestionStrip != null) {
            LatinIME.instance.suggestionStrip.updateSuggestions(LatinIME.instance.suggestions, false);
        }
    }

    public final void raiseMaxLevel(int level) {
        // The level never goes down: raising 1 then 2 gives 2, and raising 2 then 1 keeps 2.
        maxSuggestLevel = Math.max(maxSuggestLevel, level);
    }

    @Override
    public final void onGetSuggestions(SuggestionsInfo[] results) {
        if (LatinIME.keyboardPanel != null && LatinIME.keyboardPanel.suggestionStrip != null) {
            LatinIME.instance.suggestionStrip = LatinIME.keyboardPanel.suggestionStrip;

        }
        Suggestion suggestion;
        LatinIME.instance.suggestions.clear();
        for (SuggestionsInfo result : results) {
            int suggestionCount = result.getSuggestionsCount();
            // An empty result posts code 1 with the typed word and stops reading later results,
            // but words already added are still shown below.
            if (suggestionCount == 0)

            {
                Message message = new Message();
                message.what = 1;
                message.obj = (StringBuilder) WordComposer.getInstance().typedWord;

                handler.post(message);


                ArrayList sugs = LatinIME.instance.suggestions;
                break;

            }
            // Adds every suggestion of this result in the order the spell checker returned them.
            for (int i1 = 0; i1 < suggestionCount; i1++) {
                String sword = result.getSuggestionAt(i1);

                suggestion = new Suggestion();
                suggestion.text = sword;

                LatinIME.instance.suggestions.add(suggestion);
            }
        }

        if (LatinIME.instance != null && LatinIME.instance.suggestionStrip != null) {
            LatinIME.instance.suggestionStrip.updateSuggestions(LatinIME.instance.suggestions, false);
        }


    }

    public final void fillSuggestionsAt(List[] arrays, int index) {
        // The index must be within the array; a null entry does nothing.
        List words = arrays[index];
        if (words != null) {
            SuggestionResults keyboard = LatinIME.keyboardPanel.getKeyboard();
            SuggestionMeta info = null;
            if (keyboard != null)
                info = keyboard.meta;
            fillSuggestionSlots();
            if (keyboard != null && info.type == 19
                    ) {
                int slotIndex = 0;

                // Writes at most 15 words; suggestionSlots needs at least as many keys as the
                // words written, or get throws.
                int maxSlots = 15;

                for (int i = 0; i < maxSlots; i++) {
                    if (i < words.size()) {
                        SuggestionKey key = (SuggestionKey) suggestionSlots.get(slotIndex);
                        String sword = ((Suggestion) words.get(i)).text;
                        key.label = sword;
                        // Words longer than one char get a rendered label; a single char also sets
                        // the key code to its code point, so a gives 97.
                        if (sword.length() > 1) {
                            key.renderedLabel = o1_2.c(sword, -15, 0, 0, 0);
                        } else {
                            key.code = (int) sword.codePointAt(0);
                        }
                        slotIndex++;
                    }
                }
            }
        }
    }

    /**
     * Writes the first suggestion set into the suggestion slots and redraws the keyboard view.
     */
    public final void showFirstSuggestions(List[] sets) {
        List firstSet = sets[0];


        fillSuggestionSlots();
        // An empty or null first set returns before the redraw, so the slots keep their earlier
        // labels.
        if (firstSet == null || firstSet.size() == 0)
            return;
        int limit = 15;
        int slotIndex = 0;
        for (int i = 0; i < limit; i++) {
            if (i < firstSet.size()) {
                // Never more than 15 slots are written, as both this check and the break below cap
                // slotIndex.
                if (slotIndex > limit) break;
                SuggestionKey key = (SuggestionKey) suggestionSlots.get(slotIndex);
                String sword = ((Suggestion) firstSet.get(i)).text;
                key.label = sword;
                if (sword.length() > 1) {
                    key.renderedLabel = o1_2.c(sword, -15, 0, 0, 0);
                } else {
                    key.code = (int) sword.codePointAt(0);
                }
                slotIndex++;
                if (slotIndex >= 15)
                    break;
            }
        }

        MainKeyboardView mainKeyboardView0 = LatinIME.keyboardPanel.keyboardView;
        // Clearing pending keys and setting needsRedraw before invalidate makes the view redraw
        // with the new labels.
        mainKeyboardView0.pendingKeys.clear();
        mainKeyboardView0.needsRedraw = true;
        mainKeyboardView0.invalidate();
    }

    public final void resetForInput(InputSnapshot newPos) {
        // Resets the composer, slots, suggestion index, last action, caps tracker, seen words and
        // connection before the new field is used.
        WordComposer.getInstance().reset();

        RichInputConnection conn = connection;
        conn.getClass();
        fillSuggestionSlots();
        resetSuggestionState();
        WordComposer.getInstance().reset();
        lastActionType = 0;
        capsTracker.enabled = false;
        seenWords.clear();
        conn.reset();
        // Only when the new position asks for it does the connection get refreshed and the cached
        // method called with 3; with no cached method the call is skipped.
        if (newPos.clearComposing) {
            conn.inputConnection = conn.service.getCurrentInputConnection();
            if (conn.connect()) {
                InputConnection ic = conn.inputConnection;
                // Calls a cached InputConnection method reflectively with the argument 3
                ReflectionMethodCache cachedMethod = MethodRegistry.inputConnectionMethod;
                if (cachedMethod != null) {
                    Object[] args = {3};
                    ((Boolean) ReflectionUtils.invoke(ic, Boolean.FALSE, (Method) cachedMethod.method, args)).getClass();
                }
            }
        }

        // The snapshot is taken last, after the connection reset.
        currentWordInfo = LatinIME.instance.inputContext.snapshot;
    }

    public final void sendKeyPress(int keyCode) {
        long now = SystemClock.uptimeMillis();
        // Sends a down and up pair with the same down time from the virtual keyboard, marked as a
        // soft-keyboard key that keeps touch mode; the up event gets a fresh event time.
        KeyEvent downEvent = new KeyEvent(now, now, KeyEvent.ACTION_DOWN, keyCode, 0, 0, KeyCharacterMap.VIRTUAL_KEYBOARD, 0, KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
        connection.sendKeyEvent(downEvent);
        KeyEvent upEvent = new KeyEvent(SystemClock.uptimeMillis(), now, KeyEvent.ACTION_UP, keyCode, 0, 0, KeyCharacterMap.VIRTUAL_KEYBOARD, 0, KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
        connection.sendKeyEvent(upEvent);
    }


    public SpellCheckHandler(LatinIME service) {
        // The tracker ends with valid false even though the enabled branch sets it true, so
        // getCachedCapsMode returns -1 right after construction.
        CapsTracker tracker = new CapsTracker();
        tracker.enabled = true;
        Locale.getDefault();
        if (tracker.enabled) {
            tracker.lastStart = -1;

            tracker.lastEnd = -1;

            int i = 3;
            // Searches indices 3, 2 and 1 for the value 3 and falls back to index 0; for example,
            // if capsModes[2] is 3 the index becomes 2.
            while (i > 0 && CapsTracker.capsModes[i] != 3) {
                i--;
            }

            tracker.index = i;

            tracker.valid = true;
        }
        tracker.valid = false;
        capsTracker = tracker;
        seenWords = new TreeSet();
        composer = WordComposer.getInstance();
        connection = new RichInputConnection(service);
        // Opens an English spell checker session with this as listener; passing false makes it use
        // the given locale rather than the user's spell checker language setting. The returned
        // session is not kept.
        TextServicesManager tsm = (TextServicesManager) LatinIME.instance.getSystemService("textservices");
        tsm.newSpellCheckerSession(null, Locale.ENGLISH, this, false);
        // The handler starts only after the connection, composer and session are set up.
        handler.start();
    }
}
