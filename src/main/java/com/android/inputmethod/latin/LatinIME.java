package com.android.inputmethod.latin;

import android.content.Context;
import android.inputmethodservice.InputMethodService;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.android.inputmethod.latin.suggestions.SuggestionStripHalperView;
import com.obdarel.eazytype.nepali.free.views.MagicTextView;

import java.util.ArrayList;
import java.util.Locale;

import app.ads.StickerUtils;
import app.keyboard.panel.Key;
import app.keyboard.panel.Keyboard;
import app.keyboard.panel.KeyboardFactory;
import app.keyboard.panel.KeyboardParams;
import app.keyboard.panel.KeyboardPanel;
import app.keyboard.panel.ThemeInfo;
import app.setup.EmptyViewClickListener;
import core.InputParams;
import editor.RichInputConnection;
import emoji.EmojiManager;
import events.TextChangeEvent;
import ime.ImeHelper;
import input.InputContext;
import input.SuggestionRunner;
import input.TextCommitter;
import spellcheck.SpellCheckHandler;
import spellcheck.WordComposer;

/**
 * The input method service. It creates the keyboard panel and the input logic, and takes the keys
 * the keyboard view sends: letters are composed into a word, separators commit it.
 */
public class LatinIME extends InputMethodService {

    // Key codes sent by the layouts (see KeyboardParams)
    public static final int CODE_SHIFT = -1;
    public static final int CODE_SYMBOLS = -2;
    public static final int CODE_EMOJI = -3;
    public static final int CODE_DELETE = -5;
    public static final int CODE_NUMBERS = -6;
    public static final int CODE_NEXT_IME = -7;
    public static final int CODE_MORE_SYMBOLS = -8;
    public static final int CODE_MATHS = -9;
    public static final int CODE_LANGUAGE = -11;
    public static final int CODE_WORD_KEYS = -17;
    public static final int CODE_PREVIOUS_WORDS = -24;
    public static final int CODE_NEXT_WORDS = -25;
    public static final int CODE_ENTER = 10;

    public static LatinIME instance;
    public static KeyboardPanel keyboardPanel;
    public static TextCommitter textCommitter;
    public static RichInputConnection inputConnection;
    public static MagicTextView stickerTextView;

    public SpellCheckHandler inputLogic;
    public SuggestionStripHalperView suggestionStrip;
    public InputView inputView;
    public final ArrayList suggestions = new ArrayList();
    public InputContext inputContext;
    // Takes the clicks on the choices of the theme selector dialog
    public final View.OnClickListener themeChoiceListener = new EmptyViewClickListener();

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first: the classes created below reach the service through it.
        instance = this;
        EmojiManager.context = this;
        inputContext = InputContext.INSTANCE;
        inputContext.initialize(this, Locale.ENGLISH, new InputParams(new EditorInfo(), false, getPackageName()));
        keyboardPanel = KeyboardPanel.instance;
        keyboardPanel.ime = this;
        // The panel outlives a service; its views are built anew on this one's context.
        keyboardPanel.themeContext = null;
        keyboardPanel.imeHelper = new ImeHelper(this);
        keyboardPanel.keyboardFactory = new KeyboardFactory(this);
        keyboardPanel.inputHandler = new SuggestionRunner();
        inputLogic = new SpellCheckHandler(this);
        inputConnection = inputLogic.connection;
        textCommitter = new TextCommitter(this);
    }

    @Override
    public View onCreateInputView() {
        inputView = keyboardPanel.createInputView(true);
        suggestionStrip = keyboardPanel.suggestionStrip;
        // The view's keyboards may be new: the input logic looks for the word keys again.
        inputLogic.suggestionList = null;
        inputLogic.suggestionSlots.clear();
        setKeyboardForEditor(getCurrentInputEditorInfo());
        return inputView;
    }

    @Override
    public void onStartInput(EditorInfo attribute, boolean restarting) {
        super.onStartInput(attribute, restarting);
        inputContext.initialize(this, Locale.ENGLISH, new InputParams(attribute, restarting, attribute != null ? attribute.packageName : null));
        inputConnection.inputConnection = getCurrentInputConnection();
        inputConnection.reset();
        WordComposer.getInstance().reset();
    }

    @Override
    public void onStartInputView(EditorInfo info, boolean restarting) {
        super.onStartInputView(info, restarting);
        // The next-input-method key works only with the window's token.
        keyboardPanel.imeHelper.nextImeToken = shouldOfferSwitchingToNextInputMethod()
                ? getWindow().getWindow().getAttributes().token : null;
        // A theme chosen since the input view was made gets a new input view.
        if (keyboardPanel.updateTheme(this, ThemeInfo.getCurrent(this))) setInputView(onCreateInputView());
        inputLogic.resetForInput(inputContext.snapshot);
        setKeyboardForEditor(info);
        afterCommit();
    }

    @Override
    public void onFinishInput() {
        commitComposing();
        super.onFinishInput();
    }

    @Override
    public void onUpdateSelection(int oldSelStart, int oldSelEnd, int newSelStart, int newSelEnd,
                                  int candidatesStart, int candidatesEnd) {
        super.onUpdateSelection(oldSelStart, oldSelEnd, newSelStart, newSelEnd, candidatesStart, candidatesEnd);
        inputConnection.selectionStart = newSelStart;
        inputConnection.selectionEnd = newSelEnd;
    }

    /**
     * Picks the layout for the editor's input type: phone, number, email and url get their own,
     * any other text editor the layout remembered under current_keyboard_id.
     */
    public final void setKeyboardForEditor(EditorInfo info) {
        if (keyboardPanel.keyboardView == null) return;
        int inputType = info != null ? info.inputType : 0;
        int variation = inputType & InputType.TYPE_MASK_VARIATION;
        KeyboardParams params = keyboardPanel.keyboardFactory.params;
        switch (inputType & InputType.TYPE_MASK_CLASS) {
            case InputType.TYPE_CLASS_PHONE:
                params.mode = 4;
                break;
            case InputType.TYPE_CLASS_NUMBER:
                params.mode = 5;
                break;
            case InputType.TYPE_CLASS_DATETIME:
                params.mode = variation == InputType.TYPE_DATETIME_VARIATION_DATE ? 6
                        : variation == InputType.TYPE_DATETIME_VARIATION_TIME ? 7 : 8;
                break;
            default:
                params.mode = 0;
        }
        int mode;
        if (variation == InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                || variation == InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS) {
            mode = 11;
        } else if (variation == InputType.TYPE_TEXT_VARIATION_URI) {
            mode = 12;
        } else {
            mode = getSharedPreferences("com.obdarel.eazytype.nepali_preferences", Context.MODE_PRIVATE)
                    .getInt("current_keyboard_id", 9);
        }
        keyboardPanel.inputHandler.shifted = false;
        keyboardPanel.inputHandler.autoShifted = false;
        keyboardPanel.setKeyboardMode(mode);
        updateShiftState();
    }

    /** Lets the input logic set the shift state from the editor's caps mode. */
    public final void updateShiftState() {
        if (keyboardPanel.getKeyboard() == null) return;
        inputLogic.applyCapsMode(inputContext.snapshot);
    }

    /** Switches to a letter layout the user picked and remembers it for the next editor. */
    public final void switchKeyboard(int elementId) {
        keyboardPanel.setKeyboardMode(elementId);
        StickerUtils.setCurrentKeyboardId(this, elementId);
        afterCommit();
    }

    /** Ends the word being composed, leaving it in the editor. */
    public final void commitComposing() {
        WordComposer composer = WordComposer.getInstance();
        if (composer.isComposing() && inputConnection != null) {
            inputConnection.finishComposingText();
        }
        composer.reset();
    }

    /** Takes a key from the keyboard view. */
    public void onCodeInput(Key key) {
        if (key.renderedLabel == null) {
            onCodeInput(key.code);
        } else if (keyboardPanel.getKeyboard().id.elementId == 19) {
            // A word key writes its word in place of the word being composed.
            textCommitter.commit(key.renderedLabel);
            afterCommit();
        } else {
            // A text key, such as ".com", follows the word.
            onTextInput(key.renderedLabel);
        }
    }

    public void onCodeInput(int code) {
        Keyboard keyboard = keyboardPanel.getKeyboard();
        int elementId = keyboard != null ? keyboard.id.elementId : 0;
        SuggestionRunner state = keyboardPanel.inputHandler;
        if (code != CODE_DELETE) inputLogic.lastActionType = 0;
        switch (code) {
            case CODE_DELETE:
                if (!TextUtils.isEmpty(getCurrentInputConnection().getSelectedText(0))) {
                    // The input logic leaves a selection the editor reports: it goes as a whole.
                    commitComposing();
                    inputConnection.commitText("");
                    afterCommit();
                    return;
                }
                inputLogic.handleTextChange(new TextChangeEvent(code, 0));
                return;
            case CODE_SHIFT:
                state.autoShifted = false;
                if (elementId == 1 || elementId == 13) {
                    state.shifted = false;
                    keyboardPanel.showDefaultKeyboard();
                } else {
                    keyboardPanel.showShiftKeyboard();
                    state.shifted = true;
                }
                return;
            case CODE_SYMBOLS:
                // From the letters to the symbols, and from any symbols back to the letters
                if (elementId <= 2 || elementId == 9 || elementId == 13 || elementId == 14
                        || elementId == 11 || elementId == 12) {
                    keyboardPanel.showSymbolKeyboard();
                } else {
                    keyboardPanel.showDefaultKeyboard();
                }
                return;
            case CODE_NUMBERS:
                if (elementId == 4 || elementId == 16) {
                    keyboardPanel.showSymbolKeyboard();
                } else {
                    keyboardPanel.showNumericKeyboard();
                }
                return;
            case CODE_MORE_SYMBOLS:
                // In a phone editor the request for more symbols gives the phone symbols.
                keyboardPanel.setKeyboardMode(elementId == 17 ? 18 : elementId == 7 ? 6 : 17);
                return;
            case CODE_MATHS:
                keyboardPanel.setKeyboardMode(5);
                return;
            case CODE_LANGUAGE:
                commitComposing();
                switchKeyboard(elementId >= 0 && elementId <= 4 ? 9 : 0);
                return;
            case CODE_WORD_KEYS:
                if (elementId == 19) {
                    switchKeyboard(9);
                } else {
                    // The word keys show the words of the word being composed.
                    StringBuilder word = WordComposer.getInstance().typedWord;
                    switchKeyboard(19);
                    if (word.length() > 0) postSuggestionRequest(19, word);
                }
                return;
            case CODE_PREVIOUS_WORDS:
            case CODE_NEXT_WORDS:
                showWordPage(code == CODE_NEXT_WORDS ? 1 : -1);
                return;
            case CODE_EMOJI:
                commitComposing();
                keyboardPanel.showEmojiView();
                return;
            case CODE_NEXT_IME:
                switchToNextInputMethod(false);
                return;
            case CODE_ENTER:
                commitComposing();
                EditorInfo info = getCurrentInputEditorInfo();
                int action = info != null ? info.imeOptions & EditorInfo.IME_MASK_ACTION : 0;
                if (action > EditorInfo.IME_ACTION_NONE
                        && (info.imeOptions & EditorInfo.IME_FLAG_NO_ENTER_ACTION) == 0) {
                    getCurrentInputConnection().performEditorAction(action);
                } else {
                    inputConnection.commitText("\n");
                }
                afterCommit();
                return;
            default:
                if (code <= 0) return;
        }
        if (Character.isLetter(code) && elementId != 19) {
            onLetter(code, elementId);
        } else {
            onTextInput(new String(Character.toChars(code)));
        }
    }

    /** Adds a letter to the word being composed and asks for its suggestions. */
    public final void onLetter(int code, int elementId) {
        SuggestionRunner state = keyboardPanel.inputHandler;
        WordComposer composer = WordComposer.getInstance();
        composer.addCodePoint(code);
        composer.composing = true;
        inputConnection.setTextBuffer(composer.typedWord);
        postSuggestionRequest(elementId, composer.typedWord);
        if (state.shifted && (elementId == 1 || elementId == 13)) {
            // A shift holds for one letter.
            state.shifted = false;
            state.autoShifted = false;
            keyboardPanel.showDefaultKeyboard();
        }
    }

    /** Posts the suggestion request of the layout: 0 Nepali, 1 English, 3 the word keys. */
    public final void postSuggestionRequest(int elementId, StringBuilder word) {
        int what;
        if (elementId == 9 || elementId == 14 || elementId == 13 || elementId == 15 || elementId == 16) {
            what = 0;
        } else if (elementId >= 0 && elementId <= 4) {
            what = 1;
        } else if (elementId == 19) {
            what = 3;
        } else {
            return;
        }
        Message message = new Message();
        message.what = what;
        message.obj = word;
        inputLogic.handler.post(message);
    }

    /** Shows the previous or next page of words on the word keys. */
    public final void showWordPage(int step) {
        ArrayList[] pages = inputLogic.pendingSuggestions;
        int index = inputLogic.suggestionIndex + step;
        if (index < 0 || index >= pages.length || pages[index] == null) return;
        inputLogic.suggestionIndex = index;
        inputLogic.fillSuggestionsAt(pages, index);
        keyboardPanel.keyboardView.invalidate();
    }

    /** Commits the word being composed, then the text. */
    public void onTextInput(String text) {
        commitComposing();
        Keyboard keyboard = keyboardPanel.getKeyboard();
        int elementId = keyboard != null ? keyboard.id.elementId : 0;
        if (" ".equals(text) && inputContext.snapshot.doubleSpacePeriod) {
            CharSequence before = inputConnection.getTextBeforeCursor(2, 0);
            if (before != null && before.length() == 2 && before.charAt(1) == ' '
                    && SpellCheckHandler.isWordCharacter(before.charAt(0))) {
                inputConnection.deleteBeforeCursor(1);
                inputConnection.commitText(". ");
                // Marks the period as one a backspace could take back.
                inputLogic.lastActionType = 1;
                afterCommit();
                return;
            }
        }
        inputConnection.commitText(text);
        if (elementId == 3 || elementId == 4 || elementId == 15 || elementId == 16) {
            if (" ".equals(text)) keyboardPanel.showDefaultKeyboard();
        }
        afterCommit();
    }

    // At the start of input, after a commit and on a layout switch the strip shows the layout's
    // symbols, and the shift follows the editor's caps mode.
    private void afterCommit() {
        Message message = new Message();
        message.what = 2;
        message.obj = "";
        inputLogic.handler.post(message);
        updateShiftState();
    }
}
