/*
 * Reply envelope for user info: BaseBean's code and message plus a nested DataBean with id, name
 * and image URL.
 */
package com.norroto.syvavel.mode.entity;

public class UserInfoBean extends BaseBean {
    /**
     * Null until set; check suc() before reading it.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Only id, name and imageUrl are held; each is a String defaulting to null.
     */
    public static class DataBean {
        private String id;
        private String name;
        private String imageUrl;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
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
    }
}
