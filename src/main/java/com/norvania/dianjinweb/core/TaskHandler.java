/*
 * Dispatches the owner's messages on its handler thread. Code 1 passes an argument array to
 * onPostResult. Code 2 passes a finished PendingTask to onFinished when it is still active, then
 * reschedules it if it came from a ScheduledTask.
 */
package com.norvania.dianjinweb.core;

import android.os.Handler;
import android.os.Message;

final class TaskHandler extends Handler {
    final AsyncTaskQueue owner;

    /**
     * The implicit Handler() call binds this handler to the Looper of the thread that builds the
     * queue.
     */
    TaskHandler(AsyncTaskQueue owner) {
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1) {
            this.owner.onPostResult((Object[]) msg.obj);
        } else if (msg.what == 2) {
            PendingTask result = (PendingTask) msg.obj;
            if (result.isActive()) {
                this.owner.onFinished(result.getResult(), result.getKey());
            }
            if (result.runnable != null) {
                result.runnable.reschedule();
            }
        }
    }
}
