/*
 * Acts as a card-side DataChannel speaking ISO 7816-4 commands with a phone. It reassembles
 * chained command fragments into one payload, hands that payload to a StackCoordinator, and splits
 * long replies into chunks announced by 61 XX status words. A state machine held in stack
 * (SELECTED, MULTI_RECV, PROCESS, MULTI_SEND) decides how exchange treats each incoming command.
 * The fields payload, multiRequestBuffer, multiSendBuffer and maxResponseLength carry state from
 * one exchange call to the next. After any error, resetState puts everything back to SELECTED and
 * the reply is 6F 00.
 */
package com.oblevex.justinmobile.obscured

import app.session.CardPhase
import app.session.ObjectEvent
import app.session.ReaderEvent
import com.oblevex.justinmobile.sdk.hce.JustinHceBase
import com.oblevex.justinmobile.sdk.util.commons.util.logger.LoggerFactory

/**
 * All conversation state lives in plain fields that exchange reads and writes without any locking.
 */
class Iso7816Layer(stackVersion: StackVersion?) : DataChannel {
    companion object {
        /**
         * Returns a new array holding the body followed by 90 00, leaving the input unchanged; for
         * example, AA BB becomes AA BB 90 00.
         */
        private fun appendStatusWord(inputData: ByteArray): ByteArray {
            val statusWordBytes = byteArrayOf(0x90.toByte(), 0x00.toByte())
            val outData = ByteArray(inputData.size + 2)
            System.arraycopy(inputData, 0, outData, 0, inputData.size)
            System.arraycopy(statusWordBytes, 0, outData, inputData.size, 2)
            return outData
        }

        /**
         * Reads Lc from byte 4 and copies that many bytes starting at offset 5; for 00 A4 04 00 03
         * 11 22 33 00 it returns 11 22 33. It only checks for at least six bytes and a nonzero Lc,
         * so it depends on classifyRequest having already matched the total length to 5 + Lc + 1.
         */
        private fun extractData(inputData: ByteArray): ByteArray {
            if (inputData.size < 6) {
                throw StackCoordinatorException("Trying to extract data but it's not long enough to have data!")
            }
            val `in` = inputData[4].toInt() and 0xFF
            if (`in` < 1) {
                throw StackCoordinatorException("Trying to extract data but size is invalid!")
            }
            val outData = ByteArray(`in`)
            System.arraycopy(inputData, 5, outData, 0, `in`)
            return outData
        }

        /**
         * A fresh array is built on every read, so no caller can alter a shared copy.
         */
        val errorStatus: ByteArray
            get() = byteArrayOf(0x66.toByte(), 0x00.toByte())
    }

    // Kind of command received from the phone
    private enum class PacketKind {
        /**
         * CLA 0x00 with INS 0xC0, asking for the next part of a reply that did not fit in one
         * response.
         */
        GET_RESP,
        /**
         * CLA 0x00 with any other INS plus a trailing Le byte; this is either a whole command or
         * the last piece of a chained one.
         */
        SIMPLE_REQ,
        /**
         * CLA 0x10 with INS 0xC2 and no Le byte: a fragment of a chained command that more data
         * will follow.
         */
        MULTI_REQ
    }

    // Last payload, to be forwarded to the stack coordinator
    private var payload: ByteArray? = null

    // Max Le that can be requested to the communicating device
    private val maxLe = 0xC4

    // Byte reported in a 61XX status word when more bytes remain than maxByte
    private val sentinelByte = 0xFF.toByte()

    // Limit above which the remaining length is reported with the sentinel byte
    private val maxByte = 0xFF

    // Max response length, as per the Le defined on the command sent by the phone
    private var maxResponseLength = -1

    // Buffer of received bytes for multi-recv mode
    private var multiRequestBuffer: ByteArray? = null

    // Buffer of data still to be sent to the phone in multi-send mode
    private var multiSendBuffer: ByteArray? = null

    // CLA byte used for multi-recv mode
    private val multiRequestCla = 0x10.toByte()

    // INS byte used for multi-recv mode
    private val multiRequestIns = 0xC2.toByte()

    // INS byte of a GET_REST command
    private val getRestIns = 0xC0.toByte()

    /**
     * Fetched once at construction and passed to the StackCoordinator built in init.
     */
    private val keyRetriever = JustinHceBase.getKeyRetriever()

    private val logger = LoggerFactory.getLogger(Iso7816Layer::class.java)

    // Declare state machine
    private val stack = ObjectEvent(this)
    /**
     * Set in init and replaceable through setStackCoordinator; every assembled payload is
     * processed through it.
     */
    private var stackCoordinator: StackCoordinator

    /**
     * From SELECTED, onMultiReq leads to MULTI_RECV, and from there onSimpleReq leads to PROCESS.
     * onSimpleReq also leads from SELECTED straight to PROCESS, which returns to SELECTED on
     * onSimpleRsp or moves to MULTI_SEND on onMultiRsp. MULTI_SEND returns to SELECTED on
     * onSimpleRsp, and onDisconnected leads back to SELECTED from each of the other three phases.
     * A null stackVersion, or a null key retriever, makes construction throw at the !! assertions.
     */
    init {
        logger.debug("Initializing ISO-7816-4 layer")

        // Build state machine, starting at SELECTED
        JobBuilder.from(CardPhase.SELECTED)
            .transitions(
                // Multi-Exchange
                JobBuilder.on(ReaderEvent.onMultiReq).goTo(CardPhase.MULTI_RECV).then(
                    JobBuilder.on(ReaderEvent.onSimpleReq).goTo(CardPhase.PROCESS).then(),
                    JobBuilder.on(ReaderEvent.onDisconnected).goTo(CardPhase.SELECTED).then()
                ),
                // Simple Exchange, possibly answered with a multi-response
                JobBuilder.on(ReaderEvent.onSimpleReq).goTo(CardPhase.PROCESS).then(
                    JobBuilder.on(ReaderEvent.onSimpleRsp).goTo(CardPhase.SELECTED).then(),
                    JobBuilder.on(ReaderEvent.onMultiRsp).goTo(CardPhase.MULTI_SEND).then(
                        JobBuilder.on(ReaderEvent.onSimpleRsp).goTo(CardPhase.SELECTED).then(),
                        JobBuilder.on(ReaderEvent.onDisconnected).goTo(CardPhase.SELECTED).then()
                    ),
                    JobBuilder.on(ReaderEvent.onDisconnected).goTo(CardPhase.SELECTED).then()
                )
            )
            .withAction(DefaultAction())
            .into(stack)

        // Start chain
        stackCoordinator = StackCoordinator(stackVersion!!, keyRetriever!!)

        // Starts at SELECTED with no buffers and maxResponseLength -1, the same state that every
        // error path returns to.
        resetState()

        logger.debug("ISO-7816-4 layer initialized")
    }

    // === DataChannel ===

    override fun start() {
        stackCoordinator.start()
    }

    override fun setMtu(mtu: Int) {
        stackCoordinator.setMtu(mtu)
    }

    override fun stop() {
        logger.info("ISO-7816-4 layer, performing full-stack cleanUp")
        // Only the coordinator is stopped and the phase put back to SELECTED; the buffers and
        // maxResponseLength keep their values.
        stackCoordinator.stop()
        stack.currentState = CardPhase.SELECTED
    }

    /**
     * Turns one incoming command into one reply. Each pass of the loop classifies the input and
     * then acts according to the current phase. A SIMPLE_REQ received in SELECTED or MULTI_RECV
     * only dispatches onSimpleReq and omits break, so the next pass runs the PROCESS branch and
     * the processed reply is returned within the same call. A StackCoordinatorException or
     * EventLogicException raised in the body stops the coordinator, resets state and yields 6F 00.
     */
    override fun exchange(input: ByteArray): ByteArray {
        // Default reply of 6F 00, which the error handlers below also set.
        var output: ByteArray = byteArrayOf(0x6F, 0x00)
        while (true) {
            val currState = stack.currentState as CardPhase
            try {
                // Classification runs on every pass and in every phase, so a malformed command
                // aborts the exchange even while the rest of a reply is still being sent.
                var offset = classifyRequest(input)
                when (currState) {
                    CardPhase.SELECTED -> {
                        logger.debug(
                            "ISO-7816-4 layer (SELECTED), treating data: ${ByteArrayUtils.instance.bytesToHex(
                                input
                            )}"
                        )
                        when (offset) {
                            PacketKind.SIMPLE_REQ -> {
                                /**
                                 * The Le byte of the command determines whether the response
                                 * will be sent as a single packet or in several ones.
                                 */
                                logger.debug("ISO-7816-4 layer (SELECTED), got SIMPLE_REQ")
                                // Le is the last byte. It is clamped to maxLe, so Le 0xFF (255)
                                // becomes 0xC4 (196), while Le 0x00 is rejected.
                                var le = input[input.size - 1].toInt() and 0xFF
                                if (le < 1) {
                                    throw StackCoordinatorException("Invalid Le size!")
                                } else if (le > maxLe) {
                                    le = maxLe
                                }
                                // Store max response length
                                maxResponseLength = le
                                // Reading Lc bytes from offset 5 stays in range because
                                // classifyRequest already confirmed a length of 5 + Lc + 1.
                                payload = extractData(input)
                                // No break follows, so after this dispatch the loop runs again and
                                // the PROCESS branch produces the reply to this same command.
                                stack.dispatch(ReaderEvent.onSimpleReq)
                            }
                            PacketKind.GET_RESP -> {
                                logger.debug("ISO-7816-4 layer (SELECTED), got GET_RESP")
                                // With no reply pending, GET_REST is treated as an error; the
                                // handler below resets state and answers 6F 00.
                                throw StackCoordinatorException("Invalid command!")
                            }
                            PacketKind.MULTI_REQ -> {
                                /**
                                 * Chained requests from the phone arrive here.
                                 */
                                logger.debug("ISO-7816-4 layer (SELECTED), got MULTI_REQ")
                                var lc = input[4].toInt() and 0xFF
                                if (lc < 1) {
                                    throw StackCoordinatorException("Invalid Lc size!")
                                }
                                // Take first buffer fragment
                                multiRequestBuffer = ByteArray(lc)
                                System.arraycopy(input, 5, multiRequestBuffer!!, 0, lc)
                                output = byteArrayOf(0x90.toByte(), 0x00.toByte())
                                // The break stops the loop here, so nothing is processed yet;
                                // later fragments arrive in MULTI_RECV on later calls.
                                stack.dispatch(ReaderEvent.onMultiReq)
                                break
                            }
                        }
                    }
                    CardPhase.MULTI_RECV -> {
                        logger.debug(
                            "ISO-7816-4 layer (MULTI_RECV), treating data: ${ByteArrayUtils.instance.bytesToHex(
                                input
                            )}"
                        )
                        when (offset) {
                            PacketKind.SIMPLE_REQ -> {
                                /**
                                 * Final fragment of a transaction.
                                 */
                                logger.debug("ISO-7816-4 layer (MULTI_WRITE), got MULTI_WRITE")
                                // The final fragment carries both Lc and Le. Its Le alone sets the
                                // chunk size used for the reply.
                                val lc = input[4].toInt() and 0xFF
                                if (lc < 1) {
                                    throw StackCoordinatorException("Invalid Lc size!")
                                }
                                var le = input[input.size - 1].toInt() and 0xFF
                                if (le < 1) {
                                    throw StackCoordinatorException("Invalid Le size!")
                                } else if (le > maxLe) {
                                    le = maxLe
                                }
                                // Store max response length
                                maxResponseLength = le
                                // Expand and complete buffer
                                val newSize = multiRequestBuffer!!.size + lc
                                // The final data is appended after the stored fragments. For
                                // example, a 3-byte first fragment and a 2-byte final one give a
                                // 5-byte payload, with the final bytes copied at offset 3.
                                val multiWriteBuffer = ByteArray(newSize)
                                System.arraycopy(
                                    multiRequestBuffer,
                                    0,
                                    multiWriteBuffer,
                                    0,
                                    multiRequestBuffer!!.size
                                )
                                // After this the buffer is cleared and onSimpleReq is dispatched
                                // with no break, so the next pass processes the assembled payload
                                // in PROCESS.
                                System.arraycopy(
                                    input,
                                    5,
                                    multiWriteBuffer,
                                    multiRequestBuffer!!.size,
                                    lc
                                )
                                // Set payload for transaction
                                payload = multiWriteBuffer
                                // Clear buffer
                                multiRequestBuffer = null
                                // Process using internal stack
                                stack.dispatch(ReaderEvent.onSimpleReq)
                            }
                            // Asking for reply data in the middle of a chain aborts the chained
                            // command: resetState drops the collected fragments and the reply is
                            // 6F 00.
                            PacketKind.GET_RESP -> {
                                logger.debug("ISO-7816-4 layer (MULTI_RECV), got GET_RESP")
                                throw StackCoordinatorException("Invalid command!")
                            }
                            PacketKind.MULTI_REQ -> {
                                /**
                                 * Intermediate chained request.
                                 */
                                logger.debug("ISO-7816-4 layer (MULTI_REQ), got MULTI_REQ")
                                // An intermediate fragment is appended and answered 90 00. No
                                // event is dispatched, so the phase stays MULTI_RECV.
                                val lc = input[4].toInt() and 0xFF
                                if (lc < 1) {
                                    throw StackCoordinatorException("Invalid Lc size!")
                                }
                                // Expand the buffer
                                val newSize = multiRequestBuffer!!.size + lc
                                val grownBuffer = ByteArray(newSize)
                                System.arraycopy(
                                    multiRequestBuffer,
                                    0,
                                    grownBuffer,
                                    0,
                                    multiRequestBuffer!!.size
                                )
                                System.arraycopy(input, 5, grownBuffer, multiRequestBuffer!!.size, lc)
                                multiRequestBuffer = grownBuffer
                                output = byteArrayOf(0x90.toByte(), 0x00.toByte())
                                break
                            }
                        }
                    }
                    CardPhase.PROCESS -> {
                        logger.debug(
                            "ISO-7816-4 layer (PROCESS), treating data: ${
                                ByteArrayUtils.instance.bytesToHex(input)
                            }"
                        )
                        // Process using the stack coordinator and set output
                        output = this.stackCoordinator.process(payload!!)
                        // The comparison is inclusive, so a body of exactly maxResponseLength
                        // bytes is sent whole with 90 00. A longer body is cut: its first
                        // maxResponseLength bytes go out with 61 XX, and the rest is kept in
                        // multiSendBuffer. For example, with a limit of 196 and a 500-byte body,
                        // the reply is 196 bytes plus 61 FF (304 bytes left, which is above 255),
                        // and 304 bytes are stored.
                        if (output.size <= maxResponseLength) {
                            // Is a single packet, append status word and dispatch ON-SIMPLE-RSP
                            output = appendStatusWord(output)
                            stack.dispatch(ReaderEvent.onSimpleRsp)
                        } else {
                            // Is a multi-packet, store master response, carve out buffers and dispatch ON-MULTI-RSP
                            val buffer = ByteArray(maxResponseLength)
                            System.arraycopy(output, 0, buffer, 0, maxResponseLength)
                            multiSendBuffer = ByteArray(output.size - maxResponseLength)
                            System.arraycopy(
                                output,
                                maxResponseLength,
                                multiSendBuffer,
                                0,
                                output.size - maxResponseLength
                            )
                            output = appendResponseLength(buffer, output.size - maxResponseLength)
                            stack.dispatch(ReaderEvent.onMultiRsp)
                        }

                        logger.debug(
                            "ISO-7816-4 layer (PROCESS), responding data: ${
                                ByteArrayUtils.instance.bytesToHex(output)
                            }"
                        )
                        break
                    }
                    CardPhase.MULTI_SEND -> {
                        logger.debug(
                            "ISO-7816-4 layer (MULTI_SEND), treating data: ${
                                ByteArrayUtils.instance.bytesToHex(input)
                            }"
                        )
                        // Each later command yields the next maxResponseLength bytes. The chunk
                        // size stays the one taken from the Le of the command that started the
                        // exchange. Continuing the example, 304 stored bytes give 196 bytes plus
                        // 61 6C (108 left), then 108 bytes plus 90 00.
                        if (multiSendBuffer!!.size > maxResponseLength) {
                            val tmpBuffer = ByteArray(maxResponseLength)
                            System.arraycopy(multiSendBuffer, 0, tmpBuffer, 0, maxResponseLength)
                            val remainingBuffer = ByteArray(
                                multiSendBuffer!!.size - maxResponseLength
                            )
                            System.arraycopy(
                                multiSendBuffer,
                                maxResponseLength,
                                remainingBuffer,
                                0,
                                multiSendBuffer!!.size - maxResponseLength
                            )
                            output = appendResponseLength(
                                tmpBuffer,
                                multiSendBuffer!!.size - maxResponseLength
                            )
                            multiSendBuffer = remainingBuffer
                        } else {
                            // The last chunk ends with 90 00, and onSimpleRsp returns the machine
                            // to SELECTED for the next command.
                            output = appendStatusWord(multiSendBuffer!!)
                            stack.dispatch(ReaderEvent.onSimpleRsp)
                        }

                        logger.debug(
                            "ISO-7816-4 layer (MULTI_SEND), responding data: ${
                                ByteArrayUtils.instance.bytesToHex(output)
                            }"
                        )
                        break
                    }
                    else -> {}
                }
            } catch (e: EventLogicException) {
                logger.error("ISO-7816-4 layer, event logic violation: ${e.localizedMessage}")
                // Clean internal buffers
                stackCoordinator.stop()
                // Both handlers stop the coordinator and call resetState, so the next command
                // starts in SELECTED with empty buffers while the phone sees 6F 00.
                resetState()
                output = byteArrayOf(0x6F, 0x00)
                break
            } catch (e: StackCoordinatorException) {
                logger.error("ISO-7816-4 layer, runtime exception: ${e.localizedMessage}")
                // Clean internal buffers
                stackCoordinator.stop()
                resetState()
                output = byteArrayOf(0x6F, 0x00)
                break
            }
        }
        return output
    }

    // === Methods ===

    fun setStackCoordinator(stackCoordinator: StackCoordinator) {
        // Replaces the coordinator used by start, setMtu, stop and exchange; this method does not
        // stop the previous one.
        this.stackCoordinator = stackCoordinator
    }

    /**
     * Called from init and from both error handlers in exchange; stop performs only the first of
     * these steps.
     */
    private fun resetState() {
        stack.currentState = CardPhase.SELECTED
        multiRequestBuffer = null
        multiSendBuffer = null
        maxResponseLength = -1
    }

    // === Multi-send ===
    private fun appendResponseLength(data: ByteArray, remainingBytes: Int): ByteArray {
        // XX is the number of bytes still to send, or the sentinel 0xFF when more than maxByte
        // (255) remain. So 100 remaining gives 61 64, and 300 remaining gives 61 FF. The data is
        // copied ahead of the two status bytes into a new array.
        val finalPayload = remainingBytes.let { if (it > maxByte) sentinelByte else it.toByte() }
        val headerPayload = byteArrayOf(0x61.toByte(), finalPayload)
        val outBuffer = ByteArray(data.size + 2)
        System.arraycopy(data, 0, outBuffer, 0, data.size)
        System.arraycopy(headerPayload, 0, outBuffer, data.size, 2)
        return outBuffer
    }

    /**
     * Sorts a command by its CLA byte and checks its header. Anything not accepted throws
     * StackCoordinatorException, which exchange turns into 6F 00.
     */
    private fun classifyRequest(request: ByteArray): PacketKind {
        // Shorter than any valid command, so reject it immediately
        if (request.size < 5) {
            throw StackCoordinatorException("Invalid ISO-7816-4 packet length")
        }
        // For CLA 0x00, INS 0xC0 means GET_REST and any other INS means a simple request.
        return if (request[0].toInt() == 0x00) {
            /**
             * The CLA byte coming for the phone must follow the ISO/IEC 7816-4 specification.
             */

            // Check INS
            if (request[1] == getRestIns) {
                /**
                 * INS GET-REST
                 */

                // Verify P1 == 0x00
                if (request[2].toInt() != 0) {
                    throw StackCoordinatorException("Invalid ISO-7816-4 GET_REST P1 byte")
                }
                // Verify  P2 == 0x00
                if (request[3].toInt() != 0) {
                    throw StackCoordinatorException("Invalid ISO-7816-4 GET_REST P2 byte")
                }

                // Verify Le
                if (request[4].toInt() and 0xFF < 1) {
                    throw StackCoordinatorException("Invalid ISO-7816-4 GET_REST Le byte")
                }

                // For GET_REST, byte 4 is read as Le and only has to be nonzero.
                PacketKind.GET_RESP
            } else {
                /**
                 * SIMPLE_REQ
                 */
                // Check Lc
                val lc = request[4].toInt() and 0xFF
                if (lc < 1) {
                    throw StackCoordinatorException("Invalid ISO-7816-4 SIMPLE_REQ Lc byte")
                }
                // Check Le presence
                if (request.size != (5 + lc + 1)) {
                    // The length must be exactly the 5-byte header, the Lc data bytes and one Le
                    // byte, so Lc 3 means 9 bytes. A command without the Le byte is rejected here.
                    throw StackCoordinatorException("Unknown ISO-7816-4 command")
                }

                PacketKind.SIMPLE_REQ
            }
        } else if (request[0] == multiRequestCla) {
            /**
             * MULTI_REQ
             */

            // Check INS
            if (request[1] != multiRequestIns) {
                // CLA 0x10 must come with INS 0xC2, P1 = 0 and P2 = 0.
                throw StackCoordinatorException("Invalid ISO-7816-4 MULTI_REQ INS byte")
            }
            // Check P1 & P2
            if (request[2].toInt() != 0) {
                throw StackCoordinatorException("Invalid ISO-7816-4 MULTI_REQ P1 byte")
            }
            if (request[3].toInt() != 0) {
                throw StackCoordinatorException("Invalid ISO-7816-4 MULTI_REQ P2 byte")
            }
            // Check Lc
            val oLen = request[4].toInt() and 0xFF
            if (oLen < 1) {
                throw StackCoordinatorException("Invalid ISO-7816-4 MULTI_REQ Lc byte")
            }
            // Check length
            if (request.size != (5 + oLen)) {
                // Fragments carry no Le, so the length must be exactly 5 + Lc; for example, Lc
                // 0xC8 (200) means 205 bytes.
                throw StackCoordinatorException("Invalid ISO-7816-4 MULTI_REQ packet length")
            }

            PacketKind.MULTI_REQ
        } else {
            // Any CLA other than 0x00 or 0x10 is refused.
            throw StackCoordinatorException("Invalid ISO-7816-4 packet")
        }
    }
}
