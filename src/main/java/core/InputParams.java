package core;

import android.view.inputmethod.EditorInfo;

/** What an input context is initialised for: the editor, whether input restarts, its package. */
public final class InputParams {
    public final EditorInfo editorInfo;
    public final boolean restarting;
    public final String packageName;

    public InputParams(EditorInfo editorInfo, boolean restarting, String packageName) {
        this.editorInfo = editorInfo;
        this.restarting = restarting;
        this.packageName = packageName;
    }
}
