/*
 * Feeds a list of installed-application records into a list view, one row per entry, each showing
 * the app's label and icon. getView fetches the package manager from the parent's context on its
 * first call and keeps it. It reuses a recycled row when the list passes one and otherwise
 * inflates the row layout.
 */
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

import com.calbevex.assistivetouch.iphonepink.R;

import java.util.List;

public final class ApplicationAdapter extends BaseAdapter {
	/**
	 * Elements are cast to ApplicationInfo in getView, so an element of any other type fails
	 * there.
	 */
	private List items;
	private PackageManager packageManager;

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
		// Every position returns the same value, the row layout's resource id, so ids never tell
		// items apart.
		return R.layout.item_app_list;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		Context context = parent.getContext();
		if (packageManager == null) {
			packageManager = context.getPackageManager();
		}
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_app_list, null);
		}
		ImageView iconView = (ImageView) convertView.findViewById(R.id.iv_icon);
		TextView labelView = (TextView) convertView.findViewById(R.id.tv_name);
		ApplicationInfo itemInfo = (ApplicationInfo) items.get(position);
		labelView.setText(itemInfo.loadLabel(packageManager));
		iconView.setImageDrawable(itemInfo.loadIcon(packageManager));
		return convertView;
	}
}
