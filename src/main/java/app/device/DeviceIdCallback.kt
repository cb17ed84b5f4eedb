package app.device

/**
 * Receives the device-id service's results: the ids once loaded, a failure, the remote config and
 * its response, and an id change with the old and new values.
 */
interface DeviceIdCallback {
    fun onIdLoaded(p0: String, p1: String, p2: String)

    fun onIdError(p0: String, p1: String)

    fun onEvent(p0: Boolean, p1: org.json.JSONObject?)

    fun onResponse(p0: Boolean, p1: org.json.JSONObject)

    fun onIdChanged(p0: Boolean, p1: String?, p2: String, p3: String, p4: String, p5: String, p6: String)
}
