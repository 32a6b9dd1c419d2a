/*
 * Callback that receives the position of the list row whose control was pressed.
 */
package com.calbevex.assistivetouch.adapter;

public interface OnItemClickListener {
    public abstract void onItemClick(int i);
}
