/*
 * Turns each server call into a fixed numeric opcode plus a parameter map. Each public method
 * builds its own map, and send packs it with the context and callback into a TaskParams. That
 * TaskParams goes to one shared HttpRequestTask, which performs the request and later reports
 * through the given Callback.
 */
package com.norvania.dianjinweb.core;

import android.content.Context;

import java.util.HashMap;
import java.util.List;

public final class ApiRequests{
	/**
	 * All requests share this single task instance; every send calls executeWith on it rather than
	 * creating a task per call.
	 */
	private static HttpRequestTask task = new HttpRequestTask();

	@SuppressWarnings({"unchecked"})
	public static void requestAppList(final Context context,final List appIds, Callback callback){
		HashMap<String, Object> params=new HashMap<String, Object>();
		params.put("app_list", appIds);
		send(context, 2009, params, callback);
	}

	@SuppressWarnings({"unchecked"})
	public static void requestAppDetail(final Context context, final int appId, final Callback callback){
		HashMap<String, Object> params=new HashMap<String, Object>();
		params.put("app_id", appId);
		// from_id is sent as a string while app_id keeps its int type. Both end up as JSON values
		// merged over the device info in PacketCodec.encodeRequest.
		params.put("from_id",String.valueOf(4));
		send(context, 2003, params, callback);
	}

	@SuppressWarnings({"unchecked"})
	public static void requestAppAction(final Context context, final int appId, final Callback callback){
		HashMap params=new HashMap();
		params.put("app_id", appId);
		params.put("action",String.valueOf(1));
		params.put("from_id",String.valueOf(4));
		send(context, 2004, params, callback);
	}

	public static void requestChannel(final Context context, final Callback callback){
		HashMap params=new HashMap();
		params.put("channel_id", 1001);
		send(context, 2025, params, callback);
	}

	public static void requestUserInfo(final Context context, final Callback callback){
		HashMap params=new HashMap();
		send(context, 2026, params, callback);
	}
	
	public static void requestTaskList(final Context context, final Callback callback){
		HashMap params=new HashMap();
		send(context, 2024, params, callback);
	}
	
	public static void requestAdList(Context context, Callback callback){
		HashMap params=new HashMap();
		send(context, 2023, params, callback);
	}

	private static void send(Context context,final int opCode,HashMap params,final Callback callback,Object... args) {
		TaskParams taskParams=new TaskParams();
		taskParams.context=context;
		taskParams.opCode=opCode;
		taskParams.callback=callback;
		taskParams.params = params;
		// HttpRequestTask passes this byte to PacketCodec as the encoding mode, where 2 selects
		// AES encryption with hex output. None of the public methods pass varargs, so args is
		// always empty here.
		taskParams.type=2;
		taskParams.args=args;
		task.executeWith(taskParams);
	}
}
