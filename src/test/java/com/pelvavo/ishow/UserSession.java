/*
 * Logs a user in or out from tests through real HTTP calls to the stub server at the ishow.host
 * system property. login() requests a verify code, reads it back from AppTest.server and posts the
 * login. It then copies the returned fields into LoginManager and reloads LoginUserManager,
 * blocking until that user's basic and coin data have loaded. logout() clears the ticket and user
 * id and drops the cached user.
 */
package com.pelvavo.ishow;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelvavo.ishow.baselibrary.LoginManager;
import com.pelvavo.ishow.repository.manager.EaseUiManager;
import com.pelvavo.ishow.ui.user.LoginUserManager;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import static java.nio.charset.StandardCharsets.UTF_8;

/** A real phone login against the replacement server, kept the way LoginContract.onLoginSuccess keeps it. */
final class UserSession {
    private UserSession() {}

    static String login(String mobile) {
        // The code request must come first, so that the server has a code for lastVerifyCode to
        // return.
        post("user_center/get_login_verify_code", "{\"mobile\":\"" + mobile + "\"}");
        JsonObject data = post("user_center/login", "{\"mobile\":\"" + mobile + "\",\"verifyCode\":\""
                + AppTest.server.lastVerifyCode(mobile) + "\"}").getAsJsonObject("data");
        EaseUiManager.Companion.getInstance().register();
        LoginManager.getInstance().setUserIdCode(data.get("userIdCode").getAsString());
        LoginManager.getInstance().setUserNickname(data.get("nickname").getAsString());
        LoginManager.getInstance().setTicket(data.get("ticket").getAsString());
        LoginManager.getInstance().setAvatar(data.get("avatar").getAsString());
        LoginManager.getInstance().setImUserId(data.get("imUserId").getAsString());
        LoginManager.getInstance().setImPassword(data.get("imPassword").getAsString());
        // Clears the previous user's cached beans first, so the wait below only passes once the
        // fetch for this user has filled them.
        LoginUserManager.instance.logout();
        LoginUserManager.instance.fetch(data.get("userIdCode").getAsString());
        AppTest.waitFor(() -> LoginUserManager.instance.getBasicBean() != null && LoginUserManager.instance.getMyCoinBean() != null);
        return data.get("userIdCode").getAsString();
    }

    static void logout() {
        LoginManager.getInstance().setTicket("");
        LoginManager.getInstance().setUserIdCode("");
        LoginUserManager.instance.logout();
    }

    static JsonObject post(String path, String json) {
        try {
            // Posts a UTF-8 JSON body and parses the reply as a JSON object. Any failure,
            // including an error status that makes getInputStream throw, is rethrown unchecked so
            // the test fails at once.
            HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("ishow.host") + "/" + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) { out.write(json.getBytes(UTF_8)); }
            return JsonParser.parseReader(new InputStreamReader(c.getInputStream(), UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
