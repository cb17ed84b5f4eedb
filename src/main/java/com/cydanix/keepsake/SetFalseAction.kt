package com.cydanix.keepsake

import callback.RouterCallback as ApiCall

/**
 * 将回调的值设为 false。
 */
class SetFalseAction(
    val callback: ApiCall<Boolean>
) : () -> Unit {
    override fun invoke() {
        // The callback is always set to false, whatever state the callback held before.
        callback.setValue(false)
    }
}
