/*
 * Static IM server UDP address, readable from anywhere in the process.
 */
package com.norroto.syvavel.im.conf;

/**
 * IM 服务器地址（UDP），由服务器接口下发后写入
 */
public class ConfigEntity {
    public static String serverIP;
    public static int serverUDPPort;
}
