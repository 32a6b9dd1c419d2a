/*
 * Forwards every broadcast it receives to the banner given at construction by calling
 * handleBroadcast, without reading the intent or context.
 */
package com.norvania.dianjinweb.banner;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * banner广播接收器
 */
final class BannerReceiver extends BroadcastReceiver {

    final BaseBanner banner;

    BannerReceiver(BaseBanner banner) {
        this.banner = banner;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        banner.handleBroadcast();
    }
}
