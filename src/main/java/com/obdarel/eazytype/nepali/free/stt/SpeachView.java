/*
 * Implements the voice-typing panel of the keyboard as a LinearLayout. Once inflated, it wires its
 * buttons to a shared SpeechHelper and to LatinIME's text committer and keyboard panel. Tapping
 * the mic picks the recognizer locale from the language button's label, switches the mic icon,
 * posts a listening status and starts listening. handleRecognitionResult later restores the idle
 * state and either commits the recognized text or speaks a retry prompt. Candidate rows come from
 * two pools of pre-inflated views, one for the inline strip and one for an expandable popup, and
 * status text is posted as Message objects through a StatusMessageHandler.
 */
package com.obdarel.eazytype.nepali.free.stt;

import app.keyboard.click.KeyPressTouchListener;
import app.keyboard.click.MultiActionClickListener;

import handlers.StatusMessageHandler;

import app.styleable.StyleableAttrs;

import app.keyboard.click.KeyPressClickListener;
import speech.KeyboardId;
import speech.MicTouchAction;
import app.speech.SpeechHelper;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.speech.tts.TextToSpeech;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;

import app.ads.StickerUtils;
import app.ads.SuggestionSource;

import com.android.inputmethod.latin.LatinIME;
import com.google.android.flexbox.FlexboxLayout;
import com.obdarel.eazytype.nepali.free.R;
import com.obdarel.eazytype.nepali.free.setup.SpeechToTextActivity;
import com.obdarel.eazytype.nepali.free.stt.ui.SpeechProgressView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import app.keyboard.panel.KeyboardPanel;
import app.keyboard.panel.ThemeInfo;

import input.TextCommitter;
import app.layout.FlexItemLayoutParams;
import app.suggestion.Suggestion;
import stt.SpeechInput;
import stt.TtsInitListener;
import tts.SpeechEngine;

public class SpeachView extends LinearLayout implements View.OnClickListener{
    /**
     * Last non-empty list passed to showCandidates. It is static, so every instance shares it, and
     * the keyboard toggle reads it to fill the popup.
     */
    public static ArrayList candidates = new ArrayList();
    public static ImageView toggleImage;
    /**
     * Static, so shared across instances. The popup is created only once, but each new instance's
     * constructor replaces its content view with freshly inflated content.
     */
    public static View closeButton; public static FlexboxLayout candidateContainer; public static PopupWindow popupWindow;
    /**
     * Icon read from the strip style in the constructor. It is restored on the toggle whenever the
     * popup is closed.
     */
    public static Drawable defaultIcon;
    public android.content.Context
            context;
    public SpeechHelper speechRecognizer;
    public View spaceButton;
    public View newlineButton;

    /**
     * Pool of 101 pre-inflated rows for the popup, filled once in the constructor and reused by
     * index each time the popup opens.
     */
    public final ArrayList cachedViews = new ArrayList<>();
    public LinearLayout candidateList;
    public Button languageButton;
    public Button settingsButton;
    public TextView keyboardLabel;
    public ImageView micImage;
    public ViewGroup micContainer;
    public ImageView iconImage;
    public TextView hintTextView;
    public ImageView clearIcon;
    public TextView statusTextView;
    public ViewGroup permissionContainer;
    public SpeechProgressView speechProgress;
    /**
     * Zero until onFinishInflate reads it from the theme. showCandidates and the popup reapply it
     * to every row they display, so shown rows pick up the themed color.
     */
    public int textColor;
    public Drawable micIdleDrawable;
    public Drawable micActiveDrawable;
    public final Drawable expandedDrawable;
    public final Drawable toggleIcon;
    public final Drawable candidateBackground;

    /**
     * Nepali status and prompt strings. idleMessage is also what the status reverts to after a
     * result or after any failed attempt to start listening.
     */
    public final String idleMessage = "आवाज टाइप सुरु गर्न बटनमा क्लिक गर्नुहोस्।";
    public final String listeningMessage ="कुराकानी सुरु..";
    public final String permissionMessage ="अनुमति..";
    public final String shareMessage ="आफ्नो अनुभव साझा गर्नुहोस्..";
    public final String notUnderstoodMessage ="बुझ्नुभएन कृपया फेरि बोल्नुहोस्ं";

    public boolean candidatesVisible = true;
    /**
     * Pool of 101 rows for the inline strip. showCandidates reuses them by position rather than
     * inflating new views.
     */
    public final ArrayList candidateViews = new ArrayList<>();
    public final StatusMessageHandler messageHandler = new StatusMessageHandler(this);
    public final MultiActionClickListener candidateClickListener = new MultiActionClickListener(6, this);
    /**
     * Ten density-independent pixels converted to pixels. It is used as the left and right padding
     * of each candidate row.
     */
    public final int candidatePadding = StickerUtils.dpToPx(10);
    public SpeachView(android.content.Context context,
                      AttributeSet attrs) {
        super(context, attrs, 2130969401);
        this.context=context;
        populateCandidateViews();
        // Reads the strip icon style and the word style. Indices 1, 2 and 5 of the first and index
        // 1 of the second follow the order of the StyleableAttrs arrays, and both arrays are
        // recycled once the drawables are taken out.
        TypedArray av = getContext().obtainStyledAttributes(
                attrs, StyleableAttrs.suggestionStrip, R.attr.candidateStyle, R.style.SuggestionStripIcons);
        TypedArray candidateAttrs = getContext().obtainStyledAttributes(
                attrs, StyleableAttrs.wordHelperStyle, R.attr.candidateStyle, R.style.SuggestionWord);
        this.expandedDrawable = av.getDrawable(2);
        this.toggleIcon = av.getDrawable(5);
        this.candidateBackground = candidateAttrs.getDrawable(1);
        defaultIcon = av.getDrawable(1);
        av.recycle();
        candidateAttrs.recycle();
        // Inflates the popup's content. It holds the more-suggestions icon, the close frame that
        // dismisses the popup, and the flexbox that receives candidate rows.
        ViewGroup viewGroup = (ViewGroup) ((LayoutInflater) getContext().getSystemService("layout_inflater"))
                .inflate(2131624022, null);
        ImageView imageView = viewGroup.findViewById(R.id.more_suggestions_btn_1);
        Drawable drawable = this.toggleIcon;
        if (drawable != null) {
            imageView.setImageDrawable(drawable);
        }
        imageView.setOnTouchListener(new KeyPressTouchListener(new KeyPressClickListener()));
        closeButton = viewGroup.findViewById(R.id.more_suggestions_frame);
        closeButton.setOnClickListener(this);
        closeButton.setBackgroundColor(-65536);
        // The popup is bound to LatinIME.instance, so that instance must already exist when the
        // first panel is constructed; later instances reuse the same window.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(LatinIME.instance);
        }
        popupWindow.setContentView(viewGroup);
        candidateContainer = viewGroup.findViewById(R.id.flexboxLayout);
        viewGroup.setBackground(getBackground());
        popupWindow.setContentView(viewGroup);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService("layout_inflater");
        // Loop bounds 0 to 100 inclusive give 101 rows. Each row carries a placeholder Suggestion
        // tag until the popup overwrites it with a real candidate.
        for (int i = 0; i <= 100; i++) {
            ViewGroup viewGroup1 = (ViewGroup) inflater.inflate(2131624146, null);
            Button button = viewGroup1.findViewById(R.id.suggestion_item);
            if (i == 0) {
                button.setTextColor(textColor);
            } else {
                button.setTextColor(textColor);
            }
            Suggestion suggestion = new Suggestion();
            suggestion.text = "----------------------------------------";
            button.setText(suggestion.text);
            button.setTag(suggestion);
            this.cachedViews.add(viewGroup1);
            button.setOnClickListener(this.candidateClickListener);
        }
        this.context=context;
        // This second call leaves the pool as it is, because the guard inside finds candidateViews
        // already filled.
        populateCandidateViews();
    }

    public final void populateCandidateViews() {
        // The guard keeps the pool from being filled twice for the same instance; it creates 101
        // rows tagged with placeholder suggestions.
        if (candidateViews.size()<=0){
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService("layout_inflater");
            for (int i = 0; i <= 100; i++) {
                ViewGroup viewGroup1 = (ViewGroup) inflater.inflate(2131624146, null);
                Button button = viewGroup1.findViewById(R.id.suggestion_item);
                if (i == 0) {
                    button.setTextColor(textColor);
                } else {
                    button.setTextColor(textColor);
                }
                Suggestion suggestion = new Suggestion();
                suggestion.text = "&";
                button.setText(suggestion.text);
                button.setTag(suggestion);
                this.candidateViews.add(viewGroup1);
                button.setOnClickListener(this.candidateClickListener);
            }
        }
    }


    /**
     * Called with the recognized text. It first returns the mic icon and status line to idle, then
     * acts on the text.
     */
    public final void handleRecognitionResult(String arrayList){
        this.micImage.setImageDrawable(this.micIdleDrawable);
        Message message = new Message();
        message.obj = idleMessage;
        messageHandler.sendMessage(message);
        // An empty result triggers a spoken retry prompt instead of a commit. When LatinIME has no
        // text committer, non-empty text is dropped without notice.
        if (arrayList.isEmpty()) {
            speechRecognizer.speak2(notUnderstoodMessage);
        } else {
            TextCommitter textCommitter = LatinIME.textCommitter;
            if (textCommitter != null) {
                textCommitter.commit(arrayList);
            }
        }

    }

    /**
     * A null or empty list leaves the strip and the shared candidates untouched. Otherwise the
     * strip is rebuilt from the pool by position, so the list must hold Suggestion objects and at
     * most 101 of them; for a list of 3, rows 0 to 2 are reused and the rest stay detached.
     */
    public final void showCandidates(ArrayList arrayList) {
        if (arrayList!=null){
            if (arrayList.size()==0){
                return;
            }
            candidates = arrayList;
            this.candidatesVisible = true;
            this.candidateList.removeAllViews();
            for (int i = 0; i < arrayList.size(); i++) {
                ViewGroup viewGroup = (ViewGroup) candidateViews.get(i);
                TextView textView = viewGroup.findViewById(R.id.suggestion_item);
                textView.setTextColor(textColor);
                Suggestion suggestion = (Suggestion) arrayList.get(i);
                textView.setText(suggestion.text);
                textView.setTag(suggestion);
                viewGroup.setTag(suggestion);
                // Each row gets its own drawable built from the shared constant state, so state
                // changes on one row's background don't show on the others.
                textView.setBackground(this.candidateBackground.getConstantState().newDrawable());
                int padding = this.candidatePadding;
                textView.setPadding(padding, 0, padding, 0);

                this.candidateList.addView(viewGroup);
            }
            System.gc();
        }
    }

    @Override
    public void onClick(View view) {
        Drawable drawable;
        String str=idleMessage;
        final StatusMessageHandler handler=messageHandler;
        // Dispatches on the clicked view's id. Every case reads fields that onFinishInflate
        // assigns, so clicks are only handled correctly after inflation has finished.
        switch (view.getId()) {
            case R.id.languageButton:
                    // The label is compared case-insensitively. Each tap flips the label, the
                    // recognizer locale and the punctuation set shown in the strip.
                    if (languageButton.getText().toString().toLowerCase().equals("nepali")){
                        languageButton.setText("English");
                        speechRecognizer.setLanguage2(new Locale("ne-IN"));
                        showCandidates(SuggestionSource.latinPunctuationEntries);
                    }else{
                        languageButton.setText("Nepali");
                        speechRecognizer.setLanguage2(new Locale("en-IN"));
                        showCandidates(SuggestionSource.hindiPunctuationEntries);
                    }
                break;
            case R.id.settingsButton:
                Context context = getContext();
                Intent intent = new Intent(context, SpeechToTextActivity.class);
                // The flags are given as a raw constant. The extra tells the activity that it was
                // opened from this panel.
                intent.setFlags(805306368);
                intent.putExtra("start_from_speech_view", true);
                LatinIME.instance.startActivity(intent);
                break;
            case R.id.keyboardLabel:
                KeyboardPanel keyboardPanel;
                // Reads the last stored keyboard id from shared preferences, defaulting to 9 when
                // none is saved, and switches the keyboard panel back to that mode.
                int keyboardId = getContext().getSharedPreferences("com.obdarel.eazytype.nepali_preferences", 0)
                        .getInt("current_keyboard_id", 9);
                keyboardPanel = LatinIME.keyboardPanel;
                keyboardPanel.setKeyboardMode(keyboardId);
                break;
            case R.id.space_button:
                // Unlike handleRecognitionResult, the space and newline cases use the committer
                // without a null check.
                TextCommitter textCommitter2 = LatinIME.textCommitter;
                textCommitter2.commit(" ");
                break;
            case R.id.newline_button:
                TextCommitter textCommitter3 = LatinIME.textCommitter;
                textCommitter3.commit("\n");
                break;
            // Nothing happens when no recognizer is set. Otherwise the locale is reapplied from
            // the label before every start, so it matches whatever the language button currently
            // shows.
            case R.id.speak:
                if (speechRecognizer != null) {
                    if (languageButton.getText().toString().toLowerCase().equals("nepali")){
                        speechRecognizer.setLanguage2(new Locale("ne-IN"));
                    }
                    else{
                        speechRecognizer.setLanguage2(new Locale("en-IN"));
                    }
                    try {
                        micImage.setImageDrawable(micActiveDrawable);
                        final Message message = new Message();
                        message.obj = listeningMessage;
                        handler.sendMessage(message);
                        // Assumes the helper's primary engine is a SpeechEngine. Any utterance
                        // still playing is stopped before listening begins.
                        TextToSpeech textToSpeech = ((SpeechEngine) speechRecognizer.primary).textToSpeech;
                        if (textToSpeech!=null)
                            textToSpeech.stop();
                        speechRecognizer.startListening(speechProgress,this);

                    } catch (SpeechRecognitionNotAvailable e) {
                        e.printStackTrace();
                        speechRecognizer.speak2("speechRecognitionNotAvailable : Speech To Text not available on this device.");
                        final Message message = new Message();
                        message.obj = str;
                        handler.sendMessage(message);
                    } catch (GoogleVoiceTypingDisabledException e) {
                        e.printStackTrace();
                        speechRecognizer.speak2("GoogleVoiceTypingDisabledException : Speech To Text not available on this device.");
                        final Message message = new Message();
                        message.obj = str;
                        handler.sendMessage(message);
                    } catch (Exception e) {
                        e.printStackTrace();
                        final Message message = new Message();
                        message.obj = str;
                        handler.sendMessage(message);
                    }
                }
                break;
            case R.id.keyboardToggle:
                // Opening the popup swaps in the expanded icon and refills the flexbox from the
                // cached rows.
                if (!popupWindow.isShowing()) {
                    if (view instanceof ImageView) {
                        ImageView imageView = (ImageView) view;
                        imageView.setImageDrawable(expandedDrawable);
                    }
                    candidateContainer.removeAllViews();
                    // Shows at most min(candidates.size(), 101) rows; with 120 candidates, only
                    // the first 101 appear.
                    for (int i = 0; i < candidates.size() && i < this.cachedViews.size(); i++) {
                        ViewGroup viewGroup = (ViewGroup) cachedViews.get(i);
                        TextView textView = viewGroup.findViewById(R.id.suggestion_item);
                        textView.setText(((Suggestion) candidates.get(i)).text);
                        textView.setTag(candidates.get(i));
                        viewGroup.setTag(candidates.get(i));
                        textView.setBackground(this.candidateBackground.getConstantState().newDrawable());
                        textView.setTextColor(this.textColor);
                        int padding = this.candidatePadding;
                        textView.setPadding(padding, 0, padding, 0);
                        // Flexbox item parameters let the rows wrap across lines inside the popup.
                        viewGroup.setLayoutParams(new FlexItemLayoutParams());
                        candidateContainer.addView(viewGroup);
                        MultiActionClickListener candidateClickListener = this.candidateClickListener;
                        viewGroup.setOnClickListener(candidateClickListener);
                        textView.setOnClickListener(candidateClickListener);
                        viewGroup.setTag(textView.getTag(2132017385));
                    }
                    // Anchors the popup below the toggle. The return skips the closing branch, and
                    // the break after it is reached only when the popup was already open.
                    popupWindow.showAsDropDown(view);
                    return;
                } else {
                    popupWindow.dismiss();
                    if (view instanceof ImageView) {
                        ImageView imageView = (ImageView) view;
                        drawable = defaultIcon;
                        imageView.setImageDrawable(drawable);
                    }
                }
                break;

            // The close frame uses the static toggleImage, which is the toggle found by the most
            // recently inflated instance, to restore the default icon.
            case R.id.more_suggestions_frame:
                drawable = defaultIcon;
                toggleImage.setImageDrawable(drawable);
                if (popupWindow.isShowing()){
                    popupWindow.dismiss();
                }
                break;


        }
    }

    @Override
    public final void onFinishInflate() {

        // Uses the context stored by the constructor. SpeechHelper is created with it, and the
        // theme wrappers below are built from it.
        Context context =this.context;
        super.onFinishInflate();
        // Static and overwritten by each instance that inflates, so the close-frame handler acts
        // on the newest toggle.
        toggleImage = (ImageView) findViewById(R.id.keyboardToggle);
        toggleImage.setImageDrawable(defaultIcon);
        toggleImage.setOnClickListener(this);
        this.languageButton = (Button) findViewById(R.id.languageButton);
        this.settingsButton = (Button) findViewById(R.id.settingsButton);
        this.keyboardLabel = (TextView) findViewById(R.id.keyboardLabel);
        this.micImage = (ImageView) findViewById(R.id.speak);
        this.micContainer = (ViewGroup) findViewById(R.id.mic_container);
        this.iconImage = (ImageView) findViewById(R.id.icon);
        this.hintTextView = (TextView) findViewById(R.id.hint);
        this.clearIcon = (ImageView) findViewById(R.id.clear_icon);
        this.statusTextView = (TextView) findViewById(R.id.message);
        this.permissionContainer = (ViewGroup) findViewById(R.id.permission_container);

        // These backgrounds are provisional. The theme section further down replaces the language,
        // settings and icon backgrounds.
        languageButton.setBackground(candidateBackground);
        iconImage.setBackground(candidateBackground);
        iconImage.setImageDrawable(null);
        languageButton.setBackground(candidateBackground);
        settingsButton.setTextColor(textColor);
        int padding = StickerUtils.dpToPx(10);
        languageButton.setPadding(padding, 0, padding, 0);
        languageButton.setTextColor(textColor);
        this.languageButton.setOnClickListener(this);
        this.settingsButton.setOnClickListener(this);
        this.keyboardLabel.setOnClickListener(this);
        this.micImage.setOnClickListener(this);
        this.hintTextView.setText(shareMessage);
        this.clearIcon.setOnClickListener(new KeyboardId());
        this.candidateList = (LinearLayout) findViewById(R.id.candidateList);
        // the speech helper is shared by all views and created once
        if (SpeechHelper.instance == null) {
            // The helper is built only when none exists. Its speech engine starts with the device
            // default locale, a fixed stream type and an empty utterance map, and later panels
            // reuse the same helper.
            TtsInitListener ttsInitListener = new TtsInitListener();
            SpeechInput speechInput = new SpeechInput();
            SpeechEngine ttsEngine = new SpeechEngine();
            ttsEngine.locale = Locale.getDefault();
            ttsEngine.streamType = 3;
            ttsEngine.utterances = new HashMap<>();
            SpeechHelper.instance = new SpeechHelper(context, ttsInitListener, speechInput, ttsEngine);
        }
        speechRecognizer = SpeechHelper.instance;
        // The initial locale comes from the button label defined in the layout.
        if (languageButton.getText().toString().toLowerCase().equals("nepali")){
            speechRecognizer.setLanguage2(new Locale("ne-IN"));
            showCandidates(SuggestionSource.hindiPunctuationEntries);
        }
        else{
            speechRecognizer.setLanguage2(new Locale("en-IN"));
            showCandidates(SuggestionSource.latinPunctuationEntries);
        }
        this.micContainer.setOnTouchListener(new KeyPressTouchListener(new MicTouchAction()));
        this.statusTextView.setText(idleMessage);
        // Checked here and again on every visibility change, so a permission granted in the
        // meantime is reflected the next time the panel is shown.
        boolean hasPermission = ContextCompat.checkSelfPermission(getContext(), "android.permission.RECORD_AUDIO") == PackageManager.PERMISSION_GRANTED;
        if (!hasPermission) {
            // Without record permission, the settings button takes the container's place and shows
            // the permission message; tapping it opens the speech-to-text activity.
            this.permissionContainer.setVisibility(View.GONE);
            this.settingsButton.setVisibility(View.VISIBLE);
            this.settingsButton.setText(this.permissionMessage);
        } else {
            this.permissionContainer.setVisibility(View.VISIBLE);
            this.settingsButton.setVisibility(View.GONE);
        }
        this.speechProgress = (SpeechProgressView) findViewById(R.id.speech_progress_view);
        this.spaceButton = findViewById(R.id.space_button);
        this.newlineButton = findViewById(R.id.newline_button);
        this.spaceButton.setOnClickListener(this);
        this.newlineButton.setOnClickListener(this);
        getResources().getDimension(2131165280);
        getResources().getDimension(2131165317);
        setLayoutParams(new LinearLayout.LayoutParams(-1, 0));

        //applying themes

            ThemeInfo themeInfo = ThemeInfo.getCurrent(getContext());
            // Resolves the theme in two steps. One attribute of the current ThemeInfo style yields
            // the id of a candidate style, and seven attributes are then read from that style.
            // Index 0 is the background, 1 the button background, 2 the icon image, 3 the text
            // color, 4 the idle mic, 5 the clear icon and 6 the active mic.
            int[] themeAttrIds = {
                    2130969401
            };
            int resId = themeInfo.styleId;
            int candidateResId = new ContextThemeWrapper(context, resId).getTheme().
                    obtainStyledAttributes(themeInfo.styleId, themeAttrIds).
                    getResourceId(0, 0);

            Drawable bg=null;
        TypedArray typedArray = new ContextThemeWrapper(context, candidateResId).getTheme().obtainStyledAttributes(candidateResId,
                new int[]{
                        /* 0 */android.R.attr.background,
                        /* 1 */2130969346,
                        /* 2 */2130969237,
                        /* 3 */2130969384,
                        /* 4 */2130969272,
                        /* 5 */2130969263,
                        /* 6 */2130969273

                });


                // Bounds the background to the screen width and to the combined height of the
                // keyboard content and bottom bar. A measured height of 0 falls back to the
                // laid-out height, so 600 plus 120 gives 720. Without a content layout, the height
                // stays 0.
                try {
                    bg = context.getResources().getDrawable(typedArray.getResourceId(0, 0));

                    if (bg != null) {
                        int[] screenSize = StickerUtils.getScreenSize(getContext());
                        KeyboardPanel keyboardPanel = LatinIME.keyboardPanel;

                        View view = keyboardPanel.contentLayout;
                        int height = 0;
                        if (view != null) {
                            int measuredHeight = view.getMeasuredHeight();
                            if (measuredHeight <= 0) {
                                measuredHeight = keyboardPanel.contentLayout.getHeight();
                            }
                            int measuredHeight2 = keyboardPanel.bottomBar.getMeasuredHeight();
                            if (measuredHeight2 <= 0) {
                                measuredHeight2 = keyboardPanel.bottomBar.getHeight();
                            }
                            height = measuredHeight2 + measuredHeight;
                        }

                        bg.setBounds(0, 0, screenSize[0], height);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    int color = typedArray.getColor(0, 0);
                    ColorDrawable colorDrawable = new ColorDrawable();
                    colorDrawable.setColor(color);
                    bg = colorDrawable;
                }


                setBackground(bg);
                // Index 1 is loaded three times, once each for the language button, settings
                // button and icon backgrounds.
                Drawable languageButton = context.getResources().getDrawable(typedArray.getResourceId(1, 0));
                Drawable iconImage = context.getResources().getDrawable(typedArray.getResourceId(1, 0));
                Drawable settingsButton = context.getResources().getDrawable(typedArray.getResourceId(1, 0));
                Drawable toggleButton = context.getResources().getDrawable(typedArray.getResourceId(2, 0));

                this.languageButton.setBackground(languageButton);
                this.settingsButton.setBackground(settingsButton);
                this.iconImage.setBackground(iconImage);
                this.iconImage.setImageDrawable(toggleButton);

                // Index 3 must name a color resource. It becomes the text color for the buttons,
                // the status lines and every candidate row shown from now on.
                this.textColor =  context.getResources().getColor(typedArray.getResourceId(3,0));

                Drawable mic = context.getResources().getDrawable(typedArray.getResourceId(4, 0));

                // The clear icon is optional. If loading it throws, the failure is logged and the
                // icon keeps the image it had from the layout.
                Drawable micClose = null;
                try {
                    micClose = context.getResources().getDrawable(typedArray.getResourceId(5, 0));
                }catch (Exception e){
                    e.printStackTrace();
                }
                Drawable micActive = context.getResources().getDrawable(typedArray.getResourceId(6, 0));
                typedArray.recycle();

                if (micClose!=null){
                    clearIcon.setImageDrawable(micClose);
                }
                // Both mic drawables get the same 72-dp square bounds, so swapping idle and active
                // icons keeps the same size.
                int micBitmapSize = StickerUtils.dpToPx(72);
                mic.setBounds(0, 0, micBitmapSize, micBitmapSize);
                micActive.setBounds(0, 0, micBitmapSize, micBitmapSize);
                this.micIdleDrawable = mic;
                this.micActiveDrawable = micActive;
                this.micImage.setImageDrawable(mic);

                this.languageButton.setTextColor(textColor);
                this.settingsButton.setTextColor(textColor);
                this.hintTextView.setTextColor(textColor);
                this.statusTextView.setTextColor(textColor);
                // This last call replaces the strip chosen by the label check above, leaving the
                // Hindi punctuation set in the strip.
                showCandidates(SuggestionSource.hindiPunctuationEntries);
            }

    @Override
    public final void onVisibilityChanged(View v, int visibility) {
        super.onVisibilityChanged(v,visibility);
        boolean hasPermission = ContextCompat.checkSelfPermission(getContext(), "android.permission.RECORD_AUDIO") == PackageManager.PERMISSION_GRANTED;
        if (!hasPermission) {
            this.permissionContainer.setVisibility(View.GONE);
            this.settingsButton.setVisibility(View.VISIBLE);
            this.settingsButton.setText(this.permissionMessage);
        } else {
            this.permissionContainer.setVisibility(View.VISIBLE);
            this.settingsButton.setVisibility(View.GONE);
        }
        if (LatinIME.instance.getCurrentInputEditorInfo().inputType != 64) {
            findViewById(R.id.toggle_container).setVisibility(View.GONE);
        }
    }

}
