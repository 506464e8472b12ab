package com.google.android.gms.internal.ads;

import U3.d_2;
import errors.ErrorHolder;
import requests.RequestHolder;

/**
 * The value of a picks the path. 0 treats o as a success signal and d as a RequestHolder, calling
 * Z3. Any other value treats o as a Throwable and d as an ErrorHolder, calling a4. A mismatched d
 * fails the cast.
 */
public final class Il implements Mv {
    public final int a;
    public final Object d;
    public final hc b;
    public final int c;

    public Il(Object target, hc request, int n, int kind) {
        this.a = kind;
        this.d = target;
        this.b = request;
        this.c = n;
    }

    @Override
    public final d_2 k(Object o) {
        switch (this.a) {
            case 0: {
                zzdxc signal = (zzdxc)o;
                hc request = this.b;
                // ls is set only when both the request and its K exist. A null request is still
                // passed on below.
                if (request != null && request.K != null) {
                    request.K.putBoolean("ls", true);
                }
                return q7.F0(((gm)((MC)((RequestHolder)this.d).serviceSupplier).e()).Z3(request, this.c), new Hl(request, 0), (wd)((RequestHolder)this.d).executor);
            }
            default: {
                Throwable throwable = (Throwable)o;
                hc request = this.b;
                if (request != null && request.K != null) {
                    request.K.putBoolean("ls", true);
                }
                return q7.F0(((gm)((MC)((ErrorHolder)this.d).serviceSupplier).e()).a4(request, this.c), new Hl(request, 1), (wd)((ErrorHolder)this.d).executor);
            }
        }
    }
}
