/*
 * A subclass whose construction registers the app's key retriever and result callback with the
 * base, then switches the base into read-write key mode.
 */
package com.oblevex.justinmobile.sdk.hce

/**
 * The HCE wrapper for apps that also take keys the lock updates (read-write keys).
 */
public class JustinHceAdvanced(
        digitalKeyRetriever: IJustinHceDigitalKeyRetriever,
        mResultCallback: IJustinHceResultWithDigitalKeyUpdatedCallbacks,
) : JustinHceBase() {
        init {
                setUserApi(digitalKeyRetriever, mResultCallback)
                isDigitalKeyInRWMode = true
        }
}
