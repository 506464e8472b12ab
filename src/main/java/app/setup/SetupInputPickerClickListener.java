/*
 * Shows the system input method picker after first starting a TaskThread created with mode 2 for
 * the setup activity.
 */
package app.setup;

import android.view.View;

import com.obdarel.eazytype.nepali.free.setup.SetupBaseActivity;

import tasks.TaskThread;

public final class SetupInputPickerClickListener implements View.OnClickListener {
    public final SetupBaseActivity activity;

    public SetupInputPickerClickListener(SetupBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SetupBaseActivity activity = this.activity;
        // A new thread replaces one that is missing or finished, because a Thread object cannot be
        // started twice. Any exception from start is printed, and the picker is shown regardless.
        if (activity.setupThread == null || !activity.setupThread.isAlive()) {
            activity.setupThread = new TaskThread(2, activity);
        }
        try {
            activity.setupThread.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.inputMethodManager.showInputMethodPicker();
    }

}
