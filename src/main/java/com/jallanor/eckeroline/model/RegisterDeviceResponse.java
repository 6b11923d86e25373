package com.jallanor.eckeroline.model;

import app.util.NullChecks;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Response received after a mobile device has been registered with the system.
 */
public final class RegisterDeviceResponse {

    @SerializedName("deviceId")
    private final String deviceId;

    @SerializedName("deviceName")
    private final String deviceName;

    @SerializedName("customerCode")
    private final String customerCode;

    @SerializedName("defaultDevice")
    private final boolean defaultDevice;

    @SerializedName("lockTypes")
    private final List<String> lockTypes;

    /**
     * Class-constructor.
     *
     * @param deviceId The device id.
     * @param deviceName The device name.
     * @param customerCode The customer code.
     * @param defaultDevice Whether this is the default device.
     * @param lockTypes The list of lock types.
     */
    public RegisterDeviceResponse(String deviceId, String deviceName, String customerCode,
                                  boolean defaultDevice, List<String> lockTypes) {
        // deviceId, deviceName and lockTypes go through this check, but customerCode does not and
        // can be null.
        NullChecks.checkNotNullParameter("deviceId", deviceId);
        NullChecks.checkNotNullParameter("deviceName", deviceName);
        NullChecks.checkNotNullParameter("lockType", lockTypes);
        this.deviceId = deviceId;
        this.deviceName = deviceName;
        this.customerCode = customerCode;
        this.defaultDevice = defaultDevice;
        this.lockTypes = lockTypes;
    }

    public final String getCustomerCode() {
        return customerCode;
    }

    public final boolean getDefaultDevice() {
        return defaultDevice;
    }

    public final String getDeviceId() {
        return deviceId;
    }

    public final String getDeviceName() {
        return deviceName;
    }

    /**
     * Returns the same list the constructor received, so changes made through either reference
     * show in both.
     */
    public final List<String> getLockType() {
        return lockTypes;
    }
}
