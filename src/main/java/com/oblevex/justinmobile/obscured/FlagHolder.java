package com.oblevex.justinmobile.obscured;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Two independent flags, both initially false: the GATT link is up, and the process is running.
 * They are atomic, so a value set on one thread is seen by reads on others.
 */
public final class FlagHolder {
    private final AtomicBoolean connected = new AtomicBoolean();
    private final AtomicBoolean running = new AtomicBoolean();

    public final void setConnected(boolean flag) {
        this.connected.set(flag);
    }

    public final void setRunning(boolean flag) {
        this.running.set(flag);
    }

    public final boolean isConnected() {
        return this.connected.get();
    }

    public final boolean isRunning() {
        return this.running.get();
    }
}
