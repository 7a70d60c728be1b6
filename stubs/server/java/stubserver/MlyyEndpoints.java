package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The slimming programme's endpoints on the app-server (com.calnodor.mlyy2.mlyy.tools.Api): the
 * slimming user, weigh-ins, daily check-ins and completed check-in rows, kept in seed-mlyy.json's
 * lists. Records seeded with "daysAgo" are dated that many days before today.
 */
public class MlyyEndpoints implements Endpoints {
    private static final String ROOT = "app-server/";

    @Override
    public void register(StubServer server) {
        server.route(ROOT + "mlyyUser/mobile/pull/mlyy", req -> {
            JSONObject data = data(server);
            String userInfoId = req.param("userId", req.param("userInfoId"));
            JSONObject user = find(data.getJSONArray("users"), "userId", userInfoId);
            if (user == null) {
                return answer(null);
            }
            Calendar now = Calendar.getInstance();
            JSONObject pull = new JSONObject();
            pull.put("user", user);
            pull.put("nowMonthWeightList", month(byUser(data.getJSONArray("weights"), user), now.get(Calendar.YEAR),
                    now.get(Calendar.MONTH) + 1));
            pull.put("sgin", byUser(data.getJSONArray("sgins"), user));
            pull.put("sginLine", byUser(data.getJSONArray("sginLines"), user));
            return answer(pull);
        });
        server.route(ROOT + "mlyyUser/mobile/addMlyyUser", req -> {
            JSONObject data = data(server);
            JSONObject user = find(data.getJSONArray("users"), "userId", req.param("userId"));
            if (user == null) {
                user = new JSONObject();
                user.put("id", "m" + (data.getJSONArray("users").size() + 1));
                user.put("userId", req.param("userId"));
                user.put("signDays", 0);
                user.put("menuDays", 0);
                user.put("spare3", 1);
                user.put("quotaJson", "");
                user.put("crtateTime", System.currentTimeMillis());
                data.getJSONArray("users").add(user);
            }
            user.put("userName", req.param("userName"));
            user.put("sex", req.intParam("sex", 0));
            user.put("height", Double.parseDouble(req.param("height")));
            user.put("weight", Double.parseDouble(req.param("weight")));
            user.put("birthday", birthday(req.param("birthday")));
            figures(user);
            JSONObject weight = addWeight(data, user, user.getDoubleValue("weight"), "");
            JSONObject answer = new JSONObject();
            answer.put("user", user);
            answer.put("weight", weight);
            return answer(answer);
        });
        server.route(ROOT + "mlyyUser/mobile/updMlyy", req -> {
            JSONObject user = find(data(server).getJSONArray("users"), "id", req.param("id"));
            if (user == null) {
                return answer(null);
            }
            user.put("userName", req.param("userName", user.getString("userName")));
            user.put("sex", req.intParam("sex", user.getIntValue("sex")));
            user.put("height", Double.parseDouble(req.param("height", user.getString("height"))));
            user.put("weight", Double.parseDouble(req.param("weight", user.getString("weight"))));
            if (req.param("birthday") != null && !req.param("birthday").isEmpty()) {
                user.put("birthday", birthday(req.param("birthday")));
            }
            figures(user);
            JSONObject answer = new JSONObject();
            answer.put("user", user);
            return answer(answer);
        });
        server.route(ROOT + "mlyyWeight/mobile/addMlyyWeight", req -> {
            JSONObject data = data(server);
            JSONObject user = find(data.getJSONArray("users"), "id", req.param("mlyyUserId"));
            if (user == null) {
                return answer(null);
            }
            JSONObject weight = addWeight(data, user, Double.parseDouble(req.param("weight")), req.param("quotaJson", ""));
            weight.put("weightMode", req.intParam("weightMode", 0));
            user.put("menuDays", user.getIntValue("menuDays") + 1);
            JSONObject answer = new JSONObject();
            answer.put("user", user);
            answer.put("weight", weight);
            return answer(answer);
        });
        server.route(ROOT + "mlyyWeight/mobile/listWeightByMlyyUserId", req -> {
            JSONObject data = data(server);
            JSONObject user = find(data.getJSONArray("users"), "id", req.param("mlyyUserId"));
            if (user == null) {
                return answer(null);
            }
            JSONArray list = month(byUser(data.getJSONArray("weights"), user), req.intParam("year", 0),
                    req.intParam("month", 0));
            list.sort((a, b) -> Long.compare(((JSONObject) b).getLongValue("createTime"),
                    ((JSONObject) a).getLongValue("createTime")));
            return answer(list);
        });
        server.route(ROOT + "mlyySgin/add", req -> {
            JSONObject data = data(server);
            JSONObject user = find(data.getJSONArray("users"), "id", req.param("mlyyUserId"));
            if (user == null) {
                return answer(null);
            }
            Calendar now = Calendar.getInstance();
            JSONObject sgin = null;
            for (Object o : byUser(data.getJSONArray("sgins"), user)) {
                JSONObject s = (JSONObject) o;
                if (s.getLongValue("createTime") >= dayStart(0)) {
                    sgin = s;
                }
            }
            if (sgin == null) {
                sgin = dated(new JSONObject(), now.getTimeInMillis());
                sgin.put("id", "s" + (data.getJSONArray("sgins").size() + 1));
                sgin.put("mlyyUserId", user.getString("id"));
                data.getJSONArray("sgins").add(sgin);
                user.put("signDays", user.getIntValue("signDays") + 1);
            }
            JSONObject answer = new JSONObject();
            answer.put("user", user);
            answer.put("sgin", sgin);
            return answer(answer);
        });
        server.route(ROOT + "mlyySginLine/add", req -> {
            JSONObject data = data(server);
            JSONObject user = find(data.getJSONArray("users"), "id", req.param("mlyyUserId"));
            if (user == null) {
                return answer(null);
            }
            JSONObject line = dated(new JSONObject(), System.currentTimeMillis());
            line.put("id", "l" + (data.getJSONArray("sginLines").size() + 1));
            line.put("mlyyUserId", user.getString("id"));
            line.put("sginLine", req.intParam("sginLine", 1));
            data.getJSONArray("sginLines").add(line);
            JSONObject answer = new JSONObject();
            answer.put("user", user);
            answer.put("sginLine", line);
            return answer(answer);
        });
    }

    /** The seed, with its relative dates made absolute and its users' figures worked out once. */
    static JSONObject data(StubServer server) throws ParseException {
        JSONObject data = server.seed("mlyy");
        synchronized (data) {
            if (!data.getBooleanValue("ready")) {
                int n = 0;
                for (String list : new String[]{"weights", "sgins", "sginLines"}) {
                    for (Object o : data.getJSONArray(list)) {
                        JSONObject r = (JSONObject) o;
                        dated(r, dayStart(-r.getIntValue("daysAgo")) + 8 * 3600 * 1000L);
                        r.put("id", list.substring(0, 1) + "0" + (++n));
                    }
                }
                for (Object o : data.getJSONArray("users")) {
                    JSONObject user = (JSONObject) o;
                    user.put("birthday", birthday(user.getString("birthday")));
                    figures(user);
                }
                data.put("ready", true);
            }
        }
        return data;
    }

    public static JSONObject answer(Object data) {
        JSONObject answer = new JSONObject();
        answer.put("code", data == null ? 500 : 200);
        answer.put("message", data == null ? "no such user" : "success");
        answer.put("data", data);
        return answer;
    }

    private static JSONObject addWeight(JSONObject data, JSONObject user, double value, String quotaJson) {
        JSONObject weight = dated(new JSONObject(), System.currentTimeMillis());
        weight.put("id", "w" + (data.getJSONArray("weights").size() + 1));
        weight.put("mlyyUserId", user.getString("id"));
        weight.put("weight", value);
        weight.put("quotaJson", quotaJson);
        data.getJSONArray("weights").add(weight);
        return weight;
    }

    /** Age, BMI, BMR, standard weight and its grade, from sex (0 man), height cm, weight kg, birthday. */
    private static void figures(JSONObject user) {
        double h = user.getDoubleValue("height");
        double w = user.getDoubleValue("weight");
        int sex = user.getIntValue("sex");
        Calendar birth = Calendar.getInstance();
        birth.setTimeInMillis(user.getLongValue("birthday"));
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        if (now.get(Calendar.DAY_OF_YEAR) < birth.get(Calendar.DAY_OF_YEAR)) {
            age--;
        }
        double bmi = w / (h / 100 * h / 100);
        double standard = sex == 0 ? (h - 80) * 0.7 : (h - 70) * 0.6;
        user.put("age", age);
        user.put("bmi", bmi);
        user.put("bmiDj", bmi < 18.5 ? "过轻" : bmi < 24 ? "正常" : bmi < 27 ? "过重" : "肥胖");
        user.put("bmr", 13.88 * w + 4.16 * h - 3.43 * age - 112.4 * sex);
        user.put("standardWeight", standard);
        user.put("fpdj", w < standard * 0.9 ? "体重过轻" : w <= standard * 1.1 ? "体重正常"
                : w <= standard * 1.2 ? "体重过重" : "肥胖");
        user.put("updateTime", System.currentTimeMillis());
    }

    private static JSONObject dated(JSONObject r, long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        r.put("year", c.get(Calendar.YEAR));
        r.put("month", c.get(Calendar.MONTH) + 1);
        r.put("day", c.get(Calendar.DAY_OF_MONTH));
        r.put("ymd", new SimpleDateFormat("yyyy-MM-dd").format(c.getTime()));
        r.put("hms", new SimpleDateFormat("HH:mm:ss").format(c.getTime()));
        r.put("createTime", time);
        r.put("updateTime", time);
        return r;
    }

    private static long dayStart(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /** "1990-3-7" or "1990-03-07" as millis; a birthday already in millis stays. */
    private static long birthday(String text) throws ParseException {
        if (text.matches("\\d+")) {
            return Long.parseLong(text);
        }
        Date date = new SimpleDateFormat("yyyy-M-d").parse(text);
        return date.getTime();
    }

    private static JSONObject find(JSONArray list, String key, String value) {
        for (Object o : list) {
            if (value != null && value.equals(((JSONObject) o).getString(key))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    private static JSONArray byUser(JSONArray list, JSONObject user) {
        JSONArray out = new JSONArray();
        for (Object o : list) {
            if (user.getString("id").equals(((JSONObject) o).getString("mlyyUserId"))) {
                out.add(o);
            }
        }
        return out;
    }

    private static JSONArray month(JSONArray list, int year, int month) {
        List<Object> keep = new ArrayList<>();
        for (Object o : list) {
            JSONObject r = (JSONObject) o;
            if (r.getIntValue("year") == year && r.getIntValue("month") == month) {
                keep.add(r);
            }
        }
        return new JSONArray(keep);
    }
}
