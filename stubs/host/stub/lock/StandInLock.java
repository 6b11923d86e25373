package stub.lock;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowBluetoothGatt;

import com.oblevex.justinmobile.sdk.ble.JustinBleService;

/**
 * Stand-in for a cabin door lock, attached to the app through Robolectric's Bluetooth shadows (the
 * host's device layer). It advertises the lock service, serves the protocol-info characteristic
 * (0002: read, indications, notifications) and takes the phone's writes on 0003. Stack "0100":
 * takes the credential, draws a nonce, checks the phone's AES proof with the door key it derives for
 * that credential, and indicates opened (02) or rejected (03). Stack "0200": runs the secure session
 * as initiator with its own door key as Kn ({@link LockSession}), asks for the credential, writes
 * its verdict and disconnects. The credential layout and key derivation are in
 * {@link LockCredential}.
 */
public final class StandInLock {

    public static final UUID SERVICE = UUID.fromString("B6E60001-E2E3-BC82-4C72-929D0D29CA17");
    public static final UUID TO_PHONE = UUID.fromString("B6E60002-E2E3-BC82-4C72-929D0D29CA17");
    public static final UUID FROM_PHONE = UUID.fromString("B6E60003-E2E3-BC82-4C72-929D0D29CA17");
    public static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805F9B34FB");
    public static final byte OPENED = 0x02;
    public static final byte REJECTED = 0x03;
    public static final byte[] INSTALLATION_ID = {0x11, 0x22, 0x33, 0x44, 0x55, 0x66, 0x77, (byte) 0x88};
    public static final byte[] UNIT_ID = {0x00, 0x00, 0x01, 0x2C};

    final byte[] siteSecret;
    final String cabin;
    final String address;
    final Handler handler = new Handler(Looper.getMainLooper());
    final SecureRandom random = new SecureRandom();
    String version = "0100";
    boolean framed;
    boolean advertising;
    BluetoothAdapter adapter;
    BluetoothGatt gatt;
    BluetoothGattCallback phone;
    BluetoothGattCharacteristic toPhone;
    byte[] nonce;
    byte[] credential;
    /** The verdict of the last exchange, 0 before any. */
    public byte lastVerdict;
    LockSession session;

    public StandInLock(byte[] siteSecret, String cabin) {
        this(siteSecret, cabin, null);
    }

    public StandInLock(byte[] siteSecret, String cabin, String address) {
        this.siteSecret = siteSecret;
        this.cabin = cabin;
        this.address = address;
    }

    /**
     * Readies the host for a lock: Bluetooth on, and the SDK's BLE service bindable (Robolectric
     * hands bindService the binder set here).
     */
    public static void prepareHost(Application app) {
        shadowOf(((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter()).setEnabled(true);
        JustinBleService service = Robolectric.buildService(JustinBleService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, JustinBleService.class), service.onBind(new Intent()));
    }

    /** The stack version answered to the protocol-info read: "0100" or "0200". */
    public StandInLock speaking(String version) {
        this.version = version;
        return this;
    }

    /**
     * Advertises a status frame (manufacturer data 99 01, ready, near) instead of the service UUID,
     * and adds its installation id (tag 0) and unit id (tag 1) to the protocol info.
     */
    public StandInLock framed() {
        this.framed = true;
        return this;
    }

    public void attach(Context context) {
        adapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        BluetoothDevice device = adapter.getRemoteDevice(address);
        shadowOf(device).setGattConnectionInterceptor(this::onConnect);
        advertising = true;
        handler.post(this::advertise);
    }

    void advertise() {
        if (!advertising) {
            return;
        }
        byte[] uuid = ByteBuffer.allocate(16).putLong(SERVICE.getMostSignificantBits())
                .putLong(SERVICE.getLeastSignificantBits()).array();
        byte[] record = new byte[3 + 2 + 16];
        record[0] = 2;
        record[1] = 0x01;
        record[2] = 0x06;
        record[3] = 17;
        record[4] = 0x07;
        for (int i = 0; i < 16; i++) {
            record[5 + i] = uuid[15 - i];
        }
        if (framed) {
            record = new byte[]{2, 0x01, 0x06, 6, (byte) 0xFF, (byte) 0x99, 0x01, 0x01, 0x00, 0x02};
        }
        ScanResult result = new ScanResult(adapter.getRemoteDevice(address), parse(record), -50, 0L);
        for (ScanCallback callback : new ArrayList<>(shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks())) {
            callback.onScanResult(android.bluetooth.le.ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
        }
        handler.postDelayed(this::advertise, 100);
    }

    static ScanRecord parse(byte[] record) {
        try {
            return (ScanRecord) ScanRecord.class.getMethod("parseFromBytes", byte[].class).invoke(null, (Object) record);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    void onConnect(BluetoothGatt gatt) {
        this.gatt = gatt;
        ShadowBluetoothGatt shadow = shadowOf(gatt);
        phone = shadow.getGattCallback();
        shadow.setGattCallback(new Relay());
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        toPhone = new BluetoothGattCharacteristic(TO_PHONE, BluetoothGattCharacteristic.PROPERTY_READ
                | BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_INDICATE,
                BluetoothGattCharacteristic.PERMISSION_READ);
        toPhone.addDescriptor(new BluetoothGattDescriptor(CCCD,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        byte[] info = {0x01, (byte) Integer.parseInt(version.substring(2), 16),
                (byte) Integer.parseInt(version.substring(0, 2), 16)};
        if (framed) {
            ByteArrayOutputStream ids = new ByteArrayOutputStream();
            ids.write(info, 0, info.length);
            LockCredential.tlv(ids, 0, INSTALLATION_ID);
            LockCredential.tlv(ids, 1, UNIT_ID);
            info = ids.toByteArray();
        }
        toPhone.setValue(info);
        BluetoothGattCharacteristic fromPhone = new BluetoothGattCharacteristic(FROM_PHONE,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        service.addCharacteristic(toPhone);
        service.addCharacteristic(fromPhone);
        shadow.addDiscoverableService(service);
        shadow.allowCharacteristicNotification(toPhone);
        advertising = false;
        handler.post(() -> shadow.notifyConnection(address));
    }

    /** Passes the link's events on to the phone and lets the lock see what the phone writes. */
    final class Relay extends BluetoothGattCallback {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            phone.onConnectionStateChange(gatt, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            phone.onServicesDiscovered(gatt, status);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            phone.onCharacteristicRead(gatt, characteristic, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            phone.onDescriptorWrite(gatt, descriptor, status);
            if (version.equals("0200") && Arrays.equals(descriptor.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)) {
                session = new LockSession(StandInLock.this);
                send(session.open());
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            phone.onCharacteristicWrite(gatt, characteristic, status);
            byte[] written = characteristic.getValue().clone();
            handler.post(() -> {
                if (version.equals("0100")) {
                    exchange0100(written);
                } else {
                    exchange0200(written);
                }
            });
        }
    }

    void exchange0100(byte[] written) {
        if (written[0] == 0x02) {
            credential = Arrays.copyOfRange(written, 1, written.length);
            nonce = randomBytes(16);
            send(concat(new byte[]{0x03}, nonce));
        } else if (written[0] == 0x04 && nonce != null) {
            LockCredential presented = LockCredential.read(siteSecret, credential);
            boolean proven = presented != null && Arrays.equals(nonce, aes(Cipher.DECRYPT_MODE,
                    LockCredential.doorKey(siteSecret, presented.cabin), fill((byte) 0xFF),
                    Arrays.copyOfRange(written, 1, written.length)));
            nonce = null;
            byte verdict = verdict(proven ? presented : null);
            send(concat(new byte[]{0x05, verdict}, auditTlv(verdict)));
        }
    }

    void exchange0200(byte[] written) {
        if (session == null) {
            return;
        }
        byte[] next = session.next(written);
        if (next != null) {
            send(next);
        } else {
            end();
        }
    }

    /** Opens only for this cabin, within the credential's validity window. */
    byte verdict(LockCredential presented) {
        long now = System.currentTimeMillis() / 1000;
        lastVerdict = presented != null && presented.cabin.equals(cabin) && presented.validAt(now) ? OPENED : REJECTED;
        return lastVerdict;
    }

    byte[] auditTlv(byte verdict) {
        byte[] audit = Arrays.copyOf(LockCredential.hmac(siteSecret,
                concat(concat(credential != null ? credential : new byte[0], randomBytes(8)), new byte[]{verdict})), 16);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        LockCredential.tlv(out, 1, audit);
        return out.toByteArray();
    }

    void end() {
        handler.post(() -> shadowOf(gatt).notifyDisconnection(address));
    }

    void send(byte[] value) {
        handler.post(() -> {
            toPhone.setValue(value);
            phone.onCharacteristicChanged(gatt, toPhone);
        });
    }

    static byte[] aes(int mode, byte[] key, byte[] iv, byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            return cipher.doFinal(data);
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    static byte[] fill(byte value) {
        byte[] out = new byte[16];
        Arrays.fill(out, value);
        return out;
    }

    byte[] randomBytes(int size) {
        byte[] out = new byte[size];
        random.nextBytes(out);
        return out;
    }

    static byte[] concat(byte[] a, byte[] b) {
        byte[] out = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, out, a.length, b.length);
        return out;
    }
}
