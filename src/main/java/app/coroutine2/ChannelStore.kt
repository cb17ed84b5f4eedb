package app.coroutine2

/**
 * The entry a payment was started from (the scene and the referring id), kept until the pay
 * result is tracked.
 */
object ChannelStore {
    val instance: ChannelStore get() = this

    var channel: String? = null

    var userId: String? = null
}
