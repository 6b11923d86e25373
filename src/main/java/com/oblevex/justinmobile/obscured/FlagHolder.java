package com.oblevex.justinmobile.obscured;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Two independent flags, both initially false. They are atomic, so a value set on one thread is
 * seen by reads on others.
 */
public final class FlagHolder {
    private final AtomicBoolean flagOne = new AtomicBoolean();
    private final AtomicBoolean flagTwo = new AtomicBoolean();

    public final void setFlagOne(boolean flag) {
        this.flagOne.set(flag);
    }

    public final void setFlagTwo(boolean flag) {
        this.flagTwo.set(flag);
    }

    public final boolean getFlagOne() {
        return this.flagOne.get();
    }

    public final boolean getFlagTwo() {
        return this.flagTwo.get();
    }

    // flag one: the GATT link is up; flag two: the process is running.
    public final void setConnected(boolean connected) {
        setFlagOne(connected);
    }

    public final boolean isConnected() {
        return getFlagOne();
    }

    public final void setRunning(boolean running) {
        setFlagTwo(running);
    }

    public final boolean isRunning() {
        return getFlagTwo();
    }

    public final boolean isServicesDiscovered() {
        return getFlagTwo();
    }
}
