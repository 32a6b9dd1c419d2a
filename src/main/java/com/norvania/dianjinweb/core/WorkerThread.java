package com.norvania.dianjinweb.core;

/**
 * Runs one task off the main thread. A cancelled worker does not report its result.
 */
public final class WorkerThread extends Thread {
    private final BaseTask task;
    private final Object[] params;
    private final String key;
    private volatile boolean cancelled;
    private volatile Object delivered;

    WorkerThread(String key, BaseTask task, Object[] params) {
        this.key = key;
        this.task = task;
        this.params = params;
    }

    /** A result handed in from outside replaces the one the task computes. */
    public final void deliver(Object result) {
        this.delivered = result;
    }

    public final void cancel() {
        this.cancelled = true;
        interrupt();
    }

    @Override
    public final void run() {
        Object result = null;
        try {
            result = task.doInBackground(params);
        } catch (Exception e) {
            task.onError(String.valueOf(e));
        }
        TaskPool.getInstance().remove(key);
        if (delivered != null) {
            result = delivered;
        }
        if (!cancelled) {
            task.onTaskFinished(result, this);
        }
    }
}
