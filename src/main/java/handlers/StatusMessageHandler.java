package handlers;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.obdarel.eazytype.nepali.free.stt.SpeachView;

/**
 * Shows the speech panel's status line. Senders put the text in Message.obj; it is set on the main
 * thread whatever thread the message came from.
 */
public final class StatusMessageHandler extends Handler {
    public final SpeachView speachView;

    public StatusMessageHandler(SpeachView speachView) {
        super(Looper.getMainLooper());
        this.speachView = speachView;
    }

    @Override
    public void handleMessage(Message msg) {
        speachView.statusTextView.setText((CharSequence) msg.obj);
    }
}
