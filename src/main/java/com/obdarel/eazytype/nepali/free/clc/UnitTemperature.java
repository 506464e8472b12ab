/*
 * Sets up the temperature converter panel with two number fields, two unit spinners and two
 * labels. onFinishInflate has to run before any listener fires. It looks up the views, fills the
 * alias fields, creates a temperature converter kept in tempConverter, and binds the keypad
 * listener to every button. Both number fields share one focus listener as their click handler.
 * The two labels each get a touch listener created with 0 or 1.
 */
package com.obdarel.eazytype.nepali.free.clc;

import temperature.TemperatureConverter;

import app.unitconvert.ui.TemperatureHelpClickListener;
import app.unitconvert.ui.TemperatureInputFocusListener;
import app.unitconvert.ui.TemperatureKeypadListener;
import app.unitconvert.ui.TemperatureUnitTouchListener;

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

public class UnitTemperature
extends LinearLayout {
    public final Context context;
    public int idx = 0;
    public EditText from;
    public EditText to;
    public Spinner fromSpin;
    public Spinner toSpin;
    public TemperatureConverter tempConverter;
    /**
     * Assigned from from during field initialization, before from is set, so this is null until
     * onFinishInflate gives it a value.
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
     * Built with this panel at construction time, while the view fields are still unassigned.
     */
    public final TemperatureKeypadListener buttonListener = new TemperatureKeypadListener(this);
    public final TemperatureInputFocusListener focusListener = new TemperatureInputFocusListener(this);

    public UnitTemperature(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
    }

    /**
     * A depth-first walk: a Button child gets the keypad listener, a nested ViewGroup is searched
     * in turn, and other views are passed over.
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
        // With both spinners disabled and non-clickable, the label touch listeners attached below
        // are the handlers set up for choosing units.
        this.fromSpin.setEnabled(false);
        this.fromSpin.setClickable(false);
        this.toSpin.setEnabled(false);
        this.toSpin.setClickable(false);
        this.currentFocus = this.from;
        this.fromField = this.from;
        this.toField = this.to;
        this.fromSpinner = this.fromSpin;
        this.toSpinner = this.toSpin;
        // Focus begins on the from field.
        this.focusedField = this.currentFocus;
        topLabel.setOnTouchListener(new TemperatureUnitTouchListener(this, 0));
        bottomLabel.setOnTouchListener(new TemperatureUnitTouchListener(this, 1));
        // Held only in tempConverter; no second name is set for it.
        this.tempConverter = new TemperatureConverter();
        LayoutInflater layoutInflater = (LayoutInflater)this.context.getSystemService("layout_inflater");
        this.bindButtons(this);
        // This is set after bindButtons, so if this view is a Button, the help listener replaces
        // the keypad listener.
        this.findViewById(2131427508).setOnClickListener((View.OnClickListener)new TemperatureHelpClickListener());
    }
}
