/*
 * Maps one LitePal table row of three strings, ip, phoneId and port; the port is text, so it has
 * to be converted to a number before use in a socket address.
 */
package com.norroto.syvavel.db.dbbean;

import org.litepal.crud.DataSupport;

public class ImDb extends DataSupport {
    private String ip;
    private String phoneId;
    private String port;

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getPhoneId() {
        return phoneId;
    }

    public void setPhoneId(String phoneId) {
        this.phoneId = phoneId;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }
}
