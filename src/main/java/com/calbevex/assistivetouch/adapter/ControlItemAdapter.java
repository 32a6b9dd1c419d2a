/*
 * Binds ControlItem entries to rows showing an icon, a title and an optional description, all
 * chosen by the item's type through ControlItem's static lookups. Type 0 is an empty slot: it
 * shows the "none" string with no icon. Other types may carry a hint, which fills the description
 * line when present.
 */
package com.calbevex.assistivetouch.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calbevex.assistivetouch.iphonepink.R;
import com.calbevex.assistivetouch.model.ControlItem;
import com.calbevex.simpletools.common.adapter.BaseListAdapter;
import com.calbevex.simpletools.common.util.StringChecks;

import java.util.ArrayList;

public final class ControlItemAdapter extends BaseListAdapter {

	public ControlItemAdapter(ArrayList items) {
		super(items);
	}

	@Override
	public final View bindView(int position, View convertView, ViewGroup parent) {
		Context context = parent.getContext();
		ControlItem item = (ControlItem) getItem(position);
		TextView labelView = (TextView) convertView.findViewById(R.id.tv_name);
		ImageView iconView = (ImageView) convertView.findViewById(R.id.iv_icon);
		TextView descView = (TextView) convertView.findViewById(R.id.tv_desc);

		// Type 0 clears the icon explicitly, so a recycled row never keeps the icon of an earlier
		// item.
		if (item.type == 0) {
			iconView.setImageDrawable(null);
			labelView.setText(R.string.none);
		} else {
			iconView.setImageDrawable(ControlItem.getIcon(context, item.type));
			labelView.setText(ControlItem.getTitle(context, item.type));

			String desc = ControlItem.getHint(context, item.type);
			// Only types 3, 7, 8 and 11 have a hint; for the rest getHint returns null and the
			// description is hidden, so a recycled row never shows a stale text.
			if (StringChecks.isEmpty(desc)) {
				descView.setVisibility(View.GONE);
				return convertView;
			} else {
				descView.setText(desc);
				descView.setVisibility(View.VISIBLE);
				return convertView;
			}
		}
		// Reached only for type 0.
		descView.setVisibility(View.GONE);
		return convertView;
	}

	@Override
	public final long getItemId(int position) {
		// Every position returns the same value, the row layout id.
		return R.layout.item_main_panel;
	}

}
