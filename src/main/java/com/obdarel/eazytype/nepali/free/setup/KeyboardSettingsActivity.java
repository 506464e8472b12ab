/*
 * Runs the keyboard settings screen, where each switch mirrors a boolean flag read from the store
 * in a_2.a. Toggling a switch goes to KeyboardSettingsCheckListener, and each switch passes its
 * own index from 0 to 6. onCreate first prepares InputContext.INSTANCE, then binds the views and
 * loads the saved states through refreshPreference, and only then attaches the listeners.
 * savePreference is the write path that keeps a status label and its stored flag in step, and
 * onRequestPermissionsResult feeds the voice permission answer into it.
 */
package com.obdarel.eazytype.nepali.free.setup;

import input.InputContext;

import app.setup.ResourceHelperActivity;
import app.setup.KeyboardSettingsClickListener;
import app.setup.KeyboardSettingsCheckListener;

import com.bumptech.glide.request.RequestOptions;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.media.session.a_2;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import app.ads.StickerUtils;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.obdarel.eazytype.nepali.free.R;

import core.AppServices;
import core.InputParams;

import display.ScreenSetup;


import java.util.Locale;

public class KeyboardSettingsActivity extends ResourceHelperActivity {

    /**
     * Set to each new instance in onCreate, where it also serves as the Context for creating the
     * a_2.a store.
     */
    public static KeyboardSettingsActivity activeInstance;
    public Switch voiceInputSwitch, clcIconSwitch, vibrateSwitch, extraOptionSwitch, doubleSpaceSwitch, soundSwitch, popupSwitch;
    public TextView voiceInputStatus, doubleSpaceStatus, clcIconStatus, vibrateStatus, soundStatus, popupStatus;
    /**
     * Taken from InputContext.INSTANCE in onCreate; that value may be null.
     */
    public InputContext inputHelper;

    /**
     * Reads preferenceName with a default of false and copies it onto switchView and textView:
     * true gives a green "Enabled" and false a black "Disabled". For example, an unset "sound_on"
     * leaves the sound switch unchecked and its label "Disabled". It only reads and never writes
     * back.
     */
    public final void refreshPreference(String preferenceName, TextView textView, Switch switchView) {
        // The store is created lazily, on the first use from any of these methods, from this
        // activity.
        if (a_2.a == null) {
            a_2.a = a_2.d(this);
        }
        boolean switchStatus = a_2.a.getBoolean(preferenceName, false);
        switchView.setChecked(switchStatus);
        if (switchStatus) {
            textView.setText("Enabled");
            textView.setTextColor(Color.parseColor("#30BA0A"));
        } else {
            textView.setText("Disabled");
            textView.setTextColor(Color.parseColor("#000000"));
        }
    }

    /**
     * Write path that pairs with refreshPreference. It sets the label from switchStatus with the
     * same text and colours, then stores the flag under preferenceName. It does not touch any
     * Switch, so the caller keeps the switch state in step itself.
     */
    public final void savePreference(boolean switchStatus, String preferenceName, TextView textView) {
        if (switchStatus) {
            textView.setText("Enabled");
            textView.setTextColor(Color.parseColor("#30BA0A"));
        } else {
            textView.setText("Disabled");
            textView.setTextColor(Color.parseColor("#000000"));
        }
        if (a_2.a == null) {
            a_2.a = a_2.d(this);
        }
        a_2.a.edit().putBoolean(preferenceName, switchStatus).apply();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ScreenSetup.apply(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_utility_dialog);
        activeInstance = this;
        inputHelper = InputContext.INSTANCE;
        // The input context is initialized with this Locale, a blank EditorInfo and this app's
        // package name before any view is bound.
        Locale desiredLocale = new Locale("ne-IN");
        EditorInfo editorInfo = new EditorInfo();
        InputParams inputParams = new InputParams(editorInfo, false, getPackageName());

        // When InputContext.INSTANCE is null, initialization is skipped rather than throwing.
        if (inputHelper != null) {
            inputHelper.initialize(KeyboardSettingsActivity.this, desiredLocale, inputParams);
        }

        soundSwitch = (Switch) findViewById(R.id.soundSwitch);
        popupSwitch = (Switch) findViewById(R.id.popupSwitch);
        voiceInputSwitch = (Switch) findViewById(R.id.voiceInputSwitch);
        vibrateSwitch = (Switch) findViewById(R.id.vibrateSwitch);
        extraOptionSwitch = (Switch) findViewById(R.id.extraOptionSwitch);
        doubleSpaceSwitch = (Switch) findViewById(R.id.doubleSpaceSwitch);
        doubleSpaceStatus = (TextView) findViewById(R.id.doubleSpaceStatus);
        TextView voiceInputStatus1 = (TextView) findViewById(R.id.voiceInputStatus1);
        soundStatus = (TextView) findViewById(R.id.soundStatus);
        popupStatus = (TextView) findViewById(R.id.popupStatus);
        clcIconStatus = (TextView) findViewById(R.id.hideCLCiconStatus);
        clcIconSwitch = (Switch) findViewById(R.id.clcIconSwitch);
        findViewById(R.id.clcIconSwitch);
        vibrateStatus = (TextView) findViewById(R.id.vibrateStatus);
        findViewById(R.id.hideCLCiconDivider1).setVisibility(View.GONE);
        // activeInstance was set to this just above, so the store is built from the current
        // activity.
        if (a_2.a == null) {
            a_2.a = a_2.d(activeInstance);
        }
        // The CLC row is filled by hand, not through refreshPreference, because its labels are
        // "Shown" and "Hidden" instead of "Enabled" and "Disabled". A stored true checks the
        // switch and shows a green "Shown".
        boolean hideCLClcon = a_2.a.getBoolean("hide_clc_icon_from_keyboard", false);
        if (hideCLClcon) {
            clcIconStatus.setText("Shown");
            clcIconStatus.setTextColor(Color.parseColor("#30BA0A"));
            clcIconSwitch.setChecked(true);
        } else {
            clcIconStatus.setText("Hidden");
            clcIconStatus.setTextColor(Color.parseColor("#000000"));
            clcIconSwitch.setChecked(false);
        }

        Vibrator vibrator = AppServices.instance.vibrator;
        // The vibrate row is hidden when there is no vibrator service or the device reports no
        // vibrator hardware. Its switch is still restored and wired below.
        if (vibrator == null || !vibrator.hasVibrator()) {
            findViewById(R.id.VibrateLayout).setVisibility(View.GONE);
        }
        voiceInputStatus = (TextView) findViewById(R.id.voiceInputStatus);
        Toolbar toolbar = (Toolbar) findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar() returns the toolbar that was registered on the line above.
        getSupportActionBar().setTitle("Settings");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ImageView supportButton = toolbar.findViewById(R.id.action_facebook);
        // A purchase state of 1 or more hides the gift button. Otherwise Glide loads the gift
        // drawable into it with automatic disk caching, and its clicks go to
        // KeyboardSettingsClickListener.
        if (StickerUtils.getInAppPurchaseState(this) >= 1) {
            supportButton.setVisibility(View.GONE);
        } else {
            RequestBuilder requestBuilder = Glide.with(this)
                    .load(R.drawable.settings_gift_icon)
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC));
            requestBuilder.into(supportButton);
            supportButton.setOnClickListener(new KeyboardSettingsClickListener(this));
        }

        // States are restored before any listener is attached, so these setChecked calls fire none
        // of them. extraOptionSwitch is not restored and keeps its layout state.
        refreshPreference("pref_voice_input_key", voiceInputStatus, voiceInputSwitch);
        refreshPreference("sound_on", soundStatus, soundSwitch);
        refreshPreference("popup_on", popupStatus, popupSwitch);
        refreshPreference("pref_key_use_double_space_period", doubleSpaceStatus, doubleSpaceSwitch);
        refreshPreference("vibrate_on", vibrateStatus, vibrateSwitch);
        // Each switch passes a distinct index to KeyboardSettingsCheckListener. The meaning of
        // each index lives in that class, so changing a number changes what that switch triggers.
        clcIconSwitch.setOnCheckedChangeListener(new KeyboardSettingsCheckListener(this, 0));
        vibrateSwitch.setOnCheckedChangeListener(new KeyboardSettingsCheckListener(this, 1));
        extraOptionSwitch.setOnCheckedChangeListener(new KeyboardSettingsCheckListener(this, 2));
        voiceInputSwitch.setOnCheckedChangeListener(new KeyboardSettingsCheckListener(this, 3));
        soundSwitch.setOnCheckedChangeListener(new KeyboardSettingsCheckListener(this, 4));
        popupSwitch.setOnCheckedChangeListener(new KeyboardSettingsCheckListener(this, 5));
        doubleSpaceSwitch.setOnCheckedChangeListener(new KeyboardSettingsCheckListener(this, 6));
    }

    /**
     * Inflates the menu into the layout toolbar instead of the passed menu, and returns true so
     * the menu is displayed.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        Toolbar toolbar = (Toolbar) findViewById(R.id.my_toolbar);
        toolbar.inflateMenu(R.menu.privacy_policy_menu);
        Menu myMenu = toolbar.getMenu();
        return true;
    }

    /**
     * Share builds a plain-text ACTION_SEND chooser, exit opens the store page through a market
     * URI, and home finishes the screen. action_settings goes to the superclass, and any other id
     * opens a web page.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_share) {
            // A fixed share text with a store link at its end.
            String shareBody = "*\u0938\u0941\u0928\u094d\u0926\u0930 \u0930\u0902\u0917\u0940\u0928 \u0935\u093f\u0937\u092f\u0935\u0938\u094d\u0924\u0941\u0939\u0930\u0942 \u0938\u0939\u093f\u0924\u0915\u094b Quick Keyboard \u092e\u093e\u0930\u094d\u092b\u0924 \u0906\u092b\u094d\u0928\u0948 \u092d\u093e\u0937\u093e\u092e\u093e \u0906\u092b\u094d\u0928\u094b \u092d\u093e\u0935\u0928\u093e \u0935\u094d\u092f\u0915\u094d\u0924 \u0917\u0930\u094d\u0928\u0947 \u0938\u091c\u093f\u0932\u094b \u0924\u0930\u093f\u0915\u093e* _Quick Nepali \u0921\u093e\u0909\u0928\u0932\u094b\u0921 \u0917\u0930\u094d\u0928\u0941\u0939\u094b\u0938\u094d:_ https://play.google.com/store/apps/details?id=com.example.keyboardapp&hl=en&gl=US";
            try {
                // Any exception from building or starting the chooser is swallowed, so a failed
                // share shows nothing to the user.
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject");
                startActivity(Intent.createChooser(sendIntent, "Share Quick Keyboard"));
            } catch (Exception e) {
            }
            return true;
        } else if (item.getItemId() == R.id.action_exit) {
            // If no app can handle the market URI, the user sees a toast instead of a crash.
            try {
                Intent thirdPartyAppRatingIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.keyboardapp"));
                startActivity(thirdPartyAppRatingIntent);
            } catch (Exception ex) {
                Toast.makeText(getApplicationContext(), "Please Try Again", Toast.LENGTH_LONG).show();
            }
            return true;
        } else if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else {
            if (item.getItemId() == R.id.action_settings) {
                return super.onOptionsItemSelected(item);
            } else {
                try {
                    Intent thirdPartyAppRatingIntent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://www.facebook.com/examplepage/"));
                    startActivity(thirdPartyAppRatingIntent);
                } catch (Exception ex) {
                    Toast.makeText(getApplicationContext(), "Please Try Again", Toast.LENGTH_LONG).show();
                }
                return true;
            }
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1 stores the first grant result under the voice input key through
        // savePreference. A denial turns the voice label to "Disabled" but leaves the switch
        // itself as it was.
        if (requestCode == 1) {
            // An empty result array, which the platform delivers when a request is interrupted,
            // stores nothing.
            if (grantResults != null && grantResults.length > 0) {
                boolean granted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                savePreference(granted, "pref_voice_input_key", voiceInputStatus);
            }
        } else if (requestCode == 2) {
            if (grantResults != null && grantResults.length > 0) {
                boolean granted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
            }
        }
    }

}
