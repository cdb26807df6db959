package com.obvenor.gostory.ui.login;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.obvenor.gostory.bean.UserInfo;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.core.UserSession;
import app.device.KeyValueStoreHolder;
import app.device2.DeviceHeaders;
import app.prefs.AppPrefs;
import http.HttpClient;

/**
 * A user of the server stand-in that is a test's own, so the shared guest stays as other tests
 * expect: a guest of a new device (the server's first device takes the shared guest, so two are
 * started). Its session is stored as the app stores one.
 */
public final class TestUser {

    private TestUser() {
    }

    /** A new guest, made the app's current user (not signed in). */
    public static UserInfo newGuest() throws Exception {
        AppPrefs.setToken("");
        AppPrefs.setBoolean("login.status", false);
        post("ap001/bootstrap", "{}", "device-" + System.nanoTime());
        JsonObject user = post("ap001/bootstrap", "{}", "device-" + System.nanoTime()).getAsJsonObject("user");
        UserInfo info = new Gson().fromJson(user, UserInfo.class);
        AppPrefs.setString("user.id", info.getUid());
        AppPrefs.setToken(info.getToken());
        DeviceHeaders.headers.put("tn", AppPrefs.getToken());
        HttpClient.getInstance().commonHeaders.put("tn", AppPrefs.getToken());
        return info;
    }

    /** A new guest signed in on the server with a Google id, stored as the app stores a sign-in. */
    public static UserInfo signedIn(String name) throws Exception {
        UserInfo guest = newGuest();
        JsonObject user = post("ur001/login", "{\"loginType\":2,\"thirdId\":\"g" + guest.getUid() + "\",\"nickname\":\"" + name + "\"}", null);
        UserInfo info = new Gson().fromJson(user, UserInfo.class);
        UserSession.login(info);
        return info;
    }

    /** The current user as the server knows it (pe001/user/info). */
    public static JsonObject info() throws Exception {
        return post("pe001/user/info", "{}", null);
    }

    /** A call to the server with the app's current token; answers the envelope's data. */
    public static JsonObject post(String path, String body, String deviceId) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("gostory.test.server") + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.setRequestProperty("tn", AppPrefs.getToken());
        if (deviceId != null) {
            c.setRequestProperty("device-id", deviceId);
        }
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            JsonObject envelope = new Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), JsonObject.class);
            return envelope.has("data") && envelope.get("data").isJsonObject() ? envelope.getAsJsonObject("data") : null;
        }
    }

    /**
     * After a test: drops the session headers a sign-in or logout put on the process-wide HTTP
     * client, and the prefs store the app keeps for the process, so the next test starts as a
     * fresh install.
     */
    public static void forget() {
        HttpClient.getInstance().commonHeaders.headersMap.clear();
        KeyValueStoreHolder.kvStore = null;
    }
}
