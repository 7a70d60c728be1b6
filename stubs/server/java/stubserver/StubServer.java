package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

/**
 * Stand-in for the servers the app talks to (the app-server, the report server, the older servers of
 * AppRequest, the tongue service): one HTTP server on loopback that keeps its data in memory, seeded from
 * stubs/server/data/seed-MODULE.json, and answers each endpoint that a module registers.
 */
public final class StubServer {
    private static final String[] MODULES = {"App", "Start", "User", "Home", "Shop", "Message", "Mlyy", "Tongue", "WeChat", "Bugly"};
    /** Classes whose static String fields hold the addresses written in the code. */
    private static final String[] URL_HOLDERS = {
            "com.syvavel.apptoos.tools.BaseApi", "com.syvavel.home.tools.Api", "com.syvavel.shop.tools.Api",
            "com.syvavel.user.tools.Api", "com.syvavel.message.tools.Api", "com.syvavel.tongue_lib.tools.Api",
            "com.calnodor.mlyy2.mlyy.tools.Api", "com.norroto.syvavel.util.http.AppRequest",
            "com.tencent.bugly.beta.Beta"};
    private static StubServer instance;

    private final HttpServer http;
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private final Map<String, JSONObject> seeds = new ConcurrentHashMap<>();
    private final Map<String, Object> store = new ConcurrentHashMap<>();
    private final java.util.concurrent.atomic.AtomicInteger answered = new java.util.concurrent.atomic.AtomicInteger();

    private StubServer() throws Exception {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::serve);
        http.start();
        for (String module : MODULES) {
            try {
                ((Endpoints) Class.forName("stubserver." + module + "Endpoints").newInstance()).register(this);
            } catch (ClassNotFoundException notYet) {
                // that module has no endpoints yet
            }
        }
    }

    public static synchronized StubServer get() {
        if (instance == null) {
            try {
                instance = new StubServer();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return instance;
    }

    /** Run by StubServerRunner before the Application is created: fresh data, every base URL on loopback. */
    public static void beforeApplication() {
        StubServer server = get();
        server.reset();
        server.pointAppAtServer();
    }

    /** "http://127.0.0.1:PORT/" */
    public String url() {
        return "http://" + http.getAddress().getAddress().getHostAddress() + ":" + http.getAddress().getPort() + "/";
    }

    /** A path after the root ("app-server/user/mobile/login"), or a prefix ending in "/*". */
    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** The module's seed data, parsed once per test and kept in memory: read and change it. */
    public JSONObject seed(String module) {
        return seeds.computeIfAbsent(module, m -> {
            InputStream in = StubServer.class.getResourceAsStream("/seed-" + m + ".json");
            if (in == null) {
                return new JSONObject();
            }
            try (Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
                String text = s.hasNext() ? s.next() : "{}";
                return JSON.parseObject(text.replace("${server}/", url()));
            }
        });
    }

    /** Other in-memory state of the endpoints (sessions, carts, ...). */
    public Map<String, Object> store() {
        return store;
    }

    /** How many requests have been answered so far (Idle.quiet waits until this stops moving). */
    public int answered() {
        return answered.get();
    }

    public void reset() {
        seeds.clear();
        store.clear();
    }

    private void pointAppAtServer() {
        Map<String, String> hosts = new LinkedHashMap<>();
        hosts.put("https://xcx.dev-server.example/app-server/", "app-server/");
        hosts.put("http://pro.app.prod-server.example/app-server/", "app-server/");
        hosts.put("https://pro.app.prod-server.example/app-server/", "app-server/");
        hosts.put("http://server.example/app-server/", "app-server/");
        hosts.put("http://192.168.1.239:8082/report-server/", "report-server/");
        hosts.put("http://server.service.example", "server");
        hosts.put("http://clinic.service.example/", "clinic/");
        hosts.put("http://share.service.example/", "share/");
        hosts.put("http://api.tongue-service.example", "tongue");
        hosts.put("http://image.tongue-service.example", "tongue-img");
        hosts.put("http://pro.schedule-service.example/", "schedule/");
        hosts.put("https://api.weixin.qq.com/", "weixin/");
        for (String holder : URL_HOLDERS) {
            Class<?> c;
            try {
                c = Class.forName(holder, true, StubServer.class.getClassLoader());
            } catch (ClassNotFoundException notInBuild) {
                continue;
            }
            for (Field f : c.getDeclaredFields()) {
                int mod = f.getModifiers();
                if (f.getType() != String.class || !Modifier.isStatic(mod) || Modifier.isFinal(mod)) {
                    continue;
                }
                try {
                    f.setAccessible(true);
                    String value = (String) f.get(null);
                    for (Map.Entry<String, String> h : hosts.entrySet()) {
                        if (value != null && value.startsWith(h.getKey())) {
                            f.set(null, url() + h.getValue() + value.substring(h.getKey().length()));
                            break;
                        }
                    }
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    private void serve(HttpExchange exchange) {
        int status = 200;
        byte[] out;
        String path = exchange.getRequestURI().getPath().replaceAll("/+", "/").replaceFirst("^/", "");
        try {
            Request request = new Request(exchange.getRequestMethod(), path, exchange.getRequestURI().getRawQuery(),
                    exchange.getRequestHeaders().getFirst("Content-Type"), exchange.getRequestBody());
            Handler handler = routes.get(path);
            for (String p = path; handler == null && p.contains("/"); ) {
                p = p.substring(0, p.lastIndexOf('/'));
                handler = routes.get(p + "/*");
            }
            Object answer = handler == null ? null : handler.handle(request);
            if (answer == null) {
                System.err.println("stub server: no answer for " + path + " " + request.params());
                status = 404;
                out = new byte[0];
            } else if (answer instanceof byte[]) {
                out = (byte[]) answer;
            } else {
                out = (answer instanceof String ? (String) answer : JSON.toJSONString(answer))
                        .getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        try (OutputStream o = exchange.getResponseBody()) {
            exchange.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
            if (out.length > 0) {
                o.write(out);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        answered.incrementAndGet();
    }
}
