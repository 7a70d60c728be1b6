/*
 * Converts org.json text into plain nested HashMap and ArrayList values, and edits a meal-plan map
 * held in that form. parseJSONString is the entry point. parseJSONObject and parseJSONArray each
 * pass every child to parseUnknowObjectToJson, which recurses into nested objects and arrays and
 * leaves other values as they are. _removeFood works on the lunch and dinner lists of such a map:
 * it drops staple-food entries and appends an exercise entry built by _getPlayInfo.
 */
package com.calnodor.mlyy2.mlyy.tools;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MlyyJson {


    /**
     * 将JSONObject转换成Map对象<br>
     * 格式为：{key1:values1,key2:values2,...,{key1:values1,key2:values2,...}，...}<br>
     *
     * @param json 需要转换的JSONObject
     * @return
     */
    private static HashMap<String, Object> parseJSONObject(JSONObject json) {
        // names() is null for an empty object, which yields an empty map. A key whose read fails
        // is logged and left out.
        JSONArray keys = json.names();
        HashMap<String, Object> map = new HashMap<String, Object>();

        if (keys != null) {
            for (int i = 0; i < keys.length(); i++) {
                String key = null;

                try {
                    key = keys.getString(i);
                    Object value = json.get(key);

                    // 递归分解
                    value = parseUnknowObjectToJson(value);

                    map.put(key, value);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return map;
    }

    /**
     * 将json格式的字符串转换成Map对象<br>
     * 格式为：{key1:values1,key2:values2,...,{key1:values1,key2:values2,...}，...}<br>
     * @param json
     * @return 解析失败时返回空Map
     */
    public static HashMap<String, Object> parseJSONString(String json) {
        // Invalid JSON is swallowed and reported only as an empty map, so callers cannot tell it
        // apart from "{}".
        try {
            JSONObject obj = new JSONObject(json);
            return parseJSONObject(obj);
        } catch (JSONException e) {
        }
        return new HashMap<String, Object>();
    }

    /**
     * 将json数组解析
     * 每个元素
     * @param json
     * @return
     */
    private static ArrayList<Object> parseJSONArray(JSONArray json) {
        ArrayList<Object> list = new ArrayList<Object>();
        // A failing element is logged and skipped, so the list can be shorter than the source
        // array and later indices shift.
        for (int i = 0, size = json.length(); i < size; i++) {
            try {
                Object value = parseUnknowObjectToJson(json.get(i));
                list.add(value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    /**
     * 将对象解析
     * 同时对JSONArray 和JSONObject进行判断
     *
     * @param value
     * @return
     */
    private static Object parseUnknowObjectToJson(Object value) {
        // 可能是json对象,也可能是json数组
        if (value instanceof JSONObject) {
            value = parseJSONObject((JSONObject) value);
        } else if (value instanceof JSONArray) {
            value = parseJSONArray((JSONArray) value);
        }
        return value;
    }

    /***
     * 去除午餐和晚餐中的主食并添加运动
     * @return
     */
    public static HashMap<String, Object> _removeFood(HashMap<String, Object> map) {
        // Mutates and returns the same map. It needs "午餐" and "晚餐" lists whose entries all have a
        // "name"; otherwise a NullPointerException or ClassCastException occurs. For example, a
        // lunch list with entries named 主食 and 汤 ends up holding 汤 plus the 运动 entry.
        ArrayList<HashMap<String, String>> lunch = new ArrayList<>();
        /**
         * 替换午餐
         */
        for (HashMap<String, String> hs : (ArrayList<HashMap<String, String>>) map.get("午餐")) {
            if (!hs.get("name").equals("主食")) {
                lunch.add(hs);
            }
        }
        lunch.add(_getPlayInfo());
        map.put("午餐", lunch);
        //新建列表用于晚餐
        lunch = new ArrayList<>();
        //获取传入的晚餐list
        for (HashMap<String, String> hs : (ArrayList<HashMap<String, String>>) map.get("晚餐")) {
            if (!hs.get("name").equals("主食")) {
                lunch.add(hs);
            }
        }
        // Each meal gets its own fresh exercise map, so the two appended entries are separate
        // objects.
        lunch.add(_getPlayInfo());
        map.put("晚餐", lunch);
        //返回替换后的map
        return map;
    }

    /**
     * 获取运动信息
     *
     * @return
     */
    private static HashMap<String, String> _getPlayInfo() {
        HashMap<String, String> map = new HashMap<>();
        map.put("name", "运动");
        map.put("dose", "15分钟");
        map.put("mark", "");
        return map;
    }
}
