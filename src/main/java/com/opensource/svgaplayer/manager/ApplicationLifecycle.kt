/*
 * Lifecycle that starts each listener at once and keeps none, so removal does nothing.
 */
package com.opensource.svgaplayer.manager

class ApplicationLifecycle : Lifecycle {
    override fun addListener(listener: LifecycleListener?) {
        listener?.onStart()
    }

    override fun removeListener(listener: LifecycleListener?) {

    }
}
