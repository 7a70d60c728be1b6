/*
 * Logs in by posting phone and password as a form to Api.LOGIN and reading the whole response.
 * From the response's "data" object it builds the User, copies fileUrl onto it, and stores the
 * invite code and the user through SPUtil. Any failure along the way fails the calling test.
 */
package com.syvavel.user;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syvavel.shop.tools.SPUtil;
import com.syvavel.user.been.User;
import com.syvavel.user.tools.Api;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

/**
 * A logged-in user for the screens behind the login: asks the stub server to log in with phone and
 * password and keeps the answer the way the login screen does.
 */
public final class Session {
    private Session() {
    }

    public static User logIn(String phone, String password) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(Api.LOGIN).openConnection();
            // Setting doOutput makes HttpURLConnection send a POST, with the form fields written
            // as the body.
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                // The password is URL-encoded; the phone is inserted as given.
                out.write(("phone=" + phone + "&userPwd=" + URLEncoder.encode(password, "UTF-8")).getBytes("UTF-8"));
            }
            String text;
            // The "\A" delimiter makes the whole body a single token. An empty body makes next()
            // throw, which the catch below reports.
            try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
                text = s.next();
            }
            JSONObject data = JSON.parseObject(text).getJSONObject("data");
            User user = JSON.parseObject(data.getString("user"), User.class);
            // fileUrl sits beside "user" in the response's data object, so it is copied onto the
            // parsed User separately.
            user.setFileUrl(data.getString("fileUrl"));
            SPUtil.getInstance().putInviteCode(data.getString("inviteCode"));
            SPUtil.getInstance().putUser(user);
            return user;
        } catch (Exception e) {
            // Network, parse and null-data errors are all rethrown as AssertionError so that the
            // calling test fails with the cause attached.
            throw new AssertionError(e);
        }
    }
}
