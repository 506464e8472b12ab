package app.icons;

import tasks.ExecutorTask;

import a2.e_2;

import android.os.Looper;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.google.android.gms.internal.measurement.B3;
import com.google.android.gms.internal.measurement.F3_2;
import com.google.android.gms.internal.measurement.H3_2;
import com.google.android.gms.internal.measurement.L3_2;
import com.google.android.gms.internal.measurement.N3_2;
import com.google.android.gms.internal.measurement.Q3_2;
import com.google.android.gms.internal.measurement.R3_2;
import com.google.android.gms.internal.measurement.S3_2;
import com.google.android.gms.internal.measurement.T3_2;
import com.google.android.gms.internal.measurement.X3_2;
import com.google.android.gms.internal.measurement.Z3_2;
import com.google.android.gms.internal.measurement.b3_2;
import com.google.android.gms.internal.measurement.d3_2;
import com.google.android.gms.internal.measurement.d4_2;
import com.google.android.gms.internal.measurement.f4_2;
import com.google.android.gms.internal.measurement.j4_2;
import com.google.android.gms.internal.measurement.l4;
import com.google.android.gms.internal.measurement.z3_2;

import java.util.concurrent.Executors;

import provider.ValueProvider;

import supplier.ValueSupplier;

import icon.IconResource;

/**
 * Only getConfiguredValue reads kind. get and the static helpers ignore it.
 */
public final class IconLoader implements ValueProvider, ValueSupplier {

    public final int kind;

    public IconLoader(int kind) {
        this.kind = kind;
    }

    /**
     * Only an Integer resId is loaded. Any other value leaves the view unchanged. The view must be
     * an AppCompatImageView, or the cast throws ClassCastException. Glide.with(view) ties the
     * request to that view's lifecycle.
     */
    public static void loadIcon(View view, IconResource icon) {
        if (Integer.class.isInstance(icon.resId)) {
            Glide.with(view)
                    .load(icon.resId)
                    .apply(e_2.u())
                    .into(((AppCompatImageView) view));
        }
    }

    /**
     * A thread with no looper gets null here and so reports false.
     */
    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    @Override
    public Object get() {
        // Every call creates a new single-thread executor rather than sharing one.
        return new ExecutorTask(3, Executors.newSingleThreadExecutor());
    }

    @Override
    public Object getConfiguredValue() {
        // The result type depends on kind. It is Boolean for 7 to 19 and 21, Integer for 20 and
        // 25, and String for 22. It is Long for 23, 24, 26 to 28 and every other kind. Callers
        // must cast to match the kind they passed.
        switch (this.kind) {
            case 7 -> {
                F3_2.z.get();
                Boolean flag = (Boolean) H3_2.a.a();
                // getClass throws NullPointerException on a null value, so a missing value fails
                // here rather than at the caller. The same check follows every Boolean and Long
                // read below.
                flag.getClass();
                return flag;
            }
            case 8 -> {
                j4_2.z.get();
                Boolean flag = (Boolean) l4.a.a();
                flag.getClass();
                return flag;
            }
            case 9 -> {
                X3_2.z.get();
                Boolean flag = (Boolean) Z3_2.a.a();
                flag.getClass();
                return flag;
            }
            case 10 -> {
                d4_2.z.get();
                Boolean flag = (Boolean) f4_2.g.a();
                flag.getClass();
                return flag;
            }
            case 11 -> {
                d4_2.z.get();
                Boolean flag = (Boolean) f4_2.e.a();
                flag.getClass();
                return flag;
            }
            case 12 -> {
                d4_2.z.get();
                Boolean flag = (Boolean) f4_2.f.a();
                flag.getClass();
                return flag;
            }
            case 13 -> {
                L3_2.z.get();
                Boolean flag = (Boolean) N3_2.h.a();
                flag.getClass();
                return flag;
            }
            case 14 -> {
                L3_2.z.get();
                Boolean flag = (Boolean) N3_2.b.a();
                flag.getClass();
                return flag;
            }
            case 15 -> {
                L3_2.z.get();
                Boolean flag = (Boolean) N3_2.f.a();
                flag.getClass();
                return flag;
            }
            case 16 -> {
                Q3_2.z.get();
                Boolean flag = (Boolean) S3_2.a.a();
                flag.getClass();
                return flag;
            }
            case 17 -> {
                R3_2.z.get();
                Boolean flag = (Boolean) T3_2.a.a();
                flag.getClass();
                return flag;
            }
            case 18 -> {
                L3_2.z.get();
                Boolean flag = (Boolean) N3_2.c.a();
                flag.getClass();
                return flag;
            }
            case 19 -> {
                z3_2.z.get();
                Boolean flag = (Boolean) B3.a.a();
                flag.getClass();
                return flag;
            }
            case 20 -> {
                b3_2.z.get();
                // The cast keeps only the low 32 bits, so 4294967297 becomes 1 and 2147483648
                // becomes -2147483648. A null value throws on unboxing.
                return (int) ((Long) d3_2.k0.a()).longValue();
            }
            case 21 -> {
                L3_2.z.get();
                Boolean flag = (Boolean) N3_2.g.a();
                flag.getClass();
                return flag;
            }
            case 22 -> {
                b3_2.z.get();
                // Unlike the other branches, this one has no null check, so a null string is
                // returned as is.
                return (String) d3_2.l.a();
            }
            case 23 -> {
                b3_2.z.get();
                Long value = (Long) d3_2.Q.a();
                value.getClass();
                return value;
            }
            case 24 -> {
                b3_2.z.get();
                Long value = (Long) d3_2.F.a();
                value.getClass();
                return value;
            }
            case 25 -> {
                b3_2.z.get();
                return (int) ((Long) d3_2.K.a()).longValue();
            }
            case 26 -> {
                b3_2.z.get();
                Long value = (Long) d3_2.O.a();
                value.getClass();
                return value;
            }
            case 27 -> {
                b3_2.z.get();
                Long value = (Long) d3_2.r0.a();
                value.getClass();
                return value;
            }
            case 28 -> {
                b3_2.z.get();
                Long value = (Long) d3_2.d0.a();
                value.getClass();
                return value;
            }
            // Covers every kind below 7 or above 28.
            default -> {
                b3_2.z.get();
                Long value = (Long) d3_2.w.a();
                value.getClass();
                return value;
            }
        }
    }
}
