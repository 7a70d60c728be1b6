/*
 * Reply envelope for a group lookup: BaseBean's code and message plus a nested DataBean with the
 * group's id, name, admin name and image URL, member count and description.
 */
package com.norroto.syvavel.mode.entity;

/**
 * The group found by its number; SearchGroupActivity hands it on as JSON to SearchFlockBActivity,
 * which reads it as a SearchFlockBean.
 */
public class GroupDetailBean extends BaseBean {
    /**
     * Null until set; check suc() on the envelope before reading it.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * When serialized to JSON, its property names become the keys, so renaming one changes what
     * the receiving SearchFlockBean can read.
     */
    public static class DataBean {
        private int id;
        private String name;
        private String adminName;
        private String adminUrl;
        /**
         * Member count as an int, defaulting to 0.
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
