package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The message module's endpoints on the app-server (com.syvavel.message.tools.Api): system notices,
 * comment and like notices with the comment they are about, commission notices, and the team
 * (user relations), kept in seed-message.json's lists (the comments themselves are those of
 * seed-home.json). Lists page by start (from 1) and limit.
 */
public class MessageEndpoints implements Endpoints {
    private static final String ROOT = "app-server/";

    @Override
    public void register(StubServer server) {
        server.route(ROOT + "sysMessage/mobile/sysMessageListByUserId", req -> {
            List<JSONObject> mine = byUser(data(server).getJSONArray("systemMessages"), req.param("userId"));
            JSONObject answer = page(server, mine, req);
            answer.put("articleCount", mine.size());
            return ok(answer);
        });
        server.route(ROOT + "sysMsgComment/mobile/getMessageCommentList", req -> {
            List<JSONObject> mine = byUser(data(server).getJSONArray("commentMessages"), req.param("userId"));
            JSONObject answer = page(server, mine, req);
            answer.put("messageCommentList", answer.remove("list"));
            return ok(answer);
        });
        server.route(ROOT + "sysMsgComment/mobile/delSysMessageComment", req -> {
            JSONArray messages = data(server).getJSONArray("commentMessages");
            JSONObject message = find(messages, "id", req.param("messageCommentId"));
            if (message == null || !message.getString("userId").equals(req.param("userId"))) {
                return fail("消息不存在");
            }
            messages.remove(message);
            return ok(null);
        });
        // the comment a notice is about, with what it answers and its replies, read from the
        // comments of the course, article and video screens (seed-home.json), where replies and
        // likes sent from the notice land too
        server.route(ROOT + "sysMsgComment/mobile/getMessageCommentDetail", req -> {
            JSONObject message = find(data(server).getJSONArray("commentMessages"), "id", req.param("messageCommentId"));
            JSONArray comments = server.seed("home").getJSONArray("comments");
            JSONObject comment = message == null ? null : find(comments, "id", message.getString("commentId"));
            if (comment == null) {
                return fail("该评论已删除");
            }
            String userId = req.param("userId");
            List<JSONObject> replies = new ArrayList<>();
            for (int i = 0; i < comments.size(); i++) {
                if (answers(comments, comments.getJSONObject(i), comment.getString("id"))) {
                    replies.add(shown(server, comments, comments.getJSONObject(i), comment.getString("id")));
                }
            }
            JSONObject parent = find(comments, "id", comment.getString("parentId"));
            JSONObject answer = new JSONObject();
            JSONObject shown = shown(server, comments, comment, comment.getString("parentId"));
            shown.put("commentTotalLike", comment.getJSONArray("likedBy").size());
            answer.put("comment", shown);
            answer.put("courseArticleModel", source(server, comment));
            if (parent != null) {
                JSONObject answered = shown(server, comments, parent, parent.getString("rootId"));
                answered.put("isReply", 1);
                answer.put("courseArticleCommentModel", answered);
            }
            answer.put("twoList", slice(replies, req.intParam("start", 1), req.intParam("limit", 10)));
            answer.put("commentCount", replies.size());
            answer.put("isCommentLike", comment.getJSONArray("likedBy").contains(userId) ? 1 : 0);
            JSONObject user = find(server.seed("user").getJSONArray("users"), "id", userId);
            if (user != null && user.get("userStop") != null) {
                answer.put("userStop", user.get("userStop"));
            }
            answer.put("fileUrl", data(server).getString("fileUrl"));
            return ok(answer);
        });
        server.route(ROOT + "sysMsgCom/mobile/sysMsgComListByUserId", req -> {
            List<JSONObject> mine = byUser(data(server).getJSONArray("commissions"), req.param("userId"));
            return ok(page(server, mine, req));
        });

        // the team: relations whose parentUserId is the member above (userRelationsListByUserId,
        // which the account screens use too, is answered by UserEndpoints)
        server.route(ROOT + "userRelation/app/userRelationsListByParentUserId", req -> {
            JSONObject me = find(relations(server), "userId", req.param("userId"));
            JSONObject parent = me == null ? null : find(relations(server), "userId", me.getString("parentUserId"));
            JSONObject answer = new JSONObject();
            List<JSONObject> mates = new ArrayList<>();
            if (parent != null) {
                for (JSONObject mate : children(server, parent.getString("userId"), 1, "")) {
                    if (!mate.getString("userId").equals(req.param("userId"))) {
                        mates.add(mate);
                    }
                }
            }
            answer.put("isValue", parent == null ? 0 : 1);
            answer.put("list", mates);
            answer.put("count", mates.size());
            answer.put("userRelationsParent", parent);
            answer.put("user", me);
            answer.put("fileUrl", data(server).getString("fileUrl"));
            return ok(answer);
        });
        server.route(ROOT + "userRelation/new/getUserRelationsFirstList", req -> {
            List<JSONObject> members = named(children(server, req.param("userId"), 1, ""), req.param("userNickName"));
            JSONObject answer = page(server, members, req);
            answer.put("sum", descendants(server, req.param("userId")));
            return ok(answer);
        });
        server.route(ROOT + "userRelation/new/getUserRelationsSubsetList", req -> {
            JSONObject first = find(relations(server), "userId", req.param("firstUserId"));
            List<JSONObject> members = named(children(server, req.param("firstUserId"), 2,
                    first == null ? "" : first.getString("userNickName")), req.param("userNickName"));
            return ok(page(server, members, req));
        });
        server.route(ROOT + "userRelation/app/v410/queryUserRelationsListByTel", req -> {
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject member : team(server, req.param("userId"))) {
                if (member.getString("userTel").equals(req.param("userTel"))) {
                    found.add(member);
                }
            }
            return ok(page(server, found, req));
        });
        server.route(ROOT + "userRelation/new/getUserRelationsByTel", req -> {
            JSONObject answer = new JSONObject();
            for (JSONObject member : team(server, req.param("userId"))) {
                if (member.getString("userTel").equals(req.param("userTel"))) {
                    answer.put("bean", member);
                }
            }
            answer.put("fileUrl", data(server).getString("fileUrl"));
            return ok(answer);
        });
    }

    /** Whether a comment answers the given one, directly or through other replies. */
    static boolean answers(JSONArray comments, JSONObject comment, String id) {
        for (JSONObject c = comment; c != null && !c.getString("parentId").isEmpty(); ) {
            if (c.getString("parentId").equals(id)) {
                return true;
            }
            c = find(comments, "id", c.getString("parentId"));
        }
        return false;
    }

    /** A stored comment as the screen shows it; the comment it answers is named unless it is shown above. */
    static JSONObject shown(StubServer server, JSONArray comments, JSONObject c, String above) {
        JSONArray users = server.seed("user").getJSONArray("users");
        JSONObject user = find(users, "id", c.getString("userId"));
        JSONObject reply = new JSONObject();
        reply.put("id", c.getString("id"));
        reply.put("userName", user == null ? "" : user.getString("userNickName"));
        reply.put("userLogo", user == null ? "" : user.getString("userLogo"));
        reply.put("userType", 0);
        reply.put("commentContentReplace", c.getString("commentContent"));
        JSONObject parent = find(comments, "id", c.getString("parentId"));
        JSONObject parentUser = parent == null ? null : find(users, "id", parent.getString("userId"));
        boolean named = parent != null && !parent.getString("id").equals(above);
        reply.put("commentParentUserName", named && parentUser != null ? "//@" + parentUser.getString("userNickName") + ":" : "");
        reply.put("commentParentContent", named ? parent.getString("commentContent") : "");
        reply.put("commentCreateTime", c.getLongValue("commentCreateTime"));
        return reply;
    }

    /** The course (type 2), article (1) or video (3) a comment was written on. */
    static JSONObject source(StubServer server, JSONObject comment) {
        String kind = comment.getString("kind");
        String prefix = kind.equals("course") ? "course" : kind.equals("article") ? "article" : "video";
        JSONObject item = find(server.seed("home").getJSONArray(prefix + "s"), "id", comment.getString("targetId"));
        JSONObject model = new JSONObject();
        model.put("id", comment.getString("targetId"));
        model.put("title", item == null ? "" : item.getString(prefix + "Title"));
        model.put("img", item == null ? "" : item.getString(prefix.equals("article") ? "articleLogo1" : prefix + "Logo"));
        model.put("type", kind.equals("course") ? 2 : kind.equals("article") ? 1 : 3);
        return model;
    }

    static JSONObject data(StubServer server) {
        return server.seed("message");
    }

    static JSONObject ok(Object data) {
        JSONObject answer = new JSONObject();
        answer.put("recode", 0);
        answer.put("msg", "success");
        answer.put("data", data);
        return answer;
    }

    static JSONObject fail(String msg) {
        JSONObject answer = new JSONObject();
        answer.put("recode", 1);
        answer.put("msg", msg);
        return answer;
    }

    static JSONObject find(JSONArray list, String key, String value) {
        for (int i = 0; i < list.size(); i++) {
            if (list.getJSONObject(i).getString(key).equals(value)) {
                return list.getJSONObject(i);
            }
        }
        return null;
    }

    static List<JSONObject> byUser(JSONArray list, String userId) {
        List<JSONObject> mine = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (list.getJSONObject(i).getString("userId").equals(userId)) {
                mine.add(list.getJSONObject(i));
            }
        }
        return mine;
    }

    static List<JSONObject> slice(List<?> list, int start, int limit) {
        List<JSONObject> page = new ArrayList<>();
        for (int i = (start - 1) * limit; i < Math.min(list.size(), start * limit); i++) {
            page.add((JSONObject) list.get(i));
        }
        return page;
    }

    /** One page of the list with its total and the file host: {list, count, fileUrl}. */
    static JSONObject page(StubServer server, List<JSONObject> all, Request req) {
        JSONObject answer = new JSONObject();
        answer.put("list", slice(all, req.intParam("start", 1), req.intParam("limit", 10)));
        answer.put("count", all.size());
        answer.put("fileUrl", data(server).getString("fileUrl"));
        return answer;
    }

    static JSONArray relations(StubServer server) {
        return data(server).getJSONArray("relations");
    }

    /**
     * The members directly below a user, each with the number of members below it, its level in
     * the team looked at and the first-level member it belongs to.
     */
    static List<JSONObject> children(StubServer server, String userId, int level, String firstUserNickName) {
        List<JSONObject> members = new ArrayList<>();
        JSONArray all = relations(server);
        for (int i = 0; i < all.size(); i++) {
            JSONObject relation = all.getJSONObject(i);
            if (relation.getString("parentUserId").equals(userId)) {
                JSONObject member = new JSONObject(new java.util.LinkedHashMap<>(relation));
                int below = 0;
                for (int j = 0; j < all.size(); j++) {
                    if (all.getJSONObject(j).getString("parentUserId").equals(relation.getString("userId"))) {
                        below++;
                    }
                }
                member.put("subsetCount", below);
                member.put("level", level);
                member.put("firstUserNickName", level == 1 ? relation.getString("userNickName") : firstUserNickName);
                members.add(member);
            }
        }
        return members;
    }

    static List<JSONObject> named(List<JSONObject> members, String nickName) {
        if (nickName == null || nickName.isEmpty()) {
            return members;
        }
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject member : members) {
            if (member.getString("userNickName").contains(nickName)) {
                found.add(member);
            }
        }
        return found;
    }

    /** Everyone below a user, at any depth. */
    static List<JSONObject> team(StubServer server, String userId) {
        List<JSONObject> all = new ArrayList<>();
        for (JSONObject first : children(server, userId, 1, "")) {
            all.add(first);
            collect(server, first.getString("userId"), 2, first.getString("userNickName"), all);
        }
        return all;
    }

    private static void collect(StubServer server, String userId, int level, String firstName, List<JSONObject> into) {
        for (JSONObject member : children(server, userId, level, firstName)) {
            into.add(member);
            collect(server, member.getString("userId"), level + 1, firstName, into);
        }
    }

    static int descendants(StubServer server, String userId) {
        return team(server, userId).size();
    }
}
