package d;

import android.app.Activity;

/**
 * Hook run on an activity before super.onCreate; it does nothing.
 */
public final class m_2 {

    private m_2() {
    }

    public static void a(Activity activity) {
    }
}
