/*
 * Handles OPEN_APP by launching the app named in the param; any exception from the launch is
 * printed and swallowed, and no result is ever sent.
 */
package com.norvania.dianjinweb.core;

import android.content.Context;

public class OpenAppAction  extends ResultHandler<OpenAppParam> {
    @Override
    protected final void process(final Context context, final JsCommand command, final ResultListener callback, Object param) {
        OpenAppParam pm = (OpenAppParam)param;
        try {
            Utils.launchApp(context, pm.packageName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
