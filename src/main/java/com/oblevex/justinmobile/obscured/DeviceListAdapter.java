/*
 * Keeps scanned devices behind a BaseAdapter, replacing an entry when its address is seen again
 * and appending otherwise; getLowestDevice picks the entry with the lowest RSSI.
 */
package com.oblevex.justinmobile.obscured;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.oblevex.justinmobile.sdk.common.OpenForTesting;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.Objects;

/**
 * Adapter holding the devices found through the scan.
 */
@OpenForTesting
public class DeviceListAdapter extends BaseAdapter {

    /**
     * The list is unsynchronized.
     */
    public final ArrayList<BluetoothDeviceInfo> devices = new ArrayList<>();

    @Override
    public int getCount() {
        return this.devices.size();
    }

    @Override
    public Object getItem(int i) {
        return this.devices.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is the RSSI, so two devices with equal signal strength share an id.
        return devices.get(i).getRssi();
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        return null;
    }

    public BluetoothDeviceInfo getDevice(int position) {
        return this.devices.get(position);
    }

    public void clearDevices() {
        this.devices.clear();
    }

    /**
     * Returns null for an empty list and the single entry for a list of one. On ties the earlier
     * entry wins because only a strictly lower RSSI replaces the candidate, so RSSIs -60, -80, -80
     * pick the second.
     */
    public BluetoothDeviceInfo getLowestDevice() {
        BluetoothDeviceInfo lowest;
        Iterator<BluetoothDeviceInfo> iterator = this.devices.iterator();
        if (iterator.hasNext()) {
            BluetoothDeviceInfo first = iterator.next();
            if (iterator.hasNext()) {
                BluetoothDeviceInfo candidate = first;
                int lowestRSSI = first.getRssi();

                do {
                    BluetoothDeviceInfo bdi = iterator.next();
                    int rssi = bdi.getRssi();
                    if (lowestRSSI > rssi) {
                        candidate = bdi;
                        lowestRSSI = rssi;
                    }
                } while(iterator.hasNext());

                first = candidate;
            }

            lowest = first;
        } else {
            lowest = null;
        }

        return lowest;
    }

    public void addOrUpdateDevice(BluetoothDeviceInfo device) {
        int index = -1;
        ArrayList<BluetoothDeviceInfo> list = this.devices;
        // The search runs from the end. While devices are only added here, each address occurs at
        // most once, so the first match is the only one. Objects.equals also matches two null
        // addresses.
        ListIterator<BluetoothDeviceInfo> iterator = list.listIterator(list.size());

        while(iterator.hasPrevious()) {
            if (Objects.equals(iterator.previous().getAddress(), device.getAddress())) {
                // After previous(), nextIndex() is the index of the element just returned.
                index = iterator.nextIndex();
                break;
            }
        }

        if (index >= 0) {
            this.devices.set(index, device);
        } else {
            this.devices.add(device);
        }
    }

    public DeviceListAdapter() {
        super();
    }
}
