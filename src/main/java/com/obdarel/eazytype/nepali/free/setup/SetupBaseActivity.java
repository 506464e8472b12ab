/*
 * Runs the two-step keyboard setup screen: step one sends the user to enable the input method, and
 * step two opens the picker to make it current. onCreate binds the views, fills the HTML headings
 * and builds the privacy popup. It then sets both progress buttons and the pending/done panels
 * from two ImeStatus checks, enabled and current, and when both hold it opens MainSettingsActivity
 * and finishes. applyStyle morphs a button into its numbered step look. applyDefaultStyle morphs
 * it into the icon look and then re-applies the same status checks, without redirecting.
 */
package com.obdarel.eazytype.nepali.free.setup;

import A2.c_2;

import app.text.HtmlHelper;
import app.util.ImeStatus;

import app.setup.PolicyLinkMethod;
import app.setup.ResourceHelperActivity;
import app.setup.SetupAcceptClickListener;
import app.setup.SetupFlowHandler;
import app.setup.SetupInputPickerClickListener;
import app.setup.SetupSettingsClickListener;

import app.morph.ButtonStyle;
import morph.DialogHost;
import tasks.TaskThread;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obdarel.eazytype.nepali.free.R;
import com.obdarel.eazytype.nepali.free.views.morphingbutton.impl.LinearProgressButton;

import d.m_2;

public class SetupBaseActivity extends ResourceHelperActivity {
    /**
     * Static, so it is shared beyond this instance; each onCreate replaces it with a handler built
     * from the newest activity and its input method manager.
     */
    public static SetupFlowHandler flowHandler;
    public InputMethodManager inputMethodManager;
    /**
     * Step-one button; its clicks go to SetupSettingsClickListener, and the status checks lock it
     * once the keyboard is enabled.
     */
    public LinearProgressButton primaryButton;
    /**
     * Step-two button, wired to SetupInputPickerClickListener; the status checks lock or unlock it
     * depending on whether the keyboard is enabled and current.
     */
    public LinearProgressButton secondaryButton;
    /**
     * The pending and done panels and their texts are toggled together: pending shows while step
     * one is outstanding, done shows once the keyboard is enabled, and all are hidden when it is
     * also current.
     */
    public LinearLayout pendingLayout = null;
    public LinearLayout doneLayout = null;
    public TextView pendingText = null;
    public TextView doneText = null;
    /**
     * Parsed with Html.fromHtml in onCreate into the step-three headline; the font tag gives the
     * keyboard name its own colour.
     */
    public final String switchHtml = "Switch to <font color=\"#000000\">Quick Nepali Keyboad</font> (पूर्वनिर्धारित किबोर्ड छान्नुहोस्)";
    /**
     * Parsed into the note above the steps; only the label carries its own colour.
     */
    public final String noteHtml = "<font color=\"#950806\">Note:  </font> Only 2 steps to switch to Quick Nepali keyboard.";
    /**
     * Step-two headline; Html.fromHtml renders the trailing br tag as a line break.
     */
    public final String enableHtml = "Enable <font color=\"#000000\">Quick Nepali Keyboard</font> (किबोर्ड सक्रिय गर्नुहोस्)<br/>";
    /**
     * Shown in the video text view, whose LinkMovementMethod makes the anchor tag tappable.
     */
    public final String videoHtml = "<h5><font color=\"red\">YouTube Video हेर्नुहोस् :</font> फोनमा लेख्नको लागि \"Quick Nepali Keyboard\" कसरी सिर्जना गर्ने <br> (कसरी सक्रिय गर्ने )<br> तलको लिङ्कमा क्लिक गर्नुहोस्:<br><br> <font color=\"blue\"><a href=\"https://www.youtube.com/watch?v=cHwtWWPcCdc\" target=\"_blank\">https://www.youtube.com/watch?v=cHwtWWPcCdc</a></font>";
    public PopupWindow popupWindow = null;
    public c_2 setupState = null;
    public int setupStep = 1;
    /** View the privacy popup is shown at. */
    public View anchorView = null;
    /** Waits for the keyboard to become current after the picker opens. */
    public TaskThread setupThread = null;

    /**
     * Morphs the given button into its step look: order 1 uses the step-one label and order 2 uses
     * the step-two label, with the same size, corner and colour resources otherwise. The second
     * argument becomes the morph duration, and every call here passes 0. A null host, or any order
     * other than 1 or 2, leaves the button untouched.
     */
    public final void applyStyle(DialogHost dialogHost, int background, int order) {
        if (dialogHost != null) {
            if (order == 1) {
                ButtonStyle buttonStyle = new ButtonStyle();
                buttonStyle.duration = background;
                buttonStyle.cornerRadius = getDimensionValue(2131165811);
                buttonStyle.width = getDimensionValue(2131165818);
                buttonStyle.height = getDimensionValue(2131165815);
                buttonStyle.color = getColorValue(2131100412);
                buttonStyle.colorPressed = getColorValue(2131100413);
                buttonStyle.text = getString(2132017431);
                dialogHost.show(buttonStyle);
            }
            if (order == 2) {
                ButtonStyle buttonStyle2 = new ButtonStyle();
                buttonStyle2.duration = background;
                buttonStyle2.cornerRadius = getDimensionValue(2131165811);
                buttonStyle2.width = getDimensionValue(2131165818);
                buttonStyle2.height = getDimensionValue(2131165815);
                buttonStyle2.color = getColorValue(2131100412);
                buttonStyle2.colorPressed = getColorValue(2131100413);
                buttonStyle2.text = getString(2132017432);
                dialogHost.show(buttonStyle2);
            }
        }
    }

    /**
     * Morphs the given button into its icon-only look and then, if both buttons exist, re-applies
     * the setup state from ImeStatus. One dimension resource sets width, height and corner radius,
     * so the button gets equal width and height and no text.
     */
    public final void applyDefaultStyle(DialogHost dialogHost) {
        ButtonStyle buttonStyle = new ButtonStyle();
        buttonStyle.duration = getResources().getInteger(2131492958);
        buttonStyle.cornerRadius = getDimensionValue(2131165814);
        buttonStyle.width = getDimensionValue(2131165814);
        buttonStyle.height = getDimensionValue(2131165814);
        buttonStyle.color = getColorValue(2131100416);
        buttonStyle.colorPressed = getColorValue(2131100417);
        buttonStyle.icon = 2131231334;
        dialogHost.show(buttonStyle);
        // The morph above still happens when a button is missing; only the state refresh is
        // skipped.
        if (this.primaryButton == null || this.secondaryButton == null) {
            return;
        }
        // The four checks overlap and later writes win. With the keyboard enabled and current,
        // this branch shows the done panel, and the last branch then hides every panel and locks
        // both buttons.
        if (ImeStatus.isImeEnabled(this, this.inputMethodManager)) {
            this.primaryButton.setEnabled(false);
            this.primaryButton.setClickable(false);
            this.pendingLayout.setVisibility(8);
            this.doneLayout.setVisibility(0);
            this.doneText.setVisibility(0);
            this.pendingText.setVisibility(8);
        } else {
            // The keyboard is not enabled yet, so the step-one button is morphed back to its
            // labelled look.
            applyStyle(this.primaryButton, 0, 1);
        }
        // Neither enabled nor current: step two stays locked and the pending panel is shown.
        if (!ImeStatus.isImeCurrent(this, this.inputMethodManager) && !ImeStatus.isImeEnabled(this, this.inputMethodManager)) {
            this.secondaryButton.setEnabled(false);
            this.secondaryButton.setClickable(false);
            this.pendingLayout.setVisibility(0);
            this.doneLayout.setVisibility(8);
            this.doneText.setVisibility(8);
            this.pendingText.setVisibility(0);
        }
        // Enabled but not current: step two is unlocked and step one is shown as done.
        if (!ImeStatus.isImeCurrent(this, this.inputMethodManager) && ImeStatus.isImeEnabled(this, this.inputMethodManager)) {
            this.secondaryButton.setEnabled(true);
            this.secondaryButton.setClickable(true);
            this.pendingLayout.setVisibility(8);
            this.doneLayout.setVisibility(0);
            this.doneText.setVisibility(0);
            this.pendingText.setVisibility(8);
        }
        if (ImeStatus.isImeEnabled(this, this.inputMethodManager) && ImeStatus.isImeCurrent(this, this.inputMethodManager)) {
            this.secondaryButton.setEnabled(false);
            this.secondaryButton.setClickable(false);
            this.primaryButton.setEnabled(false);
            this.primaryButton.setClickable(false);
            this.pendingLayout.setVisibility(8);
            this.doneLayout.setVisibility(8);
            this.pendingText.setVisibility(8);
            this.doneText.setVisibility(8);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        m_2.a(this);
        super.onCreate(savedInstanceState);
        setContentView(2131624137);
        // The privacy popup is shown over this screen's content view.
        this.anchorView = findViewById(android.R.id.content);
        this.pendingLayout = (LinearLayout) findViewById(R.id.pending);
        this.doneLayout = (LinearLayout) findViewById(R.id.done);
        this.pendingText = (TextView) findViewById(R.id.pendingtext);
        this.doneText = (TextView) findViewById(R.id.donetext);
        this.inputMethodManager = (InputMethodManager) getSystemService("input_method");
        // Built after inputMethodManager is assigned, so the handler receives the looked-up
        // manager rather than null.
        flowHandler = new SetupFlowHandler(this, this.inputMethodManager);
        this.primaryButton = (LinearProgressButton) findViewById(R.id.firstlinearbutton);
        this.secondaryButton = (LinearProgressButton) findViewById(R.id.secondlinearbutton);
        // Starts from the pending state; the status checks below overwrite it.
        this.pendingLayout.setVisibility(0);
        this.doneLayout.setVisibility(8);
        this.doneText.setVisibility(8);
        TextView textView = (TextView) findViewById(R.id.video);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // API 24 and later go through HtmlHelper.fromHtmlCompat; older releases use the
        // single-argument Html.fromHtml.
        if (Build.VERSION.SDK_INT >= 24) {
            textView.setText(HtmlHelper.fromHtmlCompat(this.videoHtml));
        } else {
            textView.setText(Html.fromHtml(this.videoHtml));
        }
        ((TextView) findViewById(R.id.steps_nepali_note)).setText(Html.fromHtml(this.noteHtml));
        // The privacy popup is sized to its content and receives touches outside its window. Its
        // accept button and policy link get their handlers here, but this method does not show it;
        // anchorView holds the view it is shown at.
        this.popupWindow = new PopupWindow(this);
        View inflate = getLayoutInflater().inflate(2131624119, null);
        this.popupWindow.setWidth(-2);
        this.popupWindow.setHeight(-2);
        this.popupWindow.setContentView(inflate);
        this.popupWindow.setOutsideTouchable(true);
        Button button = (Button) inflate.findViewById(R.id.setupnotpopupaccept);
        button.setOnClickListener(new SetupAcceptClickListener(this));
        ((TextView) inflate.findViewById(R.id.PrivacyPolicy)).setMovementMethod(new PolicyLinkMethod(this, 2));
        LinearProgressButton linearProgressButton = this.secondaryButton;
        if (linearProgressButton != null) {
            // Puts the step-two button in its labelled look before the checks, which may morph it
            // again.
            applyStyle(linearProgressButton, 0, 2);
        }
        if (this.primaryButton != null && this.secondaryButton != null) {
            // The same overlapping checks as in applyDefaultStyle, with two differences: an
            // enabled step one is morphed to the icon look here, and the current-but-not-enabled
            // case unlocks step two.
            if (ImeStatus.isImeEnabled(this, this.inputMethodManager)) {
                this.primaryButton.setEnabled(false);
                this.primaryButton.setClickable(false);
                applyDefaultStyle(this.primaryButton);
                this.pendingLayout.setVisibility(8);
                this.doneLayout.setVisibility(0);
                this.doneText.setVisibility(0);
                this.pendingText.setVisibility(8);
            } else {
                this.pendingLayout.setVisibility(0);
                this.doneLayout.setVisibility(8);
                this.doneText.setVisibility(8);
                this.pendingText.setVisibility(0);
                applyStyle(this.primaryButton, 0, 1);
            }
            if (!ImeStatus.isImeCurrent(this, this.inputMethodManager) && !ImeStatus.isImeEnabled(this, this.inputMethodManager)) {
                this.secondaryButton.setEnabled(false);
                this.secondaryButton.setClickable(false);
                this.pendingLayout.setVisibility(0);
                this.doneLayout.setVisibility(8);
                this.doneText.setVisibility(8);
                this.pendingText.setVisibility(0);
                applyStyle(this.secondaryButton, 0, 2);
            }
            if (ImeStatus.isImeCurrent(this, this.inputMethodManager) && !ImeStatus.isImeEnabled(this, this.inputMethodManager)) {
                this.secondaryButton.setEnabled(true);
                this.secondaryButton.setClickable(true);
                this.pendingLayout.setVisibility(0);
                this.doneLayout.setVisibility(8);
                this.doneText.setVisibility(8);
                this.pendingText.setVisibility(0);
                applyStyle(this.secondaryButton, 0, 2);
            }
            // Setup is complete, so the screen hands off to MainSettingsActivity and finishes.
            // finish() does not return from onCreate, so the headings and listeners below are
            // still set.
            if (ImeStatus.isImeEnabled(this, this.inputMethodManager) && ImeStatus.isImeCurrent(this, this.inputMethodManager)) {
                this.secondaryButton.setEnabled(false);
                this.secondaryButton.setClickable(false);
                this.primaryButton.setEnabled(false);
                this.primaryButton.setClickable(false);
                applyDefaultStyle(this.secondaryButton);
                applyDefaultStyle(this.primaryButton);
                this.pendingLayout.setVisibility(8);
                this.doneLayout.setVisibility(8);
                this.pendingLayout.setVisibility(8);
                this.doneText.setVisibility(8);
                Intent intent = new Intent();
                intent.setClass(this, MainSettingsActivity.class);
                intent.setFlags(606076928);
                startActivity(intent);
                finish();
            }
        }
        ((TextView) findViewById(R.id.headline_step_2)).setText(Html.fromHtml(this.enableHtml));
        ((TextView) findViewById(R.id.headline_step_3)).setText(Html.fromHtml(this.switchHtml));
        // The listeners need the primary button. The secondary button is used without its own null
        // check, so the layout is expected to provide both together.
        LinearProgressButton linearProgressButton2 = this.primaryButton;
        if (linearProgressButton2 == null) {
            return;
        }
        linearProgressButton2.setOnClickListener(new SetupSettingsClickListener(this));
        this.secondaryButton.setOnClickListener(new SetupInputPickerClickListener(this));
    }
}
