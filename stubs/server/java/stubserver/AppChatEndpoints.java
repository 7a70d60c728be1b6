package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import static stubserver.AppEndpoints.S;
import static stubserver.AppEndpoints.fail;
import static stubserver.AppEndpoints.find;
import static stubserver.AppEndpoints.list;
import static stubserver.AppEndpoints.notLogin;
import static stubserver.AppEndpoints.ok;
import static stubserver.AppEndpoints.screens;
import static stubserver.AppEndpoints.userOf;

/**
 * The chat part of the old app servers (AppRequest.httpclient): a group's details, members and settings,
 * its message record (what ImServer relayed), and the live classrooms of seed-app-chat.json.
 */
final class AppChatEndpoints {
    private AppChatEndpoints() {
    }

    static void register(StubServer server) {
        groups(server);
        live(server);
        // ImModel.uploadFile: a chat picture (type 2), voice (3) or video (5); the answer gives its address
        server.route(S + "/upload/upload.html", r -> {
            byte[] file = r.files().get("file");
            if (file == null || file.length == 0) return fail("文件为空");
            JSONObject d = new JSONObject();
            d.put("url", AppEndpoints.upload(server, "chat" + r.param("type"), file));
            return ok(d);
        });
    }

    // ---------------------------------------------------------------- groups (FlockDetail, FlockHistory, ChatActivity)

    private static void groups(StubServer server) {
        server.route(S + "/user/getGroupDetail.html", r -> {
            JSONObject user = userOf(server, r);
            if (user == null) return notLogin();
            JSONObject g = find(list(screens(server), "groups"), "id", r.param("id"));
            if (g == null) return fail("群不存在");
            JSONObject mine = settings(g, user.getString("id"));
            JSONObject d = new JSONObject();
            d.put("id", g.getString("id"));
            d.put("groupNo", g.getString("groupNo"));
            d.put("name", g.getString("name"));
            d.put("description", g.getString("description"));
            d.put("iconUrl", g.getString("iconUrl"));
            boolean admin = user.getString("id").equals(g.getString("adminId"));
            d.put("isAdmin", admin ? 1 : 0);
            d.put("admin", admin);
            d.put("isAuditing", g.getIntValue("isAuditing"));
            d.put("isForbid", g.getIntValue("isForbid"));
            d.put("isTop", mine.getIntValue("isTop"));
            d.put("isDonotDisturb", mine.getIntValue("isDonotDisturb"));
            return ok(d);
        });
        server.route(S + "/group/getUserList.html", r -> {
            if (userOf(server, r) == null) return notLogin();
            JSONObject g = find(list(screens(server), "groups"), "id", r.param("id"));
            if (g == null) return fail("群不存在");
            JSONArray rows = new JSONArray();
            for (Object id : g.getJSONArray("members")) {
                JSONObject u = screens(server).getJSONObject("users").getJSONObject((String) id);
                if (u != null) rows.add(card(u));
            }
            return ok(AppEndpoints.dataList(rows));
        });
        // FlockP.searchFlock (scanned or typed group number, sent as groupId): the group as the search shows it
        server.route(S + "/group/detail.html", r -> {
            JSONObject g = find(list(screens(server), "groups"), "groupNo", r.param("groupId", ""));
            if (g == null) g = find(list(screens(server), "groups"), "id", r.param("groupId", ""));
            return g == null ? fail("群不存在") : ok(AppEndpoints.groupInfo(server, g));
        });
        server.route(S + "/group/modifyName.html", r -> adminChange(server, r, "name", r.param("name")));
        server.route(S + "/group/modifyDescription.html", r -> adminChange(server, r, "description", r.param("description")));
        server.route(S + "/group/modifyIsForbid.html", r -> adminChange(server, r, "isForbid", r.intParam("type", 0)));
        server.route(S + "/group/modifyJoinIsAudit.html", r -> adminChange(server, r, "isAuditing", r.intParam("type", 0)));
        server.route(S + "/user/modifyIsDonotDisturb.html", r -> memberChange(server, r, "isDonotDisturb"));
        server.route(S + "/user/modifyIsTop.html", r -> memberChange(server, r, "isTop"));
        // the group's record: what the IM server relayed to it, newest first, a page before lastMsgId
        server.route(S + "/user/getMsgRecordGroup.html", r -> {
            JSONObject user = userOf(server, r);
            if (user == null) return notLogin();
            JSONObject g = find(list(screens(server), "groups"), "id", r.param("groupId"));
            if (g == null || !g.getJSONArray("members").contains(user.getString("id"))) return fail("您不在该群中");
            long before = AppEndpoints.isEmpty(r.param("lastMsgId")) ? Long.MAX_VALUE : Long.parseLong(r.param("lastMsgId"));
            JSONArray rows = new JSONArray();
            JSONArray messages = list(screens(server), "imMessages");
            for (int i = messages.size() - 1; i >= 0 && rows.size() < 20; i--) {
                JSONObject m = messages.getJSONObject(i);
                if ("2".equals(m.getString("typeTo")) && g.getString("id").equals(m.getString("uid"))
                        && m.getLongValue("msgid") < before) {
                    JSONObject row = new JSONObject();
                    row.put("msgId", m.getLongValue("msgid"));
                    row.put("kind", 1);
                    row.put("formUserId", m.getIntValue("userid"));
                    row.put("msgContent", m.getString("dataContent"));
                    row.put("type", m.getIntValue("typeMsg"));
                    row.put("speechLength", m.getIntValue("sl"));
                    row.put("groupId", g.getString("id"));
                    row.put("createTime", m.getString("time"));
                    rows.add(row);
                }
            }
            return ok(AppEndpoints.dataList(rows));
        });
    }

    private static JSONObject card(JSONObject u) {
        JSONObject c = new JSONObject();
        c.put("id", u.getString("id"));
        c.put("name", u.getString("name"));
        c.put("imageUrl", u.getString("imageUrl"));
        return c;
    }

    /** What one member has set for a group (do not disturb, on top). */
    private static JSONObject settings(JSONObject g, String userId) {
        JSONObject all = g.getJSONObject("settings");
        if (all == null) {
            all = new JSONObject();
            g.put("settings", all);
        }
        JSONObject mine = all.getJSONObject(userId);
        if (mine == null) {
            mine = new JSONObject();
            all.put(userId, mine);
        }
        return mine;
    }

    private static JSONObject adminChange(StubServer server, Request r, String key, Object value) {
        JSONObject user = userOf(server, r);
        if (user == null) return notLogin();
        JSONObject g = find(list(screens(server), "groups"), "id", r.param("id"));
        if (g == null) return fail("群不存在");
        if (!user.getString("id").equals(g.getString("adminId"))) return fail("只有群主可以修改");
        if (value == null || "".equals(value)) return fail("内容不能为空");
        g.put(key, value);
        return ok(true);
    }

    private static JSONObject memberChange(StubServer server, Request r, String key) {
        JSONObject user = userOf(server, r);
        if (user == null) return notLogin();
        JSONObject g = find(list(screens(server), "groups"), "id", r.param("groupId"));
        if (g == null || !g.getJSONArray("members").contains(user.getString("id"))) return fail("您不在该群中");
        settings(g, user.getString("id")).put(key, r.intParam("type", 0));
        return ok(true);
    }

    // ---------------------------------------------------------------- live classrooms (LiveBroadcastActivity)

    private static JSONObject room(StubServer server, Request r, String key) {
        return find(list(server.seed("app-chat"), "classrooms"), "id", r.param(key));
    }

    private static void live(StubServer server) {
        // TeachActivity: a teacher opens a room, lists whom to invite as co-host (the members of the
        // teacher's groups), and ends the room
        server.route(S + "/classroom/create.html", r -> {
            JSONObject user = userOf(server, r);
            if (user == null) return notLogin();
            if (AppEndpoints.isEmpty(r.param("name"))) return fail("请输入课堂名称");
            JSONArray rooms = list(server.seed("app-chat"), "classrooms");
            JSONObject room = new JSONObject();
            room.put("id", String.valueOf(100 + rooms.size()));
            room.put("name", r.param("name"));
            room.put("creatorId", user.getString("id"));
            room.put("classroomType", r.intParam("classroomType", 1));
            room.put("type", r.param("type"));
            room.put("praiseNum", 0);
            room.put("online", new JSONArray());
            rooms.add(room);
            JSONObject d = new JSONObject();
            d.put("id", room.getString("id"));
            d.put("name", room.getString("name"));
            d.put("creatorId", user.getString("id"));
            return ok(d);
        });
        server.route(S + "/classroom/end.html", r -> {
            JSONObject user = userOf(server, r);
            if (user == null) return notLogin();
            JSONObject room = room(server, r, "classroomId");
            if (room == null) return fail("直播已结束");
            if (!user.getString("id").equals(room.getString("creatorId"))) return fail("只有创建者可以结束课堂");
            list(server.seed("app-chat"), "classrooms").remove(room);
            return ok(true);
        });
        server.route(S + "/classroom/getCompereList.html", r -> {
            JSONObject user = userOf(server, r);
            if (user == null) return notLogin();
            JSONArray rows = new JSONArray();
            java.util.Set<String> seen = new java.util.HashSet<>();
            seen.add(user.getString("id"));
            for (Object o : list(screens(server), "groups")) {
                JSONArray members = ((JSONObject) o).getJSONArray("members");
                if (!members.contains(user.getString("id"))) continue;
                for (Object id : members) {
                    JSONObject u = screens(server).getJSONObject("users").getJSONObject((String) id);
                    if (u != null && seen.add((String) id)) rows.add(card(u));
                }
            }
            return ok(AppEndpoints.dataList(rows));
        });
        server.route(S + "/classroom/user/join.html", r -> {
            JSONObject user = userOf(server, r);
            if (user == null) return notLogin();
            JSONObject room = room(server, r, "classroomId");
            if (room == null) return fail("直播已结束");
            if (!room.getJSONArray("online").contains(user.getString("id"))) room.getJSONArray("online").add(user.getString("id"));
            return ok(null);
        });
        server.route(S + "/classroom/user/exit.html", r -> {
            JSONObject user = userOf(server, r);
            if (user == null) return notLogin();
            JSONObject room = room(server, r, "classroomId");
            if (room == null) return fail("直播已结束");
            room.getJSONArray("online").remove(user.getString("id"));
            return ok(null);
        });
        server.route(S + "/classroom/detail.html", r -> {
            if (userOf(server, r) == null) return notLogin();
            JSONObject room = room(server, r, "classroomId");
            if (room == null) return fail("直播已结束");
            JSONObject creator = screens(server).getJSONObject("users").getJSONObject(room.getString("creatorId"));
            JSONObject d = new JSONObject();
            d.put("name", room.getString("name"));
            d.put("creatorId", room.getString("creatorId"));
            d.put("creatorName", creator.getString("name"));
            d.put("creatorImageUrl", creator.getString("imageUrl"));
            return ok(d);
        });
        server.route(S + "/classroom/praise.html", r -> {
            if (userOf(server, r) == null) return notLogin();
            JSONObject room = room(server, r, "id");
            if (room == null) return fail("直播已结束");
            room.put("praiseNum", room.getIntValue("praiseNum") + r.intParam("praiseNum", 0));
            JSONObject d = new JSONObject();
            d.put("praiseNum", room.getIntValue("praiseNum"));
            d.put("onlineNum", String.valueOf(room.getJSONArray("online").size()));
            return ok(d);
        });
        // the room's messages (what ImServer relayed to it, typeTo "3"), oldest first, after lastMsgId
        server.route(S + "/classroom/getMsgs.html", r -> {
            if (userOf(server, r) == null) return notLogin();
            JSONObject room = room(server, r, "classroomId");
            if (room == null) return fail("直播已结束");
            long after = AppEndpoints.isEmpty(r.param("lastMsgId")) ? 0 : Long.parseLong(r.param("lastMsgId"));
            JSONArray rows = new JSONArray();
            for (Object o : list(screens(server), "imMessages")) {
                JSONObject m = (JSONObject) o;
                if (!"1".equals(m.getString("typeTo")) && !"2".equals(m.getString("typeTo"))
                        && room.getString("id").equals(m.getString("uid")) && m.getLongValue("msgid") > after) {
                    JSONObject row = new JSONObject();
                    row.put("msgId", m.getLongValue("msgid"));
                    row.put("msgContent", m.getString("dataContent"));
                    row.put("type", m.getIntValue("typeMsg"));
                    row.put("createTime", m.getString("time"));
                    row.put("speechLength", m.getIntValue("sl"));
                    row.put("classroomId", room.getString("id"));
                    row.put("formUserId", m.getString("userid"));
                    rows.add(row);
                }
            }
            return ok(AppEndpoints.dataList(rows));
        });
    }
}
