package com.norvania.dianjinweb.core;

import android.content.Context;

/**
 * reportClick requests the task list and reportInstall requests the ad list. Results arrive only
 * through the callbacks.
 */
public class PromotionProvider extends ProviderBase {
    PromotionProvider() {

    }

    public static void reportClick(Context context, Callback callback) {
        ApiRequests.requestTaskList(context, callback);
    }

    public static void reportInstall(Context context, Callback uploadCallback) {
        ApiRequests.requestAdList(context, uploadCallback);
    }

}
