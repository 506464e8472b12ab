/*
 * Tests SetupBaseActivity in each state the system can report for the keyboard: not enabled,
 * enabled but not the default, and enabled and the default. setIme sets that state by filling the
 * shadow InputMethodManager's lists and the secure default-input-method setting, and each test
 * then launches the screen and checks its layouts, its two buttons, the policy popup and the next
 * started intent. The polling test moves the main looper's clock forward to run delayed handler
 * work, while the switch test waits on setupThread.
 */
package com.obdarel.eazytype.nepali.free.setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.media.session.a_2;
import android.text.Spannable;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.obdarel.eazytype.nepali.free.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowInputMethodManager;

import java.time.Duration;
import java.util.Collections;

/** The launcher's setup screen in each keyboard state, and its buttons. */
@RunWith(RobolectricTestRunner.class)
public class SetupBaseActivityTest {
    /**
     * This component name matches the package and class given to InputMethodInfo in setIme;
     * storing it as DEFAULT_INPUT_METHOD is what makes the keyboard count as current.
     */
    static final String IME = "com.obdarel.eazytype.nepali.free/com.android.inputmethod.latin.LatinIME";

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        a_2.a = null;
    }

    /** Sets the keyboard's state in the system. */
    static void setIme(boolean enabled, boolean current) {
        Application app = RuntimeEnvironment.getApplication();
        InputMethodInfo info = new InputMethodInfo("com.obdarel.eazytype.nepali.free",
                "com.android.inputmethod.latin.LatinIME", "Nepali", null);
        ShadowInputMethodManager imm = shadowOf(app.getSystemService(InputMethodManager.class));
        imm.setInputMethodInfoList(Collections.singletonList(info));
        // The keyboard stays installed in every case; an empty enabled list is the only thing that
        // marks it as not enabled.
        imm.setEnabledInputMethodInfoList(enabled ? Collections.singletonList(info) : Collections.<InputMethodInfo>emptyList());
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD,
                current ? IME : "com.example/.OtherIme");
    }

    private SetupBaseActivity launch() {
        return Robolectric.buildActivity(SetupBaseActivity.class).setup().get();
    }

    private Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void notEnabledShowsFirstStepAndLocksSecond() {
        setIme(false, false);
        SetupBaseActivity activity = launch();
        assertEquals(View.VISIBLE, activity.pendingLayout.getVisibility());
        assertEquals(View.GONE, activity.doneLayout.getVisibility());
        assertTrue(activity.primaryButton.isEnabled());
        assertFalse(activity.secondaryButton.isEnabled());
        assertEquals("Enable Keyboard", activity.primaryButton.getText().toString());
    }

    @Test
    public void firstTapShowsPolicyPopupWhoseAcceptOpensImeSettings() {
        setIme(false, false);
        SetupBaseActivity activity = launch();
        activity.primaryButton.performClick();
        assertTrue(activity.popupWindow.isShowing());
        // The first tap shows the popup and starts nothing, so the queue of started intents stays
        // empty until the user accepts.
        assertNull(nextStarted());

        activity.popupWindow.getContentView().findViewById(R.id.setupnotpopupaccept).performClick();
        // After the accept, a_2.h is expected to report true, and only then is the settings screen
        // started.
        assertTrue(a_2.h(activity));
        assertFalse(activity.popupWindow.isShowing());
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, nextStarted().getAction());
    }

    @Test
    public void agreedTapPollsUntilEnabledThenMorphsToDone() {
        setIme(false, false);
        // Presetting privacy_agreed skips the popup, so the first tap goes straight to the input
        // method settings.
        a_2.d(app).edit().putBoolean("privacy_agreed", true).commit();
        SetupBaseActivity activity = launch();
        activity.primaryButton.performClick();
        assertFalse(activity.popupWindow.isShowing());
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, nextStarted().getAction());

        // Not enabled yet: the handler keeps polling and restarts nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertNull(nextStarted());

        setIme(true, false);
        // Once the keyboard is enabled, the test expects a poll within 200 ms of looper time to
        // restart this activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent again = nextStarted();
        assertEquals(SetupBaseActivity.class.getName(), again.getComponent().getClassName());
        // Step 1 morphs the button into a progress bar, then the step goes back to 0.
        assertEquals(0, activity.setupStep);
        // Three seconds of looper time is enough for the morphing button's progress to reach 100.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(100, activity.primaryButton.progress);
        // At 100 the done icon replaces the text; step 1 shows as done.
        assertEquals("", activity.primaryButton.getText().toString());
        assertNotNull(activity.primaryButton.icon);
        assertFalse(activity.primaryButton.isEnabled());
        assertEquals(View.VISIBLE, activity.doneLayout.getVisibility());
        assertTrue(activity.secondaryButton.isEnabled());
    }

    @Test
    public void enabledButNotCurrentLeavesOnlyTheSwitchStep() {
        setIme(true, false);
        SetupBaseActivity activity = launch();
        assertEquals(View.GONE, activity.pendingLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.doneLayout.getVisibility());
        assertFalse(activity.primaryButton.isEnabled());
        assertTrue(activity.secondaryButton.isEnabled());
    }

    @Test
    public void enabledAndCurrentGoesStraightToMainSettings() {
        setIme(true, true);
        SetupBaseActivity activity = launch();
        Intent next = nextStarted();
        assertEquals(MainSettingsActivity.class.getName(), next.getComponent().getClassName());
        // The flags are compared for exact equality, so adding or dropping any flag on this intent
        // fails the test.
        assertEquals(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED, next.getFlags());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void switchButtonOpensPickerThenMainSettingsOnceCurrent() throws Exception {
        setIme(true, false);
        SetupBaseActivity activity = launch();
        activity.secondaryButton.performClick();
        setIme(true, true);
        // join waits at most 2000 ms and does not throw on timeout; if the thread has not yet seen
        // the new state by then, the assertion below fails.
        activity.setupThread.join(2000);
        assertEquals(MainSettingsActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void popupPolicyLinkOpensPolicyContent() {
        setIme(false, false);
        SetupBaseActivity activity = launch();
        TextView link = activity.popupWindow.getContentView().findViewById(R.id.PrivacyPolicy);
        // The text has to be measured and laid out before the movement method can map a touch to a
        // character offset; the up event at (2, 2) lands on the first characters, which must fall
        // inside the policy link.
        link.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        link.layout(0, 0, 600, link.getMeasuredHeight());
        long now = SystemClock.uptimeMillis();
        MotionEvent up = MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 2, 2, 0);
        assertTrue(link.getMovementMethod().onTouchEvent(link, (Spannable) link.getText(), up));
        Intent next = nextStarted();
        assertEquals(PolicyContentActivity.class.getName(), next.getComponent().getClassName());
        // As above, the flags must equal this single flag exactly.
        assertEquals(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT, next.getFlags());
    }
}
