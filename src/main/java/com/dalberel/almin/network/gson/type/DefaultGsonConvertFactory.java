package com.dalberel.almin.network.gson.type;

import com.dalberel.almin.network.errorhandle.RetrofitException;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Gson converter for the server's envelope {status, message, data}: status 1 gives the data,
 * read as the service method's type; any other status is a business error that keeps the
 * status as its code and the message as its text. Request bodies are written as plain JSON.
 */
public class DefaultGsonConvertFactory extends Converter.Factory {

    private static final int STATUS_SUCCESS = 1;

    private final Gson mGson;
    private final GsonConverterFactory mRequestConverterFactory;

    private DefaultGsonConvertFactory(Gson gson) {
        mGson = gson;
        mRequestConverterFactory = GsonConverterFactory.create(gson);
    }

    public static DefaultGsonConvertFactory create() {
        return new DefaultGsonConvertFactory(new Gson());
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return (Converter<ResponseBody, Object>) body -> {
            try {
                JsonObject envelope = JsonParser.parseString(body.string()).getAsJsonObject();
                int status = envelope.get("status").getAsInt();
                if (status != STATUS_SUCCESS) {
                    JsonElement message = envelope.get("message");
                    throw RetrofitException.businessError(status,
                            message == null || message.isJsonNull() ? "" : message.getAsString());
                }
                return mGson.fromJson(envelope.get("data"), type);
            } finally {
                body.close();
            }
        };
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        return mRequestConverterFactory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }
}
