package app.webview.compat;

import java.util.Arrays;
import java.util.HashSet;

public abstract class WebViewFeatures {
    /**
     * Built once at class load as a copy of the provider's list; lookups later see only that
     * snapshot.
     */
    public static final HashSet supportedFeatures = new HashSet(Arrays.asList(FeatureListProvider.instance.getFeatures()));
}
