/*
 * Parses a result frame whose first byte is a result code and whose remaining bytes are TLV
 * records, keeping the tag-1 value as key and the tag-2 value as payload. buildResult then puts
 * payload followed by key, Base64-encoded, into a small JSON object, Base64-encodes that JSON's
 * UTF-8 bytes and returns it with the current result code. setResultCode can change the code
 * between construction and buildResult.
 */
package com.oblevex.justinmobile.obscured;

import android.util.Base64;

import com.oblevex.justinmobile.sdk.model.JustinResult;
import com.oblevex.justinmobile.sdk.util.commons.util.logger.ILogger;
import com.oblevex.justinmobile.sdk.util.commons.util.logger.LoggerFactory;

import java.nio.charset.Charset;
import java.util.List;

import org.json.JSONObject;

public final class AuditTrail {

    public final byte[] getRawData() {
        return rawData;
    }

    public final byte[] rawData;
    public static final byte RESULT_OK = 0;
    public static final byte RESULT_PARTIAL = 1;
    public static final byte RESULT_FAILED = 2;
    public static final Companion Companion = new Companion(null);

    public byte[] key;
    public byte[] payload;
    public final ILogger logger = LoggerFactory.getLogger(AuditTrail.class);

    public final void setResultCode(byte resultCode) {
        this.resultCode = resultCode;
    }

    public byte resultCode;

    /**
     * Returns a null result string, with the code still set, when key or payload is absent or when
     * JSON building or encoding throws; the exception is only logged.
     */
    public final JustinResult buildResult() {

        String result = null;

        try {
            byte[] combined = null;
            if (payload != null && key != null) {
                combined = ByteArrayUtils.instance.concatBytes(payload, key);
            }
            if (combined != null) {
                JSONObject rootObject = new JSONObject();
                rootObject.put("data", Base64.encodeToString(combined, Base64.NO_WRAP));

                rootObject.put("version", "v1");
                result = Base64.encodeToString(
                        rootObject.toString().getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP);
            }
        } catch (Exception exception) {
            logger.error("Error parsing audit trail information");
        }

        return new JustinResult(resultCode, result);
    }

    /**
     * A null array throws on its length. Inputs of one to three bytes keep only the result code,
     * and a malformed TLV body lets the decoder's IllegalArgumentException escape the constructor.
     */
    public AuditTrail(byte[] rawData) {
        boolean _isAuditTrailFailed = rawData.length == 0;

        if (_isAuditTrailFailed) {
            resultCode = RESULT_OK;
            this.rawData = new byte[]{RESULT_OK, 0};
        } else if (rawData.length < 4) {
            resultCode = rawData[0];
            this.rawData = new byte[]{resultCode, 0};
        } else {
            this.rawData = rawData;
            this.resultCode = rawData[0];

            byte[] remainingData = new byte[rawData.length - 1];
            System.arraycopy(rawData, 1, remainingData, 0, rawData.length - 1);

            // Mask 3 resets offset to 0 and count to -1, so every record is decoded; a repeated
            // tag 1 or 2 overwrites the earlier value.
            for (Tlv tlv : (List<Tlv>) TlvKt.decode$default(remainingData, 0, 0, 3, null)) {
                if (tlv.getTag() == 1) {
                    key = tlv.getValue();
                } else if (tlv.getTag() == 2) {
                    payload = tlv.getValue();
                }
            }
        }
    }

    public static final class Companion {
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        }
    }

}
