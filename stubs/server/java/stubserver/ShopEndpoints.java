package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * The app-server's shop endpoints (com.syvavel.shop.tools.Api, and the user Api calls the shop
 * screens make), on the data of seed-shop.json.
 */
public class ShopEndpoints implements Endpoints {
    private static final String P = "app-server/";

    @Override
    public void register(StubServer server) {
        server.route(P + "sysUserProtocol/mobile/getSysUserProtocol", r -> {
            JSONObject protocol = shop(server).getJSONObject("protocols").getJSONObject(r.param("supId", ""));
            return protocol == null ? fail("协议不存在") : ok(protocol);
        });
    }

    static JSONObject shop(StubServer server) {
        return server.seed("shop");
    }

    /** The envelope every shop endpoint answers in: recode 0, state "success", the data. */
    static JSONObject ok(Object data) {
        JSONObject answer = new JSONObject();
        answer.put("recode", 0);
        answer.put("state", "success");
        answer.put("msg", "");
        answer.put("data", data);
        return answer;
    }

    /** A refusal: recode 1 with the reason and no data. */
    static JSONObject fail(String msg) {
        JSONObject answer = new JSONObject();
        answer.put("recode", 1);
        answer.put("state", "fail");
        answer.put("msg", msg);
        return answer;
    }

    static JSONArray list(JSONObject seed, String key) {
        JSONArray a = seed.getJSONArray(key);
        if (a == null) {
            a = new JSONArray();
            seed.put(key, a);
        }
        return a;
    }
}
