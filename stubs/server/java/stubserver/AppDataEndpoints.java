package stubserver;

import com.alibaba.fastjson.JSONObject;

/**
 * The data layer's part of the old app servers (AppRequest.httpclient): the IM server's address, another
 * user's public profile, and the IM server itself (ImServer, UDP on loopback).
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
        // another user's name and picture (chat list rows, message senders): no token asked
        server.route(AppEndpoints.S + "/user/getInfoById.html", r -> {
            JSONObject user = AppEndpoints.screens(server).getJSONObject("users").getJSONObject(r.param("userId", ""));
            if (user == null) return AppEndpoints.fail("用户不存在");
            JSONObject info = new JSONObject();
            info.put("id", user.getString("id"));
            info.put("name", user.getString("name"));
            info.put("imageUrl", user.getString("imageUrl"));
            return AppEndpoints.ok(info);
        });
    }
}
