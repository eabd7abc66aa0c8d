package com.game.host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the game's server, on loopback: prints each request (method, path, the uuid,
 * channel and device headers, body), keeps it, and answers 200 with a small JSON for the paths
 * the game calls; other paths get 404.
 */
public class GameServer {

    static final List<String> PATHS = Arrays.asList("/app/feedback/opinion", "/app/login/platformCallBack",
            "/app/events/adRecord", "/app/events/customEvents", "/app/events/commonEvent",
            "/app/events/levelRecord", "/api/goods/getGameGoodsByAId", "/app/payment/createLocalOrder",
            "/app/payment/queryOrderInfo", "/app/payment/bindThreeOrder", "/app/payment/upAppOrderStatus",
            "/wallpaper/paylog.do");

    /** One request as the server saw it. */
    public static class Request {
        public final String method, path, query, uuid, channel, device, body;

        Request(HttpExchange exchange, String body) {
            method = exchange.getRequestMethod();
            path = exchange.getRequestURI().getPath();
            query = exchange.getRequestURI().getQuery();
            uuid = exchange.getRequestHeaders().getFirst("uuid");
            channel = exchange.getRequestHeaders().getFirst("channel");
            device = exchange.getRequestHeaders().getFirst("device");
            this.body = body;
        }

        @Override
        public String toString() {
            return method + " " + path + (query == null ? "" : "?" + query) + " uuid=" + uuid + " channel=" + channel
                    + " device=" + device + " body=" + body;
        }
    }

    public final List<Request> requests = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    public GameServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Base URL of this server, for the config's rooturl. */
    public String url() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            in.transferTo(body);
        }
        Request request = new Request(exchange, body.toString(StandardCharsets.UTF_8));
        requests.add(request);
        System.out.println("server: " + request);
        boolean known = PATHS.contains(request.path);
        byte[] answer = (known ? "{\"code\":200,\"msg\":\"ok\",\"path\":\"" + request.path + "\"}"
                : "{\"code\":404,\"msg\":\"not found\"}").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        exchange.sendResponseHeaders(known ? 200 : 404, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    /** Waits up to five seconds for a request to the path; null if none came. */
    public Request await(String path) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            for (Request request : requests) {
                if (request.path.equals(path)) {
                    return request;
                }
            }
            Thread.sleep(50);
        }
        return null;
    }

    public void stop() {
        server.stop(0);
    }
}
