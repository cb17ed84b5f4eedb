/*
 * Fetches the device token using sync and passes it to callback, which must be assigned before
 * invoke.
 */
package com.daltavia.security

internal class GetDeviceTokenAsyncAction : () -> Unit {

    var sync: Boolean = false

    lateinit var callback: (String) -> Unit

    override fun invoke() {
        val result = RiskyService.getDeviceToken(sync)
        callback.invoke(result)
    }
}
