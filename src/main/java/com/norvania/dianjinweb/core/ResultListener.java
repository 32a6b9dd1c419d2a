/*
 * Receives a command together with the JSON string produced for it.
 */
package com.norvania.dianjinweb.core;

public interface ResultListener {
    void onResult(JsCommand command, String json);
}
