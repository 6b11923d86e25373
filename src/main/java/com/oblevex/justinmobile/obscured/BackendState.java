/*
 * Holds one process-wide on/off flag per Backend in a lazily created EnumMap, reached through the
 * Companion methods. Each Companion accessor first runs ensureInitialized, which creates the map
 * and then the marker instance under a lock on the class, using double-checked locking. Reading a
 * backend that was never set yields false.
 */
package com.oblevex.justinmobile.obscured;

import java.util.EnumMap;
import java.util.Map;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;
import app.util.NullChecks;

public final class BackendState {
    /**
     * Volatile, so the unlocked null check in ensureInitialized sees the value written inside the
     * lock.
     */
    public static volatile BackendState instance;
    /**
     * Replacing this with null through setStateMap makes each Companion accessor throw the
     * uninitialized-property exception, because ensureInitialized only checks instance.
     */
    public static Map<Backend,Boolean> stateMap = null;
    public static final Companion Companion = new Companion(null);

    public BackendState(kotlin.jvm.internal.DefaultConstructorMarker marker) {
    }

    public static final BackendState getInstance() {
        return BackendState.instance;
    }

    public static final void setInstance(BackendState value) {
        BackendState.instance = value;
    }

    public static final Map<Backend,Boolean> getStateMap() {
        return BackendState.stateMap;
    }

    public static final void setStateMap(Map<Backend,Boolean> value) {
        BackendState.stateMap = value;
    }


    public final static class Companion {
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        }

        public static void ensureInitialized() {
            if (BackendState.getInstance() == null) {
                synchronized(BackendState.class) {
                    if (BackendState.getInstance() == null) {
                        // The map is assigned before the volatile instance write, so a thread that
                        // reads a non-null instance also sees the map.
                        BackendState.setStateMap(new EnumMap<Backend, Boolean>(Backend.class));
                        BackendState.setInstance(new BackendState(null));
                    }
                }
            }
        }

        public final Set<Backend> getBackends() {
            ensureInitialized();
            Map<Backend, Boolean> map = BackendState.getStateMap();
            if (map == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mStateMap");
                throw null;
            }
            // Returns the map's live key view in the enum's declaration order, holding only
            // backends that were ever set, whether true or false.
            return map.keySet();
        }

        public final void setState(Backend backend, boolean state) {
            NullChecks.checkNotNullParameter("backend", backend);
            ensureInitialized();
            Map<Backend, Boolean> map = BackendState.getStateMap();
            if (map == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mStateMap");
                throw null;
            }
            map.put(backend, state);
        }

        public final boolean getState(Backend backend) {
            ensureInitialized();
            Map<Backend, Boolean> map = BackendState.getStateMap();
            if (map == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mStateMap");
                throw null;
            }
            boolean state;
            // The containsKey test keeps an unknown backend from unboxing a null; values stored
            // through setState come from a primitive boolean.
            if (map.containsKey(backend)) {
                Map<Backend, Boolean> currentMap = BackendState.getStateMap();
                if (currentMap == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mStateMap");
                    throw null;
                }
                state = currentMap.get(backend);
            } else {
                state = false;
            }
            return state;
        }
    }
}
