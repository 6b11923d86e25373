/*
 * Runs one key session over GATT. handleKey stores the key, creates the protocol session,
 * registers a StackEventReceiver and enables notifications. Each hex packet the receiver delivers
 * goes to handleData, which feeds the session and writes its reply to a second characteristic. Any
 * failure, or a GATT disconnect, ends in reset, which drops the session and receiver, clears the
 * shared flags and calls handleResponse. handleResponse reads the result tag from the key and
 * either passes an AuditTrail to the ProcessCallback or reports an error through it.
 */
package com.oblevex.justinmobile.obscured;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;

import com.oblevex.justinmobile.sdk.ble.JustinBleService;
import com.oblevex.justinmobile.sdk.common.OpResult;
import com.oblevex.justinmobile.sdk.model.DigitalKey;
import com.oblevex.justinmobile.sdk.util.commons.util.logger.ILogger;
import com.oblevex.justinmobile.sdk.util.commons.util.logger.LoggerFactory;

import java.util.List;
import java.util.UUID;

import kotlin.Pair;

/**
 * Stack for protocol "0200". Each received packet goes through a JustinStack0100Layer, and the session's
 * reply is written back over GATT.
 */
public final class BleStackV2 extends BaseStack implements StackListener, KeyProvider {
    /**
     * Receives the final outcome; StackEventReceiver also reads it directly to report error 407.
     */
    public final ProcessCallback processCallback;
    /**
     * Null before handleKey and after reset; while null, handleData rejects every packet.
     */
    public JustinStack0100Layer stackInstance;

    public final ILogger logger = LoggerFactory.getLogger(BleStackV2.class);

    void onGattDisconnected() {
        reset();
    }

    /**
     * Runs after every error in handleData and on GATT disconnect. Because it always ends in
     * handleResponse, each teardown gives the callback either a result or an error.
     */
    public final void reset() {
        this.stackInstance = null;
        unregisterReceiver();
        handleResponse();
        getProcessStatus().setConnected(false);
        getProcessStatus().setRunning(false);
    }

    /**
     * Error codes depend on the exception caught: StackCoordinatorException and any other failure
     * give 413, an unknown stack version gives 412, and StackRuntimeException gives 402 with an
     * "Invalid key" message. Every error path calls reset; only a successful write returns without
     * it.
     */
    void handleData(String data) {
        String msg = "Unknown Bluetooth Low Energy error";
        try {
            if (this.stackInstance == null) {
                throw new StackCoordinatorException("StackCoordinator error: NO stack initialized");
            }
            if (!HexStringsKt.isHex(data)) {
                throw new StackCoordinatorException("StackCoordinator error: Received non-hex data!");
            }
            JustinStack0100Layer stackSession = this.stackInstance;
            byte[] response = stackSession.apply(HexStringsKt.hexToBytes(data));
            List<BluetoothGattService> supportedGattServices = getService().getSupportedGattServices();
            // Exactly one service is required: a null list, an empty list or several services all
            // throw "Gatt service not found". That exception falls into the generic catch and
            // keeps the default message.
            boolean singleService = supportedGattServices != null && supportedGattServices.size() == 1;
            if (!singleService) {
                throw new Exception("Gatt service not found");
            }
            BluetoothGattCharacteristic characteristic = supportedGattServices.get(0).getCharacteristic(UUID.fromString("B6E60003-E2E3-BC82-4C72-929D0D29CA17"));
            characteristic.setValue(response);
            // A false return from writeCharacteristic counts as a failure, the same as an
            // exception.
            if (!getService().writeCharacteristic(characteristic)) {
                throw new StackCoordinatorException("StackCoordinator error: Couldn't write Bluetooth Low Energy characteristic");
            }
            return;
        } catch (StackCoordinatorException e) {
            // This message replaces the default text before the shared 413 path below.
            msg = "Unrecoverable stack error: ".concat(e.getLocalizedMessage());
        } catch (UnknownStackVersionException e) {
            this.logger.error("Unknown stack version identified");
            onError(412);
            reset();
            return;
        } catch (StackRuntimeException e) {
            msg = "Invalid key: ".concat(e.getLocalizedMessage());
            this.logger.error(msg);
            onError(402);
            reset();
            return;
        } catch (Exception e) {
            // any other failure is reported as an unknown Bluetooth Low Energy error
        }
        this.logger.error(msg);
        onError(413);
        reset();
    }

    @Override
    public void handleResponse() {
        DigitalKey key = getDigitalKey();
        KeyTag keyTag;
        if (key != null) {
            // The tag id comes from CommandCodes; with no key set, the tag is treated as absent.
            keyTag = key.getKeyTag(new ByteArrayValue(CommandCodes.instance.getResultTagId()));
        } else {
            keyTag = null;
        }
        // A session that ended before the lock wrote its result leaves no tag 11.
        if (keyTag == null) {
            ProcessCallback.CallbackDispatcher.onError(this.processCallback, ErrorMapper.INSTANCE.toException(null));
            return;
        }
        byte[] tagData = keyTag.getData();
        AuditTrail response = new AuditTrail(tagData);
        OpResult.Group group = OpResult.INSTANCE.getGroup(response.buildResult().getOpResult());
        OpResult.Group group2 = OpResult.Group.ACCEPTED;
        // Only ACCEPTED and REJECTED count as a finished operation and go to onResult. Any other
        // group is turned into an exception by ErrorMapper and sent as an error.
        if (group != group2 && group != OpResult.Group.REJECTED) {
            ProcessCallback.CallbackDispatcher.onError(this.processCallback, ErrorMapper.INSTANCE.toException(response.buildResult().getOpResult()));
            return;
        }
        this.processCallback.onResult(response);
    }

    @Override
    public void onError(int errorCode) {
    }

    @Override
    public DigitalKey getKey() {
        return getDigitalKey();
    }

    @Override
    public Pair<byte[], byte[]> decrypt(byte[] data) {
        // Decryption is not available in this stack; every call throws.
        throw new UnsupportedOperationException("This version only supports non RW keys");
    }

    @Override
    public String[] getCapabilities() {
        // One version only, the same string as StackFactory.VERSION_0200.
        return new String[]{"0200"};
    }

    /**
     * Must run before any data arrives, because it creates the session that handleData needs. The
     * receiver is unregistered first, so a repeated call does not register the same receiver
     * twice; an existing receiver object is reused.
     */
    @Override
    public void handleKey(DigitalKey digitalKey) {
        setDigitalKey(digitalKey);
        setActive(true);
        // A new session replaces any previous one, and this object serves as both its
        // StackListener and its KeyProvider.
        this.stackInstance = new JustinStack0100Layer(this, this);
        unregisterReceiver();
        if (getReceiver() == null) {
            setReceiver(new StackEventReceiver(this));
        }
        ReceiverRegistrationKt.registerReceiver(getContext(), getReceiver(), StackFactory.INSTANCE.createIntentFilter());
        List<BluetoothGattService> supportedGattServices = getService().getSupportedGattServices();
        // Unlike handleData, this accepts one or more services and uses the first. With a null or
        // empty list, notifications are not enabled and nothing is reported.
        if (supportedGattServices != null && !supportedGattServices.isEmpty()) {
            BluetoothGattCharacteristic characteristic = supportedGattServices.get(0).getCharacteristic(UUID.fromString("B6E60002-E2E3-BC82-4C72-929D0D29CA17"));
            JustinBleService service = getService();
            service.enableCharacteristicNotification(characteristic, true);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (getProcessStatus().isRunning()) {
            reset();
        }
    }

    public BleStackV2(Context context, JustinBleService justinBleService, ProcessCallback processCallback, FlagHolder processStatus) {
        super(context, justinBleService, processStatus);
        this.processCallback = processCallback;
    }
}
