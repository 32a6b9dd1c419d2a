/*
 * Timer task that requests more rewards when the app is in the foreground and the owner's running
 * flag is clear.
 */
package com.norvania.dianjinweb.core;

import android.content.Context;

import java.util.TimerTask;

final class PollTask extends TimerTask {
    Context context;

    final PollingManager owner;

    public PollTask(PollingManager pollingManager, Context context) {
        owner = pollingManager;
        this.context = context;
    }

    public final void run() {
        if (Utils.isAppInForeground(context.getApplicationContext())) {
            if (!owner.running) {
                ProviderFactory.getRewardProvider().loadMoreReward(context, new PollResultHandler(this));  // 请求的时候阻塞
                // Stays true until a run finds the app in the background, so later foreground
                // ticks do not request again.
                owner.running = true;
            }
        } else {
            owner.running = false;
        }
    }
}
