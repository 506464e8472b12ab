// Stand-in for the consent library's consent information holder, which also serves as the
// retry-failure listener (the retry is over).
package privacy;

import android.content.Context;

import R3.a_2;
import R3.d_2;
import consent.ConsentComponent;
import consent.ConsentInfo;
import consent.InputHandler;

public final class ConsentManager implements a_2 {
    public static ConsentManager instance;

    public final ConsentInfo consentInfo;

    public ConsentManager(Context context) {
        consentInfo = (ConsentInfo) ((InputHandler) ConsentComponent.from(context).consentInfoHandler).provide();
    }

    public ConsentManager(ConsentInfo consentInfo) {
        this.consentInfo = consentInfo;
    }

    @Override
    public void a(d_2 error) {
        consentInfo.setRetryInProgress(false);
    }
}
