/*
 * Hands every command to a single-thread executor, so commands never overlap and each sees the
 * effects of those submitted before it. A command that throws does not stop later ones from
 * running.
 */
package com.oblevex.justinmobile.obscured;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs commands on one background thread, one at a time, in submission order.
 */
public class SerialExecutor implements Executor {
    public final ExecutorService executor;

    public SerialExecutor() {
        this.executor = Executors.newSingleThreadExecutor();
    }

    @Override
    public void execute(Runnable command) {
        executor.execute(command);
    }
}
