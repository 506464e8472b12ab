package app.keyboard.click;

import android.view.View;

import com.obdarel.eazytype.nepali.free.R;

/**
 * The arrow of a more-suggestions popup: it closes the popup as the popup's close strip
 * (more_suggestions_frame) does, whose owner restores the expand icon.
 */
public final class KeyPressClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        View closeFrame = v.getRootView().findViewById(R.id.more_suggestions_frame);
        if (closeFrame != null) {
            closeFrame.performClick();
        }
    }
}
