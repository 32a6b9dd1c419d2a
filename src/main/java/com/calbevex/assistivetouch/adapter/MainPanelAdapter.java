/*
 * Supplies the two pages of the floating panel to a ViewPager. Both page layouts are inflated once
 * in the constructor and reused every time a page is shown. Instantiating a page loads that page's
 * saved ControlItem list. It wires each slot's button, found by a generated resource name, with
 * its icon, title, the service's click and long-click handlers, and the item as tag. It then
 * registers the resulting ButtonHolders in the service's itemsById and pages maps. Page 0 uses the
 * main layout and panel type 0; page 1 uses the second layout and type 1.
 */
package com.calbevex.assistivetouch.adapter;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.calbevex.assistivetouch.iphonepink.EasyTouchService;
import com.calbevex.assistivetouch.iphonepink.R;
import com.calbevex.assistivetouch.model.ButtonHolder;
import com.calbevex.assistivetouch.model.ControlItem;
import com.calbevex.assistivetouch.providers.PanelConfig;
import com.calbevex.assistivetouch.providers.ServiceController;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class MainPanelAdapter extends PagerAdapter{
	/**
	 * The array is fixed at two pages: getCount returns its length, and position indexes it
	 * directly.
	 */
	private View views[] = new View[2];
	private EasyTouchService settingTouchService;

	public MainPanelAdapter(EasyTouchService service) {
		settingTouchService = service;
		LayoutInflater inflater = LayoutInflater.from(service);
		views[0] = inflater.inflate(R.layout.layout_fragment_panel_main, null);
		views[1] = inflater.inflate(R.layout.layout_fragment_panel_second, null);
	}

	/**
	 * Only detaches the view; the array keeps it for the next instantiateItem.
	 */
	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager)container).removeView(views[position]);
	}

	@Override
	public int getCount() {
		return views.length;
	}

	@Override
	public int getItemPosition(Object object) {
		return super.getItemPosition(object);
	}

	@Override
	public Object instantiateItem(View container, int position) {

		settingTouchService.panelView.findViewById(R.id.lay_main_custom);

		View view = views[position];

		// Position 1 loads panel type 1; every other position loads type 0.
		int type = position == 1 ? 1 : 0;
		PanelConfig.getInstance();
		ArrayList<ControlItem> list = PanelConfig.loadPanelItems(settingTouchService, type);
		ArrayList<ButtonHolder> holderList = new ArrayList<ButtonHolder>();
		final Resources res = settingTouchService.getResources();
		final String packageName = settingTouchService.getPackageName();
		String buttonViewIdStr = null;
		if (position == 0) {
			buttonViewIdStr = "btn_main_panel_";
		} else if (position == 1) {
			buttonViewIdStr = "btn_second_panel_";
		}
		for (int j = 0; j < list.size(); j++) {
			ControlItem entry = list.get(j);
			// For example, j = 3 on page 1 looks up the id named btn_second_panel_3; a name that
			// is not found gives id 0.
			int buttonId = res.getIdentifier(buttonViewIdStr + j, "id",
					packageName);
			// Gives the column of slot j in a three-by-three grid. Slots 0, 6 and 7 are in column
			// 0, slots 1, 5 and 8 in column 1, and slots 2, 3 and 4 in column 2. A j of 9 or more
			// keeps -1.
			int t = -1;// 宽度
			switch (j) {
			case 0:
				t = 0;
				break;
			case 1:
				t = 1;
				break;
			case 2:
				t = 2;
				break;
			case 3:
				t = 2;
				break;
			case 4:
				t = 2;
				break;
			case 5:
				t = 1;
				break;
			case 6:
				t = 0;
				break;
			case 7:
				t = 0;
				break;
			case 8:
				t = 1;
				break;
			}

			// Gives the row: slots 0 to 2 are in row 0, slots 3, 7 and 8 in row 1, and slots 4, 5
			// and 6 in row 2. Together the slots go clockwise round the border from the top-left,
			// (0,0) (1,0) (2,0) (2,1) (2,2) (1,2) (0,2) (0,1), and slot 8 ends at the centre
			// (1,1).
			int h = -1;// 高度
			switch (j) {
			case 0:
				h = 0;
				break;
			case 1:
				h = 0;
				break;
			case 2:
				h = 0;
				break;
			case 3:
				h = 1;
				break;
			case 4:
				h = 2;
				break;
			case 5:
				h = 2;
				break;

			case 6:
				h = 2;
				break;
			case 7:
				h = 1;
				break;

			case 8:
				h = 1;
				break;
			}

			ButtonHolder holder = ButtonHolder.create(view, buttonId, R.id.lay_main_custom,
					t, h);
			final TextView textview = (TextView) holder.view;
			int type2 = entry.type;
			// Only non-empty slots become long-clickable.
			if (type2 != 0) {
				textview.setLongClickable(true);
			}
			Drawable drawable = ControlItem.getIcon(settingTouchService, type2);
			final String title;
			// The clock shows an HH:mm snapshot and the battery slot a value such as "80%". Both
			// are taken only when the page is instantiated.
			if (type2 == 10) {
				// clock
				title = new SimpleDateFormat("HH:mm").format(new Date());
			} else if (type2 == 12){
				// battery level
				title = ServiceController.getInstance().getBatteryLevel()+"%";
			} else {
				title = ControlItem.getTitle(settingTouchService, type2);
			}
			textview.setCompoundDrawablesWithIntrinsicBounds(null, drawable,
					null, null);
			textview.setText(title);
			textview.setOnClickListener(settingTouchService);
			textview.setOnLongClickListener(settingTouchService);
			// The ControlItem rides on the view as its tag, the only per-button data handed to the
			// listener shared by all buttons.
			textview.setTag(entry);

			holderList.add(holder);
		}
		// Holders are keyed by button view id; a later holder with the same id replaces the
		// earlier one.
		for (ButtonHolder holder : holderList) {
			settingTouchService.itemsById.put(holder.id, holder);
		}
		// The holders of both pages share one list under the lay_main_custom key, and each call
		// appends its holders to that list.
		ArrayList<ButtonHolder> pageHolders = (ArrayList<ButtonHolder>) settingTouchService.pages.get(R.id.lay_main_custom);
		if (pageHolders != null) {
			pageHolders.addAll(holderList);
			settingTouchService.pages.put(R.id.lay_main_custom, pageHolders);
		} else {
			settingTouchService.pages.put(R.id.lay_main_custom, holderList);
		}
		((ViewPager)container).addView(views[position]);
		return views[position];
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The page object returned by instantiateItem is the page view itself.
		return view == object;
	}

}
