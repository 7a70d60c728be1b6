/*
 * Wraps a code and message around a DataBean whose dataList holds DataListBean entries. Each entry
 * has listImageUrl, title, detailUrl, id and onlineTimeStr as Strings and isFavorite as an int.
 * Callers reach entries through getData().getDataList(). Both calls return null until their values
 * are set, so an absent or empty list must be handled before iterating.
 */
package com.norroto.syvavel.bean;

import java.util.List;

public class HistoryCourseBean {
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
        private List<DataListBean> dataList;

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public void setDataList(List<DataListBean> dataList) {
            this.dataList = dataList;
        }

        public static class DataListBean {
            private String listImageUrl;
            private String title;
            private String detailUrl;
            private String id;
            /**
             * isFavorite is an int, not a boolean; nothing here limits it to 0 or 1, and an unset
             * value reads 0. Its accessors are getIsFavorite and setIsFavorite.
             */
            private int isFavorite;
            /**
             * onlineTimeStr is already a String, so this class does no formatting or parsing of
             * it.
             */
            private String onlineTimeStr;

            public String getListImageUrl() {
                return listImageUrl;
            }

            public void setListImageUrl(String listImageUrl) {
                this.listImageUrl = listImageUrl;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getDetailUrl() {
                return detailUrl;
            }

            public void setDetailUrl(String detailUrl) {
                this.detailUrl = detailUrl;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public int getIsFavorite() {
                return isFavorite;
            }

            /**
             * Changes the entry in place, so a list held elsewhere sees the new value at once.
             */
            public void setIsFavorite(int isFavorite) {
                this.isFavorite = isFavorite;
            }

            public String getOnlineTimeStr() {
                return onlineTimeStr;
            }

            public void setOnlineTimeStr(String onlineTimeStr) {
                this.onlineTimeStr = onlineTimeStr;
            }
        }
    }
}
