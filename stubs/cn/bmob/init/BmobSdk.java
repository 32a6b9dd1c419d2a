// Stands in for the Bmob SDK's REST settings. The service can't be had: baseUrl names a host
// that stubs/hosts (given to the JVM as jdk.net.hosts.file) points at this machine.
package cn.bmob.init;

import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

public final class BmobSdk {
    public static String baseUrl = "http://bmob.example";
    public static String apiVersion = "1";

    /** ISO 8601 dates in GMT, the form of the "iso" values in Date fields. */
    public static SimpleDateFormat createGmtDateFormat() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format;
    }

    public static HttpParams createHttpParams() {
        HttpParams params = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(params, 10000);
        HttpConnectionParams.setSoTimeout(params, 10000);
        return params;
    }
}
