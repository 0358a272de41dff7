/* Stand-in for the SDK's account server (a game's server, not to be had here). */
package com.obmenia.server;

import com.obmenia.sdk.net.utilss.MD5;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

/**
 * Answers the login check where LOGIN_URL points; README tells its answers.
 */
public class AccountServer implements HttpHandler {
    public static final String CONFIG = "src/main/assets/be_sdk_config.properties";
    private final Properties config = new Properties();
    private final Map<String, String> accounts = new HashMap<>();

    public static HttpServer start(String configPath) throws Exception {
        AccountServer handler = new AccountServer();
        handler.config.load(new InputStreamReader(new FileInputStream(configPath), StandardCharsets.UTF_8));
        URL url = new URL(handler.config.getProperty("LOGIN_URL"));
        HttpServer server = HttpServer.create(new InetSocketAddress(url.getHost(), url.getPort()), 0);
        server.createContext(url.getPath(), handler);
        server.start();
        return server;
    }

    public static void main(String[] args) throws Exception {
        start(args.length > 0 ? args[0] : CONFIG);
    }

    @Override
    public synchronized void handle(HttpExchange exchange) {
        try {
            Map<String, String> form = new HashMap<>();
            for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                String[] kv = pair.split("=", 2);
                form.put(kv[0], kv.length < 2 ? "" : kv[1]);
            }
            JSONObject param = new JSONObject(URLDecoder.decode(form.getOrDefault("param", "{}"), "UTF-8"));
            String uid = param.optString("uid");
            JSONObject answer = new JSONObject().put("code", 1);
            if (!MD5.getMD5String(config.getProperty("APP_KEY") + form.get("time")).equals(form.get("sign"))) {
                answer.put("msg", "sign error");
            } else if (uid.isEmpty() || param.optString("token").isEmpty()) {
                answer.put("msg", "param error");
            } else {
                accounts.putIfAbsent(uid, String.valueOf(100001 + accounts.size()));
                answer.put("code", 0).put("msg", "ok").put("data", new JSONObject().put("user_id", accounts.get(uid))
                        .put("user_name", "player" + accounts.get(uid)).put("token", UUID.randomUUID().toString()));
            }
            byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        } catch (Exception e) {
            exchange.close();
        }
    }
}
