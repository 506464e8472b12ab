package com.google.android.gms.internal.ads;

import android.os.Parcel;
import android.os.SystemClock;

/**
 * Binder callback with two outcomes. Both report while holding the lock on y, so a success and a
 * failure report never interleave in statusTracker.
 */
public final class ll extends s5_2
        implements I9 {
    public final zd C;
    public final long A;
    public final br B;
    public final ml D;
    public final Object y;
    public final String z;

    public ll(long l, zd resultSetter, ml statusTracker, br adapterResponse, Object object, String s) {
        super("com.google.android.gms.ads.internal.initialization.IAdapterInitializationCallback");
        this.y = object;
        this.z = s;
        this.A = l;
        this.B = adapterResponse;
        this.C = resultSetter;
        this.D = statusTracker;
    }

    @Override
    public final boolean X3(int n, Parcel parcel, Parcel parcel2) {
        // Code 2 reports success and code 3 carries an error string. Any other code returns false
        // and writes nothing to the reply parcel.
        switch (n) {
            case 2: {
                this.c();
                break;
            }
            case 3: {
                String string = parcel.readString();
                t5.b(parcel);
                this.Y3(string);
                break;
            }
            default: {
                return false;
            }
        }
        parcel2.writeNoException();
        return true;
    }

    public final void c() {
        Object object = this.y;
        synchronized (object) {
            ml statusTracker = this.D;
            String string = this.z;
            // Elapsed time since A in milliseconds, narrowed to int. For example, a start at
            // 10,000 and a report at 12,500 gives 2,500.
            statusTracker.d(string, (int)(SystemClock.elapsedRealtime() - this.A), "", true);
            statusTracker.l.c(string);
            statusTracker.o.I(string);
            gr metricsSink = statusTracker.p;
            br adapterResponse = this.B;
            adapterResponse.o(true);
            metricsSink.b(adapterResponse.m());
            this.C.c(Boolean.TRUE);
            return;
        }
    }

    public final void Y3(String string) {
        Object object = this.y;
        synchronized (object) {
            ml statusTracker = this.D;
            String string2 = this.z;
            statusTracker.d(string2, (int)(SystemClock.elapsedRealtime() - this.A), string, false);
            statusTracker.l.a(string2, "error");
            statusTracker.o.g(string2, "error");
            gr metricsSink = statusTracker.p;
            br adapterResponse = this.B;
            // The error text is stored before o(false) and m(), so the snapshot sent to
            // metricsSink includes it.
            adapterResponse.u(string);
            adapterResponse.o(false);
            metricsSink.b(adapterResponse.m());
            this.C.c(Boolean.FALSE);
            return;
        }
    }
}
