package com.syvavel.shop;

import com.syvavel.shop.tools.SPUtil;
import com.syvavel.user.been.User;

/** The signed-in shopper of the shop tests: user u1000 of seed-user.json, stored the way sign-in stores it. */
public final class ShopTestUser {
    private ShopTestUser() {
    }

    public static User signIn() {
        return signIn("u1000", "13800000001", "张三");
    }

    /** Another user of seed-user.json, signed in the same way. */
    public static User signIn(String id, String phone, String nickName) {
        User user = new User();
        user.setId(id);
        user.setUserTel(phone);
        user.setUserNickName(nickName);
        user.setUserLogo("logo/" + id + ".jpg");
        SPUtil.getInstance().putUser(user);
        SPUtil.getInstance().putInviteCode("100000888");
        return user;
    }
}
