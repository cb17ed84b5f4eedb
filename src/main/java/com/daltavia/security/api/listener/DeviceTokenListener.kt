/*
 * Callback interface that delivers a device token result with a success flag, a code, a type, a
 * sequence number and a reason.
 */
package com.daltavia.security.api.listener

interface DeviceTokenListener {

    fun onDeviceTokenResult(success: Boolean, code: Int, token: String, type: Int, sequence: Int, reason: String)

}
