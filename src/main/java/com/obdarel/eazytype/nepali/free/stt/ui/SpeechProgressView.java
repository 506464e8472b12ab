package com.obdarel.eazytype.nepali.free.stt.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Level meter under the speech panel's mic. It follows the recognizer's loudness while the user
 * speaks and goes blank when the session ends. SpeechHelper requires its parent to be a
 * LinearLayout.
 */
public class SpeechProgressView extends View {
    /**
     * Loudness range the recognizer reports, in dB.
     */
    private static final float MIN_RMS = -2f;
    private static final float MAX_RMS = 10f;

    public boolean speaking;
    public float level;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SpeechProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
    }

    public void onBeginningOfSpeech() {
        speaking = true;
        invalidate();
    }

    public void onRmsChanged(float rmsdB) {
        level = Math.max(0f, Math.min(1f, (rmsdB - MIN_RMS) / (MAX_RMS - MIN_RMS)));
        invalidate();
    }

    public void onEndOfSpeech() {
        speaking = false;
        invalidate();
    }

    public void onResultOrOnError() {
        speaking = false;
        level = 0f;
        invalidate();
    }

    // A centred bar whose width follows the level.
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!speaking) {
            return;
        }
        float half = getWidth() * level / 2f;
        canvas.drawRect(getWidth() / 2f - half, 0, getWidth() / 2f + half, getHeight(), paint);
    }
}
