/*
 * Builds the button lists for three panel pages on its own thread and registers them on the
 * service. For each page, the layout id maps to its ButtonHolder list in service.pages, and every
 * holder is also indexed by its id in service.itemsById. Icons and text colors come from the theme
 * resources along the way. The thread writes into the service's shared maps and views directly, so
 * code reading pages or itemsById finds a page only after run has reached its put.
 */
package com.calbevex.assistivetouch.iphonepink;

import android.widget.ImageView;
import android.widget.TextView;

import com.calbevex.assistivetouch.model.ButtonHolder;
import com.calbevex.assistivetouch.providers.ThemeManager;

import java.util.ArrayList;

final class InitPanelsThread extends Thread {
	final EasyTouchService service;

	InitPanelsThread(EasyTouchService easyTouchService) {
		service = easyTouchService;
	}

	@Override
	public final void run() {
		ArrayList<ButtonHolder> holders = new ArrayList<ButtonHolder>();
		// The eight setting buttons take the pairs (0,0), (1,0), (2,0), (2,1), (2,2), (1,2),
		// (0,2), (0,1). These walk the border of a 3-by-3 grid and never use (1,1). Each button
		// gets the themed "selector_color_icon_switch" text colors.
		ButtonHolder holder = ButtonHolder.create(service.panelView,
				R.id.btn_setting_1, R.id.lay_setting, 0, 0).setTextColor(
				service.resources.getColorStateList(
						service.getApplicationContext(),
						"selector_color_icon_switch"));
		holders.add(holder);
		holder = ButtonHolder.create(service.panelView, R.id.btn_setting_2,
				R.id.lay_setting, 1, 0).setTextColor(
				service.resources.getColorStateList(
						service.getApplicationContext(),
						"selector_color_icon_switch"));
		holders.add(holder);
		holder = ButtonHolder.create(service.panelView, R.id.btn_setting_3,
				R.id.lay_setting, 2, 0).setTextColor(
				service.resources.getColorStateList(
						service.getApplicationContext(),
						"selector_color_icon_switch"));
		holders.add(holder);
		holder = ButtonHolder.create(service.panelView, R.id.btn_setting_4,
				R.id.lay_setting, 2, 1).setTextColor(
				service.resources.getColorStateList(
						service.getApplicationContext(),
						"selector_color_icon_switch"));
		holders.add(holder);
		holder = ButtonHolder.create(service.panelView, R.id.btn_setting_5,
				R.id.lay_setting, 2, 2).setTextColor(
				service.resources.getColorStateList(
						service.getApplicationContext(),
						"selector_color_icon_switch"));
		holders.add(holder);
		holder = ButtonHolder.create(service.panelView, R.id.btn_setting_6,
				R.id.lay_setting, 1, 2).setTextColor(
				service.resources.getColorStateList(
						service.getApplicationContext(),
						"selector_color_icon_switch"));
		holders.add(holder);
		holder = ButtonHolder.create(service.panelView, R.id.btn_setting_7,
				R.id.lay_setting, 0, 2).setTextColor(
				service.resources.getColorStateList(
						service.getApplicationContext(),
						"selector_color_icon_switch"));
		holders.add(holder);
		holder = ButtonHolder.create(service.panelView, R.id.btn_setting_8,
				R.id.lay_setting, 0, 1).setTextColor(
				service.resources.getColorStateList(
						service.getApplicationContext(),
						"selector_color_icon_switch"));
		holders.add(holder);
		// The setting page is stored under its layout id before its holders are indexed. Both maps
		// refer to the same holder objects.
		service.pages.put(R.id.lay_setting, holders);
		((ImageView) service.panelView.findViewById(R.id.btn_back_setting))
				.setImageDrawable(service.resources.getDrawable(
						service.getApplicationContext(),
						"selector_ic_back"));

		for (ButtonHolder holder2 : holders) {
			service.itemsById.put(holder2.id, holder2);
		}
		((ImageView) service.panelView.findViewById(R.id.btn_back_setting))
				.setImageDrawable(service.resources.getDrawable(
						service.getApplicationContext(),
						"selector_ic_back"));

		// Page 2 registers only its back button at (1,0). The brightness and timeout views below are
		// themed but not added as buttons.
		holders = new ArrayList<ButtonHolder>();
		// On the lightness page only the back button becomes a holder. It sits at (1,0), the
		// second border cell of the other pages, and gets no themed text color.
		holder = ButtonHolder.create(service.panelView, R.id.btn_back_screen_lightness,
				R.id.lay_screen_lightness, 1, 0);
		holders.add(holder);
		for (ButtonHolder holder2 : holders) {
			service.itemsById.put(holder2.id, holder2);
		}
		service.pages.put(R.id.lay_screen_lightness, holders);

		// These views are styled directly through ThemeManager, since none of them has a holder to
		// carry a color.
		ThemeManager.applyImage(service.getApplicationContext(),
				(ImageView) service.panelView.findViewById(R.id.btn_back_screen_lightness),
				"selector_ic_back");
		ThemeManager.applyImage(service.getApplicationContext(),
				(ImageView) service.panelView.findViewById(R.id.iv_ic_screen_lightness),
				"ic_screen_lightness");
		ThemeManager.applyTextColor(service.getApplicationContext(),
				(TextView) service.panelView
						.findViewById(R.id.cb_auto_screen_lightness),
				"color_icon_text");
		ThemeManager.applyImage(service.getApplicationContext(),
				(ImageView) service.panelView.findViewById(R.id.iv_ic_screen_timeout),
				"ic_screen_timeout");
		ThemeManager.applyTextColor(service.getApplicationContext(),
				(TextView) service.panelView.findViewById(R.id.tv_screen_timeout),
				"color_icon_text");

		holders = new ArrayList<ButtonHolder>();
		// The lay_favor buttons reuse the border order of the setting page but take no text color
		// from the theme.
		holder = ButtonHolder.create(service.panelView, R.id.btn_app_1,
				R.id.lay_favor, 0, 0);
		holders.add(holder);
		holder = ButtonHolder.create(service.panelView, R.id.btn_app_2,
				R.id.lay_favor, 1, 0);
		holders.add(holder);
		holder = ButtonHolder.create(service.panelView, R.id.btn_app_3,
				R.id.lay_favor, 2, 0);
		holders.add(holder);
		holder = ButtonHolder.create(service.panelView, R.id.btn_app_4,
				R.id.lay_favor, 2, 1);
		holders.add(holder);
		holder = ButtonHolder.create(service.panelView, R.id.btn_app_5,
				R.id.lay_favor, 2, 2);
		holders.add(holder);
		holder = ButtonHolder.create(service.panelView, R.id.btn_app_6,
				R.id.lay_favor, 1, 2);
		holders.add(holder);
		holder = ButtonHolder.create(service.panelView, R.id.btn_app_7,
				R.id.lay_favor, 0, 2);
		holders.add(holder);
		holder = ButtonHolder.create(service.panelView, R.id.btn_app_8,
				R.id.lay_favor, 0, 1);
		holders.add(holder);
		for (ButtonHolder holder2 : holders) {
			service.itemsById.put(holder2.id, holder2);
		}
		// After the page is stored, its back icon is loaded from the app's own selector_ic_back
		// drawable rather than through the theme resources used for the other two back buttons.
		service.pages.put(R.id.lay_favor, holders);
		((ImageView) service.panelView.findViewById(R.id.btn_back_favor))
				.setImageDrawable(service.getApplicationContext().getResources()
						.getDrawable(R.drawable.selector_ic_back));
	}
}
