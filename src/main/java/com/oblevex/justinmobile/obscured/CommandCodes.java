/*
 * Exposes one-byte code arrays as static constants, each also returned by a matching getter on the
 * singleton. Callers all receive the same array instance.
 */
package com.oblevex.justinmobile.obscured;

public final class CommandCodes {

  public static final CommandCodes instance = new CommandCodes();
  public static final byte[] zeroCode = {0};
  public static final byte[] credentialTagId = {1};
  public static final byte[] doorKeyTagId = {2};
  public static final byte[] threeCode = {3};
  public static final byte[] tenCode = {10};
  public static final byte[] resultTagId = {11};
  public static final byte[] sixteenCode = {16};

  /**
   * Has an empty body, but calling it triggers class initialization, so the static arrays are set
   * up before first use.
   */
  public static void ensureInitialized() {
  }

  public final byte[] getSixteenCode() {
    return sixteenCode;
  }

  public final byte[] getThreeCode() {
    return threeCode;
  }

  public final byte[] getDoorKeyTagId() {
    return doorKeyTagId;
  }

  public final byte[] getCredentialTagId() {
    return credentialTagId;
  }

  public final byte[] getResultTagId() {
    return resultTagId;
  }

  public final byte[] getZeroCode() {
    return zeroCode;
  }

  public final byte[] getTenCode() {
    return tenCode;
  }
}
