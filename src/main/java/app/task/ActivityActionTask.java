package app.task;

import com.obdarel.eazytype.nepali.free.setup.SetupBaseActivity;
import com.obdarel.eazytype.nepali.free.views.morphingbutton.impl.LinearProgressButton;

/**
 * What the setup screen does once a button's progress is full. Kind 5 turns the button into the
 * done icon and brings the screen up to date.
 */
public final class ActivityActionTask implements Runnable {
    public final SetupBaseActivity activity;
    public final int kind;
    public final LinearProgressButton button;

    public ActivityActionTask(SetupBaseActivity activity, int kind, LinearProgressButton button) {
        this.activity = activity;
        this.kind = kind;
        this.button = button;
    }

    @Override
    public void run() {
        if (kind == 5) {
            activity.applyDefaultStyle(button);
        }
    }
}
