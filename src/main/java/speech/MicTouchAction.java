package speech;

import android.view.View;

import com.obdarel.eazytype.nepali.free.R;

/**
 * Touch action of the speech panel's mic container: a press on the container around the mic
 * counts as a tap on the mic itself (the mic handles presses on its own image).
 */
public final class MicTouchAction implements View.OnClickListener {

    @Override
    public void onClick(View container) {
        View mic = container.findViewById(R.id.speak);
        if (mic != null) {
            mic.performClick();
        }
    }
}
