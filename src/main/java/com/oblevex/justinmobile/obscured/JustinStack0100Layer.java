/*
 * Byte transform for stack version 0100 that builds a StackProtocol from the coordinator and key
 * provider, wraps it in SecureSessionProtocol, and passes each packet given to apply to that
 * wrapper's processPacket.
 */
package com.oblevex.justinmobile.obscured;

import com.oblevex.justinmobile.sdk.util.commons.util.logger.ILogger;
import com.oblevex.justinmobile.sdk.util.commons.util.logger.LoggerFactory;

public class JustinStack0100Layer implements ByteTransform {

    public final ILogger logger = LoggerFactory.getLogger(JustinStack0100Layer.class);
    public final SecureSessionProtocol framer;

    public JustinStack0100Layer(StackListener coordinator, KeyProvider output) {
        logger.debug("Initializing JustinStack0100 layer");
        StackProtocol sl = new StackProtocol(coordinator, output);
        this.framer = new SecureSessionProtocol(sl);
        logger.debug("JustinStack0100 layer initialized");
    }

    @Override
    public byte[] apply(byte[] input) {
        return this.framer.processPacket(input);
    }
}
