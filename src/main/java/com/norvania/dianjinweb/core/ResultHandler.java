/*
 * Parses a command's JSON extra into the type that TypeUtil resolves from the subclass, then
 * passes it to process. An empty extra or a parse failure gives null, and a null command is
 * ignored.
 */
package com.norvania.dianjinweb.core;

import android.content.Context;
import android.text.TextUtils;

public abstract class ResultHandler<T> {
    private Object parseResult(JsCommand command) {
        Object result = null;
        if (!TextUtils.isEmpty(command.extra)) {
            try {
                result = JsonCodec.fromJson(command.extra, TypeUtil.resolve(getClass()));
            } catch (Exception e) {
                // unparsable data leaves the result null
            }
        }
        return result;
    }

    public final void handle(Context context, JsCommand command, ResultListener listener) {
        if (command != null) {
            process(context, command, listener, parseResult(command));
        }
    }

    protected abstract void process(Context context, JsCommand command, ResultListener listener, Object param);
}
