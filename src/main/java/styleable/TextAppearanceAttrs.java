package styleable;

import com.obdarel.eazytype.nepali.free.R;

/**
 * Attributes read from a text appearance, in id order: 0 the text size, then the two line heights
 * LineHeightTextView tries in turn (1 the platform's, 2 the library's).
 */
public final class TextAppearanceAttrs {
    public static final int[] attrs = {
            android.R.attr.textSize, android.R.attr.lineHeight, R.attr.lineHeight,
    };
}
