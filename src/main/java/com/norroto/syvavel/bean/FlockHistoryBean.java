/*
 * Wraps a code and message around a DataBean that holds a list of DataListBean entries. Each entry
 * stores a long msgId; int kind, type, speechLength and formUserId; and String msgContent, groupId
 * and createTime. Reading entries means calling getData().getDataList() and then iterating. data
 * and dataList are both null until set, so each needs a null check before there is anything to
 * read.
 */
package com.norroto.syvavel.bean;

import java.util.List;

public class FlockHistoryBean {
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

        /**
         * Keeps the passed list reference without copying it, so changing that list later changes
         * what getDataList returns.
         */
        public void setDataList(List<DataListBean> dataList) {
            this.dataList = dataList;
        }

        public static class DataListBean {
            /**
             * msgId is a long, so ids beyond the int range (above 2147483647) are kept whole.
             */
            private long msgId;
            private int kind;
            /**
             * Here formUserId is an int, unlike the String formUserId in FlockMsgBean's entries,
             * so values from the two classes need converting before they are compared.
             */
            private int formUserId;
            private String msgContent;
            private int type;
            private int speechLength;
            private String groupId;
            /**
             * createTime stays a String; this class does no parsing and no ordering by time.
             */
            private String createTime;

            public long getMsgId() {
                return msgId;
            }

            public void setMsgId(long msgId) {
                this.msgId = msgId;
            }

            public int getKind() {
                return kind;
            }

            public void setKind(int kind) {
                this.kind = kind;
            }

            public int getFormUserId() {
                return formUserId;
            }

            public void setFormUserId(int formUserId) {
                this.formUserId = formUserId;
            }

            public String getMsgContent() {
                return msgContent;
            }

            public void setMsgContent(String msgContent) {
                this.msgContent = msgContent;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public int getSpeechLength() {
                return speechLength;
            }

            public void setSpeechLength(int speechLength) {
                this.speechLength = speechLength;
            }

            public String getGroupId() {
                return groupId;
            }

            public void setGroupId(String groupId) {
                this.groupId = groupId;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }
        }
    }
}
