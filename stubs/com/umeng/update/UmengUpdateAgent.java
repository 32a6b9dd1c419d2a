// Stands in for the app-store update agent, a service that can't be had: every check answers
// 1 (no update) to the listener on the main thread.
package com.umeng.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UmengUpdateAgent {
    private static UmengUpdateListener listener;

    public static void update(Context context) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onUpdateReturned(1, null);
                }
            }
        });
    }

    /** Update option: nothing to set without the service. */
    public static void setUpdateOption() {
    }

    public static void setUpdateListener(UmengUpdateListener updateListener) {
        listener = updateListener;
    }

    /** Shows an update: there is none to show. */
    public static void showUpdateDialog(Context context, UpdateResponse info) {
    }
}
