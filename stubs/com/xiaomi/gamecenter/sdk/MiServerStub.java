// Stand-in for Xiaomi's login-validate server (/loginvalidate) and the game's order server (/order):
// one HTTP server on 127.0.0.1 on a free port, started by tests.
package com.xiaomi.gamecenter.sdk;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

public class MiServerStub {
    private final HttpServer server;
    private final Map<String, Integer> ages = new ConcurrentHashMap<String, Integer>();
    private final AtomicLong nextOrder = new AtomicLong(1);

    public MiServerStub(String appSecret) throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/loginvalidate", exchange -> {
            Map<String, String> form = readForm(exchange);
            String uid = form.get("uid");
            String data = "appId=" + form.get("appId") + "&session=" + form.get("session") + "&uid=" + uid;
            JSONObject json = new JSONObject();
            try {
                if (!sign(data, appSecret).equals(form.get("signature"))) {
                    json.put("errcode", 1525);
                } else if (uid == null || !form.get("session").equals(MiCommplatform.sessions.get(uid))) {
                    json.put("errcode", 1515);
                } else {
                    // Ages come only from setAge in tests; a uid never given one reads as adult
                    // 406 with age 0 here.
                    Integer age = ages.get(uid);
                    json.put("errcode", 200);
                    json.put("adult", age == null ? 406 : age >= 18 ? 407 : 408);
                    json.put("age", age == null ? 0 : age);
                }
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            send(exchange, 200, json.toString());
        });
        server.createContext("/order", exchange -> {
            String price = readForm(exchange).get("price");
            if (price == null || !(Double.parseDouble(price) > 0)) {
                send(exchange, 400, "bad price");
            } else {
                send(exchange, 200, "{\"orderId\":\"order" + nextOrder.getAndIncrement() + "\"}");
            }
        });
        server.start();
    }

    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    public void setAge(String uid, int age) {
        ages.put(uid, age);
    }

    public void stop() {
        server.stop(0);
    }

    public static String sign(String data, String key) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(key.getBytes("UTF-8"), "HmacSHA1"));
        return String.format("%040x", new java.math.BigInteger(1, mac.doFinal(data.getBytes("UTF-8"))));
    }

    private static Map<String, String> readForm(HttpExchange exchange) throws java.io.IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            in.transferTo(body);
        }
        Map<String, String> form = new HashMap<String, String>();
        for (String pair : body.toString("UTF-8").split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    private static void send(HttpExchange exchange, int status, String body) throws java.io.IOException {
        byte[] bytes = body.getBytes("UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
