/*
 * A text view that, after applying a text appearance, also sets a line height taken from that
 * appearance when a check on the forceLineHeightWorkaround attribute passes. resolveFirstDimension
 * tries the given attribute indices in order and returns the first non-negative pixel size. It
 * follows a theme attribute reference through the current theme and returns -1 when no index gives
 * a size.
 */
package ui.textappearance;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.obdarel.eazytype.nepali.free.R;

import styleable.TextAppearanceAttrs;

public final class LineHeightTextView extends AppCompatTextView {
	public static int resolveFirstDimension(@NonNull Context context, @NonNull TypedArray a, @NonNull int... indices) {
		int dimension = -1;
		// The loop stops at the first index that yields a size of zero or more; e.g. for indices 1
		// and 2 with only index 2 set, it returns index 2's size.
		for (int index = 0; index < indices.length && dimension < 0; ++index) {
			final int i = indices[index];
			final TypedValue value = new TypedValue();
			// A theme attribute reference is resolved against the current theme
			if (a.getValue(i, value) && (value.type == TypedValue.TYPE_ATTRIBUTE)) {
				final int[] attr = { value.data };
				final TypedArray resolved = context.getTheme().obtainStyledAttributes(attr);
				dimension = resolved.getDimensionPixelSize(0, -1);
				resolved.recycle();
			} else {
				dimension = a.getDimensionPixelSize(i, -1);
			}
		}
		return dimension;
	}

	public LineHeightTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public void setTextAppearance(Context context, int resId) {
		super.setTextAppearance(context, resId);

		if (android.support.v4.media.session.a_2.k(context, R.attr.forceLineHeightWorkaround, true)) {
			final TypedArray a = context.getTheme().obtainStyledAttributes(resId, TextAppearanceAttrs.attrs);
			// Indices 1 and 2 of TextAppearanceAttrs.attrs are tried in that order against the
			// appearance's attributes.
			final int lineHeight = resolveFirstDimension(getContext(), a, 1, 2);
			a.recycle();
			// A result of -1 means neither index gave a size, so the current line height is kept.
			if (lineHeight >= 0) {
				setLineHeight(lineHeight);
			}
		}
	}
}
