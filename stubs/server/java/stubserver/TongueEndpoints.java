/*
 * Answers three routes from the server's seeded tongue data. The records route returns the entries
 * whose szUserId matches userInfoId. The diagnosis route appends an entry to the seeded history,
 * with an id one past the history's size. The feedback route writes states, text and user onto the
 * matching history entry or, failing that, the matching record. Every reply goes through answer,
 * which sets recode 0 only when the message is success.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * The tongue service (com.syvavel.tongue_lib.tools.Api): the records of a diagnosed person, the
 * diagnosis of an uploaded photo and the feedback on a diagnosis, kept in seed-tongue.json. The
 * analysis itself is not rebuilt: a photo is given one of the seeded constitution types, picked
 * by its bytes, and becomes a diagnosis that feedback can name.
 */
public class TongueEndpoints implements Endpoints {

    @Override
    public void register(StubServer server) {
        server.route("tongue/SzUser/szUser", req -> {
            JSONArray records = data(server).getJSONArray("records");
            JSONArray mine = new JSONArray();
            for (int i = 0; i < records.size(); i++) {
                if (records.getJSONObject(i).getString("szUserId").equals(req.param("userInfoId"))) {
                    mine.add(records.getJSONObject(i));
                }
            }
            JSONObject list = new JSONObject();
            list.put("szUserRecordList", mine);
            return answer("success", list);
        });
        server.route("schedule/schedule-manager/imgDiff/find", req -> {
            byte[] img = req.files().get("img");
            if (img == null || img.length == 0 || req.param("userId", "").isEmpty()) {
                return answer("no image", null);
            }
            JSONObject data = data(server);
            int sum = 0;
            for (byte b : img) {
                sum += b & 0xff;
            }
            JSONArray types = data.getJSONArray("types");
            JSONObject type = types.getJSONObject(sum % types.size());
            JSONArray history = data.getJSONArray("history");
            JSONObject diagnosis = new JSONObject();
            diagnosis.put("historyId", "h" + (history.size() + 1));
            diagnosis.put("userId", req.param("userId"));
            diagnosis.put("type", type.getString("type"));
            history.add(diagnosis);
            JSONObject detail = new JSONObject();
            detail.put("historyId", diagnosis.getString("historyId"));
            detail.put("features", type.getString("features"));
            detail.put("conditioning", type.getString("conditioning"));
            JSONObject result = new JSONObject();
            result.put("type", type.getString("type"));
            result.put("detail", detail);
            return answer("success", result);
        });
        // feedback on a diagnosis: one made here ("history") or a past record of the person ("records")
        server.route("schedule/schedule-manager/imgDiff/feedback", req -> {
            JSONObject diagnosis = null;
            for (Object o : data(server).getJSONArray("history")) {
                if (((JSONObject) o).getString("historyId").equals(req.param("historyId"))) {
                    diagnosis = (JSONObject) o;
                }
            }
            for (Object o : diagnosis == null ? data(server).getJSONArray("records") : new JSONArray()) {
                if (((JSONObject) o).getString("id").equals(req.param("historyId"))) {
                    diagnosis = (JSONObject) o;
                }
            }
            if (diagnosis == null) {
                return answer("no such diagnosis", null);
            }
            diagnosis.put("states", req.intParam("states", 0));
            diagnosis.put("feedback", req.param("detail", ""));
            diagnosis.put("feedbackUserId", req.param("userId"));
            return answer("success", null);
        });
    }

    static JSONObject data(StubServer server) {
        return server.seed("tongue");
    }

    static JSONObject answer(String msg, Object data) {
        JSONObject answer = new JSONObject();
        answer.put("recode", "success".equals(msg) ? 0 : 1);
        answer.put("msg", msg);
        answer.put("data", data);
        return answer;
    }
}
