/*
 * Applies a brightness seek bar in two places from the same clamped progress value: at once to the
 * panel window, and to the system brightness setting.
 */
package com.calbevex.assistivetouch.iphonepink;

import android.content.ContentResolver;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;

final class BrightnessSeekListener implements OnSeekBarChangeListener {
	final EasyTouchService service;

	BrightnessSeekListener(EasyTouchService easyTouchService) {
		service = easyTouchService;
	}

	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// Progress below 30 is raised to 30 before either write, so this slider cannot drive the
		// screen to black.
		if (progress < 30) {
			progress = 30;
		}
		if (fromUser) {
			// apply the brightness to the panel window right away
			WindowManager windowManager = service.windowManager;
			View panelView = service.panelView;
			WindowManager.LayoutParams params = (WindowManager.LayoutParams) panelView
					.getLayoutParams();
			// 0.003921569 is 1/255, which maps the 0-255 setting scale onto the window's 0-1
			// range. Progress 30 gives about 0.118 and 255 gives 1.0.
			params.screenBrightness = 0.003921569F * progress;
			windowManager.updateViewLayout(panelView, params);
			// then store it as the system brightness
			ContentResolver resolver = service.getApplicationContext()
					.getContentResolver();
			Uri uri = Settings.System.getUriFor("screen_brightness");
			Settings.System.putInt(resolver, "screen_brightness", progress);
			// notifyChange lets observers of the brightness URI react to the new value.
			resolver.notifyChange(uri, null);
		}
	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekBar) {
		// do nothing
	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar) {
		// do nothing
	}
}
