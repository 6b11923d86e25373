package com.oblevex.justinmobile.obscured;

import static org.junit.Assert.assertEquals;

import com.oblevex.justinmobile.sdk.model.DigitalKey;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stub.lock.LockSession;

/** The phone's side of the secure session, driven by a test initiator that knows Kn. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SecureSessionProtocolTest {

    static final String KN = "00112233445566778899AABBCCDDEEFF";

    byte[] iv = new byte[16];

    @Test
    public void setKeyValueIsAnsweredWithOneBlockThatCarriesTheNextIv() throws Exception {
        DigitalKey key = new DigitalKey("C103010203C210" + KN);
        StackCoordinator coordinator = new StackCoordinator(StackVersion.STACK_0200, params -> key);
        SecureSessionProtocol phone = new SecureSessionProtocol(new StackProtocol(coordinator, coordinator));
        byte[] kn = HexStringsKt.hexToBytes(KN);

        byte[] step1 = phone.processPacket(new byte[]{0x01, 0x01});
        byte[] randomB = Arrays.copyOfRange(AesRsaCrypto.companion.decrypt(Arrays.copyOfRange(step1, 1, step1.length), kn, iv,
                AesRsaCrypto.CipherMode.CBC), 1, 17);
        iv = Arrays.copyOfRange(step1, step1.length - 16, step1.length);
        byte[] randomA = new byte[16];
        Arrays.fill(randomA, (byte) 0x5A);
        byte[] step2 = phone.processPacket(seal(kn, ByteArrayUtils.instance.concatBytes(new byte[]{0x02},
                ByteArrayUtils.instance.concatBytes(randomA, ByteArrayUtils.instance.rotateBytes(randomB, ArrayUtils.Direction.RIGHT)))));
        iv = Arrays.copyOfRange(step2, step2.length - 16, step2.length);
        byte[] sessionKey = ByteArrayUtils.instance.concatBytes(ByteArrayUtils.instance.concatBytes(Arrays.copyOfRange(randomA, 0, 4),
                Arrays.copyOfRange(randomB, 0, 4)), ByteArrayUtils.instance.concatBytes(Arrays.copyOfRange(randomA, 12, 16), Arrays.copyOfRange(randomB, 12, 16)));

        // set key value: 03, key number, new key
        byte[] reply = phone.processPacket(seal(sessionKey, ByteArrayUtils.instance.concatBytes(new byte[]{0x03, 0x00}, kn)));

        // flag and one encrypted block: the peer takes its last 16 bytes as the next IV
        assertEquals(17, reply.length);
    }

    /** 03 ‖ AES-CBC(content ‖ CRC_A ‖ 80 00 ...), chaining the IV. */
    byte[] seal(byte[] key, byte[] content) {
        byte[] plain = Arrays.copyOf(ByteArrayUtils.instance.concatBytes(content, LockSession.crcA(content)), (content.length + 2) / 16 * 16 + 16);
        plain[content.length + 2] = (byte) 0x80;
        byte[] sealed = AesRsaCrypto.encrypt(plain, key, iv, AesRsaCrypto.CipherMode.CBC);
        iv = Arrays.copyOfRange(sealed, sealed.length - 16, sealed.length);
        return ByteArrayUtils.instance.concatBytes(new byte[]{0x03}, sealed);
    }
}
