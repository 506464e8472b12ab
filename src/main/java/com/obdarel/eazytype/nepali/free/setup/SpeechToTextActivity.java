/*
 * Shows the voice input setting with a switch, a status line and a description, and drives the
 * microphone permission for it. onCreate first reflects the stored voice-input flag and then lets
 * the RECORD_AUDIO permission override it. When the permission is granted the switch is hidden and
 * locked on; otherwise the switch is unchecked and the permission is requested.
 * onRequestPermissionsResult repeats the granted display for this screen's request code, and
 * finishes the screen when it was opened with the start_from_speech_view extra.
 */
package com.obdarel.eazytype.nepali.free.setup;

import androidx.core.content.ContextCompat;

import app.setup.ResourceHelperActivity;
import app.setup.SpeechToTextClickListener;
import app.setup.KeyboardSettingsCheckListener;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import androidx.core.app.ActivityCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import com.obdarel.eazytype.nepali.free.R;

import d.m_2;

public class SpeechToTextActivity extends ResourceHelperActivity {
    public Switch voiceSwitch;
    /**
     * Passed to requestPermissions and compared in onRequestPermissionsResult, so both sides must
     * use this same value.
     */
    public final int recordAudioRequestCode = 1;
    public TextView statusText = null;
    public TextView descriptionText = null;

    /**
     * Queried fresh on each call, so the result reflects a grant made while the screen is open.
     */
    public final boolean hasRecordAudioPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        m_2.a(this);
        super.onCreate(savedInstanceState);
        setContentView(2131623975);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Speech to text");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ImageView imageView = (ImageView) toolbar.findViewById(R.id.toolbar_share_button);
        Glide.with(this).load(R.raw.toolbar_offer_icon)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)).into(imageView);
        imageView.setOnClickListener(new SpeechToTextClickListener(this));
        this.voiceSwitch = (Switch) findViewById(R.id.voiceswitch);
        this.statusText = (TextView) findViewById(R.id.status);
        this.descriptionText = (TextView) findViewById(R.id.description);
        // Toggling the switch is handled by KeyboardSettingsCheckListener.
        this.voiceSwitch.setOnCheckedChangeListener(new KeyboardSettingsCheckListener(this, 7));
        TextView textView = this.statusText;
        Switch switchView = this.voiceSwitch;
        // Filled only on first use; later calls reuse the existing value.
        if (android.support.v4.media.session.a_2.a == null) {
            android.support.v4.media.session.a_2.a = android.support.v4.media.session.a_2.d(this);
        }
        // The stored flag, false when never set, decides the switch and status text before the
        // permission check runs.
        boolean voiceInputEnabled = android.support.v4.media.session.a_2.a.getBoolean("pref_voice_input_key", false);
        switchView.setChecked(voiceInputEnabled);
        if (voiceInputEnabled) {
            textView.setText("Activated");
            textView.setVisibility(0);
            this.descriptionText.setText("Speech to Text");
        } else {
            textView.setText("Disabled");
        }
        // A granted permission wins over the stored flag: the switch is checked, locked and
        // hidden, and the status text turns green.
        if (hasRecordAudioPermission()) {
            this.voiceSwitch.setEnabled(false);
            this.statusText.setTextColor(Color.parseColor("#30BA0A"));
            this.voiceSwitch.setVisibility(8);
            this.voiceSwitch.setChecked(true);
        }
        // Without the permission, the switch is forced off whatever was stored, and the system
        // permission dialog is requested.
        if (hasRecordAudioPermission()) {
            return;
        }
        this.voiceSwitch.setChecked(false);
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            return;
        }
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, this.recordAudioRequestCode);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // The menu is inflated into the toolbar itself rather than into the passed menu; returning
        // true keeps the menu in place.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.inflateMenu(R.menu.share_rate_like_menu);
        toolbar.getMenu();
        return true;
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only a grant changes the display; a denial leaves the unchecked switch set in onCreate.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (this.recordAudioRequestCode == requestCode) {
            TextView textView = this.statusText;
            Switch switchView = this.voiceSwitch;
            if (hasRecordAudioPermission()) {
                switchView.setChecked(hasRecordAudioPermission());
                textView.setText("Activated");
                textView.setVisibility(0);
                this.descriptionText.setText("Speech to Text");
                this.statusText.setTextColor(Color.parseColor("#30BA0A"));
                this.voiceSwitch.setVisibility(8);
            }
        }
        // Checked for every request code, so a screen opened from the speech view closes after any
        // permission answer.
        if (getIntent().getBooleanExtra("start_from_speech_view", false)) {
            finish();
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The fixed id closes the screen; the share, rate and like ids come from
        // share_rate_like_menu.
        if (item.getItemId() == 16908332) {
            finish();
            return true;
        } else if (item.getItemId() == R.id.menushare) {
            // A failed share is ignored and a failed rate link shows a toast; the like launch has
            // no try, so a launch failure there propagates.
            try {
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.TEXT", "*Easy way to express ones own feeling in own language through Quick Keyboard with beautiful colourful themes*  _Download Quick Nepali:_ https://play.google.com/store/apps/details?id=com.example.keyboard&hl=en&gl=US");
                intent.putExtra("android.intent.extra.SUBJECT", "Subject");
                startActivity(Intent.createChooser(intent, "Share Soft Keyboard"));
            } catch (Exception e) {
            }
            return true;
        } else if (item.getItemId() == R.id.menurate) {
            try {
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.example.keyboard")));
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), "Please Try Again", 1).show();
            }
            return true;
        } else if (item.getItemId() == R.id.menulike) {
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://www.facebook.com/examplekeyboardpage/")));
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
}
