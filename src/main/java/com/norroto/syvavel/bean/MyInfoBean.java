/*
 * Holds a reply with an int code, a message and one DataBean. That DataBean carries a profile's
 * telephone, roleType, proxyLevel, name and imageUrl strings plus a joinedAzyGroup flag. Unlike
 * the list beans, data is a single object, so getData() is read directly with no indexing.
 */
package com.norroto.syvavel.bean;

public class MyInfoBean {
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
         * A string, so formatting and leading zeros are kept exactly as given.
         */
        private String telephone;
        /**
         * roleType and proxyLevel are strings, so tests on them must compare text with equals, not
         * numbers; "2" and "02" are different values here.
         */
        private String roleType;
        private String proxyLevel;
        private String name;
        private String imageUrl;
        /**
         * A primitive boolean, so it defaults to false and cannot be null; an unset flag reads the
         * same as an explicit false.
         */
        private boolean joinedAzyGroup;

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public String getRoleType() {
            return roleType;
        }

        public void setRoleType(String roleType) {
            this.roleType = roleType;
        }

        public String getProxyLevel() {
            return proxyLevel;
        }

        public void setProxyLevel(String proxyLevel) {
            this.proxyLevel = proxyLevel;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public boolean isJoinedAzyGroup() {
            return joinedAzyGroup;
        }

        public void setJoinedAzyGroup(boolean joinedAzyGroup) {
            this.joinedAzyGroup = joinedAzyGroup;
        }
    }
}
