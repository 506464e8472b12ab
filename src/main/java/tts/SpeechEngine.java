package tts;

import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.speech.tts.Voice;

import java.util.HashMap;
import java.util.Locale;

/**
 * The text-to-speech side of SpeechHelper. SpeechHelper builds textToSpeech from these settings
 * the first time and speaks the panel's prompts through it.
 */
public class SpeechEngine {
    public TextToSpeech textToSpeech;
    public TextToSpeech.OnInitListener initListener;
    public UtteranceProgressListener progressListener;
    /**
     * Handed to the progress listener, which looks each utterance id up in it.
     */
    public HashMap utterances;
    public Locale locale;
    public Voice voice;
    /**
     * Audio stream for the prompts, passed to speak as the "streamType" parameter.
     */
    public int streamType;
}
