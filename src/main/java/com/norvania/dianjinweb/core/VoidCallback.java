/*
 * Callback with no arguments and no result, run through call.
 */
package com.norvania.dianjinweb.core;

public interface VoidCallback {
    abstract void call();
}
