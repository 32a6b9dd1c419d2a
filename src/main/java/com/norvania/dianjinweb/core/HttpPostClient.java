package com.norvania.dianjinweb.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

/**
 * Posts a request body and reads the reply into the given response class.
 */
public final class HttpPostClient {
    private static HttpPostClient instance;

    public static synchronized HttpPostClient getInstance() {
        if (instance == null) {
            instance = new HttpPostClient();
        }
        return instance;
    }

    public final <T extends HttpReply> T execute(Context context, String url, HttpRequest request, Class<T> responseClass) throws IOException {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            throw new NetworkException("no network");
        }
        HttpParams params = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(params, 20000);
        HttpConnectionParams.setSoTimeout(params, 30000);
        DefaultHttpClient client = new DefaultHttpClient(params);
        try {
            HttpPost post = new HttpPost(url);
            post.setEntity(request.getEntity());
            HttpResponse response = client.execute(post);
            int status = response.getStatusLine().getStatusCode();
            if (status != 200) {
                throw new IOException("HTTP " + status + " from " + url);
            }
            T result;
            try {
                result = responseClass.newInstance();
            } catch (Exception e) {
                throw new DecodeException(String.valueOf(e));
            }
            result.setBody(response.getEntity() == null ? null : EntityUtils.toByteArray(response.getEntity()));
            if (result.getBody() == null || result.getBody().length < 32) {
                throw new DecodeException("short reply from " + url);
            }
            return result;
        } finally {
            client.getConnectionManager().shutdown();
        }
    }
}
