/*
 * Exposes one shared logger, created once under the device-token tag, through a top-level getter.
 */
package device.identity

import app.log4.Logger
import app.log4.Logger2 as LoggerFactory

private val DEVICE_TOKEN_TAG = LoggerFactory.createLogger("MlRisk:DeviceToken")

fun getDeviceTokenTag(): Logger = DEVICE_TOKEN_TAG
