/*
 * Each HTTP exchange runs answer on the server's thread, which decrypts and checks the body, then
 * records it and builds the reply under the object's lock. That lock also guards requests(path)
 * and orderCount, so tests can read while the server writes. A body that fails to decrypt or parse
 * gets status 400 and is not recorded.
 */
package com.ixnofen.backend;

import com.ixnofen.sdk.impl.jzimp.game.NetConstants;
import com.ixnofen.sdk.impl.jzsdk.da.tools.AESUtils;
import com.ixnofen.sdk.impl.jzsdk.da.tools.SignUtils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

/*
 * Stand-in for the IxnoFen backend (a game's server, not rebuilt here): a small HTTP server on
 * 127.0.0.1. It decrypts each body with AESUtils' key and checks its sign; a bad sign is answered
 * with resultCode "1". Login answers a user derived from the channel info; create order answers a
 * new sdk order id, the game's order id and a Base64 extension JSON built from the request (empty
 * when the price is not positive); init, init check and the reports answer resultCode "0". Every
 * request that passes the sign check is kept in `requests` for tests to read.
 */
public class StubBackend {

    /** One request that passed the sign check: its path (as "sdk/login") and its fields. */
    public static class Request {
        public final String path;
        public final Map<String, String> fields;

        Request(String path, Map<String, String> fields) {
            this.path = path;
            this.fields = fields;
        }
    }

    public final List<Request> requests = new ArrayList<Request>();
    private final Set<String> knownUsers = new HashSet<String>();
    private final HttpServer server;
    private int orderCount;

    private StubBackend(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                answer(exchange);
            }
        });
        server.start();
    }

    public static StubBackend start(int port) throws IOException {
        return new StubBackend(port);
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized List<Request> requests(String path) {
        List<Request> found = new ArrayList<Request>();
        for (Request request : requests) {
            if (request.path.equals(path)) {
                found.add(request);
            }
        }
        return found;
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/", "");
        int status = 200;
        String body;
        try {
            JSONObject json = new JSONObject(decrypt(read(exchange.getRequestBody())));
            Map<String, String> fields = new HashMap<String, String>();
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                if (!"sign".equals(key) && !json.isNull(key)) {
                    fields.put(key, json.getString(key));
                }
            }
            if (!SignUtils.getIxnofenSign(fields, NetConstants.SIGN_KEY).equals(json.optString("sign"))) {
                body = new JSONObject().put("resultCode", "1").put("msg", "bad sign").toString();
            } else {
                synchronized (this) {
                    requests.add(new Request(path, fields));
                    body = reply(path, fields).toString();
                }
            }
        } catch (Exception e) {
            status = 400;
            body = "{\"resultCode\":\"1\",\"msg\":\"bad request\"}";
        }
        byte[] bytes = body.getBytes("UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private JSONObject reply(String path, Map<String, String> fields) throws Exception {
        JSONObject reply = new JSONObject().put("resultCode", "0");
        if (path.equals("sdk/login")) {
            JSONObject channel = new JSONObject(new String(Base64.getDecoder().decode(fields.get("channelInfo")), "UTF-8"));
            String account = channel.optString("openId", channel.optString("userId", ""));
            if (account.length() == 0) {
                return reply.put("resultCode", "2").put("msg", "no account in channel info");
            }
            String userid = "u" + SignUtils.md5(fields.get("appid") + ":" + account).substring(0, 12);
            reply.put("userid", userid).put("token", UUID.randomUUID().toString()).put("isnew", knownUsers.add(userid));
        } else if (path.equals("sdk/order")) {
            String sdkOrderId = "JZ" + System.currentTimeMillis() + (++orderCount);
            reply.put("sdk_orderid", sdkOrderId).put("cp_orderid", fields.get("cp_orderid"));
            reply.put("extension", Integer.parseInt(fields.get("price")) <= 0 ? "" : extension(sdkOrderId, fields));
        }
        return reply;
    }

    /** The payment fields VivoSDK.pay and IxnoFenSDK.channelSDKPay read, Base64 of their JSON. */
    private static String extension(String sdkOrderId, Map<String, String> f) throws Exception {
        JSONObject e = new JSONObject();
        e.put("appId", f.get("appid")).put("cpOrderNumber", sdkOrderId).put("orderID", sdkOrderId);
        e.put("productName", f.get("productName")).put("productDesc", f.get("productDesc"));
        e.put("orderAmount", f.get("price")).put("amount", f.get("price"));
        e.put("extuid", f.get("userid")).put("extInfo", f.get("extension"));
        e.put("level", f.get("roleLevel")).put("roleLevel", f.get("roleLevel"));
        e.put("vip", f.get("vip")).put("vipLevel", f.get("vip"));
        e.put("roleId", f.get("roleId")).put("roleName", f.get("roleName"));
        e.put("serverId", f.get("serverId")).put("serverName", f.get("serverName"));
        return Base64.getEncoder().encodeToString(e.toString().getBytes("UTF-8"));
    }

    private static String decrypt(String text) throws Exception {
        Cipher cipher = Cipher.getInstance(AESUtils.TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(AESUtils.KEY.getBytes("UTF-8"), "AES"));
        return new String(cipher.doFinal(Base64.getDecoder().decode(text.trim())), "UTF-8");
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toString("UTF-8");
    }
}
