package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * Stand-in for Bugly's upgrade server, for the Bugly stand-in (com.tencent.bugly.beta.Beta): the latest
 * version's strategy of seed-bugly.json, with the size and address of its package, which is served from
 * stubs/server/data/bugly. How many times the strategy was asked for is "bugly.checks" in the store.
 */
public class BuglyEndpoints implements Endpoints {
    private static final String P = "server/bugly/";

    @Override
    public void register(StubServer server) {
        server.route(P + "upgrade", r -> {
            server.store().merge("bugly.checks", 1, (a, b) -> (Integer) a + (Integer) b);
            JSONObject strategy = (JSONObject) server.seed("bugly").getJSONObject("strategy").clone();
            String apk = (String) strategy.remove("apk");
            strategy.put("fileSize", apk(apk).length);
            strategy.put("apkUrl", server.url() + P + "apk/" + apk);
            return strategy;
        });
        server.route(P + "apk/*", r -> {
            String apk = r.path().substring((P + "apk/").length());
            return apk.equals(server.seed("bugly").getJSONObject("strategy").getString("apk")) ? apk(apk) : null;
        });
    }

    static byte[] apk(String name) throws Exception {
        try (InputStream in = BuglyEndpoints.class.getResourceAsStream("/bugly/" + name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }
}
