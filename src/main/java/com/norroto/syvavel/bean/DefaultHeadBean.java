/*
 * Wraps an int code and a String message around a nested DataBean whose single field is a url
 * String.
 */
package com.norroto.syvavel.bean;

public class DefaultHeadBean {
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
     * Static nested holder whose one field is read through getData().getUrl(), which throws
     * NullPointerException if data was never set.
     */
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
