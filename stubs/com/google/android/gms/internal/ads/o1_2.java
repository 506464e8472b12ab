// Stand-in for an internal class of the ads SDK, called by the input logic to make the label a
// word key writes: it gives the word back unchanged.
package com.google.android.gms.internal.ads;

public final class o1_2 {
    public static String c(String text, int a, int b, int c, int d) {
        return text;
    }
}
