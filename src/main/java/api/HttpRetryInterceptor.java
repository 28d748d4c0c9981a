package api;

import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.prinono.cloud.core.server.exception.CancelException;

import app.log.AppLogger;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

import app.prefs.HashUtil;
import app.prefs.RsaUtil;
import app.prefs.JumpUtils;
import app.prefs.HttpUtil;

import kotlin.Pair;

import com.blankj.utilcode.util.EncryptUtils;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.Okio;

import org.json.JSONArray;
import org.json.JSONObject;

public class HttpRetryInterceptor implements Interceptor {
    public static final String TAG = "Http--HttpRetryInterceptor:";
    public static volatile Map<String,String> remoteConfig;
    public static final Byte lock = 0x00;

    public static final Map<String, Set<String>> backIpCache = new ConcurrentHashMap<>();

    public static final String publicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCSDpGPWCM1K7kbAJtCjUNLiabvCK/P8jupM5xlDnTiVbew399/eGWapjcS/S2Bq8BL3zxz4U32XJLN3T205IZAYCJeEU3aOxAXx9SoCBGkVWQkZnxhfZOU7aOtddfSkhNtWA8BH2nsUHvrjHBtwIYTDK3NA5K0q04DZgpg6lxJ7QIDAQAB";
    public static final byte[] publicKeyBytes = Base64.decode(publicKey, Base64.NO_WRAP);
    public static final String reportStreamPath = "loglow/ra/reportStreamInfo";

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        String url = request.url().toString();
        String old = matchHost(url);
        if (old != null) {
            try {
                return chain.proceed(request);
            } catch (Throwable e) {
                AppLogger.infoSafe(TAG, "intercept error ==> url: %s msg: %s", url, e);
                if (!isCanceled(e)) {
                    try {
                        return retryRequest(chain, request, old, url);
                    } catch (IOException ex) {
                        AppLogger.infoSafe(TAG, "getResponse error ==> url: %s msg: %s", url, e);
                    }
                }
                throw e;
            }
        }
        return chain.proceed(request);
    }

    @Nullable
    public static String matchHost(String url) {
        return url.contains("primary.backend.example") ? "primary.backend.example" :
                url.contains("records.backend.example") ? "records.backend.example" :
                url.contains("billing.backend.example") ? "billing.backend.example" : null;
    }

    public static boolean isCanceled(Throwable th) {
        String msg = th.getMessage();
        return msg != null && msg.contains("Canceled");
    }

    public static Response retryRequest(@NonNull Chain chain, Request request, String old, String url) throws IOException {
        Response response = tryUseIps(chain, request, old, url);
        if (response != null) return response;

        response = tryUseSocket(request, old, url);
        if (response != null) return response;

        throw new IOException("Try error");
    }

    @Nullable
    public static Response tryUseSocket(Request request, String old, String url) {
        if (url.contains(reportStreamPath)) return null;
        if (remoteConfig == null) {
            synchronized (lock) {
                if (remoteConfig == null) {
                    loadConfig();
                    AppLogger.infoSafe(TAG, "tryUseSocket: %s", getSocketIps());
                }
            }
        }
        List<String> socketIps = getSocketIps();
        for (String ip2http : socketIps) {
            String ip = "203.0.113.30";
            int port = 8123;
            if (ip2http.contains(":")) {
                String[] parts = ip2http.split(":");
                ip = parts[0];
                port = Integer.parseInt(parts[1]);
            }

            Socket socket = null;
            String scheme = request.url().scheme();
            String path = request.url().encodedPath();
            String method = request.method();
            try {
                // 创建Socket并连接
                socket = new Socket();
                AppLogger.infoSafe(TAG, "tryUseSocket connect(%s:%s) path: %s thread: %s", ip, port, path, Thread.currentThread().getId());
                socket.connect(new InetSocketAddress(ip, port), 5000);
                socket.setSoTimeout(5000);
                socket.setKeepAlive(true);
                socket.setTcpNoDelay(true);          // 禁用Nagle算法，提高实时性
                socket.setReuseAddress(true);        // 地址重用
                socket.setSendBufferSize(1024);
                socket.setReceiveBufferSize(1024);
                // 创建输入输出流
                DataOutputStream out = new DataOutputStream(socket.getOutputStream());
                DataInputStream in = new DataInputStream(socket.getInputStream());

                // 发送消息
                sendRequestBytes(out, request, method, scheme, path, old, ip);
                AppLogger.infoSafe(TAG, "sendMessage path: %s", path);

                // 接收回复
                byte[] rawBytes = readResponseBytes(in, path);
                if (rawBytes != null) {
                    AppLogger.infoSafe(TAG, "receiveMessage path: %s", path);
                    return parseRawResponse(request, rawBytes);
                }
            } catch (IOException e) {
                AppLogger.infoSafe(TAG, "tryUseSocket error ==> %s path: %s", e, path);
            } finally {
                // 确保关闭所有资源
                if (socket != null) {
                    try {
                        socket.close();
                    } catch (IOException e) {
                        AppLogger.infoSafe(TAG, "tryUseSocket error ==> %s path: %s", "close socket", path);
                    }
                }
            }
        }
        return null;
    }

    public static @Nullable byte[] readResponseBytes(DataInputStream in, String path) throws IOException {
        int rawLength = in.readInt();
        byte[] rawBytes = new byte[rawLength];
        int read = 0;
        while (read < rawLength) {
            int r = in.read(rawBytes, read, rawLength - read);
            if (r == -1) break;
            read += r;
        }
        if (read == rawLength) {
            try {rawBytes = RsaUtil.decryptByPublicKey(rawBytes, publicKeyBytes); rawBytes = JumpUtils.unpack(rawBytes); return rawBytes; }
            catch (Throwable e) { AppLogger.infoSafe(TAG, "tryUseSocket response error path: %s error: %s", path, e); }
        }
        return null;
    }

    public static List<String> getSocketIps() {
        Set<String> ips = new HashSet<>();
        try {
            if (remoteConfig != null && remoteConfig.containsKey("ip2http")) {
                String ip2http = remoteConfig.get("ip2http");
                if (ip2http != null && ip2http.contains(",")) {
                    Collections.addAll(ips, ip2http.split(","));
                } else {
                    ips.add(ip2http);
                }
            }
        } catch (Throwable e) {
            AppLogger.infoSafe(TAG, "getSocketIps e:" + e);
        }
        List<String> socketIps = new ArrayList<>(ips);
        socketIps.add("203.0.113.20:443");
        return socketIps;
    }

    public static Set<String> getHdIps() {
        try {
            Set<String> ips = new HashSet<>();
            if (remoteConfig != null && remoteConfig.containsKey("hd_ipport")) {
                String string = remoteConfig.get("hd_ipport");
                if (string != null && string.contains(",")) {
                    Collections.addAll(ips, string.split(","));
                } else {
                    ips.add(string);
                }
            }
            ips.add("203.0.113.10");
            return ips;
        } catch (Throwable e) {
            AppLogger.infoSafe(TAG, "getHDHttpIps:" + e);
            return null;
        }
    }

    public static void loadConfig() {
        if (remoteConfig != null) return;
        try {
            AppLogger.infoSafe(TAG, "loadConfigInfo start");
            String result = HttpUtil.request("https://cloud-mirror.backend.example/rc/appTempParam.data", "GET", null);
            AppLogger.infoSafe(TAG, "loadConfigInfo from myhuaweicloud result: %s", result);
            if (result.startsWith("Error")) {
                result = HttpUtil.request("https://backup-mirror.backend.example/rc/appTempParam.data", "GET", null);
                AppLogger.infoSafe(TAG, "loadConfigInfo from backup-mirror result: %s", result);
            }
            if (!result.startsWith("Error")) remoteConfig = new Gson().fromJson(result, new TypeToken<Map<String, String>>() {}.getType());
            AppLogger.infoSafe(TAG, "loadConfigInfo end");
        } catch (Throwable e) {
            AppLogger.infoSafe(TAG, "loadConfigInfo error: %s", e);
        }
    }

    @Nullable
    public static Response tryUseIps(@NonNull Chain chain, Request request, String old, String url) throws CancelException {
        Set<String> ips = backIpCache.get(old);
        if (ips == null) {
            synchronized (lock) {
                ips = backIpCache.get(old);
                if (ips == null) {
                    loadConfig();
                    Set<String> hdIps = getHdIps();
                    if (hdIps != null) {
                        Set<String> set = fetchBackIps(old, hdIps).get(old);
                        backIpCache.put(old, set);
                        ips = set;
                    }
                    AppLogger.infoSafe(TAG, "tryUseIps: %s", backIpCache);
                }
            }
        }
        if (ips != null) {
            for (String ip : ips) {
                Request.Builder builder = request.newBuilder();
                String newUrl = url.replace(old, ip);
                builder.url(newUrl);
                AppLogger.infoSafe(TAG, "tryUseIps request newUrl: %s", newUrl);
                try {
                    Response response = chain.proceed(builder.build());
                    AppLogger.infoSafe(TAG, "tryUseIps response newUrl: %s", newUrl);
                    return response;
                } catch (Throwable e) {
                    if (isCanceled(e)) {
                        String msg = "User Canceled";
                        AppLogger.infoSafe(TAG, "tryUseIps error ==> msg: %s url: %s", msg, url);
                        throw new CancelException(msg);
                    }
                    AppLogger.infoSafe(TAG, "tryUseIps error ==> msg: %s url: %s", e, newUrl);
                }
            }
        }
        return null;
    }

    public static Map<String, Set<String>> fetchBackIps(String host, Set<String> hdIps) {
        AppLogger.infoSafe(TAG, "getBackIps2 start: %s ipList: %s", host, hdIps);
        Map<String, Set<String>> result = new HashMap<>();
        Set<String> ips = result.computeIfAbsent(host, HttpRetryInterceptor::newIpSet);
        for (String hdIp : hdIps) {
            String result2 = queryIpList(host, hdIp);
            AppLogger.infoSafe(TAG, "getBackIps2 result: %s", result2);
            try {
                JSONObject jsonObject = new JSONObject(result2);
                int code = jsonObject.optInt("code");
                if (code == 200) {
                    JSONObject data = jsonObject.optJSONObject("data");
                    JSONArray array = data != null ? data.optJSONArray("ips") : null;
                    for (int i = 0; i < (array != null ? array.length() : 0); i++) {
                        ips.add(array.optString(i));
                    }
                    break;
                }
            } catch (Throwable e) {
                AppLogger.infoSafe(TAG, "getBackIps2 error: %s", e.getMessage());
            }
        }
        return result;
    }

    public static byte[] buildEncryptedRequest(Headers headers, RequestBody body, String method, String path, String scheme, String host, String ip) {
        long contentLength = 0;
        String result = "";
        String contentType = "application/json";
        try {
            if (body != null) {
                contentLength = body.contentLength();
                Buffer buffer = new Buffer();
                body.writeTo(buffer);
                Charset charset = StandardCharsets.UTF_8;
                MediaType mediaType = body.contentType();
                if (mediaType != null) {
                    contentType = mediaType.type();
                    charset = mediaType.charset(StandardCharsets.UTF_8);
                }
                result = charset != null ? buffer.readString(charset) : "";
            }
        } catch (Throwable e) {
            AppLogger.infoSafe(TAG, "getHttpBytes path: %s error: %s", path, e);
        }
        String rawRequest = method + " " + path + " " + Protocol.HTTP_1_1 + "\r\n" +
                "Target: " + scheme + "://" + host + "\r\n" +
                "Content-Type: " + contentType + "\r\n" +
                "Accept: " + "*/*" + "\r\n" +
                "Cache-Control: " + "no-cache" + "\r\n" +
                "Host: " + ip + "\r\n" +
                "Accept-Encoding: " + "gzip, deflate, br" + "\r\n" +
                "Connection: " + "keep-alive" + "\r\n" +
                "Content-Length: " + contentLength + "\r\n";
        for (Pair<? extends String, ? extends String> header : headers) {
            rawRequest += header.getFirst() + ": " + header.getSecond() + "\r\n";
        }
        rawRequest += "\r\n" + result;
        try {
            return EncryptUtils.encryptRSA(rawRequest.getBytes(StandardCharsets.UTF_8), publicKeyBytes, 1024, "RSA/ECB/PKCS1Padding");
        } catch (Throwable e) {
            AppLogger.infoSafe(TAG, "getHttpBytes path: %s error: %s", path, e);
        }
        return null;
    }

    public static void sendRequestBytes(DataOutputStream out, Request request, String method, String scheme, String path, String host, String ip) throws IOException {
        byte[] httpBytes = buildEncryptedRequest(request.headers(), request.body(), method, path, scheme, host, ip);
        if (httpBytes != null) {
            out.writeInt(httpBytes.length);
            out.write(httpBytes);
        }
    }

    public static Response parseRawResponse(Request request, byte[] rawBytes) throws IOException {
        BufferedSource source = Okio.buffer(Okio.source(new ByteArrayInputStream(rawBytes)));
        String[] statusParts = source.readUtf8LineStrict().split(" ", 3);
        Protocol protocol = Protocol.get(statusParts[0].toLowerCase());
        int code = Integer.parseInt(statusParts[1]);
        String message = statusParts[2];
        Headers.Builder headerBuilder = new Headers.Builder();
        while (true) {
            String headerLine = source.readUtf8LineStrict();
            if (headerLine.isEmpty()) break;
            int separator = headerLine.indexOf(":");
            if (separator == -1) continue;
            String headerName = headerLine.substring(0, separator).trim();
            String headerValue = headerLine.substring(separator + 1).trim();
            headerBuilder.add(headerName, headerValue);
        }
        Headers headers = headerBuilder.build();
        String contentLengthValue = headers.get("Content-Length");
        AppLogger.infoSafe(TAG, "createResponseFromByteArray contentLength: " + contentLengthValue);
        if (contentLengthValue != null) {
            byte[] bodyBytes = new byte[Integer.parseInt(contentLengthValue)];
            source.readFully(bodyBytes);
            String contentTypeValue = headers.get("Content-Type");
            MediaType contentType1 = request.body() != null ? request.body().contentType() : null;
            MediaType contentType = contentTypeValue != null ? MediaType.parse(contentTypeValue) : contentType1;
            ResponseBody body = ResponseBody.create(bodyBytes, contentType);
            return new Response.Builder()
                    .request(request)
                    .protocol(protocol)
                    .code(code)
                    .message(message)
                    .headers(headers)
                    .body(body)
                    .build();
        }
        return null;
    }

    public static Set<String> newIpSet(String key) {
        return new HashSet<>();
    }

    public static String queryIpList(@NonNull String host, String ip) {
        Map<String, String> params = new HashMap<>();
        params.put("domain", host);
        params.put("clienttypeno", "1");
        params.put("clientversion", "1030928");
        String sign = signParams(params, "APP_KEY_PLACEHOLDER");
        params.put("sign", sign);
        Gson gson = new Gson();
        String json = gson.toJson(params);
        return HttpUtil.post("http://" + ip + "/hd/d", json);
    }

    public static String signParams(Map<String, String> params, String appkey) {
        TreeMap<String, String> sortedMap = new TreeMap<>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            sortedMap.put(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        sortedMap.put("appkey", appkey);
        return buildSignature(sortedMap);
    }

    public static String buildSignature(SortedMap<String, String> params) {
        params.remove("sign");
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        String json = gson.toJson(params);
        String result = HashUtil.digestHex(json.getBytes());
        return result != null ? result.toUpperCase() : "";
    }
}
