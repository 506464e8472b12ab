/*
 * Morphs a button to a ButtonStyle: show sets the pressed colour at once and swaps text for icon.
 * It then either applies the style's size, corner radius and colour in one step or animates them
 * from the values last applied. apply is the only place that changes the normal background and the
 * layout size, and it records the colour and radius the next show starts from. onDraw paints the
 * progress fill and the centred icon over the standard button drawing.
 */
package com.obdarel.eazytype.nepali.free.views.morphingbutton.impl;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.Button;

import app.morph.ButtonStyle;

import morph.DialogHost;

/**
 * Button that morphs to a style: it animates its size, corner radius and colour, then shows the
 * style's text or icon. While showing progress (0 to 100) it fills from the left in
 * progressColor.
 */
public class LinearProgressButton extends Button implements DialogHost {
    /**
     * Last radius applied; the start of the next morph and the corner radius of the progress fill.
     */
    public int cornerRadius;
    public int progressColor;
    public int progress;
    /** Icon drawn in the centre in place of text; null for none. */
    public Drawable icon;
    private final GradientDrawable normal = new GradientDrawable();
    private final GradientDrawable pressed = new GradientDrawable();
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF progressRect = new RectF();
    /**
     * Last normal colour applied; it starts at 0, which is fully transparent, so a first animated
     * morph fades in from it.
     */
    private int color;

    public LinearProgressButton(Context context) {
        super(context);
        init();
    }

    public LinearProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LinearProgressButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_pressed}, pressed);
        // The empty state set matches every state, so it must come after the pressed entry or the
        // pressed colour would never show.
        background.addState(new int[]{}, normal);
        setBackground(background);
    }

    @Override
    public void show(final ButtonStyle style) {
        // The pressed look changes at once; only the normal look is animated.
        pressed.setColor(style.colorPressed);
        pressed.setCornerRadius(style.cornerRadius);
        // Text wins over the icon; an icon id of 0 leaves no icon.
        if (style.text != null) {
            icon = null;
            setText(style.text);
        } else {
            setText("");
            icon = style.icon != 0 ? getContext().getResources().getDrawable(style.icon, getContext().getTheme()) : null;
        }
        final ViewGroup.LayoutParams params = getLayoutParams();
        // Positive layout sizes are exact pixels; match-parent and wrap-content are negative, so
        // the current size is used instead.
        final int fromWidth = params != null && params.width > 0 ? params.width : getWidth();
        final int fromHeight = params != null && params.height > 0 ? params.height : getHeight();
        final float fromRadius = cornerRadius;
        final int fromColor = color;
        // A duration of 0 or less jumps straight to the style.
        if (style.duration <= 0) {
            apply(style.width, style.height, style.cornerRadius, style.color);
            return;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(style.duration);
        final ArgbEvaluator colors = new ArgbEvaluator();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float f = (Float) animation.getAnimatedValue();
                // Each value moves linearly with the fraction: a width going from 400 to 120 is
                // 260 at 0.5, and ArgbEvaluator blends the colour channel by channel.
                apply((int) (fromWidth + (style.width - fromWidth) * f),
                        (int) (fromHeight + (style.height - fromHeight) * f),
                        (int) (fromRadius + (style.cornerRadius - fromRadius) * f),
                        (Integer) colors.evaluate(f, fromColor, style.color));
            }
        });
        animator.start();
    }

    private void apply(int width, int height, int radius, int color) {
        this.color = color;
        cornerRadius = radius;
        normal.setColor(color);
        normal.setCornerRadius(radius);
        ViewGroup.LayoutParams params = getLayoutParams();
        // Without layout params only the colour and radius change; the size stays as it is.
        if (params != null) {
            params.width = width;
            params.height = height;
            setLayoutParams(params);
        }
        invalidate();
    }

    /** Sets the progress, 0 to 100, and redraws. */
    public void setProgress(int progress) {
        // There is no range check: values at or past either end simply draw no fill.
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (progress > 0 && progress < 100) {
            progressPaint.setColor(progressColor);
            // The fill grows from the left, over the background and text: at a width of 300 px and
            // progress 40 it ends at 120 px.
            progressRect.set(0, 0, getWidth() * progress / 100f, getHeight());
            canvas.drawRoundRect(progressRect, cornerRadius, cornerRadius, progressPaint);
        }
        if (icon != null) {
            // The icon keeps its own size, up to the view's size, or takes half of the view when
            // it has none; a 48 by 48 icon in a 200 by 80 button goes at left 76, top 16.
            int w = icon.getIntrinsicWidth() > 0 ? Math.min(icon.getIntrinsicWidth(), getWidth()) : getWidth() / 2;
            int h = icon.getIntrinsicHeight() > 0 ? Math.min(icon.getIntrinsicHeight(), getHeight()) : getHeight() / 2;
            int left = (getWidth() - w) / 2;
            int top = (getHeight() - h) / 2;
            icon.setBounds(left, top, left + w, top + h);
            icon.draw(canvas);
        }
    }
}
