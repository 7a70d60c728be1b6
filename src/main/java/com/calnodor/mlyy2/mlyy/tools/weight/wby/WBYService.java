/*
 * A bound Service that owns the GATT link to one scale at a time through the inner WBYManager. The
 * binder's connect hands an address to the manager. GATT callbacks then move the service through
 * connected, services discovered and indications enabled, each reported via setState. Indicated
 * Weight Measurement and Body Composition values are parsed into WeightData and BodyFatData, and a
 * firmware read becomes a result string. GATT callbacks run off the main thread, so every listener
 * report is posted to the main looper and arrives in posting order.
 */
package com.calnodor.mlyy2.mlyy.tools.weight.wby;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import com.calnodor.mlyy2.mlyy.tools.weight.bleprofile.BleManager;
import com.calnodor.mlyy2.mlyy.tools.weight.bleprofile.BleManagerCallbacks;
import com.calnodor.mlyy2.mlyy.tools.weight.entity.BodyFatData;
import com.calnodor.mlyy2.mlyy.tools.weight.entity.User;
import com.calnodor.mlyy2.mlyy.tools.weight.entity.WeightData;

import java.math.BigDecimal;
import java.util.LinkedList;
import java.util.UUID;

/**
 * Holds the Bluetooth LE connection to the body-fat scale (the device itself is not part of this
 * build). Readings are taken from the Bluetooth SIG Weight Scale and Body Composition services;
 * the scale's own settings (unit, user profile) have no standard form and are only kept here.
 * Everything is reported on the main thread to the listener set through the binder.
 */
public class WBYService extends Service implements BleManagerCallbacks {
    private static final String TAG = "WBYService";

    /**
     * These are connection stages in the order they are reached. Any value but 0 counts as
     * connected in isConnected.
     */
    public static final int STATE_DISCONNECTED = 0;
    public static final int STATE_CONNECTED = 1;
    public static final int STATE_SERVICES_DISCOVERED = 2;
    public static final int STATE_INDICATION_SUCCESS = 3;

    /** onGetResult codes: the firmware version, and the impedance of the last measurement. */
    public static final int RESULT_BLE_VERSION = 1;
    public static final int RESULT_ADC = 4;

    /**
     * These two service UUIDs are also the scan filter in BleProfileServiceReadyActivity.
     */
    public static final UUID WEIGHT_SCALE_SERVICE = uuid16(0x181D);
    public static final UUID WEIGHT_MEASUREMENT = uuid16(0x2A9D);
    public static final UUID BODY_COMPOSITION_SERVICE = uuid16(0x181B);
    public static final UUID BODY_COMPOSITION_MEASUREMENT = uuid16(0x2A9C);
    private static final UUID DEVICE_INFORMATION_SERVICE = uuid16(0x180A);
    private static final UUID FIRMWARE_REVISION = uuid16(0x2A26);
    /**
     * The Client Characteristic Configuration descriptor; writing it switches indications on.
     */
    private static final UUID CLIENT_CHARACTERISTIC_CONFIG = uuid16(0x2902);

    public static UUID uuid16(int shortUuid) {
        // Places the 16-bit number in the Bluetooth base UUID. For example, 0x181D gives
        // 0000181d-0000-1000-8000-00805f9b34fb.
        return UUID.fromString(String.format("%08x-0000-1000-8000-00805f9b34fb", shortUuid));
    }

    public interface OnWBYServiceListener {
        void onStateChanged(String deviceAddress, int state);

        void onError(String message, int errorCode);

        void onGetWeightData(WeightData weightData);

        void onGetFatData(boolean needReCal, BodyFatData bodyFatData);

        void onGetResult(int code, String value);
    }

    /**
     * Every listener call goes through this main-looper handler, so the hooks may touch views.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final WBYManager manager = new WBYManager();
    private final WBYBinder binder = new WBYBinder();
    /**
     * Set through the binder and read only inside posted runnables. Reports already queued when a
     * screen detaches therefore find null and are dropped.
     */
    private OnWBYServiceListener listener;
    private String deviceAddress;
    /**
     * Written only in posted runnables, so isConnected trails the GATT callback until the main
     * thread runs the post.
     */
    private int state = STATE_DISCONNECTED;
    /**
     * Holds the latest indicated weight. Body composition falls back on it when its own weight
     * field is absent. It starts at 0, which leaves water % and BMI unset.
     */
    private double lastWeight;
    private byte unit;
    private User user;

    public class WBYBinder extends Binder {

        public void setListener(OnWBYServiceListener l) {
            listener = l;
        }

        public void connect(String address) {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            if (adapter == null) {
                return;
            }
            // The address is stored before connecting, so state reports name this device.
            deviceAddress = address;
            manager.setGattCallbacks(WBYService.this);
            // The manager closes any earlier link first, so a second connect replaces the first.
            manager.connect(WBYService.this, adapter.getRemoteDevice(address));
        }

        public void disconnect() {
            manager.disconnect();
        }

        public boolean isConnected() {
            // The connected, discovered and indication stages all count as connected.
            return state != STATE_DISCONNECTED;
        }

        /** Reads the scale's firmware revision; it comes back as onGetResult(RESULT_BLE_VERSION). */
        public void queryBleVersion() {
            // Before discovery, or if the scale lacks the characteristic, nothing is read and no
            // result arrives.
            manager.read(DEVICE_INFORMATION_SERVICE, FIRMWARE_REVISION);
        }

        public void syncUnit(byte u) {
            unit = u;
        }

        public void syncUser(User u) {
            user = u;
            Log.i(TAG, "syncUser " + u + " unit " + unit);
        }

        public void updateUser(User u) {
            // Does exactly what syncUser does.
            syncUser(u);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        // Closing releases the GATT client, so the link does not outlive the service.
        manager.closeBluetoothGatt();
        super.onDestroy();
    }

    private void setState(final int newState) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // state changes on the main thread just before the listener hears of it. A
                // listener that calls isConnected therefore sees the new stage.
                state = newState;
                if (listener != null) {
                    listener.onStateChanged(deviceAddress, newState);
                }
            }
        });
    }

    @Override
    public void onDeviceConnected() {
        setState(STATE_CONNECTED);
    }

    @Override
    public void onDeviceDisconnected() {
        setState(STATE_DISCONNECTED);
    }

    @Override
    public void onServicesDiscovered() {
        setState(STATE_SERVICES_DISCOVERED);
    }

    @Override
    public void onIndicationSuccess() {
        setState(STATE_INDICATION_SUCCESS);
    }

    @Override
    public void onError(final String message, final int errorCode) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(message, errorCode);
                }
            }
        });
    }

    /**
     * Weight Measurement: flags, then the weight in 0.005 kg (or 0.01 lb when bit 0 is set);
     * 0xFFFF means the measurement failed.
     */
    void onWeightMeasurement(byte[] value) {
        // The value starts at offset 1, after the one flag byte. Example: bytes 00 D0 32 give raw
        // 0x32D0 = 13008, and 13008 × 0.005 = 65.04, which rounds to 65.0 kg.
        int raw = uint16(value, 1);
        if (raw == 0xFFFF) {
            return;
        }
        lastWeight = toKg(raw, (value[0] & 0x01) != 0);
        // Every reading that passes the 0xFFFF check is marked stable.
        final WeightData data = new WeightData(lastWeight, true);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetWeightData(data);
                }
            }
        });
    }

    /**
     * Body Composition Measurement: 16 flag bits, body fat in 0.1 %, then the fields the flags
     * name, in this order: time stamp, user, basal metabolism (kJ), muscle %, muscle mass, fat
     * free mass, soft lean mass, body water mass, impedance (0.1 ohm), weight, height.
     */
    void onBodyComposition(byte[] value) {
        int flags = uint16(value, 0);
        // The fat value sits at offsets 2–3. Example: 0x00FA = 250, which becomes 25.0 %.
        int fat = uint16(value, 2);
        if (fat == 0xFFFF) {
            return;
        }
        boolean imperial = (flags & 0x0001) != 0;
        final BodyFatData data = new BodyFatData();
        data.setBfr(fat / 10.0);
        int i = 4;
        double waterMass = 0;
        double height = 0;
        int adc = 0;
        // The time stamp (7 bytes) and user index (1 byte) are not used, but i must still move
        // past them so later fields are read at the right offsets.
        if ((flags & 0x0002) != 0) i += 7;
        if ((flags & 0x0004) != 0) i += 1;
        if ((flags & 0x0008) != 0) {
            // Basal metabolism comes in kJ; dividing by 4.184 gives kcal. Example: 6276 kJ gives
            // 1500 kcal.
            data.setBmr((int) Math.round(uint16(value, i) / 4.184));
            i += 2;
        }
        if ((flags & 0x0010) != 0) {
            data.setRom(uint16(value, i) / 10.0);
            i += 2;
        }
        // Bits 0x20, 0x40 and 0x80 (muscle mass, fat free mass, soft lean mass) are 2 bytes each
        // and are skipped.
        for (int bit = 0x0020; bit <= 0x0080; bit <<= 1) {
            if ((flags & bit) != 0) i += 2;
        }
        if ((flags & 0x0100) != 0) {
            // Water mass uses the same resolution as weight.
            waterMass = toKg(uint16(value, i), imperial);
            i += 2;
        }
        if ((flags & 0x0200) != 0) {
            // The value is in 0.1 ohm; integer division by 10 gives whole ohms, so 5005 becomes
            // 500.
            adc = uint16(value, i) / 10;
            i += 2;
        }
        // Without its own weight field, the packet uses lastWeight from the latest Weight
        // Measurement.
        double weight = lastWeight;
        if ((flags & 0x0400) != 0) {
            weight = toKg(uint16(value, i), imperial);
            i += 2;
        }
        if ((flags & 0x0800) != 0) {
            // Height arrives in 0.001 m or 0.1 inch and is converted to metres. Example: 1750
            // gives 1.75 m.
            height = imperial ? uint16(value, i) * 0.1 * 0.0254 : uint16(value, i) / 1000.0;
        }
        data.setWeight(weight);
        data.setAdc(adc);
        if (weight > 0) {
            // Example: 40.0 kg of water in 65.0 kg gives 61.538…, which rounds to 61.5 %.
            data.setVwc(round1(waterMass / weight * 100));
        }
        if (height > 0) {
            // Example: 65.0 / 1.75² = 21.22…, which rounds to a BMI of 21.2.
            data.setBmi(round1(weight / (height * height)));
        }
        final int impedance = adc;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                // The impedance goes out first as its own result, only when the packet had one.
                // The fat data follows in the same runnable.
                if (impedance != 0) {
                    listener.onGetResult(RESULT_ADC, String.valueOf(impedance));
                }
                // needReCal is passed as false at this only call.
                listener.onGetFatData(false, data);
            }
        });
    }

    void onFirmwareRevision(final String version) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetResult(RESULT_BLE_VERSION, version);
                }
            }
        });
    }

    private static int uint16(byte[] value, int offset) {
        // Reads little-endian, low byte first. The & 0xFF stops sign extension of Java's signed
        // bytes, so 0xD0 counts as 208, not -48.
        return (value[offset] & 0xFF) | ((value[offset + 1] & 0xFF) << 8);
    }

    private static double toKg(int raw, boolean imperial) {
        // Imperial example: raw 14330 is 143.3 lb, and × 0.45359237 that gives 64.9998, which
        // rounds to 65.0 kg.
        return round1(imperial ? raw * 0.01 * 0.45359237 : raw * 0.005);
    }

    private static double round1(double value) {
        // Rounds half up to one decimal. new BigDecimal(double) works on the exact binary value,
        // so a number printed as x.x5 can round down when its double lies just below it.
        return new BigDecimal(value).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * The GATT side: connects, discovers the services and turns on the indications of the two
     * measurements, one descriptor write at a time.
     */
    private class WBYManager extends BluetoothGattCallback implements BleManager<BleManagerCallbacks> {
        private BleManagerCallbacks callbacks;
        private BluetoothGatt gatt;
        /**
         * Characteristics still waiting for their descriptor write. Android GATT runs one
         * operation at a time, so each write's callback starts the next.
         */
        private final LinkedList<BluetoothGattCharacteristic> toEnable = new LinkedList<>();

        @Override
        public void connect(Context context, BluetoothDevice device) {
            // Closing any earlier client first keeps a reconnect from leaving two GATT clients
            // open.
            closeBluetoothGatt();
            // autoConnect false makes a direct connection attempt.
            gatt = device.connectGatt(context, false, this);
        }

        @Override
        public void disconnect() {
            if (gatt != null) {
                gatt.disconnect();
            }
        }

        @Override
        public void setGattCallbacks(BleManagerCallbacks callbacks) {
            this.callbacks = callbacks;
        }

        @Override
        public void closeBluetoothGatt() {
            if (gatt != null) {
                gatt.close();
                gatt = null;
            }
        }

        void read(UUID service, UUID characteristic) {
            BluetoothGattCharacteristic c = find(service, characteristic);
            if (c != null) {
                // The value comes back in onCharacteristicRead.
                gatt.readCharacteristic(c);
            }
        }

        private BluetoothGattCharacteristic find(UUID service, UUID characteristic) {
            BluetoothGattService s = gatt == null ? null : gatt.getService(service);
            return s == null ? null : s.getCharacteristic(characteristic);
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            if (status != BluetoothGatt.GATT_SUCCESS) {
                // The error is reported, but the new state is still handled below.
                callbacks.onError("connection state change failed", status);
            }
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                callbacks.onDeviceConnected();
                // Discovery starts as soon as the link is up; its result arrives in
                // onServicesDiscovered.
                g.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                callbacks.onDeviceDisconnected();
                // gatt is closed and set to null, so later read or find calls see no link.
                closeBluetoothGatt();
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            if (status != BluetoothGatt.GATT_SUCCESS) {
                callbacks.onError("service discovery failed", status);
                return;
            }
            callbacks.onServicesDiscovered();
            // Clears anything left over from an earlier connection.
            toEnable.clear();
            BluetoothGattCharacteristic weight = find(WEIGHT_SCALE_SERVICE, WEIGHT_MEASUREMENT);
            BluetoothGattCharacteristic body = find(BODY_COMPOSITION_SERVICE, BODY_COMPOSITION_MEASUREMENT);
            if (weight != null) toEnable.add(weight);
            if (body != null) toEnable.add(body);
            // If neither service exists, enableNext reports indication success straight away.
            enableNext();
        }

        private void enableNext() {
            BluetoothGattCharacteristic c = toEnable.poll();
            if (c == null) {
                callbacks.onIndicationSuccess();
                return;
            }
            // Registering locally lets onCharacteristicChanged fire. The descriptor write below
            // tells the scale itself to send.
            gatt.setCharacteristicNotification(c, true);
            BluetoothGattDescriptor d = c.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG);
            if (d == null) {
                // A characteristic without the configuration descriptor is skipped, and the next
                // one is tried.
                enableNext();
                return;
            }
            d.setValue(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
            gatt.writeDescriptor(d);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            if (status != BluetoothGatt.GATT_SUCCESS) {
                callbacks.onError("enabling indications failed", status);
            }
            // Moves on even after a failure, so the queue still drains and onIndicationSuccess
            // still fires.
            enableNext();
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
            // Changes to other characteristics are ignored.
            if (WEIGHT_MEASUREMENT.equals(characteristic.getUuid())) {
                onWeightMeasurement(characteristic.getValue());
            } else if (BODY_COMPOSITION_MEASUREMENT.equals(characteristic.getUuid())) {
                onBodyComposition(characteristic.getValue());
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS && FIRMWARE_REVISION.equals(characteristic.getUuid())) {
                // getStringValue(0) reads the whole value from offset 0 as UTF-8 text.
                onFirmwareRevision(characteristic.getStringValue(0));
            }
        }
    }
}
