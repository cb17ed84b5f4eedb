/*
 * Fans a host's start, stop and destroy events out to registered LifecycleListeners and remembers
 * the last state so listeners added late can catch up.
 */
package com.opensource.svgaplayer.manager

import java.util.Collections
import java.util.WeakHashMap

class ActivityFragmentLifecycle : Lifecycle {
    /**
     * Listeners are held only weakly, so one with no other strong reference can drop out of the
     * set.
     */
    private val lifecycleListeners = Collections.newSetFromMap(WeakHashMap<LifecycleListener, Boolean>())

    private var isStarted = false

    private var isDestroyed = false

    override fun addListener(listener: LifecycleListener?) {
        lifecycleListeners.add(listener)

        // A late listener gets onDestroy if already destroyed, otherwise onStart if started.
        if (isDestroyed) {
            listener?.onDestroy()
        } else if (isStarted) {
            listener?.onStart()
        }
    }

    fun onDestroy() {
        isDestroyed = true
        lifecycleListeners.forEach {
            it?.onDestroy()
        }
    }

    fun onStart() {
        isStarted = true
        lifecycleListeners.forEach {
            it?.onStart()
        }
    }

    fun onStop() {
        isStarted = false
        lifecycleListeners.forEach {
            it?.onStop()
        }
    }

    override fun removeListener(listener: LifecycleListener?) {
        lifecycleListeners.remove(listener)
    }
}
