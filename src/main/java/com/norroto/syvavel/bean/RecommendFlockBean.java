/*
 * Holds a reply with an int code, a message and a DataBean that holds a list of entries, each with
 * groupNo, name, iconUrl and description strings. The chain getData().getDataList() may be null at
 * either step, so callers must check for null and also for an empty list.
 */
package com.norroto.syvavel.bean;

import java.util.List;

public class RecommendFlockBean {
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
         * Returned by reference with no copy, so sorting or filtering the returned list reorders
         * the bean's own list.
         */
        private List<DataListBean> dataList;

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public void setDataList(List<DataListBean> dataList) {
            this.dataList = dataList;
        }

        public static class DataListBean {
            /**
             * A string, so leading zeros survive and matching must use equals; "007" and "7" are
             * different group numbers here.
             */
            private String groupNo;
            private String name;
            private String iconUrl;
            private String description;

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

            public String getIconUrl() {
                return iconUrl;
            }

            public void setIconUrl(String iconUrl) {
                this.iconUrl = iconUrl;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }
        }
    }
}
