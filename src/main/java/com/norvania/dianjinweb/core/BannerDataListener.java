/*
 * Receives the banner item list through a Callback and passes it to a DianJinMiniBanner: it stores
 * the items, refreshes the views, then starts scrolling and flipping with the first item's tip
 * shown.
 */
package com.norvania.dianjinweb.core;

import com.norvania.dianjinweb.banner.DianJinMiniBanner;

import java.util.List;

/**横幅banner 数据回调**/
public final class BannerDataListener implements Callback<List<DataBean>> {
	final DianJinMiniBanner banner;

	public BannerDataListener(DianJinMiniBanner miniBanner) {
		banner = miniBanner;
	}

	@Override
	public final void onSuccess(Object datas) {
		@SuppressWarnings("unchecked")
		List<DataBean> infoBeans = (List<DataBean>) datas;
		
		// A null or empty list leaves the banner untouched.
		if (infoBeans == null || infoBeans.isEmpty()) {
			return;
		} else {
			DianJinMiniBanner.setItems(banner,infoBeans);

			DianJinMiniBanner.updateData(banner,infoBeans);

			// Checks the banner's stored list, not the incoming one, before starting the
			// animation.
			if (!DianJinMiniBanner.getItems(banner).isEmpty()) {
				
				DianJinMiniBanner.startAutoScroll(banner);
				DianJinMiniBanner.bindTip(DianJinMiniBanner.getTipView(banner),DianJinMiniBanner
						.getItems(banner).get(0));
				banner.viewFlipper.setBackgroundColor(Colors.DARK_GRAY);
				banner.startFlipping();

			}
		}
	}

	@Override
	public final void onError(ResultCode resultCode) {
	}
}
