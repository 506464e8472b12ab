/*
 * Lays out the keyboard's keys in rows of one fixed height, each key placed and sized across as a
 * fraction of the view's width, and draws them. onTouchEvent makes a PointerTarget for each finger
 * that goes down, keeps it both in the pointer list and in a map by pointer id, and on lift
 * releases and removes it. getKeyAt maps a point to a key, and onKeyReleased hands a key to the
 * LatinIME listener. A press also gives the click, vibration and preview that settings ask for,
 * and setKeyboard must come before any key can be hit or drawn.
 */
package com.android.inputmethod.keyboard;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.media.AudioManager;
import android.os.Vibrator;
import android.support.v4.media.session.a_2;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.android.inputmethod.latin.LatinIME;

import java.util.HashSet;

import app.keyboard.panel.Key;
import app.keyboard.panel.Keyboard;
import app.keyboard.panel.PointerTarget;
import app.pointers.PointerList;
import core.AppServices;
import input.KeyDrawParams;
import util.Dimens;

/**
 * Draws the keys of its keyboard and sends the key under a lifted finger to its listener. A new
 * finger releases the ones already down, so fast typing with two thumbs keeps the order.
 */
public class MainKeyboardView extends View {

    // How long a key press vibrates, in milliseconds
    private static final long KEY_VIBRATION_MS = 20;

    public final KeyDrawParams drawParams = new KeyDrawParams();
    public boolean multipleImesEnabled;
    public ValueAnimator languageOnSpacebarAnimator;
    public int languageOnSpacebarAlpha = 255;
    public int languageOnSpacebarFinalAlpha = 160;
    public Key spaceKey;
    // Keys to redraw; cleared with needsRedraw set when the whole keyboard changes
    public final HashSet<Key> pendingKeys = new HashSet<>();
    public boolean needsRedraw;

    private Keyboard keyboard;
    private LatinIME listener;
    /**
     * Fingers down, in press order; entries at and past count are overwritten by onTouchEvent
     * rather than reallocated.
     */
    private final PointerList pointerList = new PointerList(1);
    /**
     * The same targets keyed by pointer id, so that move and up events find the finger's target.
     */
    private final SparseArray<PointerTarget> targets = new SparseArray<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Scratch rectangle filled by keyRect; each caller reads it before the next keyRect call
     * overwrites it.
     */
    private final RectF rect = new RectF();
    private final int rowHeight;
    private final int gap;

    public MainKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Every row has this height, and gap insets each key's drawn rectangle on all four sides.
        rowHeight = Dimens.dp(context, 52);
        gap = Dimens.dp(context, 3);
        paint.setTextAlign(Paint.Align.CENTER);
        // The keys lie on the background of the theme the view is inflated with.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.colorBackground});
        setBackgroundColor(a.getColor(0, 0xffe0e0e0));
        a.recycle();
        // The end value is read here once, so a later change to languageOnSpacebarFinalAlpha does
        // not alter this animation; after 1200 ms it runs for 200 ms, and each step redraws the
        // space key through setLanguageOnSpacebarAnimAlpha.
        languageOnSpacebarAnimator = ValueAnimator.ofInt(255, languageOnSpacebarFinalAlpha);
        languageOnSpacebarAnimator.setStartDelay(1200);
        languageOnSpacebarAnimator.setDuration(200);
        languageOnSpacebarAnimator.addUpdateListener(animation ->
                setLanguageOnSpacebarAnimAlpha((Integer) animation.getAnimatedValue()));
    }

    public Keyboard getKeyboard() {
        return keyboard;
    }

    public void setKeyboard(Keyboard keyboard) {
        this.keyboard = keyboard;
        // Code 32 is the space character; this key is the one the fade redraws and the one onDraw
        // colours apart.
        spaceKey = keyboard.getKey(32);
        pendingKeys.clear();
        needsRedraw = true;
        // The measured height depends on the new keyboard's row count, so a layout pass is needed
        // as well as a redraw.
        requestLayout();
        invalidate();
    }

    public void setKeyboardActionListener(LatinIME listener) {
        this.listener = listener;
    }

    public void setHardwareAcceleratedDrawingEnabled(boolean enabled) {
        setLayerType(enabled ? LAYER_TYPE_HARDWARE : LAYER_TYPE_SOFTWARE, null);
    }

    /** Forgets the fingers down. */
    public void resetState() {
        targets.clear();
        // Only the count is reset: the old targets stay in the list as slots for the next press to
        // overwrite, and release is not called on them.
        pointerList.count = 0;
        pendingKeys.clear();
    }

    public void invalidateKey(Key key) {
        // A null key, such as a missing space key, adds nothing, but the whole view is still
        // invalidated.
        if (key != null) pendingKeys.add(key);
        invalidate();
    }

    public void setLanguageOnSpacebarAnimAlpha(int alpha) {
        languageOnSpacebarAlpha = alpha;
        invalidateKey(spaceKey);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int rows = keyboard != null ? keyboard.rowCount : 0;
        // Height is rows times row height plus vertical padding, so 4 rows of 52 dp give 208 dp;
        // with no keyboard only the padding remains, and the width is taken from the spec whatever
        // its mode.
        setMeasuredDimension(width, rows * rowHeight + getPaddingTop() + getPaddingBottom());
    }

    private void keyRect(Key key) {
        int width = getWidth();
        float top = getPaddingTop() + key.row * rowHeight;
        // At a width of 1080 px and a 9 px gap, a key with x 0.1 and width 0.1 spans 117 to 207
        // px.
        rect.set(key.x * width + gap, top + gap, (key.x + key.width) * width - gap, top + rowHeight - gap);
    }

    /** The key at the point, or null. */
    public Key getKeyAt(int x, int y) {
        if (keyboard == null || getWidth() == 0) return null;
        // Hit testing uses the whole cell without the gap, so a touch in the gap between keys
        // still finds a key.
        int row = (y - getPaddingTop()) / rowHeight;
        float fx = (float) x / getWidth();
        for (Key key : keyboard.keys) {
            // The right edge is excluded, so a point on the border between two neighbours matches
            // only one; the first key in list order wins.
            if (key.row == row && fx >= key.x && fx < key.x + key.width) return key;
        }
        return null;
    }

    /** Sends a typed key to the listener. */
    public void onKeyReleased(Key key) {
        // Without a listener the key is dropped.
        if (listener != null) listener.onCodeInput(key);
    }

    /**
     * What a key press gives as keyboard settings say, read at each press: the key-press click,
     * a short vibration, and the key's label in the preview over the key until it is released.
     */
    private void onKeyPressed(Key key) {
        // A press that lands on no key gives no click, vibration or preview.
        if (key == null) return;
        SharedPreferences prefs = a_2.d(getContext());
        if (prefs.getBoolean("sound_on", false)) {
            ((AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE))
                    .playSoundEffect(AudioManager.FX_KEYPRESS_STANDARD);
        }
        // The vibrator may be missing; vibration needs the setting, a vibrator, and hardware that
        // can vibrate.
        Vibrator vibrator = AppServices.instance.vibrator;
        if (prefs.getBoolean("vibrate_on", false) && vibrator != null && vibrator.hasVibrator()) {
            vibrator.vibrate(KEY_VIBRATION_MS);
        }
        TextView preview = LatinIME.keyboardPanel.labelView;
        if (prefs.getBoolean("popup_on", false) && key.label != null) {
            keyRect(key);
            preview.setText(key.label);
            preview.setTextColor(drawParams.previewTextColor);
            preview.setBackgroundColor(drawParams.keyBackgroundColor);
            // Unspecified specs let the preview take the size of its text, which the centring
            // below needs.
            preview.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
            // getLeft and getTop shift the key's rectangle into the parent's coordinates, centring
            // the preview over the key.
            preview.setX(getLeft() + rect.centerX() - preview.getMeasuredWidth() / 2f);
            // Sits just above the key, clamped so it never starts above the parent's top.
            preview.setY(Math.max(0, getTop() + rect.top - preview.getMeasuredHeight()));
            preview.setVisibility(VISIBLE);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (keyboard == null) return;
        KeyDrawParams p = drawParams;
        paint.setTextSize(rowHeight * 0.42f);
        for (Key key : keyboard.keys) {
            keyRect(key);
            int alpha = key.enabled ? 255 : 90;
            if (p.keyBorders) {
                paint.setColor(p.keyBackgroundColor);
                // setColor also sets the alpha, so the key's alpha must be applied after it.
                paint.setAlpha(alpha);
                canvas.drawRoundRect(rect, gap * 2, gap * 2, paint);
            }
            String label = key.label;
            int color = key.code < 0 || key.code == LatinIME.CODE_ENTER ? p.functionalTextColor
                    : key == spaceKey ? p.spaceTextColor : p.keyTextColor;
            // Faded space key: an enabled key gives 255 times 160 over 255, which is 160; a
            // disabled one gives 90 times 160 over 255, which is 56 by integer division.
            if (key == spaceKey) alpha = alpha * languageOnSpacebarAlpha / 255;
            paint.setColor(color);
            paint.setAlpha(alpha);
            if (label != null) {
                // ascent is negative, so subtracting half of descent plus ascent centres the
                // glyphs vertically on the key.
                float textY = rect.centerY() - (paint.descent() + paint.ascent()) / 2;
                canvas.drawText(label, rect.centerX(), textY, paint);
            }
        }
        // Every key has just been drawn, so the pending set and the full-redraw flag are spent.
        pendingKeys.clear();
        needsRedraw = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int index = event.getActionIndex();
        int id = event.getPointerId(index);
        int x = (int) event.getX(index);
        int y = (int) event.getY(index);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN: {
                PointerTarget target = new PointerTarget(this, id, x, y);
                // Runs before the new target is stored, so the new finger is not among those
                // released.
                pointerList.releaseAllExcept(event.getEventTime(), target);
                // Reuses a slot left by resetState when one is free, otherwise grows the list.
                if (pointerList.count < pointerList.pointers.size()) {
                    pointerList.pointers.set(pointerList.count, target);
                } else {
                    pointerList.pointers.add(target);
                }
                pointerList.count++;
                targets.put(id, target);
                // Click, vibration and preview come on the finger's down, for the key under it at
                // that moment.
                onKeyPressed(getKeyAt(x, y));
                return true;
            }
            case MotionEvent.ACTION_MOVE:
                for (int i = 0; i < event.getPointerCount(); i++) {
                    PointerTarget target = targets.get(event.getPointerId(i));
                    // Pointers with no target, such as ones that went down before a cancel, are
                    // ignored.
                    if (target != null) {
                        target.lastX = (int) event.getX(i);
                        target.lastY = (int) event.getY(i);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP: {
                PointerTarget target = targets.get(id);
                // Removed from the map before release, so a repeated up for this id finds nothing.
                targets.remove(id);
                if (target != null) {
                    target.release(x, y, event.getEventTime());
                    target.onReleased();
                    pointerList.remove(target);
                }
                // The preview hides on any lift, even while other fingers stay down.
                LatinIME.keyboardPanel.labelView.setVisibility(INVISIBLE);
                return true;
            }
            case MotionEvent.ACTION_CANCEL:
                // A cancel forgets every finger without releasing it.
                resetState();
                LatinIME.keyboardPanel.labelView.setVisibility(INVISIBLE);
                return true;
            default:
                // Returning true for every action keeps the gesture's later events coming to this
                // view.
                return true;
        }
    }
}
