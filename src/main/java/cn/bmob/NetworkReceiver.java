/*
 * Connectivity listener registered by BmobPushService.connect. When the network comes up, it asks
 * the service to reconnect. When the network drops, it closes the shared connection, cancels the
 * reconnect alarm and clears the reference, so reconnect can later build a new one.
 */
package cn.bmob;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;

final class NetworkReceiver
  extends BroadcastReceiver
{
  private BmobPushService service;

  NetworkReceiver(BmobPushService service)
  {
    this.service = service;
  }

  public final void onReceive(Context context, Intent intent) {
    NetworkInfo info = intent.getParcelableExtra("networkInfo");
    boolean connected = (info != null) && (info.isConnected());

    if (connected) {
      this.service.reconnect();
    } else if (BmobPushService.pushConnection != null) {
      BmobPushService.pushConnection.disconnect();
      this.service.cancelReconnect();
      BmobPushService.pushConnection = null;
    }
  }
}
