package com.norroto.syvavel.bean;

public class JPushMsg {
    private ExtrasBean extras;
    private String msg_content;
    private String title;

    public ExtrasBean getExtras() {
        return extras;
    }

    public void setExtras(ExtrasBean extras) {
        this.extras = extras;
    }

    public String getMsg_content() {
        return msg_content;
    }

    public void setMsg_content(String msg_content) {
        this.msg_content = msg_content;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public static class ExtrasBean {
        private int typeTo;
        private String from;
        private String to;
        private String SId;
        private String name;
        private String msgId;

        public int getTypeTo() {
            return typeTo;
        }

        public void setTypeTo(int typeTo) {
            this.typeTo = typeTo;
        }

        public String getFrom() {
            return from;
        }

        public void setFrom(String from) {
            this.from = from;
        }

        public String getTo() {
            return to;
        }

        public void setTo(String to) {
            this.to = to;
        }

        public String getSId() {
            return SId;
        }

        public void setSId(String SId) {
            this.SId = SId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMsgId() {
            return msgId;
        }

        public void setMsgId(String msgId) {
            this.msgId = msgId;
        }
    }
}
