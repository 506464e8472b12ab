// Stand-in for one of the ads SDK's feature flags.
package com.google.android.gms.internal.ads;

public final class r7 {
    public final boolean value;

    public r7(boolean value) {
        this.value = value;
    }
}
