/*
 * Link movement method that, when a touch is released over a URL span, opens the in-app policy
 * screen instead of following the span's link. The touch point is mapped through the widget's
 * layout to a character offset, and any URL span at that offset triggers the launch. linkType only
 * picks the intent flag: 0 uses single-top, and any other value brings an existing screen to the
 * front.
 */
package app.setup;

import android.content.Intent;
import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import com.obdarel.eazytype.nepali.free.setup.PolicyContentActivity;

import androidx.appcompat.app.AppCompatActivity;

public final class PolicyLinkMethod extends LinkMovementMethod {
    public final AppCompatActivity activity;
    public final int linkType;

    public PolicyLinkMethod(AppCompatActivity activity, int linkType) {
        this.linkType = linkType;
        this.activity = activity;
    }

    @Override
    public final boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        // Only the release is handled here; every other action keeps the base class behaviour.
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return super.onTouchEvent(widget, buffer, event);
        }

        int x = (int) event.getX();
        int y = (int) event.getY();

        // Converts view coordinates to layout coordinates. For example, a tap at y 120 with 16 px
        // top padding and 40 px already scrolled gives 120 - 16 + 40 = 144.
        x -= widget.getTotalPaddingLeft();
        y -= widget.getTotalPaddingTop();

        x += widget.getScrollX();
        y += widget.getScrollY();

        Layout layout = widget.getLayout();
        int line = layout.getLineForVertical(y);
        int off = layout.getOffsetForHorizontal(line, x);

        // A zero-width range at the offset finds spans covering that character. Only the first one
        // is used, and its URL does not change which screen opens.
        URLSpan[] link = buffer.getSpans(off, off, URLSpan.class);
        if (link.length != 0) {
            link[0].getURL();

            switch (linkType) {
                // opened from AboutUsActivity
                case 0: {
                    Intent intent = new Intent(activity, PolicyContentActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    activity.startActivity(intent);
                }
                break;

                // opened from AcceptPoliciesActivity
                case 1: {
                    Intent intent = new Intent(activity, PolicyContentActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                    activity.startActivity(intent);
                }
                break;

                // opened from SetupBaseActivity
                default: {
                    Intent intent = new Intent(activity, PolicyContentActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                    activity.startActivity(intent);
                }
                break;
            }
        }
        // The release counts as handled even when no link was hit, so the base class never sees
        // it.
        return true;
    }
}
