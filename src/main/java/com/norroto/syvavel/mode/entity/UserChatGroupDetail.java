/*
 * Group detail holding only whether the user is an admin, default false.
 */
package com.norroto.syvavel.mode.entity;

public class UserChatGroupDetail {
    private boolean admin;

    public boolean isAdmin() {
        return admin;
    }

    public void setAdmin(boolean admin) {
        this.admin = admin;
    }
}
