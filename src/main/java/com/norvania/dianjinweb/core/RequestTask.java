/*
 * Drives a request through up to three attempts, then delivers the outcome to the callback. Each
 * attempt initializes providers, fetches a session token, and calls the subclass hooks prepare and
 * request. The hooks report only through TaskParams fields, and the loop repeats only while retry
 * is set.
 */
package com.norvania.dianjinweb.core;

import android.content.Context;

import java.util.HashMap;

public abstract class RequestTask extends AsyncTaskQueue{
	private final static int MAX_RETRY=3;

	@Override
	public final Object doInBackground(final Object... objs){
		TaskParams arguments=(TaskParams)objs[0];
		for(int i=0;i<MAX_RETRY;++i){
			Context context=arguments.context;
			int opCode=arguments.opCode;
			HashMap params=arguments.params;
			Callback callback=arguments.callback;
			// Retry is cleared on each pass, so a hook must set it again to ask for another
			// attempt. After MAX_RETRY attempts, the last status stands.
			arguments.retry=false;
			
			try{
				ProviderFactory.getInitProvider().initAll(context);
				String token=ProviderFactory.getSessionFetcher().getSessionKey(context);
				prepare(arguments);
				request(context, token, arguments, params, opCode, callback);
			}catch(NetworkException e){
				arguments.status=ResultCode.NET_DISCONNECT;
				arguments.retry=true;
			}catch(ApiException re){
				// API errors and the generic catch leave retry as the hooks left it, normally
				// false, so the loop stops with that status.
				arguments.status=ResultCode.fromCode(re.getErrorCode());
			}catch(Exception e){
				e.printStackTrace();
				arguments.status = ResultCode.UNKNOWN;
			}
			if(!arguments.retry){
				break;
			}
		}
		return arguments;
	}
	
	protected void request(Context context,String token,TaskParams arguments, HashMap params, int opCode, Callback callback){
	};
	
	protected void prepare(TaskParams taskParams){};

	@Override
	public final void onFinished(Object value, final String flags){
		TaskParams taskParams=(TaskParams)value;
		Callback callback=taskParams.callback;
		if(callback!=null){
			// Only SUCCEED reaches onSuccess; every other status, including the initial UNKNOWN,
			// goes to onError.
			if(taskParams.status==ResultCode.SUCCEED){
				callback.onSuccess(taskParams.result);
			}else{
				callback.onError(taskParams.status);
			}
		}
	}
}
