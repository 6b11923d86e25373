/*
 * Owns the key and the session layer for one NFC run, and serves as both the listener and the key
 * provider handed to that layer. start must come first, then process passes each reader packet to
 * the layer. stop drops the layer and reports the result only if the key was fetched during the
 * run. getKey fetches the key lazily and caches it until start or stop clears it, so its presence
 * shows whether the reader got that far.
 */
package com.oblevex.justinmobile.obscured

import com.oblevex.justinmobile.sdk.common.DigitalKeyRetrieveParams
import com.oblevex.justinmobile.sdk.common.OpResult
import com.oblevex.justinmobile.sdk.exceptions.JustinException
import com.oblevex.justinmobile.sdk.hce.JustinHceBase
import com.oblevex.justinmobile.sdk.model.DigitalKey

/**
 * Runs one NFC session for the selected stack version: the reader's packets go through the secure
 * session to [StackProtocol]; when the session stops, the result the reader wrote into key tag 11
 * goes to the app's HCE callbacks.
 */
class StackCoordinator(
    private val stackVersion: StackVersion,
    private val keyRetriever: InternalKeyRetriever,
) : StackListener, KeyProvider {

    private var key: DigitalKey? = null
    private var session: JustinStack0100Layer? = null

    fun start() {
        if (stackVersion == StackVersion.STACK_UNKNOWN) {
            throw UnknownStackVersionException("Unknown stack version")
        }
        // Clears any key left from an earlier run, so getKey asks the app again.
        key = null
        session = JustinStack0100Layer(this, this)
    }

    fun setMtu(mtu: Int) {
        // Fragmentation is done by the ISO 7816 layer.
    }

    fun process(payload: ByteArray): ByteArray {
        // Packets that arrive before start or after stop are refused.
        val current = session ?: throw StackCoordinatorException("StackCoordinator error: NO stack initialized")
        return try {
            current.apply(payload)
        } catch (e: StackCoordinatorException) {
            throw e
        } catch (e: Exception) {
            // Any other exception is wrapped so callers see one exception type; only its message
            // is kept.
            throw StackCoordinatorException("StackCoordinator error: " + e.localizedMessage)
        }
    }

    /** Ends the session; a session that presented the key reports its result. */
    fun stop() {
        session = null
        if (key != null) {
            handleResponse()
        }
        key = null
    }

    override fun handleResponse() {
        val callback = JustinHceBase.getResultCallback() ?: return
        val tag = key?.getKeyTag(ByteArrayValue(CommandCodes.instance.resultTagId))
        if (tag == null) {
            // A run with no result tag still reports a failure, built from a null op result.
            callback.onFailure(ErrorMapper.INSTANCE.toException(null))
            return
        }
        val result = AuditTrail(tag.data).buildResult()
        val group = OpResult.INSTANCE.getGroup(result.opResult)
        // Example: op result 2 groups as ACCEPTED and 3 as REJECTED, and both are reported through
        // onSuccess; 1 or 5 group as UNKNOWN_RESULT and go to onFailure.
        if (group == OpResult.Group.ACCEPTED || group == OpResult.Group.REJECTED) {
            callback.onSuccess(result)
        } else {
            callback.onFailure(ErrorMapper.INSTANCE.toException(result.opResult))
        }
    }

    override fun onError(errorCode: Int) {
        JustinHceBase.getResultCallback()?.onFailure(JustinException(errorCode))
    }

    /** The key for this session, asked of the app once and checked as over BLE. */
    override fun getKey(): DigitalKey {
        key?.let { return it }
        val retrieved = keyRetriever.retrieve(DigitalKeyRetrieveParams(null, null))
        // An invalid key is not cached, so the next call asks the app again.
        if (!retrieved.isValid) {
            throw StackRuntimeException("Provided key is not valid")
        }
        key = retrieved
        return retrieved
    }

    override fun decrypt(data: ByteArray): Pair<ByteArray, ByteArray> {
        throw UnsupportedOperationException("This version only supports non RW keys")
    }
}
