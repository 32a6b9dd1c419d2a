/*
 * Gives BaseAdapter its count and items straight from the wrapped list, and splits row creation
 * into inflation here and filling in by the subclass.
 */
package com.calbevex.simpletools.common.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Adapter over a list. Each row is inflated from the layout whose id the subclass's getItemId
 * returns and then filled in by bindView.
 */
public abstract class BaseListAdapter extends BaseAdapter {
    /**
     * Held by reference, so getCount and getItem always read the caller's current list.
     */
    protected List list;

    public BaseListAdapter(List list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflation happens only when no recycled row is offered, so a recycled row keeps the
        // layout it was first inflated with. attachToRoot is false because the list view adds the
        // row itself.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate((int) getItemId(position), parent, false);
        }
        return bindView(position, convertView, parent);
    }

    public abstract View bindView(int position, View convertView, ViewGroup parent);
}
