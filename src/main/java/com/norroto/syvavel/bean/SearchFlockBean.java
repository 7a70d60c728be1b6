/*
 * Holds a reply with an int code, a message and a single DataBean rather than a list. The DataBean
 * describes one result with name, adminName, adminUrl, userCount and description. getData() is
 * null until setData runs, so callers must test it before reading any field.
 */
package com.norroto.syvavel.bean;

/**
 * 按群号搜索到的群
 */
public class SearchFlockBean {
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
        private int id;
        private String name;
        /**
         * adminName and adminUrl are independent strings; setting one never fills the other.
         */
        private String adminName;
        private String adminUrl;
        /**
         * A primitive int: until setUserCount runs it is 0, so an unset count cannot be told apart
         * from an actual zero.
         */
        private int userCount;
        private String description;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAdminName() {
            return adminName;
        }

        public void setAdminName(String adminName) {
            this.adminName = adminName;
        }

        public String getAdminUrl() {
            return adminUrl;
        }

        public void setAdminUrl(String adminUrl) {
            this.adminUrl = adminUrl;
        }

        public int getUserCount() {
            return userCount;
        }

        public void setUserCount(int userCount) {
            this.userCount = userCount;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }
    }
}
