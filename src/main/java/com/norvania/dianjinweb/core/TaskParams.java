package com.norvania.dianjinweb.core;

import android.content.Context;

import java.util.HashMap;

/**
 * Carries a request's inputs plus the outcome the task writes back; status stays UNKNOWN until a
 * hook sets it.
 */
public final class TaskParams{
	Context context;
	int opCode;
	Callback callback;
	HashMap params;
	Object[] args;
	Object result;
	byte type;
	ResultCode status = ResultCode.UNKNOWN;
	boolean retry;
}
