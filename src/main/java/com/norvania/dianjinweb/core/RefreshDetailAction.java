/*
 * Handles REFRESH_DETAIL by passing an empty result to the listener, if one is given.
 */
package com.norvania.dianjinweb.core;

import android.content.Context;

public class RefreshDetailAction extends ResultHandler {

	@Override
	protected final void process(Context context, JsCommand command,
			ResultListener callback, Object param) {
		if(callback != null){
			callback.onResult(command, "");
		}
	}

}
