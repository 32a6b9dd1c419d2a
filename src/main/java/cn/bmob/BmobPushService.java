/*
 * Android service that keeps one push connection alive and reacts to start, stop, keep-alive and
 * reconnect intents, whose action names are built from the app id in onCreate. Its static fields
 * are shared with PushConnection and NetworkReceiver, including the current pushConnection, the
 * preferences, the app id and the action strings. connect builds the client and starts listening
 * for connectivity changes. After that, alarms drive pingServer each keep-alive period, and
 * createClient retries after failures with a growing delay.
 */
package cn.bmob;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;

import cn.bmob.mqtt.BmobException;
import cn.bmob.mqtt.ConnectOptions;
import cn.bmob.init.BmobLog;

public class BmobPushService
extends Service
{
  static String appId;
  private static String pushUrl;
  static String keepAliveAction;
  static PushConnection pushConnection;
  private static String reconnectAction;
  /**
   * Time of the last successful connection, set in onCreate and by PushConnection; createClient
   * compares it with the retry interval to grow or reset the back-off.
   */
  long lastAttemptTime;

  private BroadcastReceiver networkReceiver = new NetworkReceiver(this);
  private boolean started;
  static SharedPreferences prefs;

  private ConnectivityManager connectivityManager;

  private static boolean useSsl = false;
  static short keepAliveInterval;
  static int port = Integer.parseInt("1883");
  
  static int[] qosLevels = { 2 };
  static int qos = 2;

  static String deviceId = "1";
  private static ConnectOptions connectOptions = null;

  private static boolean debug = false;

  private static String startAction;
  private static String stopAction;

  /**
   * Also persists the flag under "isStarted", so a recreated service reconnects from onCreate
   * without needing a new start intent.
   */
  private void setStarted(boolean started) {
    prefs.edit().putBoolean("isStarted", started).commit();
    this.started = started;
  }

  private synchronized void connect()
  {
    // The guard stops a second start intent from building another client and registering the
    // receiver twice.
    if (!this.started) {
      createClient();
      registerReceiver(this.networkReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
    }
  }

  /**
   * Undoes connect in order: it clears the flag, stops listening for connectivity and cancels any
   * pending reconnect alarm. Then it disconnects, which also cancels the keep-alive alarm.
   */
  private synchronized void stop() {
    if (this.started) {
      setStarted(false);

      unregisterReceiver(this.networkReceiver);

      cancelReconnect();

      if (pushConnection != null) {
        pushConnection.disconnect();
        pushConnection = null;
      }
    }
  }

  private synchronized void createClient()
  {
    if (deviceId == null) {
    	BmobLog.logError("Device ID not found.");
    } else {
      try {
        pushUrl = prefs.getString("push_url", "");

        String topic = prefs.getString("topics", "");
        String[] topics = topic.split(" ");
        // The topic-list constructor is used only when "isTopics" is set; otherwise only the
        // device topic is subscribed.
        if (topics == null || topics.length <= 0 || !prefs.getBoolean("isTopics", false))
        {
          pushConnection = new PushConnection(this, pushUrl, deviceId);
        } else {
          pushConnection = new PushConnection(this, pushUrl, topics);
        }

      }
      catch (BmobException ex) {
        if (isNetworkConnected()) {
          long now = System.currentTimeMillis();
          long start = this.lastAttemptTime;

          // If the last success was less than the stored interval ago, the interval is multiplied
          // by four, up to 1,800,000 ms; otherwise it is reset to 10,000 ms. For example, 10,000
          // becomes 40,000, then 160,000, then 640,000, then 1,800,000.
          long interval = prefs.getLong("retryInterval", 10000L);

          if (now - start < interval)
            interval = Math.min(interval << 2, 1800000L);
          else {
            interval = 10000L;
          }

          prefs.edit().putLong("retryInterval", interval).commit();

          Intent i = new Intent();
          i.setClass(this, BmobPushService.class);
          i.setAction(reconnectAction);
          PendingIntent pi = PendingIntent.getService(this, 0, i, 0);
          AlarmManager am = (AlarmManager)getSystemService(ALARM_SERVICE);
          am.set(AlarmManager.RTC_WAKEUP, interval + now, pi);
        }
      }

      // This is set even when creation failed, so reconnect from the alarm or from NetworkReceiver
      // still acts, since reconnect requires started with no connection.
      setStarted(true);
    }
  }

  /**
   * A failed keep-alive drops the connection but leaves started true, so the next connectivity
   * change or reconnect intent builds a new connection.
   */
  private synchronized void pingServer() {
    try {
      if (this.started) {
        if (pushConnection != null) {
          pushConnection.sendKeepAlive();
        }
      }
    }
    catch (BmobException ex) {
      pushConnection.disconnect();
      pushConnection = null;
      cancelReconnect();
    }
  }

  /**
   * Rebuilds an intent equal in component and action to the scheduled one, so the matching
   * PendingIntent is found and its alarm is cancelled.
   */
  final void cancelKeepAlive() {
    Intent i = new Intent();
    i.setClass(this, BmobPushService.class);
    i.setAction(keepAliveAction);
    PendingIntent pi = PendingIntent.getService(this, 0, i, 0);
    AlarmManager alarmMgr = (AlarmManager)getSystemService(ALARM_SERVICE);
    alarmMgr.cancel(pi);
  }

  final void cancelReconnect() {
    Intent i = new Intent();
    i.setClass(this, BmobPushService.class);
    i.setAction(reconnectAction);
    PendingIntent pi = PendingIntent.getService(this, 0, i, 0);
    AlarmManager alarmMgr = (AlarmManager)getSystemService(ALARM_SERVICE);
    alarmMgr.cancel(pi);
  }

  final synchronized void reconnect() {
    if (this.started) {
      if (pushConnection == null)
        createClient();
    }
  }

  final boolean isNetworkConnected()
  {
    NetworkInfo netInfo = this.connectivityManager.getActiveNetworkInfo();
    return netInfo == null ? false : netInfo.isConnected();
  }

  public IBinder onBind(Intent intent) {
    return null;
  }

  public void onCreate() {
    super.onCreate();

    this.lastAttemptTime = System.currentTimeMillis();

    // prefs must be assigned here first, because the action names, createClient and PushConnection
    // all read it.
    appId = (prefs = getSharedPreferences("bmob_data", MODE_PRIVATE)).getString("appid", "");
    keepAliveAction = appId + ".KEEP_ALIVE";
    reconnectAction = appId + ".RECONNECT";
    startAction = appId + ".START";
    stopAction = appId + ".STOP";

    this.connectivityManager = ((ConnectivityManager)getSystemService(CONNECTIVITY_SERVICE));

    if (prefs.getBoolean("isStarted", false)) {
      cancelKeepAlive();
      connect();
    }
  }

  public void onDestroy() {
    if (this.started) {
      stop();
    }
  }

  /**
   * Dispatches on the action, and a null intent is logged and ignored. A reconnect alarm that
   * fires while offline does nothing and leaves recovery to NetworkReceiver.
   */
  public void onStart(Intent intent, int startId) {
    super.onStart(intent, startId);

    if (intent == null) {
      BmobLog.logError("start pushService error : intent is null");
      return;
    }

    if (intent.getAction().equals(stopAction)) {
      stop();
      stopSelf();
    } else if (intent.getAction().equals(startAction)) {
      connect();
    } else if (intent.getAction().equals(keepAliveAction)) {
      pingServer();
    } else if (intent.getAction().equals(reconnectAction)) {
      if (isNetworkConnected())
        reconnect();
    }
  }
}
