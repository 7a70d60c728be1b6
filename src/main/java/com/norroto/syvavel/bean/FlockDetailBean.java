/*
 * Wraps a code and message around one nested DataBean that describes a single record with five
 * String fields (id, groupNo, name, description and iconUrl) and five int fields named as flags.
 * Callers read it through getData() and the nested getters. data is null until setData runs, and
 * each int field is 0 until its setter runs.
 */
package com.norroto.syvavel.bean;

public class FlockDetailBean {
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
        private String id;
        /**
         * groupNo is kept apart from id, and both are Strings, so neither is parsed or compared
         * numerically here.
         */
        private String groupNo;
        private String name;
        private String description;
        private String iconUrl;
        /**
         * The is-prefixed fields are ints, not booleans, so any int can be stored. This class does
         * not limit them to 0 and 1, and an unset one reads 0.
         */
        private int isAdmin;
        private int isAuditing;
        private int isForbid;
        private int isTop;
        private int isDonotDisturb;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getGroupNo() {
            return groupNo;
        }

        public void setGroupNo(String groupNo) {
            this.groupNo = groupNo;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public int getIsAdmin() {
            return isAdmin;
        }

        /**
         * The accessors keep the field name after get and set, giving getIsAdmin rather than
         * isAdmin; the other four int flags follow the same pattern.
         */
        public void setIsAdmin(int isAdmin) {
            this.isAdmin = isAdmin;
        }

        public int getIsAuditing() {
            return isAuditing;
        }

        public void setIsAuditing(int isAuditing) {
            this.isAuditing = isAuditing;
        }

        public int getIsForbid() {
            return isForbid;
        }

        public void setIsForbid(int isForbid) {
            this.isForbid = isForbid;
        }

        public int getIsTop() {
            return isTop;
        }

        public void setIsTop(int isTop) {
            this.isTop = isTop;
        }

        public int getIsDonotDisturb() {
            return isDonotDisturb;
        }

        public void setIsDonotDisturb(int isDonotDisturb) {
            this.isDonotDisturb = isDonotDisturb;
        }
    }
}
