/*
 * When invoked, unconditionally reports false to the callback.
 */
package com.cydanix.keepsake

import callback.RouterCallback

/**
 * 将回调的值设为 false。
 */
class SetFalseAction(
    val callback: RouterCallback<Boolean>
) : () -> Unit {
    override fun invoke() {
        callback.setValue(false)
    }
}
