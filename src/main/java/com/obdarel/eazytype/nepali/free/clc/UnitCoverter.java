/*
 * Sets up a panel whose buttons all share one menu listener, built with 0. After inflation a
 * recursive walk over the whole view tree attaches that listener, and one view then gets a help
 * click listener as well.
 */
package com.obdarel.eazytype.nepali.free.clc;

import app.unitconvert.ui.MenuClickListener;
import app.unitconvert.ui.SimpleHelpClickListener;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

public class UnitCoverter
extends LinearLayout {
    public final Context context;
    public static final int DEFAULT_UNIT = 0;
    public final MenuClickListener buttonListener = new MenuClickListener(0);

    public UnitCoverter(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
    }

    /**
     * Checks each child in turn. A Button gets the shared listener, a nested ViewGroup is walked
     * the same way, and anything else is skipped.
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
        LayoutInflater layoutInflater = (LayoutInflater)this.context.getSystemService("layout_inflater");
        this.bindButtons(this);
        LayoutInflater layoutInflater2 = (LayoutInflater)this.context.getSystemService("layout_inflater");
        // This runs after bindButtons, so if this view is a Button, the help listener takes the
        // place of the menu listener.
        this.findViewById(2131427508).setOnClickListener((View.OnClickListener)new SimpleHelpClickListener());
    }
}
