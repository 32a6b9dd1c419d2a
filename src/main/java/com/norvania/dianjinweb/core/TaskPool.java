package com.norvania.dianjinweb.core;

import java.util.HashMap;

/**
 * Process-wide registry of running workers, keyed by task key.
 */
public final class TaskPool {
    private static TaskPool instance;
    private final HashMap<String, WorkerThread> workers = new HashMap<String, WorkerThread>();

    public static synchronized TaskPool getInstance() {
        if (instance == null) {
            instance = new TaskPool();
        }
        return instance;
    }

    public final synchronized WorkerThread start(String key, BaseTask task, TaskContainer container, Object... params) {
        WorkerThread worker = new WorkerThread(key, task, params);
        workers.put(key, worker);
        worker.start();
        return worker;
    }

    public final synchronized WorkerThread find(String key) {
        return workers.get(key);
    }

    public final synchronized void remove(String key) {
        workers.remove(key);
    }
}
