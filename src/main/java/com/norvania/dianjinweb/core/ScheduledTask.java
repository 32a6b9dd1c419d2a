/*
 * A Runnable posted on the owner's Handler; each run starts a task through
 * AsyncTaskQueue.runScheduled. After that task finishes, TaskHandler calls reschedule, which posts
 * it again after delay while runCount is below maxRuns and otherwise removes it. cancel stops
 * further runs.
 */
package com.norvania.dianjinweb.core;

final class ScheduledTask implements Runnable {
    String key;
    final AsyncTaskQueue owner;
    private boolean stopped;
    private boolean cancelled;
    private Object[] args;
    int delay;
    private int runCount;
    private int maxRuns;

    public ScheduledTask(AsyncTaskQueue owner, String key, Object... args) {
        this.owner = owner;
        this.key = key;
        this.args = args;
    }

    public final void resetDelay() {
        this.delay = 0;
    }

    /**
     * The flag is set first, so a later reschedule call sees it and does not post again.
     */
    public final void cancel() {
        this.cancelled = true;
        synchronized (this.owner.postKey) {
            this.owner.handler.removeCallbacks(this);
            this.owner.scheduledTasks.remove(this);
        }
    }

    /**
     * A stopped or cancelled task returns at once, without counting a run or removing itself.
     */
    public final void reschedule() {
        if (!this.stopped && !this.cancelled) {
            this.runCount++;
            if (this.runCount < this.maxRuns) {
                this.owner.handler.postDelayed(this, this.delay);
                return;
            }
            synchronized (this.owner.postKey) {
                this.owner.handler.removeCallbacks(this);
                this.owner.scheduledTasks.remove(this);
            }
        }
    }

    @Override
    public final void run() {
        AsyncTaskQueue.runScheduled(this.owner, this.key, this, this.args);
    }
}
