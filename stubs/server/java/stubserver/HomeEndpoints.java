package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The home module's part of the app-server (and of the report server): the home page, courses and
 * albums, articles, comments, short videos, herbs, live rooms, search, browse history and share
 * links, served from seed-home.json. Favourites, comments and likes change the data in memory;
 * users are the ones of seed-user.json.
 */
public class HomeEndpoints implements Endpoints {
    private static final String P = "app-server/";
    /** A 1x1 PNG. */
    private static final byte[] PICTURE = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==");
    private StubServer server;

    @Override
    public void register(StubServer s) {
        this.server = s;
        // the pictures the app shows (course, album, user pictures): each a 1x1 picture
        route(s, "files/*", r -> PICTURE);
        route(s, P + "files/*", r -> PICTURE);
        route(s, P + "homePage/mobile/v408/homePageOneToAndroid", r -> ok(homePage()));
        route(s, P + "homePage/mobile/getCourseByTypeId", this::coursesByType);
        route(s, P + "homePage/mobile/getAlbumByTypeId", this::albums);
        route(s, P + "homePage/mobile/getArticleByTypeId", this::articles);
        route(s, P + "homePage/mobile/setVvCourse", r -> countView("courses", r.param("courseId"), "courseTotalView"));
        route(s, P + "homePage/mobile/setVvVideo", r -> countView("videos", r.param("videoId"), "videoTotalView"));
        route(s, P + "homePage/mobile/setVvLive", r -> ok(null));
        route(s, "report-server/course/addCourseView/app", r -> ok(null));
        route(s, "report-server/articles/addArticleView/app", r -> ok(null));
        route(s, "report-server/userGrowth/app/getUserGrowthByUserId", r -> withUser(r.param("userId"), u -> ok(u.getJSONObject("growth"))));

        route(s, P + "album/mobile/findAlbum", this::albums);
        route(s, P + "album/mobile/v3241/findCourseByAlbumId", this::albumCourses);
        route(s, P + "albumAuthor/mobile/getAlbumListByAuthorId", this::authorAlbums);
        route(s, P + "course/mobile/getCourseById", this::course);
        route(s, P + "course/mobile/getCourseList", this::courseList);
        route(s, P + "course/mobile/listCourseByKey", this::searchCourses);
        route(s, P + "course/mobile/getCourseToGoodsList", this::courseGoods);
        route(s, P + "goods/app/getGoodsTypeList", r -> ok(obj("goodsTypeList", shop().getJSONArray("goodsTypes"),
                "fileUrl", shop().getString("fileUrl"))));
        route(s, P + "advertise/mobile/advertiseInitToType", r -> {
            JSONArray list = seed().getJSONObject("adverts").getJSONArray(r.param("type", ""));
            return ok(obj("list", list == null ? new JSONArray() : list, "fileUrl", fileUrl()));
        });
        route(s, P + "courseLike/mobile/addLike", r -> toggleLike("courses", r.param("cid"), r.param("uid"), "courseTotalLike"));

        route(s, P + "article/mobile/findArticleByKey", this::articles);
        route(s, P + "article/mobile/getById", this::article);
        route(s, P + "article/mobile/listArticleByKey", this::searchArticles);
        route(s, P + "articleLike/mobile/addLike", r -> toggleLike("articles", r.param("articleId"), r.param("userId"), "articleTotalLike"));

        comments(s, "course", "courseComment", "courseId", "courseCommentId", "listCouCom", "courses", "courseTotalComment");
        comments(s, "article", "articleComment", "articleId", "articleCommentId", "listArtCom", "articles", "articleTotalComment");
        comments(s, "video", "videoComment", "videoId", "videoCommentId", "listArtCom", "videos", "videoTotalComment");

        route(s, P + "hotSearch/mobile/hotSearchList", r -> {
            JSONArray out = new JSONArray();
            for (Object w : seed().getJSONArray("hotSearch")) {
                out.add(obj("keyWord", w));
            }
            return ok(out);
        });
        route(s, P + "search/app/search", this::search);
        route(s, P + "historyBrowseRecord/mobile/v302/getUserBrowsingHistory", this::history);

        route(s, P + "videoAlbum/mobile/getVideoAlbumList", r -> ok(obj("videoAlbumList", videoAlbumList(), "fileUrl", fileUrl())));
        route(s, P + "videoAlbum/mobile/getVideoAlbumAll", r -> ok(obj("videoAlbumList", page(seed().getJSONArray("videoAlbums"), r),
                "fileUrl", fileUrl())));
        route(s, P + "videoAlbum/mobile/getVideoAlbumById", r -> ok(obj("videoList", videosOf(r.param("videoAlbumId"), r.param("userId")),
                "fileUrl", fileUrl())));
        route(s, P + "video/mobile/v409/getVideoById", this::video);
        route(s, P + "video/mobile/v409/getVideoListByVideoId", this::videoSiblings);
        route(s, P + "video/mobile/addVideoPlayback", r -> ok(null));
        route(s, P + "video/mobile/addVideoAd", r -> ok(null));
        route(s, P + "videoLike/mobile/addLike", r -> toggleLike("videos", r.param("videoId"), r.param("userId"), "videoLike"));

        route(s, P + "chineseMedicine/mobile/chineseMedicineList", r -> ok(obj("medicineTypeList", seed().getJSONArray("medicineTypes"),
                "fileUrl", fileUrl())));
        route(s, P + "chineseMedicine/mobile/chineseMedicineListById", r -> ok(obj("chineseMedicineList",
                where(seed().getJSONArray("medicines"), "typeId", r.param("typeId")))));
        route(s, P + "chineseMedicine/mobile/chineseMedicineGetById", r -> {
            JSONObject m = find(seed().getJSONArray("medicines"), r.param("medicineId"));
            return m == null ? fail(1, "该药材不存在") : ok(obj("chineseMedicine", obj("chineseMedicineTitle", m.get("chineseMedicineName"),
                    "chineseMedicineContent", m.get("chineseMedicineContent"))));
        });
        route(s, P + "chineseMedicine/mobile/searchChineseMedicineByTitle", r -> {
            JSONArray out = new JSONArray();
            for (JSONObject m : list(seed().getJSONArray("medicines"))) {
                if (m.getString("chineseMedicineName").contains(r.param("title", "\u0000"))) {
                    out.add(m);
                }
            }
            return ok(obj("searchChineseMedicineList", out));
        });

        route(s, P + "live/mobile/getLiveById", r -> {
            JSONObject live = find(seed().getJSONArray("lives"), r.param("id"));
            if (live == null) {
                return ok(obj("master", "notExist"));
            }
            return ok(obj("master", live.getJSONObject("master"), "slave", live.getJSONArray("slave"), "fileUrl", fileUrl()));
        });
        route(s, P + "valvozaLive/app/getValvozaLiveList", r -> ok(obj("valvozaLiveList", page(seed().getJSONArray("valvozaLives"), r),
                "fileUrl", fileUrl())));
        route(s, P + "valvozaLive/app/getValvozaLiveDetail", r -> {
            JSONObject live = find(seed().getJSONArray("valvozaLives"), r.param("valvozaLiveId"));
            return live == null ? fail(1, "直播不存在") : ok(obj("valvozaLive", live, "fileUrl", fileUrl()));
        });
        route(s, P + "valvozaLive/app/getValvozaLiveViewRanking", this::ranking);
        route(s, P + "valvozaUser/app/getUserValvozaInfo", r -> withUser(r.param("appUserId"), u ->
                ok(obj("valvoza_user_id", "xe_" + u.getString("id")))));
        // The live shop's own login is not rebuilt: no token is handed out.
        route(s, P + "valvozaUser/app/valvozaUserLogin", r -> fail(1, "直播账号服务不可用"));
        route(s, P + "appGame/api/getMiniGamesUrl", r -> ok(seed().getString("miniGamesUrl")));

        route(s, P + "shareUrl/mobile/shareCourse", r -> share(r, "course", r.param("courseId")));
        route(s, P + "shareUrl/mobile/shareArticle", r -> share(r, "article", r.param("articleId")));
        route(s, P + "shareUrl/mobile/shareLive", r -> share(r, "live", r.param("liveId")));
        route(s, P + "shareUrl/mobile/shareVideo", r -> share(r, "video", r.param("videoId")));
        route(s, P + "shareUrl/mobile/shareGoods", r -> share(r, "goods", r.param("goodsId")));
        route(s, P + "shareUrl/mobile/shareValvozaLive", r -> ok("pages/live/live?id=" + r.param("valvozaLiveId", "")));
    }

    /**
     * Registers a route. A test may hold its answers back (store key "hold " + path, a
     * CountDownLatch) until the screen that asked has drawn its first frame.
     */
    private void route(StubServer s, String path, Handler handler) {
        s.route(path, r -> {
            Object hold = s.store().get("hold " + path);
            if (hold instanceof java.util.concurrent.CountDownLatch) {
                ((java.util.concurrent.CountDownLatch) hold).await(10, java.util.concurrent.TimeUnit.SECONDS);
            }
            return handler.handle(r);
        });
    }

    // ---- data

    private JSONObject seed() {
        return server.seed("home");
    }

    private JSONObject shop() {
        return server.seed("shop");
    }

    private String fileUrl() {
        return seed().getString("fileUrl");
    }

    private static List<JSONObject> list(JSONArray array) {
        List<JSONObject> out = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.size(); i++) {
                out.add(array.getJSONObject(i));
            }
        }
        return out;
    }

    private static JSONObject find(JSONArray array, String id) {
        for (JSONObject o : list(array)) {
            if (o.getString("id") != null && o.getString("id").equals(id)) {
                return o;
            }
        }
        return null;
    }

    private static JSONArray where(JSONArray array, String key, String value) {
        JSONArray out = new JSONArray();
        for (JSONObject o : list(array)) {
            if (value != null && value.equals(o.getString(key))) {
                out.add(o);
            }
        }
        return out;
    }

    private JSONArray byIds(String collection, JSONArray ids) {
        JSONArray out = new JSONArray();
        for (Object id : ids) {
            JSONObject o = find(seed().getJSONArray(collection), String.valueOf(id));
            if (o != null) {
                out.add(o);
            }
        }
        return out;
    }

    /** 1-based page "start" of "limit" rows. */
    private static JSONArray page(JSONArray all, Request r) {
        int start = r.intParam("start", 1);
        int limit = r.intParam("limit", 10);
        JSONArray out = new JSONArray();
        for (int i = (start - 1) * limit; i >= 0 && i < all.size() && i < start * limit; i++) {
            out.add(all.get(i));
        }
        return out;
    }

    private JSONObject user(String id) {
        return id == null ? null : find(server.seed("user").getJSONArray("users"), id);
    }

    private Object withUser(String id, java.util.function.Function<JSONObject, Object> answer) {
        JSONObject u = user(id);
        return u == null ? fail(11, "请重新登录") : answer.apply(u);
    }

    private static JSONArray likesOf(JSONObject o) {
        JSONArray likes = o.getJSONArray("likedBy");
        if (likes == null) {
            likes = new JSONArray();
            o.put("likedBy", likes);
        }
        return likes;
    }

    private static JSONObject copy(JSONObject o) {
        JSONObject out = new JSONObject(new LinkedHashMap<>());
        out.putAll(o);
        out.remove("likedBy");
        return out;
    }

    // ---- home page and lists

    private JSONObject homePage() {
        JSONObject home = seed().getJSONObject("home");
        JSONObject weekly = home.getJSONObject("weekly");
        JSONObject boutique = home.getJSONObject("boutique");
        JSONObject albums = home.getJSONObject("albumModel");
        JSONObject articles = home.getJSONObject("articleModel");
        JSONObject video = home.getJSONObject("videoModel");
        JSONObject out = obj(
                "maskSwitch", home.getString("maskSwitch"),
                "bannerList", home.getJSONArray("banners"),
                "homePageClassList", home.getJSONArray("classes"),
                "appHomeCourseWeekModel", obj("courseWeekId", weekly.getString("courseWeekId"), "courseWeekName",
                        weekly.getString("courseWeekName"), "courseList", coursesOfType(weekly.getString("courseWeekId"))),
                "appHomeCourseBoutiqueModel", obj("courseWeekId", boutique.getString("courseWeekId"), "courseWeekName",
                        boutique.getString("courseWeekName"), "courseList", coursesOfType(boutique.getString("courseWeekId"))),
                "appHomeAlbumModel", obj("appHomeAlbumId", albums.getString("appHomeAlbumId"), "appHomeAlbumName",
                        albums.getString("appHomeAlbumName"), "albumList", byIds("albums", albums.getJSONArray("albumIds"))),
                "appHomeArticleModel", obj("homeArticleId", articles.getString("homeArticleId"), "homeArticleName",
                        articles.getString("homeArticleName"), "articleList", byIds("articles", articles.getJSONArray("articleIds"))),
                "appHomeVideoModel", obj("homeVideoName", video.getString("homeVideoName"), "videoList",
                        byIds("videos", video.getJSONArray("videoIds"))),
                "newCourseList", find(seed().getJSONArray("courses"), home.getString("newCourseId")),
                "customerServiceQRCodeUrl", home.getString("customerServiceQRCodeUrl"),
                "fileUrl", fileUrl());
        if (home.get("directConnectToHome") != null) {
            out.put("directConnectToHome", home.get("directConnectToHome"));
        }
        if (home.get("liveMaster") != null) {
            out.put("liveMaster", home.get("liveMaster"));
        }
        return out;
    }

    private JSONArray coursesOfType(String typeId) {
        JSONArray ids = seed().getJSONObject("courseTypes").getJSONArray(typeId);
        return ids == null ? new JSONArray() : byIds("courses", ids);
    }

    private Object coursesByType(Request r) {
        JSONArray all = coursesOfType(r.param("typeId"));
        return ok(obj("list", page(all, r), "count", all.size(), "fileUrl", fileUrl()));
    }

    private Object albums(Request r) {
        JSONArray all = new JSONArray();
        for (JSONObject a : list(seed().getJSONArray("albums"))) {
            all.add(album(a));
        }
        return ok(obj("albumList", page(all, r), "fileUrl", fileUrl()));
    }

    /** An album as the app reads it, with its author's name. */
    private JSONObject album(JSONObject a) {
        JSONObject out = copy(a);
        JSONObject author = find(seed().getJSONArray("authors"), a.getString("albumAuthorId"));
        out.put("albumAuthorName", author == null ? "" : author.getString("albumAuthorName"));
        return out;
    }

    private Object articles(Request r) {
        String key = r.param("key", "");
        JSONArray all = new JSONArray();
        for (JSONObject a : list(seed().getJSONArray("articles"))) {
            if (key.isEmpty() || a.getString("articleTitle").contains(key)) {
                all.add(copy(a));
            }
        }
        return ok(obj("articleList", page(all, r), "articleCount", all.size(), "fileUrl", fileUrl()));
    }

    private Object countView(String collection, String id, String field) {
        JSONObject o = find(seed().getJSONArray(collection), id);
        if (o != null) {
            o.put(field, o.getIntValue(field) + 1);
        }
        return ok(null);
    }

    // ---- albums and courses

    private List<JSONObject> coursesOfAlbum(String albumId) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : list(seed().getJSONArray("courses"))) {
            if (c.getString("albumId").equals(albumId)) {
                out.add(c);
            }
        }
        out.sort(Comparator.comparingInt(c -> c.getIntValue("courseNumber")));
        return out;
    }

    private Object albumCourses(Request r) {
        JSONObject a = find(seed().getJSONArray("albums"), r.param("albumId"));
        if (a == null) {
            return fail(1, "专辑不存在");
        }
        List<JSONObject> courses = coursesOfAlbum(a.getString("id"));
        // an album with a catalogue lists the courses of the catalogue entry picked (catalogKsId)
        JSONArray catalogs = a.getJSONArray("catalogs");
        List<Object> picked = null;
        for (JSONObject catalog : list(catalogs)) {
            for (JSONObject entry : list(catalog.getJSONArray("twoList"))) {
                if (entry.getString("id").equals(r.param("catalogKsId", ""))) {
                    picked = entry.getJSONArray("courseIds");
                }
            }
        }
        JSONArray all = new JSONArray();
        JSONArray anthology = new JSONArray();
        for (JSONObject c : courses) {
            if (picked == null || picked.contains(c.getString("id"))) {
                all.add(copy(c));
                anthology.add(c.getIntValue("courseNumber"));
            }
        }
        JSONObject author = find(seed().getJSONArray("authors"), a.getString("albumAuthorId"));
        return ok(obj("album", album(a), "albumAuthor", author, "courseList", page(all, r), "courseCount", all.size(),
                "anthology", anthology, "albumCatalogType", catalogs == null ? 0 : 1,
                "albumCatalogList", catalogs == null ? new JSONArray() : catalogs, "fileUrl", fileUrl()));
    }

    private Object authorAlbums(Request r) {
        JSONObject author = find(seed().getJSONArray("authors"), r.param("authorId"));
        if (author == null) {
            return fail(1, "讲师不存在");
        }
        JSONArray all = new JSONArray();
        for (JSONObject a : list(seed().getJSONArray("albums"))) {
            if (author.getString("id").equals(a.getString("albumAuthorId"))) {
                all.add(album(a));
            }
        }
        return ok(obj("albumAuthor", author, "albumList", page(all, r), "fileUrl", fileUrl()));
    }

    /**
     * The course to play, with the previous and next course of its album, the user's favourite
     * state and what it links to.
     */
    private Object course(Request r) {
        JSONObject c = find(seed().getJSONArray("courses"), r.param("cid"));
        if (c == null) {
            return fail(2, "课程已下线");
        }
        List<JSONObject> album = coursesOfAlbum(c.getString("albumId"));
        int at = album.indexOf(c);
        JSONObject a = find(seed().getJSONArray("albums"), c.getString("albumId"));
        JSONObject author = a == null ? null : find(seed().getJSONArray("authors"), a.getString("albumAuthorId"));
        return ok(obj("course", copy(c),
                "albumAuthor", author == null ? "" : author.getString("albumAuthorName"),
                "isLike", likesOf(c).contains(r.param("uid")) ? 1 : 0,
                "isLive", "noData",
                "serviceBtnShowYn", Boolean.TRUE,
                "type", r.param("type", "0"),
                "publicContent", "",
                "relationList", c.getJSONArray("relationList") == null ? new JSONArray() : c.getJSONArray("relationList"),
                "next", at + 1 < album.size() ? album.get(at + 1).getString("id") : "",
                "last", at > 0 ? album.get(at - 1).getString("id") : "",
                "fileUrl", fileUrl()));
    }

    /** The play list: the courses of the album (typeId) in programme order. */
    private Object courseList(Request r) {
        JSONArray all = new JSONArray();
        for (JSONObject c : coursesOfAlbum(r.param("typeId", ""))) {
            all.add(copy(c));
        }
        return ok(obj("list", page(all, r), "count", all.size(), "fileUrl", fileUrl()));
    }

    private Object searchCourses(Request r) {
        String key = r.param("key", "");
        String albumId = r.param("albumId", "");
        JSONArray all = new JSONArray();
        for (JSONObject c : list(seed().getJSONArray("courses"))) {
            if ((albumId.isEmpty() || albumId.equals(c.getString("albumId"))) && !key.isEmpty()
                    && (c.getString("courseTitle").contains(key) || c.getString("courseLabel").contains(key))) {
                all.add(copy(c));
            }
        }
        return ok(obj("courseList", page(all, r), "count", all.size(), "fileUrl", fileUrl()));
    }

    private Object courseGoods(Request r) {
        JSONObject goods = seed().getJSONObject("courseGoods");
        JSONArray out = new JSONArray();
        for (Object id : goods.getJSONArray("goodsIds")) {
            JSONObject g = find(shop().getJSONArray("goods"), String.valueOf(id));
            if (g != null) {
                out.add(g);
            }
        }
        return ok(obj("goodsHomeName", goods.getString("goodsHomeName"), "goodsList", out, "fileUrl", shop().getString("fileUrl")));
    }

    /** Favourite on/off: recode 1 when the user now likes it, 0 when no longer. */
    private Object toggleLike(String collection, String id, String userId, String countField) {
        JSONObject o = find(seed().getJSONArray(collection), id);
        if (o == null) {
            return fail(1, "内容不存在");
        }
        if (user(userId) == null) {
            return fail(11, "请重新登录");
        }
        JSONArray likes = likesOf(o);
        boolean liked = !likes.contains(userId);
        if (liked) {
            likes.add(userId);
            o.put(countField, o.getIntValue(countField) + 1);
        } else {
            likes.remove(userId);
            o.put(countField, Math.max(0, o.getIntValue(countField) - 1));
        }
        return fail(liked ? 1 : 0, "");
    }

    // ---- articles

    private Object article(Request r) {
        JSONObject a = find(seed().getJSONArray("articles"), r.param("articleId"));
        if (a == null) {
            return fail(2, "文章已下线");
        }
        a.put("articleTotalView", a.getIntValue("articleTotalView") + 1);
        return ok(obj("article", copy(a),
                "isLike", likesOf(a).contains(r.param("userId")) ? 1 : 0,
                "relationList", a.getJSONArray("relationList") == null ? new JSONArray() : a.getJSONArray("relationList"),
                "serviceBtnShowYn", Boolean.TRUE,
                "publicContent", "",
                "fileUrl", fileUrl()));
    }

    private Object searchArticles(Request r) {
        String key = r.param("key", "");
        JSONArray all = new JSONArray();
        for (JSONObject a : list(seed().getJSONArray("articles"))) {
            if (!key.isEmpty() && a.getString("articleTitle").contains(key)) {
                all.add(copy(a));
            }
        }
        return ok(obj("articleList", page(all, r), "articleCount", all.size(), "fileUrl", fileUrl()));
    }

    // ---- comments (one set of endpoints per kind: course, article, video)

    private void comments(StubServer s, String kind, String base, String targetParam, String idParam, String listKey,
                          String collection, String countField) {
        String one = kind.equals("course") ? "listCourseCommentOne" : kind.equals("article") ? "listArticleCommentOne" : "listVideoCommentOne";
        String two = kind.equals("course") ? "listCourseCommentTwo" : kind.equals("article") ? "listArticleCommentTwo" : "listVideoCommentTwo";
        String del = kind.equals("course") ? "delCourseComment" : kind.equals("article") ? "delArticleComment" : "delVideoComment";
        s.route(P + base + "/mobile/" + one, r -> {
            String target = r.param(targetParam);
            String uid = r.param("uid");
            JSONArray all = new JSONArray();
            for (JSONObject c : commentsOf(kind, target, "")) {
                all.add(comment(c, targetParam, uid));
            }
            JSONObject u = user(uid);
            JSONObject out = obj(listKey, page(all, r), "count", all.size(), "commentCount", all.size(), "fileUrl", userFileUrl());
            if (u != null && u.get("userStop") != null) {
                out.put("userStop", u.get("userStop"));
            }
            return ok(out);
        });
        s.route(P + base + "/mobile/" + two, r -> {
            JSONObject root = commentById(r.param("commentId"));
            if (root == null) {
                return fail(1, "评论已删除");
            }
            String uid = r.param("uid");
            JSONArray replies = new JSONArray();
            for (JSONObject c : commentsOf(kind, root.getString("targetId"), root.getString("id"))) {
                replies.add(comment(c, targetParam, uid));
            }
            JSONObject u = user(uid);
            JSONObject out = obj(base, comment(root, targetParam, uid), "twoList", page(replies, r),
                    "isCommentLike", likesOf(root).contains(uid) ? 1 : 0, "commentCount", replies.size(), "fileUrl", userFileUrl());
            if (u != null && u.get("userStop") != null) {
                out.put("userStop", u.get("userStop"));
            }
            return ok(out);
        });
        s.route(P + base + "/mobile/add", r -> {
            JSONObject u = user(r.param("userId"));
            if (u == null) {
                return fail(11, "请重新登录");
            }
            if (u.get("userStop") != null) {
                return fail(8, "您已被禁言");
            }
            JSONObject target = find(seed().getJSONArray(collection), r.param(targetParam));
            String content = r.param("content", "");
            if (target == null || content.trim().isEmpty()) {
                return fail(1, "评论失败");
            }
            JSONObject parent = commentById(r.param("commentParentId"));
            if (parent == null && "1".equals(r.param("commentType"))) {
                return fail(1, "回复的评论已删除");
            }
            JSONObject c = obj("id", kind.substring(0, 1) + "c" + System.nanoTime(), "kind", kind,
                    "targetId", target.getString("id"),
                    "rootId", parent == null ? "" : (parent.getString("rootId").isEmpty() ? parent.getString("id") : parent.getString("rootId")),
                    "parentId", parent == null ? "" : parent.getString("id"),
                    "userId", u.getString("id"), "commentContent", content,
                    "commentCreateTime", System.currentTimeMillis(), "likedBy", new JSONArray());
            seed().getJSONArray("comments").add(c);
            target.put(countField, target.getIntValue(countField) + 1);
            return ok(null);
        });
        route(s, P + base + "Like/mobile/addLike", r -> {
            JSONObject c = commentById(r.param(idParam));
            if (c == null) {
                return fail(1, "评论已删除");
            }
            if (user(r.param("userId")) == null) {
                return fail(11, "请重新登录");
            }
            JSONArray likes = likesOf(c);
            boolean liked = !likes.contains(r.param("userId"));
            if (liked) {
                likes.add(r.param("userId"));
            } else {
                likes.remove(r.param("userId"));
            }
            return ok(liked ? 1 : 0);
        });
        s.route(P + base + "/mobile/" + del, r -> {
            JSONObject c = commentById(r.param(idParam));
            if (c == null) {
                return fail(1, "评论已删除");
            }
            JSONArray all = seed().getJSONArray("comments");
            int removed = 0;
            for (JSONObject o : list(all)) {
                if (o == c || c.getString("id").equals(o.getString("rootId"))) {
                    all.remove(o);
                    removed++;
                }
            }
            JSONObject target = find(seed().getJSONArray(collection), c.getString("targetId"));
            if (target != null) {
                target.put(countField, Math.max(0, target.getIntValue(countField) - removed));
            }
            return ok("删除成功");
        });
    }

    private String userFileUrl() {
        return server.seed("user").getString("fileUrl");
    }

    private JSONObject commentById(String id) {
        return id == null ? null : find(seed().getJSONArray("comments"), id);
    }

    /** The comments on a target under one root ("" for the first level), newest first. */
    private List<JSONObject> commentsOf(String kind, String targetId, String rootId) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : list(seed().getJSONArray("comments"))) {
            if (kind.equals(c.getString("kind")) && c.getString("targetId").equals(targetId) && rootId.equals(c.getString("rootId"))) {
                out.add(c);
            }
        }
        out.sort((a, b) -> Long.compare(b.getLongValue("commentCreateTime"), a.getLongValue("commentCreateTime")));
        return out;
    }

    /** A comment as the app reads it, with its author, likes and replies as seen by uid. */
    private JSONObject comment(JSONObject c, String targetParam, String uid) {
        JSONObject u = user(c.getString("userId"));
        int replies = 0;
        for (JSONObject o : list(seed().getJSONArray("comments"))) {
            if (c.getString("id").equals(o.getString("rootId"))) {
                replies++;
            }
        }
        JSONObject out = obj("id", c.getString("id"), targetParam, c.getString("targetId"),
                "userId", c.getString("userId"),
                "userName", u == null ? "" : u.getString("userNickName"),
                "userLogo", u == null ? "" : u.getString("userLogo"),
                "userType", 0,
                "commentContent", c.getString("commentContent"),
                "commentContentReplace", c.getString("commentContent"),
                "commentCreateTime", c.getLongValue("commentCreateTime"),
                "commentTotalLike", likesOf(c).size(),
                "isCommentLike", likesOf(c).contains(uid) ? 1 : 0,
                "commentReplySum", replies);
        JSONObject parent = commentById(c.getString("parentId"));
        if (parent != null && !parent.getString("id").equals(c.getString("rootId"))) {
            JSONObject pu = user(parent.getString("userId"));
            out.put("commentParentUserName", pu == null ? "" : "//@" + pu.getString("userNickName") + ":");
            out.put("commentParentContent", parent.getString("commentContent"));
        } else {
            out.put("commentParentUserName", "");
            out.put("commentParentContent", "");
        }
        return out;
    }

    // ---- search and history

    /** One page of hits of one kind (index: course, album, lecturer, article, goods). */
    private Object search(Request r) {
        String key = r.param("searchKey", "");
        String index = r.param("index", "");
        JSONArray hits = new JSONArray();
        if (!key.isEmpty()) {
            switch (index) {
                case "course":
                    for (JSONObject c : list(seed().getJSONArray("courses"))) {
                        if (c.getString("courseTitle").contains(key)) {
                            hits.add(obj("id", c.getString("id"), "title", c.getString("courseTitle"), "img", c.getString("courseLogo")));
                        }
                    }
                    break;
                case "album":
                    for (JSONObject a : list(seed().getJSONArray("albums"))) {
                        if (a.getString("albumName").contains(key)) {
                            hits.add(obj("id", a.getString("id"), "title", a.getString("albumName"), "img", a.getString("albumLogo"),
                                    "author", album(a).getString("albumAuthorName")));
                        }
                    }
                    break;
                case "lecturer":
                    for (JSONObject a : list(seed().getJSONArray("authors"))) {
                        if (a.getString("albumAuthorName").contains(key)) {
                            hits.add(obj("id", a.getString("id"), "title", a.getString("albumAuthorName"), "img",
                                    a.getString("albumAuthorLogo"), "author", a.getString("albumAuthorProfile")));
                        }
                    }
                    break;
                case "article":
                    for (JSONObject a : list(seed().getJSONArray("articles"))) {
                        if (a.getString("articleTitle").contains(key)) {
                            hits.add(obj("id", a.getString("id"), "title", a.getString("articleTitle"), "img", a.getString("articleLogo1")));
                        }
                    }
                    break;
                case "goods":
                    for (JSONObject g : list(shop().getJSONArray("goods"))) {
                        if (g.getString("goodsName").contains(key)) {
                            hits.add(obj("id", g.getString("id"), "title", g.getString("goodsName"), "img", g.getString("goodsShowImg")));
                        }
                    }
                    break;
                default:
                    break;
            }
        }
        JSONArray indexs = new JSONArray();
        indexs.add(index);
        return ok(obj("esResult", obj("indexs", indexs, "total", hits.size(), "list", page(hits, r)).toJSONString(),
                "fileUrl", fileUrl()));
    }

    /** The records the app keeps on the device, filled in with the courses and articles they name. */
    private Object history(Request r) {
        JSONArray records = JSON.parseArray(r.param("browseList", "[]"));
        JSONArray out = new JSONArray();
        for (JSONObject h : list(records)) {
            String id = h.getString("id");
            JSONObject c = find(seed().getJSONArray("courses"), id);
            JSONObject a = find(seed().getJSONArray("articles"), id);
            if (h.getIntValue("type") == 0 && c != null) {
                out.add(obj("id", "h" + id, "typeId", id, "title", c.getString("courseTitle"), "label", c.getString("courseLabel"),
                        "logo", c.getString("courseLogo"), "comment", c.getIntValue("courseTotalComment"),
                        "view", c.getIntValue("courseTotalView"), "createTime", h.getLongValue("createTime")));
            } else if (h.getIntValue("type") == 1 && a != null) {
                StringBuilder logo = new StringBuilder(a.getString("articleLogo1"));
                for (String k : new String[]{"articleLogo2", "articleLogo3"}) {
                    if (a.getString(k) != null && !a.getString(k).isEmpty()) {
                        logo.append(',').append(a.getString(k));
                    }
                }
                out.add(obj("id", "h" + id, "typeId", id, "title", a.getString("articleTitle"), "label", a.getString("articleLabel"),
                        "logo", logo.toString(), "comment", a.getIntValue("articleTotalComment"),
                        "view", a.getIntValue("articleTotalView"), "createTime", h.getLongValue("createTime")));
            }
        }
        return ok(obj("historyBrowseRecordModelList", out, "count", out.size(), "fileUrl", fileUrl()));
    }

    // ---- short videos

    private JSONArray videosOf(String albumId, String userId) {
        JSONArray out = new JSONArray();
        for (JSONObject v : list(seed().getJSONArray("videos"))) {
            if (v.getString("videoAlbumId").equals(albumId)) {
                JSONObject c = copy(v);
                c.put("isLike", likesOf(v).contains(userId) ? 1 : 0);
                out.add(c);
            }
        }
        return out;
    }

    private JSONArray videoAlbumList() {
        JSONArray out = new JSONArray();
        for (JSONObject a : list(seed().getJSONArray("videoAlbums"))) {
            out.add(obj("albumId", a.getString("id"), "title", a.getString("videoAlbumName"), "videoList", videosOf(a.getString("id"), null)));
        }
        return out;
    }

    private Object video(Request r) {
        JSONObject v = find(seed().getJSONArray("videos"), r.param("videoId"));
        if (v == null) {
            return fail(2, "视频已下线");
        }
        JSONObject album = find(seed().getJSONArray("videoAlbums"), v.getString("videoAlbumId"));
        return ok(obj("video", copy(v), "videoList", videosOf(v.getString("videoAlbumId"), r.param("userId")),
                "videoAlbumName", album == null ? "" : album.getString("videoAlbumName"),
                "isLike", likesOf(v).contains(r.param("userId")) ? 1 : 0,
                "relationList", v.getJSONArray("relationList") == null ? new JSONArray() : v.getJSONArray("relationList"),
                "fileUrl", fileUrl()));
    }

    private Object videoSiblings(Request r) {
        JSONObject v = find(seed().getJSONArray("videos"), r.param("videoId"));
        if (v == null) {
            return fail(2, "视频已下线");
        }
        JSONObject album = find(seed().getJSONArray("videoAlbums"), v.getString("videoAlbumId"));
        return ok(obj("videoList", videosOf(v.getString("videoAlbumId"), r.param("userId")),
                "videoAlbumName", album == null ? "" : album.getString("videoAlbumName"), "fileUrl", fileUrl()));
    }

    // ---- live and share

    private Object ranking(Request r) {
        JSONArray list = seed().getJSONObject("valvozaRanking").getJSONArray(r.param("valvozaLiveId", ""));
        if (list == null) {
            list = new JSONArray();
        }
        JSONObject mine = null;
        for (JSONObject p : list(list)) {
            if (p.getString("userId").equals(r.param("userId"))) {
                mine = p;
            }
        }
        JSONObject u = user(r.param("userId"));
        if (mine == null && u != null) {
            mine = obj("userId", u.getString("id"), "userNickName", u.getString("userNickName"), "userLogo", u.getString("userLogo"),
                    "ranking", 0, "inviteNumber", 0);
        }
        return ok(obj("list", list, "limit", String.valueOf(list.size()), "bean", mine, "fileUrl", userFileUrl()));
    }

    /** The page a share points to: one per kind and id, carrying the sharer. */
    private Object share(Request r, String kind, String id) {
        if (user(r.param("userId")) == null) {
            return fail(11, "请重新登录");
        }
        if (id == null || id.isEmpty()) {
            return fail(1, "分享失败");
        }
        // the page of the kind, as shared by this user; the app adds which item (?id=, ?videoId=, ...)
        return ok(seed().getString("shareBase") + r.param("userId") + "/" + kind);
    }

    // ---- answers

    static JSONObject ok(Object data) {
        JSONObject o = new JSONObject(new LinkedHashMap<>());
        o.put("recode", 0);
        o.put("msg", "");
        if (data != null) {
            o.put("data", data);
        }
        return o;
    }

    static JSONObject fail(int recode, String msg) {
        JSONObject o = new JSONObject(new LinkedHashMap<>());
        o.put("recode", recode);
        o.put("msg", msg);
        return o;
    }

    static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(new LinkedHashMap<>());
        for (int i = 0; i + 1 < kv.length; i += 2) {
            o.put(String.valueOf(kv[i]), kv[i + 1]);
        }
        return o;
    }
}
