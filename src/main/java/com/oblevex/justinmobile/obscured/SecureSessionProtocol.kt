/*
 * Runs one side of a secure packet protocol: each processPacket call takes one received packet and
 * returns the reply to send back. A small state machine moves from READY to AUTH_STEP_1 on the
 * step-1 control packet and to IN_SESSION after step 2. Its listener's current state decides which
 * control opcodes are accepted. Encrypted packets use AES-CBC without cipher padding, carry a
 * two-byte CRC and 0x80 block padding, and chain the iv from the last ciphertext block of each
 * message. Data payloads go to justinManager.processData, and its result is wrapped into the
 * reply.
 */
package com.oblevex.justinmobile.obscured

import com.oblevex.justinmobile.sdk.util.commons.util.logger.ILogger
import com.oblevex.justinmobile.sdk.util.commons.util.logger.LoggerFactory
import java.security.SecureRandom
import app.session.ObjectEvent
import com.oblevex.justinmobile.obscured.ByteUtilsKt.byteToHex
import com.oblevex.justinmobile.obscured.ByteUtilsKt.bytesToHex
import com.oblevex.justinmobile.obscured.ByteUtilsKt.concatBytes
import app.session.OpenSessionStep
import app.session.SessionPhase

/**
 * Keeps per-connection state (session key, iv, both randoms, machine state) that every
 * processPacket call reads and changes, so packets must be fed in the order they were received.
 */
class SecureSessionProtocol internal constructor(justinManager: StackProtocol) {

    private val logger: ILogger = LoggerFactory.getLogger(
        SecureSessionProtocol::class.java
    )

    internal var stateMachine: OperationController<Operation>? = null

    /**
     * Registered on stateMachine and passed to every fire call; processPacket reads its
     * currentState for every phase check.
     */
    private var stateListener: ObjectEvent? = null
    /**
     * Supplies Kn at step 1 and handles the payload of every data packet, encrypted or not.
     */
    var justinManager: StackProtocol

    /**
     * Holds Kn from step 1 until step 2 replaces it with a key built from both randoms; opcode
     * 0x03 later overwrites its 16 bytes in place.
     */
    private var sessionKey: ByteArray? = null
    /**
     * CBC chaining value shared by both directions. After a decryption it becomes the last 16
     * bytes of the received packet, and after an encryption the last 16 bytes of the new
     * ciphertext, so both peers must process the same messages in the same order.
     */
    private val iv: ByteArray

    var random: SecureRandom
    /**
     * randomB is drawn at step 1 and randomA arrives at step 2; both are 16 bytes and both feed
     * the session key.
     */
    private var randomA: ByteArray? = null
    private var randomB: ByteArray? = null

    init {
        logger.debug("Initializing Salto Security Protocol layer")

        // READY moves to AUTH_STEP_1 on OpenSessStep1. From AUTH_STEP_1, OpenSessError returns to
        // READY and OpenSessCompleted ends at IN_SESSION.
        stateMachine =
            StackBuilder.from(SessionPhase.READY)
                .chain(
                    StackBuilder.from(OpenSessionStep.OpenSessStep1)
                        .moveTo(SessionPhase.AUTH_STEP_1)
                        .chain(StackBuilder.from(OpenSessionStep.OpenSessError)
                            .moveTo(SessionPhase.READY).chain(),
                            StackBuilder.from(OpenSessionStep.OpenSessCompleted)
                                .endAt(SessionPhase.IN_SESSION)
                        )
                )
                .build(DefaultAction())

        stateListener = ObjectEvent(this)
        stateMachine!!.register(stateListener)
        this.justinManager = justinManager

        // Only the first encryption or decryption uses this starting buffer; every later message
        // overwrites it with its last ciphertext block.
        iv = ByteArray(16)
        iv.fill(0)
        random = SecureRandom()

        logger.debug("Salto Security Protocol layer initialized")
    }

    companion object

    // CRC over the given bytes, seeded with 0x6363
    private fun computeCrc(bytes: ByteArray): ByteArray {
        // Each byte is folded in as two nibbles, low then high, each multiplied by 0x1081 and
        // xored into the 16-bit state. The result comes out low byte first, so a final state of
        // 0x1234 yields [0x34, 0x12], the same order incoming CRCs are compared in.
        var C = 0x6363
        for (b in bytes) {
            val C1 = (C shr 4) xor (((C xor b.toInt()) and 0x0F) * 0x1081)
            C = (C1 shr 4) xor ((((b.toInt() shr 4) xor C1) and 0x0F) * 0x1081)
        }
        C = C and 0xFFFF
        return byteArrayOf((C and 0xFF).toByte(), ((C) shr 8 and 0xFF).toByte())
    }

    /**
     * Padding is always added, even to a whole block. A 19-byte input becomes 32 bytes with 0x80
     * at index 19, and a 16-byte input becomes 32 bytes with 0x80 at index 16. A null input throws
     * at the !! check.
     */
    private fun padToBlock(data: ByteArray?): ByteArray {
        data!!
        val result: ByteArray = if (data.size % 16 != 0) {

            // Result Byte array size has to be a multiple of 16.
            val paddedData = ByteArray(data.size + (16 - data.size % 16))
            //Result bytes to be padded by zeros...
            paddedData.fill(0)
            System.arraycopy(data, 0, paddedData, 0, data.size)
            // The padding starts with 0x80
            paddedData[data.size] = 0x80.toByte()
            paddedData
        } else {
            // A whole padding block (0x800000...0) is appended
            val paddingBlock = ByteArray(16) //padCBlock is a block (16 bytes) long.

            paddingBlock.fill(0)
            //Starts with 0x80
            paddingBlock[0] = 0x80.toByte()
            //attach padding bytes to padToBlock Data
            concatBytes(data, paddingBlock)
        }
        return result
    }

    /**
     * Uses the current sessionKey and iv. With NoPadding the data must already be a multiple of 16
     * bytes, which every caller gets from padPacket. Any failure, including a null argument caught
     * at the !! inside the try, becomes a ValidationException.
     */
    private fun encrypt(data: ByteArray?): ByteArray {
        return try {
            val result = AesRsaCrypto.encryptAes(
                data!!,
                sessionKey,
                iv,
                AesRsaCrypto.CipherMode.CBC,
                AesRsaCrypto.CipherPadding.NoPadding
            )
            result
        } catch (e: Exception) {
            throw ValidationException("SSP Error - encrypt error")
        }
    }

    private fun padPacket(data: ByteArray?): ByteArray {
        return padToBlock(data)
    }

    /**
     * Dispatches on the two low bits of byte 0: 0x2 means the rest is encrypted, and 0x1 means a
     * control packet whose opcode is byte 1. Every failure surfaces as a ValidationException, and
     * state already changed by then, such as the iv, stays changed.
     */
    fun processPacket(input: ByteArray): ByteArray {
        var packet = input

        logger.debug("SSP layer, treating packet: " + ByteArrayUtils.instance.bytesToHex(input))

        // Work out the packet flags and set up decryption if needed
        if (input.size < 2) {
            throw ValidationException("SSP Error - Invalid SSP packet size")
        }

        val packetFlag = input[0]
        val isCipherPacket = (packetFlag.toInt() and 0x2) == 0x2 // 0x2 = Cipher, 0x00 = clear text
        // If it is encrypted, all the 16 last bytes are treated as IV.
        if (isCipherPacket) {
            // Everything after the flag is ciphertext, so NoPadding decryption needs this length
            // to be a multiple of 16; for example, a 49-byte input gives 48 bytes.
            val stripedPacket = ByteArray(input.size - 1)

            // The flag byte is not encrypted
            System.arraycopy(input, 1, stripedPacket, 0, input.size - 1)

            // Decryption must use the iv from before this message; it is replaced below by the
            // last 16 bytes of this input, which then chain into the next encrypt or decrypt.
            packet = try {
                //Decrypt Data
                AesRsaCrypto.companion.decryptAes(
                    stripedPacket, sessionKey, iv,
                    AesRsaCrypto.CipherMode.CBC,
                    AesRsaCrypto.CipherPadding.NoPadding
                )
            } catch (e: Exception) {
                throw ValidationException("SSP Error - Cannot decrypt package")
            }
            // Putting the clear flag back in front keeps the offsets of a plain packet, so the
            // control branches read the opcode at index 1 either way.
            packet = try {
                val fullPacket = ByteArray(input.size)

                //Reconstruct packet
                fullPacket[0] = input[0]
                System.arraycopy(packet, 0, fullPacket, 1, packet.size)
                fullPacket
            } catch (e: Exception) {
                throw ValidationException("SSP Error - Cannot decrypt package")
            }


            //PACKET must contain the whole SSP packet (flags, data CRC if present, padding...)
            //DECRYPTEDPACKET must contain decrypted bytes (content, data CRC and padding...)
            //get latest 16 bytes from encrypted packet, for the next IV...
            System.arraycopy(input, input.size - 16, iv, 0, 16)

            //Remove the padding bytes: trailing zeros and the 0x80 marker before them
            var i = packet.size
            while (--i >= 0 && packet[i] == 0x00.toByte()) {
            }

            // The loop leaves i on the last nonzero byte. If that byte is 0x80 the new length is
            // i, which drops the marker; otherwise it is i + 1. For example, 24 bytes followed by
            // 0x80 and 7 zeros stop at i = 24, and the packet is cut to 24 bytes.
            packet = packet.copyOf((if (packet[i] == 0x80.toByte()) i - 1 else i) + 1)
            // we recover the two CRC bytes added to the content
            val receivedCrc = ByteArray(2)
            // The last two bytes after unpadding are the sender's CRC, in computeCrc's
            // low-byte-first order.
            System.arraycopy(packet, packet.size - 2, receivedCrc, 0, 2)
            // Content between the flag byte and the CRC
            val clearTextData = ByteArray(packet.size - 2 - 1)
            System.arraycopy(packet, 1, clearTextData, 0, packet.size - 2 - 1)
            // The CRC covers only the bytes between the flag and the CRC, so a control packet's
            // opcode is included and the flag is not; the replies built below follow the same
            // rule.
            val CalculatedCrc = computeCrc(clearTextData)

            // Now we can check if the provided CRC Equals the calculated one...
            var correctCrc = true
            // Stops at the first differing byte and logs both CRCs with the content before the
            // packet is rejected.
            for (i in 0..1) {
                if (receivedCrc[i] != CalculatedCrc[i]) {
                    correctCrc = false
                    logger.error(
                        "SSP layer, incorrect CRC: "
                            + "ReceivedCrc " + bytesToHex(receivedCrc)
                            + ", - calculatedCRC: " + bytesToHex(CalculatedCrc)
                            + " - receivedContent: " + bytesToHex(clearTextData)
                    )
                    break
                }
            }
            if (!correctCrc) {
                throw ValidationException("SSP Error - Invalid CRC")
            }

            // we strip the CRC and continue
            val strippedPacket = ByteArray(packet.size - 2)
            // Drops the CRC but keeps the flag, so the rest of the method sees the clear-text
            // layout: flag, then payload.
            System.arraycopy(packet, 0, strippedPacket, 0, packet.size - 2)
            packet = strippedPacket
        }

        // This variable will hold the response to the client's request
        var response: ByteArray

        // We check if it's a control packet
        val isControlPacket = (packet[0].toInt() and 0x1) == 0x1 // 0x1 = Control, 0x0: Data

        if (isControlPacket) {
            val opCode = packet[1]

            // Opcodes outside 0x00 to 0x04 fall to the else branch and are rejected with their hex
            // value.
            when (opCode) {
                // A peer-reported error ends processing at once, and no reply is produced.
                0x00.toByte() -> throw ValidationException("SSP Error - Received SSPError Control packet")
                0x03.toByte() -> {
                    // It's an encrypted Control packet, only used for:
                    // - SSP Set Key Value
                    if ((stateListener!!.currentState as SessionPhase) != SessionPhase.IN_SESSION) {
                        // Error, we're treating an encrypted OpCode when we're not in session
                        throw ValidationException("SSP Error - Inconsistent machine state")
                    }
                    if (!isCipherPacket) {
                        throw ValidationException("SSP Error - SSPSetKeyValue should've been encrypted")
                    }

                    // Copies the 16 bytes starting at index 3 into the existing key array, so the
                    // decrypted packet needs at least 19 bytes before its CRC. The reply below is
                    // encrypted with this new key, because the copy happens first.
                    System.arraycopy(packet, 3, sessionKey, 0, 16)
                    logger.debug("SSP layer, SetKeyValue, key updated")

                    // The reply is opcode 0x03 plus its CRC, 3 bytes in all. Padding grows it to
                    // 16, and the response is 17 bytes led by flag 0x03 (cipher and control bits).
                    val setKeyValueReply = byteArrayOf(0x03)
                    val calculatedCrc = computeCrc(setKeyValueReply)
                    val setKeyValueReplyWithCrc = ByteArray(3)

                    System.arraycopy(setKeyValueReply, 0, setKeyValueReplyWithCrc, 0, 1)
                    System.arraycopy(calculatedCrc, 0, setKeyValueReplyWithCrc, 1, 2)

                    val encryptedReply = encrypt(padPacket(setKeyValueReplyWithCrc))

                    // The new IV will be the last bytes of the encrypted packet
                    System.arraycopy(
                        encryptedReply,
                        encryptedReply.size - 16, iv, 0, 16
                    )
                    logger.debug(
                        "SSP layer, SetKeyValue, IV is now: "
                            + bytesToHex(iv)
                    )

                    // Define the new packet
                    response = ByteArray(encryptedReply.size + 1)
                    response[0] = 0x03
                    System.arraycopy(
                        encryptedReply, 0, response, 1,
                        encryptedReply.size
                    )
                }
                0x01.toByte() -> {
                    // Step 1 of the handshake: accepted only in READY and only as clear text, and
                    // it is the branch that loads the first key.
                    if ((stateListener!!.currentState as SessionPhase) != SessionPhase.READY) {
                        // Error, we're treating a secure session initialization when we're in a wrong state
                        throw ValidationException("SSP Error - Inconsistent machine state")
                    }
                    // This should be first packet received on a secure session. It MUST be received in plain text
                    if (isCipherPacket) {
                        throw ValidationException("SSP Error - SSPOpenSessionStep1 shouldn't have been encrypted")
                    }

                    // we retrieve the Kn from Justin
                    sessionKey = justinManager.getKn()

                    // Kept in a field because step 2 checks the peer's rotated copy of it and
                    // builds the session key from it.
                    randomB = ByteArray(16)
                    random.nextBytes(randomB)

                    logger.debug("SSP layer, Step 1, KN retrieved")
                    logger.debug("SSP layer, Step 1, RandomB generated")

                    // The opcode plus randomB make 17 bytes, and the CRC brings them to 19, which
                    // padToBlock grows to 32. Encrypted under Kn, these 32 bytes fill the 33-byte
                    // response after the flag.
                    val step1Packet = ByteArray(17)
                    step1Packet[0] = 0x01
                    System.arraycopy(randomB!!, 0, step1Packet, 1, randomB!!.size)

                    val step1Crc = computeCrc(step1Packet)
                    logger.debug(
                        "SSP layer, Step 1, crc: "
                            + ByteArrayUtils.instance.bytesToHex(step1Crc)
                    )

                    // We recreate the clear text packet, not to include the minimal padding
                    val uncipheredPacketWithCRC = ByteArray(19)

                    System.arraycopy(
                        step1Packet, 0, uncipheredPacketWithCRC, 0,
                        17
                    )
                    System.arraycopy(
                        step1Crc, 0, uncipheredPacketWithCRC, 17,
                        2
                    )

                    var cipheredPacketWithCRC = encrypt(
                        padPacket(uncipheredPacketWithCRC)
                    )
                    // The new IV will be the last bytes of the encrypted packet
                    System.arraycopy(
                        cipheredPacketWithCRC,
                        cipheredPacketWithCRC.size - 16, iv, 0, 16
                    )
                    logger.debug(
                        "SSP layer, Step 1, IV is now: "
                            + bytesToHex(iv)
                    )

                    // Define the new packet
                    response = ByteArray(32 + 1)
                    // Encrypted packet indicator
                    response[0] = 0x03

                    System.arraycopy(
                        cipheredPacketWithCRC, 0,
                        response, 1, cipheredPacketWithCRC.size
                    )

                    try {
                        // Fired only once the reply is fully built, so an earlier exception leaves
                        // the machine in READY. A failed transition is reported as a
                        // ValidationException, and the built reply is dropped.
                        stateMachine!!.fire(
                            OpenSessionStep.OpenSessStep1,
                            stateListener
                        )
                    } catch (e: Exception) {
                        throw ValidationException("SSP Error - SSPSetKeyValue shouldn't have been encrypted")
                    }
                }
                // Answered in clear text with a fixed four-byte reply and without a phase check,
                // so it works in any phase.
                0x04.toByte() -> {
                    // It should be plain text!!
                    if (isCipherPacket) {
                        throw ValidationException("SSP Error - SSPSetKeyValue shouldn't have been encrypted")
                    }
                    response = byteArrayOf(0x01, 0x04, 0x01, 0x02)
                }
                0x02.toByte() -> {
                    // Step 2: accepted only in AUTH_STEP_1 and only encrypted, that is, under the
                    // Kn loaded at step 1. The decrypted packet holds the flag, the opcode,
                    // randomA at indices 2 to 17 and randomB' at 18 to 33.
                    if ((stateListener!!.currentState as SessionPhase) != SessionPhase.AUTH_STEP_1) {
                        // Error, we're treating a secure session initialization when we're in a wrong state
                        throw ValidationException("SSP Error - Inconsistent machine state")
                    }

                    // This packet must be returned encrypted
                    if (!isCipherPacket) {
                        throw ValidationException("SSP Error - SSPOpenSessionStep2 should've been encrypted")
                    }

                    // We recover the randomA received
                    randomA = ByteArray(16)
                    System.arraycopy(packet, 2, randomA, 0, 16)
                    logger.debug("SSP layer, Step 2, RandomA received")

                    val recoveredRandomBrotated = ByteArray(16)
                    System.arraycopy(packet, 18, recoveredRandomBrotated, 0, 16)
                    logger.debug("SSP layer, Step 2, RandomB' received")

                    // we rotate randomB and compare it with the received data.
                    val randomBrotated = ByteArrayUtils.instance.rotateBytes(randomB!!, ArrayUtils.Direction.RIGHT)

                    // randomB left this class only inside the encrypted step-1 reply, so a match
                    // against its copy rotated with Direction.RIGHT shows the peer decrypted that
                    // reply. Any of the 16 bytes differing rejects the packet before anything is
                    // sent.
                    var mismatch = false
                    for (i in 0 until 16) {
                        if (randomBrotated!![i] != recoveredRandomBrotated[i]) {
                            mismatch = true
                            break
                        }
                    }
                    if (mismatch) {
                        throw ValidationException("SSP Error - RandomB' mismatch")
                    }

                    // We rotate randomA and send a 0x02 packet encrypted
                    val randomArotated = ByteArrayUtils.instance.rotateBytes(randomA!!, ArrayUtils.Direction.RIGHT)!!
                    logger.debug("SSP layer, Step 2, built RandomA'")

                    // Mirrors step 1: opcode 0x02 plus rotated randomA make 17 bytes, the CRC
                    // brings them to 19, and padding to 32 plus the flag gives a 33-byte response.
                    val clearTxtPacket = ByteArray(17)
                    clearTxtPacket[0] = 0x02
                    System.arraycopy(randomArotated, 0, clearTxtPacket, 1, randomArotated.size)

                    val clearTxtPacketCrc = computeCrc(clearTxtPacket)
                    logger.debug(
                        "SSP layer, Step 2, crc: "
                            + bytesToHex(clearTxtPacketCrc)
                    )

                    // We recreate the clear text packet, not to include the minimal padding
                    val clearTxtPacketForCipherWithCrc = ByteArray(17 + 2)

                    System.arraycopy(clearTxtPacket, 0, clearTxtPacketForCipherWithCrc, 0, 17)
                    System.arraycopy(clearTxtPacketCrc, 0, clearTxtPacketForCipherWithCrc, 17, 2)

                    val finalDataMin = padPacket(clearTxtPacketForCipherWithCrc)
                    val step2CipheredPacket = encrypt(finalDataMin)

                    // The new IV will be the last bytes of the encrypted packet.
                    System.arraycopy(
                        step2CipheredPacket,
                        step2CipheredPacket.size - 16, iv, 0, 16
                    )
                    logger.debug(
                        "SSP layer, Step 2, IV is now: "
                            + bytesToHex(iv)
                    )

                    // Define the new packet
                    response = ByteArray(32 + 1)
                    // Encrypted packet indicator
                    response[0] = 0x03

                    System.arraycopy(
                        step2CipheredPacket, 0,
                        response, 1, step2CipheredPacket.size
                    )
                    // The reply was encrypted under Kn before this transition and the key switch
                    // below, so the peer decrypts it with the old key, and only later packets use
                    // the new key.
                    try {
                        stateMachine!!.fire(
                            OpenSessionStep.OpenSessCompleted,
                            stateListener
                        )
                    } catch (e: Exception) {
                        throw ValidationException("SSP Error - SSPSetKeyValue shouldn't have been encrypted")
                    }

                    // Session key generation from both randoms
                    sessionKey = ByteArray(16)
                    // Each 4-byte slice fills the next quarter of the 16-byte key in this order:
                    // randomA[0..3], randomB[0..3], randomA[12..15], randomB[12..15].
                    System.arraycopy(randomA!!, 0, sessionKey, 0, 4)
                    System.arraycopy(randomB!!, 0, sessionKey, 4, 4)
                    System.arraycopy(randomA!!, 12, sessionKey, 8, 4)
                    System.arraycopy(randomB!!, 12, sessionKey, 12, 4)

                    logger.debug("SSP layer, Step 2, SessionKey generated")
                }
                else -> throw ValidationException(
                            "SSP Error - Unknown Control OpCode 0x" +
                            byteToHex(packet[1])
                        )
            }
        } else {
            // Clear-text data is accepted in any phase; only encrypted data requires IN_SESSION.
            if (isCipherPacket && stateListener!!.currentState != SessionPhase.IN_SESSION) {
                //We're going to treat an encrypted data opcode, but we're not in session yet. We
                // must detect it and mark the packet as an error to avoid any further problem
                throw ValidationException("SSP Error - Encrypted data received without a session in progress")
            }

            // This is a data packet
            val opCode = packet[0]

            // For data packets, byte 0 is the flag itself. Echoing it as the reply's first byte
            // keeps the reply's cipher bit the same as the request's.
            if (isCipherPacket) {
                // This data packet is encrypted. We must respond in kind, hence we need to encrypt the
                // response.

                // We must strip the opCode from the data packet
                val strippedDataPacket = ByteArray(packet.size - 1)
                // The payload excludes the flag, and processData receives true for encrypted data
                // and false for the clear branch below.
                System.arraycopy(
                    packet, 1, strippedDataPacket, 0,
                    packet.size - 1
                )

                // Let Justin deal with it
                val unciphered =
                    justinManager.processData(strippedDataPacket, true)

                // We must re-add the CRC
                val cleanDataToCipher =
                    ByteArray(unciphered.size + 2)
                System.arraycopy(
                    unciphered, 0, cleanDataToCipher, 0,
                    unciphered.size
                )

                // Unlike the control replies, this CRC covers only processData's output, which
                // matches incoming data CRCs that exclude the flag.
                val dataCrc = computeCrc(unciphered)
                System.arraycopy(
                    dataCrc, 0, cleanDataToCipher,
                    unciphered.size, 2
                )

                //Padding
                val finalData = padPacket(cleanDataToCipher)

                //Encryption
                val encrypted = encrypt(finalData)

                // The new IV will be the last bytes of the encrypted packet
                System.arraycopy(
                    encrypted,
                    encrypted.size - 16, iv, 0, 16
                )
                logger.debug(
                    "SSP layer, encrypted data processing, IV is now: "
                        + bytesToHex(iv)
                )

                // Define the new packet
                response = ByteArray(encrypted.size + 1)
                // The response is the original flag followed by the ciphertext, so its length is 1
                // plus a multiple of 16.
                response[0] = opCode

                System.arraycopy(
                    encrypted, 0, response, 1,
                    encrypted.size
                )
            } else {
                // clear text packet

                // CRC is neither added nor validated on these packets

                // We must strip the opCode from the data packet
                val strippedDataPacket = ByteArray(packet.size - 1)
                // Clear data gets no CRC or padding: the reply is the flag plus whatever
                // processData returns, so a 3-byte result yields a 4-byte reply.
                System.arraycopy(
                    packet, 1, strippedDataPacket, 0,
                    packet.size - 1
                )

                // Let Justin deal with it
                val decoded = justinManager.processData(strippedDataPacket, false)

                // We have to append the decoded packet, adding the received opcode
                response = ByteArray(1 + decoded.size)

                response[0] = opCode
                System.arraycopy(
                    decoded, 0, response, 1,
                    decoded.size
                )
            }
        }

        logger.debug(
            "SSP layer, responding packet: "
                + ByteArrayUtils.instance.bytesToHex(response)
        )
        return response
    }
}
