package com.oblevex.justinmobile.obscured;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.util.Base64;

import com.oblevex.justinmobile.sdk.model.DigitalKey;
import com.oblevex.justinmobile.sdk.model.JustinResult;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The byte, TLV, AES and key codecs the lock exchanges rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class KeyCodecTest {

    static byte[] hex(String s) {
        return HexStringsKt.hexToBytes(s);
    }

    @Test
    public void tlvRoundTripKeepsClassLongLengthAndMultiByteTag() {
        byte[] big = new byte[300];
        Arrays.fill(big, (byte) 7);
        byte[] encoded = new TlvCodec().encode(Arrays.asList(
                new Tlv(1L, hex("00112233445566778899AABBCCDDEEFF")),
                new Tlv(TagClass.Application, TagForm.Primitive, 200L, big)));

        // C1 10 ..., then 5F 81 48 82 01 2C ...
        assertEquals((byte) 0xC1, encoded[0]);
        assertArrayEquals(hex("5F814882012C"), Arrays.copyOfRange(encoded, 18, 24));
        List<Tlv> decoded = new TlvCodec().decode(encoded);
        assertEquals(2, decoded.size());
        assertEquals(200L, decoded.get(1).getTag());
        assertEquals(TagClass.Application, decoded.get(1).getTlvClass());
        assertArrayEquals(big, decoded.get(1).getValue());
    }

    @Test
    public void intToBytesLittleEndianPutsTheLowByteFirst() {
        assertArrayEquals(hex("04030201"), ByteArrayUtils.instance.intToBytesLittleEndian(0x01020304));
    }

    @Test
    public void truncatedTlvIsRefused() {
        try {
            new TlvCodec().decode(hex("C11000"));
            fail();
        } catch (IllegalArgumentException expected) {
            // value shorter than its length
        }
    }

    @Test
    public void aesCbcMatchesTheStandardVector() {
        // NIST SP 800-38A, F.2.1 CBC-AES128.Encrypt, first block
        byte[] key = hex("2B7E151628AED2A6ABF7158809CF4F3C");
        byte[] iv = hex("000102030405060708090A0B0C0D0E0F");
        byte[] cipher = AesRsaCrypto.encryptAes(hex("6BC1BEE22E409F96E93D7E117393172A"), key, iv,
                AesRsaCrypto.CipherMode.CBC, AesRsaCrypto.CipherPadding.NoPadding);
        assertArrayEquals(hex("7649ABAC8119B246CEE98E9B12E9197D"), cipher);
        assertArrayEquals(hex("6BC1BEE22E409F96E93D7E117393172A"), AesRsaCrypto.companion.decryptAes(cipher, key, iv,
                AesRsaCrypto.CipherMode.CBC, AesRsaCrypto.CipherPadding.NoPadding));
    }

    @Test
    public void auditReportGivesResultAndAuditData() throws Exception {
        // R = 02, TLV(1, audit A), TLV(2, payload P)
        JustinResult result = new AuditTrail(hex("02" + "C104AABBCCDD" + "C2021122")).buildResult();

        assertEquals(2, result.getOpResult());
        JSONObject json = new JSONObject(new String(Base64.decode(result.getData(), Base64.NO_WRAP), StandardCharsets.UTF_8));
        assertEquals("v1", json.getString("version"));
        assertArrayEquals(hex("1122AABBCCDD"), Base64.decode(json.getString("data"), Base64.NO_WRAP));
        // a bare result byte carries no audit data
        assertNull(new AuditTrail(hex("03")).buildResult().getData());
        assertEquals(3, new AuditTrail(hex("03")).buildResult().getOpResult());
    }

    @Test
    public void keyNeedsACredentialAndASixteenByteKey() throws Exception {
        DigitalKey key = new DigitalKey("C103010203" + "C210" + "00112233445566778899AABBCCDDEEFF");
        assertTrue(key.isValid());
        assertEquals("C103010203C21000112233445566778899AABBCCDDEEFF", key.buildHexData());

        assertFalse(new DigitalKey("C103010203" + "C20F" + "00112233445566778899AABBCCDDEE").isValid());
        assertFalse(new DigitalKey("C210" + "00112233445566778899AABBCCDDEEFF").isValid());
    }
}
