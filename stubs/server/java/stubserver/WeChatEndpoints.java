package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import static stubserver.UserEndpoints.obj;

/**
 * Stand-in for WeChat's OAuth web API (api.weixin.qq.com, com.syvavel.user.tools.Api.WX_API), which the
 * sign-in and binding presenters call once WeChat has handed the app a code: sns/oauth2/access_token trades
 * the code for an access token and the user's openid, sns/userinfo reads that user's profile with the token.
 * The codes WeChat hands out, each with its WeChat user (openid, unionid, nickname, sex, head image), are in
 * seed-wechat.json "codes"; a code is traded once. Refusals answer as WeChat does, with errcode and errmsg.
 */
public class WeChatEndpoints implements Endpoints {
    private static final String P = "weixin/sns/";
    private StubServer server;

    @Override
    public void register(StubServer s) {
        server = s;
        s.route(P + "oauth2/access_token", this::accessToken);
        s.route(P + "userinfo", this::userInfo);
    }

    private JSONObject accessToken(Request r) {
        if (!"authorization_code".equals(r.param("grant_type"))) {
            return error(40002, "invalid grant_type");
        }
        String code = r.param("code", "");
        JSONObject user = server.seed("wechat").getJSONObject("codes").getJSONObject(code);
        if (user == null) {
            return error(40029, "invalid code");
        }
        if (server.store().putIfAbsent("wechat.used." + code, Boolean.TRUE) != null) {
            return error(40163, "code been used");
        }
        String token = "wx-token-" + System.nanoTime();
        server.store().put("wechat.token." + token, user);
        return obj("access_token", token, "expires_in", 7200, "openid", user.getString("openid"),
                "scope", "snsapi_userinfo", "unionid", user.getString("unionid"));
    }

    private JSONObject userInfo(Request r) {
        JSONObject user = (JSONObject) server.store().get("wechat.token." + r.param("access_token", ""));
        if (user == null) {
            return error(40001, "invalid credential, access_token is invalid or not latest");
        }
        if (!user.getString("openid").equals(r.param("openid"))) {
            return error(40003, "invalid openid");
        }
        return obj("openid", user.getString("openid"), "nickname", user.getString("nickname"),
                "sex", user.getIntValue("sex"), "province", "", "city", "", "country", "",
                "headimgurl", user.getString("headimgurl"), "privilege", new JSONArray(),
                "unionid", user.getString("unionid"));
    }

    private static JSONObject error(int errcode, String errmsg) {
        return obj("errcode", errcode, "errmsg", errmsg);
    }
}
