// Stand-in for the billing library's client builder: holds the purchases listener and builds the
// stand-in client.
package c4;

import android.content.Context;

import n3.D_2;
import t1.a_2;
import t1.m_2;

public final class b_2 {

    public final Context context;
    /** Told of purchases made through a launched flow. */
    public m_2 c;
    /** The pending-purchases setting. */
    public D_2 b;

    public b_2(Context context) {
        this.context = context;
    }

    /** Builds the client. */
    public a_2 a() {
        return new a_2(context, c);
    }
}
