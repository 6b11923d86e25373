/*
 * Fans out activity lifecycle events to a shared list of listeners, which callers reach through
 * the companion singleton. Each lifecycle method copies the list under its lock and then calls the
 * listeners outside the lock, in registration order. A listener can therefore register or
 * unregister during delivery without changing the round already in progress.
 */
package com.oblevex.justinmobile.obscured

import android.app.Activity
import android.os.Bundle

internal class ActivityCallbackDispatcher : ActivityCallbacks {
    /**
     * Guarded by synchronizing on the list itself. add does not check for duplicates, so a
     * listener registered twice is called twice per event.
     */
    private val callbacks = ArrayList<ActivityCallbacks?>()

    override fun onActivityStopped(activity: Activity) {
        // Null when nothing is registered, in which case the safe call skips delivery entirely.
        val snapshot = snapshotCallbacks()
        snapshot?.forEach { (it as ActivityCallbacks).onActivityStopped(activity) }
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        val snapshot = snapshotCallbacks()

        snapshot?.map {
            (it as? ActivityCallbacks)?.onActivityCreated(activity, bundle)
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        val snapshot = snapshotCallbacks()

        snapshot?.map {
            (it as? ActivityCallbacks)?.onActivityDestroyed(activity)
        }
    }

    override fun onActivityPaused(activity: Activity) {
        val snapshot = snapshotCallbacks()

        snapshot?.map {
            (it as? ActivityCallbacks)?.onActivityPaused(activity)
        }
    }

    override fun onActivityResumed(activity: Activity) {
        val snapshot = snapshotCallbacks()

        snapshot?.map {
            (it as? ActivityCallbacks)?.onActivityResumed(activity)
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle?) {
        val snapshot = snapshotCallbacks()

        snapshot?.map {
            (it as? ActivityCallbacks)?.onActivitySaveInstanceState(activity, bundle)
        }
    }

    override fun onActivityStarted(activity: Activity) {
        val snapshot = snapshotCallbacks()

        snapshot?.map {
            (it as? ActivityCallbacks)?.onActivityStarted(activity)
        }
    }

    // Copy of the registered callbacks, or null when none is registered
    fun snapshotCallbacks(): Array<ActivityCallbacks?>? {
        // The copy is made inside the lock so that the lifecycle methods can iterate it after the
        // lock is released.
        synchronized(callbacks) {
            if (callbacks.size > 0) {
                return callbacks.toTypedArray()
            }
        }
        return null
    }

    fun registerCallback(callback: ActivityCallbacks) {
        synchronized(callbacks) {
            callbacks.add(callback)
        }
    }

    fun unregisterCallback(callback: ActivityCallbacks) {
        synchronized(callbacks) {
            // Removes only the first equal entry, so one call undoes one registration.
            callbacks.remove(callback)
        }
    }

    companion object {
        val instance = ActivityCallbackDispatcher()
    }
}
