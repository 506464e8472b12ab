package input;

import android.content.Context;

import java.util.Locale;

import core.InputParams;

/** Holds the settings snapshot of the editor being typed into. */
public final class InputContext {

    public static final InputContext INSTANCE = new InputContext();

    public Locale locale;
    public InputSnapshot snapshot;

    public void initialize(Context context, Locale locale, InputParams params) {
        this.locale = locale;
        snapshot = new InputSnapshot(context, params);
    }
}
