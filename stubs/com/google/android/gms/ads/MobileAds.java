// Stand-in for the ads SDK's entry point: takes the request configuration; no ad is ever served.
package com.google.android.gms.ads;

import w2.n_2;

public final class MobileAds {

    private MobileAds() {
    }

    /** Sets the request configuration (test devices); the stand-in keeps nothing. */
    public static void b(n_2 configuration) {
    }
}
