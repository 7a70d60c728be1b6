/*
 * Answers the app's older servers from seed data in memory: register sets up the presenter screens
 * under "server/", then the data, account, class and chat modules, then the app-server start
 * routes. Requests change the seed objects themselves (feedback, passwords, phones, groups, join
 * requests, captchas), and each route reads them back through screens. The presenter routes answer
 * in the code envelope of ok, fail and notLogin, and checkUserLogin answers in the recode
 * envelope.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Base64;
import java.util.Random;

import javax.imageio.ImageIO;

/**
 * The older app servers of com.norroto.syvavel (AppRequest.httpclient, reached through NetHelper and the
 * presenters), on the data of seed-app-*.json.
 */
public class AppEndpoints implements Endpoints {
    static final String S = "server";

    @Override
    public void register(StubServer server) {
        presenterScreens(server);
        AppDataEndpoints.register(server);
        AppAccountEndpoints.register(server);
        AppClassEndpoints.register(server);
        AppChatEndpoints.register(server);
        start(server);
    }

    // ---------------------------------------------------------------- start (main screen; app-server, recode envelope)

    private static void start(StubServer server) {
        // the file host under the seeds' fileUrl: every picture is one plain grey image
        Handler picture = r -> r.path().matches("(?i).*\\.(png|jpe?g|gif)$") ? placeholderPng() : null;
        server.route("files/*", picture);
        server.route("app-server/files/*", picture);

        // base.BaseActivity.userLogout: the stored login holds while its user is on the server (seed-user.json
        // "users"); a cancelled account answers recode 11
        server.route("app-server/user/mobile/checkUserLogin", r -> {
            JSONObject answer = new JSONObject();
            answer.put("recode", 11);
            answer.put("msg", "您的登录已失效，请重新登录!");
            for (Object o : server.seed("user").getJSONArray("users")) {
                if (((JSONObject) o).getString("id").equals(r.param("userId"))) {
                    answer.put("recode", 0);
                    answer.put("msg", "");
                }
            }
            return answer;
        });
    }

    // ---------------------------------------------------------------- presenter screens (ui/activity on BasePresenter*)

    private static void presenterScreens(StubServer server) {
        server.route(S + "/upload/*", r -> server.store().get(r.path().substring((S + "/").length())));
        server.route(S + "/user/getInfo.html", r -> {
            JSONObject user = userOf(server, r);
            return user == null ? notLogin() : ok(user);
        });
        server.route(S + "/user/saveFeedback.html", r -> {
            if (userOf(server, r) == null) return notLogin();
            if (isEmpty(r.param("content"))) return fail("请输入反馈内容");
            JSONObject feedback = new JSONObject();
            feedback.put("type", r.intParam("type", 0));
            feedback.put("content", r.param("content"));
            feedback.put("telephone", r.param("telephone"));
            list(screens(server), "feedbacks").add(feedback);
            return ok(null);
        });
        server.route(S + "/user/modifyPwd.html", r -> {
            JSONObject user = userOf(server, r);
            if (user == null) return notLogin();
            if (!user.getString("pwd").equals(r.param("pwd"))) return fail("原密码错误");
            user.put("pwd", r.param("newPwd"));
            return ok(true);
        });
        server.route(S + "/user/getCaptcha.html", r -> {
            String phone = r.param("phone", "");
            if (!phone.matches("1\\d{10}")) return fail("手机号格式不正确");
            // Nothing in this route delivers the code: it is only kept in the captchas map under
            // "type:phone", and the answer is just true. bindPhone checks it with type "3" and
            // delete with type "9". A second request for the same key replaces the earlier code.
            String code = String.format("%06d", new Random().nextInt(1000000));
            screens(server).getJSONObject("captchas").put(r.param("type", "") + ":" + phone, code);
            return ok(true);
        });
        server.route(S + "/user/bindPhone.html", r -> {
            JSONObject user = userOf(server, r);
            if (user == null) return notLogin();
            if (!checkCaptcha(server, "3", r.param("phone"), r.param("captcha"))) return fail("验证码错误");
            user.put("telephone", r.param("phone"));
            return ok(true);
        });
        server.route(S + "/user/delete.html", r -> {
            JSONObject user = userOf(server, r);
            if (user == null) return notLogin();
            if (!r.param("phone", "").equals(user.getString("telephone"))) return fail("手机号与绑定手机不一致");
            if (!checkCaptcha(server, "9", r.param("phone"), r.param("smsCaptcha"))) return fail("验证码错误");
            screens(server).getJSONObject("users").remove(user.getString("id"));
            return ok(null);
        });
        server.route(S + "/config/faq/list.html", r -> ok(page(list(screens(server), "faqs"), "id", r.param("lastId"), 10)));
        server.route(S + "/app/checkUpdate.html", r -> ok(screens(server).getJSONObject("version")));
        server.route(S + "/config/hotSearch/list.html", r -> ok(dataList(list(screens(server), "hotSearch"))));
        server.route(S + "/course/bytype/list.html", r -> {
            String query = r.param("query", "");
            String type = r.param("courseTypeId", "");
            String subType = r.param("subTypeId", "");
            JSONArray found = new JSONArray();
            for (Object o : list(screens(server), "courses")) {
                JSONObject c = (JSONObject) o;
                if ((query.isEmpty() || c.getString("title").contains(query))
                        && (type.isEmpty() || type.equals(c.getString("courseTypeId")))
                        && (subType.isEmpty() || subType.equals(c.getString("subTypeId")))) {
                    found.add(c);
                }
            }
            if (r.intParam("isSearch", 0) == 1 && !found.isEmpty()) {
                // a search's first row carries the totals: all the classes found, and how many are videos
                int videos = 0;
                for (Object o : found) if (!isEmpty(((JSONObject) o).getString("videoUrl"))) videos++;
                JSONObject first = new JSONObject(new java.util.HashMap<>(found.getJSONObject(0)));
                first.put("allNum", found.size());
                first.put("videoNum", videos);
                found.set(0, first);
            }
            return ok(page(found, "id", r.param("lastId"), 10));
        });
        server.route(S + "/course/recommend/list/type.html", r ->
                ok(page(list(screens(server), "courses"), "id", r.param("lastCourseRecommendId"), 10)));
        server.route(S + "/group/getGroupTypes.html", r -> ok(dataList(list(screens(server), "groupTypes"))));
        server.route(S + "/user/getGroupList.html", r -> {
            JSONObject user = userOf(server, r);
            if (user == null) return notLogin();
            String type = r.param("groupType", "");
            JSONArray mine = new JSONArray();
            for (Object o : list(screens(server), "groups")) {
                JSONObject g = (JSONObject) o;
                if (g.getJSONArray("members").contains(user.getString("id"))
                        && (type.isEmpty() || type.equals(g.getString("type")))) {
                    mine.add(g);
                }
            }
            return ok(page(mine, "sortNo", r.param("lastSortNo"), 10));
        });
        server.route(S + "/group/create.html", r -> {
            JSONObject user = userOf(server, r);
            if (user == null) return notLogin();
            if (isEmpty(r.param("name"))) return fail("请输入群名称");
            if (isEmpty(r.param("iconData"))) return fail("请选择群头像");
            JSONArray groups = list(screens(server), "groups");
            JSONObject g = new JSONObject();
            // Numbers come from the list size, so with 3 groups the new one gets id 4, groupNo
            // "100004" and sortNo "4".
            g.put("id", groups.size() + 1);
            g.put("groupNo", String.valueOf(100000 + groups.size() + 1));
            g.put("sortNo", String.valueOf(groups.size() + 1));
            g.put("name", r.param("name"));
            g.put("type", r.param("type"));
            g.put("description", r.param("description"));
            // The icon is not checked as an image: the decoded bytes are kept as they are and
            // served again under server/upload.
            g.put("iconUrl", upload(server, "group", Base64.getDecoder().decode(r.param("iconData"))));
            g.put("adminId", user.getString("id"));
            JSONArray members = new JSONArray();
            members.add(user.getString("id"));
            g.put("members", members);
            groups.add(g);
            return ok(null);
        });
        server.route(S + "/group/search.html", r -> {
            JSONObject g = find(list(screens(server), "groups"), "groupNo", r.param("groupNo"));
            return g == null ? fail("群不存在") : ok(groupInfo(server, g));
        });
        server.route(S + "/group/getRecommendList.html", r -> ok(dataList(list(screens(server), "groups"))));
        server.route(S + "/user/applyJoinGroup.html", r -> {
            JSONObject user = userOf(server, r);
            if (user == null) return notLogin();
            JSONObject g = find(list(screens(server), "groups"), "id", r.param("groupId"));
            if (g == null) return fail("群不存在");
            if (g.getJSONArray("members").contains(user.getString("id"))) return fail("您已在该群中");
            JSONArray notices = list(screens(server), "notices");
            JSONObject n = new JSONObject();
            n.put("id", String.valueOf(notices.size() + 1));
            n.put("to", g.getString("adminId"));
            n.put("type", 55);
            n.put("status", 1);
            n.put("groupId", g.getString("id"));
            n.put("userId", user.getString("id"));
            n.put("userName", user.getString("name"));
            n.put("userAvatar", user.getString("imageUrl"));
            n.put("content", user.getString("name") + "申请加入" + g.getString("name"));
            n.put("createTime", now());
            notices.add(n);
            return ok(null);
        });
        server.route(S + "/user/getGroupNotifications.html", r -> {
            JSONObject user = userOf(server, r);
            if (user == null) return notLogin();
            JSONArray mine = new JSONArray();
            JSONArray notices = list(screens(server), "notices");
            for (int i = notices.size() - 1; i >= 0; i--) {
                if (user.getString("id").equals(notices.getJSONObject(i).getString("to"))) mine.add(notices.get(i));
            }
            return ok(page(mine, "id", r.param("lastId"), 10));
        });
        server.route(S + "/user/joinGroupAudit.html", r -> {
            JSONObject user = userOf(server, r);
            if (user == null) return notLogin();
            JSONObject g = find(list(screens(server), "groups"), "id", r.param("groupId"));
            if (g == null || !user.getString("id").equals(g.getString("adminId"))) return fail("只有群主可以审核");
            for (Object o : list(screens(server), "notices")) {
                JSONObject n = (JSONObject) o;
                if (n.getIntValue("type") == 55 && n.getIntValue("status") == 1
                        && g.getString("id").equals(n.getString("groupId")) && r.param("userId", "").equals(n.getString("userId"))) {
                    // Any result other than 3 marks the notice -1, as refused. Only the first
                    // pending notice for this group and user is decided, and only an accepted one
                    // adds the user to the members.
                    n.put("status", r.intParam("result", -1) == 3 ? 3 : -1);
                    if (n.getIntValue("status") == 3) g.getJSONArray("members").add(n.getString("userId"));
                    return ok(true);
                }
            }
            return fail("没有待审核的申请");
        });
    }

    /** A group as the search shows it: with its admin and its size. */
    static JSONObject groupInfo(StubServer server, JSONObject g) {
        JSONObject admin = screens(server).getJSONObject("users").getJSONObject(g.getString("adminId"));
        JSONObject info = new JSONObject();
        info.put("id", g.get("id"));
        info.put("groupNo", g.getString("groupNo"));
        info.put("name", g.getString("name"));
        info.put("description", g.getString("description"));
        info.put("iconUrl", g.getString("iconUrl"));
        info.put("adminName", admin == null ? "" : admin.getString("name"));
        info.put("adminUrl", admin == null ? "" : admin.getString("imageUrl"));
        info.put("userCount", g.getJSONArray("members").size());
        return info;
    }

    static JSONObject find(JSONArray rows, String key, String value) {
        for (Object o : rows) {
            if (((JSONObject) o).getString(key).equals(value)) return (JSONObject) o;
        }
        return null;
    }

    static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
    }

    /** Keeps an uploaded file in memory and gives the address it is served at. */
    static String upload(StubServer server, String kind, byte[] bytes) {
        // The name counts everything in the store, so with 5 entries the file becomes
        // "group-5.jpg" and is always served with a .jpg name, whatever bytes it holds.
        String name = kind + "-" + server.store().size() + ".jpg";
        server.store().put("upload/" + name, bytes);
        return server.url() + S + "/upload/" + name;
    }

    private static byte[] placeholder;

    static synchronized byte[] placeholderPng() throws IOException {
        if (placeholder == null) {
            BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = image.createGraphics();
            g.setColor(Color.LIGHT_GRAY);
            g.fillRect(0, 0, 8, 8);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            placeholder = out.toByteArray();
        }
        return placeholder;
    }

    static JSONObject screens(StubServer server) {
        JSONObject seed = server.seed("app-screens");
        if (!seed.containsKey("captchas")) seed.put("captchas", new JSONObject());
        if (!seed.containsKey("users")) seed.put("users", new JSONObject());
        return seed;
    }

    /** The user whose token the request carries, or null. */
    static JSONObject userOf(StubServer server, Request r) {
        String token = r.param("token");
        if (isEmpty(token)) return null;
        for (Object o : screens(server).getJSONObject("users").values()) {
            JSONObject user = (JSONObject) o;
            if (token.equals(user.getString("token"))) return user;
        }
        return null;
    }

    static boolean checkCaptcha(StubServer server, String type, String phone, String code) {
        String sent = screens(server).getJSONObject("captchas").getString(type + ":" + phone);
        return sent != null && sent.equals(code);
    }

    /** One page of rows after the row whose key equals last (from the start when last is empty). */
    static JSONObject page(JSONArray rows, String key, String last, int size) {
        int from = 0;
        if (!isEmpty(last)) {
            for (int i = 0; i < rows.size(); i++) {
                if (last.equals(((JSONObject) rows.get(i)).getString(key))) {
                    from = i + 1;
                    break;
                }
            }
        }
        JSONArray out = new JSONArray();
        for (int i = from; i < rows.size() && out.size() < size; i++) out.add(rows.get(i));
        return dataList(out);
    }

    static JSONObject dataList(JSONArray rows) {
        JSONObject data = new JSONObject();
        data.put("dataList", rows);
        return data;
    }

    /** The envelope of the old servers. */
    static JSONObject ok(Object data) {
        JSONObject answer = new JSONObject();
        answer.put("code", 0);
        answer.put("message", "");
        answer.put("data", data);
        return answer;
    }

    /** A refusal; the app's HttpRequest takes any code from 0 up as success, so refusals are negative. */
    static JSONObject fail(String message) {
        JSONObject answer = new JSONObject();
        answer.put("code", -1);
        answer.put("message", message);
        return answer;
    }

    static JSONObject notLogin() {
        JSONObject answer = new JSONObject();
        answer.put("code", -2);
        answer.put("message", "请先登录");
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

    static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
