/*
 * Holds the SDK's settings and identity: provider id, app key, channel, keys and theme number.
 * Several of these are mirrored into the "provider_center" and other preferences, so the getters
 * can recover them when a field is empty. init sets the context, writes the ids, sets the download
 * folder, starts a local task and requests the channel config; the reply reaches ConfigCallback,
 * which fills config and theme. The other getters load lazily from preferences and cache the
 * result in their field.
 */
package com.norvania.dianjinweb.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import java.util.Locale;

/**
 * SDK参数中心
 * 
 */
public class ProviderCenter extends ProviderBase {

	private final String keyId = "id";

	private final String keyName = "key";

	private final String channelKey = "channel";

	private final String refreshStateKey = "refresh_ad_state";

	private final String providerCenterName = "provider_center";

	private final String providerCenterTag = "ProviderCenter";

	private int providerId;

	private String appKey;

	private String mediaId;

	private String adSlot;

	private int defaultChannel;

	private String publicKey;

	private String appVersion;

	private String appName;

	private String extra;

	private String desKey;

	private AppConfig deviceInfo;

	Context context;

	/**
	 * Theme version. init sets it to -1, which makes getTheme read the stored "dianjin_theme"
	 * preference; ConfigCallback overwrites it with the received version.
	 */
	int theme;
	/**
	 * Set by ConfigCallback on a successful non-null reply; null until then.
	 */
	ProviderConfig config;

	ProviderCenter() {
	}

	public final String getRefreshAdState(Context context) {
		String str;
		// Before a config arrives, the value ConfigCallback saved earlier is used, and an absent
		// or empty value reads as "finish".
		if (this.config == null) {
			SharedPreferences preference = context
					.getSharedPreferences(this.providerCenterName, Context.MODE_PRIVATE);

			str = preference.getString(this.refreshStateKey, "");
			if (TextUtils.isEmpty(str)) {
				str = "finish";
			}

		} else {
			str = this.config.refreshState;
		}

		return str;
	}

	/**
	 * 初始化ProviderCenter
	 */
	public final void init(Context context, String appKey) {
		this.context = context;
		// Provider id and channel are fixed here. The getters read the stored values back only
		// when these fields are 0.
		this.providerId = 43409;
		this.appKey = appKey;
		this.mediaId = null;
		this.adSlot = null;
		this.defaultChannel = 1001;
		this.theme = -1;

		SharedPreferences preference = context
				.getSharedPreferences(providerCenterName, Context.MODE_PRIVATE);
		// Persists the ids so getProviderId and getAppKey can recover them when their fields are
		// empty.
		preference.edit().putInt(keyId, this.providerId).putString(keyName, this.appKey).putString(channelKey, this.mediaId).commit();
		DownloadCenter.getInstance();
		// The download folder is set before the config request, whose callback may register a
		// theme download.
		DownloadCenter.setDownloadDir(this.context);
		Callback callback = new ProviderCallback(this);
		TaskParams params = new TaskParams();
		params.context = context;
		params.callback = callback;
		params.type = 0;
		LocalTask task = new LocalTask();
		// Local task of type 0, paired with a ProviderCallback whose handlers do nothing with the
		// result.
		task.executeWith(params);

		// The reply is handled by ConfigCallback, which writes config and theme back onto this
		// instance.
		ApiRequests.requestChannel(context, new ConfigCallback(this, context));
	}

	public final void updateKeys(Context context, String publicKey, String appVersion, String appName,
               String extra) {
		// An empty publicKey, appName or extra keeps the previous value. appVersion is overwritten
		// on every call, even with null. The public key is also persisted, so getPublicKey finds
		// it after a restart.
		if (!TextUtils.isEmpty(publicKey)) {
			this.publicKey = publicKey;
			PreferenceUtil.setPreference(context, "dianjin_publickey", this.publicKey);
		}

		this.appVersion = appVersion;
		if (!(TextUtils.isEmpty(appName))) {
			this.appName = appName;
		}

		if (!(TextUtils.isEmpty(extra))) {
			this.extra = extra;
		}
	}

	public final AppConfig buildDeviceInfo(Context context) {

		// Built once and cached; later calls return the same object even if the network, locale or
		// channel has changed since.
		if (deviceInfo == null) {
			deviceInfo = new AppConfig();
			deviceInfo.providerId = getProviderId(context);
			deviceInfo.appKey = getAppKey(context);

			// init sets defaultChannel to 1001, so the stored channel is read only when init has
			// not run.
			if (defaultChannel == 0) {
				defaultChannel = context
						.getSharedPreferences(providerCenterName,
								Context.MODE_PRIVATE).getInt(channelKey, 0);
			}
			deviceInfo.channel = defaultChannel;

			deviceInfo.mediaId = this.mediaId;
			deviceInfo.adSlot = this.adSlot;
			deviceInfo.sdkType = 10;
			deviceInfo.packageName = context.getPackageName();
			deviceInfo.imei = DeviceInfo.getImei(context);
			deviceInfo.macAddress = DeviceInfo.getMacAddress(context);

			deviceInfo.platform = 4;
			deviceInfo.model = android.os.Build.MODEL;
			deviceInfo.osVersion = android.os.Build.VERSION.RELEASE;
			deviceInfo.country = Locale.getDefault().getCountry();
			deviceInfo.language = Locale.getDefault().getLanguage();


			ConnectivityManager connectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo activeNetworkInfo = null;
			if (connectivityManager != null)
				activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
			// networkType 1 means an active Wi-Fi connection; any other connection, or none, gives
			// 2.
			if ((activeNetworkInfo != null)
					&& (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI))
				deviceInfo.networkType = 1;
			else
				deviceInfo.networkType = 2;
		}

		return deviceInfo;

	}

	/** The offer wall's start page: index.html in the unpacked theme archive (see ConfigCallback). */
	public final String getHomeUrl() {
		return "file://" + StoragePaths.getCacheDir(context) + getTheme() + "/index.html";
	}

	public final String getAppVersion() {
		return this.appVersion;
	}

	public final String getAppName() {
		return this.appName;
	}

	public final String getPublicKey(Context context) {
		// When nothing is cached, it uses the key stored by updateKeys, or else the built-in
		// default string.
		if (this.publicKey == null) {
			String str = PreferenceUtil.getPreference(context,
					"dianjin_publickey", "B60D4628BF8F98B4E85FA949DEDC393DD155F9115B59D4910E37116F4AB426F51E686701BD8B1509453A8485C40962AF05E5EECF11854675210432CA1ABBC305");
			this.publicKey = str;

		}
		return this.publicKey;
	}

	public final String getExtra() {
		return this.extra;
	}

	public final String getDesKey(Context context) {
		// The key is generated once with AesUtil and persisted, so it survives restarts.
		// clearDesKey only drops the cached field, so the next call reloads the same stored key.
		if (this.desKey == null) {
			this.desKey = PreferenceUtil.getPreference(context,
					"dianjin_3Deskey", null);
			if (this.desKey == null) {
				String str = AesUtil.generateKey();
				PreferenceUtil.setPreference(context, "dianjin_3Deskey",
						str);
				this.desKey = str;
			}
		}

		return this.desKey;
	}

	public final void clearDesKey() {
		this.desKey = null;
	}

	public final int getTheme() {
		// Only -1, which init sets, triggers the preference read. A missing value gives 0, a
		// non-numeric one also gives 0, and the result is cached.
		if (this.theme == -1)
			try {
				int i = Integer
						.parseInt(PreferenceUtil.getPreference(this.context,
								"dianjin_theme", String.valueOf(0)));
				this.theme = i;
				return this.theme;
			} catch (Exception e) {
				this.theme = 0;

				return this.theme;
			}
		return this.theme;
	}

	public final int getProviderId(Context context) {
		// Zero means unset: the id stored by init is read back, defaulting to 0.
		if (this.providerId == 0) {
			this.providerId = context
					.getSharedPreferences(providerCenterName,
							Context.MODE_PRIVATE).getInt(keyId, 0);
		}
		return this.providerId;
	}

	public final String getAppKey(Context context) {
		// An empty key falls back to the stored one, which defaults to an empty string.
		if (TextUtils.isEmpty(this.appKey)) {
			this.appKey = context.getSharedPreferences(providerCenterName,
					Context.MODE_PRIVATE).getString(keyName, "");
		}
		return this.appKey;
	}

}
