/*
 * Stores ad channel settings in the private preferences file forever and decides whether offers
 * open at once or wait for online configuration. The SharedPreferences handle is static but is set
 * only by the constructor, so getInstance must be called before any static getter or setter, or
 * prefs is null. fetchChannelConfig either opens offers directly or leaves the decision to
 * ChannelConfigListener, which writes the flags back here.
 */
package com.calbevex.assistivetouch.providers;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.calbevex.simpletools.common.util.Logger;
import com.umeng.analytics.MobclickAgent;

public final class AdChannelPrefs {
	// Preference保存标识
	private static SharedPreferences prefs;

	private String tag = "友盟统计模块";
	private static AdChannelPrefs instance;

	private AdChannelPrefs(Context context) {
		prefs = context.getSharedPreferences("forever", Context.MODE_PRIVATE);
	}

	/**
	 * Lazily created singleton; the preferences of the first caller's context are kept, and later
	 * contexts are ignored.
	 */
	public static AdChannelPrefs getInstance(Context context) {
		if (instance == null) {
			instance = new AdChannelPrefs(context);
		}
		return instance;
	}

	public static String getAdChannel() {
		return prefs.getString("ad_channel", "");
	}

	public static void setAdChannel(String channel) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("ad_channel", channel);
		editor.commit();
	}

	/**
	 * 对特殊渠道的处理
	 */
	public static boolean isSpecialEnabled() {
		return prefs.getBoolean("special_key", false);
	}

	/**
	 * 所有渠道开启与关闭友盟提供的广告配置
	 */
	public static boolean isAdAllEnabled() {
		return prefs.getBoolean("ad_all_key", false);
	}

	/**
	 * 对当前某个渠道的开启与关闭
	 */
	public static boolean isAdOneEnabled() {
		return prefs.getBoolean("ad_one_key", false);
	}

	/**
	 * When both stored flags are true, opens offers and posts what=23 to handler at once;
	 * otherwise requests online config and lets ChannelConfigListener post the result later.
	 */
	public final void fetchChannelConfig(Context context, Handler handler) {

		if (AdChannelPrefs.isAdAllEnabled() && AdChannelPrefs.isAdOneEnabled()) {

			OfferProviderFactory.createProvider(context).openOffers(context);

			Message message = handler.obtainMessage();
			message.what = 23;
			message.setData(new Bundle());
			message.sendToTarget();
		} else {
			// 友盟开发者平台参数配置
			MobclickAgent.updateOnlineConfig(context);
			MobclickAgent.setOnlineConfigureListener(new ChannelConfigListener(this, context, handler));
		}
	}

	// 设置特殊渠道开关
	public final void setSpecialEnabled(Boolean enabled) {

		Logger.log(tag + "特殊渠道" + enabled);

		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("special_key", enabled);
		editor.commit();
	}

	public final void setAdAllEnabled(Boolean enabled) {

		Logger.log(tag + "渠道总开关" + enabled);

		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("ad_all_key", enabled);
		editor.commit();
	}

	// 设置渠道子开关
	public final void setAdOneEnabled(Boolean enabled) {

		Logger.log(tag + "渠道开关" + enabled);

		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("ad_one_key", enabled);
		editor.commit();
	}

}
