/*
 * Defines a lifecycle observer contract with one default callback per lifecycle event, so
 * implementers override only the events they need. Each default hands the presenter and owner to
 * the nested LifecycleLogger. The logger writes an info line tagged with the presenter's runtime
 * class simple name, followed by a fixed message for that event. BaseLifeCyclePresenter and
 * PageEventLifecycle override every callback but call LifecycleLogger directly, so their output
 * matches the defaults.
 */
package com.daltavia.core.common.utils.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import app.log4.Logger2

/**
 * Extending LifecycleObserver lets an instance be passed to Lifecycle.addObserver, and the
 * annotated methods are how lifecycle events reach it.
 */
interface IBaseLifeCyclePresenter : LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate(owner: LifecycleOwner) {
        LifecycleLogger.onCreate(this, owner)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart(owner: LifecycleOwner) {
        LifecycleLogger.onStart(this, owner)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume(owner: LifecycleOwner) {
        LifecycleLogger.onResume(this, owner)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause(owner: LifecycleOwner) {
        LifecycleLogger.onPause(this, owner)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop(owner: LifecycleOwner) {
        LifecycleLogger.onStop(this, owner)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy(owner: LifecycleOwner) {
        LifecycleLogger.onDestroy(this, owner)
    }

    /**
     * A stateless singleton shared by every presenter. Its output depends only on the presenter's
     * class and the event, so two instances of one class write identical lines.
     */
    object LifecycleLogger {
        @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
        fun onCreate(presenter: IBaseLifeCyclePresenter, owner: LifecycleOwner) {
            // For example, a presenter of class HomePresenter produces an info entry tagged
            // HomePresenter with the message LifecycleOwner__onCreate :: .
            Logger2.info(
                presenter::class.java.simpleName,
                "LifecycleOwner__onCreate :: "
            )
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        fun onStart(presenter: IBaseLifeCyclePresenter, owner: LifecycleOwner) {
            Logger2.info(
                presenter::class.java.simpleName,
                "LifecycleOwner__onStart :: "
            )
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        fun onResume(presenter: IBaseLifeCyclePresenter, owner: LifecycleOwner) {
            Logger2.info(
                presenter::class.java.simpleName,
                "LifecycleOwner__onResume ::"
            )
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        fun onPause(presenter: IBaseLifeCyclePresenter, owner: LifecycleOwner) {
            Logger2.info(
                presenter::class.java.simpleName,
                "LifecycleOwner__onPause ::"
            )
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        fun onStop(presenter: IBaseLifeCyclePresenter, owner: LifecycleOwner) {
            Logger2.info(
                presenter::class.java.simpleName,
                "LifecycleOwner__onStop :: "
            )
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroy(presenter: IBaseLifeCyclePresenter, owner: LifecycleOwner) {
            Logger2.info(
                presenter::class.java.simpleName,
                "LifecycleOwner__onDestroy ::"
            )
        }
    }
}
