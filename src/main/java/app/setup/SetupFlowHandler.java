/*
 * Drives the setup flow from message code 0 and ignores all other codes. It keeps re-posting
 * itself every 200 ms until the input method is ready. Once ready, it relaunches the setup
 * activity and moves it through a two-step cycle kept in setupStep. Step 0 morphs the primary
 * button. Step 1 restyles that button and starts a progress animation that runs the
 * start-application action. The activity is held weakly, so the handler never keeps a finished
 * screen alive.
 */
package app.setup;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.inputmethod.InputMethodManager;

import com.obdarel.eazytype.nepali.free.R;
import com.obdarel.eazytype.nepali.free.setup.SetupBaseActivity;
import com.obdarel.eazytype.nepali.free.views.morphingbutton.impl.LinearProgressButton;

import app.action.StartApplicationAction;
import app.anim.AnimationStepRunnable;
import app.morph.ButtonStyle;
import app.task.ActivityActionTask;
import app.touch.TouchFeedbackListener;
import app.util.ImeStatus;
import app.util.WeakActivityHandler;

public final class SetupFlowHandler extends WeakActivityHandler {
    public final InputMethodManager inputMethodManager;

    public SetupFlowHandler(SetupBaseActivity activity, InputMethodManager inputMethodManager) {
        super(activity);
        this.inputMethodManager = inputMethodManager;
    }

    @Override
    public final void handleMessage(Message msg) {
        // If the activity has been collected, the message is dropped, which also ends the 200 ms
        // polling loop.
        SetupBaseActivity activity = (SetupBaseActivity) this.activityRef.get();
        if (activity != null) {
            int what = msg.what;
            if (what == 0) {
                if (!ImeStatus.isImeReady(activity, this.inputMethodManager)) {
                    // Check again shortly until the input method is ready
                    sendMessageDelayed(obtainMessage(0), 200);
                    return;
                }
                // The relaunch runs on every ready message, before the step check, so it happens
                // whichever branch follows.
                Intent intent = new Intent();
                intent.setClass(activity, SetupBaseActivity.class);
                intent.setFlags(606076928);
                activity.startActivity(intent);
                LinearProgressButton linearProgressButton = activity.primaryButton;
                int i = activity.setupStep;
                // setupStep alternates: a ready message at step 0 sets it to 1 and morphs the
                // button with style 1, and the next one at step 1 resets it to 0 and starts the
                // progress run. Any other value only gets the relaunch.
                if (i == 0) {
                    activity.setupStep = i + 1;
                    activity.applyStyle(linearProgressButton, activity.getResources().getInteger(R.integer.setup_morph_duration), 1);
                } else if (i == 1) {
                    activity.setupStep = 0;
                    int colorValue = activity.getColorValue(2131100416);
                    int colorValue2 = activity.getColorValue(2131100415);
                    int dimensionValue = activity.getDimensionValue(2131165812);
                    int dimensionValue2 = activity.getDimensionValue(2131165818);
                    int dimensionValue3 = activity.getDimensionValue(2131165816);
                    int duration = activity.getResources().getInteger(2131492958);
                    // The action wraps a task that holds the activity, code 5 and the same button,
                    // so the animation and the task work on one view.
                    StartApplicationAction startApplicationAction = new StartApplicationAction(new ActivityActionTask(activity, 5, linearProgressButton));
                    linearProgressButton.setOnTouchListener(new TouchFeedbackListener(1));
                    // The corner radius and progress colour are set on the button itself before
                    // show, so the progress drawing uses them as well as the morph target.
                    linearProgressButton.cornerRadius = dimensionValue;
                    linearProgressButton.progressColor = colorValue;
                    ButtonStyle buttonStyle = new ButtonStyle();
                    buttonStyle.duration = duration;
                    buttonStyle.cornerRadius = dimensionValue;
                    buttonStyle.width = dimensionValue2;
                    buttonStyle.height = dimensionValue3;
                    buttonStyle.color = colorValue2;
                    buttonStyle.colorPressed = colorValue2;
                    linearProgressButton.show(buttonStyle);
                    // The progress is reset to zero so each run starts empty, even after an
                    // earlier run.
                    startApplicationAction.progress = 0;
                    Handler handler = new Handler();
                    // new Handler() binds to the looper of the thread running handleMessage, so
                    // the animation steps run there, starting 500 ms after this message.
                    handler.postDelayed(new AnimationStepRunnable(startApplicationAction, linearProgressButton, handler, 8, false), 500);
                }
            }
        }
    }
}
