package com.norroto.syvavel.bean;

public class LiveMsgEvent {
    private MessageInfoBean messageInfo;

    public MessageInfoBean getMessageInfo() {
        return messageInfo;
    }

    public void setMessageInfo(MessageInfoBean messageInfo) {
        this.messageInfo = messageInfo;
    }

    public static class MessageInfoBean {
        private String time;
        private String showMsgTime;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getShowMsgTime() {
            return showMsgTime;
        }

        public void setShowMsgTime(String showMsgTime) {
            this.showMsgTime = showMsgTime;
        }
    }
}
