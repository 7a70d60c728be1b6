/*
 * Carries a list result: code and message plus data.dataList, where each entry has a String id,
 * name and imageUrl. Entries are reached through getData().getDataList(), and either step can
 * return null.
 */
package com.norroto.syvavel.bean;

import java.util.List;

public class CompereListBean {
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
         * CompereListBean.DataBean.DataListBean names the same nested class declared below; the
         * full path only makes clear that it is not another bean's DataListBean with the same
         * simple name.
         */
        private List<CompereListBean.DataBean.DataListBean> dataList;

        public List<CompereListBean.DataBean.DataListBean> getDataList() {
            return dataList;
        }

        public void setDataList(List<CompereListBean.DataBean.DataListBean> dataList) {
            this.dataList = dataList;
        }

        public static class DataListBean {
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
}
