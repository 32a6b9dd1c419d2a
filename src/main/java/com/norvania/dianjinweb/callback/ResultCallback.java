package com.norvania.dianjinweb.callback;

/**
 * 操作结果回调
 */
public interface ResultCallback {

	/**
	 * 操作成功返回
	 */
	void onSuccess();

	/**
	 * 操作失败返回
	 * 
	 * @param code 错误代码
	 * @param msg 错误描述
	 */
	void onFailure(int code, String msg);
}
