/*
 * Fills a list with ControlItems whose types run from 0 to 12, thirteen entries in all; clicks are
 * handled by a PanelChooseItemClickListener bound to this activity.
 */
package com.calbevex.assistivetouch.iphonepink;

import android.os.Bundle;
import android.widget.ListView;

import com.calbevex.assistivetouch.adapter.ControlItemAdapter;
import com.calbevex.assistivetouch.model.ControlItem;
import com.calbevex.simpletools.common.BaseActivity;

import java.util.ArrayList;

public class MainPanelChooseActivity extends BaseActivity
{

    private ListView listView;

    public MainPanelChooseActivity()
    {
    }

    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.layout_main_panel_choose);
        listView = (ListView)findViewById(R.id.lv_main_panel_item);
        listView.setOnItemClickListener(new PanelChooseItemClickListener(this));
        ArrayList arraylist = new ArrayList();
        for(int i = 0; i <= 12; i++)
        {
        	ControlItemAdapter controlitemadapter = new ControlItemAdapter(arraylist);
        	listView.setAdapter(controlitemadapter);
        	// Each ControlItem gets only its type; order and any other fields keep their defaults.
        	ControlItem controlitem = new ControlItem();
        	controlitem.type = i;
        	arraylist.add(controlitem);
        }
    }
}
