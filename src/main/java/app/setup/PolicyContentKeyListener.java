/*
 * Dialog key listener for the policy screen. The back key dismisses loadingDialog and then
 * finishes the activity. Every key code returns true, so all key events reaching the dialog are
 * consumed, including ones it does not act on.
 */
package app.setup;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.obdarel.eazytype.nepali.free.setup.PolicyContentActivity;

public final class PolicyContentKeyListener implements DialogInterface.OnKeyListener {
    public final PolicyContentActivity activity;

    public PolicyContentKeyListener(PolicyContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                PolicyContentActivity activity_ = this.activity;
                activity_.loadingDialog.dismiss();
                activity_.finish();
                return true;
        }
        return true;
    }
}
