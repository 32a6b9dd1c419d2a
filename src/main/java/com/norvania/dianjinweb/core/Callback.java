/*
 * Receives a request's decoded result or its failing ResultCode; T sets the decode type.
 */
package com.norvania.dianjinweb.core;

public interface Callback<T> {
	void onSuccess(Object result);

	void onError(ResultCode resultCode);
}
