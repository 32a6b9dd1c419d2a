// Stands in for the Bmob push SDK's transport error: a failure of the MQTT connection.
package cn.bmob.mqtt;

public class PushTransportException extends BmobException {
    public PushTransportException(Throwable cause) {
        super(cause);
    }
}
