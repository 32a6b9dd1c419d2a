/*
 * Turns received online configuration into stored ad flags plus one handler message. It reads the
 * app's UMENG_CHANNEL manifest metadata, the global switch umeng_button and the per-channel switch
 * umeng_button_<channel>, then saves both switches through the owner. It posts what=22 when both
 * switches are on, 23 when only the global one is on, and 24 when the global one is off. Without a
 * config object it does the same from MobclickAgent's cached string parameters.
 */
package com.calbevex.assistivetouch.providers;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.onlineconfig.UmengOnlineConfigureListener;

import org.json.JSONException;
import org.json.JSONObject;

final class ChannelConfigListener implements UmengOnlineConfigureListener {
	private final Context context;
	private final Handler handler;
	final AdChannelPrefs owner;

	ChannelConfigListener(final AdChannelPrefs owner, Context context, Handler handler) {
		this.owner = owner;
		this.context = context;
		this.handler = handler;
	}

	@Override
	public final void onDataReceived(JSONObject config) {
		String channel = null;
		String ad_channel_Str = null;
		try {
			/***
			 * 需要知道当前渠道
			 */
			PackageManager packageManager = context.getPackageManager();
			ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			Bundle bundle = applicationInfo.metaData;
			// If the lookup fails, ad_channel_Str stays null and the per-channel key becomes
			// umeng_button_null.
			ad_channel_Str = bundle.getString("UMENG_CHANNEL");
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		if ((config != null) && (!config.equals(""))) {
			
			boolean enable_channel = false;
			boolean enable_application_channel = false;
			try {
				// 只要 umeng_button 对应的是 true，就表明应用墙是开着的，区分具体渠道是 channel_name 为true时，表示当前渠道使用友盟提供的应用墙
				enable_channel = config.getBoolean("umeng_button");
				enable_application_channel = config.getBoolean("umeng_button" + "_" + ad_channel_Str);
				channel = config.getString("ad_channel");
			} catch (JSONException e) {
				e.printStackTrace();
			}

			owner.setAdAllEnabled(Boolean.valueOf(enable_channel));
			owner.setAdOneEnabled(Boolean.valueOf(enable_application_channel));

			if (enable_channel) {
				//友盟提供的应用墙
				if(enable_application_channel){
					// The channel named by the config replaces the stored one only when both
					// switches are on.
					AdChannelPrefs.setAdChannel(channel);
					
					Message message = this.handler.obtainMessage();
					message.what = 22;
					message.setData(new Bundle());
					message.sendToTarget();
				}
				else {
					//不允许使用 友盟应用墙
					AdChannelPrefs.setAdChannel(ad_channel_Str);
					Message message = this.handler.obtainMessage();
					message.what = 23;
					message.setData(new Bundle());
					message.sendToTarget();
				}
			} else {
				Message message = this.handler.obtainMessage();
				message.what = 24;
				message.setData(new Bundle());
				message.sendToTarget();
			}
		} else {
			// With no config object, the values cached by MobclickAgent are read as strings instead.
			String ad_all_Str = MobclickAgent.getConfigParams(this.context, "umeng_button");
			String ad_one_Str = MobclickAgent.getConfigParams(this.context, "umeng_button" + "_" + ad_channel_Str);
			String channel_one_Str = MobclickAgent.getConfigParams(this.context, "ad_channel");
			// 未请求友盟开发者后台的参数，仍然使用原先的逻辑进行处理
			if ((ad_all_Str != null) && (ad_one_Str != null) && (channel_one_Str != null)) {
				// parseBoolean returns true only for the text true in any letter case; any other
				// text counts as off.
				owner.setAdAllEnabled(Boolean.valueOf(Boolean.parseBoolean(ad_all_Str)));
				owner.setAdOneEnabled(Boolean.valueOf(Boolean.parseBoolean(ad_one_Str)));
				if (Boolean.parseBoolean(ad_all_Str)) {
					if (Boolean.parseBoolean(ad_one_Str)) {
						AdChannelPrefs.setAdChannel(channel_one_Str);
						Message message = this.handler.obtainMessage();
						message.what = 22;
						message.setData(new Bundle());
						message.sendToTarget();
					} else {
						//不允许使用 友盟应用墙
						AdChannelPrefs.setAdChannel(ad_channel_Str);
						Message message = this.handler.obtainMessage();
						message.what = 23;
						message.setData(new Bundle());
						message.sendToTarget();
					}
				} else {
					Message message = this.handler.obtainMessage();
					message.what = 24;
					message.setData(new Bundle());
					message.sendToTarget();
				}
			}
		}
	}
}
