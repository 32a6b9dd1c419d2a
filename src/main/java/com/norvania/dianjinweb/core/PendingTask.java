/*
 * Represents one request of an AsyncTaskQueue, run on a worker through the owner's doInBackground.
 * On completion it stores the result, removes the worker from the owner's running set, posts
 * itself to the owner's handler as message 2, and then lets the owner start the next waiting
 * request.
 */
package com.norvania.dianjinweb.core;

import android.os.Message;

final class PendingTask extends BaseTask {
    /**
     * Set only for requests started by a ScheduledTask; TaskHandler calls its reschedule after the
     * task finishes.
     */
    ScheduledTask runnable;
    private Object result;
    boolean sync;
    String key = null;
    Object[] args = null;
    final AsyncTaskQueue owner;
    /**
     * TaskHandler delivers the result to onFinished only while this is true.
     */
    private boolean active = true;

    PendingTask(AsyncTaskQueue owner) {
        this.owner = owner;
    }

    @Override
    public final Object doInBackground(Object... params) {
        return this.owner.doInBackground(params);
    }

    public final boolean isActive() {
        return this.active;
    }

    @Override
    public final void onError(String message) {
        super.onError(message);
    }

    @Override
    public final void onTaskFinished(Object result, WorkerThread task) {
        // Stored before the message is sent, so the handler thread reads the finished result.
        this.result = result;
        synchronized (this.owner.runningKey) {
            this.owner.runningTasks.remove(task);
        }
        Message msg = this.owner.handler.obtainMessage();
        msg.what = 2;
        msg.obj = this;
        msg.sendToTarget();
        AsyncTaskQueue.dispatchNext(this.owner, this);
    }

    public final Object getResult() {
        return this.result;
    }

    public final String getKey() {
        return this.key;
    }

    public final Object[] getArgs() {
        return this.args;
    }
}
