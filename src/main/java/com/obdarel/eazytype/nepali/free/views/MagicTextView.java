/*
 * Text view that paints its text as outlined glyphs while keeping emoji support from the AndroidX
 * emoji2 helper. The constructor builds a fixed palette of 29 stroke/fill color pairs, held in
 * KeyboardView objects that are used only for their two color fields. Each onDraw picks one pair
 * at random, draws the text with a 10-pixel stroke in the stroke color and then filled in the fill
 * color, so the fill covers the inner half of the stroke and leaves an outline. The emoji helper
 * is created lazily and reused; the constructor and setAllCaps wrap the transformation method
 * through it, and setFilters makes sure its input filter is in the list.
 */
package com.obdarel.eazytype.nepali.free.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import ads.KeyboardView;

import androidx.emoji2.viewsintegration.EmojiTextViewHelper;

import java.util.ArrayList;

public class MagicTextView extends AppCompatTextView {
    /**
     * Filled by getEmojiTextViewHelper; since the field has no initializer, a helper created while
     * the superclass constructor runs (if it calls setFilters or setAllCaps) is not reset
     * afterwards.
     */
    public EmojiTextViewHelper emojiHelper;
    /**
     * Raw list read only through casts in onDraw; each entry supplies strokeColor for the outline
     * pass and fillColor for the fill pass.
     */
    public final ArrayList colorSchemes = new ArrayList();

    public MagicTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Wrap the current transformation method unless it is a password one.
        TextView textView = this;
        TransformationMethod transformationMethod = textView.getTransformationMethod();
        // A null method leaves the view untouched, and password masking is never wrapped, so
        // masked text keeps its own transformation.
        if (transformationMethod != null && !(transformationMethod instanceof PasswordTransformationMethod)) {
            textView.setTransformationMethod(getEmojiTextViewHelper().wrapTransformationMethod(transformationMethod));
        }

        // Entries are appended in order and indexed by position; the black on light coral pair
        // appears twice, which doubles its chance of being picked.
        KeyboardView scheme= new KeyboardView();
        scheme.strokeColor = Color.parseColor("#C2185B");
        scheme.fillColor = Color.parseColor("#F8BBD0");//pink
        colorSchemes.add(scheme);
        scheme= new KeyboardView();
        scheme.strokeColor = Color.parseColor("#FFFFFF");
        scheme.fillColor = Color.parseColor("#C2185B");
        colorSchemes.add(scheme);
        scheme= new KeyboardView();
        scheme.strokeColor = Color.parseColor("#000000");
        scheme.fillColor = Color.parseColor("#ffffff");
        colorSchemes.add(scheme);
        scheme= new KeyboardView();
        scheme.strokeColor = Color.parseColor("#212121");
        scheme.fillColor = Color.parseColor("#BDBDBD");
        colorSchemes.add(scheme);
        scheme= new KeyboardView();
        scheme.strokeColor = Color.parseColor("#000000");
        scheme.fillColor = Color.parseColor("#F08080");
        colorSchemes.add(scheme);
        scheme= new KeyboardView();
        scheme.strokeColor = Color.parseColor("#3F51B5");
        scheme.fillColor = Color.parseColor("#FFFFFF");
        colorSchemes.add(scheme);
        scheme= new KeyboardView();
        scheme.strokeColor = Color.parseColor("#FBC02D");
        scheme.fillColor = Color.parseColor("#000000");
        colorSchemes.add(scheme);
        scheme= new KeyboardView();
        scheme.strokeColor = Color.parseColor("#000000");
        scheme.fillColor = Color.parseColor("#FBC02D");
        colorSchemes.add(scheme);
        scheme= new KeyboardView();
        scheme.strokeColor = Color.parseColor("#000000");
        scheme.fillColor = Color.parseColor("#FFA000");//"mango"
        colorSchemes.add(scheme);
        scheme= new KeyboardView();
        scheme.strokeColor = Color.parseColor("#FFA000");
        scheme.fillColor = Color.parseColor("#795548");//"peanut"
        colorSchemes.add(scheme);
        scheme= new KeyboardView();
        scheme.strokeColor = Color.parseColor("#795548");
        scheme.fillColor = Color.parseColor("#FFA000");
        colorSchemes.add(scheme);
        scheme= new KeyboardView();
        scheme.strokeColor = Color.parseColor("#3e2723");
        scheme.fillColor = Color.parseColor("#ffffa8");
        colorSchemes.add(scheme);
        scheme= new KeyboardView();
        scheme.strokeColor = Color.parseColor("#1a237e");
        scheme.fillColor = Color.parseColor("#a5d6a7");
        colorSchemes.add(scheme);
        scheme= new KeyboardView();
        scheme.strokeColor = Color.parseColor("#388E3C");
        scheme.fillColor = Color.parseColor("#C8E6C9");
        colorSchemes.add(scheme);
        scheme= new KeyboardView();
        scheme.strokeColor = Color.parseColor("#000000");
        scheme.fillColor = Color.parseColor("#C8E6C9");
        colorSchemes.add(scheme);
        scheme= new KeyboardView();
        scheme.strokeColor = Color.parseColor("#C8E6C9");
        scheme.fillColor = Color.parseColor("#000000");
        colorSchemes.add(scheme);
        scheme= new KeyboardView();
        scheme.strokeColor = Color.parseColor("#7B1FA2");
        scheme.fillColor = Color.parseColor("#FFFFFF");
        colorSchemes.add(scheme);
        scheme= new KeyboardView();
        scheme.strokeColor = Color.parseColor("#7B1FA2");
        scheme.fillColor = Color.parseColor("#fce4ec");
        colorSchemes.add(scheme);
        scheme= new KeyboardView();
        scheme.strokeColor = Color.parseColor("#000000");
        scheme.fillColor = Color.parseColor("#F08080");
        colorSchemes.add(scheme);
        scheme= new KeyboardView();
        scheme.strokeColor = Color.parseColor("#870000");
        scheme.fillColor = Color.parseColor("#fbe9e7");
        colorSchemes.add(scheme);
        scheme= new KeyboardView();
        scheme.strokeColor = Color.parseColor("#1a237e");
        scheme.fillColor = Color.parseColor("#e3f2fd");
        colorSchemes.add(scheme);
        scheme= new KeyboardView();
        scheme.strokeColor = Color.parseColor("#e3f2fd");
        scheme.fillColor = Color.parseColor("#1a237e");
        colorSchemes.add(scheme);
        scheme= new KeyboardView();
        scheme.strokeColor = Color.parseColor("#006064");
        scheme.fillColor = Color.parseColor("#e0f7fa");
        colorSchemes.add(scheme);
        scheme= new KeyboardView();
        scheme.strokeColor = Color.parseColor("#7f0000");
        scheme.fillColor = Color.parseColor("#ffebee");
        colorSchemes.add(scheme);
        scheme= new KeyboardView();
        scheme.strokeColor = Color.parseColor("#ffebee");
        scheme.fillColor = Color.parseColor("#7f0000");
        colorSchemes.add(scheme);
        scheme= new KeyboardView();
        scheme.strokeColor = Color.parseColor("#009624");
        scheme.fillColor = Color.parseColor("#c8e6c9");
        colorSchemes.add(scheme);
        scheme= new KeyboardView();
        scheme.strokeColor = Color.parseColor("#e8f5e9");
        scheme.fillColor = Color.parseColor("#009624");
        colorSchemes.add(scheme);
        scheme= new KeyboardView();
        scheme.strokeColor = Color.parseColor("#3e2723");
        scheme.fillColor = Color.parseColor("#ffd600");
        colorSchemes.add(scheme);
        scheme= new KeyboardView();
        scheme.strokeColor = Color.parseColor("#f5f5f5");
        scheme.fillColor = Color.parseColor("#212121");
        colorSchemes.add(scheme);
    }

    /**
     * Creates the helper on first use and returns the same instance afterwards, so every wrap and
     * filter lookup goes through one helper.
     */
    private EmojiTextViewHelper getEmojiTextViewHelper() {
        if (emojiHelper == null) {
            emojiHelper = new EmojiTextViewHelper(this);
        }
        return emojiHelper;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // This first pass draws with whatever text color and paint style are current before the
        // two passes below.
        super.onDraw(canvas);
        // Math.random() is in [0, 1), scaled by size minus one and truncated; with 29 entries the
        // product lies in [0, 28), so a random value of 0.5 gives index 14.
        int randomColorIndex = (int) (Math.random() * (colorSchemes.size()-1) + 0);

        setTextColor(((KeyboardView) colorSchemes.get(randomColorIndex)).strokeColor);
        // The stroke is centred on glyph edges, so about 5 pixels of it remain visible outside the
        // letters once the fill pass is drawn over it.
        getPaint().setStrokeWidth(10F);
        getPaint().setStyle(Paint.Style.STROKE);
        super.onDraw(canvas);
        setTextColor(((KeyboardView) colorSchemes.get(randomColorIndex)).fillColor);
        // Width and style are reset so the paint is a plain fill for the final pass and for any
        // later draw.
        getPaint().setStrokeWidth(0F);
        getPaint().setStyle(Paint.Style.FILL);
        super.onDraw(canvas);
    }

    @Override
    public void setAllCaps(boolean allCaps) {
        super.setAllCaps(allCaps);
        EmojiTextViewHelper helper = getEmojiTextViewHelper();

        // Only enabling caps re-wraps the transformation; turning caps off keeps whatever method
        // super.setAllCaps left in place.
        if (allCaps) {
            TextView textView = this;
            TransformationMethod transformationMethod = textView.getTransformationMethod();
            if (transformationMethod != null && !(transformationMethod instanceof PasswordTransformationMethod)) {
                textView.setTransformationMethod(helper.wrapTransformationMethod(transformationMethod));
            }
        }
    }

    @Override
    public void setFilters(InputFilter[] filters) {
        // The helper keeps a single filter; it hands it out appended to an empty array.
        InputFilter helperFilter = getEmojiTextViewHelper().getFilters(new InputFilter[0])[0];
        // The array must not be null, since its length is read before anything else.
        int length = filters.length;
        // Identity comparison: only the helper's own instance counts, not another filter of the
        // same class.
        for (int i = 0; i < length; i++) {
            InputFilter filter = filters[i];
            if (filter == helperFilter) {
                // The helper's filter is already present.
                super.setFilters(filters);
                return;
            }
        }
        // Example: two incoming filters give a three-slot array with the helper's filter last; an
        // empty array gives an array holding just the helper's filter.
        InputFilter[] newFilters = new InputFilter[filters.length + 1];
        System.arraycopy(filters, 0, newFilters, 0, length);
        newFilters[length] = helperFilter;
        filters = newFilters;
        super.setFilters(filters);
    }
}
