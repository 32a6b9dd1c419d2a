/*
 * Answers a list query with a JSON array holding, for each queried app, its id and the status code
 * from AppStatusHelper, sent in one call to the listener.
 */
package com.norvania.dianjinweb.core;

import android.content.Context;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShowListAction extends ResultHandler<List<StatusQueryParam>> {
    @Override
    protected final void process(final Context context, final JsCommand command, final ResultListener callback, Object param) {
//        判断其状态 已安装 2, 未下载0,已经下载任务  1,可更新  3
        JSONArray jArray = new JSONArray();
        List<StatusQueryParam> list = (List<StatusQueryParam>) param;
        // An entry is added only after both puts succeed, so an item that fails JSON conversion is
        // left out rather than half written; an empty list gives the array [].
        for (StatusQueryParam statusParam : list) {
            JSONObject jObj = new JSONObject();
            try {
                jObj.put("id", statusParam.id);
                int status = AppStatusHelper.getDownloadStatus(context,
                        statusParam.packageName, statusParam.versionName, statusParam.sourceType);
                jObj.put("status", status);
                jArray.put(jObj);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        if (callback != null) {
            callback.onResult(command, jArray.toString());
        }
    }
}
