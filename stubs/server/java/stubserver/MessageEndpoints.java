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
            List<JSONObject> mates = parent == null ? new ArrayList<>() : children(server, parent.getString("userId"));
            mates.remove(me);
            answer.put("isValue", parent == null ? 0 : 1);
            answer.put("list", mates);
            answer.put("count", mates.size());
            answer.put("userRelationsParent", parent);
            answer.put("user", me);
            answer.put("fileUrl", data(server).getString("fileUrl"));
            return ok(answer);
        });
        server.route(ROOT + "userRelation/new/getUserRelationsFirstList", req -> {
            List<JSONObject> members = named(children(server, req.param("userId")), req.param("userNickName"));
            JSONObject answer = page(server, members, req);
            answer.put("sum", descendants(server, req.param("userId")));
            return ok(answer);
        });
        server.route(ROOT + "userRelation/new/getUserRelationsSubsetList", req -> {
            List<JSONObject> members = named(children(server, req.param("firstUserId")), req.param("userNickName"));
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

    /** The members directly below a user, each with the number of members below it. */
    static List<JSONObject> children(StubServer server, String userId) {
        List<JSONObject> members = new ArrayList<>();
        JSONArray all = relations(server);
        for (int i = 0; i < all.size(); i++) {
            JSONObject member = all.getJSONObject(i);
            if (member.getString("parentUserId").equals(userId)) {
                int below = 0;
                for (int j = 0; j < all.size(); j++) {
                    if (all.getJSONObject(j).getString("parentUserId").equals(member.getString("userId"))) {
                        below++;
                    }
                }
                member.put("subsetCount", below);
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
        for (JSONObject member : children(server, userId)) {
            all.add(member);
            all.addAll(team(server, member.getString("userId")));
        }
        return all;
    }

    static int descendants(StubServer server, String userId) {
        return team(server, userId).size();
    }
}
