/*
 * Loads icon resources into image views with Glide and tests whether the caller runs on the main
 * thread; an instance only carries a kind value.
 */
package app.icons;

import android.os.Looper;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.concurrent.Executors;



import icon.IconResource;

/**
 * The static helpers ignore kind.
 */
public final class IconLoader {

    public final int kind;

    public IconLoader(int kind) {
        this.kind = kind;
    }

    public static void loadIcon(View view, IconResource icon) {
        // Icons whose id is not an Integer are skipped silently, and the view must be an
        // AppCompatImageView or the cast throws ClassCastException.
        if (Integer.class.isInstance(icon.resId)) {
            Glide.with(view)
                    .load(icon.resId)
                    .apply(RequestOptions.fitCenterTransform())
                    .into(((AppCompatImageView) view));
        }
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
