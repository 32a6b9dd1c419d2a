package com.norvania.dianjinweb.callback;

/**
 * 进度回调
 */
public interface ProgressCallback {

	/**
	 * 获得进度
	 * 
	 * @param progress 进度
	 */
	void onProgress(long progress);

	/**
	 * Reports a failed operation with an error code and a description, in the same shape as
	 * ResultCallback.
	 */
	void onFailure(int code, String msg);
}
