// Stand-in for an internal class of the ads SDK that the keyboard panel keeps as its cache: a map
// of the given initial capacity, in insertion or access order.
package com.google.android.gms.internal.ads;

import java.util.LinkedHashMap;

public final class Xc extends LinkedHashMap<Object, Object> {
    public Xc(int capacity, boolean accessOrder) {
        super(capacity, 0.75f, accessOrder);
    }
}
