// Stands in for the Bmob push SDK's connection options: Paho's own MQTT options.
package cn.bmob.mqtt;

import org.eclipse.paho.client.mqttv3.MqttConnectOptions;

public class ConnectOptions extends MqttConnectOptions {
}
