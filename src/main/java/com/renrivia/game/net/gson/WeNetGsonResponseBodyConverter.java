/*
 * Converts a Retrofit response body into the target type by first reworking it as JSON. Bodies
 * whose success flags are both false lose their data field, and Gson then reads the result. Any
 * failure during parsing or reading yields null instead of an exception, and the body is closed in
 * every case.
 */
package com.renrivia.game.net.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Converter;

public class WeNetGsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    /**
     * Fixed failure body with code -1 and isSuccess false, parsed when the first parse attempt
     * fails.
     */
    private String ERROR = "{\n" +
            "\t\"code\": -1,\n" +
            "\t\"isSuccess\": false,\n" +
            "\t\"message\": \"数据解析异常\"\n" +
            "}";

    private final Gson gson;
    private final TypeAdapter<T> adapter;

    WeNetGsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        // The whole body is read into memory so it can be rebuilt as JSON before Gson reads it.
        String resultJson = value.string();
        try {
            Reader reader = runParse(false, resultJson, value);
            if (reader == null) return null;
            JsonReader jsonReader = gson.newJsonReader(reader);
            return adapter.read(jsonReader);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            value.close();
        }
    }

    private Reader runParse(boolean isRetry,String resultJson, ResponseBody value) {
        try {
            JSONObject jsonObject = new JSONObject(resultJson);
            // 请求失败时丢弃 data 字段
            if (!(jsonObject.optBoolean("isSuccess") | jsonObject.optBoolean("success"))){
                jsonObject.remove("data");
            }
            resultJson = jsonObject.toString();
            MediaType mediaType = value.contentType();
            Charset charset = mediaType != null ? mediaType.charset(UTF_8) : UTF_8;
            ByteArrayInputStream inputStream = new ByteArrayInputStream(resultJson.getBytes());
            // Both branches of the ternary yield UTF-8, so the reader always decodes as UTF-8
            // whatever charset the body declares.
            return new InputStreamReader(inputStream, !UTF_8.equals(charset) ? UTF_8 : charset);
        } catch (Exception e) {
            // After a first failure the fixed error body is parsed as well, and null is returned
            // in both cases.
            if (!isRetry){
                runParse(true,ERROR,value);
            }else {
                e.printStackTrace();
            }
            return null;
        }
    }
}
