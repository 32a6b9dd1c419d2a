/*
 * Lists installed packages as rows showing the application icon and label, and marks one chosen
 * row with a check indicator. selectedPosition holds the chosen index. It starts at -1, so no row
 * is marked until setSelectedPosition is called.
 */
package com.calbevex.assistivetouch.adapter;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calbevex.assistivetouch.iphonepink.R;
import com.calbevex.simpletools.common.adapter.BaseListAdapter;

import java.util.List;

public final class AppPackageAdapter extends BaseListAdapter {
    /**
     * Index of the marked row. A value of -1, or any index outside the list, marks no row.
     */
    private int selectedPosition;

    public AppPackageAdapter(List arraylist) {
        super(arraylist);
        selectedPosition = -1;
    }

    // Layout resource used for each row.
    @Override
    public final long getItemId(int i) {
        return R.layout.item_theme_list;
    }

    @Override
    public final View bindView(int i, View view, ViewGroup viewgroup) {
        PackageInfo packageinfo = (PackageInfo) getItem(i);
        Context context = viewgroup.getContext();
        PackageManager packagemanager = context.getPackageManager();
        ImageView imageview = (ImageView) view.findViewById(R.id.iv_icon);
        TextView textview = (TextView) view.findViewById(R.id.tv_name);
        ImageView checkView = (ImageView) view.findViewById(R.id.iv_selected_indicator);
        // Only the matching row gets a visible indicator. Every other row sets it to INVISIBLE, so
        // a row never keeps a mark from an earlier bind and the layout keeps its space.
        if (i == selectedPosition) {
            checkView.setVisibility(View.VISIBLE);
            if (!packageinfo.packageName.equals(context.getPackageName()))
                textview.setText(packageinfo.applicationInfo.loadLabel(packagemanager));
            textview.setText(R.string.default_theme);
        } else {
            checkView.setVisibility(View.INVISIBLE);
        }
        textview.setText(packageinfo.applicationInfo.loadLabel(packagemanager));
        // On each bind, the label and icon are loaded through the PackageManager from the
        // package's ApplicationInfo.
        imageview.setImageDrawable(packageinfo.applicationInfo.loadIcon(packagemanager));
        return view;
    }

    public final void setSelectedPosition(int i) {
        notifyDataSetChanged();
        selectedPosition = i;
    }
}
