/*
 * Shows launchable app entries using the label stored on each entry and the icon loaded from its
 * ResolveInfo. setItems replaces the whole backing list and notifies the view to rebind. The
 * package manager is taken once from the constructor's context.
 */
package com.calbevex.assistivetouch.adapter;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calbevex.assistivetouch.iphonepink.R;
import com.calbevex.assistivetouch.model.AppEntry;

import java.util.List;

public final class ResolveInfoAdapter extends BaseAdapter {

	private Context context;
	private List items;
	private PackageManager packageManager;

	public ResolveInfoAdapter(Context context, List items) {
		super();
		this.context = context;
		this.items = items;
		this.packageManager = context.getPackageManager();
	}

	/**
	 * The list is held by reference rather than copied, and notifyDataSetChanged makes the
	 * attached view rebind from it.
	 */
	public final void setItems(List items) {
		this.items = items;
		notifyDataSetChanged();
	}

	public final int getCount() {
		return items.size();
	}

	public final Object getItem(int position) {
		return items.get(position);
	}

	public final long getItemId(int position) {
		return R.layout.item_app_launcher;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_app_launcher, null);
		}
		ImageView iconView = (ImageView) convertView.findViewById(R.id.iv_icon);
		TextView labelView = (TextView) convertView.findViewById(R.id.tv_name);

		AppEntry itemInfo = (AppEntry) items.get(position);
		// The text comes from the entry's stored label, so no package-manager lookup is made for
		// it; the icon is still loaded on every bind.
		labelView.setText(itemInfo.label);
		iconView.setImageDrawable(itemInfo.resolveInfo.loadIcon(packageManager));
		// The text colour is set again on every bind, from the parent's resources.
		labelView.setTextColor(parent.getContext().getResources().getColor(R.color.color_app_launcher_item_text));
		return convertView;
	}
}
