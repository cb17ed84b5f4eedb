/*
 * Observes a business page's lifecycle, and each callback here only logs the event through
 * LifecycleLogger under the tag PageEventLifecycle. The browse event, duration event and tracker
 * are all optional and default to null, so it can be built with no arguments.
 */
package com.daltavia.core.common.utils.lifecycle.bussiness

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import events.AppBrowseEvent
import app.tracking3.DurationEvent
import gift.plugin.EventTracker
import com.daltavia.core.common.utils.lifecycle.IBaseLifeCyclePresenter

/**
 * 业务组件页面事件生命周期观察者
 */
class PageEventLifecycle(
    private val appBrowseEvent: AppBrowseEvent? = null,
    private val durationEvent: DurationEvent? = null,
    private val service: EventTracker? = null
) : IBaseLifeCyclePresenter {

    /**
     * Calls LifecycleLogger directly instead of the interface default, which gives the same
     * output.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    override fun onCreate(owner: LifecycleOwner) {
        IBaseLifeCyclePresenter.LifecycleLogger.onCreate(this, owner)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    override fun onStart(owner: LifecycleOwner) {
        IBaseLifeCyclePresenter.LifecycleLogger.onStart(this, owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        IBaseLifeCyclePresenter.LifecycleLogger.onResume(this, owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        IBaseLifeCyclePresenter.LifecycleLogger.onPause(this, owner)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    override fun onStop(owner: LifecycleOwner) {
        IBaseLifeCyclePresenter.LifecycleLogger.onStop(this, owner)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    override fun onDestroy(owner: LifecycleOwner) {
        // ON_DESTROY is the last event an owner dispatches, so this writes the page's final
        // lifecycle log line.
        IBaseLifeCyclePresenter.LifecycleLogger.onDestroy(this, owner)
    }
}
