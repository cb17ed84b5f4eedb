/*
 * Extends MutableLiveData with a count of setValue calls. This lets each observer choose sticky
 * delivery, which includes the value held at registration, or non-sticky delivery, which gives
 * only values set afterwards.
 */
package com.daltavia.core.common.utils.lifecycle

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.log4.Logger2

open class WrapLivedata<T> : MutableLiveData<T>() {

    @Volatile
    var version = -1
        private set

    open fun observeLiveData(
        stickyData: Boolean,
        owner: LifecycleOwner,
        observer: Observer<in T>
    ) {
        if (!stickyData) {
            observeVersioned(owner, observer)
        } else {
            super.observe(owner, observer)
        }
    }

    fun observeVersioned(owner: LifecycleOwner, observer: Observer<in T>) {
        // Captured once at registration. A value of -1 means nothing had been set yet, so the skip
        // test below never applies and every value is delivered.
        val registeredVersion = version
        super.observe(owner, object : WrapObserver<T>() {
            override fun onChanged(t: T) {
                Logger2.info(
                    LifecycleEventBus.tag,
                    "${hashCode()},mLastVersion:${this@WrapLivedata.version},version:$version"
                )
                // Skip the value already held when this observer was registered
                if (registeredVersion > -1 && this@WrapLivedata.version == registeredVersion) {
                    // The unqualified version here is this wrapper's own delivery count. Example:
                    // with one value already set (count 0), observing while active delivers that
                    // held value, which is swallowed, and the wrapper's count becomes 0. The next
                    // setValue dispatches before the LiveData's count rises, so the outer test
                    // still matches, but the wrapper's count is now 0 and the value goes through.
                    if (version == -1) {
                        version++
                        return
                    }
                }
                observer.onChanged(t)
                version++
            }
        })
    }

    override fun setValue(value: T) {
        super.setValue(value)
        // The count rises only after super.setValue has dispatched, so observers called during
        // that dispatch still see the previous count.
        version++
    }
}
