package stub.lock;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

import javax.crypto.Cipher;

/**
 * Stand-in lock's side of a "0200" exchange (also what the stand-in NFC reader runs): the secure
 * session as initiator with the lock's door key as Kn (AES-128-CBC, ISO 7816-4 padding, CRC_A, one
 * IV chain for both directions), then the inner commands: {@code 10} asks for the credential,
 * {@code 20 ‖ report} writes the verdict. Each call takes the phone's last packet and gives the
 * next one to send, or null when the session is over (handshake failed or verdict delivered).
 */
public final class LockSession {

    final StandInLock lock;
    byte[] key;
    byte[] iv = new byte[16];
    byte[] randomA;
    byte[] randomB;
    int step;

    public LockSession(StandInLock lock) {
        this.lock = lock;
    }

    /** The first packet: a clear "open session" control. */
    public byte[] open() {
        step = 1;
        return new byte[]{0x01, 0x01};
    }

    public byte[] next(byte[] reply) {
        try {
            if (step == 1 && reply[0] == 0x03) {
                key = LockCredential.doorKey(lock.siteSecret, lock.cabin);
                byte[] content = decrypt(Arrays.copyOfRange(reply, 1, reply.length));
                if (content.length != 17 || content[0] != 0x01) {
                    return null;
                }
                randomB = Arrays.copyOfRange(content, 1, 17);
                randomA = lock.randomBytes(16);
                step = 2;
                return StandInLock.concat(new byte[]{0x03},
                        encrypt(StandInLock.concat(new byte[]{0x02}, StandInLock.concat(randomA, rotR(randomB)))));
            } else if (step == 2 && reply[0] == 0x03) {
                byte[] content = decrypt(Arrays.copyOfRange(reply, 1, reply.length));
                if (!Arrays.equals(content, StandInLock.concat(new byte[]{0x02}, rotR(randomA)))) {
                    return null;
                }
                key = StandInLock.concat(
                        StandInLock.concat(Arrays.copyOfRange(randomA, 0, 4), Arrays.copyOfRange(randomB, 0, 4)),
                        StandInLock.concat(Arrays.copyOfRange(randomA, 12, 16), Arrays.copyOfRange(randomB, 12, 16)));
                step = 3;
                return StandInLock.concat(new byte[]{0x02}, encrypt(new byte[]{0x10}));
            } else if (step == 3 && reply[0] == 0x02) {
                byte[] answer = decrypt(Arrays.copyOfRange(reply, 1, reply.length));
                lock.credential = LockCredential.parse(answer).get(1);
                byte result = lock.verdict(lock.credential != null
                        ? LockCredential.read(lock.siteSecret, lock.credential) : null);
                // report = R ‖ TLV(1, audit) ‖ TLV(2, session payload), as the "0100" phone builds it
                ByteArrayOutputStream payload = new ByteArrayOutputStream();
                LockCredential.tlv(payload, 2, Arrays.copyOf(randomA, 13));
                byte[] report = StandInLock.concat(StandInLock.concat(new byte[]{result}, lock.auditTlv(result)),
                        payload.toByteArray());
                step = 4;
                return StandInLock.concat(new byte[]{0x02}, encrypt(StandInLock.concat(new byte[]{0x20}, report)));
            } else if (step == 4 && reply[0] == 0x02) {
                decrypt(Arrays.copyOfRange(reply, 1, reply.length));
            }
        } catch (RuntimeException failed) {
            // a packet that does not decrypt, pad or check ends the session
        }
        step = 0;
        return null;
    }

    byte[] encrypt(byte[] content) {
        byte[] plain = StandInLock.concat(content, crcA(content));
        byte[] block = Arrays.copyOf(plain, (plain.length / 16 + 1) * 16);
        block[plain.length] = (byte) 0x80;
        byte[] out = StandInLock.aes(Cipher.ENCRYPT_MODE, key, iv, block);
        iv = Arrays.copyOfRange(out, out.length - 16, out.length);
        return out;
    }

    byte[] decrypt(byte[] cipherText) {
        byte[] plain = StandInLock.aes(Cipher.DECRYPT_MODE, key, iv, cipherText);
        iv = Arrays.copyOfRange(cipherText, cipherText.length - 16, cipherText.length);
        int end = plain.length - 1;
        while (end >= 0 && plain[end] == 0) {
            end--;
        }
        if (end < 2 || plain[end] != (byte) 0x80) {
            throw new IllegalStateException("bad padding");
        }
        byte[] content = Arrays.copyOf(plain, end - 2);
        if (!Arrays.equals(crcA(content), Arrays.copyOfRange(plain, end - 2, end))) {
            throw new IllegalStateException("bad CRC");
        }
        return content;
    }

    public static byte[] crcA(byte[] data) {
        int crc = 0x6363;
        for (byte b : data) {
            crc ^= b & 0xFF;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0x8408 : crc >>> 1;
            }
        }
        return new byte[]{(byte) crc, (byte) (crc >>> 8)};
    }

    static byte[] rotR(byte[] data) {
        byte[] out = new byte[data.length];
        out[0] = data[data.length - 1];
        System.arraycopy(data, 0, out, 1, data.length - 1);
        return out;
    }
}
