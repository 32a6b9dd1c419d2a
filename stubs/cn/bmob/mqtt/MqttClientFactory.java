// Stands in for the Bmob push SDK's client factory; the client is Eclipse Paho underneath.
package cn.bmob.mqtt;

public final class MqttClientFactory {
    /** url has the form tcp://host@port; options may be null. */
    public static MqttClient create(String url, ConnectOptions options) {
        int at = url.lastIndexOf('@');
        String serverUri = at < 0 ? url : url.substring(0, at) + ":" + url.substring(at + 1);
        return new MqttClient(serverUri, options);
    }
}
