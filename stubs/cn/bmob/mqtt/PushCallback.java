// Stands in for the Bmob push SDK's callback: a message arrived, or the connection was lost.
package cn.bmob.mqtt;

public interface PushCallback {
    void publishArrived(String topic, byte[] payload, int qos, boolean retained);

    void connectionLost();
}
