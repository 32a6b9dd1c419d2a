/*
 * Click listener that forwards any click on the view it is attached to into the banner's
 * handleClick.
 */
package com.norvania.dianjinweb.core;

import android.view.View;

import com.norvania.dianjinweb.banner.DianJinBanner;

public final class BannerClickListener implements View.OnClickListener {
	final DianJinBanner banner;

	public BannerClickListener(DianJinBanner banner) {
		this.banner = banner;
	}

	@Override
	public final void onClick(View v) {
		banner.handleClick();
	}
}
