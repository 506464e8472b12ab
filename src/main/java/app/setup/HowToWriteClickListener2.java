/*
 * Opens the how-to-write screen when the bound view is clicked, using the held Panini keypad setup
 * activity both as the Intent's context and as the caller that starts it.
 */
package app.setup;

import android.content.Intent;
import android.view.View;

import com.obdarel.eazytype.nepali.free.setup.HowToWriteActivity;
import com.obdarel.eazytype.nepali.free.setup.SwitchToPaniniKeypadActivity;

public final class HowToWriteClickListener2 implements View.OnClickListener {
    /**
     * Held for the listener's lifetime and used as the launch context.
     */
    public final SwitchToPaniniKeypadActivity activity;

    public HowToWriteClickListener2(SwitchToPaniniKeypadActivity switchToPaniniKeypadActivity) {
        this.activity = switchToPaniniKeypadActivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        SwitchToPaniniKeypadActivity activity2 = this.activity;
        intent.setClass(activity2, HowToWriteActivity.class);
        intent.setFlags(536870912);
        activity2.startActivity(intent);
    }
}
