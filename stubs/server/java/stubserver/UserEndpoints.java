/*
 * Registers the account routes on the server and answers them from the mutable user seed and the
 * server's shared store, so what one request changes is seen by later ones. Codes follow a fixed
 * order: getCodePic stores a four-digit picture code for the phone, an SMS route removes it in
 * smsCheck once it matches and stores a six-digit code with its msgId and area code, and codeOk
 * removes that code once a login, register, password reset, phone check or change, or cancel
 * presents it correctly. Routes that name a user go through withUser, which answers recode 11 for
 * an unknown id. User records sent to the app pass through publicUser, which strips the INTERNAL
 * fields and masks the password.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.time.LocalDate;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

import javax.imageio.ImageIO;

/**
 * The account module's part of the app-server (paths of com.syvavel.user.tools.Api): picture
 * captcha and SMS codes, login in its forms, register, passwords, phone change, account cancel,
 * profile, WeChat binding, inviter, growth, favourites, help, feedback, the agreements list. The
 * paths that com.syvavel.user.tools.Api shares with the shop Api (agreement text, about the mall)
 * are answered by ShopEndpoints; the real name, points and team list are answered here.
 * Users live in seed-user.json "users"; a picture code and an SMS code are kept per phone in the
 * store ("user.captcha." / "user.sms." + phone), where a test can read them as the user would.
 */
public class UserEndpoints implements Endpoints {
    private static final String P = "app-server/";
    /** Kept on the server only, never sent in "user". */
    private static final String[] INTERNAL = {"inviteCode", "parentId", "userStop", "mustChangePwd",
            "orderCount", "returnGoodsCount", "growth", "realNameAuth"};
    private final Random random = new Random();
    private StubServer server;

    @Override
    public void register(StubServer s) {
        server = s;
        s.route(P + "advertise/mobile/advertiseInit", r -> ok(obj("fileUrl", fileUrl(), "list", seed().getJSONArray("adverts"))));
        s.route(P + "homePage/mobile/setVv", r -> {
            store().merge("user.visits", 1, (a, b) -> (Integer) a + (Integer) b);
            return ok(null);
        });
        s.route(P + "version/app/getAppVersion", this::appVersion);
        s.route(P + "sms/mobile/getCodePic", this::codePic);

        // SMS codes: the picture code must match; login and password codes need a registered phone,
        // register codes an unregistered one.
        s.route(P + "sms/mobile/getSMSCodeByTelLogin", r -> sms(r, "phone", Boolean.TRUE, false));
        s.route(P + "sms/mobile/v410/getSMSCodeByTelLogin", r -> sms(r, "phone", Boolean.TRUE, true));
        s.route(P + "sms/mobile/sendSmsCodeRegister", r -> sms(r, "phone", Boolean.FALSE, false));
        s.route(P + "sms/mobile/v410/getSmsAliYun", r -> sms(r, "phone", Boolean.FALSE, true));
        s.route(P + "sms/mobile/getSMSCodeByUpdPwd", r -> sms(r, "phone", Boolean.TRUE, false));
        s.route(P + "sms/mobile/v410/getSMSCodeByUpdPwd", r -> sms(r, "phone", Boolean.TRUE, true));
        s.route(P + "sms/mobile/changePhoneOldSMS", r -> sms(r, "phone", Boolean.TRUE, false));
        s.route(P + "sms/mobile/v410/changePhoneOldSMS", r -> sms(r, "phone", Boolean.TRUE, true));
        s.route(P + "sms/mobile/changeNewPhoneSMS", r -> sms(r, "newPhone", Boolean.FALSE, false));
        s.route(P + "sms/mobile/v410/changeNewPhoneSMS", r -> sms(r, "newPhone", Boolean.FALSE, true));
        s.route(P + "sms/mobile/sendSmsCodeRegisterWx", this::smsWx);
        s.route(P + "sms/mobile/v410/getSMSCodeBySignInWeChat", r -> sms(r, "phone", null, true));

        s.route(P + "user/mobile/login", this::login);
        s.route(P + "user/mobile/loginToPhone", r -> loginToPhone(r, false));
        s.route(P + "user/mobile/v410/loginToPhone", r -> loginToPhone(r, true));
        s.route(P + "user/mobile/checkOpenId", this::checkOpenId);
        s.route(P + "user/mobile/loginOpenId", r -> loginOpenId(r, false));
        s.route(P + "user/mobile/v410/loginOpenId", r -> loginOpenId(r, true));
        s.route(P + "user/mobile/userLogout", r -> {
            store().put("user.logout." + r.param("userId"), Boolean.TRUE);
            return ok(null);
        });
        s.route(P + "user/mobile/registerPhone", r -> registerPhone(r, false));
        s.route(P + "user/mobile/v410/registerPhone", r -> registerPhone(r, true));
        s.route(P + "user/mobile/upPass", r -> resetPass(r, false));
        s.route(P + "user/mobile/v410/setUserPwd", r -> resetPass(r, true));
        s.route(P + "user/mobile/updUserPwd", this::updUserPwd);
        s.route(P + "user/mobile/checkOldPhone", r -> checkOldPhone(r, false));
        s.route(P + "user/mobile/v410/checkOldPhone", r -> checkOldPhone(r, true));
        s.route(P + "user/mobile/changePhone", r -> changePhone(r, false));
        s.route(P + "user/mobile/v410/changePhone", r -> changePhone(r, true));
        s.route(P + "user/mobile/checkUserLogoff", r -> withUser(r, "userId", u ->
                ok(obj("orderCount", u.getIntValue("orderCount"), "returnGoodsCount", u.getIntValue("returnGoodsCount")))));
        s.route(P + "user/mobile/logOff", this::logOff);
        s.route(P + "user/mobile/v410/logOff", this::logOff);

        s.route(P + "user/mobile/updUserSex", r -> updField(r, "userSex"));
        s.route(P + "user/mobile/updUserBirthday", r -> updField(r, "userBirthday"));
        s.route(P + "user/mobile/updUserName", r -> updField(r, "userName"));
        s.route(P + "user/mobile/updUserNickName", r -> updField(r, "userNickName"));
        s.route(P + "user/mobile/updAddress", r -> updField(r, "userProvince", "userCity", "userArea", "userAddress"));
        s.route(P + "user/mobile/updUserLogo", this::updUserLogo);
        // the file host serves an uploaded head picture; the seeded ones are the placeholder picture
        s.route(P + "files/logo/*", r -> {
            Object file = store().get("user.file." + r.path().substring((P + "files/").length()));
            return file != null ? file : AppEndpoints.placeholderPng();
        });
        s.route(P + "user/mobile/registerWeChat", r -> bindWeChat(r, "userOpenId", "userUnionId", "userNickName", false));
        s.route(P + "user/mobile/updateWeChat", r -> bindWeChat(r, "wxOpenId", "wxUnionId", "wxNickName", true));
        // the real-name record that ShopEndpoints keeps on the user
        s.route(P + "userRealNameAuth/app/userRealNameAuthByUserId", r -> withUser(r, "userId", u ->
                u.getJSONObject("realNameAuth") == null ? fail(1, "未实名认证")
                        : ok(obj("userRealNameAuth", u.getJSONObject("realNameAuth"), "fileUrl", fileUrl()))));
        // the points that seed-shop.json keeps with their list
        s.route(P + "userIntegral/app/getUserIntegralInfo", r -> withUser(r, "userId", u -> {
            JSONObject points = server.seed("shop").getJSONObject("integral").getJSONObject(u.getString("id"));
            return points == null ? fail(1, "暂无仙草信息") : ok(points.getJSONObject("info"));
        }));
        s.route(P + "user/mobile/v408/bindYn", r -> withUser(r, "userId", u ->
                ok(obj("isBind", isBlank(u.getString("parentId")) ? 1 : 0, "valvozaOrderShowYn", 0))));

        // the agreements are kept with the shop's in seed-shop.json, which getSysUserProtocol answers from
        s.route(P + "sysUserProtocol/mobile/getSysUserProtocolList", r -> ok(server.seed("shop").getJSONObject("protocols")));

        s.route(P + "userRelation/app/checkBind", r -> withUser(r, "userId", u -> ok(isBlank(u.getString("parentId")) ? "0" : "1")));
        s.route(P + "userRelation/app/v410/twoBindingInviteCode", this::bindInviter);
        s.route(P + "shareUrl/mobile/checkReference", r -> withUser(r, "userId", u -> ok(seed().getJSONObject("reference"))));
        s.route(P + "userRelation/app/v315/userRelationsListByUserId", this::team);
        s.route(P + "userGrowth/app/getUserGrowthByUserId", r -> withUser(r, "userId", u -> ok(u.getJSONObject("growth"))));
        s.route(P + "userGrowth/app/getUserGrowthDetail", this::growthDetail);
        s.route(P + "courseLike/mobile/listCourseLikeByUserId", r -> likes(r, "courses", "courseList", "courseCount"));
        s.route(P + "articleLike/mobile/listArticleLikeByUserId", r -> likes(r, "articles", "articleList", "articleCount"));
        s.route(P + "videoLike/mobile/listVideoLikeByUserId", r -> likes(r, "videos", "videoList", "videoCount"));
        s.route(P + "userHelp/mobile/listUserHelp", r -> {
            JSONObject help = seed().getJSONObject("help");
            return ok(obj("fileUrl", fileUrl(), "classProblem", help.get("classProblem"), "commonProblem", help.get("commonProblem")));
        });
        s.route(P + "feedback/mobile/add", this::feedback);
    }

    // ---- data

    private JSONObject seed() {
        return server.seed("user");
    }

    private Map<String, Object> store() {
        return server.store();
    }

    private String fileUrl() {
        return seed().getString("fileUrl");
    }

    private JSONArray users() {
        return seed().getJSONArray("users");
    }

    private JSONObject find(String key, String value) {
        if (isBlank(value)) {
            return null;
        }
        for (int i = 0; i < users().size(); i++) {
            JSONObject u = users().getJSONObject(i);
            if (value.equals(u.getString(key))) {
                return u;
            }
        }
        return null;
    }

    /** The user as the app sees it: no server-side fields, the password only as set or not. */
    private JSONObject publicUser(JSONObject u) {
        JSONObject out = new JSONObject(new LinkedHashMap<>());
        out.putAll(u);
        for (String k : INTERNAL) {
            out.remove(k);
        }
        out.put("password", isBlank(u.getString("password")) ? "" : "******");
        return out;
    }

    private JSONObject session(JSONObject u) {
        return obj("user", publicUser(u), "fileUrl", fileUrl(), "inviteCode", u.getString("inviteCode"));
    }

    private JSONObject newUser(String phone, String areaCode) {
        JSONObject u = new JSONObject(new LinkedHashMap<>());
        u.put("id", "u" + (2000 + users().size()));
        u.put("userName", isBlank(areaCode) ? "86" : areaCode);
        u.put("userTel", phone);
        u.put("password", "");
        for (String k : new String[]{"userNickName", "userSex", "userBirthday", "userProvince", "userCity",
                "userArea", "userAddress", "userLogo", "userOpenId", "userUnionId", "userWxNickName"}) {
            u.put(k, "");
        }
        u.put("userRole", 0);
        u.put("userRoleName", "普通用户");
        u.put("inviteCode", String.valueOf(100000000 + random.nextInt(900000000)));
        u.put("growth", obj("isBind", 1, "userGrowthValue", 0, "userGrowthGrade", 1));
        users().add(u);
        return u;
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
        for (int i = 0; i < kv.length; i += 2) {
            o.put((String) kv[i], kv[i + 1]);
        }
        return o;
    }

    static boolean isBlank(String s) {
        return s == null || s.isEmpty();
    }

    interface UserAnswer {
        Object answer(JSONObject user) throws Exception;
    }

    /** recode 11 (not logged in) when the id names no user. */
    private Object withUser(Request r, String idParam, UserAnswer answer) throws Exception {
        JSONObject u = find("id", r.param(idParam));
        return u == null ? fail(11, "请重新登录") : answer.answer(u);
    }

    /** A login that the account's state allows: banned accounts get recode 8 with the ban. */
    private JSONObject loggedIn(JSONObject u) {
        if (u.getJSONObject("userStop") != null) {
            JSONObject o = fail(8, "账号已被禁用");
            o.put("data", obj("userStop", u.getJSONObject("userStop")));
            return o;
        }
        return ok(session(u));
    }

    // ---- captcha and SMS

    private byte[] codePic(Request r) throws Exception {
        String code = String.valueOf(1000 + random.nextInt(9000));
        store().put("user.captcha." + r.param("phone", ""), code);
        BufferedImage image = new BufferedImage(120, 44, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 120, 44);
        g.setColor(Color.DARK_GRAY);
        g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 28));
        g.drawString(code, 20, 32);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** Sends a code when the picture code matches: msg_id in data, or (area form) only recode 0. */
    private JSONObject sms(Request r, String phoneParam, Boolean registered, boolean areaForm) {
        String phone = r.param(phoneParam, "");
        JSONObject error = smsCheck(r, phone, registered);
        if (error != null) {
            return error;
        }
        JSONObject sent = sendCode(phone, r.param("areaCode"));
        return areaForm ? ok(null) : ok(obj("msg_id", sent.getString("msgId")));
    }

    private JSONObject smsCheck(Request r, String phone, Boolean registered) {
        if (phone.isEmpty()) {
            return fail(1, "请输入手机号");
        }
        Object pic = store().get("user.captcha." + phone);
        if (pic == null || !pic.equals(r.param("picCode"))) {
            return fail(1, "图形验证码错误");
        }
        store().remove("user.captcha." + phone);
        if (Boolean.TRUE.equals(registered) && find("userTel", phone) == null) {
            return fail(1, "该手机号未注册");
        }
        if (Boolean.FALSE.equals(registered) && find("userTel", phone) != null) {
            return fail(1, "该手机号已注册");
        }
        return null;
    }

    private JSONObject sendCode(String phone, String areaCode) {
        JSONObject sent = obj("code", String.valueOf(100000 + random.nextInt(900000)),
                "msgId", "m" + System.nanoTime(), "areaCode", areaCode == null ? "86" : areaCode);
        store().put("user.sms." + phone, sent);
        return sent;
    }

    /** WeChat first login: msgId is a JSON text holding msg_id; isPwd 1 when the phone has a password. */
    private JSONObject smsWx(Request r) {
        String phone = r.param("phone", "");
        JSONObject error = smsCheck(r, phone, null);
        if (error != null) {
            return error;
        }
        JSONObject sent = sendCode(phone, null);
        JSONObject u = find("userTel", phone);
        return ok(obj("msgId", JSON.toJSONString(obj("msg_id", sent.getString("msgId"))),
                "isPwd", u != null && !isBlank(u.getString("password")) ? 1 : 0));
    }

    /** The code sent to the phone; the msgId form must name that sending, the area form its area code. */
    private boolean codeOk(Request r, String phone, boolean areaForm) {
        JSONObject sent = (JSONObject) store().get("user.sms." + phone);
        if (sent == null || !sent.getString("code").equals(r.param("code"))) {
            return false;
        }
        if (areaForm ? !sent.getString("areaCode").equals(r.param("areaCode", "86"))
                : !sent.getString("msgId").equals(r.param("msgId"))) {
            return false;
        }
        store().remove("user.sms." + phone);
        return true;
    }

    // ---- login and register

    private JSONObject login(Request r) {
        JSONObject u = find("userTel", r.param("phone"));
        if (u == null || isBlank(u.getString("password")) || !u.getString("password").equals(r.param("userPwd"))) {
            return fail(1, "账号或密码错误");
        }
        if (u.getBooleanValue("mustChangePwd")) {
            JSONObject o = ok(session(u));
            o.put("recode", 21);
            o.put("msg", "密码过于简单,请修改密码");
            return o;
        }
        return loggedIn(u);
    }

    private JSONObject loginToPhone(Request r, boolean areaForm) {
        String phone = r.param("phone", "");
        if (!codeOk(r, phone, areaForm)) {
            return fail(1, "验证码错误");
        }
        JSONObject u = find("userTel", phone);
        return loggedIn(u != null ? u : newUser(phone, r.param("areaCode")));
    }

    private JSONObject checkOpenId(Request r) {
        JSONObject u = find("userOpenId", r.param("openId"));
        return u == null ? fail(1, "该微信未绑定手机号") : loggedIn(u);
    }

    /** First WeChat login: the phone's account (or a new one) gets the WeChat account. */
    private JSONObject loginOpenId(Request r, boolean areaForm) {
        String phone = r.param("phone", "");
        if (!codeOk(r, phone, areaForm)) {
            return fail(1, "验证码错误");
        }
        JSONObject u = find("userTel", phone);
        if (u == null) {
            u = newUser(phone, r.param("areaCode"));
            u.put("userNickName", r.param("userNickName", ""));
            u.put("userLogo", r.param("userLogo", ""));
        }
        if (!isBlank(r.param("userPwd"))) {
            u.put("password", r.param("userPwd"));
        }
        u.put("userOpenId", r.param("openId"));
        u.put("userUnionId", r.param("userUnionId", ""));
        u.put("userWxNickName", r.param("userNickName", ""));
        return loggedIn(u);
    }

    private JSONObject registerPhone(Request r, boolean areaForm) {
        String phone = r.param("phone", "");
        if (find("userTel", phone) != null) {
            return fail(1, "该手机号已注册");
        }
        if (!codeOk(r, phone, areaForm)) {
            return fail(1, "验证码错误");
        }
        JSONObject u = newUser(phone, r.param("areaCode"));
        u.put("password", r.param("userPwd", ""));
        return ok(session(u));
    }

    // ---- passwords, phone, cancel

    private JSONObject resetPass(Request r, boolean areaForm) {
        String phone = r.param("phone", "");
        JSONObject u = find("userTel", phone);
        if (u == null) {
            return fail(1, "该手机号未注册");
        }
        if (!codeOk(r, phone, areaForm)) {
            return fail(1, "验证码错误");
        }
        u.put("password", r.param("userPwd", ""));
        u.remove("mustChangePwd");
        return ok(null);
    }

    private Object updUserPwd(Request r) throws Exception {
        return withUser(r, "userId", u -> {
            String old = u.getString("password");
            if (!isBlank(old) && !old.equals(r.param("oldPassword"))) {
                return fail(1, "原密码错误");
            }
            u.put("password", r.param("newPassWord", ""));
            u.remove("mustChangePwd");
            return ok(obj("user", publicUser(u), "fileUrl", fileUrl()));
        });
    }

    private JSONObject checkOldPhone(Request r, boolean areaForm) {
        return codeOk(r, r.param("phone", ""), areaForm) ? ok(null) : fail(1, "验证码错误");
    }

    /** The code is the one sent to the new phone, which no other account may have. */
    private JSONObject changePhone(Request r, boolean areaForm) {
        JSONObject u = find("userTel", r.param("phone"));
        String newPhone = r.param("newPhone", "");
        if (u == null) {
            return fail(11, "请重新登录");
        }
        if (find("userTel", newPhone) != null) {
            return fail(1, "该手机号已注册");
        }
        if (!codeOk(r, newPhone, areaForm)) {
            return fail(1, "验证码错误");
        }
        u.put("userTel", newPhone);
        if (areaForm) {
            u.put("userName", r.param("areaCode", "86"));
        }
        return ok(obj("user", publicUser(u)));
    }

    /** Cancelling needs no open orders or returns; with a code it must be the one sent to the phone. */
    private Object logOff(Request r) throws Exception {
        return withUser(r, "userId", u -> {
            if (u.getIntValue("orderCount") > 0 || u.getIntValue("returnGoodsCount") > 0) {
                return fail(1, "您还有未完成的订单");
            }
            if (r.param("code") != null) {
                boolean areaForm = r.param("areaCode") != null;
                if (!codeOk(r, u.getString("userTel"), areaForm)) {
                    return fail(1, "验证码错误");
                }
            }
            users().remove(u);
            return ok(null);
        });
    }

    // ---- profile

    private Object updField(Request r, String... fields) throws Exception {
        return withUser(r, "userId", u -> {
            for (String f : fields) {
                u.put(f, r.param(f, ""));
            }
            return ok(obj("user", publicUser(u), "fileUrl", fileUrl()));
        });
    }

    private Object updUserLogo(Request r) throws Exception {
        return withUser(r, "userId", u -> {
            byte[] file = r.files().get("file");
            if (file == null || file.length == 0) {
                return fail(1, "请选择图片");
            }
            String name = "logo/" + u.getString("id") + "_" + System.nanoTime() + ".jpg";
            store().put("user.file." + name, file);
            u.put("userLogo", name);
            return ok(obj("user", publicUser(u), "fileUrl", fileUrl()));
        });
    }

    /** First binding or rebinding; rebinding to a WeChat account that another user has: recode 2. */
    private Object bindWeChat(Request r, String openIdParam, String unionIdParam, String nickParam, boolean rebind) throws Exception {
        return withUser(r, "userId", u -> {
            String openId = r.param(openIdParam, "");
            JSONObject other = find("userOpenId", openId);
            if (other != null && other != u) {
                return rebind ? fail(2, "该微信已绑定其他账号") : fail(1, "该微信已绑定其他账号");
            }
            u.put("userOpenId", openId);
            u.put("userUnionId", r.param(unionIdParam, ""));
            u.put("userWxNickName", r.param(nickParam, ""));
            return ok(obj("user", publicUser(u), "fileUrl", fileUrl()));
        });
    }

    // ---- inviter, team, growth, favourites

    private Object bindInviter(Request r) throws Exception {
        return withUser(r, "userId", u -> {
            if (!isBlank(u.getString("parentId"))) {
                return fail(1, "您已绑定邀请人");
            }
            JSONObject inviter = find("inviteCode", r.param("inviteCode"));
            if (inviter == null || inviter == u) {
                return fail(1, "邀请码不存在");
            }
            u.put("parentId", inviter.getString("id"));
            return ok(obj("parentId", inviter.getString("id")));
        });
    }

    /** The members whose inviter is parentId, optionally by nickname part, paged (start from 1). */
    private Object team(Request r) throws Exception {
        return withUser(r, "parentId", u -> {
            String name = r.param("userNickName", "");
            JSONArray all = new JSONArray();
            for (int i = 0; i < users().size(); i++) {
                JSONObject m = users().getJSONObject(i);
                if (u.getString("id").equals(m.getString("parentId")) && m.getString("userNickName").contains(name)) {
                    all.add(obj("id", m.getString("id"), "userNickName", m.getString("userNickName"),
                            "userLogo", m.getString("userLogo"), "parentUserId", u.getString("id"), "isBind", 1));
                }
            }
            return ok(obj("list", page(all, r), "count", all.size(), "fileUrl", fileUrl()));
        });
    }

    /**
     * The growth records of the asked month; a record's date is today minus its "daysAgo".
     */
    private Object growthDetail(Request r) throws Exception {
        return withUser(r, "userId", u -> {
            JSONArray mine = seed().getJSONObject("growthDetail").getJSONArray(u.getString("id"));
            JSONArray all = new JSONArray();
            int sum = 0;
            for (int i = 0; mine != null && i < mine.size(); i++) {
                JSONObject g = mine.getJSONObject(i);
                LocalDate day = LocalDate.now().minusDays(g.getIntValue("daysAgo"));
                if (day.getYear() == r.intParam("year", 0) && day.getMonthValue() == r.intParam("month", 0)) {
                    all.add(obj("id", g.getString("id"), "detailDescribe", g.getString("detailDescribe"),
                            "growthNumber", g.getIntValue("growthNumber"), "date", day.toString()));
                    sum += g.getIntValue("growthNumber");
                }
            }
            return ok(obj("growthDetailList", page(all, r), "count", all.size(), "sum", sum));
        });
    }

    /** The user's favourites: the home module's items whose likedBy (see HomeEndpoints) names the user. */
    private Object likes(Request r, String collection, String listKey, String countKey) throws Exception {
        return withUser(r, "userId", u -> {
            JSONArray all = new JSONArray();
            JSONArray items = server.seed("home").getJSONArray(collection);
            for (int i = 0; items != null && i < items.size(); i++) {
                JSONArray likedBy = items.getJSONObject(i).getJSONArray("likedBy");
                if (likedBy != null && likedBy.contains(u.getString("id"))) {
                    JSONObject item = new JSONObject(new LinkedHashMap<>());
                    item.putAll(items.getJSONObject(i));
                    item.remove("likedBy");
                    all.add(item);
                }
            }
            return ok(obj(listKey, page(all, r), countKey, all.size(), "fileUrl", server.seed("home").getString("fileUrl")));
        });
    }

    private JSONArray page(JSONArray all, Request r) {
        int start = r.intParam("start", 1);
        int limit = r.intParam("limit", 10);
        JSONArray out = new JSONArray();
        for (int i = (start - 1) * limit; i >= 0 && i < all.size() && i < start * limit; i++) {
            out.add(all.get(i));
        }
        return out;
    }

    // ---- other

    private Object appVersion(Request r) {
        JSONObject latest = seed().getJSONObject("appVersion");
        JSONObject answer = new JSONObject(new LinkedHashMap<>());
        answer.putAll(latest);
        answer.put("isUpdate", compareVersions(r.param("version", "0"), latest.getString("targetVersion")) < 0 ? 1 : 0);
        return ok(answer);
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i].replaceAll("\\D", "0")) : 0;
            int q = i < y.length ? Integer.parseInt(y[i].replaceAll("\\D", "0")) : 0;
            if (p != q) {
                return p < q ? -1 : 1;
            }
        }
        return 0;
    }

    private Object feedback(Request r) {
        if (isBlank(r.param("feedbackContent"))) {
            return fail(1, "请输入反馈内容");
        }
        JSONObject f = obj("userId", r.param("userId"), "feedbackType", r.param("feedbackType"),
                "feedbackContent", r.param("feedbackContent"), "feedbackName", r.param("feedbackName"),
                "feedbackContactUs", r.param("feedbackContactUs"), "files", r.files("files").size());
        JSONArray all = (JSONArray) store().computeIfAbsent("user.feedback", k -> new JSONArray());
        all.add(f);
        return ok(obj("id", "f" + all.size()));
    }
}
