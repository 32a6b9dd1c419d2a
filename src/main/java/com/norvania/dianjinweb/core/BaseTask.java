/*
 * Subclasses implement the two steps; onError logs a warning under the DianJinTask tag unless it
 * is overridden.
 */
package com.norvania.dianjinweb.core;

import android.util.Log;

/**
 * The work a WorkerThread runs: doInBackground on the worker, then onTaskFinished with its result.
 */
public abstract class BaseTask {
    public abstract Object doInBackground(Object... params);

    /**
     * task is the WorkerThread that ran this work.
     */
    public abstract void onTaskFinished(Object result, WorkerThread task);

    public void onError(String message) {
        Log.w("DianJinTask", "task failed: " + message);
    }
}
