/*
 * Handles SHOW_DETAIL for a single app: it replies with a JSON object of the app's id and its
 * status from AppStatusHelper.
 */
package com.norvania.dianjinweb.core;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class StatusQueryAction extends ResultHandler<StatusQueryParam> {

    @Override
    protected final void process(Context context, JsCommand command,
                                 ResultListener callback, Object param) {
        StatusQueryParam statusParam = (StatusQueryParam) param;
        JSONObject result = new JSONObject();
        // If a put fails, the exception is printed and whatever was added so far is still sent.
        try {
            result.put("id", statusParam.id);
            int status = AppStatusHelper.getDownloadStatus(context,
                    statusParam.packageName, statusParam.versionName, statusParam.sourceType);
            result.put("status", status);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (callback != null) {
            callback.onResult(command, result.toString());
        }
    }

}
