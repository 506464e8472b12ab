/*
 * Sets up the weight converter panel with two number fields, two unit spinners and two labels.
 * onFinishInflate must run before any listener fires. It looks up the views, fills the alias
 * fields, creates a conversion table built with 12 and kept in unitConverter, and binds the keypad
 * listener to every button. Both number fields share one focus listener for clicks. Each label
 * gets a touch listener created with 0 or 1.
 */
package com.obdarel.eazytype.nepali.free.clc;

import app.unitconvert.ui.WeightHelpClickListener;
import app.unitconvert.ui.WeightInputFocusListener;
import app.unitconvert.ui.WeightKeypadListener;
import app.unitconvert.ui.WeightUnitTouchListener;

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

import units.UnitConversionTable;

public class UnitWeight
extends LinearLayout {
    public final Context context;
    public int idx = 0;
    public EditText from;
    public EditText to;
    public Spinner fromSpin;
    public Spinner toSpin;
    public UnitConversionTable unitConverter;
    /**
     * Field initializers run ahead of onFinishInflate, so this is null until it is set there.
     */
    public EditText currentFocus = this.from;
    /**
     * The names the keypad, focus and unit-picker listeners read. onFinishInflate points the
     * fields and spinners at those above. selectedIndex is the keypad's count of decimal points
     * typed, which it keeps to one.
     */
    public int selectedIndex = 0;
    public EditText fromField;
    public EditText toField;
    public Spinner fromSpinner;
    public Spinner toSpinner;
    public EditText focusedField;
    /**
     * These are created with this panel before any view has been looked up.
     */
    public final WeightKeypadListener buttonListener = new WeightKeypadListener(this);
    public final WeightInputFocusListener focusListener = new WeightInputFocusListener(this);

    public UnitWeight(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
    }

    /**
     * Recursively visits every child. Buttons get the keypad listener, nested groups are searched,
     * and other views are skipped.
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
        // The spinners can't be opened or clicked directly, so the label touch listeners set below
        // are the handlers attached in their place.
        this.fromSpin.setEnabled(false);
        this.fromSpin.setClickable(false);
        this.toSpin.setEnabled(false);
        this.toSpin.setClickable(false);
        this.currentFocus = this.from;
        this.fromField = this.from;
        this.toField = this.to;
        this.fromSpinner = this.fromSpin;
        this.toSpinner = this.toSpin;
        // Focus starts on the from field.
        this.focusedField = this.currentFocus;
        topLabel.setOnTouchListener(new WeightUnitTouchListener(this, 0));
        bottomLabel.setOnTouchListener(new WeightUnitTouchListener(this, 1));
        this.unitConverter = new UnitConversionTable(12);
        LayoutInflater layoutInflater = (LayoutInflater)this.context.getSystemService("layout_inflater");
        this.bindButtons(this);
        // This runs after bindButtons, so if this view is a Button, the help listener replaces its
        // keypad listener.
        this.findViewById(2131427508).setOnClickListener((View.OnClickListener)new WeightHelpClickListener());
    }
}
