// Stands in for two servers that can't be had: the Bmob backend's REST API (under
// BmobSdk.baseUrl; its payment service is PayHandler) and the theme market (theme.example). Both
// names point at this machine through stubs/hosts; the server listens there on port 80. The theme
// list is computed from the catalogue it ships (stubs/bmobserver/catalogue.json); theme packages
// are built from stubs/bmobserver/themes by the Maven build into target/themes, and each theme's
// cover is a plain block of its colour.
package bmobserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.imageio.ImageIO;

public final class BmobServer {
    private static final File CATALOGUE = new File("stubs/bmobserver/catalogue.json");
    private static final File PACKAGES = new File("target/themes");

    private final HttpServer server;
    private final PayHandler pay = new PayHandler();

    private BmobServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("bmob.example"), 80), 0);
        HttpHandler list = new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    send(exchange, 200, "application/json", themeList("http://"
                            + exchange.getRequestHeaders().getFirst("Host")).getBytes("UTF-8"));
                } catch (JSONException e) {
                    throw new IOException(e);
                }
            }
        };
        server.createContext("/themes.json", list);
        server.createContext("/1/themes", list);
        server.createContext("/1/pay", pay);
        server.createContext("/files/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    serveFile(exchange, exchange.getRequestURI().getPath().substring("/files/".length()));
                } catch (JSONException e) {
                    throw new IOException(e);
                }
            }
        });
    }

    /** Starts the server on this machine's address for bmob.example and theme.example. */
    public static BmobServer start() throws IOException {
        BmobServer bmob = new BmobServer();
        bmob.server.start();
        return bmob;
    }

    public void stop() {
        server.stop(0);
    }

    /** A test's own call: the payment service answers paid from now on. */
    public void answerPaid() {
        pay.paid = true;
    }

    /** The card details of the last payment request: carrier c, number n, password p, amount y. */
    public JSONObject lastCard() {
        return pay.lastCard;
    }

    private static List<JSONObject> catalogue() throws IOException, JSONException {
        JSONArray array = new JSONArray(new String(Files.readAllBytes(CATALOGUE.toPath()), "UTF-8"));
        List<JSONObject> themes = new ArrayList<JSONObject>();
        for (int i = 0; i < array.length(); i++) {
            themes.add(array.getJSONObject(i));
        }
        return themes;
    }

    /** The catalogue's themes, heaviest first, with the addresses of their files on this host. */
    private static String themeList(String base) throws IOException, JSONException {
        List<JSONObject> themes = catalogue();
        Collections.sort(themes, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return b.optInt("weight") - a.optInt("weight");
            }
        });
        JSONArray list = new JSONArray();
        for (JSONObject theme : themes) {
            String name = theme.getString("packageName");
            JSONObject bean = new JSONObject(theme.toString());
            bean.remove("colour");
            bean.put("apkUrl", base + "/files/" + name + ".apk");
            bean.put("iconUrl", base + "/files/" + name + ".png");
            bean.put("coverUrl", base + "/files/" + name + ".png");
            list.put(bean);
        }
        return list.toString();
    }

    private static void serveFile(HttpExchange exchange, String name) throws IOException, JSONException {
        if (name.endsWith(".apk") && new File(PACKAGES, name).isFile()) {
            send(exchange, 200, "application/vnd.android.package-archive",
                    Files.readAllBytes(new File(PACKAGES, name).toPath()));
            return;
        }
        for (JSONObject theme : catalogue()) {
            if (name.equals(theme.getString("packageName") + ".png")) {
                BufferedImage cover = new BufferedImage(120, 160, BufferedImage.TYPE_INT_RGB);
                int rgb = Color.decode(theme.getString("colour")).getRGB();
                for (int x = 0; x < cover.getWidth(); x++) {
                    for (int y = 0; y < cover.getHeight(); y++) {
                        cover.setRGB(x, y, rgb);
                    }
                }
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                ImageIO.write(cover, "png", png);
                send(exchange, 200, "image/png", png.toByteArray());
                return;
            }
        }
        send(exchange, 404, "text/plain", "not found".getBytes("UTF-8"));
    }

    static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
