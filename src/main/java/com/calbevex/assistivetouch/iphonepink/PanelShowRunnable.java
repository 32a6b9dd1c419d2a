/*
 * Opens one panel page. It refreshes that page's items through the service, shows the page
 * container found by panelId inside panelView, and then starts each item's show animation.
 */
package com.calbevex.assistivetouch.iphonepink;

import android.view.View;
import android.view.animation.Animation;

import com.calbevex.assistivetouch.model.ButtonHolder;

import java.util.ArrayList;

/** 功能面板显示动画线程.<p>动画比较多,单独开个线程启动动画.</p>*/
final class PanelShowRunnable implements Runnable {
  final EasyTouchService service;
  private final int panelId;
  PanelShowRunnable(EasyTouchService easyTouchService, int panelId) {
    service = easyTouchService;
    this.panelId = panelId;
  }
  @Override
  public final void run() {
    // Items are refreshed and the panel made visible before any child animation starts.
    EasyTouchService.refreshPage(service, panelId);
    service.panelView.findViewById(panelId).setVisibility(View.VISIBLE);
    // pages maps a panel id to its list of ButtonHolder items, and the cast relies on that list
    // type.
    ArrayList<ButtonHolder> holders = (ArrayList<ButtonHolder>) service.pages.get(panelId);
    for (ButtonHolder item : holders) {
      Animation anim = service.getShowAnimation(item);
      // Items with no show animation are skipped and keep their current state.
      if (anim == null) {
        continue;
      }
      item.view.startAnimation(anim);
    }
  }
}
