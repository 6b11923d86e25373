package com.oblevex.justinmobile.sdk.hce

import android.app.Activity
import android.content.Context
import com.oblevex.justinmobile.sdk.exceptions.JustinException

/**
 * The class implementing the Host Card Emulation (HCE) wrapper.
 *
 */
public class JustinHce(
        digitalKeyRetriever: IJustinHceDigitalKeyRetriever,
        mResultCallback: IJustinHceResultBaseCallbacks,
) : JustinHceBase() {
        /**
         * The `init` method used to set the callbacks of the Digital Key retriever.
         */
        init {
                // Runs on every construction, so the internal retriever and callback wrappers are
                // never null once an instance exists.
                setUserApi(digitalKeyRetriever, mResultCallback)
                // Resets a flag shared through the companion, not a per-instance field, so
                // constructing any instance clears it for all.
                isDigitalKeyInRWMode = false
        }

        public companion object {
                /**
                 * Enables the HCE backend.
                 * You can explicitly disable the corresponding backend by calling the [disable] method.
                 *
                 */
                @JvmStatic
                public fun enable() {
                        // Toggles the shared HCE backend state and does not need an instance or an
                        // earlier initialize call.
                        return JustinHceBase.enable()
                }

                /**
                 * Disables the HCE backend.
                 * You can enable it again by calling the [enable] method.
                 *
                 */
                @JvmStatic
                public fun disable() {
                        return JustinHceBase.disable()
                }

                /**
                 * The `initialize` method used to set the digital key user API functions
                 * ([digitalKeyRetriever] and [resultCallback]) implemented by the app developer.
                 *
                 * This method specifically accepts an object implementing the [IJustinHceResultCallbacks] interface.
                 *
                 * @param context Used to check whether the device supports HCE.
                 * @param digitalKeyRetriever The implementation of [IJustinHceDigitalKeyRetriever] to retrieve the Digital Keys.
                 * @param resultCallback The implementation of [IJustinHceResultCallbacks] to be notified of the result.
                 * @param unlockingRequired Whether [JustinHce] instance should actively call the lock to unlock it at the end of the HCE key agreement.
                 * @throws JustinException if the device does not support HCE.
                 */
                @JvmStatic
                @Throws(JustinException::class)
                public fun initialize(
                        context: Context,
                        digitalKeyRetriever: IJustinHceDigitalKeyRetriever,
                        resultCallback: IJustinHceResultCallbacks,
                        unlockingRequired: Boolean,
                ) {
                        // Checked first, so a device without HCE throws before any instance is
                        // created or updated.
                        JustinHceBase.checkHCEPermissions(context)
                        // Also overwrites the shared unlock flag with unlockingRequired, replacing
                        // any earlier setUnlockRequired value.
                        JustinHceBase.createOrUpdateInstance(digitalKeyRetriever, resultCallback, unlockingRequired)
                }

                /**
                 * A flag that will be used throughout the library
                 * to determine whether the unlock command will be sent as a final step of the HCE module.
                 * @param required Whether the flag should be set to `true` or `false`.
                 */
                @JvmStatic
                public fun setUnlockRequired(required: Boolean) {
                        // Shared by every instance. The next initialize call overwrites it with
                        // its own argument.
                        JustinHceBase.isUnlockRequired = required
                }

                /**
                 * Whether the SDK instance will actively unlock the lock as a last step.
                 */
                @JvmStatic
                public val isUnlockRequired: Boolean
                        get() = JustinHceBase.isUnlockRequired

                /**
                 * Define the HCE Service this application will use.
                 * If the device supports HCE and the `other` category allows a foreground preference,
                 * an activity lifecycle callback is passed to the [Application][android.app.Application] of [activity].
                 * This callback executes [CardEmulation.setPreferredService][android.nfc.cardemulation.CardEmulation.setPreferredService] when the activity resumes,
                 * and [CardEmulation.unsetPreferredService][android.nfc.cardemulation.CardEmulation.unsetPreferredService] when the activity is paused.
                 *
                 * @param activity The [Activity] instance holding a reference to the application.
                 * @param cls The class representing the HCE service this application will use,
                 * [JustinHceService] by default.
                 */
                @JvmStatic
                public fun setPreferredService(activity: Activity, cls: Class<out JustinHceService> = JustinHceService::class.java) {
                        // Does nothing when the device has no NFC adapter, lacks the HCE feature,
                        // or the category does not allow a foreground preference.
                        return JustinHceBase.setPreferredService(activity, cls)
                }
        }
}
