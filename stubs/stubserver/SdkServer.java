// Stand-in for the SDK's server (the ToSdk backend): answers SdkApi from stubs/sdk-server-data.json.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves POST [/test]/config, /user/agreement, /withdraw/config, /withdraw/apply, /wx/login, /dot
 * on 127.0.0.1:18360, and the ad stand-ins' images /img/* with the app's placeholder PNG. The data
 * file is stubs/sdk-server-data.json, or -Dsdkserver.data=path.
 */
public class SdkServer {
    public static final int PORT = 18360;
    private static final String PLACEHOLDER_PNG = "src/main/res/drawable/nimeierhuo.png";
    private static SdkServer running;

    private final HttpServer server;
    private final List<JSONObject> dots = new ArrayList<>();
    private JSONObject data;
    private float balance;

    private SdkServer() throws Exception {
        reset();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        // Started from a daemon thread, the server's thread is a daemon too and never holds the JVM.
        Thread starter = new Thread(new Runnable() {
            @Override
            public void run() {
                server.start();
            }
        });
        starter.setDaemon(true);
        starter.start();
        starter.join();
    }

    /** Starts the server once; later calls return the running one. */
    public static synchronized SdkServer start() {
        if (running == null) {
            System.out.println("SdkServer: stand-in for the SDK's server, on http://127.0.0.1:" + PORT
                    + "/ (and /test/), data " + dataPath());
            try {
                running = new SdkServer();
            } catch (Exception e) {
                throw new IllegalStateException("SdkServer could not start", e);
            }
        }
        return running;
    }

    /** The dots received so far, in order (the request bodies). */
    public synchronized List<JSONObject> dots() {
        return new ArrayList<>(dots);
    }

    public synchronized float balance() {
        return balance;
    }

    /** Reads the data file again: balance back to the file's, no dots. */
    public synchronized void reset() throws IOException, JSONException {
        data = new JSONObject(new String(Files.readAllBytes(Paths.get(dataPath())), StandardCharsets.UTF_8));
        balance = (float) data.getJSONObject("user").getDouble("balance");
        dots.clear();
    }

    private static String dataPath() {
        return System.getProperty("sdkserver.data", "stubs/sdk-server-data.json");
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/img/")) {
            // Every path under /img/ gets the same placeholder PNG from the app's drawables, so
            // each image an ad names shows as that one picture in this stub, unlike a real image
            // host, which serves the image its URL points to.
            send(exchange, "image/png", Files.readAllBytes(Paths.get(PLACEHOLDER_PNG)));
            return;
        }
        String answer;
        try {
            if (path.startsWith("/test/")) {
                path = path.substring("/test".length());
            }
            answer = answer(path, readBody(exchange.getRequestBody())).toString();
        } catch (Exception e) {
            answer = "{\"code\":500,\"msg\":" + JSONObject.quote(String.valueOf(e)) + "}";
        }
        send(exchange, "application/json; charset=utf-8", answer.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, String contentType, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(200, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private synchronized JSONObject answer(String path, JSONObject body) throws JSONException {
        if (path.equals("/dot")) {
            dots.add(body);
            System.out.println("SdkServer: dot action=" + body.optString("adAction") + " type=" + body.optString("adType")
                    + " trace=" + body.optString("adTraceId") + " scene=" + body.optString("adSceneId")
                    + " (" + body.optString("adScene") + ") platform=" + body.optString("adPlatform")
                    + " platformAdId=" + body.optString("adPlatformAdId") + " source=" + body.optString("adSource")
                    + " sourceAdId=" + body.optString("adSourceAdId"));
            return reply(0, "", null);
        }
        System.out.println("SdkServer: " + path + " appKey=" + body.optString("appKey") + " channel="
                + body.optString("channel") + " deviceId=" + body.optString("deviceId"));
        switch (path) {
            case "/config":
                return reply(0, "", data.getJSONObject("config"));
            case "/withdraw/config":
                return reply(0, "", data.getJSONObject("withdraw"));
            case "/wx/login":
                // Any non-empty code logs in here and returns the data file's user with the
                // current balance, since this stub never checks the code, whereas a real WeChat
                // login exchanges the code with WeChat's server and fails on an invalid or already
                // used code.
                if (body.optString("code").isEmpty()) {
                    return reply(1, "缺少 code", null);
                }
                return reply(0, "", user());
            case "/user/agreement":
                return reply(0, "", user());
            case "/withdraw/apply":
                float income;
                try {
                    income = Float.parseFloat(body.optString("income"));
                } catch (NumberFormatException e) {
                    income = 0;
                }
                if (!(income > 0)) {
                    return reply(1, "提现金额无效", null);
                }
                if (income > balance) {
                    return reply(1001, "余额不足", null);
                }
                balance -= income;
                System.out.println("SdkServer: withdraw " + income + ", balance " + balance);
                return reply(0, "", String.valueOf(balance));
            default:
                return reply(404, "unknown path " + path, null);
        }
    }

    private JSONObject user() throws JSONException {
        return new JSONObject(data.getJSONObject("user").toString()).put("balance", Double.parseDouble(Float.toString(balance)));
    }

    private static JSONObject reply(int code, String msg, Object data) throws JSONException {
        return new JSONObject().put("code", code).put("msg", msg).put("data", data == null ? JSONObject.NULL : data);
    }

    private static JSONObject readBody(InputStream in) throws IOException, JSONException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            bytes.write(buffer, 0, n);
        }
        String text = new String(bytes.toByteArray(), StandardCharsets.UTF_8).trim();
        return text.isEmpty() ? new JSONObject() : new JSONObject(text);
    }
}
