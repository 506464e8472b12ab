/*
 * Shows a two-button alert over the given activity: the positive button starts RemoveAdsActivity
 * from that activity, and the negative button, having no listener, only closes the dialog.
 * getInstance creates a single shared instance the first time it is called, although
 * showOfferDialog is static and needs none.
 */
package app.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.obdarel.eazytype.nepali.free.setup.RemoveAdsActivity;

/**
 * The offer shown when a toolbar gift icon is tapped: a dialog that leads to the remove-ads
 * screen.
 */
public final class OfferDialog {
    private static OfferDialog instance;

    /**
     * Synchronized, so two threads that call this together for the first time get the same
     * instance.
     */
    public static synchronized OfferDialog getInstance() {
        if (instance == null) {
            instance = new OfferDialog();
        }
        return instance;
    }

    /**
     * The activity is final so the anonymous click listener can capture it for starting the
     * screen.
     */
    public static void showOfferDialog(final Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("Remove ads")
                .setMessage("Enjoy Quick Nepali Keyboard without ads.")
                .setPositiveButton("View offer", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        intent.setClass(activity, RemoveAdsActivity.class);
                        // With SINGLE_TOP, a RemoveAdsActivity already on top of the task is
                        // reused rather than stacked a second time.
                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        activity.startActivity(intent);
                    }
                })
                .setNegativeButton("Not now", null)
                .show();
    }
}
