/*
 * Holds one shared HCE wrapper instance and routes key retrieval and result notifications from the
 * SDK internals to the objects the app supplied. On its first call, createOrUpdateInstance builds
 * the instance, choosing JustinHceAdvanced when the callback implements
 * IJustinHceResultWithDigitalKeyUpdatedCallbacks and JustinHce otherwise. Later calls only swap
 * the app's objects inside the existing instance. setUserApi stores those objects and publishes
 * fixed internal adapters, which getKeyRetriever and getResultCallback hand out. The companion
 * also keeps process-wide flags, toggles the HCE backend and ties preferred-service handling to
 * the activity lifecycle.
 */
package com.oblevex.justinmobile.sdk.hce

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.nfc.NfcAdapter
import android.nfc.cardemulation.CardEmulation
import com.oblevex.justinmobile.obscured.ActivityLifecycleRegistrar
import com.oblevex.justinmobile.obscured.ActivityLifecycleAdapter
import com.oblevex.justinmobile.obscured.Backend
import com.oblevex.justinmobile.obscured.BackendStateHolder
import com.oblevex.justinmobile.obscured.DigitalKeyCallback
import com.oblevex.justinmobile.obscured.DigitalKeyStore
import com.oblevex.justinmobile.obscured.InternalKeyRetriever
import com.oblevex.justinmobile.obscured.ResultCallback
import com.oblevex.justinmobile.sdk.common.DigitalKeyRetrieveParams
import com.oblevex.justinmobile.sdk.exceptions.JustinException
import com.oblevex.justinmobile.sdk.model.DigitalKey
import com.oblevex.justinmobile.sdk.model.JustinResult
import com.oblevex.justinmobile.sdk.util.commons.util.logger.ILogger
import com.oblevex.justinmobile.sdk.util.commons.util.logger.LoggerFactory

/**
 * The base class implementing the Host Card Emulation (HCE) wrapper.
 */
public abstract class JustinHceBase {

    /**
     * These are replaced in place whenever createOrUpdateInstance runs on an existing instance, so
     * the adapters below always forward to the most recently supplied pair.
     */
    private var digitalKeyRetriever: IJustinHceDigitalKeyRetriever? = null
    private var resultCallbacks: IJustinHceResultBaseCallbacks? = null

    /**
     * These stay null until setUserApi runs, and the companion getters read them.
     */
    private var mInternalKeyRetriever: InternalKeyRetriever? = null
    private var mInternalResultCallback: ResultCallback? = null

    /**
     * Forwards to the app's retriever, and the !! throws NullPointerException if it is invoked
     * before setUserApi has stored one.
     */
    private val internalDigitalKeyRetriever = object : InternalKeyRetriever {
        override fun retrieve(digitalKeyRetrieveParams: DigitalKeyRetrieveParams): DigitalKey {
            return digitalKeyRetriever!!.retrieve(digitalKeyRetrieveParams)
        }
    }

    /**
     * If no callbacks are set, onSuccess and onFailure do nothing.
     */
    private val internalResultWithDigitalKeyUpdatedCallback = object : DigitalKeyCallback {
        override fun onSuccess(justinResult: JustinResult) {
            resultCallbacks?.onSuccess(justinResult)
        }

        override fun onFailure(ex: JustinException) {
            resultCallbacks?.onFailure(ex)
        }

        // The new key is stored in DigitalKeyStore and reported only when the app's callback
        // implements the extended interface. For a plain IJustinHceResultBaseCallbacks, the update
        // is neither stored nor reported.
        override fun onDigitalKeyUpdated(newDigitalKey: DigitalKey, digitalKeyRetrieveParams: DigitalKeyRetrieveParams) {
            resultCallbacks?.let {
                if (it is IJustinHceResultWithDigitalKeyUpdatedCallbacks) {
                    DigitalKeyStore.update(newDigitalKey)
                    it.onDigitalKeyUpdated(newDigitalKey, digitalKeyRetrieveParams)
                }
            }
        }
    }

    /**
     * It sets the app's objects first and then the adapter fields, so an adapter returned by the
     * getters finds them already in place.
     */
    internal fun setUserApi(
            keyRetriever: IJustinHceDigitalKeyRetriever,
            eventManager: IJustinHceResultBaseCallbacks,
    ) {
        this.digitalKeyRetriever = keyRetriever
        this.resultCallbacks = eventManager

        mInternalKeyRetriever = internalDigitalKeyRetriever
        mInternalResultCallback = internalResultWithDigitalKeyUpdatedCallback
    }

    /**
     * A companion object holding the static instance and helper functions.
     */
    public companion object {
        private val logger: ILogger = LoggerFactory.getLogger(JustinHceBase::class.java)

        @Throws(JustinException::class)
        internal fun checkHCEPermissions(context: Context) {
            // JustinHce.initialize runs this check before createOrUpdateInstance, so on a device
            // without the feature the exception leaves the instance and flags unchanged.
            val hasHCE = context.packageManager.hasSystemFeature(PackageManager.FEATURE_NFC_HOST_CARD_EMULATION)
            if (!hasHCE) {
                throw JustinException(503)
            }
        }

        /**
         * A `@Volatile` annotated variable.
         */
        @Volatile
        public var instance: JustinHceBase? = null
        /**
         * JustinHce's init block resets this to false on each construction.
         */
        internal var isDigitalKeyInRWMode: Boolean = false
        /**
         * It defaults to true and is overwritten by every createOrUpdateInstance call and by
         * JustinHce.setUnlockRequired.
         */
        internal var isUnlockRequired: Boolean = true

        internal fun createOrUpdateInstance(
                keyRetriever: IJustinHceDigitalKeyRetriever,
                resultWithDigitalKeyUpdatedCallback: IJustinHceResultBaseCallbacks,
                unlockRequired: Boolean,
        ) {
            // This is double-checked locking: the unsynchronized read skips the lock once an
            // instance exists, and the check inside the lock keeps two racing threads from both
            // creating one. The subclass chosen at creation stays fixed. For example, a later call
            // with an extended callback on a JustinHce instance only swaps the callbacks and does
            // not produce a JustinHceAdvanced.
            if (instance == null) {
                synchronized(JustinHceBase::class.java) {
                    if (instance == null) {
                        instance = if (resultWithDigitalKeyUpdatedCallback is IJustinHceResultWithDigitalKeyUpdatedCallbacks) {
                            JustinHceAdvanced(keyRetriever, resultWithDigitalKeyUpdatedCallback)
                        } else {
                            JustinHce(keyRetriever, resultWithDigitalKeyUpdatedCallback)
                        }
                    }
                }
            } else {
                instance!!.setUserApi(keyRetriever, resultWithDigitalKeyUpdatedCallback)
            }

            // This runs on both the create and the update path, so the latest call's flag wins.
            isUnlockRequired = unlockRequired
        }

        internal fun enable() {
            BackendStateHolder.setBackendEnabled(Backend.HCE, true)
        }

        internal fun disable() {
            BackendStateHolder.setBackendEnabled(Backend.HCE, false)
        }

        /**
         * It does nothing when there is no NFC adapter, when the HCE feature is missing, when the
         * application is null, or when the other category does not allow a foreground preference.
         */
        internal fun setPreferredService(activity: Activity, cls: Class<out JustinHceService>) {
            (NfcAdapter.getDefaultAdapter(activity))?.let { adapter ->
                if (activity.packageManager.hasSystemFeature(PackageManager.FEATURE_NFC_HOST_CARD_EMULATION)) {
                    val cardEmulation = CardEmulation.getInstance(adapter)
                    val meetsRequirements = cardEmulation.categoryAllowsForegroundPreference(CardEmulation.CATEGORY_OTHER)
                    activity.application?.apply {
                        if (meetsRequirements) {
                            val callback = object : ActivityLifecycleAdapter() {
                                override fun onActivityResumed(activity: Activity) {
                                    // Exceptions from CardEmulation are logged rather than
                                    // propagated out of the lifecycle callback.
                                    runCatching {
                                        logger.debug("setPreferredService onActivityResumed")
                                        // The component is built from the resumed activity's
                                        // package and the given service class.
                                        cardEmulation.setPreferredService(activity, ComponentName(activity, cls))
                                    }.onFailure {
                                        logger.error("setPreferredService error: ", it)
                                    }
                                }

                                override fun onActivityPaused(activity: Activity) {
                                    runCatching {
                                        logger.debug("unsetPreferredService onActivityPaused")
                                        cardEmulation.unsetPreferredService(activity)
                                    }.onFailure {
                                        logger.error("unsetPreferredService error: ", it)
                                    }
                                }
                            }

                            ActivityLifecycleRegistrar.register(this, callback)
                            ActivityLifecycleRegistrar.unregister(this, callback)
                        }
                    }
                }
            }
        }

        /**
         * Both getters return null while no instance exists.
         */
        internal fun getKeyRetriever(): InternalKeyRetriever? {
            return instance?.mInternalKeyRetriever
        }

        internal fun getResultCallback(): ResultCallback? {
            return instance?.mInternalResultCallback
        }
    }
}
