package com.syvavel.shop;

import com.syvavel.shop.tools.SPUtil;
import com.syvavel.user.been.User;

/** The signed-in shopper of the shop tests: user u1000 of seed-user.json, stored the way sign-in stores it. */
public final class ShopTestUser {
    private ShopTestUser() {
    }

    public static User signIn() {
        User user = new User();
        user.setId("u1000");
        user.setUserTel("13800000001");
        user.setUserNickName("张三");
        user.setUserLogo("logo/u1000.jpg");
        SPUtil.getInstance().putUser(user);
        SPUtil.getInstance().putInviteCode("100000888");
        return user;
    }
}
