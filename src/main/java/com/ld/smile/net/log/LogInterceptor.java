package com.ld.smile.net.log;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/**
 * Logs each request and its response (line, headers when asked, and text bodies) through LogSink at
 * the configured priority, under separate request and response tags.
 */
public final class LogInterceptor implements Interceptor {
    private final int level;
    private final boolean logHeaders;
    private final String requestTag;
    private final String responseTag;
    private final LogSink sink;

    private LogInterceptor(Builder builder) {
        this.level = builder.level;
        this.logHeaders = builder.logHeaders;
        this.requestTag = builder.requestTag;
        this.responseTag = builder.responseTag;
        this.sink = builder.sink;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        StringBuilder req = new StringBuilder(requestTag).append(": ")
                .append(request.method()).append(' ').append(request.url());
        if (logHeaders) {
            appendHeaders(req, request.headers());
        }
        RequestBody body = request.body();
        if (body != null && isText(body.contentType())) {
            Buffer buffer = new Buffer();
            body.writeTo(buffer);
            req.append("\n").append(buffer.readString(StandardCharsets.UTF_8));
        }
        sink.log2(level, req.toString());

        long start = System.nanoTime();
        Response response = chain.proceed(request);
        long tookMs = (System.nanoTime() - start) / 1_000_000L;
        StringBuilder res = new StringBuilder(responseTag).append(": ")
                .append(response.code()).append(' ').append(request.url()).append(" (").append(tookMs).append("ms)");
        if (logHeaders) {
            appendHeaders(res, response.headers());
        }
        ResponseBody responseBody = response.body();
        if (responseBody != null && isText(responseBody.contentType())) {
            res.append("\n").append(response.peekBody(1024 * 1024).string());
        }
        sink.log2(level, res.toString());
        return response;
    }

    private static void appendHeaders(StringBuilder sb, Headers headers) {
        for (int i = 0; i < headers.size(); i++) {
            sb.append("\n").append(headers.name(i)).append(": ").append(headers.value(i));
        }
    }

    private static boolean isText(MediaType type) {
        if (type == null) return true;
        String subtype = type.subtype().toLowerCase();
        return "text".equals(type.type()) || subtype.contains("json") || subtype.contains("xml")
                || subtype.contains("x-www-form-urlencoded");
    }

    public static final class Builder {
        private int level = LogLevel2.LEVEL_INFO;
        private boolean logHeaders;
        private String requestTag = "request";
        private String responseTag = "response";
        private LogSink sink = (priority, message) -> LogHelper.log(priority, "LDSdk", message);

        public Builder setLevel(int level) {
            this.level = level;
            return this;
        }

        public Builder logHeaders() {
            this.logHeaders = true;
            return this;
        }

        public Builder requestTag(String tag) {
            this.requestTag = tag;
            return this;
        }

        public Builder responseTag(String tag) {
            this.responseTag = tag;
            return this;
        }

        public Builder sink(LogSink sink) {
            this.sink = sink;
            return this;
        }

        public LogInterceptor build() {
            return new LogInterceptor(this);
        }
    }
}
