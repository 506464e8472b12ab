// Stand-in for one of the ads SDK's boolean settings; off.
package com.google.android.gms.internal.ads;

public final class W7 {
    public static final W7 f = new W7();

    /** The setting's value, a Boolean. */
    public Object s() {
        return Boolean.FALSE;
    }
}
