/*
 * Routes clicks on the main settings menu to their screens by comparing the clicked view's id with
 * eight layout ids. Each matching branch builds an explicit intent for one setup activity, marks
 * it single-top and starts it from the main settings activity. A view whose id matches none of
 * them does nothing, so one instance can serve every menu row.
 */
package app.setup;

import android.content.Intent;
import android.view.View;

import com.obdarel.eazytype.nepali.free.R;
import com.obdarel.eazytype.nepali.free.setup.AboutPaniniKeypadActivity;
import com.obdarel.eazytype.nepali.free.setup.AboutUsActivity;
import com.obdarel.eazytype.nepali.free.setup.HowToWriteActivity;
import com.obdarel.eazytype.nepali.free.setup.KeyboardSettingsActivity;
import com.obdarel.eazytype.nepali.free.setup.MainSettingsActivity;
import com.obdarel.eazytype.nepali.free.setup.RemoveAdsActivity;
import com.obdarel.eazytype.nepali.free.setup.SpeechToTextActivity;
import com.obdarel.eazytype.nepali.free.setup.SwitchToPaniniKeypadActivity;
import com.obdarel.eazytype.nepali.free.setup.ThemeListActivity;

public final class MainSettingsClickListener implements View.OnClickListener {
    public final MainSettingsActivity activity;

    public MainSettingsClickListener(MainSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Every branch repeats the same intent setup, so a change to how these screens are
        // launched has to be made in all eight.
        if (viewId == R.id.change_theme) {
            Intent intent = new Intent();
            intent.setClass(activity, ThemeListActivity.class);
            // FLAG_ACTIVITY_SINGLE_TOP reuses the target screen when it is already on top of the
            // task instead of stacking a second copy, so a double tap does not open it twice.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            activity.startActivity(intent);
        } else if (viewId == R.id.about_panini_keypad) {
            Intent intent = new Intent();
            intent.setClass(activity, AboutPaniniKeypadActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            activity.startActivity(intent);
        } else if (viewId == R.id.switch_to_rom_tranliteration) {

            // The switch_to_rom_tranliteration row opens SwitchToPaniniKeypadActivity.
            Intent intent = new Intent();
            intent.setClass(activity, SwitchToPaniniKeypadActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            activity.startActivity(intent);

        } else if (viewId == R.id.remove_ads) {

            Intent intent = new Intent();
            intent.setClass(activity, RemoveAdsActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            activity.startActivity(intent);

        } else if (viewId == R.id.speech_to_text) {

            Intent intent = new Intent();
            intent.setClass(activity, SpeechToTextActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            activity.startActivity(intent);

        } else if (viewId == R.id.keyboard_settings) {

            Intent intent = new Intent();
            intent.setClass(activity, KeyboardSettingsActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            activity.startActivity(intent);

        } else if (viewId == R.id.how_to_write_in_unicode) {

            Intent intent = new Intent();
            intent.setClass(activity, HowToWriteActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            activity.startActivity(intent);

        } else if (viewId == R.id.about_us) {

            // This is the last branch. A new menu row needs its id tested in this chain as well,
            // or its clicks fall through with no effect.
            Intent intent = new Intent();
            intent.setClass(activity, AboutUsActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            activity.startActivity(intent);

        }
    }
}
