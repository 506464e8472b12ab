package ads;

import android.content.ContentProvider;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.TextView;

import com.android.inputmethod.keyboard.MainKeyboardView;
import com.android.inputmethod.latin.LatinIME;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;

import app.keyboard.panel.Key;
import app.suggestion.Suggestion;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Does the host's part for the suggestion tests: starts the keyboard on an editor and types. */
public final class KeyboardHarness {

    public final LatinIME ime;
    public final BaseInputConnection editor;

    private KeyboardHarness(LatinIME ime, BaseInputConnection editor) {
        this.ime = ime;
        this.editor = editor;
    }

    /**
     * Creates the content providers the manifest declares, as Android does when the app's process starts. androidx.startup
     * initializes once per class loader: in a sandbox shared by tests, ProcessLifecycleOwner follows the first caller's app.
     */
    public static void createProviders() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        for (ProviderInfo info : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            Robolectric.buildContentProvider(Class.forName(info.name).asSubclass(ContentProvider.class)).create(info);
        }
    }

    /** Creates the service, shows its input view and starts input on an editor of this type. */
    public static KeyboardHarness start(int inputType) {
        LatinIME ime = Robolectric.buildService(LatinIME.class).create().get();
        BaseInputConnection editor = new BaseInputConnection(new View(RuntimeEnvironment.getApplication()), true);
        EditorInfo info = new EditorInfo();
        info.inputType = inputType;
        info.packageName = "test.editor";
        // What the system does when an editor gains focus
        ReflectionHelpers.callInstanceMethod(ime, "doStartInput",
                ClassParameter.from(InputConnection.class, editor),
                ClassParameter.from(EditorInfo.class, info),
                ClassParameter.from(boolean.class, false));
        ime.setInputView(ime.onCreateInputView());
        ime.onStartInputView(info, false);
        settle(ime);
        return new KeyboardHarness(ime, editor);
    }

    /** Types the letters as key presses and waits for the suggestions they ask for. */
    public KeyboardHarness type(String letters) {
        for (int i = 0; i < letters.length(); i++) {
            ime.onCodeInput(letters.charAt(i));
            settle(ime);
        }
        return this;
    }

    /**
     * Puts a finger down on the key with the label (a letter in either case), or lifts it, after
     * laying out the input view as the host does.
     */
    public static void touch(String label, int action) {
        View input = LatinIME.keyboardPanel.inputView;
        input.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        input.layout(0, 0, 1080, input.getMeasuredHeight());
        MainKeyboardView view = LatinIME.keyboardPanel.keyboardView;
        Key key = null;
        for (Key k : view.getKeyboard().keys) {
            if (label.equalsIgnoreCase(k.label)) key = k;
        }
        assertNotNull("no key " + label + " on layout " + view.getKeyboard().id.elementId, key);
        int rowHeight = view.getHeight() / view.getKeyboard().rowCount;
        float x = (key.x + key.width / 2) * view.getWidth();
        float y = key.row * rowHeight + rowHeight / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of the list the strip shows. */
    public ArrayList<String> shown() {
        ArrayList<String> texts = new ArrayList<>();
        for (Object item : ime.suggestions) texts.add(((Suggestion) item).text);
        return texts;
    }

    /** The first text view under root that shows the text, or null. */
    public static View findText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    public String text() {
        return editor.getEditable().toString();
    }

    // Lets the lookup thread answer and the main thread show the answer.
    static void settle(LatinIME ime) {
        shadowOf(ime.inputLogic.handler.worker.getLooper()).idle();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
