/*
 * Holds a user's id, name and icon URL, with plain accessors.
 */
package com.syvavel.tongue_lib.been;

public class TongueUserInfo {

    /**
     * The fields are package-private, so code in the same package can read and write them without
     * the setters.
     */
    String user_info_id;
    String user_name;
    String iconUrl;

    public TongueUserInfo(String user_info_id, String user_name, String iconUrl) {
        this.user_info_id = user_info_id;
        this.user_name = user_name;
        this.iconUrl = iconUrl;
    }

    /**
     * Leaves all three fields null until the setters fill them.
     */
    public TongueUserInfo() {
    }

    public String getUser_info_id() {
        return user_info_id;
    }

    public void setUser_info_id(String user_info_id) {
        this.user_info_id = user_info_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
}
