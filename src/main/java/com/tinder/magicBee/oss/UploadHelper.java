package com.tinder.magicBee.oss;

import android.util.Log;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hjq.http.EasyConfig;
import com.tinder.magicBee.other.AppConfig;

import java.io.File;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Uploads images to the backend's file store (POST <host>file/upload). */
public class UploadHelper {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    /**
     * Sends the file and returns its URL, or null on failure. Blocks the caller until the answer
     * arrives; the network call itself runs on a worker thread.
     */
    public String uploadPortrait(String path) {
        String[] url = new String[1];
        Thread worker = new Thread(() -> url[0] = upload(path), "UploadHelper");
        worker.start();
        try {
            worker.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return null;
        }
        return url[0];
    }

    private static String upload(String path) {
        File file = path == null ? null : new File(path);
        if (file == null || !file.isFile()) {
            return null;
        }
        Request.Builder request = new Request.Builder()
                .url(AppConfig.getHostUrl() + "file/upload")
                .post(RequestBody.create(MediaType.parse("application/octet-stream"), file))
                // Header values must be ASCII; the stored name only needs to be URL-safe.
                .header("File-Name", file.getName().replaceAll("[^A-Za-z0-9._-]", "_"));
        Map<String, String> headers = EasyConfig.getInstance().getHeaders();
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                if (header.getValue() != null) {
                    request.header(header.getKey(), header.getValue());
                }
            }
        }
        try (Response response = CLIENT.newCall(request.build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                Log.w("UploadHelper", "upload refused: HTTP " + response.code());
                return null;
            }
            JsonObject answer = JsonParser.parseString(response.body().string()).getAsJsonObject();
            JsonElement data = answer.get("data");
            return data == null || data.isJsonNull() ? null : data.getAsString();
        } catch (Exception e) {
            Log.w("UploadHelper", "upload failed", e);
            return null;
        }
    }
}
