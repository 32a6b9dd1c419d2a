package com.norvania.dianjinweb.core;

public interface Callback{
	void onSuccess(Object result);

	void onError(ResultCode resultCode);
}
