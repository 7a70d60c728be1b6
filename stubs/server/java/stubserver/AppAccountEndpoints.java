package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;
import java.util.List;

import static stubserver.AppEndpoints.S;
import static stubserver.AppEndpoints.checkCaptcha;
import static stubserver.AppEndpoints.fail;
import static stubserver.AppEndpoints.find;
import static stubserver.AppEndpoints.isEmpty;
import static stubserver.AppEndpoints.list;
import static stubserver.AppEndpoints.notLogin;
import static stubserver.AppEndpoints.now;
import static stubserver.AppEndpoints.ok;
import static stubserver.AppEndpoints.page;
import static stubserver.AppEndpoints.screens;
import static stubserver.AppEndpoints.userOf;

/**
 * The account part of the old app servers (AppRequest.httpclient): log in, register, find the password, the
 * profile, favourites and the bought courses, on the users of seed-app-screens.json and the lists of
 * seed-app-account.json.
 */
final class AppAccountEndpoints {
    private AppAccountEndpoints() {
    }

    static JSONObject account(StubServer server) {
        return server.seed("app-account");
    }

    static void register(StubServer server) {
        // login by phone and password (md5)
        server.route(S + "/user/login.html", r -> {
            JSONObject user = byPhone(server, r.param("phone", ""));
            if (user == null) return fail("该手机号未注册");
            if (!user.getString("pwd").equals(r.param("pwd"))) return fail("手机号或密码错误");
            JSONObject data = new JSONObject();
            data.put("id", user.getString("id"));
            data.put("token", user.getString("token"));
            return ok(data);
        });
        server.route(S + "/user/register.html", r -> {
            String phone = r.param("phone", "");
            if (byPhone(server, phone) != null) return fail("该手机号已注册");
            if (!checkCaptcha(server, "1", phone, r.param("captcha"))) return fail("验证码错误");
            JSONObject users = screens(server).getJSONObject("users");
            String id = String.valueOf(101 + users.size());
            JSONObject user = new JSONObject();
            user.put("id", id);
            user.put("token", "t-" + id);
            user.put("name", r.param("nickname"));
            user.put("telephone", phone);
            user.put("pwd", r.param("pwd"));
            user.put("imageUrl", "");
            user.put("roleType", 0);
            users.put(id, user);
            return ok(true);
        });
        server.route(S + "/user/findPwd.html", r -> {
            JSONObject user = byPhone(server, r.param("phone", ""));
            if (user == null) return fail("该手机号未注册");
            if (!checkCaptcha(server, "2", r.param("phone"), r.param("captcha"))) return fail("验证码错误");
            user.put("pwd", r.param("pwd"));
            return ok(true);
        });
        server.route(S + "/user/logout.html", r -> userOf(server, r) == null ? notLogin() : ok(true));
        server.route(S + "/user/modifyNickname.html", r -> {
            JSONObject user = userOf(server, r);
            if (user == null) return notLogin();
            if (isEmpty(r.param("nickname"))) return fail("请输入昵称");
            user.put("name", r.param("nickname"));
            return ok(true);
        });
        server.route(S + "/user/modifyAvatar.html", r -> {
            JSONObject user = userOf(server, r);
            if (user == null) return notLogin();
            user.put("imageUrl", r.param("avatar", ""));
            return ok(true);
        });
        server.route(S + "/user/getDefaultHeadImg.html", r -> {
            JSONObject data = new JSONObject();
            data.put("url", account(server).getString("defaultHead"));
            return ok(data);
        });
        server.route(S + "/app/getAboutUs.html", r -> ok(account(server).getString("aboutUs")));
        server.route(S + "/app/refreshPic.html", r -> ok(account(server).getString("refreshPic")));

        // favourites, newest first, each user's own
        server.route(S + "/user/favorites.html", r -> {
            JSONObject user = userOf(server, r);
            if (user == null) return notLogin();
            String query = r.param("query", "");
            JSONArray mine = new JSONArray();
            JSONArray all = list(account(server), "favorites");
            for (int i = all.size() - 1; i >= 0; i--) {
                JSONObject f = all.getJSONObject(i);
                if (user.getString("id").equals(f.getString("userId"))
                        && (query.isEmpty() || (f.getString("title") + f.getString("context")).contains(query))) {
                    mine.add(f);
                }
            }
            return ok(page(mine, "id", r.param("lastId"), 10));
        });
        server.route(S + "/user/addFavorites.html", r -> {
            JSONObject user = userOf(server, r);
            if (user == null) return notLogin();
            JSONArray all = list(account(server), "favorites");
            JSONObject f = new JSONObject();
            f.put("id", all.isEmpty() ? 1 : all.getJSONObject(all.size() - 1).getIntValue("id") + 1);
            f.put("userId", user.getString("id"));
            f.put("sourceType", r.intParam("sourceType", 0));
            f.put("sourceId", r.param("sourceId"));
            f.put("msgType", r.intParam("msgType", 0));
            f.put("context", r.param("context"));
            f.put("title", r.param("context"));
            f.put("createTimeStr", now());
            all.add(f);
            return ok(true);
        });
        server.route(S + "/user/removeFavorites.html", r -> {
            JSONObject user = userOf(server, r);
            if (user == null) return notLogin();
            List<String> ids = Arrays.asList(r.param("ids", "").replace("\"", "").split("\\s*,\\s*"));
            int before = list(account(server), "favorites").size();
            list(account(server), "favorites").removeIf(o -> user.getString("id").equals(((JSONObject) o).getString("userId"))
                    && ids.contains(((JSONObject) o).getString("id")));
            return before == list(account(server), "favorites").size() ? fail("请选择要删除的收藏") : ok(true);
        });

        // the courses a user has bought, each opened with its own password
        server.route(S + "/user/course.html", r -> {
            JSONObject user = userOf(server, r);
            if (user == null) return notLogin();
            JSONArray mine = new JSONArray();
            for (Object o : list(account(server), "myCourses")) {
                JSONObject c = (JSONObject) o;
                if (c.getJSONArray("members").contains(user.getString("id"))) {
                    JSONObject row = new JSONObject();
                    for (String key : new String[]{"id", "name", "imageUrl", "url"}) row.put(key, c.get(key));
                    mine.add(row);
                }
            }
            return ok(page(mine, "id", r.param("lastId"), 10));
        });
        server.route(S + "/course/checkCoursePwd.html", r -> {
            JSONObject user = userOf(server, r);
            if (user == null) return notLogin();
            JSONObject c = find(list(account(server), "myCourses"), "id", r.param("courseId", ""));
            if (c == null) return fail("课程不存在");
            if (!c.getString("pwd").equals(r.param("pwd"))) return fail("课程密码错误");
            return ok(true);
        });
    }

    static JSONObject byPhone(StubServer server, String phone) {
        if (isEmpty(phone)) return null;
        for (Object o : screens(server).getJSONObject("users").values()) {
            if (phone.equals(((JSONObject) o).getString("telephone"))) return (JSONObject) o;
        }
        return null;
    }
}
