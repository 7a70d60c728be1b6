/*
 * Holds a reply with an int code, a message and a DataBean that wraps a list of entries. Each
 * entry pairs content and createTime with a groupId, an int status, an int type, and user id, name
 * and avatar strings. Callers walk getData(), then getDataList(), then each element, and must
 * allow for null at the first two steps.
 */
package com.norroto.syvavel.bean;

import java.util.List;

public class SysMsgBean {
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
         * Keeps the list reference passed in, so the caller and the bean share one list
         * afterwards.
         */
        public void setDataList(List<DataListBean> dataList) {
            this.dataList = dataList;
        }

        /**
         * Static nested and built with every field at its default: strings are null, and status
         * and type are 0.
         */
        public static class DataListBean {
            private String content;
            /**
             * Kept as raw text with no date parsing, so sorting by it is textual.
             */
            private String createTime;
            private String id;
            private String groupId;
            /**
             * Any int is accepted; because 0 is the default, an unset status looks the same as one
             * set to 0.
             */
            private int status;
            /**
             * Defaults to 0 like status; no value range is checked here.
             */
            private int type;
            private String userAvatar;
            private String userId;
            private String userName;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getGroupId() {
                return groupId;
            }

            public void setGroupId(String groupId) {
                this.groupId = groupId;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getUserAvatar() {
                return userAvatar;
            }

            public void setUserAvatar(String userAvatar) {
                this.userAvatar = userAvatar;
            }

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }
        }
    }
}
