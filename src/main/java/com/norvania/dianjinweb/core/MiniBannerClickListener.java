/*
 * Forwards a click on the mini banner to its static tip handler, passing the data of whichever tip
 * view the flipper currently shows.
 */
package com.norvania.dianjinweb.core;

import android.view.View;

import com.norvania.dianjinweb.banner.BannerTipView;
import com.norvania.dianjinweb.banner.DianJinMiniBanner;

public final class MiniBannerClickListener implements View.OnClickListener {
	final DianJinMiniBanner banner;

	public MiniBannerClickListener(DianJinMiniBanner miniBanner) {
		banner = miniBanner;
	}

	@Override
	public final void onClick(View v) {
		// The cast requires the flipper's current child to be a BannerTipView, or a
		// ClassCastException is thrown.
		DataBean tag = ((BannerTipView) banner.viewFlipper.getCurrentView())
				.tag;
		DianJinMiniBanner.handleTipClick(banner, tag);
	}
}
