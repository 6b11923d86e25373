package com.oblevex.justinmobile.sdk.hce;

/**
 * Result callback for the HCE module.
 */
public interface IJustinHceResultCallbacks extends IJustinHceResultBaseCallbacks {
}
