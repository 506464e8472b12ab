package dispatch;

import android.content.pm.PackageManager;
import android.util.Log;

/**
 * Receives the answers to permission requests made through PermissionsActivity. No screen waits
 * on them, so each answer is only logged.
 */
public final class PermissionDispatcher {
    public static PermissionDispatcher instance;

    public final int kind;

    public PermissionDispatcher(int kind, byte flags) {
        this.kind = kind;
    }

    public void handleResult(int[] grantResults, int requestCode) {
        int granted = 0;
        for (int result : grantResults) {
            if (result == PackageManager.PERMISSION_GRANTED) {
                granted++;
            }
        }
        Log.d("PermissionDispatcher", "request " + requestCode + ": " + granted + " of " + grantResults.length + " granted");
    }
}
