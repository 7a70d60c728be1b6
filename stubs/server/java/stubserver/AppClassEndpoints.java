package stubserver;

import static stubserver.AppEndpoints.S;
import static stubserver.AppEndpoints.dataList;
import static stubserver.AppEndpoints.fail;
import static stubserver.AppEndpoints.find;
import static stubserver.AppEndpoints.isEmpty;
import static stubserver.AppEndpoints.list;
import static stubserver.AppEndpoints.notLogin;
import static stubserver.AppEndpoints.ok;
import static stubserver.AppEndpoints.page;
import static stubserver.AppEndpoints.screens;
import static stubserver.AppEndpoints.userOf;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * The old app servers' part for the class screens (categories, banners, classes, comments, the constitution
 * test, the acupoint channel, viewing history) and the older shell's shop, clinic and consultation tabs, on
 * seed-app-classes.json (classes and users come from seed-app-screens.json).
 */
final class AppClassEndpoints {
    private AppClassEndpoints() {
    }

    static JSONObject classes(StubServer server) {
        return server.seed("app-classes");
    }

    static void register(StubServer server) {
        courses(server);
        comments(server);
        constitution(server);
        olderShell(server);
    }

    // ---------------------------------------------------------------- categories, banners, classes

    private static void courses(StubServer server) {
        // version=2: the home tabs; pid: the topics under one category
        server.route(S + "/course/type/list.html", r -> {
            int pid = isEmpty(r.param("pid")) ? 0 : r.intParam("pid", 0);
            JSONArray found = new JSONArray();
            for (Object o : list(classes(server), "categories")) {
                if (((JSONObject) o).getIntValue("pid") == pid) found.add(o);
            }
            return ok(dataList(found));
        });
        server.route(S + "/goods/carousel.html", r -> {
            JSONArray found = new JSONArray();
            for (Object o : list(classes(server), "banners")) {
                if (String.valueOf(((JSONObject) o).getIntValue("place")).equals(r.param("type"))) found.add(o);
            }
            return ok(dataList(found));
        });
        // data: a JSON text of the pictures by kind ("1" the pull-to-refresh picture, "2" the banner cover)
        server.route(S + "/app/pic.html", r -> ok(classes(server).getJSONObject("homePics").toJSONString()));
        server.route(S + "/course/recommend/list.html", r -> {
            JSONArray blocks = new JSONArray();
            for (Object o : list(classes(server), "homeBlocks")) {
                JSONObject b = (JSONObject) o;
                JSONObject block = new JSONObject();
                block.put("id", b.get("id"));
                block.put("name", b.get("name"));
                block.put("blockType", b.get("blockType"));
                JSONArray courses = new JSONArray();
                for (Object id : b.getJSONArray("courseIds")) courses.add(course(server, (String) id));
                block.put("courseInfoList", courses);
                blocks.add(block);
            }
            return ok(dataList(blocks));
        });
        // the topics of a category, each with its classes; without a category: every category that has classes
        server.route(S + "/course/index/list.html", r -> {
            boolean all = isEmpty(r.param("courseTypeId"));
            String key = all ? "courseTypeId" : "subTypeId";
            JSONArray topics = new JSONArray();
            for (Object o : list(classes(server), "categories")) {
                JSONObject t = (JSONObject) o;
                if (!all && !t.getString("pid").equals(r.param("courseTypeId"))) continue;
                JSONObject topic = new JSONObject();
                topic.put("id", t.get("id"));
                topic.put("name", t.get("name"));
                topic.put("blockType", 1);
                JSONArray courses = new JSONArray();
                for (Object c : list(screens(server), "courses")) {
                    if (t.getString("id").equals(((JSONObject) c).getString(key))) courses.add(c);
                }
                topic.put("courseInfoList", courses);
                if (!all || !courses.isEmpty()) topics.add(topic);
            }
            return ok(dataList(topics));
        });
        server.route(S + "/jingluo/detail.html", r -> {
            // the meridian of the current two-hour period: 胆经 from 23:00, 肝经 from 01:00 ...
            int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
            return ok(list(screens(server), "channels").get(((hour + 1) % 24) / 2));
        });
        server.route(S + "/course/detail.html", r -> {
            JSONObject c = course(server, r.param("id"));
            if (c == null) return fail("课程不存在");
            JSONObject user = userOf(server, r);
            String me = user == null ? "" : user.getString("id");
            JSONObject detail = new JSONObject(new HashMap<>(c));
            detail.put("img", c.getString("listImageUrl"));
            detail.put("viewCount", c.getIntValue("viewNum"));
            detail.put("isPraise", praised(c, "praisedBy", me) ? 1 : 0);
            detail.put("isVideoPraise", praised(c, "videoPraisedBy", me) ? 1 : 0);
            detail.put("isFavorite", favorite(server, me, c.getString("id")) ? 1 : 0);
            detail.put("shareUrl", server.url() + S + "/course/share.html?id=" + c.getString("id"));
            detail.put("replyNum", commentsOf(server, c.getString("id")).size());
            JSONArray related = new JSONArray();
            for (Object o : list(screens(server), "courses")) {
                JSONObject other = (JSONObject) o;
                if (other != c && other.getString("courseTypeId").equals(c.getString("courseTypeId"))) related.add(other);
            }
            detail.put("correlationList", related);
            if (user != null) remember(server, me, c);
            return ok(detail);
        });
        // sourceType 1: a replayed class's praise, 3: a class's (video) praise; operateType 1 praise, 2 cancel
        server.route(S + "/course/praise.html", r -> {
            JSONObject user = userOf(server, r);
            if (user == null) return notLogin();
            JSONObject c = course(server, r.param("courseId"));
            if (c == null) return fail("课程不存在");
            boolean video = "3".equals(r.param("sourceType"));
            String by = video ? "videoPraisedBy" : "praisedBy";
            String count = video ? "videoPraise" : "praise";
            JSONArray who = list(c, by);
            boolean praise = "1".equals(r.param("operateType"));
            if (praise == who.contains(user.getString("id"))) return fail(praise ? "您已点过赞" : "您还没有点赞");
            if (praise) who.add(user.getString("id"));
            else who.remove(user.getString("id"));
            c.put(count, Math.max(0, c.getIntValue(count) + (praise ? 1 : -1)));
            return ok(null);
        });
        server.route(S + "/user/course/history/list.html", r -> {
            JSONObject user = userOf(server, r);
            if (user == null) return notLogin();
            String query = r.param("query", "");
            JSONArray found = new JSONArray();
            for (Object o : history(server, user.getString("id"))) {
                if (((JSONObject) o).getString("title").contains(query)) found.add(o);
            }
            return ok(page(found, "id", r.param("lastId"), 10));
        });
        server.route(S + "/user/course/history/count.html", r -> {
            JSONObject user = userOf(server, r);
            return user == null ? notLogin() : ok(history(server, user.getString("id")).size());
        });
        server.route(S + "/user/course/history/delete.html", r -> {
            JSONObject user = userOf(server, r);
            if (user == null) return notLogin();
            java.util.List<String> ids = java.util.Arrays.asList(r.param("ids", "").split(","));
            history(server, user.getString("id")).removeIf(o -> ids.contains(((JSONObject) o).getString("id")));
            return ok(null);
        });
        server.route(S + "/user/course/history/deleteAll.html", r -> {
            JSONObject user = userOf(server, r);
            if (user == null) return notLogin();
            history(server, user.getString("id")).clear();
            return ok(null);
        });
    }

    static JSONObject course(StubServer server, String id) {
        return id == null ? null : find(list(screens(server), "courses"), "id", id);
    }

    private static boolean praised(JSONObject c, String by, String me) {
        return c.getJSONArray(by) != null && c.getJSONArray(by).contains(me);
    }

    /** A class the user has kept (user/addFavorites.html sourceType 3 keeps them under "favorites"). */
    private static boolean favorite(StubServer server, String me, String courseId) {
        for (Object o : list(server.seed("app-account"), "favorites")) {
            JSONObject f = (JSONObject) o;
            if (me.equals(f.getString("userId")) && courseId.equals(f.getString("sourceId"))) return true;
        }
        return false;
    }

    private static JSONArray history(StubServer server, String me) {
        JSONObject all = classes(server).getJSONObject("history");
        if (all == null) {
            all = new JSONObject();
            classes(server).put("history", all);
        }
        return list(all, me);
    }

    /** Opening a class puts it first in the viewer's history (once). */
    private static void remember(StubServer server, String me, JSONObject c) {
        JSONArray seen = history(server, me);
        seen.removeIf(o -> c.getString("id").equals(((JSONObject) o).getString("courseId")));
        JSONObject row = new JSONObject(new HashMap<>(c));
        row.put("courseId", c.getString("id"));
        int next = classes(server).getIntValue("historySeq") + 1;
        classes(server).put("historySeq", next);
        row.put("id", "h" + next);
        seen.add(0, row);
    }

    // ---------------------------------------------------------------- comments and reply notices

    private static void comments(StubServer server) {
        server.route(S + "/reply/list.html", r -> {
            String me = meOf(server, r);
            JSONArray rows = new JSONArray();
            JSONArray all = commentsOf(server, r.param("courseId"));
            for (int i = all.size() - 1; i >= 0; i--) rows.add(comment(server, all.getJSONObject(i), me));
            return ok(page(rows, "id", r.param("lastId"), 10));
        });
        server.route(S + "/reply/detail.html", r -> {
            JSONObject c = find(list(classes(server), "comments"), "id", r.param("id"));
            return c == null ? fail("评论已删除") : ok(comment(server, c, meOf(server, r)));
        });
        server.route(S + "/reply/add.html", r -> {
            JSONObject user = userOf(server, r);
            if (user == null) return notLogin();
            if (isEmpty(user.getString("telephone"))) return fail("请先绑定手机号");
            if (isEmpty(r.param("content")) || r.param("content").trim().isEmpty()) return fail("请输入评论内容");
            JSONArray all = list(classes(server), "comments");
            int next = 1;
            for (Object o : all) next = Math.max(next, ((JSONObject) o).getIntValue("id") + 1);
            JSONObject c = new JSONObject();
            c.put("id", next);
            c.put("courseId", r.param("courseId"));
            c.put("sourceType", r.intParam("sourceType", 0));
            c.put("userId", user.getString("id"));
            c.put("content", r.param("content"));
            c.put("atReplyId", r.param("atReplyId", ""));
            c.put("createTimeStr", AppEndpoints.now());
            c.put("praisedBy", new JSONArray());
            all.add(c);
            return ok(null);
        });
        server.route(S + "/reply/delete.html", r -> {
            JSONObject user = userOf(server, r);
            if (user == null) return notLogin();
            JSONObject c = find(list(classes(server), "comments"), "id", r.param("id"));
            if (c == null) return fail("评论已删除");
            if (!user.getString("id").equals(c.getString("userId"))) return fail("只能删除自己的评论");
            list(classes(server), "comments").remove(c);
            return ok(null);
        });
        // praises a comment, or takes the praise back
        server.route(S + "/reply/praise.html", r -> {
            JSONObject user = userOf(server, r);
            if (user == null) return notLogin();
            JSONObject c = find(list(classes(server), "comments"), "id", r.param("id"));
            if (c == null) return fail("评论已删除");
            JSONArray who = list(c, "praisedBy");
            if (!who.remove(user.getString("id"))) who.add(user.getString("id"));
            return ok(null);
        });
        // replies to my comments that I have not cleared
        server.route(S + "/reply/remind/list.html", r -> {
            JSONObject user = userOf(server, r);
            if (user == null) return notLogin();
            JSONArray rows = new JSONArray();
            JSONArray reminds = reminds(server, user.getString("id"));
            for (int i = reminds.size() - 1; i >= 0; i--) rows.add(comment(server, reminds.getJSONObject(i), user.getString("id")));
            return ok(page(rows, "id", r.param("lastId"), 10));
        });
        server.route(S + "/reply/remind/num.html", r -> {
            JSONObject user = userOf(server, r);
            return user == null ? notLogin() : ok(reminds(server, user.getString("id")).size());
        });
        server.route(S + "/reply/remind/clear.html", r -> {
            JSONObject user = userOf(server, r);
            if (user == null) return notLogin();
            for (Object o : reminds(server, user.getString("id"))) ((JSONObject) o).put("cleared", true);
            return ok(null);
        });
        server.route(S + "/reply/remind/illegal.html", r -> {
            JSONObject user = userOf(server, r);
            if (user == null) return notLogin();
            return ok(classes(server).getJSONObject("illegal").getString(user.getString("id")));
        });
    }

    private static String meOf(StubServer server, Request r) {
        JSONObject user = userOf(server, r);
        return user == null ? "" : user.getString("id");
    }

    private static JSONArray commentsOf(StubServer server, String courseId) {
        JSONArray found = new JSONArray();
        for (Object o : list(classes(server), "comments")) {
            if (((JSONObject) o).getString("courseId").equals(courseId)) found.add(o);
        }
        return found;
    }

    private static JSONArray reminds(StubServer server, String me) {
        JSONArray found = new JSONArray();
        for (Object o : list(classes(server), "comments")) {
            JSONObject c = (JSONObject) o;
            JSONObject at = find(list(classes(server), "comments"), "id", c.getString("atReplyId"));
            if (at != null && me.equals(at.getString("userId")) && !me.equals(c.getString("userId"))
                    && !c.getBooleanValue("cleared")) {
                found.add(c);
            }
        }
        return found;
    }

    /** A comment as the lists show it: with its writer, the comment it answers, and my praise. */
    private static JSONObject comment(StubServer server, JSONObject c, String me) {
        JSONObject users = screens(server).getJSONObject("users");
        JSONObject writer = users.getJSONObject(c.getString("userId"));
        JSONObject out = new JSONObject();
        out.put("id", c.getLongValue("id"));
        out.put("courseId", c.getString("courseId"));
        out.put("userId", c.getLongValue("userId"));
        out.put("userName", writer == null ? "" : writer.getString("name"));
        out.put("userImageUrl", writer == null ? "" : writer.getString("imageUrl"));
        out.put("content", c.getString("content"));
        out.put("originalContent", c.getString("content"));
        out.put("createTimeStr", c.getString("createTimeStr"));
        out.put("praise", list(c, "praisedBy").size());
        out.put("praised", list(c, "praisedBy").contains(me));
        out.put("isMyself", me.equals(c.getString("userId")) ? 1 : 0);
        int replies = 0;
        for (Object o : list(classes(server), "comments")) {
            if (c.getString("id").equals(((JSONObject) o).getString("atReplyId"))) replies++;
        }
        out.put("replyNum", replies);
        JSONObject at = find(list(classes(server), "comments"), "id", c.getString("atReplyId"));
        if (at != null) {
            JSONObject atWriter = users.getJSONObject(at.getString("userId"));
            out.put("atUserId", at.getString("userId"));
            out.put("atUserName", atWriter == null ? "" : atWriter.getString("name"));
            out.put("atReplyContent", at.getString("content"));
        }
        return out;
    }

    // ---------------------------------------------------------------- constitution test

    private static void constitution(StubServer server) {
        server.route(S + "/test/question/list.html", r -> ok(dataList(list(classes(server), "questions"))));
        // answer "q1,a12|q2,a22": the type most answers point at (the first such type on a tie)
        server.route(S + "/test/save.html", r -> {
            JSONObject user = userOf(server, r);
            if (user == null) return notLogin();
            Map<String, String> typeOfAnswer = new HashMap<>();
            for (Object q : list(classes(server), "questions")) {
                for (Object a : ((JSONObject) q).getJSONArray("answerList")) {
                    typeOfAnswer.put(((JSONObject) a).getString("id"), ((JSONObject) a).getString("typeId"));
                }
            }
            Map<String, Integer> votes = new HashMap<>();
            for (String pair : r.param("answer", "").split("\\|")) {
                String[] qa = pair.split(",");
                if (qa.length == 2 && typeOfAnswer.containsKey(qa[1])) votes.merge(typeOfAnswer.get(qa[1]), 1, Integer::sum);
            }
            if (votes.isEmpty()) return fail("请回答问题");
            String best = null;
            for (Object t : list(classes(server), "testTypes")) {
                String id = ((JSONObject) t).getString("testTypeId");
                if (votes.containsKey(id) && (best == null || votes.get(id) > votes.get(best))) best = id;
            }
            JSONObject results = results(server);
            String shareId = "s" + (results.size() + 1) + "-" + user.getString("id");
            JSONObject result = new JSONObject();
            result.put("testTypeId", best);
            result.put("shareId", shareId);
            results.put(user.getString("id"), result);
            return ok(constitutionOf(server, result));
        });
        // my last result, or the one shared under shareId
        server.route(S + "/test/my.html", r -> {
            String shareId = r.param("shareId");
            if (!isEmpty(shareId)) {
                for (Object o : results(server).values()) {
                    if (shareId.equals(((JSONObject) o).getString("shareId"))) return ok(constitutionOf(server, (JSONObject) o));
                }
                return fail("测试结果不存在");
            }
            JSONObject user = userOf(server, r);
            if (user == null) return notLogin();
            JSONObject result = results(server).getJSONObject(user.getString("id"));
            return ok(result == null ? null : constitutionOf(server, result));
        });
        server.route(S + "/test/recommend/list.html", r -> {
            JSONArray found = new JSONArray();
            for (Object o : list(classes(server), "testRecommends")) {
                if (((JSONObject) o).getString("testTypeId").equals(r.param("testTypeId"))) found.add(o);
            }
            return ok(dataList(found));
        });
    }

    private static JSONObject results(StubServer server) {
        JSONObject results = classes(server).getJSONObject("results");
        if (results == null) {
            results = new JSONObject();
            classes(server).put("results", results);
        }
        return results;
    }

    private static JSONObject constitutionOf(StubServer server, JSONObject result) {
        JSONObject type = find(list(classes(server), "testTypes"), "testTypeId", result.getString("testTypeId"));
        JSONObject out = new JSONObject(new HashMap<>(type));
        out.put("shareId", result.getString("shareId"));
        out.put("shareUrl", server.url() + S + "/test/share.html?shareId=" + result.getString("shareId"));
        return out;
    }

    // ---------------------------------------------------------------- older shell: shop, clinics, consultation

    private static void olderShell(StubServer server) {
        server.route(S + "/goods/list.html", r -> ok(page(list(classes(server), "goods"), "id", r.param("lastId"), 10)));
        server.route(S + "/goods/detail.html", r -> {
            JSONObject g = find(list(classes(server), "goods"), "id", r.param("id"));
            return g == null ? fail("商品已下架") : ok(g);
        });
        server.route(S + "/goods/getGroupAdminId.html", r -> {
            if (userOf(server, r) == null) return notLogin();
            return ok(classes(server).getJSONObject("shopGroup"));
        });
        // the clinics of a city whose name holds name; order "d": nearest first (from lat/lng)
        server.route(S + "/health/getClubList.html", r -> {
            String region = r.param("regionName", "");
            String name = r.param("name", "");
            JSONArray found = new JSONArray();
            for (Object o : list(classes(server), "clubs")) {
                JSONObject k = (JSONObject) o;
                if ((region.isEmpty() || region.equals(k.getString("regionName"))) && k.getString("name").contains(name)) {
                    found.add(k);
                }
            }
            if ("d".equals(r.param("order")) && !isEmpty(r.param("lat")) && !isEmpty(r.param("lng"))) {
                double lat = Double.parseDouble(r.param("lat"));
                double lng = Double.parseDouble(r.param("lng"));
                found.sort((a, b) -> Double.compare(distance((JSONObject) a, lat, lng), distance((JSONObject) b, lat, lng)));
            }
            return ok(page(found, "id", r.param("lastId"), 10));
        });
        server.route(S + "/health/getClubDetail.html", r -> {
            JSONObject k = find(list(classes(server), "clubs"), "id", r.param("id"));
            return k == null ? fail("门店不存在") : ok(k);
        });
        server.route(S + "/user/getInquiryQues.html", r -> {
            if (userOf(server, r) == null) return notLogin();
            return ok(dataList(list(classes(server), "inquiryQuestions")));
        });
        server.route(S + "/user/saveHealthInquiry.html", r -> {
            JSONObject user = userOf(server, r);
            if (user == null) return notLogin();
            if (isEmpty(r.param("content"))) return fail("请描述您的症状");
            JSONArray all = list(classes(server), "inquiries");
            JSONObject i = new JSONObject();
            i.put("id", "i" + (all.size() + 1));
            i.put("userId", user.getString("id"));
            for (String k : new String[]{"name", "gender", "age", "height", "weight", "content", "answers"}) {
                i.put(k, r.param(k));
            }
            i.put("createTime", AppEndpoints.now());
            i.put("reply", "");
            all.add(i);
            return ok(null);
        });
        server.route(S + "/user/getInquiryList.html", r -> {
            JSONObject user = userOf(server, r);
            if (user == null) return notLogin();
            JSONArray mine = new JSONArray();
            for (Object o : list(classes(server), "inquiries")) {
                if (user.getString("id").equals(((JSONObject) o).getString("userId"))) mine.add(o);
            }
            return ok(dataList(mine));
        });
        server.route(S + "/user/getInquiryReply.html", r -> {
            JSONObject user = userOf(server, r);
            if (user == null) return notLogin();
            JSONObject i = find(list(classes(server), "inquiries"), "id", r.param("id"));
            if (i == null || !user.getString("id").equals(i.getString("userId"))) return fail("问诊记录不存在");
            return ok(isEmpty(i.getString("reply")) ? "医生尚未回复" : i.getString("reply"));
        });
    }

    private static double distance(JSONObject k, double lat, double lng) {
        double dLat = k.getDoubleValue("lat") - lat;
        double dLng = k.getDoubleValue("lng") - lng;
        return dLat * dLat + dLng * dLng;
    }
}
