/*
 * Result codes, each paired with a byte value: SUCCESS is 0, GENERIC_ERROR 1 and NOT_FOUND 2.
 */
package app.session;

public enum ResultCode {
    SUCCESS((byte) 0),
    GENERIC_ERROR((byte) 1),
    NOT_FOUND((byte) 2);

    public final byte code;

    ResultCode(byte code) {
        this.code = code;
    }
}
