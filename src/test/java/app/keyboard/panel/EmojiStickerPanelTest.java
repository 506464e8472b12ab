/*
 * Drives the keyboard service through its real input path on a Robolectric editor and checks the
 * emoji panel, the sticker grid, the sticker button, the bottom bar and the suggestion strip. Each
 * test calls start, which builds a fresh service and an editor connection that records every
 * commitContent call into contents. It also lays out the input view 1080 pixels wide. Stickers are
 * checked through the files left in the service's shared folder and through the share counter kept
 * in preferences. setUp clears static state first, because it outlives each test's service.
 */
package app.keyboard.panel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputContentInfo;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.core.view.inputmethod.EditorInfoCompat;

import com.android.inputmethod.latin.LatinIME;
import com.android.inputmethod.latin.suggestions.SuggestionStripHalperView;
import com.obdarel.eazytype.nepali.free.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.util.ArrayList;

import ads.KeyboardHarness;
import recent.RecentManager;
import widget.EmojiPageEntry;
import widget.EmojiPagerView;
import widget.StickerView;

/** The emoji and sticker pages, text stickers, the ads gate and the strip, on the running keyboard. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EmojiStickerPanelTest {

    /**
     * Replaced on each start, so a test that calls start twice checks only the second service.
     */
    private LatinIME ime;
    /**
     * The editor side of the connection; its editable holds everything the keyboard committed as
     * text.
     */
    private BaseInputConnection editor;
    /**
     * The view returned by onCreateInputView for the latest start, measured and laid out by
     * layOut.
     */
    private View inputView;
    /** What the editor received through commitContent: MIME type and file name. */
    private final ArrayList<String> contents = new ArrayList<>();

    /**
     * Runs before each test so that state an earlier test left in static fields cannot change the
     * results: the recent items, the panel's theme context and the file provider's cached lookups.
     */
    @Before
    public void setUp() throws Exception {
        // RecentManager.items is static and outlives a test's service; clearing it starts each
        // test with no recent items.
        RecentManager.items.clear();
        // The panel is a static singleton: drop the theme context built on an earlier test's service
        KeyboardPanel.instance.themeContext = null;
        ((java.util.Map) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        // The host's part at the app's start: the manifest's providers set EmojiCompat up (no emoji font here)
        KeyboardHarness.createProviders();
    }

    /** Does the host's part: creates the service and starts input on an editor taking these types. */
    private void start(String packageName, String text, String... mimeTypes) {
        Context app = RuntimeEnvironment.getApplication();
        // Robolectric builds and creates the service, running its onCreate; the window only gets a
        // token further down.
        ime = Robolectric.buildService(LatinIME.class).create().get();
        // The true gives the connection its own editable. commitContent is overridden to record
        // each call and return true, so the keyboard sees the content as accepted.
        editor = new BaseInputConnection(new View(app), true) {
            @Override
            public boolean commitContent(InputContentInfo info, int flags, Bundle opts) {
                // Each entry is the first MIME type plus the last path segment of the content URI,
                // for example "image/png sticker_picture.png"; tests compare against
                // contents.toString(), which wraps the entries in brackets.
                contents.add(info.getDescription().getMimeType(0) + " " + info.getContentUri().getLastPathSegment());
                return true;
            }
        };
        // The starting text is in the editor before doStartInput runs, and commitText with 1
        // leaves the cursor after it.
        editor.commitText(text, 1);
        EditorInfo info = new EditorInfo();
        info.inputType = InputType.TYPE_CLASS_TEXT;
        info.packageName = packageName;
        // EditorInfoCompat stores the accepted content MIME types in the EditorInfo; the sticker
        // tests depend on which types are listed, such as image/webp.wasticker for the messaging
        // app.
        EditorInfoCompat.setContentMimeTypes(info, mimeTypes);
        // doStartInput is called by reflection where the system would start input; the false is
        // its restarting flag, so this counts as a first start.
        ReflectionHelpers.callInstanceMethod(ime, "doStartInput",
                ClassParameter.from(InputConnection.class, editor),
                ClassParameter.from(EditorInfo.class, info),
                ClassParameter.from(boolean.class, false));
        // The view is created, handed to the service and then started, in that order, before the
        // window is shown.
        inputView = ime.onCreateInputView();
        ime.setInputView(inputView);
        ime.onStartInputView(info, false);
        // The system gives the service its window token and shows the input view
        ReflectionHelpers.callInstanceMethod(ime.getWindow(), "setToken",
                ClassParameter.from(android.os.IBinder.class, new android.os.Binder()));
        ime.getWindow().show();
        // Measures and lays out the view so its children have sizes before any test clicks them.
        layOut();
    }

    /**
     * Gives the view the width of a 1080-pixel screen exactly and at most 1600 pixels of height.
     */
    private void layOut() {
        inputView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.AT_MOST));
        // Uses the measured height, so a view shorter than 1600 keeps its own height.
        inputView.layout(0, 0, 1080, inputView.getMeasuredHeight());
        // Work posted to the main looper during measure and layout runs now, before the test reads
        // any view.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads a saved sticker back from the shared folder so its pixel size can be checked;
     * BitmapFactory returns null if the bytes are not an image.
     */
    private Bitmap decode(String name) throws Exception {
        byte[] bytes = java.nio.file.Files.readAllBytes(sharedFile(name).toPath());
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * The whole editor text, wherever the cursor is.
     */
    private String text() {
        return editor.getEditable().toString();
    }

    /**
     * Opens the emoji panel with the emoji key and returns the second page's view as a
     * StickerView; the cast fails if page 1 holds another kind of view.
     */
    private StickerView stickerPage() {
        ime.onCodeInput(LatinIME.CODE_EMOJI);
        // Lays out again so the newly shown panel is measured before its grid is used.
        layOut();
        return (StickerView) ((EmojiPageEntry) KeyboardPanel.emojView.pages.get(1)).view;
    }

    /**
     * Sticker files are looked up in a folder named shared under the service's files directory.
     */
    private File sharedFile(String name) {
        return new File(new File(ime.getFilesDir(), "shared"), name);
    }

    /**
     * The sticker share counter from preferences; -1 means the key was never written.
     */
    private int shareCount() {
        return ime.getSharedPreferences("AdHandlerPref", Context.MODE_PRIVATE).getInt("StickerShareCount", -1);
    }

    @Test
    public void emojiKeyOpensPanelTapTypesBackspaceDeletesKeyboardReturns() {
        start("test.editor", "");
        KeyboardPanel panel = LatinIME.keyboardPanel;
        ime.onCodeInput(LatinIME.CODE_EMOJI);
        layOut();
        // The keys are hidden as INVISIBLE, not GONE, so they keep their place in the layout while
        // the panel shows.
        assertEquals(View.VISIBLE, panel.emojiPopupView.getVisibility());
        assertEquals(View.INVISIBLE, panel.keyboardView.getVisibility());

        // findText searches the panel's view tree for a view showing that text; null would mean
        // the emoji page did not render it.
        View emoji = KeyboardHarness.findText(panel.emojiPopupView, "😀");
        assertNotNull(emoji);
        emoji.performClick();
        assertEquals("😀", text());

        EmojiPagerView pager = KeyboardPanel.emojView;
        // The pager's left icon deletes, and the main looper is idled before the text is read so
        // that pending work has run.
        pager.leftIconView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // One delete removes the whole emoji, both UTF-16 chars of its surrogate pair, leaving an
        // empty editor.
        assertEquals("", text());

        // Back to the keys: the keyboard and the strip show again, and the panel is only made
        // INVISIBLE.
        pager.keyboardIconView.performClick();
        assertEquals(View.VISIBLE, panel.keyboardView.getVisibility());
        assertEquals(View.VISIBLE, panel.suggestionStrip.getVisibility());
        assertEquals(View.INVISIBLE, panel.emojiPopupView.getVisibility());
    }

    @Test
    public void stickerTapSavesA512PngAndCommitsIt() throws Exception {
        start("test.editor", "", "image/png");
        // image/png is the only type offered, so tapping the first cell saves a PNG and commits it
        // once.
        stickerPage().grid.getChildAt(0).performClick();
        assertEquals("[image/png sticker_picture.png]", contents.toString());
        Bitmap saved = decode("sticker_picture.png");
        // Both sides are checked, so a sticker saved at any other size or aspect fails here.
        assertEquals(512, saved.getWidth());
        assertEquals(512, saved.getHeight());
    }

    @Test
    public void stickerForTheMessagingAppIsWebp() {
        // The package com.whatsapp offers only image/webp.wasticker, so the same kind of tap
        // writes a .webp file and commits it under that MIME type.
        start("com.whatsapp", "", "image/webp.wasticker");
        stickerPage().grid.getChildAt(3).performClick();
        assertEquals("[image/webp.wasticker sticker_picture.webp]", contents.toString());
        // Only checks that the file is not empty; its pixels are not decoded.
        assertTrue(sharedFile("sticker_picture.webp").length() > 0);
    }

    @Test
    public void everyNinthShareAlsoSendsThePromo() {
        start("test.editor", "", "image/png");
        StickerView stickers = stickerPage();
        // Eight taps give eight commits and leave the counter at 8.
        for (int i = 1; i <= 8; i++) stickers.grid.getChildAt(0).performClick();
        assertEquals(8, contents.size());
        assertEquals(8, shareCount());
        // The ninth tap commits twice, the sticker at index 8 and the promo at index 9, and the
        // counter resets to 0.
        stickers.grid.getChildAt(0).performClick();
        assertEquals("image/png sticker_picture_ad.png", contents.get(9));
        assertEquals(0, shareCount());
        // After the reset, a tap is a plain share again: one more commit makes 11.
        stickers.grid.getChildAt(0).performClick();
        assertEquals(11, contents.size());
    }

    @Test
    public void stickerButtonShowsOnlyForImageEditorsAndSendsTheText() throws Exception {
        // With only text/plain offered, the sticker button is GONE.
        start("test.editor", "namaste", "text/plain");
        assertEquals(View.GONE, inputView.findViewById(R.id.stickerButton).getVisibility());

        // A second start replaces the service and view; with image/gif and image/png offered, the
        // button shows and the PNG type is used.
        start("test.editor", "namaste", "image/gif", "image/png");
        View button = inputView.findViewById(R.id.stickerButton);
        assertEquals(View.VISIBLE, button.getVisibility());
        // The click commits a 512-wide PNG, and the editor still reads "namaste" afterwards, so
        // its text is left in place.
        button.performClick();
        assertEquals("[image/png sticker_picture.png]", contents.toString());
        Bitmap sticker = decode("sticker_picture.png");
        assertEquals(512, sticker.getWidth());
        assertEquals("namaste", text());
    }

    @Test
    public void bottomBarShowsTheBannerSlotUnlessAdsAreRemoved() {
        start("test.editor", "");
        // With default settings, both the banner bar and the suggestion box show.
        assertEquals(View.VISIBLE, inputView.findViewById(R.id.bottomBar).getVisibility());
        assertEquals(View.VISIBLE, inputView.findViewById(R.id.suggestion_box).getVisibility());

        android.support.v4.media.session.a_2.n(ime, true);
        // A fresh service and input view are built after the call above, and both views are
        // expected to be GONE on that new view.
        start("test.editor", "");
        assertEquals(View.GONE, inputView.findViewById(R.id.bottomBar).getVisibility());
        assertEquals(View.GONE, inputView.findViewById(R.id.suggestion_box).getVisibility());
    }

    @Test
    public void stripShowsSuggestionTextsAndATapReplacesTheTypedWord() {
        // Keyboard id 0 is stored before the service starts, so it opens on that layout and the
        // lookups below return English words.
        RuntimeEnvironment.getApplication().getSharedPreferences("com.obdarel.eazytype.nepali_preferences",
                Context.MODE_PRIVATE).edit().putInt("current_keyboard_id", 0).commit();
        start("test.editor", "");
        // Each letter goes through onCodeInput. After each one, the worker looper is idled so the
        // lookup runs, then the main looper so the answer reaches the strip before the next
        // letter.
        for (char c : "teh".toCharArray()) {
            ime.onCodeInput(c);
            shadowOf(ime.inputLogic.handler.worker.getLooper()).idle();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("teh", text());
        ViewGroup words = inputView.findViewById(R.id.suggestions_container);
        // The typed word itself is the strip's first entry, and the correction appears somewhere
        // after it.
        assertEquals("teh", ((TextView) words.getChildAt(0).findViewById(R.id.suggestion_item)).getText().toString());
        assertNotNull(KeyboardHarness.findText(words, "the"));
        // The more-suggestions popup lists them all; a tap there takes the word and closes it.
        inputView.findViewById(R.id.btn_more_suggestions).performClick();
        // The popup lists the typed word as well as the correction.
        assertTrue(SuggestionStripHalperView.moreSuggestionsPopup.isShowing());
        View the = KeyboardHarness.findText(SuggestionStripHalperView.moreSuggestionsContainer, "the");
        assertNotNull(KeyboardHarness.findText(SuggestionStripHalperView.moreSuggestionsContainer, "teh"));
        // Tapping the correction in the popup replaces the composed "teh" with "the" and closes
        // the popup.
        the.performClick();
        assertEquals("the", text());
        assertFalse(SuggestionStripHalperView.moreSuggestionsPopup.isShowing());
        // The next letter joins the text with no space, so "the" plus "a" gives "thea".
        ime.onCodeInput('a');
        assertEquals("thea", text());
    }
}
