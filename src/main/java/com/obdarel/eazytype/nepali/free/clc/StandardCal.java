/*
 * Sets up the standard calculator panel. After inflation it finds the display field and the entry
 * field, seeds the entry with "0" and attaches one shared key listener to every button below the
 * panel. appendInput builds the display from the entry and an operator. A popup window is prepared
 * from the panel itself, and one view gets a menu listener.
 */
package com.obdarel.eazytype.nepali.free.clc;

import app.unitconvert.ui.DatabaseHelper;
import app.unitconvert.ui.StandardKeyListener;
import app.unitconvert.ui.StandardMenuListener;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

public class StandardCal
extends LinearLayout {
    public final Context context;
    public EditText display;
    public EditText expend;
    public DatabaseHelper dbHelper;
    public String pendingText = "";
    public int digitCount = 0;
    public String expression = "";
    public Double value = 0.0;
    public final StandardKeyListener keyListener = new StandardKeyListener(this);
    public PopupWindow popupWindow = null;
    public LayoutInflater layoutInflater;

    public StandardCal(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
    }

    /**
     * A non-empty expend is appended to display together with string, then expend is cleared and
     * digitCount restarts at 0; for example, display "7+", expend "3" and string "-" give "7+3-".
     * With expend empty, string replaces the last character of display, and an empty display is
     * left as it is.
     */
    public static void appendInput(StandardCal standardCal, String string) {
        if (standardCal.expend.length() != 0) {
            String string2 = standardCal.expend.getText().toString();
            standardCal.display.setText((CharSequence)(((Object)standardCal.display.getText()) + string2 + string));
            standardCal.expend.setText((CharSequence)"");
            standardCal.digitCount = 0;
        } else {
            String string3 = standardCal.display.getText().toString();
            if (string3.length() > 0) {
                string3 = string3.substring(0, string3.length() - 1) + string;
                standardCal.display.setText((CharSequence)string3);
            }
        }
    }

    /**
     * A recursive walk that gives every Button, however deeply nested, the same key listener, and
     * skips views that are neither buttons nor groups.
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

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        this.display = (EditText)this.findViewById(2131427646);
        this.expend = (EditText)this.findViewById(2131427647);
        this.dbHelper = new DatabaseHelper(this.context);
        // Starting the entry at "0" lets the first operator press go through appendInput's first
        // branch.
        this.expend.setText((CharSequence)"0");
        this.bindButtons(this);
        this.layoutInflater = (LayoutInflater)this.context.getSystemService("layout_inflater");
        // This runs after bindButtons, so if this view is a Button, its key listener is replaced
        // by the menu listener.
        this.findViewById(2131427508).setOnClickListener((View.OnClickListener)new StandardMenuListener());
        // The popup shows this panel with the panel's own background. The height and width set
        // below override the ones passed to the constructor.
        this.popupWindow = new PopupWindow((View)this, -1, -1);
        this.popupWindow.setOutsideTouchable(true);
        this.popupWindow.setTouchable(true);
        this.popupWindow.setBackgroundDrawable(this.getBackground());
        this.popupWindow.setHeight(-2);
        this.popupWindow.setWidth(-1);
    }
}
