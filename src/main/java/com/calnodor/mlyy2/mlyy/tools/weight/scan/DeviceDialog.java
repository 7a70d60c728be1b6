/*
 * A dialog built in code: a ListView over the device list, with each entry shown through its
 * toString, and a button that switches between scan and stop. The dialog only asks its listener to
 * scan, stop or connect. The owner reports progress back through setScanning and setDevice, which
 * keep the button label and the list in step.
 */
package com.calnodor.mlyy2.mlyy.tools.weight.scan;

import android.app.Dialog;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备列表: the scales found by the scan; a tap stops the scan and connects to that scale.
 */
public class DeviceDialog extends Dialog {

    public interface OnDeviceScanListener {
        void scan();

        void stop();

        void connect(BluetoothDevice device);
    }

    private final OnDeviceScanListener listener;
    /**
     * The adapter wraps this very list, so changes made here appear after notifyDataSetChanged.
     */
    private final List<ExtendedBluetoothDevice> devices = new ArrayList<>();
    private final ArrayAdapter<ExtendedBluetoothDevice> adapter;
    private final Button btnScan;
    private boolean scanning;

    public DeviceDialog(Context context, final OnDeviceScanListener listener) {
        super(context);
        this.listener = listener;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        ListView listView = new ListView(context);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, devices);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The scan is stopped before connecting, and the dialog then closes.
                listener.stop();
                listener.connect(devices.get(position).device);
                dismiss();
            }
        });
        btnScan = new Button(context);
        btnScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button reads the flag the owner set through setScanning. A click does not
                // change the flag itself, so the label changes only when the owner calls back.
                if (scanning) {
                    listener.stop();
                } else {
                    // A new scan starts from an empty list.
                    devices.clear();
                    adapter.notifyDataSetChanged();
                    listener.scan();
                }
            }
        });
        root.addView(listView);
        root.addView(btnScan);
        setContentView(root);
        // The dialog starts idle, so the button first offers to scan.
        setScanning(false);
    }

    public void setScanning(boolean scanning) {
        this.scanning = scanning;
        btnScan.setText(scanning ? "停止搜索" : "搜索");
    }

    /**
     * A device already listed only gets its new signal strength.
     */
    public void setDevice(ExtendedBluetoothDevice device) {
        for (ExtendedBluetoothDevice d : devices) {
            // Entries are matched by address. Example: an entry at -70 dBm and a new report of -60
            // dBm for the same address update that row to -60 dBm, and no second row is added.
            if (d.matches(device)) {
                d.rssi = device.rssi;
                adapter.notifyDataSetChanged();
                return;
            }
        }
        devices.add(device);
        adapter.notifyDataSetChanged();
    }
}
