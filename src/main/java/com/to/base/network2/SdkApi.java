/*
 * Every server call takes the same path. A public method names the path, builds the parameters and
 * picks a parser; request queues the work on a single daemon thread; post adds the identity fields
 * and performs the HTTP exchange; deliver hands the outcome to the callback on the main thread.
 * init must run first, or every call fails with code -1. Because the executor has only one thread,
 * calls run one at a time in the order they were submitted.
 */
package com.to.base.network2;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * The SDK's server calls: one JSON POST per call to baseUrl + path, with appKey, channel and
 * deviceId in the body. The answer is {"code":0,"msg":"","data":...}; a code other than 0 or an IO
 * error gives onFailure. Requests run in order on one background thread, callbacks on the main looper.
 */
public class SdkApi {

    /**
     * Turns a successful answer into the callback's data type. It is only called for code 0, and a
     * thrown JSONException becomes a failure with code -1.
     */
    private interface Parser<T> {
        T parse(JSONObject answer) throws JSONException;
    }

    /**
     * A single thread keeps requests in order. It is a daemon, so a pending request does not keep
     * the process from exiting.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "SdkApi");
            thread.setDaemon(true);
            return thread;
        }
    });

    /**
     * Written by init and read on the worker thread, hence volatile.
     */
    private static volatile String baseUrl;
    private static volatile String appKey;
    private static volatile String channel;
    private static volatile String deviceId;

    public static void init(String baseUrl, String appKey, String channel, String deviceId) {
        // baseUrl must be non-null. A trailing slash is added when missing so that base "a/b" and
        // path "config" join as "a/b/config".
        SdkApi.baseUrl = baseUrl.endsWith("/") ? baseUrl : baseUrl + "/";
        SdkApi.appKey = appKey;
        SdkApi.channel = channel;
        SdkApi.deviceId = deviceId;
    }

    public static void getConfig(HttpCallback2<JSONObject> callback) {
        request("config", new JSONObject(), callback, new Parser<JSONObject>() {
            @Override
            public JSONObject parse(JSONObject answer) throws JSONException {
                // getJSONObject throws when data is missing or not an object, so such an answer
                // reaches onFailure with code -1 even though the server returned 0.
                return answer.getJSONObject("data");
            }
        });
    }

    public static void getAgreementConfig(HttpCallback2<UserInfo> callback) {
        request("user/agreement", new JSONObject(), callback, USER_PARSER);
    }

    public static void getAdsRedpacketConfig(HttpCallback2<WithdrawConfig> callback) {
        request("withdraw/config", new JSONObject(), callback, new Parser<WithdrawConfig>() {
            @Override
            public WithdrawConfig parse(JSONObject answer) throws JSONException {
                return new WithdrawConfig(answer.getJSONObject("data"));
            }
        });
    }

    /** data: the balance left, as text. */
    public static void withdrawApply(String income, HttpCallback2<String> callback) {
        request("withdraw/apply", params("income", income), callback, new Parser<String>() {
            @Override
            public String parse(JSONObject answer) {
                // optString never throws, so an answer without data still succeeds, with an empty
                // string.
                return answer.optString("data");
            }
        });
    }

    public static void wxLogin(String code, HttpCallback2<UserInfo> callback) {
        request("wx/login", params("code", code), callback, USER_PARSER);
    }

    /** Fire and forget. */
    public static void dot(JSONObject fields) {
        // A null field set is dropped without any request. With no callback and no parser, the
        // answer is still read but its outcome goes nowhere.
        if (fields != null) {
            request("dot", fields, null, null);
        }
    }

    private static final Parser<UserInfo> USER_PARSER = new Parser<UserInfo>() {
        @Override
        public UserInfo parse(JSONObject answer) throws JSONException {
            return new UserInfo(answer.getJSONObject("data"));
        }
    };

    private static JSONObject params(String key, String value) {
        JSONObject params = new JSONObject();
        try {
            // put only throws for a null key, and callers pass fixed keys. A null value leaves the
            // key out.
            params.put(key, value);
        } catch (JSONException ignored) {
        }
        return params;
    }

    private static <T> void request(final String path, final JSONObject params, final HttpCallback2<T> callback,
                                    final Parser<T> parser) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                int code;
                String msg;
                T data = null;
                try {
                    JSONObject answer = post(path, params);
                    // A missing code counts as -1, a failure, and data is parsed only for code 0.
                    code = answer.optInt("code", -1);
                    msg = answer.optString("msg");
                    if (code == 0 && parser != null) {
                        data = parser.parse(answer);
                    }
                } catch (Exception e) {
                    // Any IO error, non-200 status or parse error, including one thrown by a
                    // parser, becomes code -1 with the exception text as the message.
                    code = -1;
                    msg = String.valueOf(e);
                }
                deliver(callback, code, msg, data);
            }
        });
    }

    private static <T> void deliver(final HttpCallback2<T> callback, final int code, final String msg, final T data) {
        if (callback == null) {
            return;
        }
        // A new main-looper Handler is made for each delivery. Only code 0 reaches onSuccess, so a
        // server answer with code 5 arrives as onFailure(5, msg).
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (code == 0) {
                    callback.onSuccess(code, data);
                } else {
                    callback.onFailure(code, msg);
                }
            }
        });
    }

    private static JSONObject post(String path, JSONObject params) throws IOException, JSONException {
        if (baseUrl == null) {
            throw new IOException("SdkApi.init not called");
        }
        // params is copied through its text so that adding the identity fields leaves the caller's
        // object unchanged. Those fields overwrite any params of the same name.
        JSONObject body = new JSONObject(params.toString());
        // A null identity value is sent as an empty string rather than left out.
        body.put("appKey", appKey == null ? "" : appKey);
        body.put("channel", channel == null ? "" : channel);
        body.put("deviceId", deviceId == null ? "" : deviceId);
        HttpURLConnection conn = (HttpURLConnection) new URL(baseUrl + path).openConnection();
        try {
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            // Connecting may take at most 5 s and each read 10 s. A timeout throws and ends as
            // code -1.
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(10000);
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            OutputStream out = conn.getOutputStream();
            out.write(body.toString().getBytes("UTF-8"));
            out.close();
            // Any status other than 200, even another 2xx, is a failure, and the error body is not
            // read.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + conn.getResponseCode() + " from " + baseUrl + path);
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Reads in 4 KB chunks until the end of the stream; the whole body must be a single
            // JSON object.
            for (int n; (n = in.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, n);
            }
            in.close();
            return new JSONObject(bytes.toString("UTF-8"));
        } finally {
            // Runs in finally, so the connection is released on both success and failure.
            conn.disconnect();
        }
    }
}
