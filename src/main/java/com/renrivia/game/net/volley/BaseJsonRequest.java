/*
 * Volley request that decodes the JSON response body with Gson into the type argument of its
 * listener, and reports success or a parse error to that same listener. Constructors pick a call
 * with no body or a POST with a string body, which can be declared as form-encoded.
 */
package com.renrivia.game.net.volley;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class BaseJsonRequest<T> extends JsonRequest<T> {
    private final String TAG = getClass().getSimpleName();
    BaseOnHttpListener<T> listener;
    boolean isForm;

    /**
     * The body is null, so nothing is sent; the listener acts as both the success and the error
     * callback.
     */
    public BaseJsonRequest(int method, String url, BaseOnHttpListener<T> listener) {
        super(method, url, null, listener, listener);
        this.listener = listener;
    }

    public BaseJsonRequest(String url, String body, BaseOnHttpListener<T> listener) {
        this(url, body, listener,false);
    }

    /**
     * isForm only changes the declared content type; the body string is sent exactly as given.
     */
    public BaseJsonRequest(String url, String body, BaseOnHttpListener<T> listener, boolean isForm) {
        super(Method.POST, url, body, listener, listener);
        this.listener = listener;
        this.isForm = isForm;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {

        // Replaces Volley's default headers with an empty map, so no extra headers are sent.
        Map<String, String> header = new HashMap<>();
        return header;
    }

    @Override
    public String getBodyContentType() {
        if (isForm){
            return "application/x-www-form-urlencoded";
        } else {
            return super.getBodyContentType();
        }
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {

        // 响应类型取自监听器的泛型参数
        Type type = resolveResponseType(listener.getClass());
        Gson gson = new Gson();
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        ByteArrayInputStream buff = new ByteArrayInputStream(response.data);
        // No charset is given, so the bytes are read with the platform default charset.
        InputStreamReader ss = new InputStreamReader(buff);
        JsonReader it = gson.newJsonReader(ss);
        try {
            T obj = (T) adapter.read(it);
            return Response.success(obj, HttpHeaderParser.parseCacheHeaders(response));
        } catch (IOException e) {
            e.printStackTrace();
            return Response.error(new ParseError(e));
        }

    }

    /**
     * First tries the superclass's first type argument, then a directly implemented
     * BaseOnHttpListener<X>. For an anonymous interface implementation the superclass is Object,
     * so the interface path gives X.
     */
    private static Type resolveResponseType(Class<?> cls) {
        Type superType = cls.getGenericSuperclass();
        if (superType instanceof ParameterizedType) {
            return ((ParameterizedType) superType).getActualTypeArguments()[0];
        }
        for (Type t : cls.getGenericInterfaces()) {
            if (t instanceof ParameterizedType
                    && ((ParameterizedType) t).getRawType() == BaseOnHttpListener.class) {
                return ((ParameterizedType) t).getActualTypeArguments()[0];
            }
        }
        return Object.class;
    }
}
