/*
 * Plain settings record that pairs a user id with a flag for accepting notifications. Unlike the
 * response beans it does not extend BaseBean.
 */
package com.norroto.syvavel.mode.entity;

public class UserSetting {
    private String uid;
    /**
     * A primitive flag, so it is false until set.
     */
    private boolean acceptNotification;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public boolean isAcceptNotification() {
        return acceptNotification;
    }

    public void setAcceptNotification(boolean acceptNotification) {
        this.acceptNotification = acceptNotification;
    }

    /**
     * The uid is printed in single quotes, so a null uid shows as 'null'.
     */
    @Override
    public String toString() {
        return "UserSetting{" +
                "uid='" + uid + '\'' +
                ", acceptNotification=" + acceptNotification +
                '}';
    }
}
