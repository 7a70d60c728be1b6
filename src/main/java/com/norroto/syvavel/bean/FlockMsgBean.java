/*
 * Has the same envelope shape as FlockHistoryBean: code, message and a DataBean holding a list of
 * DataListBean entries. Its entries add an at String and keep formUserId as a String, while msgId
 * stays a long and kind, type and speechLength are ints. Readers go through getData(), then
 * getDataList(), then each entry. data and dataList are null until set, and the ints are 0 until
 * set.
 */
package com.norroto.syvavel.bean;

import java.util.List;

public class FlockMsgBean {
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
            /**
             * at is stored as a single String and is not parsed here.
             */
            private String at;
            /**
             * formUserId is a String here but an int in FlockHistoryBean's entries, so comparing
             * the two needs a conversion, such as String.valueOf on the int side.
             */
            private String formUserId;
            /**
             * A long keeps message ids above the int maximum of 2147483647 intact.
             */
            private long msgId;
            private String msgContent;
            private String groupId;
            /**
             * type and kind are separate ints, and no allowed range is enforced here, so any int
             * can be set.
             */
            private int type;
            private String createTime;
            private int kind;
            /**
             * speechLength is an int that reads 0 when it was never set.
             */
            private int speechLength;

            public String getAt() {
                return at;
            }

            public void setAt(String at) {
                this.at = at;
            }

            public String getFormUserId() {
                return formUserId;
            }

            public void setFormUserId(String formUserId) {
                this.formUserId = formUserId;
            }

            public long getMsgId() {
                return msgId;
            }

            public void setMsgId(long msgId) {
                this.msgId = msgId;
            }

            public String getMsgContent() {
                return msgContent;
            }

            public void setMsgContent(String msgContent) {
                this.msgContent = msgContent;
            }

            public String getGroupId() {
                return groupId;
            }

            public void setGroupId(String groupId) {
                this.groupId = groupId;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public int getKind() {
                return kind;
            }

            public void setKind(int kind) {
                this.kind = kind;
            }

            public int getSpeechLength() {
                return speechLength;
            }

            public void setSpeechLength(int speechLength) {
                this.speechLength = speechLength;
            }
        }
    }
}
