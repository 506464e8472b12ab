/*
 * Tracks text-to-speech utterances by id. When the engine reports an utterance done or failed, its
 * id is removed from a map shared with the caller, and a start leaves it in place. The context is
 * held only weakly.
 */
package app.speech;

import android.content.Context;
import android.speech.tts.UtteranceProgressListener;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public final class UtteranceCallback extends UtteranceProgressListener {
    /**
     * Held weakly so a long-lived speech listener does not keep the context alive.
     */
    public final WeakReference contextRef;
    /**
     * Owned by the caller and keyed by utterance id; this class only removes entries.
     */
    public final HashMap pending;

    public UtteranceCallback(Context context, HashMap pending) {
        this.contextRef = new WeakReference<>(context);
        this.pending = pending;
    }

    @Override // android.speech.tts.UtteranceProgressListener
    public final void onDone(String id) {
        // An id that is absent, or mapped to null, is left alone.
        if (this.pending.get(id) != null) {
            this.pending.remove(id);
        }
        Context context = (Context) this.contextRef.get();
    }

    @Override // android.speech.tts.UtteranceProgressListener
    public final void onError(String id) {
        // An error clears the entry the same way completion does.
        if (this.pending.get(id) != null) {
            this.pending.remove(id);
        }
        Context context = (Context) this.contextRef.get();
    }

    @Override // android.speech.tts.UtteranceProgressListener
    public final void onStart(String id) {
        if (this.pending.get(id) != null) {
            // Still pending: it leaves the map once it is done or fails.
        }
        Context context = (Context) this.contextRef.get();
    }
}
