/*
 * Runs the push service end to end against an MQTT broker started inside the test. setUp starts
 * the broker with an interceptor that records every subscribed topic filter, and registers a
 * receiver that collects every PUSH_ACTION broadcast. The test writes the service's settings,
 * starts it through a ServiceController, and then checks connections, subscriptions, alarms and
 * delivered broadcasts across start, stop, restart and loss of the broker. The service's network
 * work finishes on other threads and reaches the main looper later, so each check goes through
 * waitFor, which polls and idles the looper instead of asserting at once.
 */
package cn.bmob;

import android.app.AlarmManager;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import io.moquette.broker.ClientDescriptor;
import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import io.moquette.interception.AbstractInterceptHandler;
import io.moquette.interception.messages.InterceptSubscribeMessage;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BmobPushServiceTest {
    /**
     * The broker's interceptor callback fills this set while the test thread reads it in waitFor,
     * so access to it is synchronized.
     */
    private final Set<String> subscribed = Collections.synchronizedSet(new HashSet<String>());
    /**
     * Only the receiver adds to this list, and it runs when the test thread idles the main looper,
     * so a plain list is enough; entries stay in delivery order.
     */
    private final List<Intent> pushed = new ArrayList<Intent>();
    private Server broker;
    private Application app;
    private ServiceController<BmobPushService> service;

    @Before
    public void setUp() throws Exception {
        // The push server stand-in: an MQTT broker on the address "localhost" has, port 1883.
        Properties config = new Properties();
        // The broker binds to the resolved address of "localhost", which is the host the service
        // reads from push_url and the host the test's publisher dials.
        config.setProperty("host", InetAddress.getByName("localhost").getHostAddress());
        config.setProperty("port", "1883");
        // Without persistence and with anonymous clients allowed, the service and the publisher
        // connect without credentials and no session state is carried from one test to the next.
        config.setProperty("persistence_enabled", "false");
        config.setProperty("allow_anonymous", "true");
        broker = new Server();
        broker.startServer(new MemoryConfig(config), Collections.singletonList(new AbstractInterceptHandler() {
            @Override
            public String getID() {
                return "test";
            }

            @Override
            public void onSubscribe(InterceptSubscribeMessage message) {
                // Each SUBSCRIBE adds its filter to the set, so a repeated subscription collapses
                // into one entry, and the set equality check later then still passes.
                subscribed.add(message.getTopicFilter());
            }

            // Errors from the broker's session loop are swallowed, so they never reach the test.
            @Override
            public void onSessionLoopError(Throwable error) {
            }
        }));
        app = RuntimeEnvironment.getApplication();
        // The receiver is registered on the application context, so any broadcast with this action
        // lands in pushed, whoever sends it.
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                pushed.add(intent);
            }
        }, new IntentFilter("cn.bmob.broadcast.receiver.PUSH_ACTION"));
    }

    @After
    public void tearDown() {
        if (service != null) {
            // The service is destroyed before the broker is stopped, and only if a test built it.
            service.destroy();
        }
        if (broker != null) {
            // The reconnect scenario stops the broker itself and sets the field to null, so this
            // guard keeps the broker from being stopped twice.
            broker.stopServer();
        }
    }

    /** Runs the main looper until the condition holds, for at most 10 seconds. */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        // This gives a 10 000 ms budget. A condition that is already true costs no idle at all,
        // because the loop tests it first.
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.call() && System.currentTimeMillis() < deadline) {
            // Idling runs the queued main-looper work, such as broadcast deliveries and service
            // handlers. The sleep gives the service's background threads time to make progress
            // between passes.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // The condition is evaluated once more after the loop, so a timeout fails the test here
        // rather than passing silently.
        assertTrue(condition.call());
    }

    /**
     * Scans the alarms the shadow AlarmManager holds and returns the first one whose PendingIntent
     * carries this action. Null therefore means the alarm was never set or has been cancelled.
     */
    private ShadowAlarmManager.ScheduledAlarm alarm(String action) {
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            if (action.equals(shadowOf(alarm.operation).getSavedIntent().getAction())) {
                return alarm;
            }
        }
        return null;
    }

    /**
     * The result is true when the presence of clientId among the broker's connected clients
     * matches the expected flag, so one helper can wait for either a connect or a disconnect.
     */
    private Callable<Boolean> connected(final String clientId, final boolean connected) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                boolean found = false;
                for (ClientDescriptor client : broker.listConnectedClients()) {
                    // The ids are compared exactly across the whole list. The id "appId/device-7"
                    // matches only that client, not the "push-server" publisher.
                    found |= client.getClientID().equals(clientId);
                }
                return found == connected;
            }
        };
    }

    @Test
    public void receivesPushesUntilStoppedAndReconnectsWhenTheBrokerIsLost() throws Exception {
        // README's "Push example": the SDK's registration writes the settings and starts the service.
        Context context = app;
        // The app key serves as the prefix of every action the service handles (START, STOP,
        // KEEP_ALIVE, RECONNECT) and of the client id and topics.
        String appId = BmobConfig.appKey;
        // commit() writes the settings synchronously, so they are in place before the service
        // starts. push_url directs the service at the local broker, deviceID yields the client id
        // "appId/device-7", and the space-separated topics should produce one extra subscription
        // each.
        context.getSharedPreferences("bmob_data", Context.MODE_PRIVATE).edit()
                .putString("appid", appId)
                .putString("push_url", "localhost")
                .putString("deviceID", "device-7")
                .putString("pant_time", "30")
                .putString("topics", "news sport")
                .putBoolean("isTopics", true)
                .commit();
        context.startService(new Intent(appId + ".START").setClass(context, BmobPushService.class));

        // Robolectric records the start; the service is created and started with that intent.
        List<Intent> started = shadowOf(app).getAllStartedServices();
        // Robolectric only records startService. The last recorded intent is the START just sent,
        // and the service is then built from it by hand.
        Intent start = started.get(started.size() - 1);
        // startCommand takes flags 0 and startId 1; the later STOP and restart commands use
        // startIds 2 and 3.
        service = Robolectric.buildService(BmobPushService.class, start).create().startCommand(0, 1);

        // The topic is built from the service's static deviceId after it has started. It matches
        // the literal "device-7" used below only if the service took the id from the saved
        // settings.
        final String device = appId + "/" + BmobPushService.deviceId;
        waitFor(connected(appId + "/device-7", true));
        // Set equality requires exactly the base device topic plus "/news" and "/sport". A missing
        // or extra subscription keeps the wait running until it times out.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return subscribed.equals(new HashSet<String>(
                        Arrays.asList(device, device + "/news", device + "/sport")));
            }
        });
        // While the connection is up, a KEEP_ALIVE alarm must be scheduled.
        assertNotNull(alarm(appId + ".KEEP_ALIVE"));

        // A second client with its own id publishes at QoS 1 without the retain flag, so only a
        // subscriber that is already connected receives the messages.
        MqttClient server = new MqttClient("tcp://localhost:1883", "push-server", new MemoryPersistence());
        server.connect();
        server.publish(device, "hello".getBytes("UTF-8"), 1, false);
        server.publish(device + "/news", "headline".getBytes("UTF-8"), 1, false);
        server.disconnect();
        server.close();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return pushed.size() == 2;
            }
        });
        // The delivery order is checked: the base-topic message comes first and the news message
        // second, each with its topic and payload as intent extras.
        assertEquals(device, pushed.get(0).getStringExtra("topicName"));
        assertEquals("hello", pushed.get(0).getStringExtra("message"));
        assertEquals(device + "/news", pushed.get(1).getStringExtra("topicName"));
        assertEquals("headline", pushed.get(1).getStringExtra("message"));

        // STOP is sent through the same controller so the same service instance handles it; it
        // must disconnect and cancel the keep-alive alarm.
        service.withIntent(new Intent(appId + ".STOP")).startCommand(0, 2);
        waitFor(connected(appId + "/device-7", false));
        assertNull(alarm(appId + ".KEEP_ALIVE"));

        // Started again, then the broker goes away while the device is online.
        service.withIntent(start).startCommand(0, 3);
        waitFor(connected(appId + "/device-7", true));
        // The broker is stopped while the client is still connected. The field is then cleared so
        // tearDown does not stop it again.
        broker.stopServer();
        broker = null;
        final String reconnect = appId + ".RECONNECT";
        // After losing the broker, the service is expected to schedule a RECONNECT alarm and to
        // have dropped the KEEP_ALIVE alarm.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return alarm(reconnect) != null;
            }
        });
        assertNull(alarm(appId + ".KEEP_ALIVE"));
    }
}
