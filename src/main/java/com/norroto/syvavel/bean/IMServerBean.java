/*
 * Wraps a code and message around a DataBean that carries an ip and a port, both as Strings.
 */
package com.norroto.syvavel.bean;

public class IMServerBean {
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
        private String ip;
        /**
         * port is a String, so using it as a number needs parsing: Integer.parseInt("8080") gives
         * 8080, and a non-numeric value throws NumberFormatException.
         */
        private String port;

        public String getIp() {
            return ip;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public String getPort() {
            return port;
        }

        public void setPort(String port) {
            this.port = port;
        }

    }
}
