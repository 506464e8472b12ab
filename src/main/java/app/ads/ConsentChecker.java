package app.ads;

import android.content.Context;

import consent.ConsentComponent;
import consent.ConsentInfo;
import consent.InputHandler;

/**
 * Asks the consent information whether ads may be requested. When it says no, the banner path
 * treats the keyboard as offline and leaves the slot empty.
 */
public final class ConsentChecker {
    public final ConsentInfo consentInformation;

    public ConsentChecker(Context context) {
        consentInformation = (ConsentInfo) ((InputHandler) ConsentComponent.from(context).consentInfoHandler).provide();
    }

    public static boolean canRequestAds(Context context) {
        return new ConsentChecker(context).consentInformation.canRequestAds();
    }
}
