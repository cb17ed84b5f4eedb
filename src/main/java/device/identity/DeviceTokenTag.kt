package device.identity

import app.logging.Logger
import app.logging.LoggerFactory

/**
 * One shared logger for device token work, made once when the file loads.
 */
private val DEVICE_TOKEN_TAG = LoggerFactory.getLogger("MlRisk:DeviceToken")

fun getDeviceTokenTag(): Logger = DEVICE_TOKEN_TAG
