/*
 * Replies with the current balance at once, then registers a BalanceCallback with the download
 * center so later item events send the balance again to the same script.
 */
package com.norvania.dianjinweb.core;

import android.content.Context;

public class GetBalanceAction extends ResultHandler {
    /**
     * 处理js的参数
     */
    @Override
    protected final void process(final Context context, final JsCommand command, final ResultListener callback, Object param) {
        if(callback!=null){
            callback.onResult(command, String.valueOf(BalanceStore.getInstance().getBalance(context)));
        }
        DownloadCenter.getInstance().addItemListener(new BalanceCallback(this, callback, command, context));
    }
}
