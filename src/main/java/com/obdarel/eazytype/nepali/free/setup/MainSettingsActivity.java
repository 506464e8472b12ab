/*
 * Runs the main settings hub: six rows and two buttons share one MainSettingsClickListener, and
 * the toolbar menu handles privacy options, sharing, rating and a web page. In onCreate it gets
 * the ConsentManager singleton. Once SuggestionSource.hasInstallTimePassed allows it, onCreate
 * starts two consent info updates with parameters built from the same app id. The privacy options
 * item later reads that consent state. From it, the item either shows a form, reports through a
 * listener why it cannot, or queues a retry update. Sharing either commits text straight into the
 * field LatinIME is serving or opens a system share chooser.
 */
package com.obdarel.eazytype.nepali.free.setup;

import builder.RequestParamsBuilder;

import privacy.ConsentManager;

import app.setup.ResourceHelperActivity;
import app.setup.MainSettingsCallback;
import app.setup.MainSettingsToastListener;
import app.setup.MainSettingsClickListener;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import app.ads.SuggestionSource;

import com.android.inputmethod.latin.LatinIME;
import com.google.android.gms.internal.ads.je;
import com.obdarel.eazytype.nepali.free.R;

import display.ScreenSetup;

import errors.ErrorListener;

import listeners.UpdateListener;

import params.RequestParams;

import consent.InputHandler;
import consent.KeyboardParams;
import consent.ConsentInfo;
import consent.ConsentComponent;
import consent.FormManager;
import consent.KeyboardFactory;
import consent.TaskExecutor;
import consent.MainThread;

import app.keyboard.click.LoadTask;

public class MainSettingsActivity extends ResourceHelperActivity {

    /**
     * A constant 0, assigned in the static initializer below.
     */
    public static final int DEFAULT_MODE;
    /**
     * Bound in onCreate to layout ids that differ from these names; for example, feedbackRow is
     * R.id.keyboard_settings.
     */
    public View aboutRow, feedbackRow, shareRow, rateRow, privacyRow, helpRow;
    /**
     * One listener instance, created along with the activity, is set on every row and both buttons
     * in onCreate.
     */
    public final MainSettingsClickListener clickListener = new MainSettingsClickListener(this);
    /**
     * Assigned in onCreate and read by onCreateOptionsMenu, so the menu relies on onCreate having
     * run first.
     */
    public ConsentManager consentManager;

    static {
        DEFAULT_MODE = 0;
    }

    /**
     * FLAG_ACTIVITY_SINGLE_TOP reuses AboutUsActivity when it is already on top, instead of
     * stacking a second copy.
     */
    public void onClickAboutUs(final View clickedButton) {
        final Intent activity_intent = new Intent();
        activity_intent.setClass(this, AboutUsActivity.class);
        activity_intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(activity_intent);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ScreenSetup.apply(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings);
        aboutRow = findViewById(R.id.about_us);
        feedbackRow = findViewById(R.id.keyboard_settings);
        shareRow = findViewById(R.id.change_theme);
        rateRow = findViewById(R.id.speech_to_text);
        privacyRow = findViewById(R.id.about_panini_keypad);
        helpRow = findViewById(R.id.how_to_write_in_unicode);
        aboutRow.setOnClickListener(clickListener);
        feedbackRow.setOnClickListener(clickListener);
        shareRow.setOnClickListener(clickListener);
        rateRow.setOnClickListener(clickListener);
        privacyRow.setOnClickListener(clickListener);
        helpRow.setOnClickListener(clickListener);

        Button switchToPaniniButton = findViewById(R.id.switch_to_rom_tranliteration);
        Button adsSettingsButton = findViewById(R.id.remove_ads);

        // The two buttons share the same listener as the rows.
        switchToPaniniButton.setOnClickListener(clickListener);
        adsSettingsButton.setOnClickListener(clickListener);

        Toolbar toolbar = (Toolbar) findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ImageView supportButton = toolbar.findViewById(R.id.action_facebook);
        Context applicationContext = getApplicationContext();
        // A lazy singleton built with the application context, so it is not tied to this
        // activity's lifetime.
        if (ConsentManager.instance == null) {
            ConsentManager.instance = new ConsentManager(applicationContext);
        }
        consentManager = ConsentManager.instance;
        // Consent updates are requested only once hasInstallTimePassed is true. Otherwise the
        // check result is just printed.
        boolean canLoadAds = SuggestionSource.hasInstallTimePassed(this);

        if (canLoadAds) {
            // First update: the consent info is marked as requested and the parameters are stored
            // on it. A je task then runs on the component's executor with MainSettingsCallback
            // index 0 and ErrorListener code 17.
            RequestParamsBuilder params = new RequestParamsBuilder();
            params.appId = "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX";
            RequestParams debugSettings = new RequestParams(params);
            ConsentInfo consentInformation = (ConsentInfo) ((InputHandler) ConsentComponent.from(this).consentInfoHandler).provide();
            MainSettingsCallback cr = new MainSettingsCallback(this, 0);
            ErrorListener ir = new ErrorListener(17);
            // The flag is written under updateLock so the write is ordered with other threads that
            // take the same lock.
            synchronized (consentInformation.updateLock) {
                consentInformation.updateRequested = true;
            }
            // These stored parameters are what the retry path in onOptionsItemSelected passes to
            // its own je task.
            consentInformation.requestParams = debugSettings;
            ConsentComponent consentExecutor = consentInformation.component;
            je thread = new je(consentExecutor, this, debugSettings, cr, ir);
            ((TaskExecutor) consentExecutor.executor).execute(thread);

            // Second update, through requestUpdate, with fresh parameters from the same app id,
            // callback index 1 and ErrorListener code 18.
            RequestParamsBuilder params2 = new RequestParamsBuilder();
            params2.appId = "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX";
            RequestParams debugSettings2 = new RequestParams(params2);

            ((ConsentInfo) ((InputHandler) ConsentComponent.from(this).consentInfoHandler).provide()).requestUpdate(this, debugSettings2, new MainSettingsCallback(this, 1), new ErrorListener(18));
        } else {
            System.out.println("===================  " + SuggestionSource.hasInstallTimePassed(this));
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        Toolbar toolbar = (Toolbar) findViewById(R.id.my_toolbar);
        toolbar.inflateMenu(R.menu.privacy_policy_menu);
        MenuItem menuItem = menu.findItem(R.id.action_privacy_options);
        // The privacy options item is visible only while the consent status equals 3.
        menuItem.setVisible(consentManager.consentInfo.status() == 3);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_privacy_options) {
            // Shows the privacy options form, or reports to the listener why it cannot be shown
            MainSettingsToastListener toastListener = new MainSettingsToastListener(this);
            // The form manager is fetched and ensureMainThread runs before any consent state is
            // read or a form is shown.
            FormManager consentInformation = (FormManager) ((InputHandler) ConsentComponent.from(this).formManagerHandler).provide();
            MainThread.ensureMainThread();
            ConsentInfo consentInfoLatest = (ConsentInfo) ((InputHandler) ConsentComponent.from(this).consentInfoHandler).provide();
            // With no consent info, code 0 is posted to the listener on the main thread, and the
            // method stops.
            if (consentInfoLatest == null) {
                MainThread.handler.post(new KeyboardFactory(toastListener, 0));
                return true;
            }

            // A pending form or status 2 selects the form branch. Status 2 is checked first and
            // reports code 2, and a missing cached form reports 3. Otherwise the form is shown and
            // a LoadTask runs on the form manager's executor.
            if (consentInfoLatest.formStore.pendingForm.get() != null || consentInfoLatest.status() == 2) {
                if (consentInfoLatest.status() == 2) {
                    MainThread.handler.post(new KeyboardFactory(toastListener, 2));
                    return true;
                }
                KeyboardParams form = (KeyboardParams) consentInformation.formRef.get();
                if (form == null) {
                    MainThread.handler.post(new KeyboardFactory(toastListener, 3));
                    return true;
                }

                form.show(this, toastListener);
                LoadTask runnable = new LoadTask(29, consentInformation);
                consentInformation.executor.execute(runnable);
                return true;
            }

            // Code 1 is always posted here. A retry starts only if an update was requested before
            // and no retry is running: requested true with retrying false starts a je task with
            // the saved requestParams, UpdateListener 25 and a new ConsentManager that wraps this
            // info.
            MainThread.handler.post(new KeyboardFactory(toastListener, 1));
            if (consentInfoLatest.isUpdateRequested()) {
                boolean retrying;
                // retryInProgress is read under retryLock and set to true before the launch, so a
                // second tap during a running retry falls through to the warning.
                synchronized (consentInfoLatest.retryLock) {
                    retrying = consentInfoLatest.retryInProgress;
                }
                if (!retrying) {
                    consentInfoLatest.setRetryInProgress(true);
                    RequestParams debugSettings = consentInfoLatest.requestParams;
                    UpdateListener s = new UpdateListener(25, consentInfoLatest);
                    ConsentManager t = new ConsentManager(consentInfoLatest);
                    ConsentComponent consentExecutor = consentInfoLatest.component;
                    je thread = new je(consentExecutor, this, debugSettings, s, t);
                    ((TaskExecutor) consentExecutor.executor).execute(thread);
                    return true;
                }
            }
            // Reached when no update was ever requested or a retry is already running; the log
            // records both flags.
            Log.w("UserMessagingPlatform", "Retry request is not executed. consentInfoUpdateHasBeenCalled=" + consentInfoLatest.isUpdateRequested() + ", retryRequestIsInProgress=" + consentInfoLatest.isRetryInProgress());
            return true;
        } else if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else {
            // Share reuses shareKeyboard, and exit opens the store page with a toast if no app
            // handles the URI.
            if (item.getItemId() == R.id.action_share) {
                shareKeyboard();
                return true;
            } else if (item.getItemId() == R.id.action_exit) {
                try {
                    Intent thirdPartyAppRatingIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.keyboardapp"));
                    startActivity(thirdPartyAppRatingIntent);
                } catch (Exception ex) {
                    Toast.makeText(getApplicationContext(), "Please Try Again", Toast.LENGTH_LONG).show();
                }
                return true;
            } else if (item.getItemId() == R.id.action_settings) {
                Intent thirdPartyAppRatingIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://www.facebook.com/examplepage/"));
                startActivity(thirdPartyAppRatingIntent);
                return true;
            } else {
                return super.onOptionsItemSelected(item);
            }
        }
    }

    /**
     * Opens the same store intent as the menu's exit item. The View parameter lets this serve as a
     * layout onClick handler, and it is not used.
     */
    public void rateThisApp(final View clickedButton) {
        try {
            Intent thirdPartyAppRatingIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.keyboardapp"));
            startActivity(thirdPartyAppRatingIntent);
        } catch (Exception ex) {
            Toast.makeText(getApplicationContext(), "Please Try Again", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Click-handler entry point that delegates to shareKeyboard.
     */
    public void shareThisApp(final View clickedButton) {
        shareKeyboard();
    }

    public final void shareKeyboard() {
        // Commits the message directly into the current field through LatinIME.textCommitter only
        // when the service instance and its editor info both exist and inputType equals
        // TYPE_TEXT_VARIATION_SHORT_MESSAGE. In every other case, including a null instance, the
        // same text goes to a share chooser.
        if(LatinIME.instance != null && LatinIME.instance.getCurrentInputEditorInfo() != null && LatinIME.instance.getCurrentInputEditorInfo().inputType == InputType.TYPE_TEXT_VARIATION_SHORT_MESSAGE){
            LatinIME.textCommitter.commit("\u0928\u092e\u0938\u094d\u0924\u0947 \u0938\u093e\u0925\u0940\u0939\u0930\u0942, \u0939\u093e\u092e\u0940 \u0932\u093e\u092e\u094b \u0938\u092e\u092f\u0926\u0947\u0916\u093f Quick Nepali Keyboard \u092a\u094d\u0930\u092f\u094b\u0917 \u0917\u0930\u094d\u0926\u0948 \u0906\u090f\u0915\u093e \u091b\u094c\u0902\u0964 \u0906\u092b\u094d\u0928\u094b \u092e\u094b\u092c\u093e\u0907\u0932\u092e\u093e \u0938\u091c\u093f\u0932\u0948 \u0939\u093f\u0928\u094d\u0926\u0940 \u0932\u0947\u0916\u094d\u0928\u0915\u094b \u0932\u093e\u0917\u093f, \u0924\u092a\u093e\u0908\u0902\u0932\u0947 \u090f\u0915 \u092a\u091f\u0915 \u092a\u094d\u0930\u092f\u093e\u0938 \u0917\u0930\u094d\u0928\u0941\u092a\u0930\u094d\u091b\u0964 \n\n\u0921\u093e\u0909\u0928\u0932\u094b\u0921 \u0932\u093f\u0919\u094d\u0915:\n https://play.google.com/store/apps/details?id=com.example.keyboardapp ");
        }else {
            String shareBody = "\u0928\u092e\u0938\u094d\u0924\u0947 \u0938\u093e\u0925\u0940\u0939\u0930\u0942, \u0939\u093e\u092e\u0940 \u0932\u093e\u092e\u094b \u0938\u092e\u092f\u0926\u0947\u0916\u093f Quick Nepali Keyboard \u092a\u094d\u0930\u092f\u094b\u0917 \u0917\u0930\u094d\u0926\u0948 \u0906\u090f\u0915\u093e \u091b\u094c\u0902\u0964 \u0906\u092b\u094d\u0928\u094b \u092e\u094b\u092c\u093e\u0907\u0932\u092e\u093e \u0938\u091c\u093f\u0932\u0948 \u0939\u093f\u0928\u094d\u0926\u0940 \u0932\u0947\u0916\u094d\u0928\u0915\u094b \u0932\u093e\u0917\u093f, \u0924\u092a\u093e\u0908\u0902\u0932\u0947 \u090f\u0915 \u092a\u091f\u0915 \u092a\u094d\u0930\u092f\u093e\u0938 \u0917\u0930\u094d\u0928\u0941\u092a\u0930\u094d\u091b\u0964 \n\n\u0921\u093e\u0909\u0928\u0932\u094b\u0921 \u0932\u093f\u0919\u094d\u0915:\n https://play.google.com/store/apps/details?id=com.example.keyboardapp ";
            // A failure to start the chooser is silently ignored.
            try {
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject");
                startActivity(Intent.createChooser(sendIntent, "Share Soft Keyboard"));
            } catch (Exception e) {
            }

        }

    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
    }


}
