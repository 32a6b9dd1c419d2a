// Stands in for the Bmob payment service (phone-card payments), a billing service that can't be
// had. Under BmobSdk.baseUrl/1/pay it takes the card form that cn.bmob.pay.PayRequester sends and
// answers unpaid; only a test's own call (BmobServer.answerPaid) makes it answer paid.
package bmobserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;

final class PayHandler implements HttpHandler {
    volatile boolean paid;
    volatile JSONObject lastCard;
    private int orders;

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String form = read(exchange.getRequestBody());
        String d = null;
        for (String field : form.split("&")) {
            if (field.startsWith("d=")) {
                d = URLDecoder.decode(field.substring(2), "UTF-8");
            }
        }
        JSONObject reply = new JSONObject();
        try {
            JSONObject card = d == null ? null : new JSONObject(d).optJSONObject("data");
            boolean answerPaid = card != null && exchange.getRequestHeaders().getFirst("a") != null
                    && card.has("c") && card.has("n") && card.has("p") && card.optInt("y") > 0 && paid;
            lastCard = card;
            JSONObject result = new JSONObject();
            result.put("rt", answerPaid);
            result.put("data", answerPaid ? card.getString("c") + "-" + (++orders) : "unpaid");
            reply.put("r", result);
        } catch (JSONException e) {
            throw new IOException(e);
        }
        BmobServer.send(exchange, 200, "application/json", reply.toString().getBytes("UTF-8"));
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }
}
