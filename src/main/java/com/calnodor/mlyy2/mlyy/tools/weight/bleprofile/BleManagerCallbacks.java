/*
 * Events a BleManager reports: connection, disconnection, service discovery, indication success,
 * and errors with a message and code.
 */
package com.calnodor.mlyy2.mlyy.tools.weight.bleprofile;

public interface BleManagerCallbacks {
    public void onDeviceConnected();

    public void onDeviceDisconnected();

    public void onServicesDiscovered();

    public void onIndicationSuccess();

    public void onError(String message, int errorCode);
}
