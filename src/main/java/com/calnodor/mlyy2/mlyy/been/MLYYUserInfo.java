/*
 * Holds a user's id, name and icon URL as plain strings; all three fields start as empty strings.
 */
package com.calnodor.mlyy2.mlyy.been;

public class MLYYUserInfo {

    String user_info_id="";

    String user_name="";

    String iconUrl="";

    public MLYYUserInfo(){}
    /**
     * Arguments are stored as given, so a null argument replaces the empty-string default.
     */
    public MLYYUserInfo(String user_info_id, String user_name, String iconUrl) {
        this.user_info_id = user_info_id;
        this.user_name = user_name;
        this.iconUrl = iconUrl;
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
