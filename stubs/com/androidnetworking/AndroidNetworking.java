package com.androidnetworking;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;

import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Small stand-in for the Fast Android Networking library, which no registry here serves: only
 * the calls the app makes. A request is its own builder; it is sent with HttpURLConnection on a
 * background thread, and the listener is called on the main looper.
 */
public class AndroidNetworking {
    private final String method, url;
    private final Map<String, String> headers = new LinkedHashMap<>();
    private String body;

    private AndroidNetworking(String method, String url) {
        this.method = method;
        this.url = url;
    }

    public static AndroidNetworking get(String url) {
        return new AndroidNetworking("GET", url);
    }

    public static AndroidNetworking post(String url) {
        return new AndroidNetworking("POST", url);
    }

    public AndroidNetworking addHeaders(String key, String value) {
        headers.put(key, value);
        return this;
    }

    public AndroidNetworking addJSONObjectBody(JSONObject jsonObject) {
        body = jsonObject.toString();
        return this;
    }

    /**
     * Ignored here; the library uses the priority to order queued requests.
     */
    public AndroidNetworking setPriority(Priority priority) {
        return this;
    }

    /**
     * Returns this same object; the library's build returns a separate ANRequest.
     */
    public AndroidNetworking build() {
        return this;
    }

    public void getAsString(final StringRequestListener listener) {
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                final String response = send();
                handler.post(() -> listener.onResponse(response));
            } catch (final ANError error) {
                handler.post(() -> listener.onError(error));
            }
        }).start();
    }

    private String send() throws ANError {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(method);
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes("UTF-8"));
                }
            }
            int code = connection.getResponseCode();
            // A non-2xx answer gives an ANError with only a message; the library's also carries
            // the status code and body.
            if (code / 100 != 2) {
                throw new ANError("HTTP " + code);
            }
            try (InputStream in = connection.getInputStream()) {
                return new String(in.readAllBytes(), "UTF-8");
            }
        } catch (IOException e) {
            throw new ANError(e.toString());
        }
    }
}
