/*
 * Holds a three-level response: an int code and a message at the top, a DataBean wrapper, and
 * inside it a list of DataListBean entries that each carry ids, display text, time strings and
 * several flags. Every class only stores and returns values through getters and setters. Nothing
 * is checked, parsed or defaulted beyond Java's own field defaults, so unset ints read 0, booleans
 * false and references null.
 */
package com.norroto.syvavel.bean;

import java.util.List;

public class UnLineMsgListBean {
    private int code;
    private String message;
    /**
     * Stays null until setData runs, so a caller reading getData().getDataList() must allow for a
     * missing wrapper as well as a missing list.
     */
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
         * Returns the very list that was set, not a copy, so changes made through it are seen by
         * everyone holding this bean.
         */
        public List<DataListBean> getDataList() {
            return dataList;
        }

        public void setDataList(List<DataListBean> dataList) {
            this.dataList = dataList;
        }

        /**
         * One entry of the list; its ids and times are all Strings, so no number or date parsing
         * happens when they are set.
         */
        public static class DataListBean {
            private String id;
            /**
             * Kept as an int, not a boolean, so a flag-style check has to compare it against a
             * number.
             */
            private int hasOfflineMsg;
            private String iconUrl;
            private String msgContent;
            private String name;
            private int type;
            private String adminId;
            private int atType;
            /**
             * The three boolean flags read false when never set.
             */
            private boolean isDonotDisturb;
            private boolean isForbid;
            private boolean isTop;
            private String lastActMsgId;
            private String msgId;
            private int msgKind;
            private String msgSenderId;
            /**
             * msgTime and topTime stay as the raw strings given, so ordering by them compares text
             * unless a caller parses them first.
             */
            private String msgTime;
            /**
             * msgType is a String while msgKind and type are ints, so the two kinds of code are
             * matched differently.
             */
            private String msgType;
            private String topTime;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public int getHasOfflineMsg() {
                return hasOfflineMsg;
            }

            public void setHasOfflineMsg(int hasOfflineMsg) {
                this.hasOfflineMsg = hasOfflineMsg;
            }

            public String getIconUrl() {
                return iconUrl;
            }

            public void setIconUrl(String iconUrl) {
                this.iconUrl = iconUrl;
            }

            public String getMsgContent() {
                return msgContent;
            }

            public void setMsgContent(String msgContent) {
                this.msgContent = msgContent;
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

            public String getAdminId() {
                return adminId;
            }

            public void setAdminId(String adminId) {
                this.adminId = adminId;
            }

            public int getAtType() {
                return atType;
            }

            public void setAtType(int atType) {
                this.atType = atType;
            }

            /**
             * Boolean accessors are named getIs…/setIs… instead of isX, so bean tools that derive
             * property names from accessors see isDonotDisturb, isForbid and isTop with the prefix
             * kept.
             */
            public boolean getIsDonotDisturb() {
                return isDonotDisturb;
            }

            public void setIsDonotDisturb(boolean isDonotDisturb) {
                this.isDonotDisturb = isDonotDisturb;
            }

            public boolean getIsForbid() {
                return isForbid;
            }

            public void setIsForbid(boolean isForbid) {
                this.isForbid = isForbid;
            }

            public boolean getIsTop() {
                return isTop;
            }

            public void setIsTop(boolean isTop) {
                this.isTop = isTop;
            }

            public String getLastActMsgId() {
                return lastActMsgId;
            }

            public void setLastActMsgId(String lastActMsgId) {
                this.lastActMsgId = lastActMsgId;
            }

            public String getMsgId() {
                return msgId;
            }

            public void setMsgId(String msgId) {
                this.msgId = msgId;
            }

            public int getMsgKind() {
                return msgKind;
            }

            public void setMsgKind(int msgKind) {
                this.msgKind = msgKind;
            }

            public String getMsgSenderId() {
                return msgSenderId;
            }

            public void setMsgSenderId(String msgSenderId) {
                this.msgSenderId = msgSenderId;
            }

            public String getMsgTime() {
                return msgTime;
            }

            public void setMsgTime(String msgTime) {
                this.msgTime = msgTime;
            }

            public String getMsgType() {
                return msgType;
            }

            public void setMsgType(String msgType) {
                this.msgType = msgType;
            }

            public String getTopTime() {
                return topTime;
            }

            public void setTopTime(String topTime) {
                this.topTime = topTime;
            }
        }
    }
}
