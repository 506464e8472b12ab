// Stand-in for the ads SDK's banner view: an empty view group; its load request never fills.
package x2;

import android.content.Context;
import android.view.ViewGroup;

import w2.g_2;

public class c_2 extends ViewGroup {

    /** The banner's loader; the stand-in's never returns an ad. */
    public final Loader y = new Loader();
    public g_2 adSize;
    public String adUnitId;
    public Object adListener;

    public c_2(Context context) {
        super(context);
    }

    public void setAdSize(g_2 adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(Object adListener) {
        this.adListener = adListener;
    }

    /** Resumes the banner. */
    public void d() {
    }

    /** Releases the banner. */
    public void release() {
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    public static final class Loader {
        /** Loads an ad for the request; no ad fills. */
        public void b(a_2 request) {
        }
    }
}
