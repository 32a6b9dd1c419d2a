// Stands in for the Bmob push SDK's MQTT client: a thin layer over Eclipse Paho's client,
// kept in memory only.
package cn.bmob.mqtt;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

public final class MqttClient {
    private final String serverUri;
    private final MqttConnectOptions options;
    private org.eclipse.paho.client.mqttv3.MqttClient client;

    MqttClient(String serverUri, ConnectOptions options) {
        this.serverUri = serverUri;
        this.options = options != null ? options : new MqttConnectOptions();
    }

    public void connect(String clientId, boolean cleanStart, short keepAlive) throws PushTransportException {
        try {
            client = new org.eclipse.paho.client.mqttv3.MqttClient(serverUri, clientId, new MemoryPersistence());
            options.setCleanSession(cleanStart);
            options.setKeepAliveInterval(keepAlive);
            client.connect(options);
        } catch (MqttException e) {
            throw new PushTransportException(e);
        }
    }

    public void registerCallback(final PushCallback callback) {
        client.setCallback(new MqttCallback() {
            @Override
            public void connectionLost(Throwable cause) {
                callback.connectionLost();
            }

            @Override
            public void messageArrived(String topic, MqttMessage message) {
                callback.publishArrived(topic, message.getPayload(), message.getQos(), message.isRetained());
            }

            @Override
            public void deliveryComplete(IMqttDeliveryToken token) {
            }
        });
    }

    public boolean isConnected() {
        return client != null && client.isConnected();
    }

    public void subscribe(String[] topics, int[] qos) throws PushTransportException {
        try {
            client.subscribe(topics, qos);
        } catch (MqttException e) {
            throw new PushTransportException(e);
        }
    }

    public void publish(String topic, byte[] payload, int qos, boolean retained) throws PushTransportException {
        try {
            client.publish(topic, payload, qos, retained);
        } catch (MqttException e) {
            throw new PushTransportException(e);
        }
    }

    public void disconnect() throws PushTransportException {
        try {
            if (client.isConnected()) {
                client.disconnect();
            }
            client.close();
        } catch (MqttException e) {
            throw new PushTransportException(e);
        }
    }
}
