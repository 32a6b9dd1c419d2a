package com.norvania.dianjinweb.core;

/**
 * Keeps track of the workers started for it.
 */
public interface TaskContainer {
    void addRunning(WorkerThread task);
}
