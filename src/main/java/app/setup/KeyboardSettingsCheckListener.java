/*
 * Reacts to switch toggles on the keyboard settings and speech-to-text screens; the mode given at
 * construction picks which setting a toggle controls. Several modes write the new state into the
 * shared preference object in a_2.a, creating it through a_2.d while it is null. Toggles that need
 * a runtime permission check it first. If the permission is missing, they turn the switch back off
 * and request it, so nothing is stored until the permission is granted. Modes 0 to 6 cast the
 * activity to KeyboardSettingsActivity and any other mode to SpeechToTextActivity, so a mismatched
 * activity fails with ClassCastException.
 */
package app.setup;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.inputmethod.latin.LatinIME;
import com.android.inputmethod.latin.suggestions.SuggestionStripHalperView;
import com.obdarel.eazytype.nepali.free.setup.KeyboardSettingsActivity;
import com.obdarel.eazytype.nepali.free.setup.SpeechToTextActivity;

public final class KeyboardSettingsCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final ResourceHelperActivity activity;
    /**
     * Selects the branch in onCheckedChanged: 0 clipboard icon, 1 vibrate, 2 contacts permission,
     * 3 voice input, 4 sound, 5 popup, 6 double-space period, and any other value the
     * speech-to-text voice switch.
     */
    public final int mode;

    public KeyboardSettingsCheckListener(ResourceHelperActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (mode) {
            case 0: {
                KeyboardSettingsActivity activity = (KeyboardSettingsActivity) this.activity;

                // show or hide the clipboard icon in the suggestion strip
                if (isChecked) {
                    // The static icon container in the suggestion strip is changed only when the
                    // running IME and its input view exist. The status label and the stored flag
                    // below are updated either way.
                    if(LatinIME.instance != null && LatinIME.instance.inputView != null) {
                        SuggestionStripHalperView.clipboardIconContainer.setVisibility(View.VISIBLE);
                    }
                    activity.clcIconStatus.setText("Shown");
                    activity.clcIconStatus.setTextColor(Color.parseColor("#30BA0A"));

                } else {
                    if(LatinIME.instance != null && LatinIME.instance.inputView != null) {
                        SuggestionStripHalperView.clipboardIconContainer.setVisibility(View.GONE);
                    }
                    activity.clcIconStatus.setText("Hidden");
                    activity.clcIconStatus.setTextColor(Color.parseColor("#000000"));
                }

                // If the preference object is still null, it is created from the static
                // activeInstance rather than from this listener's activity.
                KeyboardSettingsActivity activeInstance = KeyboardSettingsActivity.activeInstance;
                if (android.support.v4.media.session.a_2.a == null) {
                    android.support.v4.media.session.a_2.a = android.support.v4.media.session.a_2.d(activeInstance);
                }
                // The checked state is stored as given, so true means the icon is shown.
                android.support.v4.media.session.a_2.a.edit().putBoolean("hide_clc_icon_from_keyboard", isChecked).apply();
            }
            break;
            // Saving and refreshing the status label are left to the activity's savePreference,
            // which gets the key and the label to update. Modes 4 to 6 follow the same pattern
            // with their own keys and labels.
            case 1://vibrate on/off
                ((KeyboardSettingsActivity) activity).savePreference(isChecked, "vibrate_on", ((KeyboardSettingsActivity) activity).vibrateStatus);
                break;
            case 2: {
                KeyboardSettingsActivity activity = (KeyboardSettingsActivity) this.activity;
                // Mode 2 stores no preference. Without contacts permission it unchecks the switch
                // and requests READ_CONTACTS with request code 2; the result arrives in the
                // activity's permission callback.
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                    activity.extraOptionSwitch.setChecked(false);
                    if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                        try {
                            // An exception from the request is printed and the switch stays off.
                            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_CONTACTS}, 2);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }
                break;
            }
            case 3: {//voice on/off

                KeyboardSettingsActivity activity = (KeyboardSettingsActivity) this.activity;
                // With microphone permission held, voice_mode is reset to "0" and
                // pref_voice_input_key takes the switch state.
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                    if (android.support.v4.media.session.a_2.a == null) {
                        android.support.v4.media.session.a_2.a = android.support.v4.media.session.a_2.d(activity);
                    }
                    android.support.v4.media.session.a_2.a.edit().putString("voice_mode", "0").apply();
                    android.support.v4.media.session.a_2.a.edit().putBoolean("pref_voice_input_key", isChecked).apply();
                } else {
                    activity.voiceInputSwitch.setChecked(false);

                    if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {

                        // Request code 1 lets the activity tell the microphone result apart from
                        // the contacts request, which uses 2.
                        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.RECORD_AUDIO}, 1);
                    }
                }
                break;
            }

            case 4://sound on/off
                ((KeyboardSettingsActivity) activity).savePreference(isChecked, "sound_on", ((KeyboardSettingsActivity) activity).soundStatus);
                break;
            case 5://popup on/off
                ((KeyboardSettingsActivity) activity).savePreference(isChecked, "popup_on", ((KeyboardSettingsActivity) activity).popupStatus);
                break;
            case 6://double space for period on/off
                ((KeyboardSettingsActivity) activity).savePreference(isChecked, "pref_key_use_double_space_period", ((KeyboardSettingsActivity) activity).doubleSpaceStatus);
                break;
            default: {//voice on/off

                // The default branch serves the speech-to-text screen. It checks permission
                // through the activity's own helper and requests with the activity's
                // recordAudioRequestCode.
                SpeechToTextActivity activity1 = (SpeechToTextActivity) activity;

                if(!activity1.hasRecordAudioPermission())
                {
                    activity1.voiceSwitch.setChecked(false);

                    if (ContextCompat.checkSelfPermission(activity1, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {

                        ActivityCompat.requestPermissions(activity1, new String[]{Manifest.permission.RECORD_AUDIO}, activity1.recordAudioRequestCode);
                    }
                }else

                {
                    TextView voiceStatusText =  activity1.statusText;

                    if (android.support.v4.media.session.a_2.a == null) {
                        android.support.v4.media.session.a_2.a = android.support.v4.media.session.a_2.d(activity1);
                    }
                    // Only the switch state is stored here; unlike mode 3, voice_mode is left
                    // unchanged.
                    android.support.v4.media.session.a_2.a.edit().putBoolean("pref_voice_input_key", isChecked).apply();

                    // Checking sets the text to Activated, makes it visible and resets the
                    // description. Unchecking only changes the text, so its visibility stays as it
                    // was.
                    if (isChecked) {
                        voiceStatusText.setText("Activated");

                        activity1.descriptionText.setText("Speech to Text");

                        voiceStatusText.setVisibility(View.VISIBLE);

                    } else {
                        voiceStatusText.setText("Disabled");
                    }
                }

                break;
            }

        }

    }
}
