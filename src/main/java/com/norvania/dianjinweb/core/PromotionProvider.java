package com.norvania.dianjinweb.core;

import android.content.Context;

/**
 * Requests the task list or the ad list. Results arrive only through the callbacks.
 */
public class PromotionProvider extends ProviderBase {
    PromotionProvider() {

    }

    public static void requestTaskList(Context context, Callback callback) {
        ApiRequests.requestTaskList(context, callback);
    }

    public static void requestAdList(Context context, Callback callback) {
        ApiRequests.requestAdList(context, callback);
    }

}
