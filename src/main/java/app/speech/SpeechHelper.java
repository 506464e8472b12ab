package app.speech;

import common.KeyCache;
import common.MeasurementComponent;

import widgetutil.PaddingSnapshot;
import widgetutil.ViewLayout;

import sheet.SheetInsetsState;

import viewcompat.InsetsCompat;
import viewcompat.InsetsImpl;
import viewcompat.InsetsListener;
import viewcompat.ViewInsets;

import graphics.InsetValues;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.speech.tts.Voice;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.DisplayCutout;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.emoji.widget.EmojiExtractEditText;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.internal.ads.Xc;
import com.google.android.gms.internal.ads.y7;
import com.google.android.gms.internal.consent_sdk.zzg;
import com.google.android.gms.internal.measurement.E_2;
import com.google.android.gms.internal.measurement.H1_2;
import com.google.android.gms.internal.measurement.n_2;
import com.google.android.gms.internal.measurement.s_2;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.obdarel.eazytype.nepali.free.setup.MainSettingsActivity;
import com.obdarel.eazytype.nepali.free.stt.GoogleVoiceTypingDisabledException;
import com.obdarel.eazytype.nepali.free.stt.SpeachView;
import com.obdarel.eazytype.nepali.free.stt.SpeechRecognitionNotAvailable;
import com.obdarel.eazytype.nepali.free.stt.ui.SpeechProgressView;
import com.obdarel.eazytype.nepali.free.views.MagicTextView;

import encoding.ConsentChecker;

import support.ProductBuilder;
import support.RequestHolder;

import consent.AppDetails;
import consent.ConsentFeature;
import consent.ConsentStore;
import consent.CutoutRect;
import consent.DeviceInfo;

import params.RequestParameters;

import app.icons.IconLoader;
import device.DelayedAction;
import units.UnitConversionTable;
import cutout.WebViewStubHelper;
import availability.ApiAvailability;
import pools.ObjectPools;

import emoji.EmojiEditableFactory;
import emoji.EmojiTextWatcher;
import emoji.TextViewEmojiHelper;

import keys.CacheKey;
import digest.DigestHolder;
import pool.ObjectPool;

import tts.SpeechEngine;
import stt.SpeechInput;
import stt.TtsInitListener;

import logging.DebugLog;

import settingsfetch.SettingsFetcher;
import runnables.TaskCallable;
import settingsmodel.AppData;
import settingsmodel.Settings;
import settingscache.SettingsCache;
import ioutil.Streams;
import taskutil.TaskResults;

import tasks.CompletionListener;
import tasks.CompletionSource;
import tasks.SuccessHandler;
import tasks.Task;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicReference;

import measurement.DelayedTask;
import measurement.Flags;
import measurement.LogArg;
import measurement.Logger;
import measurement.MeasurementPrefs;
import measurement.MeasurementService;
import measurement.TriggerRegistrar;
import measurement.TriggerUri;

import settingsparse.CountDownHolder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One class serves many roles. The constructor sets kind and decides what primary and secondary
 * hold, and each method casts them without checking kind, so calling a method meant for another
 * role fails with ClassCastException. In the code here, kind changes behaviour only in
 * onApplyWindowInsets.
 */
public final class SpeechHelper implements InsetsListener, CompletionListener, SuccessHandler {
    public static SpeechHelper instance;
    public final int kind;
    public Object primary;
    public Object secondary;

    public SpeechHelper(int kind, boolean flag) {
        this.kind = kind;
    }

    // Counts full rows when count items are placed perRow to a row.
    public static int countLines(int count, int perRow) {
        // For perRow of 1 or more, the column resets on reaching perRow, so the else-if branch and
        // the extra final row are never reached and the result is count / perRow. For example, 7
        // items at 3 per row give 2. Only a perRow below 1 reaches them.
        int column = 0;
        int rows = 0;
        for (int i = 0; i < count; i++) {
            if (++column == perRow) {
                rows++;
                column = 0;
            } else if (column > perRow) {
                rows++;
                column = 1;
            }
        }
        return column + 1 > perRow ? rows + 1 : rows;
    }

    public String computeKey(CacheKey key) {
        Object obj = this.secondary;
        String str = null;
        // The holder goes back to the pool in the finally block, also when hashing throws.
        DigestHolder holder = (DigestHolder) ((ObjectPool) obj).acquire();
        try {
            key.updateDigest(holder.digest);
            byte[] bytesDigest = holder.digest.digest();
            // The hex buffer is shared, so it is filled and copied under its lock. new String
            // takes the whole buffer, so its length must be exactly twice the digest length or
            // leftover characters end up in the key.
            char[] buffer = ConsentChecker.hexBuffer;
            synchronized (buffer) {
                for (int i = 0; i < bytesDigest.length; i++) {
                    // Masking with 255 before the shift stops sign extension. Byte 0xA7 gives high
                    // 10 and low 7, written as digits[10] then digits[7].
                    int high = (bytesDigest[i] & 255) >>> 4;
                    int low = bytesDigest[i] & 15;
                    int index = i * 2;
                    char[] digits = ConsentChecker.hexDigits;
                    buffer[index] = digits[high];
                    buffer[index + 1] = digits[low];
                }
                str = new String(buffer);
            }
            return str;
        } finally {
            ((ObjectPool) obj).release(holder);
        }
    }

    @Override
    public void onComplete(Task task) {
        ((Map) ((ProductBuilder) this.secondary).pending).remove((CompletionSource) this.primary);
    }

    /**
     * Lookup and store take the lock separately, so the digest is computed outside it. Two threads
     * missing on the same key both compute it and store the same string.
     */
    public String getKey(CacheKey key) {
        String str;
        Object obj = this.primary;
        synchronized (((KeyCache) obj)) {
            str = (String) ((KeyCache) obj).get(key);
        }
        if (str == null) {
            str = computeKey(key);
        }
        // The value is stored again on a hit as well as on a miss.
        Object obj2 = this.primary;
        synchronized (((KeyCache) obj2)) {
            ((KeyCache) obj2).put(key, str);
        }
        return str;
    }

    /**
     * Valid only when primary is a SparseIntArray, as the int constructor sets for every kind
     * except 4.
     */
    public void clearCache() {
        ((SparseIntArray) this.primary).clear();
    }

    public void onFailure(Throwable error) {
        TriggerRegistrar registrar = (TriggerRegistrar) this.secondary;
        registrar.checkWorkerThread();
        // registering is cleared on every path, including the early return below.
        registrar.registering = false;
        MeasurementService service = (MeasurementService) registrar.service;
        // 1: retry soon, 2: back off and retry, 3: drop the URI
        int errorType;
        // With the flag off, every failure takes the back-off path. Otherwise a null message also
        // backs off. IllegalStateException, a "garbage collected" message or
        // ServiceUnavailableException retries soon, and a "Background" message among those sets
        // backgroundRestricted. A SecurityException drops the URI unless its message ends with
        // READ_DEVICE_CONFIG.
        if (service.config.isEnabled(null, Flags.classifyTriggerErrors)) {
            String message = error.getMessage();
            // Reset on each classified failure, so only the current error can set it.
            registrar.backgroundRestricted = false;
            if (message != null) {
                if (error instanceof IllegalStateException || message.contains("garbage collected")
                        || error.getClass().getSimpleName().equals("ServiceUnavailableException")) {
                    if (message.contains("Background")) {
                        registrar.backgroundRestricted = true;
                    }
                    errorType = 1;
                } else if (error instanceof SecurityException && !message.endsWith("READ_DEVICE_CONFIG")) {
                    errorType = 3;
                } else {
                    errorType = 2;
                }
            } else {
                errorType = 2;
            }
        } else {
            errorType = 2;
        }
        // errorIndex 0 retries soon, 1 backs off and 2 drops. Any other value returns without
        // queueing the URI.
        int errorIndex = errorType - 1;
        TriggerUri trigger = (TriggerUri) this.primary;
        if (errorIndex != 0) {
            if (errorIndex != 1) {
                if (errorIndex != 2) {
                    return;
                }
                // Dropping stores the URI's source and timestamp through saveTriggerUri, resets
                // the delay and moves on to the next URI.
                Logger logger = registrar.log();
                LogArg appId = Logger.safeArg(service.appInfo().appId());
                logger.error.logPair(appId, error, "registerTriggerAsync failed. Dropping URI. App ID, Throwable");
                saveTriggerUri();
                registrar.retryDelaySeconds = 1;
                registrar.registerNextTrigger();
                return;
            }
            registrar.pendingTriggerUris().add(trigger);
            // The delay doubles after each scheduled retry: 1, 2, 4, 8 seconds and so on. Once it
            // passes maxTriggerRetryDelay it resets to 1 and nothing is scheduled, though the URI
            // stays queued.
            if (registrar.retryDelaySeconds > ((Integer) Flags.maxTriggerRetryDelay.get(null)).intValue()) {
                registrar.retryDelaySeconds = 1;
                Logger logger = registrar.log();
                LogArg appId = Logger.safeArg(service.appInfo().appId());
                LogArg cause = Logger.safeArg(error.toString());
                logger.warn.logPair(appId, cause, "registerTriggerAsync failed. May try later. App ID, throwable");
                return;
            }
            Logger logger = registrar.log();
            LogArg appId = Logger.safeArg(service.appInfo().appId());
            LogArg delay = Logger.safeArg(String.valueOf(registrar.retryDelaySeconds));
            LogArg cause = Logger.safeArg(error.toString());
            logger.warn.logTriple("registerTriggerAsync failed. App ID, delay in seconds, throwable", appId, delay, cause);
            int delaySeconds = registrar.retryDelaySeconds;
            // The retry task is created once and rescheduled on later failures.
            if (registrar.retryTask == null) {
                registrar.retryTask = new DelayedTask(registrar, service, 1);
            }
            // Multiplying by 1000L keeps the millisecond value in long arithmetic, so a large
            // delay cannot overflow int.
            registrar.retryTask.schedule(delaySeconds * 1000L);
            registrar.retryDelaySeconds <<= 1;
            return;
        }
        // A quick retry only queues the URI and resets the delay; nothing is scheduled here.
        Logger logger = registrar.log();
        LogArg appId = Logger.safeArg(service.appInfo().appId());
        LogArg cause = Logger.safeArg(error.toString());
        logger.warn.logPair(appId, cause, "registerTriggerAsync failed with retriable error. Will try later. App ID, throwable");
        registrar.retryDelaySeconds = 1;
        registrar.pendingTriggerUris().add(trigger);
    }

    public void speak(String text) {
        SpeechEngine engine = (SpeechEngine) this.primary;
        // Each call gets a fresh UUID, so progress callbacks can tell utterances apart.
        String utteranceId = UUID.randomUUID().toString();
        Bundle bundle = new Bundle();
        // The stream type goes in as a string under the "streamType" key. Queue mode 0 is
        // QUEUE_FLUSH, so the new text replaces anything still queued.
        bundle.putString("streamType", String.valueOf(engine.streamType));
        ((TextToSpeech) engine.textToSpeech).speak(text, 0, bundle, utteranceId);
    }

    /**
     * Both the recognizer and the engine keep the locale. When no TextToSpeech exists yet, the
     * constructor applies the stored locale when it builds one.
     */
    public void setLocale(Locale locale) {
        ((SpeechInput) this.secondary).locale = locale;
        SpeechEngine engine = (SpeechEngine) this.primary;
        engine.locale = locale;
        TextToSpeech textToSpeech = (TextToSpeech) engine.textToSpeech;
        if (textToSpeech != null) {
            textToSpeech.setLanguage(locale);
        }
    }

    public void setCardPadding(int i, int i2, int i3, int i4) {
        CardView cardView = (CardView) this.secondary;
        cardView.B.set(i, i2, i3, i4);
        Rect rect = cardView.A;
        CardView.a(cardView, i + rect.left, i2 + rect.top, i3 + rect.right, i4 + rect.bottom);
    }

    /**
     * A running session, a missing recognizer and a throttled call all exit before any state
     * changes. listening and lastStartTime are set only after startListening returns, so a start
     * that throws is neither marked active nor counted for throttling.
     */
    public void startListening(SpeechProgressView speechProgressView, SpeachView speachView) throws GoogleVoiceTypingDisabledException, SpeechRecognitionNotAvailable {
        SpeechInput input = (SpeechInput) this.secondary;
        if (input.listening) {
            return;
        }
        if (input.recognizer == null) {
            throw new SpeechRecognitionNotAvailable();
        }
        // Ignore starts that come too soon after the previous one.
        if (new Date().getTime() <= input.lastStartTime + input.throttleDelay) {
            DebugLog.warn(SpeechInput.class.getSimpleName(), "Hey man calm down! Throttling start to prevent disaster!");
            return;
        }
        input.progressView = speechProgressView;
        input.speachView = speachView;
        // A null progress view skips the parent check.
        if (speechProgressView != null && !(speechProgressView.getParent() instanceof LinearLayout)) {
            throw new IllegalArgumentException("progressView must be put inside a LinearLayout!");
        }
        // Only the language code is sent, so any country in the locale is not passed on; one
        // result is requested.
        Intent intentPutExtra = new Intent("android.speech.action.RECOGNIZE_SPEECH").putExtra("android.speech.extra.MAX_RESULTS", 1).putExtra("android.speech.extra.PARTIAL_RESULTS", input.partialResults).putExtra("android.speech.extra.LANGUAGE", input.locale.getLanguage()).putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");
        intentPutExtra.putExtra("android.speech.extra.PREFER_OFFLINE", false);
        try {
            input.recognizer.startListening(intentPutExtra);
        } catch (SecurityException unused) {
            throw new GoogleVoiceTypingDisabledException();
        }
        input.listening = true;
        input.lastStartTime = new Date().getTime();
    }

    @Override
    public InsetsCompat onApplyWindowInsets(View view, InsetsCompat insets) {
        switch (this.kind) {
            case 3: {
                // Padding is rebuilt each time from the saved snapshot plus the insets, so
                // repeated inset dispatches do not add up.
                PaddingSnapshot padding = (PaddingSnapshot) this.secondary;
                int start = padding.start;
                SheetInsetsState state = (SheetInsetsState) this.primary;
                InsetsImpl impl = insets.impl;
                InsetValues systemBars = impl.getInsets(7);
                InsetValues gestures = impl.getInsets(32);
                int top = systemBars.top;
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) state.behavior;
                bottomSheetBehavior.w = top;
                boolean rtl = ViewLayout.isRtl(view);
                int paddingBottom = view.getPaddingBottom();
                int paddingLeft = view.getPaddingLeft();
                int paddingRight = view.getPaddingRight();
                boolean fitBottom = bottomSheetBehavior.o;
                if (fitBottom) {
                    // Bottom padding is the bottom inset plus the snapshot's bottom; for example,
                    // 48 + 8 = 56.
                    paddingBottom = (bottomSheetBehavior.v = insets.getBottom()) + padding.bottom;
                }
                int end = padding.end;
                boolean fitLeft = bottomSheetBehavior.p;
                int left = systemBars.left;
                if (fitLeft) {
                    // Start and end swap by layout direction. With start 16, end 8 and a left
                    // inset of 24, the left padding is 40 in LTR and 32 in RTL.
                    paddingLeft = (rtl ? end : start) + left;
                }
                boolean fitRight = bottomSheetBehavior.q;
                int right = systemBars.right;
                if (fitRight) {
                    paddingRight = (!rtl ? end : start) + right;
                }
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                boolean marginLeft = bottomSheetBehavior.s;
                // changed ends as 1 when the top margin was updated; otherwise it follows the side
                // margins. Layout params are set again only when a margin differs, which avoids a
                // needless layout request.
                int changed = 1;
                int sideChanged;
                if (marginLeft && marginLayoutParams.leftMargin != left) {
                    marginLayoutParams.leftMargin = left;
                    sideChanged = 1;
                } else {
                    sideChanged = 0;
                }
                if (bottomSheetBehavior.t && marginLayoutParams.rightMargin != right) {
                    marginLayoutParams.rightMargin = right;
                    sideChanged = 1;
                }
                if (bottomSheetBehavior.u) {
                    int topMargin = marginLayoutParams.topMargin;
                    int systemTop = systemBars.top;
                    if (topMargin != systemTop) {
                        marginLayoutParams.topMargin = systemTop;
                    } else {
                        changed = sideChanged;
                    }
                } else {
                    changed = sideChanged;
                }
                if (changed != 0) {
                    view.setLayoutParams(marginLayoutParams);
                }
                // Top padding stays as the view has it; only left, right and bottom follow the
                // insets.
                view.setPadding(paddingLeft, view.getPaddingTop(), paddingRight, paddingBottom);
                boolean applyGestures = state.applyGestureInsets;
                if (applyGestures) {
                    bottomSheetBehavior.m = gestures.bottom;
                }
                if (fitBottom || applyGestures) {
                    bottomSheetBehavior.J();
                }
                // The insets are returned as received, so children still get them.
                return insets;
            }
            default: {
                // Any kind other than 3 lands here and expects a Rect in primary and a ViewPager
                // in secondary. The pager applies the insets first, and if it consumes them the
                // pages get nothing from here.
                InsetsCompat applied = ViewInsets.applyInsets(view, insets);
                if (!applied.impl.isConsumed()) {
                    int left = applied.getLeft();
                    // The Rect is reused across calls and fully overwritten before use.
                    Rect rect = (Rect) this.primary;
                    rect.left = left;
                    rect.top = applied.getTop();
                    rect.right = applied.getRight();
                    rect.bottom = applied.getBottom();
                    ViewGroup viewGroup = (ViewPager) this.secondary;
                    int childCount = viewGroup.getChildCount();
                    // Keep the smallest inset any page consumed.
                    for (int i = 0; i < childCount; i++) {
                        // Every page receives the same insets, so one page's result never changes
                        // what its siblings see. With a top of 48, pages returning 48 and 0 leave
                        // 0.
                        InsetsCompat childInsets = ViewInsets.dispatchInsets(viewGroup.getChildAt(i), applied);
                        rect.left = Math.min(childInsets.getLeft(), rect.left);
                        rect.top = Math.min(childInsets.getTop(), rect.top);
                        rect.right = Math.min(childInsets.getRight(), rect.right);
                        rect.bottom = Math.min(childInsets.getBottom(), rect.bottom);
                    }
                    applied = applied.replaceInsets(rect.left, rect.top, rect.right, rect.bottom);
                }
                return applied;
            }
        }
    }

    public n_2 dispatch(RequestHolder scope, n_2 value) {
        H1_2.g(scope);
        // Values of any other type pass through unchanged.
        if (!(value instanceof com.google.android.gms.internal.measurement.q_2)) {
            return value;
        }
        com.google.android.gms.internal.measurement.q_2 call = (com.google.android.gms.internal.measurement.q_2) value;
        ArrayList arguments = call.z;
        HashMap map = (HashMap) this.primary;
        String name = call.y;
        // A name added through register goes to its own handler; any other name falls back to the
        // handler in secondary.
        return (map.containsKey(name) ? (s_2) map.get(name) : (s_2) this.secondary).b(name, scope, arguments);
    }

    public void saveTriggerUri() {
        MeasurementComponent component = (TriggerRegistrar) this.secondary;
        SparseArray sources = component.prefs().triggerUriSources();
        TriggerUri trigger = (TriggerUri) this.primary;
        // A source already present keeps only the newest timestamp.
        sources.put(trigger.source, trigger.timestamp);
        MeasurementPrefs prefs = component.prefs();
        int[] keys = new int[sources.size()];
        long[] timestamps = new long[sources.size()];
        // Keys and timestamps are written as parallel arrays in the same index order, and a reader
        // must pair them by index. Every value must be a non-null Long or unboxing fails.
        for (int i = 0; i < sources.size(); i++) {
            keys[i] = sources.keyAt(i);
            timestamps[i] = (Long) sources.valueAt(i);
        }
        Bundle bundle = new Bundle();
        bundle.putIntArray("uriSources", keys);
        bundle.putLongArray("uriTimestamps", timestamps);
        prefs.triggerUris.set(bundle);
    }

    public void register(s_2 handler) {
        // Keyed by each command's toString, so a later handler takes over a command already
        // registered.
        for (E_2 command : (ArrayList<E_2>) handler.a) {
            ((HashMap) this.primary).put(command.toString(), handler);
        }
    }

    public y7 buildConsentRequest(MainSettingsActivity mainSettingsActivity, RequestParameters parameters) {
        try {
            ArrayList testDevices = new ArrayList<>();
            Context application = (Application) this.primary;
            Context applicationContext = application.getApplicationContext();
            // testDevices is always empty here, so debug is 1 only on an emulator, which adds the
            // debug-message preview feature below.
            int debug = !DeviceInfo.isEmulator() && !testDevices.contains(DeviceInfo.hashedId(applicationContext)) ? 0 : 1;
            y7 request = new y7(0);
            request.c = Collections.EMPTY_MAP;
            request.i = Collections.EMPTY_LIST;
            String str = parameters.appId;
            boolean empty = TextUtils.isEmpty(str);
            String missingLabel = null;
            if (empty) {
                BaseBundle bundle = null;
                try {
                    // 128 is PackageManager.GET_META_DATA, needed for metaData to be filled. A
                    // missing package is ignored and leads to the error below when no ID is found.
                    bundle = application.getPackageManager().getApplicationInfo(application.getPackageName(), 128).metaData;
                } catch (PackageManager.NameNotFoundException unused) {
                }
                if (bundle != null) {
                    str = bundle.getString("com.google.android.gms.ads.APPLICATION_ID");
                }
                if (TextUtils.isEmpty(str)) {
                    // The outer catch rethrows this unchanged, so the caller receives the message
                    // and code 3.
                    throw new zzg("The UMP SDK requires a valid application ID in your AndroidManifest.xml through a com.google.android.gms.ads.APPLICATION_ID meta-data tag.\nExample AndroidManifest:\n    <meta-data\n        android:name=\"com.google.android.gms.ads.APPLICATION_ID\"\n        android:value=\"ca-app-pub-0000000000000000~0000000000\">", 3);
                }
            }
            request.d = str;
            List features;
            if (debug == 0) {
                features = Collections.EMPTY_LIST;
            } else {
                ArrayList enabled = new ArrayList<>();
                features = enabled;
                enabled.add(ConsentFeature.PREVIEWING_DEBUG_MESSAGES);
            }
            request.i = features;
            request.c = ((ConsentStore) this.secondary).getValues();
            request.b = Boolean.FALSE;
            request.e = Locale.getDefault().toLanguageTag();
            DelayedAction delayedAction = new DelayedAction();
            delayedAction.platform = 1;
            int sdk = Build.VERSION.SDK_INT;
            delayedAction.apiLevel = sdk;
            delayedAction.model = Build.MODEL;
            delayedAction.platform = 2;
            request.a = delayedAction;
            Configuration configuration = application.getResources().getConfiguration();
            application.getResources().getConfiguration();
            Xc xc = new Xc(17, false);
            List cutouts = Collections.EMPTY_LIST;
            xc.C = cutouts;
            xc.z = configuration.screenWidthDp;
            xc.A_3 = configuration.screenHeightDp;
            xc.B = application.getResources().getDisplayMetrics().density;
            // Cutouts are read only on API 28 and later, and only once the activity's window has
            // root insets; otherwise the list stays empty. Null rectangles are skipped.
            if (sdk >= 28) {
                Window window = mainSettingsActivity.getWindow();
                View decorView = window == null ? null : window.getDecorView();
                WindowInsets rootWindowInsets = decorView == null ? null : decorView.getRootWindowInsets();
                DisplayCutout displayCutout = rootWindowInsets == null ? null : rootWindowInsets.getDisplayCutout();
                if (displayCutout != null) {
                    WebViewStubHelper.verify(displayCutout);
                    ArrayList bounds = new ArrayList<>();
                    cutouts = bounds;
                    for (Rect rect : displayCutout.getBoundingRects()) {
                        if (rect != null) {
                            CutoutRect area = new CutoutRect();
                            area.left = rect.left;
                            area.right = rect.right;
                            area.top = rect.top;
                            area.bottom = rect.bottom;
                            bounds.add(area);
                        }
                    }
                }
            }
            xc.C = cutouts;
            request.f = xc;
            PackageInfo packageInfo = null;
            try {
                // If package info cannot be read, versionCode stays unset and the request is still
                // built.
                packageInfo = application.getPackageManager().getPackageInfo(application.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException unused2) {
            }
            AppDetails details = new AppDetails(2);
            details.packageName = application.getPackageName();
            CharSequence applicationLabel = application.getPackageManager().getApplicationLabel(application.getApplicationInfo());
            // missingLabel is always null, so a null label stays null.
            details.label = applicationLabel != null ? applicationLabel.toString() : missingLabel;
            if (packageInfo != null) {
                // getLongVersionCode exists from API 28; older devices use the int versionCode.
                details.versionCode = Long.toString(Build.VERSION.SDK_INT >= 28 ? packageInfo.getLongVersionCode() : packageInfo.versionCode);
            }
            request.g = details;
            request.h = new IconLoader(3);
            return request;
        } catch (Throwable thrown) {
            // Rethrows the original throwable, checked or not, without wrapping.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public Task then(Object result) throws InterruptedException, ExecutionException, JSONException {
        try {
            // Blocks the calling thread until the background executor returns the settings JSON.
            JSONObject object = (JSONObject) ((SettingsFetcher) this.primary).backgroundWorker.executor.submit(new TaskCallable(2, this)).get();
            FileWriter writer = null;
            // A null result writes nothing and leaves the completion source untouched, but a
            // completed task is still returned.
            if (object != null) {
                y7 controller = (y7) this.secondary;
                Settings settings = ((CountDownHolder) controller.b).parse(object);
                long expiresAt = settings.expiresAt;
                SettingsCache cache = (SettingsCache) controller.d;
                if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                    Log.v("FirebaseCrashlytics", "Writing settings to cache file...", null);
                }
                try {
                    // expires_at is added before serialising, so the cached file carries it. A
                    // failed write is only logged, and the parsed settings are still applied.
                    object.put("expires_at", expiresAt);
                    File cacheFile = (File) cache.cacheFile;
                    writer = new FileWriter(cacheFile);
                    writer.write(object.toString());
                    writer.flush();
                } catch (Exception e) {
                    Log.e("FirebaseCrashlytics", "Failed to cache settings", e);
                } finally {
                    // Runs on both paths, so the file is closed after a failed write too.
                    Streams.closeOrLog(writer, "Failed to close settings writer.");
                }
                y7.c("Loaded settings: ", object);
                // The instance id is saved and the settings reference set before the completion
                // source is resolved, so anything waiting on it finds the new settings already
                // stored.
                String instanceId = ((AppData) controller.a).instanceId;
                SharedPreferences.Editor editor = ((Context) controller.f)
                        .getSharedPreferences("com.google.firebase.crashlytics", 0).edit();
                editor.putString("existing_instance_identifier", instanceId);
                editor.apply();
                ((AtomicReference) controller.h).set(settings);
                ((CompletionSource) ((AtomicReference) controller.i).get()).trySetResult(settings);
            }
            return TaskResults.completed(null);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Arguments come as primary, kind, secondary. The four-argument form below takes secondary
     * first and ignores its flag.
     */
    public SpeechHelper(Object primary, int kind, Object secondary) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    public SpeechHelper(Object secondary, Object primary, int kind, boolean flag) {
        this.kind = kind;
        this.secondary = secondary;
        this.primary = primary;
    }

    /**
     * Sets kind 9 with only a context; secondary stays null.
     */
    public SpeechHelper(Context context) {
        this.kind = 9;
        this.primary = context;
        this.secondary = null;
    }

    /**
     * The engine's TextToSpeech is built only when it has none, so a reused engine keeps its
     * existing instance and listeners.
     */
    public SpeechHelper(Context context, TtsInitListener initListener, SpeechInput input, SpeechEngine engine) {
        this.kind = 0;
        this.secondary = input;
        input.init(context);
        this.primary = engine;
        engine.initListener = initListener;
        if (((TextToSpeech) engine.textToSpeech) == null) {
            engine.progressListener = new UtteranceCallback(context, (HashMap) engine.utterances);
            // The application context keeps the speech engine from holding on to the caller's
            // context.
            TextToSpeech textToSpeech = new TextToSpeech(context.getApplicationContext(), (TtsInitListener) engine.initListener);
            engine.textToSpeech = textToSpeech;
            textToSpeech.setOnUtteranceProgressListener((UtteranceCallback) engine.progressListener);
            ((TextToSpeech) engine.textToSpeech).setLanguage((Locale) engine.locale);
            ((TextToSpeech) engine.textToSpeech).setPitch(1.0f);
            ((TextToSpeech) engine.textToSpeech).setSpeechRate(1.0f);
            // With no voice chosen, the engine's default voice is taken.
            if (((Voice) engine.voice) == null) {
                engine.voice = ((TextToSpeech) engine.textToSpeech).getDefaultVoice();
            }
            ((TextToSpeech) engine.textToSpeech).setVoice((Voice) engine.voice);
        }
    }

    public SpeechHelper(MagicTextView magicTextView) {
        this.kind = 10;
        this.primary = magicTextView;
        this.secondary = new TextViewEmojiHelper(magicTextView);
    }

    public SpeechHelper(EmojiExtractEditText emojiExtractEditText) {
        this.kind = 1;
        this.primary = emojiExtractEditText;
        EmojiTextWatcher watcher = new EmojiTextWatcher(emojiExtractEditText);
        this.secondary = watcher;
        emojiExtractEditText.addTextChangedListener(watcher);
        // Double-checked locking builds the shared factory once. The class lookup skips static
        // initialisation, and if it fails watcherClass stays unset while the factory is still
        // installed.
        if (EmojiEditableFactory.instance == null) {
            synchronized (EmojiEditableFactory.lock) {
                if (EmojiEditableFactory.instance == null) {
                    EmojiEditableFactory factory = new EmojiEditableFactory();
                    try {
                        EmojiEditableFactory.watcherClass = Class.forName("android.text.DynamicLayout$ChangeWatcher", false, EmojiEditableFactory.class.getClassLoader());
                    } catch (Throwable unused) {
                    }
                    EmojiEditableFactory.instance = factory;
                }
            }
        }
        emojiExtractEditText.setEditableFactory(EmojiEditableFactory.instance);
    }

    public SpeechHelper(ViewPager viewPager) {
        this.kind = 5;
        this.secondary = viewPager;
        // One Rect per pager, reused by every inset pass.
        this.primary = new Rect();
    }

    public SpeechHelper(CardView cardView) {
        this.kind = 15;
        this.secondary = cardView;
    }

    public SpeechHelper(int kind) {
        this.kind = kind;
        switch (kind) {
            case 4:
                this.primary = new KeyCache(3, 1000L);
                this.secondary = ObjectPools.create(10, new UnitConversionTable(10));
                return;
            case 7: {
                ApiAvailability availability = ApiAvailability.shared;
                this.primary = new SparseIntArray();
                this.secondary = availability;
                return;
            }
            // Any kind other than 4 and 7 gets two empty SparseIntArrays.
            default:
                this.primary = new SparseIntArray();
                this.secondary = new SparseIntArray();
                return;
        }
    }

    /**
     * The cast is erased, so the throwable leaves as-is even when checked. The RuntimeException
     * return type lets callers write throw for flow analysis, and the method never returns.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
