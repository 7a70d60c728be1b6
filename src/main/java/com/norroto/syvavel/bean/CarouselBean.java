/*
 * Carries carousel items: the outer bean holds code and message, data wraps dataList, and each
 * DataListBean gives linkUrl, listImageUrl, sourceId, name and an int type. Readers step from
 * getData() to getDataList() to each item, and each step can yield null when the value was never
 * set.
 */
package com.norroto.syvavel.bean;

import java.util.List;

public class CarouselBean {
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

        /**
         * Returns the stored list itself, not a copy, so edits made through it change this bean.
         */
        public List<DataListBean> getDataList() {
            return dataList;
        }

        public void setDataList(List<DataListBean> dataList) {
            this.dataList = dataList;
        }

        public static class DataListBean {
            private String linkUrl;
            private String listImageUrl;
            /**
             * sourceId is a String while type is an int; neither is validated, so any type value
             * that is set is kept as is.
             */
            private String sourceId;
            private String name;
            private int type;

            public String getLinkUrl() {
                return linkUrl;
            }

            public void setLinkUrl(String linkUrl) {
                this.linkUrl = linkUrl;
            }

            public String getListImageUrl() {
                return listImageUrl;
            }

            public void setListImageUrl(String listImageUrl) {
                this.listImageUrl = listImageUrl;
            }

            public String getSourceId() {
                return sourceId;
            }

            public void setSourceId(String sourceId) {
                this.sourceId = sourceId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }
        }
    }
}
