/*
 * Sets up the length converter panel with two number fields, two unit spinners and two labels.
 * onFinishInflate must run before any listener fires. It looks up the views, points the alias
 * fields at them, creates a length converter and binds the keypad listener to every button. Both
 * number fields use one focus listener for clicks. Each label gets a touch listener created with 0
 * or 1.
 */
package com.obdarel.eazytype.nepali.free.clc;

import app.unitconvert.ui.LengthFocusListener;
import app.unitconvert.ui.LengthHelpClickListener;
import app.unitconvert.ui.LengthInfoTouchListener;
import app.unitconvert.ui.LengthKeypadListener;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import length.LengthConverter;

public class UnitLength
extends LinearLayout {
    public final Context context;
    public int idx = 0;
    public EditText from;
    public EditText to;
    public Spinner fromSpin;
    public Spinner toSpin;
    public LengthConverter unitConverter;
    /**
     * Field initializers run before onFinishInflate, so this holds null until it is assigned
     * there.
     */
    public EditText currentFocus = this.from;
    /**
     * The names the keypad, focus and unit-picker listeners read. onFinishInflate points the
     * fields, spinners and converter at those above. selectedIndex is the keypad's count of
     * decimal points typed, which it keeps to one.
     */
    public int selectedIndex = 0;
    public EditText fromField;
    public EditText toField;
    public Spinner fromSpinner;
    public Spinner toSpinner;
    public EditText focusedField;
    public LengthConverter converter;
    /**
     * Both listeners receive this panel before any of its views has been looked up.
     */
    public final LengthKeypadListener buttonListener = new LengthKeypadListener(this);
    public final LengthFocusListener focusListener = new LengthFocusListener(this);

    public UnitLength(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
    }

    /**
     * Searches the tree recursively and gives every Button found the keypad listener. Views that
     * are neither buttons nor groups are ignored.
     */
    public final void bindButtons(ViewGroup viewGroup) {
        for (int i = 0; i < viewGroup.getChildCount(); ++i) {
            View child = viewGroup.getChildAt(i);
            if (child instanceof Button) {
                child.setOnClickListener((View.OnClickListener)this.buttonListener);
                continue;
            }
            if (!(child instanceof ViewGroup)) continue;
            this.bindButtons((ViewGroup)child);
        }
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        this.from = (EditText)this.findViewById(2131427781);
        this.to = (EditText)this.findViewById(2131427782);
        this.from.setOnClickListener((View.OnClickListener)this.focusListener);
        this.to.setOnClickListener((View.OnClickListener)this.focusListener);
        this.fromSpin = (Spinner)this.findViewById(2131428095);
        this.toSpin = (Spinner)this.findViewById(2131428096);
        TextView topLabel = (TextView)this.findViewById(2131428212);
        TextView bottomLabel = (TextView)this.findViewById(2131428211);
        // Both spinners are disabled and made non-clickable, so the label touch listeners below
        // are the handlers attached to pick units.
        this.fromSpin.setEnabled(false);
        this.fromSpin.setClickable(false);
        this.toSpin.setEnabled(false);
        this.toSpin.setClickable(false);
        this.currentFocus = this.from;
        this.fromField = this.from;
        this.toField = this.to;
        this.fromSpinner = this.fromSpin;
        this.toSpinner = this.toSpin;
        // The from field is the focused field at start.
        this.focusedField = this.currentFocus;
        topLabel.setOnTouchListener(new LengthInfoTouchListener(this, 0));
        bottomLabel.setOnTouchListener(new LengthInfoTouchListener(this, 1));
        // One converter instance is shared under both names.
        this.unitConverter = new LengthConverter();
        this.converter = this.unitConverter;
        LayoutInflater layoutInflater = (LayoutInflater)this.context.getSystemService("layout_inflater");
        this.bindButtons(this);
        // This runs after bindButtons, so if this view is a Button, the help listener overrides
        // the keypad listener.
        this.findViewById(2131427508).setOnClickListener((View.OnClickListener)new LengthHelpClickListener());
    }
}
