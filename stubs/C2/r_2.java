// Stand-in for the ads SDK's flag reader.
package C2;

import com.google.android.gms.internal.ads.r7;

public final class r_2 {
    public static final r_2 d = new r_2();

    public final Reader c = new Reader();

    public static final class Reader {
        /** The flag's value, a Boolean. */
        public Object a(r7 flag) {
            return flag.value;
        }
    }
}
