package com.calnodor.mlyy2.mlyy.tools.weight.scan;

import android.bluetooth.BluetoothDevice;

/**
 * A scan result as the device list shows it: the device, its advertised name, the signal strength
 * and the advertisement's flags.
 */
public class ExtendedBluetoothDevice {
    public final BluetoothDevice device;
    public final String name;
    public int rssi;
    public final int packetType;

    public ExtendedBluetoothDevice(BluetoothDevice device, String name, int rssi, int packetType) {
        this.device = device;
        this.name = name;
        this.rssi = rssi;
        this.packetType = packetType;
    }

    /**
     * One device is one address, whatever its signal.
     */
    public boolean matches(ExtendedBluetoothDevice other) {
        return device.getAddress().equals(other.device.getAddress());
    }

    @Override
    public String toString() {
        return (name == null ? device.getAddress() : name) + "  " + rssi + "dBm";
    }
}
