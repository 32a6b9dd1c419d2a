/*
 * Runs keyed background tasks through the shared TaskPool, up to a limit on concurrent workers,
 * and passes results back through a Handler on the thread that built the queue. startTask either
 * starts a WorkerThread, keeps the request as a PendingTask, or only reports it through
 * onProgress. When a worker finishes, PendingTask.onTaskFinished removes it from runningTasks,
 * posts it to TaskHandler for onFinished, and calls dispatchNext to start or post the next waiting
 * request. The strings waitingKey and postKey serve as locks for pendingTasks and scheduledTasks.
 * runningKey is the lock taken around worker removal and cancellation.
 */
package com.norvania.dianjinweb.core;

import android.os.Handler;
import android.os.Message;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.concurrent.ConcurrentLinkedQueue;

public abstract class AsyncTaskQueue implements TaskContainer {
    /**
     * Message codes that match the literals 1 and 2 tested in TaskHandler: 1 carries postToHandler
     * arguments and 2 carries a finished PendingTask.
     */
    private final int msgPost = 1;
    private final int msgTaskDone = 2;
    Handler handler;
    /**
     * When runningTasks reaches this size, new requests are queued or dropped instead of started.
     */
    private int maxTasks;
    /**
     * Requests over the limit, in arrival order; dispatchNext takes them from index 0 and every
     * access holds waitingKey.
     */
    LinkedList pendingTasks;
    String postKey = "";
    /**
     * When false, requests over the limit are not kept, and each completion ends in onIdle.
     */
    boolean queueEnabled = true;
    ConcurrentLinkedQueue runningTasks;
    String runningKey = "";
    /**
     * ScheduledTask instances added by schedule and removed when they are cancelled or stop
     * repeating.
     */
    ConcurrentLinkedQueue scheduledTasks;
    String waitingKey = "";

    /**
     * Runs on a worker thread for every task of this queue, through PendingTask.doInBackground.
     */
    public abstract Object doInBackground(Object... params);

    /**
     * Called on the handler's thread with a finished task's result and key.
     */
    public void onFinished(Object result, String key) {
    }

    public void onPostResult(Object... result) {
    }

    /**
     * Called when TaskPool.start returns no worker, or when a request is over the limit, whether
     * it is queued or dropped.
     */
    public void onProgress(String key, Object... params) {
    }

    /**
     * Called from dispatchNext on the finishing worker's thread, with the key and arguments of the
     * request just taken from the queue.
     */
    public void onTaskDone(String key, Object... params) {
    }

    public AsyncTaskQueue() {
        this(Integer.MAX_VALUE);
    }

    /**
     * TaskHandler is created through Handler's no-argument constructor, so this constructor needs
     * a thread with a Looper.
     */
    public AsyncTaskQueue(int max) {
        this.maxTasks = max;
        // Each concatenation makes a new String object, so every queue gets its own lock objects
        // even though the text differs only by hash code.
        this.waitingKey = String.valueOf(hashCode()) + "WAITING";
        this.postKey = String.valueOf(hashCode()) + "_POST";
        this.runningKey = String.valueOf(hashCode()) + "_RUNNING";
        this.handler = new TaskHandler(this);
        this.runningTasks = new ConcurrentLinkedQueue<>();
        this.pendingTasks = new LinkedList<>();
        this.scheduledTasks = new ConcurrentLinkedQueue<>();
    }

    /**
     * Matches on the thread name, which startTask sets to the task key, and returns the first
     * match or null.
     */
    private WorkerThread findRunning(String key) {
        WorkerThread res = null;
        synchronized (this.runningTasks) {
            Iterator it = this.runningTasks.iterator();
            while (it.hasNext()) {
                WorkerThread runningTask = (WorkerThread) it.next();
                if (runningTask.getName() != null && runningTask.getName().equals(key)) {
                    res = runningTask;
                    break;
                }
            }
        }
        return res;
    }

    /**
     * Every stored ScheduledTask must have a non-null key, since the comparison is made on it.
     */
    private ScheduledTask findScheduled(String key) {
        ScheduledTask res = null;
        synchronized (this.postKey) {
            Iterator it = this.scheduledTasks.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                ScheduledTask task = (ScheduledTask) it.next();
                if (task.key.equals(key)) {
                    res = task;
                    break;
                }
            }
        }
        return res;
    }

    /**
     * A null key gets a generated one. With background true a new worker is started even if the
     * key is already running.
     */
    public final String execute(String key, boolean background, Object... params) {
        return startTask(key, background, null, params);
    }

    public final String executeAsync() {
        return execute(null, true, new Object[0]);
    }

    public final String executeWith(Object... params) {
        return execute(null, true, params);
    }

    /**
     * The async flag decides the duplicate check. When false, a key already running here or known
     * to TaskPool is skipped without any callback. Example: with maxTasks 2 and two workers
     * running, a third call stores its params in pendingTasks and fires onProgress. Exceptions go
     * to ErrorReporter and the key is still returned.
     */
    private synchronized String startTask(String key, boolean async, ScheduledTask task, Object... params) {
        String taskKey;
        PendingTask pendingTask = new PendingTask(this);
        if (key == null) {
            // The generated key is the decimal hash code of the new PendingTask.
            taskKey = String.valueOf(pendingTask.hashCode());
        } else {
            taskKey = key;
        }
        // A non-null runnable marks a request from a ScheduledTask, so dispatchNext re-posts it
        // instead of starting it directly.
        pendingTask.runnable = task;
        pendingTask.sync = async;
        pendingTask.key = taskKey;
        try {
            if (this.runningTasks.size() < this.maxTasks) {
                if (async) {
                    WorkerThread worker = TaskPool.getInstance().start(taskKey, pendingTask, this, params);
                    if (worker != null) {
                        // The name is what findRunning, and through it sendResult and cancel,
                        // match on.
                        worker.setName(taskKey);
                        this.runningTasks.add(worker);
                    } else {
                        onProgress(taskKey, params);
                    }
                } else if (findRunning(taskKey) == null && TaskPool.getInstance().find(taskKey) == null) {
                    WorkerThread worker = TaskPool.getInstance().start(taskKey, pendingTask, this, params);
                    if (worker != null) {
                        worker.setName(taskKey);
                        this.runningTasks.add(worker);
                    } else {
                        onProgress(taskKey, params);
                    }
                }
            } else {
                if (this.queueEnabled) {
                    // Arguments are kept only for queued requests, so they can be replayed when a
                    // slot frees up.
                    pendingTask.args = params;
                    synchronized (this.waitingKey) {
                        this.pendingTasks.add(pendingTask);
                    }
                }
                onProgress(taskKey, params);
            }
        } catch (Exception e) {
            ErrorReporter.report(this, e);
        }
        return taskKey;
    }

    // Entry point for scheduled tasks, which always skip the duplicate check.
    static String runScheduled(AsyncTaskQueue queue, String key, ScheduledTask task, Object[] params) {
        // Always passes true, so scheduled runs start even while the same key is running.
        return queue.startTask(key, true, task, params);
    }

    // Starts or posts the next waiting task once a running one has finished.
    static void dispatchNext(AsyncTaskQueue queue, PendingTask finished) {
        // The queue's monitor first, then waitingKey: the order startTask and isQueued take them in.
        synchronized (queue) {
        synchronized (queue.waitingKey) {
            // Takes at most one waiting request per finished task.
            if (queue.pendingTasks.size() > 0 && queue.queueEnabled) {
                PendingTask next = (PendingTask) queue.pendingTasks.remove(0);
                if (next.runnable == null) {
                    // Replays the request with its saved flag and arguments. Since the finished
                    // worker has already left runningTasks, it usually starts at once.
                    queue.startTask(next.key, next.sync, next.runnable, next.args);
                } else {
                    ScheduledTask scheduled = next.runnable;
                    // A scheduled request goes back to the handler with its own delay and later
                    // re-enters through runScheduled.
                    queue.handler.postDelayed(scheduled, scheduled.delay);
                }
                queue.onTaskDone(next.key, next.args);
            }
            // With queueing disabled, each completion ends in onIdle.
            if (!queue.queueEnabled) {
                finished.getArgs();
                queue.onIdle();
            }
        }
        }
    }

    /**
     * Only running workers count; a key that is waiting or scheduled returns false and the result
     * is not kept.
     */
    public final synchronized boolean sendResult(String taskKey, Object result) {
        WorkerThread running;
        running = findRunning(taskKey);
        if (running != null) {
            running.deliver(result);
        }
        return running != null;
    }

    public final synchronized boolean isQueued(String taskKey) {
        // True if the key is running here, known to TaskPool, scheduled, or waiting.
        return findRunning(taskKey) != null || TaskPool.getInstance().find(taskKey) != null || findScheduled(taskKey) != null || hasPending(taskKey);
    }

    /**
     * A null key returns false without scanning.
     */
    public final boolean hasPending(String taskKey) {
        boolean found = false;
        synchronized (this.waitingKey) {
            if (taskKey != null) {
                Iterator it = this.pendingTasks.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    PendingTask task = (PendingTask) it.next();
                    if (task.getKey() != null && task.getKey().equals(taskKey)) {
                        found = true;
                        break;
                    }
                }
            }
        }
        return found;
    }

    /**
     * Each waiting key is also removed from TaskPool before the list is emptied.
     */
    public final void clearPending() {
        synchronized (this.waitingKey) {
            Iterator it = this.pendingTasks.iterator();
            while (it.hasNext()) {
                TaskPool.getInstance().remove(((PendingTask) it.next()).getKey());
            }
            this.pendingTasks.clear();
        }
    }

    /**
     * Removes only the first match. Returning right after the list removal keeps the iterator from
     * being used on a modified LinkedList.
     */
    public final void removePending(String key) {
        synchronized (this.waitingKey) {
            Iterator it = this.pendingTasks.iterator();
            while (it.hasNext()) {
                PendingTask pendingTask = (PendingTask) it.next();
                if (pendingTask.key.equals(key)) {
                    TaskPool.getInstance().remove(pendingTask.getKey());
                    this.pendingTasks.remove(pendingTask);
                    return;
                }
            }
        }
    }

    /**
     * Sends message code 1, so TaskHandler calls onPostResult with these arguments on the
     * handler's thread.
     */
    public final void postToHandler(Object... args) {
        Message msg = this.handler.obtainMessage();
        msg.what = 1;
        msg.obj = args;
        msg.sendToTarget();
    }

    /**
     * Waiting requests are left untouched. ScheduledTask.cancel removes itself from scheduledTasks
     * during this loop, which the concurrent queue's weakly consistent iterator tolerates, and the
     * postKey lock it takes is reentrant.
     */
    public final void cancelAll() {
        synchronized (this.runningKey) {
            Iterator it = this.runningTasks.iterator();
            while (it.hasNext()) {
                ((WorkerThread) it.next()).cancel();
            }
        }
        synchronized (this.postKey) {
            Iterator it = this.scheduledTasks.iterator();
            while (it.hasNext()) {
                ((ScheduledTask) it.next()).cancel();
            }
        }
    }

    /**
     * Each key is checked against running workers and scheduled tasks, but not against waiting
     * requests.
     */
    public final void cancel(String... keys) {
        synchronized (this.runningKey) {
            for (String key : keys) {
                WorkerThread runningTask = findRunning(key);
                if (runningTask != null) {
                    runningTask.cancel();
                }
                ScheduledTask scheduled = findScheduled(key);
                if (scheduled != null) {
                    scheduled.cancel();
                }
            }
        }
    }

    /**
     * Posted with no delay. After each run finishes, TaskHandler calls reschedule to decide
     * whether it repeats.
     */
    public final void schedule(String key, Object... args) {
        ScheduledTask task = new ScheduledTask(this, key, args);
        task.resetDelay();
        this.handler.postDelayed(task, 0);
        synchronized (this.postKey) {
            this.scheduledTasks.add(task);
        }
    }

    /**
     * Adds under this queue's monitor, the same lock startTask holds.
     */
    @Override
    public final synchronized void addRunning(WorkerThread task) {
        this.runningTasks.add(task);
    }

    /**
     * Hook called from dispatchNext when queueEnabled is false.
     */
    public synchronized void onIdle() {
    }

    /**
     * Applies only when nothing is running; afterwards a third concurrent request is queued.
     */
    public final synchronized void shrinkLimit() {
        if (this.runningTasks.size() == 0) {
            this.maxTasks = 2;
        }
    }
}
