/*
 * Goes through RequestTask's retry loop without a network call: prepare marks the task succeeded,
 * so the callback receives onSuccess with the preset result.
 */
package com.norvania.dianjinweb.core;

public final class LocalTask extends RequestTask{
	@Override
	protected final void prepare(TaskParams parameter){
		parameter.status = ResultCode.SUCCEED;
	}
}
