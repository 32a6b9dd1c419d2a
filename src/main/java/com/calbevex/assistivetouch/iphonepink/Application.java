/*
 * Process-wide startup. When NetworkUtil.isFirstTime reports a first call for the init_main_panel
 * key, it seeds the panel configuration with default ControlItems. Then, on every process start,
 * it launches EasyTouchService if the assistant-touch setting is on.
 */
package com.calbevex.assistivetouch.iphonepink;

import android.content.Context;
import android.content.Intent;

import com.calbevex.assistivetouch.model.ControlItem;
import com.calbevex.assistivetouch.providers.PanelConfig;
import com.calbevex.assistivetouch.providers.SettingsHelper;
import com.calbevex.simpletools.common.BaseApplication;
import com.calbevex.simpletools.common.util.NetworkUtil;

public class Application extends BaseApplication
{
    public Application()
    {
    }

    public void onCreate()
    {
        super.onCreate();
        Context context = getApplicationContext();

        // Group 0 receives four items at orders 1, 3, 5 and 7. Group 1 receives five at orders 1,
        // 3, 5, 7 and 8. Each item carries its own type value.
        if (NetworkUtil.isFirstTime("init_main_panel", context))
        {
            PanelConfig.getInstance();
            ControlItem control = new ControlItem();
            control.order = 1;
            control.type = 4;
            PanelConfig.savePanelItem(context, 0, control);
            ControlItem control2 = new ControlItem();
            control2.order = 3;
            control2.type = 3;
            PanelConfig.savePanelItem(context, 0, control2);
            ControlItem control3 = new ControlItem();
            control3.order = 5;
            control3.type = 1;
            PanelConfig.savePanelItem(context, 0, control3);
            ControlItem control4 = new ControlItem();
            control4.order = 7;
            control4.type = 2;
            PanelConfig.savePanelItem(context, 0, control4);
            ControlItem control5 = new ControlItem();
            control5.order = 1;
            control5.type = 10;
            PanelConfig.savePanelItem(context, 1, control5);
            ControlItem control6 = new ControlItem();
            control6.order = 3;
            control6.type = 8;
            PanelConfig.savePanelItem(context, 1, control6);
            ControlItem control7 = new ControlItem();
            control7.order = 5;
            control7.type = 11;
            PanelConfig.savePanelItem(context, 1, control7);
            ControlItem control8 = new ControlItem();
            control8.order = 7;
            control8.type = 7;
            PanelConfig.savePanelItem(context, 1, control8);
            ControlItem control9 = new ControlItem();
            control9.order = 8;
            control9.type = 6;
            PanelConfig.savePanelItem(context, 1, control9);
        }
        SettingsHelper.getInstance();
        // Checked on every process creation, outside the first-run branch, so the service is
        // started again whenever the process comes up with the setting enabled.
        if (SettingsHelper.isAssistantTouchEnabled(getApplicationContext()))
            startService(new Intent(getApplicationContext(), EasyTouchService.class));
    }
}
