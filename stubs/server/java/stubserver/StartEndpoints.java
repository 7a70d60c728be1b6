package stubserver;

import com.alibaba.fastjson.JSONObject;

/**
 * The start's own part of the app-server (what MainActivity, the update prompt and the pay countdown call
 * that no module answers): the server's time at its root, and the count of users who asked for an update,
 * per version ("start.updateRequests." + versionId in the store).
 */
public class StartEndpoints implements Endpoints {
    private static final String P = "app-server/";

    @Override
    public void register(StubServer server) {
        // The server's root: the server's time (NoPayPresenter reads it from the Date header).
        server.route(P, r -> UserEndpoints.ok(System.currentTimeMillis()));
        server.route(P + "version/app/setAppVersionSum", r -> {
            JSONObject latest = server.seed("user").getJSONObject("appVersion");
            if (latest == null || !latest.getString("versionId").equals(r.param("versionId"))) {
                return UserEndpoints.fail(1, "版本不存在");
            }
            server.store().merge("start.updateRequests." + r.param("versionId"), 1, (a, b) -> (Integer) a + (Integer) b);
            return UserEndpoints.ok(null);
        });
    }
}
