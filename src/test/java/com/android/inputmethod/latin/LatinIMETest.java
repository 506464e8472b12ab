/*
 * Runs the keyboard service through a Robolectric editor and checks what reaches the text. It
 * covers taps on the key view and raw key codes, shift and caps modes, and backspace over words,
 * selections and emoji. It also covers layout switches, the suggestion strip, themes and the
 * action button. Each test calls start, which may first store a keyboard id in preferences, then
 * builds a fresh service, starts input on a BaseInputConnection or a given connection, and lays
 * out the view 1080 pixels wide. Suggestions are looked up on a worker looper, so settle idles
 * that looper and then the main one; the after-method settles as well, so a late answer does not
 * land in the next test.
 */
package com.android.inputmethod.latin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.text.InputType;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.textservice.SentenceSuggestionsInfo;
import android.view.textservice.SuggestionsInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.android.inputmethod.keyboard.MainKeyboardView;
import com.obdarel.eazytype.nepali.free.R;
import com.obdarel.eazytype.nepali.free.setup.MainSettingsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;

import app.ads.StickerUtils;
import app.keyboard.panel.ThemeInfo;
import app.suggestion.Suggestion;

/** The keyboard service from its start: it shows its view, types, shifts, deletes and switches. */
@RunWith(RobolectricTestRunner.class)
public class LatinIMETest {

    /**
     * Replaced on every start; only the latest service is settled or checked.
     */
    private LatinIME ime;
    /**
     * The connection passed to start, or a BaseInputConnection on a plain view; text() reads from
     * it around the cursor.
     */
    private InputConnection editor;
    private View inputView;

    /** Does the host's part: creates the service, starts input on the editor, shows the view. */
    private void start(int inputType, int keyboardId, InputConnection connection, EditorInfo info) {
        Context app = RuntimeEnvironment.getApplication();
        // Has to come before ime is reassigned, because settle reads the current service's worker
        // looper.
        if (ime != null) settle(); // what the previous editor left to do
        // A negative id leaves preferences alone, so the service opens on whatever layout was
        // stored last, which layoutsSwitchAndTheLetterLayoutIsRemembered relies on.
        if (keyboardId >= 0) {
            app.getSharedPreferences("com.obdarel.eazytype.nepali_preferences", Context.MODE_PRIVATE)
                    .edit().putInt("current_keyboard_id", keyboardId).commit();
        }
        ime = Robolectric.buildService(LatinIME.class).create().get();
        // A null connection gets a BaseInputConnection with its own editable.
        editor = connection != null ? connection : new BaseInputConnection(new View(app), true);
        // The given EditorInfo is changed in place: input type and package name are overwritten,
        // and other fields such as imeOptions are kept.
        info.inputType = inputType;
        info.packageName = "test.editor";
        // Called by reflection where the system would start input; false marks a first start
        // rather than a restart.
        ReflectionHelpers.callInstanceMethod(ime, "doStartInput",
                ClassParameter.from(InputConnection.class, editor),
                ClassParameter.from(EditorInfo.class, info),
                ClassParameter.from(boolean.class, false));
        inputView = ime.onCreateInputView();
        ime.setInputView(inputView);
        ime.onStartInputView(info, false);
        layOut();
    }

    /** Lets the last lookup answer here, so it doesn't reach the next test's service. */
    @After
    public void settleLastEditor() {
        // ime is null only if no test step ever built a service.
        if (ime != null) settle();
    }

    /**
     * The width is fixed at 1080 and the height is unspecified, so the view takes all the height
     * it asks for and the keys get a positive height.
     */
    private void layOut() {
        inputView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        inputView.layout(0, 0, 1080, inputView.getMeasuredHeight());
        idle();
    }

    private void start(int inputType, int keyboardId) {
        start(inputType, keyboardId, null, new EditorInfo());
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the lookup thread answer and the main thread show the answer. */
    private void settle() {
        // The worker runs first so that, when the main looper idles next, it handles whatever the
        // lookup sent back.
        shadowOf(ime.inputLogic.handler.worker.getLooper()).idle();
        idle();
    }

    private void taps(String... labels) {
        for (String label : labels) tap(label);
    }

    /** Taps the strip's entry that shows the text. */
    private void tapStrip(String text) {
        // Settles first so the strip shows the latest lookup before it is searched.
        settle();
        View entry = ads.KeyboardHarness.findText(inputView.findViewById(R.id.suggestions_container), text);
        // The message names the text that is missing from the strip.
        assertNotNull("no " + text + " on the strip", entry);
        entry.performClick();
        idle();
    }

    private String text() {
        // Reads up to 1000 chars on each side of the cursor, so longer texts would be cut; a null
        // after-cursor result counts as empty.
        CharSequence all = editor.getTextBeforeCursor(1000, 0);
        CharSequence after = editor.getTextAfterCursor(1000, 0);
        return String.valueOf(all) + (after != null ? after : "");
    }

    /**
     * The element id of the keyboard the panel shows now, compared with numeric layout ids such as
     * 0 and 9.
     */
    private int layout() {
        return LatinIME.keyboardPanel.getKeyboard().id.elementId;
    }

    /** Taps the key with the label (a letter in either case) on the keyboard view. */
    private void tap(String label) {
        // A down and then an up on the key that KeyboardHarness.touch finds by its label, as a
        // finger would give them.
        ads.KeyboardHarness.touch(label, MotionEvent.ACTION_DOWN);
        ads.KeyboardHarness.touch(label, MotionEvent.ACTION_UP);
    }

    /**
     * Unlike tap, this skips the key view and sends each char as its code to onCodeInput, idling
     * the main looper after each one.
     */
    private void type(String keys) {
        for (int i = 0; i < keys.length(); i++) {
            ime.onCodeInput(keys.charAt(i));
            idle();
        }
    }

    /**
     * For key codes that have no label to tap, such as CODE_DELETE.
     */
    private void key(int code) {
        ime.onCodeInput(code);
        idle();
    }

    @Test
    public void inputViewShowsStripKeysAndBarInTheTheme() {
        // Layout 9 is stored before start, and the keys view is expected to open on it.
        start(InputType.TYPE_CLASS_TEXT, 9);
        assertEquals(View.VISIBLE, inputView.findViewById(R.id.suggestion_strip_view).getVisibility());
        assertNotNull(inputView.findViewById(R.id.bottomBar));
        MainKeyboardView keys = inputView.findViewById(R.id.keyboard);
        assertEquals(9, keys.getKeyboard().id.elementId);
        assertTrue(keys.getHeight() > 0);
        // The panel's theme is the one stored as current, and the key text colour that is drawn
        // comes from the input context's snapshot.
        assertEquals(ThemeInfo.getCurrent(ime), LatinIME.keyboardPanel.theme);
        assertEquals(ime.inputContext.snapshot.keyTextColor, keys.drawParams.keyTextColor);
    }

    @Test
    public void typingOnTheEnglishKeysComposesAndSpaceCommits() {
        start(InputType.TYPE_CLASS_TEXT, 0);
        // Letters compose: the composing span starts at 0 while "hello" is typed, and space
        // commits it, leaving no span (-1).
        for (String letter : new String[]{"h", "e", "l", "l", "o"}) tap(letter);
        assertEquals("hello", text());
        assertEquals(0, BaseInputConnection.getComposingSpanStart(((BaseInputConnection) editor).getEditable()));
        tap("space");
        assertEquals("hello ", text());
        assertEquals(-1, BaseInputConnection.getComposingSpanStart(((BaseInputConnection) editor).getEditable()));
    }

    @Test
    public void shiftGivesOneCapitalAndCapsFollowTheSentence() {
        // With CAP_SENTENCES the view opens on layout 1, which gives the capital in "End", and it
        // returns to layout 1 after "end. ".
        start(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES, 0);
        // A sentence starts with a capital, and so does the one after "end. ".
        assertEquals(1, layout());
        for (String label : new String[]{"e", "n", "d", ".", "space"}) tap(label);
        assertEquals(1, layout());
        tap("n");
        tap("o");
        assertEquals("End. No", text());
        // The key with this label gives a single capital: "a" comes out as A and "b" stays lower
        // case.
        tap("\u21e7");
        tap("a");
        tap("b");
        assertEquals("End. NoAb", text());
    }

    @Test
    public void capsModeTellsSentenceEndsFromAbbreviations() {
        // All three cap flags are set, so computeCapsMode can report every mode the text allows.
        int all = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
                | InputType.TYPE_TEXT_FLAG_CAP_WORDS | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES;
        // The worked cases are: after "end. " a sentence starts, so all three modes apply. After
        // "e.g. " and after "Hi,\n  " only characters and words apply. In the middle of "word"
        // only characters applies.
        String[] texts = {"end. ", "e.g. ", "Hi,\n  ", "word"};
        int[] modes = {TextUtils.CAP_MODE_CHARACTERS | TextUtils.CAP_MODE_WORDS | TextUtils.CAP_MODE_SENTENCES,
                TextUtils.CAP_MODE_CHARACTERS | TextUtils.CAP_MODE_WORDS,
                TextUtils.CAP_MODE_CHARACTERS | TextUtils.CAP_MODE_WORDS,
                TextUtils.CAP_MODE_CHARACTERS};
        for (int i = 0; i < texts.length; i++) {
            // A new service for each case, so each text is the only one in its editor.
            start(all, 0);
            editor.commitText(texts[i], 1);
            assertEquals(texts[i], modes[i], ime.inputLogic.computeCapsMode(ime.inputContext.snapshot));
        }
    }

    @Test
    public void backspaceTakesFromTheWordTheTextAndWholeEmoji() {
        start(InputType.TYPE_CLASS_TEXT, 9);
        // On layout 9, "kam" stays composing; the delete takes one char, and the composer's typed
        // word matches the editor.
        type("kam");
        key(LatinIME.CODE_DELETE);
        assertEquals("ka", text());
        assertEquals("ka", ime.inputLogic.composer.typedWord.toString());
        // A space and then one delete: the space goes and "ka" stays.
        type(" ");
        key(LatinIME.CODE_DELETE);
        assertEquals("ka", text());
        // The emoji is written to the editor directly, not through the keyboard, and readSelection
        // is called before the delete, which then removes both UTF-16 chars of the emoji at once.
        editor.commitText("\ud83d\udc4d", 1);
        LatinIME.inputConnection.readSelection();
        key(LatinIME.CODE_DELETE);
        assertEquals("ka", text());
    }

    @Test
    public void backspaceAfterADoubleSpacePeriodTakesThePeriodBack() {
        // The double-space-period setting is stored before start, so the new service reads it.
        android.support.v4.media.session.a_2.d(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("pref_key_use_double_space_period", true).commit();
        start(InputType.TYPE_CLASS_TEXT, 0);
        // Two spaces after "ok" give "ok. ": the first space becomes a period followed by a space.
        type("ok  ");
        assertEquals("ok. ", text());
        // The backspace right after takes the period back.
        key(LatinIME.CODE_DELETE);
        assertEquals("ok ", text());
        // A second delete is an ordinary one and takes the space.
        key(LatinIME.CODE_DELETE);
        assertEquals("ok", text());
    }

    @Test
    public void backspaceTakesTheLastLettersOfTheWordThenTheSpace() {
        start(InputType.TYPE_CLASS_TEXT, 0);
        // Two words are typed by taps; each backspace takes one char from the end, and the space
        // goes only after "s" is gone.
        taps("k", "a", "space", "s", "u", "n");
        for (String expected : new String[]{"ka su", "ka s", "ka ", "ka"}) {
            tap("\u232b");
            assertEquals(expected, text());
        }
    }

    @Test
    public void backspaceDeletesASelectionTheEditorReports() {
        start(InputType.TYPE_CLASS_TEXT, 0);
        editor.commitText("hello world ", 1);
        // The selection 0..5 is set in the editor and then reported with onUpdateSelection (old
        // 12..12, new 0..5, no composing span).
        editor.setSelection(0, 5);
        ime.onUpdateSelection(12, 12, 0, 5, -1, -1);
        tap("\u232b");
        // The selected "hello" goes as a whole, leaving the space and the rest.
        assertEquals(" world ", ((BaseInputConnection) editor).getEditable().toString());
    }

    @Test
    public void textKeysFollowTheWordBeingTyped() {
        start(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS, 0);
        // ".com" is a single key on the email layout that writes four chars.
        taps("r", "a", "m", "@", "m", "a", "i", "l", ".com");
        assertEquals("ram@mail.com", text());
        // A second start on a URI field; each field gets its layout from its input type.
        start(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI, 0);
        taps("w", "w", "w", ".", "n", "e", "p", "a", "l", ".com", "/", "a");
        assertEquals("www.nepal.com/a", text());
    }

    @Test
    public void stripSymbolsFollowTheWordBeingTyped() {
        start(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS, 0);
        taps("r", "a", "m");
        // After "ram" on an email field, the strip offers "@", and tapping it appends with no
        // space.
        tapStrip("@");
        assertEquals("ram@", text());
        taps("m", "a", "i", "l");
        tapStrip(".com");
        assertEquals("ram@mail.com", text());
        start(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI, 0);
        tapStrip("www.");
        taps("n", "e", "p", "a", "l");
        tapStrip(".com");
        assertEquals("www.nepal.com", text());
    }

    @Test
    public void theStripsSymbolsFollowTheLanguageKey() {
        start(InputType.TYPE_CLASS_TEXT, 9);
        // The language key on layout 9 switches the layout; after settling, the strip's first six
        // entries are the punctuation listed here.
        tap("ABC");
        settle();
        assertEquals("[., !, ?, -, ,, ']", ime.suggestions.subList(0, 6).toString());
        // Tapping the key with this label goes back, and the strip again starts with the two
        // symbols that layout 9 lists.
        tap("\u0928\u0947");
        settle();
        assertEquals("[\u0964, \u0965]", ime.suggestions.subList(0, 2).toString());
    }

    @Test
    public void wordKeysShowTheWordsAfterAThemeChange() {
        start(InputType.TYPE_CLASS_TEXT, 9);
        type("kam");
        // The word-keys key is pressed with "kam" composed; settling lets its lookup finish before
        // the theme changes.
        key(LatinIME.CODE_WORD_KEYS);
        settle();
        // Changing the theme and restarting the view builds a new input view, so inputView is read
        // again from the service and laid out.
        ThemeInfo.setCurrent(ime, StickerUtils.themes[5].id);
        ime.onStartInputView(new EditorInfo(), false);
        inputView = ime.inputView;
        layOut();
        tap("abc");
        type("kamal");
        tap("\u0915\u0916");
        // Settling lets the word lookup fill the keys before the word's key is tapped.
        settle();
        tap("\u0915\u092e\u0932");
        assertEquals("\u0915\u092e\u0932", text());
    }

    @Test
    public void backspaceDeletesASelectionTheEditorDoesNotReport() {
        BaseInputConnection base = new BaseInputConnection(new View(RuntimeEnvironment.getApplication()), true);
        // A wrapper whose getSelectedText returns null, so the keyboard cannot read the selected
        // text and the delete has to go by the bounds given to onUpdateSelection.
        InputConnection noSelectedText = new InputConnectionWrapper(base, true) {
            @Override
            public CharSequence getSelectedText(int flags) {
                return null;
            }
        };
        start(InputType.TYPE_CLASS_TEXT, 0, noSelectedText, new EditorInfo());
        editor.commitText("abcdefgh", 1);
        editor.setSelection(3, 7);
        // Selection 3..7 covers "defg", so one delete leaves "abch".
        ime.onUpdateSelection(8, 8, 3, 7, -1, -1);
        key(LatinIME.CODE_DELETE);
        assertEquals("abch", base.getEditable().toString());
    }

    @Test
    public void layoutsSwitchAndTheLetterLayoutIsRemembered() {
        start(InputType.TYPE_CLASS_TEXT, 9);
        // Each code is applied in turn and the layout checked after it. Shift takes 9 to 13 and
        // back, symbols gives 15, numbers 16, and symbols again returns to 9. Language gives 0,
        // then symbols and numbers give 3 and 4.
        int[] codes = {LatinIME.CODE_SHIFT, LatinIME.CODE_SHIFT, LatinIME.CODE_SYMBOLS, LatinIME.CODE_NUMBERS,
                LatinIME.CODE_SYMBOLS, LatinIME.CODE_LANGUAGE, LatinIME.CODE_SYMBOLS, LatinIME.CODE_NUMBERS};
        int[] layouts = {13, 9, 15, 16, 9, 0, 3, 4};
        for (int i = 0; i < codes.length; i++) {
            key(codes[i]);
            assertEquals("step " + i, layouts[i], layout());
        }
        // A new editor opens with English, the layout last picked.
        start(InputType.TYPE_CLASS_TEXT, -1);
        assertEquals(0, RuntimeEnvironment.getApplication().getSharedPreferences(
                "com.obdarel.eazytype.nepali_preferences", Context.MODE_PRIVATE).getInt("current_keyboard_id", 9));
    }

    @Test
    public void theEditorsInputTypeChoosesItsLayout() {
        int[] types = {InputType.TYPE_CLASS_PHONE, InputType.TYPE_CLASS_NUMBER,
                InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS,
                InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI};
        // Phone gives 6, number 8, email 11 and URI 12, in the same order as types.
        int[] layouts = {6, 8, 11, 12};
        for (int i = 0; i < types.length; i++) {
            start(types[i], 9);
            assertEquals(layouts[i], layout());
        }
        // More-symbols on the URI layout, the last one started, gives 17.
        key(LatinIME.CODE_MORE_SYMBOLS);
        assertEquals(17, layout());
    }

    @Test
    public void wordKeysCommitTheirText() {
        // Keys on layout 19 write their labels into the editor one after another.
        start(InputType.TYPE_CLASS_TEXT, 19);
        tap("\u0950");
        tap("\u0915");
        tap("\u094d");
        assertEquals("\u0950\u0915\u094d", text());
        // From the Nepali letters, the word-keys key puts the typed word's words on the keys.
        key(LatinIME.CODE_WORD_KEYS);
        // The word-keys key first goes to layout 9, where the word is typed.
        assertEquals(9, layout());
        type("kamal");
        // Pressed again with "kamal" typed, it returns to layout 19 once the worker's lookup and
        // the main looper have run, with the found words on its keys.
        key(LatinIME.CODE_WORD_KEYS);
        shadowOf(ime.inputLogic.handler.worker.getLooper()).idle();
        idle();
        assertEquals(19, layout());
        // Tapping the word's key appends its text after the three earlier chars.
        tap("\u0915\u092e\u0932");
        assertEquals("\u0950\u0915\u094d\u0915\u092e\u0932", text());
    }

    @Test
    public void stripButtonsOpenSettingsClearAndUndo() {
        start(InputType.TYPE_CLASS_TEXT, 0);
        type("ab cd");
        // Clear empties the editor, and undo brings back all of "ab cd".
        inputView.findViewById(R.id.clearText).performClick();
        assertEquals("", text());
        inputView.findViewById(R.id.undo).performClick();
        assertEquals("ab cd", text());
        // Robolectric records the started intent on the application, so the next started activity
        // shows that settings opened MainSettingsActivity.
        inputView.findViewById(R.id.settingsButton).performClick();
        assertEquals(MainSettingsActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aNewStripShowsAsManyWordsAsAnEarlierOne() {
        start(InputType.TYPE_CLASS_TEXT, 0);
        // An unknown word leaves a one-entry strip; the next service must still show all twelve
        // words found for "teh".
        type("zq");
        settle(); // one word on the strip
        start(InputType.TYPE_CLASS_TEXT, 0);
        type("teh");
        settle();
        assertEquals(12, inputView.<ViewGroup>findViewById(R.id.suggestions_container).getChildCount());
    }

    @Test
    public void aChosenThemeShowsOnTheNextInputView() {
        start(InputType.TYPE_CLASS_TEXT, 0);
        // Stores the id of StickerUtils.themes[5]; restarting the view applies that theme and
        // builds a new input view object.
        ThemeInfo.setCurrent(ime, StickerUtils.themes[5].id);
        ime.onStartInputView(new EditorInfo(), false);
        assertEquals(StickerUtils.themes[5], LatinIME.keyboardPanel.theme);
        assertTrue(ime.inputView != inputView);
    }

    @Test
    public void spellCheckerSuggestionsReachTheStrip() {
        start(InputType.TYPE_CLASS_TEXT, 0);
        type("teh");
        settle();
        // A result shaped like a spell checker's: one sentence with one span at offset 0 and
        // length 3, holding two words; the strip then holds exactly those two, in order.
        ime.inputLogic.onGetSentenceSuggestions(new SentenceSuggestionsInfo[]{new SentenceSuggestionsInfo(
                new SuggestionsInfo[]{new SuggestionsInfo(0, new String[]{"the", "ten"})}, new int[]{0}, new int[]{3})});
        ViewGroup words = inputView.findViewById(R.id.suggestions_container);
        assertEquals(2, words.getChildCount());
        assertEquals("ten", ((TextView) words.getChildAt(1).findViewById(R.id.suggestion_item)).getText().toString());
    }

    @Test
    public void actionButtonRunsTheEditorsAction() {
        // A real EditText supplies the connection, so the action reaches its listener; the
        // one-slot array lets the lambda store the id.
        EditText field = new EditText(RuntimeEnvironment.getApplication());
        int[] action = {0};
        field.setOnEditorActionListener((v, actionId, event) -> {
            action[0] = actionId;
            return true;
        });
        EditorInfo info = new EditorInfo();
        // onCreateInputConnection fills info from the field, so imeOptions is set to SEARCH
        // afterwards, and start keeps it.
        InputConnection connection = field.onCreateInputConnection(info);
        info.imeOptions = EditorInfo.IME_ACTION_SEARCH;
        start(InputType.TYPE_CLASS_TEXT, 0, connection, info);
        // The action button runs the editor's action, so the listener receives IME_ACTION_SEARCH.
        inputView.findViewById(R.id.actionButton).performClick();
        assertEquals(EditorInfo.IME_ACTION_SEARCH, action[0]);
    }
}
