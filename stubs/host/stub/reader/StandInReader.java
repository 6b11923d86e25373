package stub.reader;

import android.nfc.cardemulation.HostApduService;

import java.util.Arrays;

import stub.lock.LockSession;
import stub.lock.StandInLock;

/**
 * Stand-in for the NFC reader of a cabin door lock: it talks to the app's HostApduService the way
 * a reader's field does under Robolectric, one command APDU at a time. It SELECTs the lock AID
 * (whose last two bytes name the stack version), then runs the lock's side of the session
 * ({@link LockSession}) with each packet in a simple ISO 7816-4 request ({@code 00 D0 00 00 Lc
 * data Le}), fetching long answers with GET RESPONSE, and finally leaves the field.
 */
public final class StandInReader {

    public static final byte[] AID_PREFIX = {(byte) 0xF0, 0x00, 0x00, 0x0C, 0x4B};

    final HostApduService service;
    final StandInLock lock;

    public StandInReader(HostApduService service, StandInLock lock) {
        this.service = service;
        this.lock = lock;
    }

    /** SELECT by AID for the given stack version ("0100"); returns the status word. */
    public byte[] select(String version) {
        byte[] aid = Arrays.copyOf(AID_PREFIX, AID_PREFIX.length + 2);
        aid[AID_PREFIX.length] = (byte) Integer.parseInt(version.substring(0, 2), 16);
        aid[AID_PREFIX.length + 1] = (byte) Integer.parseInt(version.substring(2), 16);
        byte[] apdu = new byte[5 + aid.length];
        apdu[1] = (byte) 0xA4;
        apdu[2] = 0x04;
        apdu[4] = (byte) aid.length;
        System.arraycopy(aid, 0, apdu, 5, aid.length);
        return service.processCommandApdu(apdu, null);
    }

    /** Runs the lock's session to its end and leaves the field; returns the lock's verdict (0 if none). */
    public byte runSession() {
        LockSession session = new LockSession(lock);
        byte[] packet = session.open();
        while (packet != null) {
            byte[] answer = transceive(packet);
            packet = answer != null ? session.next(answer) : null;
        }
        service.onDeactivated(HostApduService.DEACTIVATION_LINK_LOSS);
        return lock.lastVerdict;
    }

    /** Sends one packet; returns the answer's data, or null on an error status. */
    byte[] transceive(byte[] packet) {
        byte[] apdu = new byte[5 + packet.length + 1];
        apdu[1] = (byte) 0xD0;
        apdu[4] = (byte) packet.length;
        System.arraycopy(packet, 0, apdu, 5, packet.length);
        apdu[apdu.length - 1] = (byte) 0xC4;
        byte[] data = new byte[0];
        byte[] response = service.processCommandApdu(apdu, null);
        while (response.length >= 2 && response[response.length - 2] == 0x61) {
            data = concat(data, Arrays.copyOf(response, response.length - 2));
            response = service.processCommandApdu(new byte[]{0x00, (byte) 0xC0, 0x00, 0x00, (byte) 0xC4}, null);
        }
        if (response.length < 2 || response[response.length - 2] != (byte) 0x90 || response[response.length - 1] != 0) {
            return null;
        }
        return concat(data, Arrays.copyOf(response, response.length - 2));
    }

    static byte[] concat(byte[] a, byte[] b) {
        byte[] out = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, out, a.length, b.length);
        return out;
    }
}
