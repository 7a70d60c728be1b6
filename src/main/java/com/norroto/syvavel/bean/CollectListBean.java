/*
 * Describes a list result: an int code, a message, and a data object whose dataList holds the
 * entries. Data flows from the outer bean through getData() to getDataList() and then to each
 * DataListBean; any level can be null, so callers walk it with null checks. Only the entry class
 * is Serializable, so entries can be serialized on their own while the wrappers cannot.
 */
package com.norroto.syvavel.bean;

import java.io.Serializable;
import java.util.List;

public class CollectListBean {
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

    /**
     * Wraps the entry list; getDataList returns the stored reference itself, so changes to that
     * list show through this bean.
     */
    public static class DataBean {
        private List<DataListBean> dataList;

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public void setDataList(List<DataListBean> dataList) {
            this.dataList = dataList;
        }

        /**
         * Every field is an int or a String, so default Java serialization covers the whole entry
         * with no custom code.
         */
        public static class DataListBean implements Serializable {
            private int id;
            private String context;
            /**
             * msgType and sourceType are plain ints with no range checked here; any value passed
             * to a setter is kept.
             */
            private int msgType;
            private String url;
            private String imageUrl;
            private String title;
            private String createTimeStr;
            private String sourceId;
            private int sourceType;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getContext() {
                return context;
            }

            public void setContext(String context) {
                this.context = context;
            }

            public int getMsgType() {
                return msgType;
            }

            public void setMsgType(int msgType) {
                this.msgType = msgType;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getCreateTimeStr() {
                return createTimeStr;
            }

            public void setCreateTimeStr(String createTimeStr) {
                this.createTimeStr = createTimeStr;
            }

            public String getSourceId() {
                return sourceId;
            }

            public void setSourceId(String sourceId) {
                this.sourceId = sourceId;
            }

            public int getSourceType() {
                return sourceType;
            }

            public void setSourceType(int sourceType) {
                this.sourceType = sourceType;
            }
        }
    }
}
