// Stands in for the app-store update agent, a service that can't be had: every check answers
// 1 (no update) to the listener on the main thread.
package com.umeng.b;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class b {
    private static e listener;

    public static void a(Context context) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.a(1, null);
                }
            }
        });
    }

    /** Update option: nothing to set without the service. */
    public static void a() {
    }

    public static void a(e updateListener) {
        listener = updateListener;
    }

    /** Shows an update: there is none to show. */
    public static void a(Context context, f info) {
    }
}
