/*
 * Forwards the "more reward" request to ApiRequests.requestUserInfo, synchronized on the shared
 * provider instance.
 */
package com.norvania.dianjinweb.core;

import android.content.Context;

public class RewardProvider extends ProviderBase {
	private String providerName;
	public RewardProvider() {
		this.providerName = "MoreRewardProvider";
	}

	/**
	 * 更多赚钱
	 */
	public final synchronized void loadMoreReward(Context context,
			Callback callback) {
		ApiRequests.requestUserInfo(context, callback);
	}
}
