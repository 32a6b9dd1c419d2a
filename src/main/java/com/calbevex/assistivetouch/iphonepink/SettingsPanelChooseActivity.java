/*
 * Lists 13 panel menu choices, built as SettingItem objects with values 1 to 13, in a ListView
 * whose item clicks go to SettingsPanelItemClickListener.
 */
package com.calbevex.assistivetouch.iphonepink;

import android.os.Bundle;
import android.widget.ListView;

import com.calbevex.assistivetouch.adapter.SettingsItemAdapter;
import com.calbevex.assistivetouch.model.SettingItem;
import com.calbevex.simpletools.common.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能面板菜单选择Activity.
 */
public class SettingsPanelChooseActivity extends BaseActivity {

  private ListView listView;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.layout_settings_panel_choose);

    listView = (ListView) findViewById(R.id.lv_setting);
    listView.setOnItemClickListener(new SettingsPanelItemClickListener(this));

    List<SettingItem> items = new ArrayList<SettingItem>();
    // Values run from 1 to 13 inclusive, giving 13 entries and none with value 0.
    for(int i = 1; i <= 13; i++) {
      //每添加一项前先设置一次adapter
      SettingsItemAdapter adapter = new SettingsItemAdapter(items);
      // A new adapter over the same list is set on each pass before that pass's item is added, so
      // the last adapter is set while the list still holds 12 items.
      listView.setAdapter(adapter);
      SettingItem item = new SettingItem();
      item.value = i;
      items.add(item);
    }
    
  }
  
}
