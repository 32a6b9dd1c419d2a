/*
 * Enumerates client and server result codes, each with a numeric code and a Chinese message;
 * fromCode maps a server number back to an entry.
 */
package com.norvania.dianjinweb.core;

public enum ResultCode{

	SUCCEED(0, "成功"),

	UNINIT_APPKEY(-1000, "appKey没有准备"),

	UNINIT_APPSECRETE(-1001, "appSecrete没有准备"),

	APP_NOT_AUTHORIZED(-1002, "App未授权接入"),

	SDK_DEPRECATED(-1003, "SDK已经过期"),

	NET_DISCONNECT(-99, "没有连接网络"),

	SERVER_ERROR(-102, "服务器错误"),

	NET_ERROR(-103, "网络错误"),

	ENCODE_ERROR(-104, "数据组装错误"),

	DECODE_ERROR(-105, "数据解析错误"),

	REQUEST_FAILED(6001, "支付请求失败"),

	NOT_ENOUGH(6002, "余额不足"),

	USER_INVAILD(6003, " 账号不存在"),

	ORDER_REPEAT(6004, "   订单号重复"),

	PASS_MAX(6005, "一次性交易金额超过最大限定金额"),

	ACTION_INVAILD(6006, "  不存在该类型的消费动作ID"),

	DUPLICATE_INSTALL(3000, "重复安装"),

	INSTALL_FAILURE(3001, "上报安装完成失败"),

	DUPLICATE_ACTIVATION(4000, "重复激活"),

	ACTIVATION_FAILURE(4001, "应用激活失败"),
	
	ADVERTSING_EXPIRED(4004, "激活的广告应用已下架"),

	UNKNOWN(-1, "未知错误");

	ResultCode(int code, String message) {
		this.code = code;
		this.message = message;
	}

	public static ResultCode fromCode(int code) {
		// Linear scan over values(). An unlisted code such as 12345 falls back to UNKNOWN, and -1
		// maps to UNKNOWN as well.
		ResultCode ret = UNKNOWN;
		for (ResultCode rc : ResultCode.values()) {
			if (rc.code == code) {
				ret = rc;
				break;
			}
		}
		return ret;
	}

	/**
	 * code and message are public and non-final, so any caller can change an entry's values for
	 * the whole process.
	 */
	public int code;
	public String message;
}
