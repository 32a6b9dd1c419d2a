/*
 * Records that the second panel page was reached by storing true under "selected_second_panel"
 * through NetworkUtil.putBoolean when position 1 is selected. Other positions and scroll events do
 * nothing, and the flag is never reset here.
 */
package com.calbevex.assistivetouch.iphonepink;

import android.support.v4.view.ViewPager.OnPageChangeListener;

import com.calbevex.simpletools.common.util.NetworkUtil;

final class SecondPanelPageListener implements OnPageChangeListener {
	final EasyTouchService service;

	SecondPanelPageListener(EasyTouchService easyTouchService) {
		service = easyTouchService;
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public final void onPageSelected(int position) {
		if (position == 1) {
			NetworkUtil.putBoolean(service.getApplicationContext(),
					"selected_second_panel", true);
		}
	}
}
