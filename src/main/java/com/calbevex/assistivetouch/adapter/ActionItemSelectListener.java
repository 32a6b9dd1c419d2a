/*
 * Callback that receives the ThemeBean whose action button was pressed.
 */
package com.calbevex.assistivetouch.adapter;

import com.calbevex.assistivetouch.model.ThemeBean;

public interface ActionItemSelectListener {
    public abstract void onItemSelected(ThemeBean themebean);
}
