// Stands in for the Bmob push SDK's checked error.
package cn.bmob.mqtt;

public class BmobException extends Exception {
    public BmobException(String message) {
        super(message);
    }

    public BmobException(Throwable cause) {
        super(cause);
    }
}
