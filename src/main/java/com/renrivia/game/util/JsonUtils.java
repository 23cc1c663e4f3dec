package com.renrivia.game.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {

    /**
     * 获取JSONObject，只识别容器对象中单层的key
     *
     * @param jsonObject 容器对象
     * @param field      要获取对象的key值
     * @param defValue   默认值
     * @return 获取到的对象，获取不到时返回默认值
     */
    public static JSONObject getJSONObject(JSONObject jsonObject, String field, JSONObject defValue) {
        try {
            // A missing key, a JSON null, or a value of another type all give back defValue.
            if (jsonObject.has(field) && !jsonObject.isNull(field)) {
                defValue = jsonObject.getJSONObject(field);
            }
        } catch (JSONException e) {
        }
        return defValue;
    }

    /**
     * 获取JSONArray，只识别容器对象中单层的key
     *
     * @param jsonObject 容器对象
     * @param field      要获取对象的key值
     * @param defValue   默认值
     * @return 获取到的数组，获取不到时返回默认值
     */
    public static JSONArray getJSONArray(JSONObject jsonObject, String field, JSONArray defValue) {
        try {
            if (jsonObject.has(field) && !jsonObject.isNull(field)) {
                defValue = jsonObject.getJSONArray(field);
            }
        } catch (JSONException e) {
        }
        return defValue;
    }

    /**
     * 获取String类型数据
     * @param json 容器对象
     * @param key 以.分隔的路径，如 object.key 或 array.index
     * @param defValue 获取不到数据时候返回
     * @return 获取到的数据
     */
    public static String getString(JSONObject json, String key, String defValue) {
        return getValue(json, key, defValue, String.class);
    }

    /**
     * 获取int类型数据
     * @param json 容器对象
     * @param key 以.分隔的路径，如 object.key 或 array.index
     * @param defValue 获取不到数据时候返回
     * @return 获取到的数据
     */
    public static int getInt(JSONObject json, String key, int defValue) {
        return getValue(json, key, defValue, Integer.class);
    }

    /**
     * 获取boolean类型数据
     * @param json 容器对象
     * @param key 以.分隔的路径，如 object.key 或 array.index
     * @param defValue 获取不到数据时候返回
     * @return 获取到的数据
     */
    public static boolean getBoolean(JSONObject json, String key, boolean defValue) {
        return getValue(json, key, defValue, Boolean.class);
    }

    /**
     *
     * @param json 容器对象
     * @param key 以.分隔的路径，如 object.key 或 array.index
     * @param defValue 获取不到数据时候返回
     * @param type 获取对应类型数据
     * @return 获取到的数据
     * @param <T> 数据类型
     */
    private static <T> T getValue(JSONObject json, String key, T defValue, Class<T> type) {
        //对象或者数组
        Object current = json;
        try {
            //按.分割key，逐级取值，循环结束后current即为目标值
            for (String part : key.split("\\.")) {
                //当前节点不是对象
                if (!(current instanceof JSONObject)) {
                    //当前节点为数组，part为下标
                    if (current instanceof JSONArray) {
                        // A part that is not a number throws NumberFormatException, which is
                        // caught below and yields defValue.
                        int index = Integer.parseInt(part);
                        //数组越界时返回默认值
                        JSONArray array = (JSONArray) current;
                        // Negative or too-large indexes return defValue, e.g. index 3 on a
                        // length-3 array.
                        if (index >= 0 && index < array.length()) {
                            //current存储数组摘取数据
                            current = array.get(index);
                        } else {
                            return defValue;
                        }
                    } else {
                        // The path continues past a leaf value such as a string or number, so
                        // there is nothing to descend into.
                        return defValue;
                    }
                } else {
                    //当前节点为对象，按key取值
                    JSONObject obj = (JSONObject) current;
                    // A key holding JSON null is treated like a missing key, so null is never
                    // returned from a present key.
                    if (obj.has(part) && !obj.isNull(part)) {
                        current = obj.get(part);
                    } else {
                        return defValue;
                    }
                }
            }
            // An empty key still splits into one empty part, so it is looked up as the key "".
            if (type.isInstance(current)) {
                //是指定类型
                return (T) current;
            } else if (type == Integer.class && current instanceof Number) {
                //是数字类型但不是指定类型，转换为Integer
                return (T) Integer.valueOf(((Number) current).intValue());
            } else if (type == Boolean.class && current instanceof Boolean) {
                //是布尔类型
                return (T) current;
            } else if (type == String.class) {
                //默认String转换
                return (T) String.valueOf(current);
            }
        } catch (JSONException | NumberFormatException | ArrayIndexOutOfBoundsException e) {
            // 忽略异常，返回默认值
        }
        return defValue;
    }
}
