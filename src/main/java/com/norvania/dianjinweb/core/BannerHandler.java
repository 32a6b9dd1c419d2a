/*
 * Drives a periodic banner refresh on the given looper. Message 1001 refreshes the banner and
 * schedules itself again, and all other messages are ignored.
 */
package com.norvania.dianjinweb.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.norvania.dianjinweb.banner.BaseBanner;

public final class BannerHandler extends Handler {
    final BaseBanner banner;

    public BannerHandler(BaseBanner baseBanner, Looper looper) {
        super(looper);
        this.banner = baseBanner;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1001:
                this.banner.refresh();
                // Reposting 1001 keeps the loop going every refreshInterval ms, so removing
                // message 1001 from the banner's handler is what stops it.
                BaseBanner.getHandler(this.banner).sendEmptyMessageDelayed(1001, this.banner.refreshInterval);
            default:
        }
    }
}
