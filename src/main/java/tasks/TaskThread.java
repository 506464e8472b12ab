package tasks;

import android.content.Intent;

import app.util.ImeStatus;

import com.obdarel.eazytype.nepali.free.setup.MainSettingsActivity;
import com.obdarel.eazytype.nepali.free.setup.SetupBaseActivity;

/**
 * Started with the input method picker: checks every 200 ms whether this keyboard has become the
 * current one and then opens the main settings. It ends without opening them once the setup
 * screen is closed.
 */
public final class TaskThread extends Thread {
    public final int kind;
    public final SetupBaseActivity activity;

    public TaskThread(int kind, SetupBaseActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        while (!activity.isFinishing() && !activity.isDestroyed()) {
            if (ImeStatus.isImeCurrent(activity, activity.inputMethodManager)) {
                Intent intent = new Intent();
                intent.setClass(activity, MainSettingsActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                activity.startActivity(intent);
                return;
            }
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
