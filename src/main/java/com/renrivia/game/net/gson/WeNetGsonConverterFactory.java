/*
 * Plugs a Gson instance into Retrofit. Request parameters are written as UTF-8 JSON bodies, and
 * replies are parsed by WeNetGsonResponseBodyConverter. Each converter asks the shared Gson for a
 * TypeAdapter of the declared type, so requests and replies use the same configuration and
 * registered adapters. The factory holds nothing but the Gson, and the converters keep no state
 * between calls.
 */
package com.renrivia.game.net.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Buffer;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Gson converters for Retrofit: request bodies are written as JSON, replies are read by
 * WeNetGsonResponseBodyConverter.
 */
public final class WeNetGsonConverterFactory extends Converter.Factory {

    /**
     * Every request body carries this content type, whatever the parameter type.
     */
    private static final MediaType MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");

    private final Gson gson;

    /**
     * Uses a default Gson, with no custom adapters or naming policy.
     */
    public static WeNetGsonConverterFactory create() {
        return create(new Gson());
    }

    public static WeNetGsonConverterFactory create(Gson gson) {
        // Fails when the factory is set up rather than on the first request.
        if (gson == null) throw new NullPointerException("gson == null");
        return new WeNetGsonConverterFactory(gson);
    }

    private WeNetGsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
                                                            Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new WeNetGsonResponseBodyConverter<>(gson, adapter);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                          Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations,
                                                          Retrofit retrofit) {
        final TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new RequestBodyConverter<>(gson, adapter);
    }

    private static final class RequestBodyConverter<T> implements Converter<T, RequestBody> {
        private final Gson gson;
        private final TypeAdapter<T> adapter;

        RequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
            this.gson = gson;
            this.adapter = adapter;
        }

        @Override
        public RequestBody convert(T value) throws IOException {
            Buffer buffer = new Buffer();
            // Writes through a UTF-8 writer into an in-memory Okio buffer, which matches the
            // charset declared in MEDIA_TYPE.
            Writer writer = new OutputStreamWriter(buffer.outputStream(), StandardCharsets.UTF_8);
            JsonWriter jsonWriter = gson.newJsonWriter(writer);
            adapter.write(jsonWriter, value);
            // Closing flushes the writer into the buffer; reading the buffer before this could
            // miss the tail of the JSON.
            jsonWriter.close();
            // The whole body is built in memory before sending, so its length is known up front.
            return RequestBody.create(MEDIA_TYPE, buffer.readByteString());
        }
    }
}
