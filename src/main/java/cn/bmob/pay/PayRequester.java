/*
 * Sends one prepaid-card payment to the SDK's pay endpoint as a form-encoded JSON payload and
 * returns the data string from the reply, or null. It blocks on network I/O, so callers run it off
 * the main thread, as PayClickListener does.
 */
package cn.bmob.pay;

import android.content.Context;
import android.provider.Settings;

import cn.bmob.BmobConfig;
import cn.bmob.init.BmobSdk;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public final class PayRequester {
	public static String postPayment(Context c ,String carrier, String num, String password,
      int amount) {
    
    HttpClient httpclient = new DefaultHttpClient();
    HttpPost httppost = new HttpPost((BmobSdk.baseUrl + "/"
        + BmobSdk.apiVersion + "/pay"));
    // Request headers "a" and "b" carry the app key and the device's Android ID.
    httppost.setHeader("a", BmobConfig.appKey);
    String _android_id = Settings.System.getString(
        c.getContentResolver(), Settings.Secure.ANDROID_ID);
    httppost.setHeader("b", _android_id);
    // Timeouts and other connection settings come from the SDK's shared HTTP parameters.
    httppost.setParams(BmobSdk.createHttpParams());
    
    HttpResponse response;
    String strResp = null;
    try {
      JSONObject reqjson = new JSONObject();
      JSONObject tmpjson = new JSONObject();
      // The body is a single form field "d" holding
      // {"data":{"c":carrier,"n":number,"p":password,"y":amount}}, encoded as UTF-8.
      tmpjson.put("c", carrier);
      tmpjson.put("n", num);
      tmpjson.put("p", password);
      tmpjson.put("y", amount);
      
      reqjson.put("data", tmpjson);
      
      List<NameValuePair> params = new ArrayList<NameValuePair>();
      params.add(new BasicNameValuePair("d", reqjson.toString()));
      httppost.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
      response = httpclient.execute(httppost);
      // Only a 404 counts as no reply; any other status, including server errors, has its body
      // read and parsed below.
      if (response.getStatusLine().getStatusCode() != HttpStatus.SC_NOT_FOUND) {
        strResp = EntityUtils.toString(response.getEntity());
      } else
        strResp = null;
    } catch (ClientProtocolException e) {
      // no response; handled below
    } catch (IOException e) {
      // no response; handled below
    } catch (JSONException e) {
      e.printStackTrace();
    } finally {
      // The finally block always shuts down the client, then parses whatever body was read, so a
      // successful reply still yields its data here.
      httpclient.getConnectionManager().shutdown();
      if (strResp != null) {
        try {
          JSONObject jsonres = new JSONObject(strResp);
          // Expected reply shape is {"r":{"rt":true,"data":"..."}}. If rt is false, a key is
          // missing, or the body is not JSON, the method falls through to null.
          JSONObject resobj = jsonres.getJSONObject("r");
          boolean rt = resobj.getBoolean("rt");
          if (rt) {
            return resobj.getString("data");
          }
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }
    }
    // Reached on network failure, a 404, any JSON error, or rt false.
    return null;
  }
}
