// Stand-in for the consent library's retry-success listener: the retry is over.
package listeners;

import R3.c_2;
import consent.ConsentInfo;

public final class UpdateListener implements c_2 {
    public final int kind;
    public final ConsentInfo consentInfo;

    public UpdateListener(int kind, ConsentInfo consentInfo) {
        this.kind = kind;
        this.consentInfo = consentInfo;
    }

    @Override
    public void p() {
        consentInfo.setRetryInProgress(false);
    }
}
