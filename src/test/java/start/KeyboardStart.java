package start;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.inputmethodservice.InputMethodService;
import android.os.Looper;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethod;

import com.android.inputmethod.keyboard.MainKeyboardView;
import com.android.inputmethod.latin.LatinIME;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.List;

import app.keyboard.panel.Key;

import static org.robolectric.Shadows.shadowOf;

/**
 * The keyboard's start, as Android would do it: creates the manifest's input method service, starts input on an
 * editor, shows the input view, taps "hello " on the English keys and "namaste" on the Nepali keys, picks the first suggestion, prints what the
 * editor holds and saves a screenshot to target/keyboard-start.png. Run by README's start command, not by the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KeyboardStart {
    @Test
    public void start() throws Exception {
        // What Android does as the app's process starts: it creates the manifest's content providers
        ads.KeyboardHarness.createProviders();
        Intent bind = new Intent(InputMethod.SERVICE_INTERFACE).setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentServices(bind, 0);
        String name = found.get(0).serviceInfo.name;
        System.out.println("Input method service: " + name);
        InputMethodService ime = Robolectric.buildService(Class.forName(name).asSubclass(InputMethodService.class), bind)
                .create().get();

        BaseInputConnection editor = new BaseInputConnection(new View(RuntimeEnvironment.getApplication()), true);
        EditorInfo info = new EditorInfo();
        info.inputType = InputType.TYPE_CLASS_TEXT;
        info.packageName = "start.editor";
        // What the system does when an editor gains focus and the keyboard shows
        ReflectionHelpers.callInstanceMethod(ime, "doStartInput",
                ClassParameter.from(InputConnection.class, editor),
                ClassParameter.from(EditorInfo.class, info),
                ClassParameter.from(boolean.class, false));
        View inputView = ime.onCreateInputView();
        ime.setInputView(inputView);
        ime.onStartInputView(info, false);
        inputView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        inputView.layout(0, 0, 1080, inputView.getMeasuredHeight());
        shadowOf(Looper.getMainLooper()).idle();

        MainKeyboardView keys = LatinIME.keyboardPanel.keyboardView;
        System.out.println("Layout: " + keys.getKeyboard().id.elementId);
        if (keys.getKeyboard().id.elementId != 0) tap(keys, "ABC");
        for (String label : new String[]{"h", "e", "l", "l", "o", "space"}) tap(keys, label);
        System.out.println("Editor after the English keys: \"" + editor.getEditable() + "\"");
        tap(keys, "\u0928\u0947");
        for (String label : new String[]{"n", "a", "m", "a", "s", "t", "e"}) tap(keys, label);
        System.out.println("Editor while composing on the Nepali keys: \"" + editor.getEditable() + "\"");
        System.out.println("Suggestions: " + ((LatinIME) ime).suggestions);
        // A tap on the first word of the strip puts it in place of the typed one
        android.view.ViewGroup words = inputView.findViewById(com.obdarel.eazytype.nepali.free.R.id.suggestions_container);
        words.getChildAt(0).findViewById(com.obdarel.eazytype.nepali.free.R.id.suggestion_item).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Editor after a tap on the first suggestion: \"" + editor.getEditable() + "\"");
        AppStart.saveScreenshot(inputView, "target/keyboard-start.png");
    }

    // Taps a key by its label, as a finger would.
    static void tap(MainKeyboardView view, String label) {
        for (Key key : view.getKeyboard().keys) {
            if (!label.equals(key.label)) continue;
            int rowHeight = view.getHeight() / view.getKeyboard().rowCount;
            float x = (key.x + key.width / 2) * view.getWidth();
            float y = key.row * rowHeight + rowHeight / 2f;
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
            view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
            // Lets the suggestion lookup answer and the strip show it.
            shadowOf(Looper.getMainLooper()).idle();
            shadowOf(LatinIME.instance.inputLogic.handler.worker.getLooper()).idle();
            shadowOf(Looper.getMainLooper()).idle();
            return;
        }
        throw new IllegalStateException("no key " + label);
    }
}
