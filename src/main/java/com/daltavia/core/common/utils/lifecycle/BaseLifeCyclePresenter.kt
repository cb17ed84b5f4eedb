/*
 * Gives presenters an open base class that answers each of the six lifecycle events by passing
 * itself and the owner to LifecycleLogger, which writes one info line per event. It receives
 * events only after it has been registered with an owner through Lifecycle.addObserver, and its
 * callbacks then follow the owner's event order.
 */
package com.daltavia.core.common.utils.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

/**
 * A subclass that overrides a callback should call super to keep its log line. The tag is the
 * runtime class name, so a subclass named HomePresenter logs under HomePresenter.
 */
open class BaseLifeCyclePresenter : IBaseLifeCyclePresenter {

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    override fun onCreate(owner: LifecycleOwner) {
        IBaseLifeCyclePresenter.LifecycleLogger.onCreate(this, owner)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    override fun onStart(owner: LifecycleOwner) {
        IBaseLifeCyclePresenter.LifecycleLogger.onStart(this, owner)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    override fun onResume(owner: LifecycleOwner) {
        IBaseLifeCyclePresenter.LifecycleLogger.onResume(this, owner)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    override fun onPause(owner: LifecycleOwner) {
        IBaseLifeCyclePresenter.LifecycleLogger.onPause(this, owner)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    override fun onStop(owner: LifecycleOwner) {
        IBaseLifeCyclePresenter.LifecycleLogger.onStop(this, owner)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    override fun onDestroy(owner: LifecycleOwner) {
        IBaseLifeCyclePresenter.LifecycleLogger.onDestroy(this, owner)
    }
}
