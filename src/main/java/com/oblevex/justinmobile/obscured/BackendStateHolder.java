/*
 * Keeps a process-wide map from each Backend to an enabled flag. Companion.initialize creates the
 * map and the single instance lazily, using double-checked locking. Both setState and getState
 * call initialize first, so callers need no setup step before using them. A backend that was never
 * set reads as enabled.
 */
package com.oblevex.justinmobile.obscured;

import java.util.EnumMap;
import java.util.Map;

public final class BackendStateHolder {

    //-------------------------------------------------------------------------------------
    // Companion Properties
    //-------------------------------------------------------------------------------------
    public static volatile BackendStateHolder instance = null;
    public static Map<Backend, Boolean> stateMap = null;
    public static final Companion Companion = new Companion();

    //-------------------------------------------------------------------------------------
    // Constructors
    //-------------------------------------------------------------------------------------
    private BackendStateHolder() {
    }

    /**
     * Static shortcut that stores the flag through the shared Companion.
     */
    public static void setBackendEnabled(Backend backend, boolean isEnabled) {
        Companion.setState(backend, isEnabled);
    }

    public static final class Companion {

        private Companion() {
        }

        //-------------------------------------------------------------------------------------
        // Companion Methods
        //-------------------------------------------------------------------------------------
        public static void initialize() {
            // The outer check skips the lock once the instance exists. The inner check, made under
            // the class lock, stops two threads that both passed the outer check from each
            // creating a fresh map and dropping entries already stored.
            if (instance == null) {
                synchronized (BackendStateHolder.class) {
                    if (instance == null) {
                        stateMap = new EnumMap<>(Backend.class);
                        instance = new BackendStateHolder();
                    }
                }
            }
        }

        /**
         * Stores whether the given backend is enabled.
         */
        public final void setState(Backend backend, boolean isEnabled) {

            // Ensure the state map is initialized
            initialize();
            // EnumMap holds one entry per Backend constant, so setting the same backend again
            // overwrites its earlier flag.
            stateMap.put(backend, isEnabled);
        }

        public final boolean getState(Backend backend) {

            // Defaults to true, so a backend with no stored entry counts as enabled: getState(b)
            // returns true until setState(b, false) is called.
            boolean isEnabled = true;

            // Ensure we are initialized
            initialize();
            if (stateMap.containsKey(backend)) {
                isEnabled = stateMap.get(backend);
            }

            return isEnabled;
        }
    }
}
