/*
 * Shows ButtonType entries by their localized labels; bindView only fills the name text of a row
 * it is given.
 */
package com.calbevex.assistivetouch.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calbevex.assistivetouch.iphonepink.R;
import com.calbevex.assistivetouch.model.ButtonType;
import com.calbevex.simpletools.common.adapter.BaseListAdapter;

import java.util.ArrayList;

public final class ButtonTypeAdapter extends BaseListAdapter {

	public ButtonTypeAdapter(ArrayList items) {
		super(items);
	}

	@Override
	public final View bindView(int position, View convertView, ViewGroup parent) {
		Context context = parent.getContext();
		ButtonType item = (ButtonType) getItem(position);
		// convertView is used without a null check, so a row must already exist here.
		TextView labelView = (TextView) convertView.findViewById(R.id.tv_name);
		// Types outside 1 to 6 show an empty label.
		labelView.setText(item.getLabel(context));
		return convertView;
	}

	@Override
	public final long getItemId(int position) {
		// Every position returns the same value, the row layout id.
		return R.layout.item_custom_action;
	}

}
