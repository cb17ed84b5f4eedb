/*
 * Defers writing 1 to the count callback onto MainDispatcher, so invoke returns before the value
 * is set.
 */
package com.cydanix.keepsake

import callback.RouterCallback
import app.scheduling.MainDispatcher

/**
 * 通过 MainDispatcher 以默认延迟将 count 设置为 1。
 */
class DelayedSetCountAction(
    val count: RouterCallback<Int>
) : Function0<Unit> {

    override fun invoke() {
        MainDispatcher.postDelayed {
            count.setValue(1)
        }
    }
}
