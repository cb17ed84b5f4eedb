/*
 * Keeps one shared LiveData per event name, so publishers and observers that use the same name
 * meet on one instance. Each observe call is counted and also hooks the owner's lifecycle. Once
 * ON_DESTROY has arrived as many times as there were observe calls, the entry is dropped, and the
 * next request for that name builds a fresh instance with no value.
 */
package com.daltavia.core.common.utils.lifecycle

import android.annotation.SuppressLint
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.log4.Logger2

object LifecycleEventBus {

    val tag = "LifecycleEventBus"

    /**
     * Entries are created only in getEventLiveData and removed only by the ON_DESTROY callback set
     * up in registerObserver.
     */
    private val liveDataMap = HashMap<String, InnerWrapLivedata<*>>()

    @SuppressLint("NewApi")
    fun <T> getEventLiveData(event: String): WrapLivedata<T> {
        // The cast is unchecked, so every caller of one event name must use the same T.
        return liveDataMap.getOrPut(event, {
            InnerWrapLivedata<T>(event)
        }) as WrapLivedata<T>
    }

    class InnerWrapLivedata<T>(private val eventName: String) : WrapLivedata<T>() {
        private var observerCount = 0

        override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
            registerObserver(owner)
            super.observe(owner, observer)
        }

        override fun observeLiveData(
            stickyData: Boolean,
            owner: LifecycleOwner,
            observer: Observer<in T>
        ) {
            registerObserver(owner)
            // The sticky and non-sticky paths in WrapLivedata both call LiveData.observe directly,
            // not this override, so each call is counted exactly once.
            super.observeLiveData(stickyData, owner, observer)
        }

        fun registerObserver(owner: LifecycleOwner) {
            // The count goes up once per observe call, not once per owner. For example, an
            // Activity that observes twice adds two lifecycle observers, so its single ON_DESTROY
            // takes the count from 2 to 0.
            observerCount++
            Logger2.info(tag, "observerRemove :: 注册事件:${eventName},observerCount:$observerCount")
            owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (Lifecycle.Event.ON_DESTROY == event) {
                    observerCount--
                    if (observerCount == 0) {
                        Logger2.info(
                            tag,
                            "observerRemove :: 移除事件:${eventName},observerCount:$observerCount"
                        )
                        liveDataMap.remove(eventName)
                    }
                }
            })
        }
    }
}
