// Stand-in for the ads SDK's flag registry.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class v7 {
    /** The background-load flag; off. */
    public static final r7 Sa = new r7(false);

    private v7() {
    }

    /** Loads the flags for the context; the stand-in has nothing to load. */
    public static void a(Context context) {
    }
}
