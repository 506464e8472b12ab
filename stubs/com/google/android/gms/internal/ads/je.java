// Stand-in for the consent library's update task: no consent is required, so it marks the status
// 1 (not required) and reports success on the main thread.
package com.google.android.gms.internal.ads;

import android.app.Activity;

import R3.a_2;
import R3.c_2;
import consent.ConsentComponent;
import consent.ConsentInfo;
import consent.InputHandler;
import consent.MainThread;
import params.RequestParams;

public final class je implements Runnable {
    public final ConsentComponent component;
    public final Activity activity;
    public final RequestParams params;
    public final c_2 success;
    public final a_2 failure;

    public je(ConsentComponent component, Activity activity, RequestParams params, c_2 success, a_2 failure) {
        this.component = component;
        this.activity = activity;
        this.params = params;
        this.success = success;
        this.failure = failure;
    }

    @Override
    public void run() {
        ((ConsentInfo) ((InputHandler) component.consentInfoHandler).provide()).setStatus(1);
        MainThread.handler.post(new Runnable() {
            @Override
            public void run() {
                success.p();
            }
        });
    }
}
