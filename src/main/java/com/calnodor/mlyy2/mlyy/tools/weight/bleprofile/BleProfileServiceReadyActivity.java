/*
 * Subclasses are activities that talk to a body-fat scale. onCreate binds WBYService; once the
 * binder arrives it gets this screen's listener, which forwards each service report (state, error,
 * weight, body fat, result) to the matching hook on the main thread. startScan runs a filtered LE
 * scan whose results reach getAicareDevice. A subclass then passes a chosen address to
 * startConnect, which does nothing until the service is bound. onDestroy stops the scan, detaches
 * the listener and unbinds.
 */
package com.calnodor.mlyy2.mlyy.tools.weight.bleprofile;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.IBinder;
import android.os.ParcelUuid;

import com.calnodor.mlyy2.BaseActivity;
import com.calnodor.mlyy2.mlyy.tools.weight.entity.BodyFatData;
import com.calnodor.mlyy2.mlyy.tools.weight.entity.WeightData;
import com.calnodor.mlyy2.mlyy.tools.weight.wby.WBYService;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen bound to WBYService for as long as it lives: scans for body-fat scales (devices that
 * advertise the Weight Scale or Body Composition service), connects through the service and hands
 * the service's reports to the hooks below.
 */
public abstract class BleProfileServiceReadyActivity extends BaseActivity {

    /**
     * Null before the bind completes and after a disconnect or destroy. Every use checks it.
     */
    private WBYService.WBYBinder service;
    /**
     * Tracks only scans started here. startScan and stopScan can then be called repeatedly without
     * starting a second scan or stopping one that never ran.
     */
    private boolean scanning = false;

    private final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            // Any other binder type is ignored, and service stays null.
            if (binder instanceof WBYService.WBYBinder) {
                service = (WBYService.WBYBinder) binder;
                // The listener is attached first, so the subclass can start using the binder
                // inside onServiceBinded and still receive the replies.
                service.setListener(serviceListener);
                onServiceBinded(service);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Android calls this when the service's process goes away, not on unbindService. The
            // hook lets the subclass drop what it holds.
            service = null;
            onServiceUnbinded();
        }
    };

    private final WBYService.OnWBYServiceListener serviceListener = new WBYService.OnWBYServiceListener() {
        @Override
        public void onStateChanged(String deviceAddress, int state) {
            BleProfileServiceReadyActivity.this.onStateChanged(deviceAddress, state);
        }

        @Override
        public void onError(String message, int errorCode) {
            BleProfileServiceReadyActivity.this.onError(message, errorCode);
        }

        @Override
        public void onGetWeightData(WeightData weightData) {
            BleProfileServiceReadyActivity.this.onGetWeightData(weightData);
        }

        @Override
        public void onGetFatData(boolean needReCal, BodyFatData bodyFatData) {
            BleProfileServiceReadyActivity.this.onGetFatData(needReCal, bodyFatData);
        }

        @Override
        public void onGetResult(int code, String value) {
            BleProfileServiceReadyActivity.this.onGetResult(code, value);
        }
    };

    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            // A result without a scan record reports flags 0.
            int flags = result.getScanRecord() == null ? 0 : result.getScanRecord().getAdvertiseFlags();
            getAicareDevice(result.getDevice(), result.getRssi(), flags);
        }

        @Override
        public void onScanFailed(int errorCode) {
            // Clearing the flag lets a later startScan try again.
            scanning = false;
            onError("scan failed", errorCode);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // BIND_AUTO_CREATE creates the service if it is not already running.
        bindService(new Intent(this, WBYService.class), serviceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void onDestroy() {
        // The scan stops first; otherwise scanCallback would keep calling getAicareDevice on a
        // destroyed screen.
        stopScan();
        if (service != null) {
            // Detaching before the unbind stops the service from posting later reports to this
            // screen.
            service.setListener(null);
        }
        // unbindService does not call onServiceDisconnected, so service is cleared by hand on the
        // next line.
        unbindService(serviceConnection);
        service = null;
        super.onDestroy();
    }

    protected abstract void onServiceBinded(WBYService.WBYBinder binder);

    protected abstract void onServiceUnbinded();

    /**
     * A scale seen by the scan; packetType holds the advertisement's flags.
     */
    protected abstract void getAicareDevice(BluetoothDevice device, int rssi, int packetType);

    /**
     * state is one of WBYService.STATE_*.
     */
    public void onStateChanged(String deviceAddress, int newState) {
    }

    /**
     * For a failed scan the code is the ScanCallback error code. For service errors it is the GATT
     * status.
     */
    protected abstract void onError(String message, int errorCode);

    protected abstract void onGetWeightData(WeightData weightData);

    protected abstract void onGetSettingStatus(int status);

    protected abstract void onGetFatData(boolean needReCal, BodyFatData bodyFatData);

    public abstract void onGetResult(int code, String value);

    protected boolean ensureBLESupported() {
        // Checks only that the hardware supports LE; isBLEEnabled tells whether Bluetooth is
        // switched on.
        return getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    protected boolean isBLEEnabled() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    protected boolean isScanning() {
        return scanning;
    }

    protected boolean isDeviceConnected() {
        return service != null && service.isConnected();
    }

    protected void startScan() {
        // Already scanning, or Bluetooth is off: the method returns without an error and the flag
        // is unchanged.
        if (scanning || !isBLEEnabled()) {
            return;
        }
        BluetoothLeScanner scanner = BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner();
        // getBluetoothLeScanner can return null, for example while Bluetooth is turning off.
        if (scanner == null) {
            return;
        }
        List<ScanFilter> filters = new ArrayList<>();
        // Filters in one list are OR-ed, so a device advertising either service passes.
        filters.add(new ScanFilter.Builder().setServiceUuid(new ParcelUuid(WBYService.WEIGHT_SCALE_SERVICE)).build());
        filters.add(new ScanFilter.Builder().setServiceUuid(new ParcelUuid(WBYService.BODY_COMPOSITION_SERVICE)).build());
        scanner.startScan(filters, new ScanSettings.Builder().build(), scanCallback);
        // The flag is set only after the scan has been requested.
        scanning = true;
    }

    protected void stopScan() {
        if (!scanning) {
            return;
        }
        // The flag is cleared before the stop call. The screen then counts as not scanning even
        // when Bluetooth is already off and nothing can be stopped.
        scanning = false;
        if (isBLEEnabled()) {
            BluetoothLeScanner scanner = BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner();
            if (scanner != null) {
                scanner.stopScan(scanCallback);
            }
        }
    }

    protected void startConnect(String address) {
        if (service != null) {
            // getRemoteDevice needs a valid Bluetooth address. The outcome arrives later through
            // onStateChanged or onError.
            service.connect(address);
        }
    }
}
