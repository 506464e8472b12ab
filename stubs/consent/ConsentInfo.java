// Stand-in for the consent library's consent information. No consent is ever required: once an
// update has run the status is 1 (not required) and ads may be requested.
package consent;

import android.app.Activity;

import com.google.android.gms.internal.ads.je;

import java.util.concurrent.atomic.AtomicReference;

import R3.a_2;
import R3.c_2;
import params.RequestParams;

public final class ConsentInfo {
    public final ConsentComponent component;
    public final Object updateLock = new Object();
    public final Object retryLock = new Object();
    public final FormStore formStore = new FormStore();
    public boolean updateRequested;
    public boolean retryInProgress;
    public RequestParams requestParams;
    private int status;

    public ConsentInfo(ConsentComponent component) {
        this.component = component;
    }

    /** 0 unknown, 1 not required. */
    public int status() {
        return status;
    }

    /** Called by the update task when the update is done. */
    public void setStatus(int status) {
        this.status = status;
    }

    public boolean canRequestAds() {
        return true;
    }

    public void requestUpdate(Activity activity, RequestParams params, c_2 success, a_2 failure) {
        synchronized (updateLock) {
            updateRequested = true;
        }
        requestParams = params;
        ((TaskExecutor) component.executor).execute(new je(component, activity, params, success, failure));
    }

    public boolean isUpdateRequested() {
        synchronized (updateLock) {
            return updateRequested;
        }
    }

    public void setRetryInProgress(boolean retrying) {
        synchronized (retryLock) {
            retryInProgress = retrying;
        }
    }

    public boolean isRetryInProgress() {
        synchronized (retryLock) {
            return retryInProgress;
        }
    }

    /** Holds a form waiting to be shown; none ever is. */
    public static final class FormStore {
        public final AtomicReference<Object> pendingForm = new AtomicReference<>();
    }
}
