/*
 * Exposes a LifecycleRegistry as a LifecycleOwner whose state changes only through explicit
 * setState calls, so lifecycle-aware consumers follow whatever state the caller sets.
 */
package com.daltavia.core.rtc.capture.camera.Lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

class CustomLifecycle : LifecycleOwner {

    private val registry: LifecycleRegistry = LifecycleRegistry(this)

    fun setState(state: Lifecycle.State) {
        registry.currentState = state
    }

    override val lifecycle: Lifecycle
        get() = registry
}
