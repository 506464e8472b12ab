package messaging;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.android.inputmethod.latin.LatinIME;

import java.util.ArrayList;

import app.suggest.AsyncSuggestHelper;
import spellcheck.SpellCheckHandler;

/**
 * Looks suggestions up off the main thread. Each request is answered with the same what on the
 * main thread, where the input logic shows it: 0 Nepali words, 1 English words, 2 the symbol list,
 * 3 and 4 the word sets of the word-key layout.
 */
public final class MessageHandler {

    // Words per page of the word-key layout, and its pages
    private static final int SLOTS = 15;
    private static final int PAGES = 5;

    public final SpellCheckHandler target;
    public Handler mainHandler;
    public Handler worker;

    public MessageHandler(SpellCheckHandler target) {
        this.target = target;
    }

    public void start() {
        HandlerThread thread = new HandlerThread("suggestions");
        thread.start();
        mainHandler = new Handler(Looper.getMainLooper(), target);
        worker = new Handler(thread.getLooper(), this::lookUp);
    }

    /** Queues a request; the typed word is copied now, as the composer goes on changing. */
    public void post(Message message) {
        worker.obtainMessage(message.what, String.valueOf(message.obj)).sendToTarget();
    }

    private boolean lookUp(Message request) {
        String word = (String) request.obj;
        LatinIME ime = LatinIME.instance;
        Object result;
        switch (request.what) {
            case 0:
                result = ads.KeyboardFactory.getSuggestions(ime, word);
                break;
            case 1:
                result = AsyncSuggestHelper.getSuggestionsWithFallback(ime, word);
                break;
            case 3:
            case 4:
                result = toPages(word.isEmpty() ? new ArrayList() : ads.KeyboardFactory.getSuggestions(ime, word));
                break;
            default:
                result = null;
        }
        mainHandler.obtainMessage(request.what, result).sendToTarget();
        return true;
    }

    // Splits the words into pages of the word-key layout's slots.
    private static ArrayList[] toPages(ArrayList words) {
        ArrayList[] pages = new ArrayList[PAGES];
        for (int i = 0; i < words.size() && i < SLOTS * PAGES; i++) {
            if (pages[i / SLOTS] == null) pages[i / SLOTS] = new ArrayList();
            pages[i / SLOTS].add(words.get(i));
        }
        return pages;
    }
}
