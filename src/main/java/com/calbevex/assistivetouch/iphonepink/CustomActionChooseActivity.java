/*
 * Lists the button types that can be bound to one gesture slot. The slot number arrives in the
 * type extra (1 to 3 from CustomActionActivity) and picks the title. Every ButtonType in the list
 * carries that slot plus a type from 1 to 6, and CustomActionItemClickListener handles the pick.
 */
package com.calbevex.assistivetouch.iphonepink;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.calbevex.assistivetouch.adapter.ButtonTypeAdapter;
import com.calbevex.assistivetouch.model.ButtonType;
import com.calbevex.simpletools.common.BaseActivity;

import java.util.ArrayList;

public class CustomActionChooseActivity extends BaseActivity {
    private ListView listView;

    public CustomActionChooseActivity() {
        super();
    }

    protected void onCreate(Bundle bundle) {
        TextView textView;
        String s;
        int i;
        ArrayList arraylist;
        ButtonTypeAdapter buttontypeadapter;
        super.onCreate(bundle);
        setContentView(R.layout.layout_custom_action_choose);
        s = null;
        i = getIntent().getIntExtra("type", 0);
        // Any other slot value, including the default 0, leaves the title null.
        switch (i) {
            default:
                break;

            case 1:
                s = getString(R.string.title_custom_action_choose_click);
                break;

            case 2:
                s = getString(R.string.title_custom_action_choose_double_click);
                break;

            case 3:
                s = getString(R.string.title_custom_action_choose_long_click);
                break;
        }
        textView = (TextView) findViewById(R.id.tv_title);
        textView.setText(s);
        arraylist = new ArrayList();
        // Type 4 is skipped below API level 14, so older devices see five entries and newer ones
        // six.
        for (int j = 1; j <= 6; j++) {
            if (j == 4 && android.os.Build.VERSION.SDK_INT < 14)
                continue;
            ButtonType buttontype = new ButtonType();
            buttontype.slot = i;
            buttontype.type = j;
            arraylist.add(buttontype);
        }

        listView = (ListView) findViewById(R.id.lv_custom_action);
        listView.setOnItemClickListener(new CustomActionItemClickListener(this));
        buttontypeadapter = new ButtonTypeAdapter(arraylist);
        listView.setAdapter(buttontypeadapter);
    }
}
