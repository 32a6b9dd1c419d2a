package com.calbevex.assistivetouch.adapter;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public final class ApplicationAdapter extends BaseAdapter {
	private List items;
	private PackageManager packageManager;

	/**
	 * No Context here. The PackageManager is taken lazily from the first parent seen in getView.
	 */
	public ApplicationAdapter(List items) {
		this.items = items;
	}

	public final int getCount() {
		return items.size();
	}

	public final Object getItem(int position) {
		return items.get(position);
	}

	public final long getItemId(int position) {
		return 2130903044L;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		Context context = parent.getContext();
		if (packageManager == null) {
			packageManager = context.getPackageManager();
		}
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					2130903044, null);
		}
		ImageView iconView = (ImageView) convertView.findViewById(2131492876);
		TextView labelView = (TextView) convertView.findViewById(2131492877);
		// items must hold ApplicationInfo objects, or this cast throws ClassCastException.
		ApplicationInfo itemInfo = (ApplicationInfo) items.get(position);
		labelView.setText(itemInfo.loadLabel(packageManager));
		iconView.setImageDrawable(itemInfo.loadIcon(packageManager));
		return convertView;
	}
}
