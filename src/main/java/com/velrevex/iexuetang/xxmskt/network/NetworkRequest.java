/*
 * Each newAsyncRequest starts its own thread, which form-encodes args, POSTs them and reads the
 * whole body as one string. The handler's onResponse parses that string on the worker thread. Its
 * return value then goes to onRequestCompleted on the main looper, an exception it throws goes to
 * onDataError, and any IOException from the exchange, including a non-200 status, goes to
 * onNetworkTimeout.
 */
package com.velrevex.iexuetang.xxmskt.network;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Scanner;

/**
 * POSTs a form on a background thread. An HTTP 200 reply goes to onResponse on that thread, all
 * else to the main thread. A null handler reads no reply.
 */
public class NetworkRequest {
    public interface RequestDataHandler {
        Object onResponse(@NonNull String url, @NonNull String response) throws Exception;

        void onRequestCompleted(@NonNull String url, @Nullable Object object);

        void onNetworkTimeout(@NonNull String url);

        void onDataError(@NonNull String url, @NonNull Exception exception);
    }

    private final RequestDataHandler handler;
    /**
     * This handler is bound to the main looper, so callbacks reach the main thread whichever
     * thread built or ran the request.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public NetworkRequest(RequestDataHandler handler) {
        this.handler = handler;
    }

    public void newAsyncRequest(String url, Map<String, String> args) {
        new Thread(() -> {
            String response;
            try {
                response = post(url, args);
            } catch (IOException e) {
                // A non-200 status also ends up here, because post throws IOException for it.
                if (handler != null) mainHandler.post(() -> handler.onNetworkTimeout(url));
                return;
            }
            // Without a handler, nothing is called back after the POST.
            if (handler == null) return;
            try {
                Object object = handler.onResponse(url, response);
                mainHandler.post(() -> handler.onRequestCompleted(url, object));
            } catch (Exception e) {
                mainHandler.post(() -> handler.onDataError(url, e));
            }
        }).start();
    }

    private static String post(String url, Map<String, String> args) throws IOException {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> arg : args.entrySet()) {
            // Pairs follow the map's iteration order. For example, {product_id=1} becomes
            // "product_id=1", and a second pair appends "&key=value", with both sides URL-encoded
            // as UTF-8.
            form.append(form.length() > 0 ? "&" : "").append(URLEncoder.encode(arg.getKey(), "UTF-8"))
                    .append('=').append(URLEncoder.encode(arg.getValue(), "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Connecting and reading get ten seconds each; running out throws SocketTimeoutException,
        // an IOException, so it reaches onNetworkTimeout.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        // Enabling output makes HttpURLConnection send the request as a POST.
        connection.setDoOutput(true);
        connection.getOutputStream().write(form.toString().getBytes("UTF-8"));
        if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
            throw new IOException("HTTP " + connection.getResponseCode());
        }
        // The \A delimiter matches only at the start of input, so next() returns the whole body,
        // and an empty body gives "".
        try (Scanner body = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A")) {
            return body.hasNext() ? body.next() : "";
        }
    }
}
