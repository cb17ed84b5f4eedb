/*
 * Calls the observer once on the main thread, delayMillis after the owner's create event, passing
 * delayMillis as the value, and drops the pending call when the owner is destroyed.
 */
package com.cydanix.feature.echo.echo_api.utils

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import com.daltavia.core.common.utils.lifecycle.IBaseLifeCyclePresenter

class DelayTaskLifecycle(
    lifecycleOwner: androidx.lifecycle.LifecycleOwner,
    val delayMillis: Long,
    val observer: androidx.lifecycle.Observer<Long>
) : IBaseLifeCyclePresenter {

    private val owner = lifecycleOwner
    private val handler = Handler(Looper.getMainLooper())

    init {
        lifecycleOwner.lifecycle.addObserver(this)
    }

    override fun onCreate(owner: androidx.lifecycle.LifecycleOwner) {
        super.onCreate(owner)
        handler.postDelayed({observer.onChanged(delayMillis)}, delayMillis)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // A null token clears every callback on this handler, and only this instance posts to it.
        handler.removeCallbacksAndMessages(null)
    }

}
