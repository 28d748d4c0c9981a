// Stand-in for the Alibaba Cloud HTTPDNS SDK (com.alibaba.sdk.android.httpdns, not served): runs
// one HttpRequest over HttpURLConnection and parses a 200 answer; any other status is a
// RequestException.
package com.alibaba.sdk.android.httpdns.fetch;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;

public class Task<T> {
    private static final int TIMEOUT_MS = 5_000;

    final HttpRequest request;
    final ResponseParser<T> parser;

    public Task(HttpRequest request, ResponseParser<T> parser) {
        this.request = request;
        this.parser = parser;
    }

    public HttpRequest getRequest() {
        return request;
    }

    public T execute() throws RequestException, IOException, JSONException {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
        connection.setConnectTimeout(TIMEOUT_MS);
        connection.setReadTimeout(TIMEOUT_MS);
        try {
            int status = connection.getResponseCode();
            InputStream in = status == HttpURLConnection.HTTP_OK ? connection.getInputStream() : connection.getErrorStream();
            String body = in == null ? "" : read(in);
            if (status != HttpURLConnection.HTTP_OK) {
                throw new RequestException(status, body);
            }
            return parser.parse(request.getServerIp(), body);
        } finally {
            connection.disconnect();
        }
    }

    public void prepareRetry() {
        request.newTrace();
    }

    private static String read(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = input.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString(StandardCharsets.UTF_8.name());
        }
    }
}
