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
 * its management (kick, mute, leave, dissolve, icon), its message record (what ImServer relayed) and recalls,
 * and the live classrooms of seed-app-chat.json (co-hosts, the groups a class goes to, the room's record).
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
        // UserDetailActivity: the admin removes a member, or mutes one for a duration code; the group is told
        server.route(S + "/group/kickUser.html", r -> {
            JSONObject g = adminGroup(server, r, "groupId");
            if (g.containsKey("code")) return g;
            JSONObject u = member(server, g, r.param("userId"));
            if (u == null) return fail("该用户不在群中");
            JSONArray told = new JSONArray(new java.util.ArrayList<>(g.getJSONArray("members")));
            g.getJSONArray("members").remove(u.getString("id"));
            ImServer.of(server).notice(g.getString("id"), told, u.getString("name") + "被移出本群");
            return ok(true);
        });
        server.route(S + "/group/forbidUser.html", r -> {
            JSONObject g = adminGroup(server, r, "groupId");
            if (g.containsKey("code")) return g;
            JSONObject u = member(server, g, r.param("userId"));
            if (u == null) return fail("该用户不在群中");
            if (AppEndpoints.isEmpty(r.param("duration"))) return fail("请选择禁言时长");
            JSONObject muted = new JSONObject();
            muted.put("userId", u.getString("id"));
            muted.put("duration", r.param("duration"));
            muted.put("since", AppEndpoints.now());
            list(g, "forbidden").add(muted);
            ImServer.of(server).notice(g.getString("id"), g.getJSONArray("members"), u.getString("name") + "已被禁言");
            return ok(true);
        });
        // FlockDetailActivity: a member leaves; the admin dissolves the group; the admin's new icon
        server.route(S + "/user/leaveGroup.html", r -> {
            JSONObject user = userOf(server, r);
            if (user == null) return notLogin();
            JSONObject g = find(list(screens(server), "groups"), "id", r.param("groupId"));
            if (g == null || !g.getJSONArray("members").contains(user.getString("id"))) return fail("您不在该群中");
            if (user.getString("id").equals(g.getString("adminId"))) return fail("群主不能退群，请解散该群");
            g.getJSONArray("members").remove(user.getString("id"));
            ImServer.of(server).notice(g.getString("id"), g.getJSONArray("members"),
                    user.getString("name") + "退出了本群");
            return ok(true);
        });
        server.route(S + "/group/delete.html", r -> {
            JSONObject g = adminGroup(server, r, "id");
            if (g.containsKey("code")) return g;
            list(screens(server), "groups").remove(g);
            g.getJSONArray("members").remove(g.getString("adminId"));
            ImServer.of(server).notice(g.getString("id"), g.getJSONArray("members"), "本群已解散");
            return ok(null);
        });
        // UpdataimgPersenter: a picture as base64; the answer is its address
        server.route(S + "/app/uploadImg.html", r -> {
            if (AppEndpoints.isEmpty(r.param("image"))) return fail("图片为空");
            return ok(AppEndpoints.upload(server, "img", java.util.Base64.getMimeDecoder().decode(r.param("image"))));
        });
        server.route(S + "/group/modifyIcon.html", r -> adminChange(server, r, "iconUrl", r.param("iconUrl")));
        // ChatActivity, FlockHistoryActivity: the sender takes a message back (type 1 private, 2 group); where it
        // is kept it reads as recalled (kind 58), and the group is told
        server.route(S + "/user/recallMsg.html", r -> {
            JSONObject user = userOf(server, r);
            if (user == null) return notLogin();
            JSONObject m = find(list(screens(server), "imMessages"), "msgid", r.param("msgId", ""));
            if (m == null) return fail("消息不存在");
            if (!user.getString("id").equals(m.getString("userid"))) return fail("只能撤回自己的消息");
            JSONObject recalled = new JSONObject();
            recalled.put("content", user.getString("name") + "撤回了一条消息");
            java.util.List<JSONObject> copies = new java.util.ArrayList<>();
            copies.add(m);
            for (Object o : ImServer.offline(server)) {
                JSONObject missed = ((JSONObject) o).getJSONObject("message");
                if (m.getString("msgid").equals(missed.getString("msgid"))) copies.add(missed);
            }
            for (JSONObject copy : copies) {
                copy.put("kind", 58);
                copy.put("dataContent", recalled.toJSONString());
            }
            JSONObject g = "2".equals(r.param("type")) ? find(list(screens(server), "groups"), "id", m.getString("uid")) : null;
            if (g != null) {
                JSONArray others = new JSONArray(new java.util.ArrayList<>(g.getJSONArray("members")));
                others.remove(user.getString("id"));
                ImServer.of(server).notice(g.getString("id"), others, recalled.getString("content"));
            }
            return ok(true);
        });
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
                    row.put("kind", m.getIntValue("kind") == 58 ? 58 : 1);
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

    /** The group of the request's key when its user is the group's admin, else the answer to give (with its code). */
    private static JSONObject adminGroup(StubServer server, Request r, String key) {
        JSONObject user = userOf(server, r);
        if (user == null) return notLogin();
        JSONObject g = find(list(screens(server), "groups"), "id", r.param(key, ""));
        if (g == null) return fail("群不存在");
        if (!user.getString("id").equals(g.getString("adminId"))) return fail("只有群主可以操作");
        return g;
    }

    /** A member of the group other than its admin, or null. */
    private static JSONObject member(StubServer server, JSONObject g, String userId) {
        if (userId == null || userId.equals(g.getString("adminId")) || !g.getJSONArray("members").contains(userId)) return null;
        return screens(server).getJSONObject("users").getJSONObject(userId);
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
            room.put("unCheckGroupIds", new JSONArray(new java.util.ArrayList<>(java.util.Arrays.asList(
                    r.param("unCheckGroupIds", "").replace(" ", "").split(",")))));
            room.getJSONArray("unCheckGroupIds").remove("");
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
        // MineFragment "myTeach": the rooms I teach now (mine, or where I accepted to co-host)
        server.route(S + "/classroom/getLivingList.html", r -> {
            JSONObject user = userOf(server, r);
            if (user == null) return notLogin();
            JSONArray rows = new JSONArray();
            for (Object o : list(server.seed("app-chat"), "classrooms")) {
                JSONObject room = (JSONObject) o;
                String me = user.getString("id");
                if (!me.equals(room.getString("creatorId")) && !list(room, "comperes").contains(me)) continue;
                JSONObject row = new JSONObject();
                for (String key : new String[]{"id", "name", "type", "classroomType", "creatorId"}) {
                    row.put(key, room.getString(key));
                }
                rows.add(row);
            }
            return ok(AppEndpoints.dataList(rows));
        });
        // TeachActivity: the teacher invites a co-host, who finds it among the system notices (SysMsgActivity,
        // type 64) and accepts
        server.route(S + "/classroom/invite.html", r -> {
            JSONObject user = userOf(server, r);
            if (user == null) return notLogin();
            JSONObject room = room(server, r, "classroomId");
            if (room == null) return fail("直播已结束");
            if (!user.getString("id").equals(room.getString("creatorId"))) return fail("只有创建者可以邀请");
            JSONObject invited = screens(server).getJSONObject("users").getJSONObject(r.param("userId", ""));
            if (invited == null || invited.getString("id").equals(user.getString("id"))) return fail("请选择要邀请的用户");
            JSONArray notices = list(screens(server), "notices");
            JSONObject n = new JSONObject();
            n.put("id", String.valueOf(notices.size() + 1));
            n.put("to", invited.getString("id"));
            n.put("type", 64);
            n.put("status", 1);
            n.put("groupId", room.getString("id"));
            n.put("userId", user.getString("id"));
            n.put("userName", user.getString("name"));
            n.put("userAvatar", user.getString("imageUrl"));
            n.put("content", user.getString("name") + "邀请您共同主持" + room.getString("name"));
            n.put("createTime", AppEndpoints.now());
            notices.add(n);
            return ok(true);
        });
        server.route(S + "/classroom/inviteConfirm.html", r -> {
            JSONObject user = userOf(server, r);
            if (user == null) return notLogin();
            JSONObject room = room(server, r, "classroomId");
            if (room == null) return fail("直播已结束");
            for (Object o : list(screens(server), "notices")) {
                JSONObject n = (JSONObject) o;
                if (n.getIntValue("type") == 64 && n.getIntValue("status") == 1
                        && user.getString("id").equals(n.getString("to")) && room.getString("id").equals(n.getString("groupId"))) {
                    n.put("status", 3);
                    list(room, "comperes").add(user.getString("id"));
                    return ok(true);
                }
            }
            return fail("没有待处理的邀请");
        });
        // ChooseFlockLiveActivity: my groups of a type (ownerType 1 mine, 2 joined), checked unless the room
        // I teach leaves them out; groupChoose leaves one out (operateType 1) or takes it back (2)
        server.route(S + "/classroom/getGroupList.html", r -> {
            JSONObject user = userOf(server, r);
            if (user == null) return notLogin();
            String me = user.getString("id");
            JSONArray left = new JSONArray();
            for (Object o : list(server.seed("app-chat"), "classrooms")) {
                if (me.equals(((JSONObject) o).getString("creatorId"))) left = list((JSONObject) o, "unCheckGroupIds");
            }
            String type = r.param("groupType", "");
            String owner = r.param("ownerType", "");
            JSONArray rows = new JSONArray();
            for (Object o : list(screens(server), "groups")) {
                JSONObject g = (JSONObject) o;
                boolean mine = me.equals(g.getString("adminId"));
                if (!g.getJSONArray("members").contains(me) || (!type.isEmpty() && !type.equals(g.getString("type")))
                        || ("1".equals(owner) && !mine) || ("2".equals(owner) && mine)) continue;
                JSONObject row = new JSONObject();
                for (String key : new String[]{"id", "name", "iconUrl", "sortNo"}) row.put(key, g.get(key));
                row.put("isChecked", !left.contains(g.getString("id")));
                rows.add(row);
            }
            return ok(AppEndpoints.page(rows, "sortNo", r.param("lastSortNo"), 10));
        });
        server.route(S + "/classroom/groupChoose.html", r -> {
            JSONObject user = userOf(server, r);
            if (user == null) return notLogin();
            JSONObject room = room(server, r, "classroomId");
            if (room == null) return fail("直播已结束");
            if (!user.getString("id").equals(room.getString("creatorId"))) return fail("只有创建者可以选择群");
            JSONArray left = list(room, "unCheckGroupIds");
            left.remove(r.param("groupId", ""));
            if ("1".equals(r.param("operateType"))) left.add(r.param("groupId", ""));
            return ok(true);
        });
        // TeachActivity: the room's messages, newest first, a page before lastMsgId
        server.route(S + "/classroom/getMsgRecord.html", r -> {
            if (userOf(server, r) == null) return notLogin();
            JSONObject room = room(server, r, "classroomId");
            if (room == null) return fail("直播已结束");
            long before = AppEndpoints.isEmpty(r.param("lastMsgId")) ? Long.MAX_VALUE : Long.parseLong(r.param("lastMsgId"));
            JSONArray rows = new JSONArray();
            JSONArray messages = list(screens(server), "imMessages");
            for (int i = messages.size() - 1; i >= 0 && rows.size() < 20; i--) {
                JSONObject m = messages.getJSONObject(i);
                if (!"1".equals(m.getString("typeTo")) && !"2".equals(m.getString("typeTo"))
                        && room.getString("id").equals(m.getString("uid")) && m.getLongValue("msgid") < before) {
                    JSONObject row = new JSONObject();
                    row.put("msgId", m.getString("msgid"));
                    row.put("msgContent", m.getString("dataContent"));
                    row.put("formUserId", m.getIntValue("userid"));
                    row.put("type", m.getIntValue("typeMsg"));
                    row.put("speechLength", m.getIntValue("sl"));
                    row.put("classroomId", room.getString("id"));
                    row.put("createTime", m.getString("time"));
                    rows.add(row);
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
