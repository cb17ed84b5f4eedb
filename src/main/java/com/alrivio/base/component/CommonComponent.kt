/*
 * Gives a Component its own ViewModelStore and a Lifecycle that its component callbacks drive, so
 * view models and coroutines can be tied to it. Each override calls super first and then moves the
 * registry one event on. destroy clears the store, cancels the scope, and then sends the destroy
 * event.
 */
package com.alrivio.base.component

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.coroutineScope
import app.ui.component.Component
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

abstract class CommonComponent : Component(), ViewModelStoreOwner, LifecycleOwner {
    final override val viewModelStore: ViewModelStore = ViewModelStore()
    final override val lifecycle: Lifecycle
        get() = lifecycleRegistry
    private val lifecycleRegistry = LifecycleRegistry(this)
    open fun create() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
    }

    /**
     * This line must stay below lifecycleRegistry. Properties initialize from top to bottom, and
     * the lifecycle getter returns the registry, which would not yet be set if this line moved
     * above it.
     */
    open val lifecycleScope: CoroutineScope = lifecycle.coroutineScope
    /**
     * register, notifyUpdate, unregister and dispatchEvent send start, resume, pause and stop, in
     * that order.
     */
    override fun register() {
        super.register()
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
    }

    override fun notifyUpdate() {
        super.notifyUpdate()
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
    }

    override fun unregister() {
        super.unregister()
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    }

    override fun dispatchEvent() {
        super.dispatchEvent()
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
    }

    /**
     * The view models are cleared and the scope is cancelled before ON_DESTROY is sent to the
     * lifecycle's observers.
     */
    open fun destroy() {
        viewModelStore.clear()
        lifecycleScope.cancel()
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    }
}
