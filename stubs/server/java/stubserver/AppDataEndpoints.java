package stubserver;

import com.alibaba.fastjson.JSONObject;

/**
 * The data layer's part of the old app servers (AppRequest.httpclient): the IM server's address, and the
 * IM server itself (ImServer, UDP on loopback).
 */
final class AppDataEndpoints {
    private static ImServer im;

    private AppDataEndpoints() {
    }

    static synchronized ImServer im(StubServer server) {
        if (im == null) {
            try {
                im = new ImServer(server);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return im;
    }

    static void register(StubServer server) {
        final ImServer imServer = im(server);
        server.route(AppEndpoints.S + "/user/getIMServer.html", r -> {
            if (AppEndpoints.userOf(server, r) == null) return AppEndpoints.notLogin();
            JSONObject address = new JSONObject();
            address.put("ip", imServer.host());
            address.put("port", String.valueOf(imServer.port()));
            return AppEndpoints.ok(address);
        });
    }
}
