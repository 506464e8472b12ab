package app.anim;

import android.os.Handler;

import app.action.StartApplicationAction;

import com.obdarel.eazytype.nepali.free.views.morphingbutton.impl.LinearProgressButton;

/**
 * Moves a progress button forward by step percent at a time, reposting itself, and runs the
 * action's task once the progress reaches 100.
 */
public final class AnimationStepRunnable implements Runnable {
    /** Delay between two steps, in ms. */
    public static final int STEP_DELAY = 50;

    public final StartApplicationAction action;
    public final LinearProgressButton button;
    public final Handler handler;
    public final int step;
    public final boolean repeat;

    public AnimationStepRunnable(StartApplicationAction action, LinearProgressButton button, Handler handler, int step, boolean repeat) {
        this.action = action;
        this.button = button;
        this.handler = handler;
        this.step = step;
        this.repeat = repeat;
    }

    @Override
    public void run() {
        action.progress = Math.min(100, action.progress + step);
        button.setProgress(action.progress);
        if (action.progress < 100) {
            handler.postDelayed(this, STEP_DELAY);
        } else if (repeat) {
            action.progress = 0;
            handler.postDelayed(this, STEP_DELAY);
        } else {
            action.task.run();
        }
    }
}
