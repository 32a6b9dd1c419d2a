/*
 * Gzip-compresses a DataRecord through RecordEncoder and posts the bytes over plain HTTP, counting
 * only status 200 as success. Timeouts and the proxy depend on whether the device is on Wi-Fi: 10
 * seconds on Wi-Fi and 20 otherwise, and the system proxy is applied only off Wi-Fi.
 */
package com.norvania.dianjinweb.core;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

import org.apache.http.HttpHost;
import org.apache.http.StatusLine;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public final class HttpUploader {
    /**
     * IOException from encoding propagates to the caller; network failures instead return false.
     */
    public static boolean sendCompressed(DataRecord upload) throws IOException {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        GZIPOutputStream out = new GZIPOutputStream(os);
        new RecordEncoder(out).write(upload);
        // finish writes the gzip trailer before the bytes are taken, so the payload is not cut
        // short.
        out.finish();
        out.flush();
        return postBytes("http://upload.example/g/d", os.toByteArray());
    }

    private static boolean postBytes(String uri, byte[] data) {
        int timeout;
        boolean wifi = DeviceUtil.isWifi();
        SchemeRegistry supportedSchemes = new SchemeRegistry();
        supportedSchemes.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
        HttpParams params = new BasicHttpParams();
        // For example, off Wi-Fi this gives 20 * 1000 = 20000 ms.
        int connectionTimeout = (wifi ? 10 : 20) * 1000;
        HttpConnectionParams.setConnectionTimeout(params, connectionTimeout);
        if (wifi) {
            timeout = 10000;
        } else {
            timeout = 20000;
        }
        HttpConnectionParams.setSoTimeout(params, timeout);
        DefaultHttpClient httpClient = new DefaultHttpClient(params);
        // The proxy is used only off Wi-Fi with a proxy enabled, and a null host is ignored.
        if (!wifi && DeviceUtil.isProxyEnabled()) {
            HttpHost proxy = DeviceUtil.getProxy();
            if (proxy != null) {
                // This is the parameter name Apache HttpClient reads as the default proxy route.
                httpClient.getParams().setParameter("http.route.default-proxy", proxy);
            }
        }
        try {
            HttpPost postRequest = new HttpPost(uri);
            ByteArrayEntity payload = new ByteArrayEntity(data);
            payload.setContentType("application/unpack_chinar");
            postRequest.setEntity(payload);
            (new String[1])[0] = "post to: " + postRequest.getURI().toString();
            LogHelper.log();
            StatusLine statusLine = httpClient.execute(postRequest).getStatusLine();
            int returnCode = statusLine.getStatusCode();
            (new String[1])[0] = "server return code: " + returnCode;
            LogHelper.log();
            // Any other status, including other 2xx codes, counts as failure.
            if (returnCode == 200) {
                return true;
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            // Runs on every path, including the early returns, so the client's connections are
            // always released.
            httpClient.getConnectionManager().shutdown();
        }
    }
}
