/*
 * Process-wide singleton that runs PollTask on a java.util.Timer every 5000 ms, starting at once,
 * until stopPolling cancels the timer.
 */
package com.norvania.dianjinweb.core;

import android.content.Context;

import java.util.Timer;

public final class PollingManager {
    private static PollingManager instance;

    private PollTask pollTask;
    private final long interval = 5000;
    /**
     * Shared with PollTask, which sets it from the timer thread; volatile makes those writes
     * visible to other threads.
     */
    public volatile boolean running = false;

    private Timer timer;

    private PollingManager() {
    }

    public synchronized static PollingManager getInstance() {
        if (instance == null) {
            instance = new PollingManager();
        }

        return instance;
    }

    public final void stopPolling() {
        // Does nothing before startPolling; a cancelled Timer cannot be reused, so a restart
        // depends on startPolling building a new one.
        if (timer != null && pollTask != null) {
            timer.purge();
            timer.cancel();
            // 强制销毁
            pollTask = null;
        }
    }

    public final void startPolling(Context context) {
        pollTask = new PollTask(this, context);
        timer = new Timer();
        timer.schedule(pollTask, 0, interval);
    }
}
