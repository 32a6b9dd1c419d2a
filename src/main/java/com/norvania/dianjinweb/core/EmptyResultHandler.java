/*
 * Answers a command by sending the listener an empty string and ignores the parsed result; with a
 * null listener nothing happens.
 */
package com.norvania.dianjinweb.core;

import android.content.Context;

public class EmptyResultHandler extends ResultHandler {
    @Override
    protected final void process(Context context, JsCommand command, ResultListener listener, Object result) {
        if (listener != null) {
            listener.onResult(command, "");
        }
    }
}
