/*
 * Holds a reply with an int code, a message and a single DataBean carrying two strings, adminId
 * and groupId. getData() is null until it is set, so check it before reading the nested strings.
 */
package com.norroto.syvavel.bean;

public class ShopflockBean {
    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Both ids are strings, so compare them with equals rather than ==.
         */
        private String adminId;
        private String groupId;

        public String getAdminId() {
            return adminId;
        }

        public void setAdminId(String adminId) {
            this.adminId = adminId;
        }

        public String getGroupId() {
            return groupId;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }
    }
}
