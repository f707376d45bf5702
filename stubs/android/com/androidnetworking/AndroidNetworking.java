/*
 * Stub: stands in for the Fast Android Networking library, which no registry serves. Only the
 * members that MainActivity.uploadCover calls: a real HTTP POST of form fields on a background
 * thread, the reply parsed as a JSON object and handed to the listener on the main thread. The
 * request builder and the built request are this one object.
 */
package com.androidnetworking;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public class AndroidNetworking {
    private final String url;
    private Map<String, String> fields;
    private Priority priority = Priority.MEDIUM;

    private AndroidNetworking(String url) {
        this.url = url;
    }

    /** Starts a POST request to the URL. */
    public static AndroidNetworking post(String url) {
        return new AndroidNetworking(url);
    }

    /** Sets the form fields that the body carries. */
    public AndroidNetworking addBodyParameter(Map<String, String> fields) {
        this.fields = fields;
        return this;
    }

    /** Sets the priority of the thread that sends the request. */
    public AndroidNetworking setPriority(Priority priority) {
        this.priority = priority;
        return this;
    }

    /** Ends the building; the request is sent by getAsJSONObject. */
    public AndroidNetworking build() {
        return this;
    }

    /** Sends the request; the listener hears of the JSON reply or of the failure. */
    public void getAsJSONObject(final JSONObjectRequestListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    final JSONObject reply = new JSONObject(post());
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onResponse(reply);
                        }
                    });
                } catch (final Exception failure) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(new ANError(failure));
                        }
                    });
                }
            }
        };
        thread.setPriority(priority.threadPriority);
        thread.start();
    }

    private String post() throws Exception {
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> field : fields.entrySet()) {
            if (body.length() > 0) body.append('&');
            body.append(URLEncoder.encode(field.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(field.getValue(), "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes("UTF-8"));
        }
        int code = connection.getResponseCode();
        if (code >= 400) throw new java.io.IOException("HTTP " + code);
        ByteArrayOutputStream reply = new ByteArrayOutputStream();
        try (InputStream in = connection.getInputStream()) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) reply.write(buffer, 0, n);
        }
        return reply.toString("UTF-8");
    }
}
