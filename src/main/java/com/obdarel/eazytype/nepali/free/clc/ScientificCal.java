/*
 * Sets up the scientific calculator panel. After inflation it finds the display field, the input
 * field and ten keys, seeds the input with "0", and routes every button below the panel to one
 * shared key listener. That listener is given this panel, and the static accessors read or write
 * the mode, the two text fields and pendingText for it. appendInput moves a typed number and an
 * operator into the display. A popup window and a mode-menu listener are prepared in the same
 * pass.
 */
package com.obdarel.eazytype.nepali.free.clc;

import app.unitconvert.ui.DatabaseHelper;
import app.unitconvert.ui.ModeMenuListener;
import app.unitconvert.ui.ScientificKeyListener;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

public class ScientificCal
extends LinearLayout {
    public final Context context;
    public Button keyButton1;
    public Button keyButton2;
    public Button keyButton3;
    public Button keyButton4;
    public Button keyButton5;
    public Button keyButton6;
    public Button keyButton7;
    public Button keyButton8;
    public Button keyButton9;
    public Button keyButton10;
    public PopupWindow popupWindow = null;
    public EditText displayField;
    public EditText inputField;
    public LayoutInflater layoutInflater;
    public int digitCount = 0;
    public String expression = "";
    public DatabaseHelper dbHelper;
    public String pendingText = "";
    public Double value = 0.0;
    public int mode = 1;
    public int precision = 1;
    /**
     * Created before the constructor body runs, while every view field is still null. Every button
     * that bindButtons reaches shares this one instance.
     */
    public final ScientificKeyListener keyListener = new ScientificKeyListener(this);
    /** The error dialog the key listener shows; its OK and close views dismiss it. */
    public Dialog dialog;

    public ScientificCal(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
    }

    public static int getMode(ScientificCal scientificCal) {
        return scientificCal.mode;
    }

    public static EditText getInputField(ScientificCal scientificCal) {
        return scientificCal.inputField;
    }

    public static EditText getDisplayField(ScientificCal scientificCal) {
        return scientificCal.displayField;
    }

    public static String getPendingText(ScientificCal scientificCal) {
        return scientificCal.pendingText;
    }

    public static void setPendingText(ScientificCal scientificCal, String string) {
        scientificCal.pendingText = string;
    }

    /**
     * Walks the view tree depth first. Each Button child gets the key listener, each nested
     * ViewGroup is searched the same way, and any other view is skipped. Calling it on this panel
     * covers every button in the layout.
     */
    public final void bindButtons(ViewGroup viewGroup) {
        for (int i = 0; i < viewGroup.getChildCount(); ++i) {
            View child = viewGroup.getChildAt(i);
            if (child instanceof Button) {
                child.setOnClickListener((View.OnClickListener)this.keyListener);
                continue;
            }
            if (!(child instanceof ViewGroup)) continue;
            this.bindButtons((ViewGroup)child);
        }
    }

    /**
     * With text in the input field, appends that text and the new string to the display, empties
     * the input and resets digitCount; for example, display "2*", input "5" and string "+" give
     * display "2*5+". With an empty input, the new string replaces the display's last character
     * instead, so "2*" with "-" becomes "2-". An empty display is left unchanged.
     */
    public static void appendInput(ScientificCal scientificCal, String string) {
        if (scientificCal.inputField.length() != 0) {
            String string2 = scientificCal.inputField.getText().toString();
            scientificCal.displayField.setText((CharSequence)(((Object)scientificCal.displayField.getText()) + string2 + string));
            scientificCal.inputField.setText((CharSequence)"");
            scientificCal.digitCount = 0;
        } else {
            String string3 = scientificCal.displayField.getText().toString();
            if (string3.length() > 0) {
                string3 = string3.substring(0, string3.length() - 1) + string;
                scientificCal.displayField.setText((CharSequence)string3);
            }
        }
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        this.displayField = (EditText)this.findViewById(2131427774);
        this.inputField = (EditText)this.findViewById(2131427647);
        this.keyButton1 = (Button)this.findViewById(2131427862);
        this.keyButton2 = (Button)this.findViewById(2131428204);
        this.keyButton3 = (Button)this.findViewById(2131428105);
        this.keyButton4 = (Button)this.findViewById(2131428265);
        this.keyButton5 = (Button)this.findViewById(2131427821);
        this.keyButton6 = (Button)this.findViewById(2131428068);
        this.keyButton7 = (Button)this.findViewById(2131427587);
        this.keyButton8 = (Button)this.findViewById(2131428170);
        this.keyButton9 = (Button)this.findViewById(2131428104);
        this.keyButton10 = (Button)this.findViewById(2131427679);
        this.dbHelper = new DatabaseHelper(this.context);
        // Seeding "0" means the first operator press takes appendInput's first branch, so "+"
        // gives a display of "0+".
        this.inputField.setText((CharSequence)"0");
        // Only these two keys carry a tag, an Integer 1.
        this.keyButton1.setTag((Object)1);
        this.keyButton2.setTag((Object)1);
        this.bindButtons(this);
        this.layoutInflater = (LayoutInflater)this.context.getSystemService("layout_inflater");
        // This runs after bindButtons, so if this view is a Button, this call replaces the key
        // listener it was just given.
        this.findViewById(2131427508).setOnClickListener((View.OnClickListener)new ModeMenuListener());
        // The popup uses this panel as its content and takes the panel's own background. The
        // height and width set below replace the ones given to the constructor.
        this.popupWindow = new PopupWindow((View)this, -1, -1);
        this.popupWindow.setOutsideTouchable(true);
        this.popupWindow.setTouchable(true);
        this.popupWindow.setBackgroundDrawable(this.getBackground());
        this.popupWindow.setHeight(-2);
        this.popupWindow.setWidth(-1);
    }
}
