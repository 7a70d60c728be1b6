/*
 * Holds a reply whose data carries a list of message records. Reading a record takes three steps:
 * getData(), then getDataList(), then an element. Either of the first two may be null, because
 * nothing here creates them.
 */
package com.norroto.syvavel.bean;

import java.util.List;

public class MsgRecordBean {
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
         * The list reference is stored and returned as given, not copied, so adding to or clearing
         * the returned list changes this bean.
         */
        private List<DataListBean> dataList;

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public void setDataList(List<DataListBean> dataList) {
            this.dataList = dataList;
        }

        /**
         * One record: msgId, msgContent, classroomId and createTime as strings, plus formUserId,
         * type and speechLength as ints.
         */
        public static class DataListBean {
            private String msgId;
            private String msgContent;
            /**
             * An int here, while MessageInfo.userid is a String, so copying across needs a
             * conversion; for example, String.valueOf(7) gives "7".
             */
            private int formUserId;
            private int type;
            /**
             * Defaults to 0 when never set, so an unset length and a real zero look the same.
             */
            private int speechLength;
            private String classroomId;
            /**
             * Kept as raw text; this class does no date parsing.
             */
            private String createTime;

            public String getMsgId() {
                return msgId;
            }

            public void setMsgId(String msgId) {
                this.msgId = msgId;
            }

            public String getMsgContent() {
                return msgContent;
            }

            public void setMsgContent(String msgContent) {
                this.msgContent = msgContent;
            }

            public int getFormUserId() {
                return formUserId;
            }

            public void setFormUserId(int formUserId) {
                this.formUserId = formUserId;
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

            public String getClassroomId() {
                return classroomId;
            }

            public void setClassroomId(String classroomId) {
                this.classroomId = classroomId;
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
