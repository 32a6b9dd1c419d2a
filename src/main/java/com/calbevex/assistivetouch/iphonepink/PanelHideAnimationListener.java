/*
 * Listens to a panel item's hide animation. When the animation ends, it sends message 4 carrying
 * the item to the service handler and then removes the item's view from layout. Start and repeat
 * do nothing.
 */
package com.calbevex.assistivetouch.iphonepink;

import android.os.Message;
import android.view.View;
import android.view.animation.Animation;

import com.calbevex.assistivetouch.model.ButtonHolder;

/** 功能面板隐藏动画监听器.<p>发送动画结束的消息.</p>*/
final class PanelHideAnimationListener implements Animation.AnimationListener {
  final EasyTouchService service;
  private final ButtonHolder panelItem;
  PanelHideAnimationListener(EasyTouchService easyTouchService, ButtonHolder item) {
    service = easyTouchService;
    panelItem = item;
  }
  @Override
  public final void onAnimationEnd(Animation anim) {
    Message msg = service.handler.obtainMessage(4);
    msg.obj = panelItem;
    msg.sendToTarget();
    // GONE rather than INVISIBLE, so the hidden item no longer takes up layout space.
    panelItem.view.setVisibility(View.GONE);
  }
  @Override
  public final void onAnimationRepeat(Animation anim) {
  }
  @Override
  public final void onAnimationStart(Animation anim) {
  }
}
