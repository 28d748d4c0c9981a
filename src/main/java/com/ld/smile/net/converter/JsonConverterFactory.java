/*
 * Builds the Retrofit converters for request and response bodies from one Gson instance. For each
 * declared type it looks up Gson's TypeAdapter and wraps it, so outgoing bodies go through
 * JsonRequestConverter and incoming bodies go through JsonResponseConverter with its code check.
 */
package com.ld.smile.net.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Gson 的 Retrofit 转换工厂，响应体由 {@link JsonResponseConverter} 解析并处理服务端错误码。
 */
public final class JsonConverterFactory extends Converter.Factory {
    private final Gson gson;
    private JsonConverterFactory(Gson gson){
            this.gson= gson;
    }

    /**
     * This is the only way to get a factory, because the constructor is private; it uses a plain
     * Gson with no custom settings.
     */
    public static JsonConverterFactory createDefault()
    {
            Gson gson = new Gson();
            return new JsonConverterFactory(gson);
    }

    @Override
    public final  Converter<?, RequestBody> requestBodyConverter(Type type,
                                                                 Annotation[] parameterAnnotations,
                                                                 Annotation[] methodAnnotations,
                                                                 Retrofit retrofit
    ) {
            // The adapter is resolved from the full generic type, so parameterized body types keep
            // their type arguments.
            TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
            return new JsonRequestConverter<>(gson, adapter);
    }

  @Override
  public final  Converter<ResponseBody, ?> responseBodyConverter(Type type,
                                                                       Annotation[] annotations,
                                                                       Retrofit retrofit) {
          TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
          return new JsonResponseConverter<>(gson, adapter);
  }
}
