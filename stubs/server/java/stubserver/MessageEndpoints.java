package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The message module's endpoints on the app-server (com.syvavel.message.tools.Api): system notices,
 * comment and like notices with the comment they are about, commission notices, and the team
 * (user relations), kept in seed-message.json's lists. Lists page by start (from 1) and limit.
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
        server.route(ROOT + "sysMsgComment/mobile/getMessageCommentDetail", req -> {
            JSONObject data = data(server);
            JSONObject message = find(data.getJSONArray("commentMessages"), "id", req.param("messageCommentId"));
            JSONObject comment = message == null ? null : find(data.getJSONArray("comments"), "id", message.getString("commentId"));
            if (comment == null) {
                return fail("该评论已删除");
            }
            JSONArray replies = comment.getJSONArray("twoList");
            int start = req.intParam("start", 1);
            int limit = req.intParam("limit", 10);
            JSONObject answer = new JSONObject();
            answer.put("comment", comment.getJSONObject("comment"));
            answer.put("courseArticleModel", comment.getJSONObject("courseArticleModel"));
            answer.put("courseArticleCommentModel", comment.getJSONObject("courseArticleCommentModel"));
            answer.put("twoList", slice(replies, start, limit));
            answer.put("commentCount", replies.size());
            answer.put("isCommentLike", comment.getJSONArray("likedBy").contains(req.param("userId")) ? 1 : 0);
            answer.put("fileUrl", data.getString("fileUrl"));
            return ok(answer);
        });
        // replies and likes on the comment threads the notices point at; as wildcards, so that
        // exact routes of the course, article and video screens come first where they exist
        for (String kind : new String[]{"courseComment", "articleComment", "videoComment"}) {
            server.route(ROOT + kind + "/mobile/*", req -> req.path().endsWith("/add") ? reply(server, req) : null);
            server.route(ROOT + kind + "Like/mobile/*", req -> req.path().endsWith("/addLike")
                    ? like(server, req, req.param(kind + "Id")) : null);
        }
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

    /** A reply to the thread's comment or to one of its replies, shown last in the thread. */
    static JSONObject reply(StubServer server, Request req) {
        String parentId = req.param("commentParentId");
        JSONArray threads = data(server).getJSONArray("comments");
        for (int i = 0; i < threads.size(); i++) {
            JSONObject thread = threads.getJSONObject(i);
            JSONObject parent = thread.getJSONObject("comment").getString("id").equals(parentId)
                    ? thread.getJSONObject("comment") : find(thread.getJSONArray("twoList"), "id", parentId);
            if (parent == null) {
                continue;
            }
            if (req.param("content", "").isEmpty()) {
                return fail("评论内容不能为空");
            }
            JSONObject user = find(server.seed("user").getJSONArray("users"), "id", req.param("userId"));
            JSONObject reply = new JSONObject();
            reply.put("id", "r" + System.nanoTime());
            reply.put("userName", user == null ? "" : user.getString("userNickName"));
            reply.put("userLogo", user == null ? "" : user.getString("userLogo"));
            reply.put("userType", 0);
            reply.put("commentContentReplace", req.param("content"));
            reply.put("commentParentUserName", parent.getString("userName"));
            reply.put("commentParentContent", "");
            reply.put("commentCreateTime", System.currentTimeMillis());
            thread.getJSONArray("twoList").add(reply);
            return ok(null);
        }
        return fail("评论不存在");
    }

    /** A like on the thread's comment, or taking it back. */
    static JSONObject like(StubServer server, Request req, String commentId) {
        JSONObject thread = find(data(server).getJSONArray("comments"), "id", commentId);
        if (thread == null) {
            return fail("评论不存在");
        }
        JSONArray likedBy = thread.getJSONArray("likedBy");
        JSONObject comment = thread.getJSONObject("comment");
        if (likedBy.remove(req.param("userId"))) {
            comment.put("commentTotalLike", comment.getIntValue("commentTotalLike") - 1);
        } else {
            likedBy.add(req.param("userId"));
            comment.put("commentTotalLike", comment.getIntValue("commentTotalLike") + 1);
        }
        return ok(null);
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
