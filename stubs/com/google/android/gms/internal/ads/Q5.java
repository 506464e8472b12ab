// Stand-in for the ads SDK's app-open ad. None is ever loaded, so nothing creates one.
package com.google.android.gms.internal.ads;

import android.app.Activity;

public final class Q5 {
    /** The ad's content holder; y is its full-screen content callback. */
    public final Content b = new Content();

    /** Shows the ad over the activity. */
    public void b(Activity activity) {
    }

    public static final class Content {
        public Object y;
    }
}
