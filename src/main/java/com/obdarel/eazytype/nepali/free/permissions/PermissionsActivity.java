/*
 * Activity with no layout of its own that asks the system for the runtime permissions named in its
 * launching intent and passes the outcome to a shared PermissionDispatcher. The intent must carry
 * a requested_permissions string array and a request_code int. The requestCode field, where -1
 * means nothing is pending, is saved across recreation and stops a repeat request on later
 * resumes. When the result arrives the field is reset, the dispatcher is fetched or created under
 * a class lock, and the activity finishes.
 */
package com.obdarel.eazytype.nepali.free.permissions;

import androidx.core.app.ActivityCompat;

import dispatch.PermissionDispatcher;

import android.app.Activity;
import android.os.Bundle;

public final class PermissionsActivity extends Activity {

    public int requestCode = -1;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestCode = savedInstanceState != null ? savedInstanceState.getInt("request_code", -1) : -1;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("request_code", requestCode);
    }

    @Override
    public final void onResume() {
        super.onResume();

        if (requestCode != -1) {
            return;
        }

        final Bundle extras = getIntent().getExtras();
        final String[] permissions = extras.getStringArray("requested_permissions");
        // Stored before requesting so that any later onResume, including one after recreation,
        // returns early instead of asking again.
        requestCode = extras.getInt("request_code");
        ActivityCompat.requestPermissions(this, permissions, requestCode);
    }

    @Override
    public final void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults
    ) {
        this.requestCode = -1;

        // lazily create the shared dispatcher
        PermissionDispatcher dispatcher;
        synchronized (PermissionDispatcher.class) {
            if (PermissionDispatcher.instance == null) {
                PermissionDispatcher.instance = new PermissionDispatcher(0, (byte) 0);
            }
            dispatcher = PermissionDispatcher.instance;
        }
        dispatcher.handleResult(grantResults, requestCode);
        finish();
    }
}
