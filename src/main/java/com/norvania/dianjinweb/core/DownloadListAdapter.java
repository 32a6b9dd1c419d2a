/*
 * Backs a two-group expandable list of download tasks: group 0 shows the in-progress list and any
 * other group position shows the completed list. Both lists are supplied by the caller and held by
 * reference. Child rows are DownloadItemView instances, reused when passed back, then reset and
 * rebound to their task with the current edit flag. Each row is tagged with its task's URL so it
 * can be found later by tag. Group headers are built in code once and cached in a GroupViewHolder,
 * and toggling edit mode flips a flag and triggers a full redraw.
 */
package com.norvania.dianjinweb.core;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvania.dianjinweb.ui.DownloadItemView;

import java.util.List;

public final class DownloadListAdapter extends BaseExpandableListAdapter {
    private Context context = null;
    private List inProgressList = null;
    private List completedList = null;
    /**
     * Passed to every row bind; only toggleEditMode changes it.
     */
    private boolean editMode = false;

    public DownloadListAdapter(Context context, List inProgressList, List completedList) {
        this.context = context;
        this.inProgressList = inProgressList;
        this.completedList = completedList;
    }

    public final boolean isEditMode() {
        return this.editMode;
    }

    public final void toggleEditMode() {
        this.editMode = (!this.editMode);
        // A redraw is needed because existing rows were bound with the old flag.
        notifyDataSetChanged();
    }

    @Override
    public final Object getChild(int groupPosition, int childPosition) {
        DownloadTask downloadTask = null;
        // Returns null rather than throwing when the chosen list is null; a position past the
        // list's end still throws from List.get.
        if (groupPosition == 0) {
            if (this.inProgressList != null) {
                downloadTask = (DownloadTask) this.inProgressList.get(childPosition);
            }
        } else {
            if (this.completedList != null) {
                downloadTask = (DownloadTask) this.completedList.get(childPosition);
            }
        }
        return downloadTask;
    }

    @Override
    public final long getChildId(int groupPosition, int childPosition) {
        // The id is the position within the group only, so the two groups share ids; since
        // hasStableIds returns false, they are not treated as stable.
        return childPosition;
    }

    @Override
    public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                                    ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = new DownloadItemView(this.context);
            view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        DownloadItemView itemView = (DownloadItemView) view;
        // Reset first so a recycled row carries nothing over from the task it last showed before
        // bind sets the new values.
        itemView.reset();  // 先重置

        // 再更新属性
        DownloadTask task = null;
        if (groupPosition == 0) {
            // Unlike getChild there is no null check: rows are only requested for positions
            // getChildrenCount reported, and that count is 0 for a null list.
            task = (DownloadTask) this.inProgressList.get(childPosition);
        } else {
            task = (DownloadTask) this.completedList.get(childPosition);
        }
        itemView.bind(task, groupPosition, this.editMode);  // 属性更新

        // A fresh listener is attached on each bind, tied to this row view.
        itemView.getActionButton().setClickListener(new DownloadRowClickListener(this, itemView));
        // UpdateTaskRunnable finds this row by this URL tag through findViewWithTag; with
        // duplicate URLs only the first match is found.
        view.setTag(task.url);

        return view;
    }

    @Override
    public final int getChildrenCount(int groupPosition) {
        // Zero for a null list, so a group without a list shows just its header.
        int size = 0;
        if (groupPosition == 0) {
            if (this.inProgressList != null) {
                size = this.inProgressList.size();
            }
        } else {
            if (this.completedList != null) {
                size = this.completedList.size();
            }
        }
        return size;
    }

    @Override
    public final Object getGroup(int groupPosition) {
        // Groups carry no data object; headers are drawn from getChildrenCount alone.
        return null;
    }

    @Override
    public final int getGroupCount() {
        // Fixed at two: in progress and completed.
        return 2;
    }

    @Override
    public final long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public final View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View view = convertView;
        GroupViewHolder holder;
        // The header tree is built only when nothing is recycled; the holder stored as the tag
        // lets later calls skip this.
        if (view == null) {
            holder = new GroupViewHolder();

            // line str.
            LinearLayout headerLayout = new LinearLayout(this.context);
            // Full width and 32dp tall, with the children centred vertically.
            headerLayout.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.toPx(this.context, 32.0F)));
            headerLayout.setBackgroundColor(Colors.LIGHT_GRAY);
            headerLayout.setGravity(Gravity.CENTER_VERTICAL);
            headerLayout.setOrientation(LinearLayout.VERTICAL);

            // icon_arrow & label
            LinearLayout iconLayout = new LinearLayout(this.context);
            LinearLayout.LayoutParams iconLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            iconLayoutParams.setMargins(DensityUtil.toPx(this.context, 16.0F),
                    DensityUtil.toPx(this.context, 4.0F), 0, DensityUtil.toPx(this.context, 4.0F));
            iconLayout.setLayoutParams(iconLayoutParams);

            iconLayout.setOrientation(LinearLayout.HORIZONTAL);
            iconLayout.setGravity(Gravity.CENTER_VERTICAL);
            // icon_arrow
            ImageView iconArrow = new ImageView(this.context);
            LinearLayout.LayoutParams iconArrowParams = new LinearLayout.LayoutParams(DensityUtil.toPx(this.context, 12.0F),
                    DensityUtil.toPx(this.context, 12.0F));
            iconArrow.setScaleType(ImageView.ScaleType.FIT_XY);
            iconArrow.setLayoutParams(iconArrowParams);
            holder.iconView = iconArrow;
            iconLayout.addView(holder.iconView);

            // label
            TextView labelText = new TextView(this.context);
            LinearLayout.LayoutParams labelTextParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            labelTextParams.leftMargin = DensityUtil.toPx(this.context, 8.0F);
            labelText.setLayoutParams(labelTextParams);
            labelText.setTextSize(16.0F);
            labelText.setTextColor(Colors.MID_GRAY);
            holder.titleView = labelText;
            iconLayout.addView(holder.titleView);

            headerLayout.addView(iconLayout);
            // bot_line str.
            View bottomLine = new View(this.context);
            bottomLine.setBackgroundColor(Colors.DIVIDER);
            // A 1-pixel divider under the label row; its height is raw pixels, not converted from
            // dp.
            LinearLayout.LayoutParams botLineParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
            bottomLine.setLayoutParams(botLineParams);
            headerLayout.addView(bottomLine);
            view = headerLayout;
            view.setTag(holder);
        } else {
            holder = (GroupViewHolder) view.getTag();
        }

        // updates - title
        if (groupPosition == 0) {
            // Titles show the group's child count, e.g. three in-progress tasks give 正在进行 ( 3 ).
            holder.titleView.setText(String.format("正在进行 ( %s )", getChildrenCount(0)));
        } else {
            holder.titleView.setText(String.format("已完成  ( %s )", getChildrenCount(1)));
        }

        // updates - icon
        String iconName;
        // The arrow follows expansion, pointing down when open and right when collapsed, and is
        // loaded from the current theme by file name.
        if (isExpanded) {
            iconName = "arrow_down.png";
        } else {
            iconName = "arrow_right.png";
        }
        Drawable icon = IconLoader.getDrawable(this.context, ProviderFactory.getProviderCenter().getTheme(), iconName);
        holder.iconView.setImageDrawable(icon);
        
        return view;
    }

    @Override
    public final boolean hasStableIds() {
        return false;
    }

    @Override
    public final boolean isChildSelectable(int groupPosition, int childPosition) {
        // Rows are not selectable; interaction goes through the action button's listener.
        return false;
    }
}
