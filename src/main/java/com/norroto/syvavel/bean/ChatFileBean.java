/*
 * Carries a code, a message, a top-level type String and a data object whose only field is url.
 * Reading the url takes getData().getUrl(), which needs data to be non-null first.
 */
package com.norroto.syvavel.bean;

public class ChatFileBean {
    private int code;
    private String message;
    /**
     * type sits on the outer bean, not inside data.
     */
    private String type;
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
