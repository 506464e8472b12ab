/*
 * Sets up the area converter panel with two number fields, two unit spinners and two labels.
 * onFinishInflate must run before any listener fires. It looks up the views, copies them into the
 * alias fields, creates the conversion table and binds the keypad listener to every button. Both
 * number fields share one focus listener as their click listener. Each label gets its own touch
 * listener, built with 0 or 1.
 */
package com.obdarel.eazytype.nepali.free.clc;

import app.unitconvert.ui.AreaFocusListener;
import app.unitconvert.ui.AreaHelpClickListener;
import app.unitconvert.ui.AreaInfoTouchListener;
import app.unitconvert.ui.AreaKeypadListener;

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

public class UnitArea
extends LinearLayout {
    public final Context context;
    public int idx = 0;
    public EditText from;
    public EditText to;
    public Spinner fromSpin;
    public Spinner toSpin;
    public UnitConversionTable unitConverter;
    /**
     * Field initializers run before onFinishInflate, so this starts as null and gets its value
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
    public UnitConversionTable converter;
    /**
     * Both listeners are created with this panel before onFinishInflate has looked up any view.
     */
    public final AreaKeypadListener buttonListener = new AreaKeypadListener(this);
    public final AreaFocusListener focusListener = new AreaFocusListener(this);

    public UnitArea(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
    }

    /**
     * A depth-first walk that gives every nested Button the keypad listener. Leaves that are not
     * buttons are skipped.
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
        TextView fromLabel = (TextView)this.findViewById(2131428212);
        TextView toLabel = (TextView)this.findViewById(2131428211);
        // The spinners can't be opened or clicked directly. The touch listeners on the labels, set
        // below, are the handlers attached in their place.
        this.fromSpin.setEnabled(false);
        this.fromSpin.setClickable(false);
        this.toSpin.setEnabled(false);
        this.toSpin.setClickable(false);
        this.currentFocus = this.from;
        this.fromField = this.from;
        this.toField = this.to;
        this.fromSpinner = this.fromSpin;
        this.toSpinner = this.toSpin;
        // Input starts with the from field focused.
        this.focusedField = this.currentFocus;
        fromLabel.setOnTouchListener(new AreaInfoTouchListener(this, 0));
        toLabel.setOnTouchListener(new AreaInfoTouchListener(this, 1));
        // The conversion table is built with 11 and shared through converter.
        this.unitConverter = new UnitConversionTable(11);
        this.converter = this.unitConverter;
        this.bindButtons(this);
        LayoutInflater layoutInflater = (LayoutInflater)this.context.getSystemService("layout_inflater");
        // This is set after bindButtons, so if this view is a Button, the help listener replaces
        // the keypad listener.
        this.findViewById(2131427508).setOnClickListener((View.OnClickListener)new AreaHelpClickListener());
    }
}
