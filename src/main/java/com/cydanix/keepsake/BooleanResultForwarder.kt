/*
 * Wraps a RouterCallback as a (Boolean) -> Unit so each result reaches setValue unchanged.
 */
package com.cydanix.keepsake

import callback.RouterCallback

/**
 * 将 Boolean 结果转发给回调的 setValue()。
 */
class BooleanResultForwarder(
    val callback: RouterCallback<Boolean>
) : Function1<Boolean, Unit> {

    override fun invoke(success: Boolean) {
        callback.setValue(success)
    }
}
