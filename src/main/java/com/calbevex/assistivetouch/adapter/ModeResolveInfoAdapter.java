/*
 * Lists app entries for choosing launchers, labelled through their ResolveInfo. When the public
 * mode field is 0, each row also shows the app icon and highlights selected entries with a
 * background; in other modes only the label is set. The package manager is taken once from the
 * constructor's context.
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

public final class ModeResolveInfoAdapter extends BaseAdapter {

	private Context context;
	private List items;
	private PackageManager packageManager;
	/**
	 * Read on every bind, so a change shows only in rows bound after it.
	 */
	public int mode;

	public ModeResolveInfoAdapter(Context context, List items) {
		super();
		this.context = context;
		this.items = items;
		this.packageManager = context.getPackageManager();
	}

	public final int getCount() {
		return items.size();
	}

	public final Object getItem(int position) {
		return items.get(position);
	}

	public final long getItemId(int position) {
		return R.layout.item_app_launcher_choose;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// The value getItemId returns, the row layout id, doubles as the layout to inflate.
			convertView = LayoutInflater.from(context).inflate(
					(int) getItemId(position), null);
		}
		ImageView iconView = (ImageView) convertView.findViewById(R.id.iv_icon);
		TextView labelView = (TextView) convertView.findViewById(R.id.tv_name);

		AppEntry itemInfo = (AppEntry) items.get(position);
		labelView.setText(itemInfo.resolveInfo.loadLabel(packageManager));
		// Outside mode 0, neither the icon nor the background is touched.
		if (mode == 0) {
			iconView.setImageDrawable(itemInfo.resolveInfo
					.loadIcon(packageManager));
			// Unselected rows get their background cleared, so a recycled row never keeps a
			// highlight it no longer has.
			if (itemInfo.selected == false) {
				convertView.setBackgroundDrawable(null);
			} else {
				convertView
						.setBackgroundResource(R.drawable.shape_indicator_hided_app_launcher);
			}
		}
		return convertView;
	}
}
