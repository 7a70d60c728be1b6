/*
 * Contract for a Bluetooth LE connection manager: connect to a device using a Context, disconnect,
 * close the GATT, and report events through callbacks of type E.
 */
package com.calnodor.mlyy2.mlyy.tools.weight.bleprofile;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

public interface BleManager<E extends BleManagerCallbacks> {
    public void connect(Context context, BluetoothDevice device);

    public void disconnect();

    public void setGattCallbacks(E callbacks);

    public void closeBluetoothGatt();
}
