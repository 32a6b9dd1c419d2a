/*
 * Shows recent tasks as rows with the launching activity's icon and label, plus a remove button in
 * edit mode. bindView resolves each RecentTaskInfo's base intent component through the
 * PackageManager. In edit mode it attaches a RecentTaskClickListener carrying the row position,
 * which calls the OnItemClickListener set through setListener. setEditMode flips the mode and
 * refreshes every row.
 */
package com.calbevex.assistivetouch.adapter;

import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calbevex.assistivetouch.iphonepink.R;
import com.calbevex.simpletools.common.adapter.BaseListAdapter;

import java.util.List;

public final class RecentTaskAdapter extends BaseListAdapter {
    /**
     * Package-private so RecentTaskClickListener can call it on each press. That listener reads it
     * without a null check, so it has to be set before edit mode is turned on.
     */
    OnItemClickListener listener;
    /**
     * Starts false, so rows show no remove button until setEditMode(true) is called.
     */
    private boolean editMode = false;

    public RecentTaskAdapter(List arraylist) {
        super(arraylist);
    }

    // Layout resource used for each row.
    @Override
    public final long getItemId(int i) {
        return R.layout.item_recent_task;
    }

    @Override
    public final View bindView(int i, View view, ViewGroup viewgroup) {
        ActivityInfo activityinfo;
        android.app.ActivityManager.RecentTaskInfo recenttaskinfo = (android.app.ActivityManager.RecentTaskInfo) getItem(i);
        PackageManager packagemanager = viewgroup.getContext().getPackageManager();
        ImageView imageview = (ImageView) view.findViewById(R.id.iv_icon);
        TextView textview = (TextView) view.findViewById(R.id.tv_name);
        View removeButton = view.findViewById(R.id.btn_app_close);
        try {
            // Throws when the task's component is no longer installed. The catch then shows the
            // app's own icon, an empty label and no remove button, and skips the rest of the row
            // setup.
            activityinfo = packagemanager.getActivityInfo(recenttaskinfo.baseIntent.getComponent(), 0);
        } catch (android.content.pm.PackageManager.NameNotFoundException namenotfoundexception) {
            namenotfoundexception.printStackTrace();
            imageview.setImageResource(R.drawable.ic_launcher);
            textview.setText("");
            removeButton.setVisibility(View.GONE);
            activityinfo = null;
        }
        // The label and the icon are each applied only when non-null. The remove button and the
        // text colour are set only when an icon loaded; otherwise they keep what the view already
        // had.
        if (activityinfo != null) {
            CharSequence charsequence = activityinfo.loadLabel(packagemanager);
            if (charsequence != null) {
                textview.setText(charsequence.toString());
            }
            Drawable drawable = activityinfo.loadIcon(packagemanager);
            if (drawable != null) {
                imageview.setImageDrawable(drawable);
                // Outside edit mode the remove button is hidden and the text uses the normal item
                // colour. In edit mode the button appears, is wired to this row's position, and
                // the text turns gray.
                if (!editMode) {
                    removeButton.setVisibility(View.GONE);
                    textview.setTextColor(viewgroup.getContext().getResources().getColor(R.color.color_recent_task_item_text));
                } else {
                    removeButton.setVisibility(View.VISIBLE);
                    removeButton.setOnClickListener(new RecentTaskClickListener(this, i));
                    textview.setTextColor(viewgroup.getContext().getResources().getColor(R.color.gray));
                }
            }
        }
        return view;
    }

    public final List getTasks() {
        return list;
    }

    public final void setListener(OnItemClickListener onitemclicklistener) {
        listener = onitemclicklistener;
    }

    /**
     * Triggers a refresh so every visible row binds again with the new mode.
     */
    public final void setEditMode(boolean flag) {
        editMode = flag;
        notifyDataSetChanged();
    }

    public final boolean isEditMode() {
        return editMode;
    }
}
