/*
 * Delivers a tick count once per second to an Observer on the main thread, tied to a
 * LifecycleOwner. startCountDown registers this object as a lifecycle observer, subscribes to an
 * RxJava interval, and keeps the subscription in disposable. onDestroy disposes that subscription
 * so ticks stop with the owner. The other lifecycle callbacks only log. Each instance may be
 * started once; values count up from 0 rather than down.
 */
package com.cydanix.feature.echo.echo_api.utils

import android.annotation.SuppressLint
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import com.daltavia.core.common.utils.lifecycle.IBaseLifeCyclePresenter
import io.reactivex.android.schedulers.AndroidSchedulers as SchedulerSet
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import io.reactivex.disposables.Disposable

@SuppressLint("CheckResult")
class CountDownLifeCycleTimer : IBaseLifeCyclePresenter {
    /**
     * Null until startCountDown subscribes; assigned inside doOnSubscribe.
     */
    private var disposable: Disposable? = null
    /**
     * Becomes true only once the interval is actually subscribed, and is never reset, so the timer
     * cannot be restarted after dispose.
     */
    private var subscribed: Boolean = false

    fun dispose() {
        // The checks make calls before start or repeated calls harmless.
        if (disposable != null && disposable?.isDisposed() == false)
            disposable?.dispose()
    }

    fun startCountDown(lifecycleOwner: LifecycleOwner, observer: Observer<Long>) {
        // A second start throws IllegalStateException instead of creating a parallel interval.
        if (subscribed) throw IllegalStateException("不可多次订阅！")
        lifecycleOwner.lifecycle.addObserver(this)
        // interval emits 0 after one second, 1 after two seconds, and so on; doOnSubscribe runs
        // synchronously during subscribe.
        Observable.interval(1, TimeUnit.SECONDS).doOnSubscribe {
            subscribed = true
            disposable = it
        }.observeOn(SchedulerSet.mainThread())
                .subscribe {
                    // The observer receives the elapsed tick count, not the time remaining.
                    observer.onChanged(it)
                }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    override fun onCreate(owner: LifecycleOwner) {
        IBaseLifeCyclePresenter.LifecycleLogger.onCreate(this, owner)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    override fun onResume(owner: LifecycleOwner) {
        IBaseLifeCyclePresenter.LifecycleLogger.onResume(this, owner)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    override fun onStart(owner: LifecycleOwner) {
        IBaseLifeCyclePresenter.LifecycleLogger.onStart(this, owner)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    override fun onPause(owner: LifecycleOwner) {
        IBaseLifeCyclePresenter.LifecycleLogger.onPause(this, owner)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    override fun onStop(owner: LifecycleOwner) {
        IBaseLifeCyclePresenter.LifecycleLogger.onStop(this, owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        IBaseLifeCyclePresenter.LifecycleLogger.onDestroy(this, owner)
        // Disposing here stops further onChanged calls after the owner is destroyed.
        dispose()
    }
}
