/*
 * Turns the download callbacks registered in DianjinPromo.openOffers into short toasts, shown with
 * the context given at construction.
 */
package com.calbevex.assistivetouch.providers;

import android.content.Context;
import android.widget.Toast;

import com.norvania.dianjinweb.callback.ProgressCallback;

/**
 * Shows the SDK's message as a short toast for result codes 0 to 3 and ignores other codes.
 */
final class PromoToastCallback implements ProgressCallback {
    final DianjinPromo owner;
    /**
     * The context passed in at construction. Every toast from this callback is shown with it.
     */
    private final Context context;

    PromoToastCallback(DianjinPromo dianjinpromo, Context context1) {
        owner = dianjinpromo;
        context = context1;
    }

    @Override
    public final void onFailure(int i, String s) {
        switch (i) {
            case 0:
                Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
                break;
            case 1:
                Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
                break;
            case 2:
                Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
                break;
            case 3:
                Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }

    @Override
    public final void onProgress(long l) {
        // Appends the reported long value to a fixed message and shows the result as a short
        // toast. For example, 50 appears right after the message text.
        Toast.makeText(context, "\u6FC0\u6D3B\u6210\u529F\uFF0C\u5956\u52B1\u91D1\u989D\u4E3A\uFF1A" + l, Toast.LENGTH_SHORT).show();
    }

}
