/*
 * Registers the routes that answer from the "screens" seed and from the offline list kept by
 * ImServer, which im() creates once and shares across every route. The group list and the group
 * messages read that list. A group-messages call with isAckMsg 1 removes that user's entries with
 * msgid up to lastMsgId, so later group-list calls stop flagging them.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * The data layer's part of the old app servers (AppRequest.httpclient): the IM server's address, another
 * user's public profile, what a user missed while offline (the groups with their last message, the private
 * messages, a group's messages), and the IM server itself (ImServer, UDP on loopback).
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
        // my groups, each with the last message I missed in it (UnLineListServer)
        Handler groups = r -> {
            JSONObject user = AppEndpoints.userOf(server, r);
            if (user == null) return AppEndpoints.notLogin();
            JSONArray list = new JSONArray();
            for (Object o : AppEndpoints.list(AppEndpoints.screens(server), "groups")) {
                JSONObject g = (JSONObject) o;
                if (!g.getJSONArray("members").contains(user.getString("id"))) continue;
                JSONObject row = new JSONObject();
                row.put("id", g.getString("id"));
                row.put("name", g.getString("name"));
                row.put("iconUrl", g.getString("iconUrl"));
                row.put("type", g.getIntValue("type"));
                row.put("adminId", g.getString("adminId"));
                row.put("hasOfflineMsg", 0);
                for (Object m : ImServer.offline(server)) {
                    JSONObject missed = (JSONObject) m;
                    JSONObject msg = missed.getJSONObject("message");
                    if (user.getString("id").equals(missed.getString("to")) && "2".equals(msg.getString("typeTo"))
                            && g.getString("id").equals(msg.getString("uid"))) {
                        row.put("hasOfflineMsg", 1);
                        row.put("msgId", msg.getString("msgid"));
                        row.put("msgSenderId", msg.getString("userid"));
                        row.put("msgType", msg.getString("typeMsg"));
                        row.put("msgContent", msg.getString("dataContent"));
                        row.put("msgTime", missed.getString("createTime"));
                        row.put("msgKind", 0);
                    }
                }
                list.add(row);
            }
            JSONObject data = new JSONObject();
            data.put("dataList", list);
            return AppEndpoints.ok(data);
        };
        server.route(AppEndpoints.S + "/user/getGroupListHaveNewMsg.html", groups);
        server.route(AppEndpoints.S + "/user/getGroupListHaveConfig.html", groups);
        // the private messages I missed, after the last one I have (lastId)
        server.route(AppEndpoints.S + "/user/getOfflineMsgPrivate.html", r -> {
            JSONObject user = AppEndpoints.userOf(server, r);
            if (user == null) return AppEndpoints.notLogin();
            String lastId = r.param("lastId", "");
            JSONArray list = new JSONArray();
            for (Object m : ImServer.offline(server)) {
                JSONObject missed = (JSONObject) m;
                JSONObject msg = missed.getJSONObject("message");
                if (!user.getString("id").equals(missed.getString("to")) || !"1".equals(msg.getString("typeTo"))
                        || (!lastId.isEmpty() && msg.getLongValue("msgid") <= Long.parseLong(lastId))) continue;
                JSONObject row = new JSONObject();
                row.put("msgId", msg.getLongValue("msgid"));
                row.put("formUserId", msg.getIntValue("userid"));
                row.put("msgContent", msg.getString("dataContent"));
                row.put("createTime", missed.getString("createTime"));
                row.put("type", msg.getIntValue("typeMsg"));
                row.put("speechLength", msg.getIntValue("sl"));
                row.put("kind", msg.getIntValue("kind"));
                list.add(row);
            }
            JSONObject data = new JSONObject();
            data.put("dataList", list);
            return AppEndpoints.ok(data);
        });
        // the messages of a group I missed, oldest first (isAckMsg 0); isAckMsg 1: I have them up to lastMsgId
        server.route(AppEndpoints.S + "/user/getOfflineMsgGroup.html", r -> {
            JSONObject user = AppEndpoints.userOf(server, r);
            if (user == null) return AppEndpoints.notLogin();
            String groupId = r.param("groupId", "");
            long last = AppEndpoints.isEmpty(r.param("lastMsgId")) ? 0 : Long.parseLong(r.param("lastMsgId"));
            boolean ack = "1".equals(r.param("isAckMsg"));
            JSONArray list = new JSONArray();
            for (java.util.Iterator<Object> it = ImServer.offline(server).iterator(); it.hasNext(); ) {
                JSONObject missed = (JSONObject) it.next();
                JSONObject msg = missed.getJSONObject("message");
                if (!user.getString("id").equals(missed.getString("to")) || !"2".equals(msg.getString("typeTo"))
                        || !groupId.equals(msg.getString("uid"))) continue;
                if (ack) {
                    if (msg.getLongValue("msgid") <= last) it.remove();
                } else if (msg.getLongValue("msgid") > last) {
                    JSONObject row = new JSONObject();
                    row.put("msgId", msg.getLongValue("msgid"));
                    row.put("formUserId", msg.getString("userid"));
                    row.put("groupId", groupId);
                    row.put("msgContent", msg.getString("dataContent"));
                    row.put("createTime", missed.getString("createTime"));
                    row.put("type", msg.getIntValue("typeMsg"));
                    row.put("speechLength", msg.getIntValue("sl"));
                    row.put("at", msg.getString("at"));
                    row.put("kind", msg.getIntValue("kind"));
                    list.add(row);
                }
            }
            JSONObject data = new JSONObject();
            data.put("dataList", list);
            return AppEndpoints.ok(data);
        });
    }
}
