/*
 * Attaches an observer to a Lifecycle so that each of the owner's lifecycle events invokes a
 * callback on the supplied PlaybackListener. Each call builds a new observer, so registering one
 * listener twice makes both fire; on destroy the observer calls onFinish and then unregisters
 * itself.
 */
package com.alrivio.base.component.utils

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.listener.PlaybackListener

object ComponentLifecycleManager {
    fun registerLifecycle(lifecycle: Lifecycle, component: PlaybackListener) {
        val observer = object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                component.onPause()
            }

            override fun onStart(owner: LifecycleOwner) {
                component.onError()
            }

            override fun onResume(owner: LifecycleOwner) {
                component.onStop()
            }

            override fun onPause(owner: LifecycleOwner) {
                component.onStart()
            }

            override fun onStop(owner: LifecycleOwner) {
                component.onResume()
            }

            override fun onDestroy(owner: LifecycleOwner) {
                component.onFinish()
                lifecycle.removeObserver(this)
            }
        }

        // An observer added after the owner has already advanced is replayed the missed events up
        // to the current state, so late registration triggers callbacks at once.
        lifecycle.addObserver(observer)
    }
}
