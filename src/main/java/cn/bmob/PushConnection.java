/*
 * Opens and owns one MQTT connection for the push service, and acts as the callback for its
 * messages and loss events. Each constructor checks the host and app id, then connects with client
 * id appId/deviceID taken from preferences. It then subscribes, records the attempt time the
 * service uses for back-off, and schedules the repeating keep-alive alarm. Arriving messages are
 * rebroadcast inside the app, and a lost connection clears the shared reference and reconnects if
 * the network is up.
 */
package cn.bmob;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import cn.bmob.mqtt.BmobException;
import cn.bmob.mqtt.MqttClient;
import cn.bmob.mqtt.MqttClientFactory;
import cn.bmob.mqtt.PushCallback;
import cn.bmob.mqtt.PushTransportException;
import cn.bmob.init.BmobLog;

final class PushConnection
  implements PushCallback
{
  private MqttClient mqttClient;
  private BmobPushService service;

  public PushConnection(BmobPushService context, String serverHostName, String deviceId)
    throws BmobException
  {
    this.service = context;
    this.mqttClient = null;

    // Either failure throws before any client exists, and createClient then schedules a retry.
    if (serverHostName == null || "".equals(serverHostName)) {
      throw new BmobException("bmob error code: 7001");
    }

    if (BmobPushService.appId == null || "".equals(BmobPushService.appId)) {
      throw new BmobException("bmob error code: 7002");
    }

    this.mqttClient = 
      MqttClientFactory.create("tcp://" + serverHostName + "@" + BmobPushService.port, null);

    BmobPushService.prefs = context.getSharedPreferences("bmob_data", Context.MODE_PRIVATE);
    String clientId = BmobPushService.appId + "/" + 
      BmobPushService.prefs.getString("deviceID", "");
    // pant_time holds minutes and is converted into seconds; for example, "5" gives 300, and the
    // product is cast to short.
    BmobPushService.keepAliveInterval = 
      ((short)(Short.parseShort(BmobPushService.prefs.getString("pant_time", "")) * 60));

    this.mqttClient.connect(clientId, false, 
      BmobPushService.keepAliveInterval);
    this.mqttClient.registerCallback(this);

    // Uses the deviceId passed in, not the "deviceID" preference that forms the client id.
    String topicName = BmobPushService.appId + "/" + deviceId;
    topicName = topicName.trim();

    if ((this.mqttClient != null) && (this.mqttClient.isConnected())) {
      this.mqttClient.subscribe(new String[] { topicName }, BmobPushService.qosLevels);
    }

    // Marks this moment as the last success; createClient compares against it to grow or reset its
    // retry interval.
    context.lastAttemptTime = System.currentTimeMillis();


    Intent i = new Intent();
    i.setClass(context, BmobPushService.class);
    i.setAction(BmobPushService.keepAliveAction);
    PendingIntent pi = PendingIntent.getService(context, 0, i, 0);
    AlarmManager alarmMgr = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
    // Repeats every 1,680,000 ms (28 minutes), first firing one period from now; each firing
    // reaches pingServer through the keep-alive action.
    alarmMgr.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 1680000L, 1680000L, pi);
  }

  public PushConnection(BmobPushService context, String serverHostName, String[] topics)
    throws BmobException
  {
    this.service = context;
    this.mqttClient = null;

    if (serverHostName == null || "".equals(serverHostName)) {
      throw new BmobException("bmob error code: 7001");
    }

    if (BmobPushService.appId == null || "".equals(BmobPushService.appId)) {
      throw new BmobException("bmob error code: 7002");
    }

    String path = "tcp://" + serverHostName + "@" + BmobPushService.port;
    this.mqttClient = MqttClientFactory.create(path, null);
    BmobPushService.prefs = context.getSharedPreferences("bmob_data", Context.MODE_PRIVATE);

    BmobPushService.keepAliveInterval = (short)(60 * Short.parseShort(
      BmobPushService.prefs.getString("pant_time", "")));

    this.mqttClient.connect(BmobPushService.appId + "/" + 
      BmobPushService.prefs.getString("deviceID", ""), 
      false, BmobPushService.keepAliveInterval);
    this.mqttClient.registerCallback(this);

    // One extra slot holds the bare device topic. For example, topics {"a","b"} give
    // appId/deviceId/a, appId/deviceId/b and appId/deviceId, all at QoS 2.
    int[] subQoSLevels = new int[topics.length + 1];
    String[] subTopics = new String[topics.length + 1];

    for (int i = 0; i < topics.length; i++) {
      subTopics[i] = (BmobPushService.appId + "/" + 
        BmobPushService.deviceId + "/" + topics[i]);
      subQoSLevels[i] = 2;
    }

    subTopics[(subTopics.length - 1)] = (BmobPushService.appId + "/" + 
      BmobPushService.deviceId);
    subQoSLevels[(subQoSLevels.length - 1)] = 2;

    if ((this.mqttClient != null) && (this.mqttClient.isConnected())) {
      this.mqttClient.subscribe(subTopics, subQoSLevels);
    }

    context.lastAttemptTime = System.currentTimeMillis();

    Intent i = new Intent();
    i.setClass(context, BmobPushService.class);
    i.setAction(BmobPushService.keepAliveAction);
    PendingIntent pi = PendingIntent.getService(context, 0, i, 0);
    AlarmManager alarmMgr = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
    alarmMgr.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 1680000L, 1680000L, pi);
  }

  /**
   * The keep-alive alarm is cancelled first, so it stops even if the disconnect fails. Transport
   * errors are ignored, so callers can always drop the reference afterwards.
   */
  public final void disconnect() {
    try {
      this.service.cancelKeepAlive();
      this.mqttClient.disconnect();
    } catch (PushTransportException e) {
      // ignored
    }
  }

  @Override
  public final void publishArrived(String topic, byte[] payload, int qos, boolean retained)
  {
    // Decoded with the platform default charset.
    String message = new String(payload);

    Intent intent = new Intent();
    intent.setAction("cn.bmob.broadcast.receiver.PUSH_ACTION");
    // setPackage limits delivery to receivers in this app.
    intent.setPackage(this.service.getPackageName());
    intent.putExtra("topicName", topic);
    intent.putExtra("message", message);
    intent.putExtra("qos", qos);
    intent.putExtra("retained", retained);
    this.service.sendBroadcast(intent);
  }

  @Override
  public final void connectionLost()
  {
    // Clearing pushConnection is required, because reconnect only builds a client when it is null.
    // When offline, NetworkReceiver triggers reconnect once the network returns.
    this.service.cancelKeepAlive();
    BmobPushService.pushConnection = null;
    if (this.service.isNetworkConnected()) {
      this.service.reconnect();
    }
  }

  /**
   * Publishes the stored deviceID to appId/keepalive at the service's QoS, not retained. When not
   * connected it only logs, so pingServer keeps the connection; an exception from publish makes
   * pingServer drop it.
   */
  public final void sendKeepAlive()
    throws BmobException
  {
    BmobLog.logInfo("Sending keep alive");

    String topic = BmobPushService.appId + "/" + "keepalive";
    String message = BmobPushService.prefs.getString("deviceID", "");

    if ((this.mqttClient != null) && (this.mqttClient.isConnected())) {
      this.mqttClient.publish(topic, message.getBytes(), BmobPushService.qos, false);
      BmobLog.logInfo("已发送...     message = " + message);
    } else {
      BmobLog.logError("No connection to public to");
    }
  }
}
